/*
 * Singleton built once in its static initializer. Its public list is shared mutable state, and
 * ActivityTraverser removes entries whose activity is gone.
 */
package com.a.a.a.a.registry;

import java.util.ArrayList;

public final class SessionRegistry {
    // Activity references walked by the activity traverser
    public final ArrayList sessions = new ArrayList();
    private static SessionRegistry instance;

    static {
        instance = new SessionRegistry();
    }

    public static SessionRegistry getInstance() {
        return instance;
    }
}
