package com.solsatra.android.wrapper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Scrambles text for a URL parameter: UTF-8 bytes xor'd with a running key, then URL-safe Base64
 * without padding, so the result holds only [A-Za-z0-9_-]. decrypt reverses it.
 */
public class CipherUtils {
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;

    private static byte[] xor(byte[] b) {
        for (int i = 0; i < b.length; i++) b[i] ^= (byte) (0x5A + 7 * i);
        return b;
    }

    public static String encrypt(String text) {
        return Base64.encodeToString(xor(text.getBytes(StandardCharsets.UTF_8)), FLAGS);
    }

    public static String decrypt(String text) {
        return new String(xor(Base64.decode(text, FLAGS)), StandardCharsets.UTF_8);
    }
}
