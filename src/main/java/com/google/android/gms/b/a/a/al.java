/*
 * Interface that ag implements: queueing calls through a and b, reporting through qA and qW, and
 * dumping each client.
 */
package com.google.android.gms.b.a.a;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Manages the current state of client connections.
 *
 */
public interface al {
    boolean a(ao releasable);

    d a(d apiCall);
    d b(d apiCall);

    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    boolean qW();
    boolean qA();
    void if__2();
}
