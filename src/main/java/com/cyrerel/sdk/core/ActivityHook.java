package com.cyrerel.sdk.core;

/**
 * Constructed once per tracker; it carries no state.
 */
final class ActivityHook {
}
