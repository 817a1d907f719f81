/*
 * Reduces a space-separated string to a short fingerprint. Each word is hashed with bv.cL and
 * folded into one byte, and the resulting byte array is digested with the MessageDigest that sK
 * returns, under the inherited lock acc. At most the first 4 digest bytes are returned, or an
 * empty array if no digest is available.
 */
package com.google.android.gms.d;

import java.security.MessageDigest;

@oq
public final class bw extends br {
    private MessageDigest aCG;

    @Override
    public final byte[] cJ(String input) {
        String[] words = input.split(" ");
        byte[] wordHashes = new byte[words.length];

        // Fold each word's hash into a single byte
        for (int i = 0; i < words.length; i++) {
            int hash = bv.cL(words[i]);
            // XORs the four bytes of the hash, and the cast keeps the low 8 bits. For example,
            // 0x12345678 gives 0x12^0x34^0x56^0x78 = 0x08.
            wordHashes[i] = (byte) (hash >> 24 ^ (hash & 0xFF ^ (hash >> 8) & 0xFF ^ (hash >> 16) & 0xFF));
        }

        aCG = sK();
        synchronized (acc) {
            byte[] result;
            if (aCG == null) {
                result = new byte[0];
            } else {
                aCG.reset();
                aCG.update(wordHashes);
                byte[] hash = aCG.digest();
                int length = hash.length > 4 ? 4 : hash.length;
                result = new byte[length];
                System.arraycopy(hash, 0, result, 0, result.length);
            }
            return result;
        }
    }
}
