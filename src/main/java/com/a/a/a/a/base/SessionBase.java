/*
 * Abstract base whose constructor takes an ad session and a session manager but keeps neither.
 */
package com.a.a.a.a.base;

import com.a.a.a.a.session.impl.AdSession;
import com.example.session.SessionManager;

public abstract class SessionBase {
    public SessionBase(AdSession session, SessionManager sessionManager) {
        super();
    }
}
