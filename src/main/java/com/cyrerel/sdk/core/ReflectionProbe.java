/*
 * Finds a WebView's client without a getter. The first instance in the process builds a throwaway
 * WebView, sets a fresh client on it, and searches that WebView's objects by reflection for the
 * chain of fields ending at that client. The chain is cached statically as a FieldPath, and probe
 * replays it on another WebView to read that view's current client. If the cached result holds no
 * path, probe reports FAIL.
 */
package com.cyrerel.sdk.core;

import android.content.Context;
import android.util.Pair;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyrerel.sdk.core.internal.util.ProbeResult;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

final class ReflectionProbe implements ContextProbe {
    private static final AtomicReference webViewCache = new AtomicReference();

    /**
     * compareAndSet keeps the first stored result when constructors race; the result of a later
     * search is dropped.
     */
    ReflectionProbe(Context ctx) {
        if (webViewCache.get() == null) {
            WebView probeView = new WebView(ctx);
            WebViewClient probeClient = new WebViewClient();
            probeView.setWebViewClient(probeClient);
            webViewCache.compareAndSet(null, ProbeResult.ofPath(findClientPath(probeView, probeClient)));
        }
    }

    /**
     * Reads only the fields declared by the object's own class, not inherited ones. It skips
     * primitives and fields typed in java.lang, such as String, because these are not followed
     * toward a client.
     */
    private Map collectFields(Object obj) {
        Set accessible = new HashSet();
        for (Field field : obj.getClass().getDeclaredFields()) {
            Class fieldType = field.getType();
            if (!fieldType.isPrimitive()) {
                Package fieldPackage = fieldType.getPackage();
                String packageName = fieldPackage != null ? fieldPackage.getName() : "";
                if (!(packageName != null && packageName.equals("java.lang"))) {
                    accessible.add(field);
                }
            }
        }
        return readFields(obj, accessible);
    }

    // Breadth-first search through the WebView's object graph for the field chain that holds the given client.
    private FieldPath findClientPath(WebView root, WebViewClient target) {
        Set visited = new HashSet();
        Queue queue = new LinkedList();
        queue.add(new FieldChain(this, new Field[0], root));
        int iter = 0;
        // The search stops after 250 steps in total, counting dequeued chains and each field after
        // the first per object. It queues only chains shorter than 5 fields, so a missing client
        // ends in null rather than a long walk.
        while (!queue.isEmpty() && iter < 250) {
            iter++;
            FieldChain chain = (FieldChain) queue.poll();
            // visited compares chains by the object they reach, so an object found by two routes
            // is expanded once.
            if (!visited.contains(chain)) {
                visited.add(chain);
                Map fields = collectFields(chain.value);
                boolean start = false;
                Iterator it = fields.keySet().iterator();
                while (it.hasNext() && iter < 250) {
                    if (start) {
                        iter++;
                    }
                    start = true;
                    Field field = (Field) it.next();
                    Object obj = fields.get(field);
                    FieldChain chain2 = new FieldChain(this, chain.path, field, obj);
                    // Needs the exact client instance (==) and a field whose declared type is
                    // WebViewClient or a subtype, so a match through a field typed Object is not
                    // accepted.
                    if (obj == target && WebViewClient.class.isAssignableFrom(field.getType())) {
                        return new FieldPath(this, WebViewClient.class, chain2.path, (byte) 0);
                    }
                    // Nulls and unreadable fields are dead ends and are not queued.
                    if (obj != null && !(obj instanceof InaccessibleField) && chain2.path.length < 5) {
                        queue.add(chain2);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Makes the field accessible for the read and then restores the previous flag. A field that
     * cannot be opened (InaccessibleObjectException on newer Java) or read yields an
     * InaccessibleField marker instead of propagating, so the search skips that branch.
     */
    Object readField(Object obj, Field field) {
        Object readField;
        boolean accessible = field.isAccessible();
        try {
            field.setAccessible(true);
            readField = field.get(obj);
        } catch (IllegalAccessException | RuntimeException e) {
            readField = new InaccessibleField(this, field, (byte) 0);
        } finally {
            field.setAccessible(accessible);
        }
        return readField;
    }

    /**
     * Maps each field to its value, or to an InaccessibleField marker when reading it failed.
     */
    private Map readFields(Object obj, Set fields) {
        Map map = new HashMap();
        Iterator it = fields.iterator();
        while (it.hasNext()) {
            Field field = (Field) it.next();
            map.put(field, readField(obj, field));
        }
        return map;
    }

    @Override
    public final Pair probe(WebView webView) {
        ProbeResult probeResult = (ProbeResult) webViewCache.get();
        // No cached path means the search found no client, so no field can be read.
        if (!probeResult.isPresent()) {
            return new Pair(ResultCode.FAIL, ProbeResult.absent());
        }
        Object resolve = ((FieldPath) probeResult.getValue()).resolve(webView);
        // A null client still counts as OKAY: the path worked but the view has no client set. An
        // unreadable marker or an object of another type gives FAIL.
        if (resolve == null || (resolve instanceof WebViewClient)) {
            return new Pair(ResultCode.OKAY, ProbeResult.of((WebViewClient) resolve));
        }
        return new Pair(ResultCode.FAIL, ProbeResult.absent());
    }
}
