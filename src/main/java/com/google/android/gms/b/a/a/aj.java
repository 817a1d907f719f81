package com.google.android.gms.b.a.a;

import com.google.android.gms.ads.internal.mediation.vu;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides a shared executor with two threads.
 */
public abstract class aj {
    /**
     * One static pool of two threads, shared by every caller of rq and never shut down here.
     */
    private static final ExecutorService anL =
            Executors.newFixedThreadPool(2, new vu("GAC_Executor"));

    /**
     * @return the shared executor.
     */
    public static ExecutorService rq() {
        return anL;
    }
}
