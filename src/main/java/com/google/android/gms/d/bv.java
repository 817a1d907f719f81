/*
 * Builds a parameter object of type com.google.android.gms.ads.d.a.a and provides two static text
 * helpers. The builder either starts from defaults or copies the fields of an existing object,
 * lets the location be replaced, and then passes its fields to that type's constructor in sL. cL
 * hashes a string to an int, and cM splits a string into words. bw and bx use these helpers to
 * build word hashes and shingles.
 */
package com.google.android.gms.d;

import android.location.Location;
import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

@oq
public class bv {
    private List aCE;
    private long aCz;
    private Bundle mExtras;
    private int abi;
    private List aCA;
    private boolean aCB;
    private int abp;
    private boolean abj;
    private String abm;
    private com.google.android.gms.ads.d.a.c aCC;
    private Location zzbj;
    private String abh;
    private boolean abt;
    private Bundle aCD;
    private Bundle abr;
    private String abn;
    private String aCF;

    /**
     * The defaults are -1 for the long field and two of the int fields, empty Bundles and Lists,
     * false for the booleans, and null for the rest.
     */
    public bv() {
        aCz = -1L;
        mExtras = new Bundle();
        abi = -1;
        aCA = new ArrayList<>();
        aCB = false;
        abp = -1;
        abj = false;
        abm = null;
        aCC = null;
        zzbj = null;
        abh = null;
        abt = false;
        aCD = new Bundle();
        abr = new Bundle();
        aCE = new ArrayList<>();
        abn = null;
        aCF = null;
    }

    /**
     * Field references are assigned directly, so the builder shares the same Bundle and List
     * objects with adError. abt is never assigned here, so it stays false.
     */
    public bv(com.google.android.gms.ads.d.a.a adError) {
        aCz = adError.aas;
        mExtras = adError.aat;
        abi = adError.aau;
        aCA = adError.aav;
        aCB = adError.aaw;
        abp = adError.aax;
        abj = adError.aay;
        abm = adError.aaz;
        aCC = adError.aaA;
        zzbj = adError.aaB;
        abh = adError.aaC;
        aCD = adError.aaD;
        abr = adError.aaE;
        aCE = adError.aaF;
        abn = adError.aaG;
        aCF = adError.aaH;
    }

    /**
     * Computes the 32-bit MurmurHash3 of the string's UTF-8 bytes with seed 0. If UTF-8 is
     * unsupported, it falls back to the platform default encoding. The result can be negative,
     * which is why bx shifts it before reducing.
     */
    public static int cL(String hashString) {
        byte[] data;
        try {
            data = hashString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            data = hashString.getBytes();
        }
        int length = data.length;
        int hash = 0;

        // Process 4-byte chunks
        int end = length & ~3;
        for (int i = 0; i < end; i += 4) {
            // Assembles the block little-endian. The top byte is not masked because any
            // sign-extension bits are shifted out past bit 31.
            int k = (data[i] & 0xFF) | ((data[i + 1] & 0xFF) << 8) |
                    ((data[i + 2] & 0xFF) << 16) | (data[i + 3] << 24);

            k *= 0xCC9E2D51;
            hash ^= ((k >>> 17) | (k << 15)) * 0x1B873593;
            hash = ((hash >>> 19) | (hash << 13)) * 5 + 0xE6546B64;
        }

        // Process remaining bytes
        int k = 0;
        // The fall-through is intentional: case 3 sets k, and cases 2 and 1 OR in the lower bytes.
        // The mix runs only when there is at least one tail byte, and a zero remainder skips it
        // entirely.
        switch (length & 3) {
            case 3:
                k = (data[end + 2] & 0xFF) << 16;
            case 2:
                k |= (data[end + 1] & 0xFF) << 8;
            case 1:
                k |= (data[end] & 0xFF);
                k *= 0xCC9E2D51;
                hash ^= ((k >>> 17) | (k << 15)) * 0x1B873593;
        }

        // Finalize
        hash ^= length;
        // This is the final avalanche: the length is folded in first, then shifts and multiplies
        // spread every input bit across the result.
        hash = (hash ^ (hash >>> 16)) * 0x85EBCA6B;
        hash = (hash ^ (hash >>> 13)) * 0xC2B2AE35;
        hash ^= (hash >>> 16);

        return hash;
    }

    /**
     * Splits text into words. Each CJK letter becomes its own one-character word, and runs of
     * letters, digits and marks form the other words. For example, "ab 日c" gives ["ab", "日", "c"].
     * Null input returns null, and an empty string gives an empty array.
     */
    public static String[] cM(String input) {
        if (input == null) {
            return null;
        }

        List<String> wordList = new ArrayList<>();
        char[] chars = input.toCharArray();
        int length = input.length();
        int wordStart = 0;
        boolean inWord = false;

        int i = 0;
        while (i < length) {
            // Walks the text by code point so that surrogate pairs stay together. charCount
            // advances i by 1 or 2.
            int codePoint = Character.codePointAt(chars, i);
            int charCount = Character.charCount(codePoint);

            boolean isCJK = false;
            // The CJK test applies only to letters. It checks the listed Unicode blocks plus two
            // fixed code-point ranges.
            if (Character.isLetter(codePoint)) {
                Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
                isCJK = block == Character.UnicodeBlock.BOPOMOFO ||
                        block == Character.UnicodeBlock.BOPOMOFO_EXTENDED ||
                        block == Character.UnicodeBlock.CJK_COMPATIBILITY ||
                        block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                        block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT ||
                        block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                        block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                        block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                        block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS ||
                        block == Character.UnicodeBlock.HANGUL_JAMO ||
                        block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                        block == Character.UnicodeBlock.HIRAGANA ||
                        block == Character.UnicodeBlock.KATAKANA ||
                        block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS ||
                        (codePoint >= 65382 && codePoint <= 65437) ||
                        (codePoint >= 65441 && codePoint <= 65500);
            }

            // Any open word is closed before the CJK character is emitted, so "ab日" gives "ab" and
            // then "日".
            if (isCJK) {
                // CJK character - treat as separate word
                if (inWord) {
                    wordList.add(new String(chars, wordStart, i - wordStart));
                }
                wordList.add(new String(chars, i, charCount));
                inWord = false;
            } else if (!Character.isLetterOrDigit(codePoint) &&
                    Character.getType(codePoint) != Character.NON_SPACING_MARK &&
                    Character.getType(codePoint) != 8) {
                // Not a word character
                if (inWord) {
                    wordList.add(new String(chars, wordStart, i - wordStart));
                    inWord = false;
                }
            } else {
                if (!inWord) {
                    wordStart = i;
                }
                inWord = true;
            }

            i += charCount;
        }

        // Emits the word still open at the end of the input, which the loop itself never flushes.
        if (inWord) {
            wordList.add(new String(chars, wordStart, length - wordStart));
        }

        String[] words = new String[wordList.size()];
        return wordList.toArray(words);
    }

    /**
     * Replaces only the location and returns this, so calls can be chained before sL.
     */
    public bv a(Location userLocation) {
        zzbj = userLocation;
        return this;
    }

    /**
     * Passes the constant 7 first and false last around the stored fields. abt is not among the
     * arguments.
     */
    public com.google.android.gms.ads.d.a.a sL() {
        return new com.google.android.gms.ads.d.a.a(7, aCz, mExtras, abi, aCA, aCB,
                abp, abj, abm, aCC, zzbj, abh,
                aCD, abr, aCE, abn, aCF, false);
    }
}
