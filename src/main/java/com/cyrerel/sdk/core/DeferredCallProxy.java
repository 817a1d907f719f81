/*
 * Puts a dynamic proxy of the class from TargetClassProvider in front of a target object that is
 * obtained later, so callers can use the proxy before the target exists. Each proxied call is
 * forwarded to the target when Config reports Mode.ON. Otherwise it is recorded as a PendingCall
 * and answered with a default value. The target is requested from ResultProvider on the first
 * flush. flushPendingCalls replays the queues and runs from invoke and from the PollReadyListener
 * registered on the Config. Once the lookup has produced no target, later calls discard everything
 * queued.
 */
package com.cyrerel.sdk.core;

import com.adtracker.sdk.core.base.util.Optional;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

// Calls made while the mode is OFF are queued and replayed on the target once it becomes available.
class DeferredCallProxy implements InvocationHandler {
    private final ResultProvider resultProvider;
    private final Config statusSource;
    /**
     * Second queue, capped at 10 calls made after pendingCalls is full; the oldest entry is
     * dropped first.
     */
    private final LinkedList overflowCalls;
    static final Object[] EMPTY_ARGS = new Object[0];
    private Object target;
    /**
     * Set after the first attempt to obtain the target, whether it succeeded or not, so later
     * flushes do not query resultProvider again.
     */
    private boolean initialized;
    /**
     * First queue, holding up to 5 calls; it is replayed before overflowCalls.
     */
    private final LinkedList pendingCalls;
    private final TargetClassProvider targetClassProvider;

    private DeferredCallProxy(Config config, ResultProvider resultProvider, TargetClassProvider targetClassProvider) {
        this.statusSource = config;
        this.resultProvider = resultProvider;
        this.targetClassProvider = targetClassProvider;
        // Registering here lets queued calls replay as soon as the mode turns on, not only on the
        // next proxy call.
        config.addListener(new PollReadyListener(this));
        this.pendingCalls = new LinkedList();
        this.overflowCalls = new LinkedList();
    }

    final void flushPendingCalls() {
        if (!this.initialized) {
            try {
                // An exception from the provider leaves target null, but initialization is still
                // marked done below.
                Optional resultOpt = this.resultProvider.getResult();
                this.target = resultOpt.value != null ? resultOpt.value : null;
            } catch (Exception err) {
            }

            this.initialized = true;
        }

        // Without a target nothing is replayed and both queues keep their contents.
        if (this.target != null) {
            // Replaying pendingCalls before overflowCalls keeps the calls in the order they were
            // made, apart from overflow entries already evicted.
            List queues = new LinkedList();
            queues.add(this.pendingCalls);
            queues.add(this.overflowCalls);
            Iterator iter = queues.iterator();

            while (iter.hasNext()) {
                LinkedList queue = (LinkedList) iter.next();
                Iterator callIter = queue.iterator();

                while (callIter.hasNext()) {
                    PendingCall pendingCall = (PendingCall) callIter.next();

                    try {
                        boolean missingRef = false;
                        Object[] args = new Object[pendingCall.argRefs.length];
                        int argIndex = 0;
                        WeakReference[] refs = pendingCall.argRefs;
                        int refCount = refs.length;

                        // A call is skipped entirely if any argument reference is empty. That
                        // includes arguments already garbage-collected and arguments that were
                        // null when queued. A call with no arguments has zero references and
                        // always replays.
                        for (int refIndex = 0; refIndex < refCount; ++refIndex) {
                            WeakReference weakRef = refs[refIndex];
                            if (weakRef.get() == null) {
                                missingRef = true;
                                break;
                            }

                            args[argIndex] = weakRef.get();
                            ++argIndex;
                        }

                        if (!missingRef) {
                            // Exceptions from one replayed call are swallowed so the remaining
                            // calls still run.
                            pendingCall.method.invoke(this.target, args);
                        }
                    } catch (Exception err) {
                    }
                }

                // Each queue is emptied after replay, including calls that were skipped or failed.
                queue.clear();
            }

        }
    }

    /**
     * The proxy implements only the target class, which Proxy.newProxyInstance requires to be an
     * interface.
     */
    static Object create(Config config, ResultProvider resultProvider, TargetClassProvider targetClassProvider) {
        Class targetClass = targetClassProvider.getTargetClass();
        ClassLoader classLoader = targetClass.getClassLoader();
        DeferredCallProxy proxy = new DeferredCallProxy(config, resultProvider, targetClassProvider);
        return Proxy.newProxyInstance(classLoader, new Class[]{targetClass}, proxy);
    }

    /**
     * Result for calls that are not forwarded: true for methods returning primitive boolean, null
     * for the rest.
     */
    private static Object defaultResult(Method method) {
        try {
            return boolean.class.equals(method.getReturnType()) ? true : null;
        } catch (Exception err) {
            return null;
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // Object methods dispatched to the proxy, such as equals, hashCode and toString, run
            // on this handler. In toString's output the handler's class name is replaced by the
            // target class name.
            if (Object.class.equals(method.getDeclaringClass())) {
                String methodName = method.getName();
                Class targetClass = this.targetClassProvider.getTargetClass();
                if ("getClass".equals(methodName)) {
                    return targetClass;
                } else if ("toString".equals(methodName)) {
                    return ("" + method.invoke(this, args)).replace(DeferredCallProxy.class.getName(), targetClass.getName());
                } else {
                    return method.invoke(this, args);
                }
            } else if (!this.initialized || this.target != null) {
                // Flushing first makes queued calls reach the target before the current one.
                if (this.statusSource.getMode() == Mode.ON) {
                    this.flushPendingCalls();
                    if (this.target != null) {
                        return method.invoke(this.target, args);
                    }
                }

                // Checked again because the flush above may have just finished the lookup with no
                // target. In ON mode without a target the call is not queued, only answered by
                // default. Example: with 5 pending and 10 overflow calls, the 16th call evicts the
                // 6th, keeping the first five and the latest ten.
                if (this.statusSource.getMode() == Mode.OFF && (!this.initialized || this.target != null)) {
                    if (this.pendingCalls.size() < 5) {
                        this.pendingCalls.add(new PendingCall(this, method, args));
                    } else {
                        if (this.overflowCalls.size() >= 10) {
                            this.overflowCalls.removeFirst();
                        }

                        this.overflowCalls.add(new PendingCall(this, method, args));
                    }
                }

                return defaultResult(method);
            } else {
                // The lookup has finished without a target, so queued calls can never replay and
                // are discarded.
                this.pendingCalls.clear();
                this.overflowCalls.clear();
                return defaultResult(method);
            }
        } catch (Exception err) {
            // Any failure, including an exception thrown by the target and wrapped by
            // Method.invoke, yields the default result instead of propagating.
            return defaultResult(method);
        }
    }
}
