/*
 * Names each thread it creates as the prefix followed by a bracketed counter, so "pool" gives
 * "pool[0]", then "pool[1]". Creation is delegated to the default factory, and each task runs
 * inside vv with priority aQx, which the constructor sets to 0.
 */
package com.google.android.gms.ads.internal.mediation;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class vu implements ThreadFactory {
    private final AtomicInteger aQy;
    private final ThreadFactory aQz;
    private final String aQw;
    private final int aQx;

    public vu(String name) {
        this(name, 0);
    }

    private vu(String prefix, int threadPriority) {
        this.aQy = new AtomicInteger();
        this.aQz = Executors.defaultThreadFactory();
        this.aQw = (String) android.support.v4.app.c.a((Object) prefix, "Name must not be null");
        this.aQx = 0;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.aQz.newThread(new vv(runnable, this.aQx));
        newThread.setName(this.aQw + "[" + this.aQy.getAndIncrement() + "]");
        return newThread;
    }
}
