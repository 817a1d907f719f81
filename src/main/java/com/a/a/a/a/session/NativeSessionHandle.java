/*
 * Concrete SessionHandle adding nothing; each instance gets its own random session id.
 */
package com.a.a.a.a.session;

public final class NativeSessionHandle extends SessionHandle {
    public NativeSessionHandle() {
        super();
    }
}
