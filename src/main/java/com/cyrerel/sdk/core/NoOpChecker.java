/*
 * Fallback check that always reports no active session.
 */
package com.cyrerel.sdk.core;

final class NoOpChecker implements Checker {
    @Override
    public final boolean isActive() {
        return false;
    }
}
