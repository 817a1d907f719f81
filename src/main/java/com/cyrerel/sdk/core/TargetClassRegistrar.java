/*
 * TargetClassProvider that always returns Checker, so a deferred proxy built with it implements
 * Checker and its calls, such as isActive, go through Checker methods.
 */
package com.cyrerel.sdk.core;

import com.adtracker.sdk.core.base.util.Optional;

final class TargetClassRegistrar implements TargetClassProvider {
    @Override
    public final Class getTargetClass() {
        return Checker.class;
    }

    static {
        Optional.empty();

        try {
            Optional.of(Checker.class.getMethod("isActive"));
        } catch (NoSuchMethodException e) {
            ;
        }

    }
}
