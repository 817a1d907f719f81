/*
 * Yes-or-no check for whether a tracking session is active.
 */
package com.cyrerel.sdk.core;

public interface Checker {
    boolean isActive();
}
