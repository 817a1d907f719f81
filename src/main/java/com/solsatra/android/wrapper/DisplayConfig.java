package com.solsatra.android.wrapper;

/** The ads library's view of the wrapper settings (orientation, useRealSize are WrapperConfig's). */
public class DisplayConfig extends WrapperConfig {
}
