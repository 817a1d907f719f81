/*
 * State object that ag forwards work to; ag swaps implementations and calls rb on each new one.
 */
package com.google.android.gms.b.a.a;

import android.os.Bundle;

import com.google.android.gms.b.a_2;

/**
 * Represents the current state of the connection.
 *
 */
public interface af {
    d a(d call);

    void a(a_2 result, com.google.android.gms.b.a.a_2 key, int priority);

    d b(d call);

    void fh(int cause);

    void if__2();

    void j(Bundle data);

    boolean qW();

    void rb();
}
