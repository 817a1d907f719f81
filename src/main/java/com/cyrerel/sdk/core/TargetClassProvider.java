/*
 * Supplies the interface that DeferredCallProxy implements and forwards calls through.
 */
package com.cyrerel.sdk.core;

interface TargetClassProvider {
    Class getTargetClass();
}
