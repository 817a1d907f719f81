/*
 * Bridge on/off state; OFF is the initial value and stops the bridge answering messages or setting
 * its init flag.
 */
package com.cyrerel.sdk.core;

public enum Mode {
    OFF,
    ON
}
