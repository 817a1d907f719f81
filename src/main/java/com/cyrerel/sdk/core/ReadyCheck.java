/*
 * Single-method interface reporting whether an underlying component is ready.
 */
package com.cyrerel.sdk.core;

interface ReadyCheck {
    boolean isReady();
}
