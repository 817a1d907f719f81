/*
 * Concrete SessionHandle with no additions beyond its random id.
 */
package com.a.a.a.a.session;

public final class WebSessionHandle extends SessionHandle {
    public WebSessionHandle() {
        super();
    }
}
