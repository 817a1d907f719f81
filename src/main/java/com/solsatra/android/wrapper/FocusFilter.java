package com.solsatra.android.wrapper;

/** The window focus the MIDlet acts on: on this host the reported state, unchanged. */
public class FocusFilter {
    public static boolean filter(boolean hasFocus) {
        return hasFocus;
    }
}
