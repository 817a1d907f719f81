/*
 * Two creative kinds whose toString gives the lowercase string passed into SessionInfo.
 */
package com.a.a.a.a.session.impl;

public enum CreativeType {
    DISPLAY("display"),
    VIDEO("video");

    private final String value;

    private CreativeType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
