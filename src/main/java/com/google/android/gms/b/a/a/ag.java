/*
 * Coordinates clients through a replaceable state object anG, to which a, b, if__2 and qW are
 * forwarded. States change under lock akI: the manager starts in w, rp switches to j, and i resets
 * to a fresh w, each new state running rb before waiters on anD are signalled. Deferred work is
 * posted as ah messages to handler anE and runs only if its state is still current.
 */
package com.google.android.gms.b.a.a;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.b.a.a_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;

/**
 * Manages connections to the given clients.
 *
 */
public final class ag implements al {

    final ai anE;
    /**
     * Volatile so the unlocked forwarders a, b, if__2, qA and qW see a state swapped in under the
     * lock.
     */
    volatile af anG;
    final Lock akI;

    final Context bg;
    final com.google.android.gms.b.k alQ;
    final com.google.android.gms.b.a.b alR;
    final com.google.android.gms.b.b.w amW;
    /**
     * Created from akI and signalled on every state switch in i and rp.
     */
    final Condition anD;
    final am anI;
    final Map anp;
    final Map amX;
    final Map anF = new HashMap();

    int anH;

    final x amu;

    public ag(
            Context context,
            x list,
            Lock lock,
            Looper looper,
            com.google.android.gms.b.k availability,
            Map clients,
            com.google.android.gms.b.b.w settings,
            Map clientSettings,
            com.google.android.gms.b.a.b clientBuilder,
            ArrayList array,
            am callbacks) {
        this.bg = context;
        this.akI = lock;
        this.alQ = availability;
        this.anp = clients;
        this.amW = settings;
        this.amX = clientSettings;
        this.alR = clientBuilder;
        this.amu = list;
        this.anI = callbacks;
        Iterator iterator =
                array.iterator();
        // Links every g in array back to this manager through its amt field, before the first
        // state is created.
        while (iterator.hasNext()) {
            ((g) iterator.next())
                    .amt = this;
        }
        this.anE = new ai(this, looper);
        this.anD = lock.newCondition();
        this.anG = new w(this);
    }

    @Override public final d a(d apiCall) {
        return this.anG.a(apiCall);
    }

    final void a(ah change) {
        // Message id 1 is handled by ai, which passes this manager to change.a.
        this.anE.sendMessage(this.anE.obtainMessage(1, change));
    }

    @Override public final boolean a(
            ao listener) {
        return false;
    }

    @Override public final d b(d apiCall) {
        return this.anG.b(apiCall);
    }

    @Override public final void dump(
            String prefix, FileDescriptor fd,
            PrintWriter writer, String[] args) {
        String nestedPrefix = new StringBuilder(prefix).append("  ")
                .toString();

        // Keys come from amX, but each client is looked up in anp by the key's qz descriptor; with
        // prefix "" a client dumps with prefix "  ".
        for (a_2 api : (Set<a_2>) this.amX.keySet()) {
            writer.append(prefix).append(api.j)
                    .println(":");
            com.google.android.gms.b.a.c client = (com.google.android.gms.b.a.c) this.anp.get(api.qz());
            client.a(nestedPrefix, writer);
        }
    }

    public final void fh(int cause) {
        this.akI.lock();
        try {
            this.anG.fh(cause);
        } finally {
            this.akI.unlock();
        }
    }

    final void i(com.google.android.gms.b.a_2 connectionResult) {
        this.akI.lock();
        try {
            // Replaces whatever state is current with a fresh w, then runs its rb and wakes all
            // waiters, all while holding akI.
            this.anG = new w(this);
            this.anG.rb();
            this.anD.signalAll();
        } finally {
            this.akI.unlock();
        }
    }

    @Override public final void if__2() {
        this.anG.if__2();
    }

    @Override public final boolean qA() {
        // True only while the current state is a j.
        return this.anG instanceof j;
    }

    @Override public final boolean qW() {
        boolean disconnected = this.anG.qW();
        if (disconnected) {
            this.anF.clear();
        }
        return disconnected;
    }

    final void rp() {
        this.akI.lock();
        try {
            this.amu.rl();
            this.anG = new j(this);
            this.anG.rb();
            this.anD.signalAll();
        } finally {
            this.akI.unlock();
        }
    }
}
