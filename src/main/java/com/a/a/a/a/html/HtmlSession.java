/*
 * Concrete SessionBase that AdSession builds when loading is deferred; it only forwards both
 * arguments to the base constructor.
 */
package com.a.a.a.a.html;

import com.a.a.a.a.base.SessionBase;
import com.a.a.a.a.session.impl.AdSession;
import com.example.session.SessionManager;

public final class HtmlSession extends SessionBase {
    public HtmlSession(AdSession session, SessionManager sessionManager) {
        super(session, sessionManager);
    }
}
