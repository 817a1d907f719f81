package com.cyrerel.sdk.core;

/**
 * FAIL means the installed client could not be determined at all.
 */
public enum ResultCode {
    OKAY,
    FAIL
}
