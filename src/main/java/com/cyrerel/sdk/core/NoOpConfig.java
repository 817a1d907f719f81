/*
 * Fallback config that stays OFF and drops every listener it is given.
 */
package com.cyrerel.sdk.core;

final class NoOpConfig implements Config {
    @Override
    public final Mode getMode() {
        return Mode.OFF;
    }

    @Override
    public final void addListener(Listener listener) {
    }
}
