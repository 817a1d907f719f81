/*
 * Two owner roles, display and video, whose toString returns the lowercase text rather than the
 * constant name.
 */
package com.a.a.a.a.session.impl;

public enum OwnerRole {
    DISPLAY("display"),
    VIDEO("video");

    private final String value;

    private OwnerRole(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
