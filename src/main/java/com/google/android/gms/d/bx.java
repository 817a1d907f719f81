/*
 * Builds word shingles and opens links. The shingle code hashes each run of shingleSize
 * consecutive words with a polynomial hash modulo 1073807359 using base 16785407. Each window is
 * then offered to a size-bounded PriorityQueue of by entries, with a rolling update so that every
 * window after the first costs O(1) hash work. The instance method turns an open-message object
 * into an Intent and launches it, notifying the listener only on success.
 */
package com.google.android.gms.d;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.PriorityQueue;

@oq
public class bx {

    /**
     * Offers one shingle to the bounded queue. When the queue is full, a candidate whose hash is
     * below the head's hash is dropped. Otherwise the candidate is added unless an equal element
     * exists, where equality per by.equals means the same hash and count. The head is then polled
     * so the size never exceeds maxSize.
     */
    private static void a(int maxSize, long hash, String shingle, int totalWords, PriorityQueue queue) {
        by candidate = new by(hash, shingle, totalWords);

        if (queue.size() == maxSize) {
            by top = (by) queue.peek();
            if (top.aCH > candidate.aCH) {
                return;
            }
        }

        if (!queue.contains(candidate)) {
            queue.add(candidate);
            if (queue.size() > maxSize) {
                queue.poll();
            }
        }
    }

    public static void a(String[] words, int maxShingles, int shingleSize, PriorityQueue queue) {
        // An input shorter than one window becomes a single shingle made of all its words.
        if (words.length < shingleSize) {
            long hash = c(words, 0, words.length);
            String shingle = b(words, 0, words.length);
            a(maxShingles, hash, shingle, words.length, queue);
            return;
        }

        long currentHash = c(words, 0, shingleSize);
        String currentShingle = b(words, 0, shingleSize);
        a(maxShingles, currentHash, currentShingle, shingleSize, queue);

        // B^(k-1) mod M is the weight of the oldest word in a k-word window. It is subtracted
        // before shifting in the next word.
        long power = b(16785407L, shingleSize - 1);

        // Rolling hash: drop the oldest word, shift, add the newest word
        for (int i = 1; i < words.length - shingleSize + 1; i++) {
            int oldWordHash = bv.cL(words[i - 1]);
            int newWordHash = bv.cL(words[i + shingleSize - 1]);

            // Each word hash is shifted by 2147483647 before reduction, in the same way as c, so
            // the rolling hash stays equal to c(words, i, shingleSize).
            long oldHashNormalized = (oldWordHash + 2147483647L) % 1073807359L;
            long newHashNormalized = (newWordHash + 2147483647L) % 1073807359L;

            long oldContribution = (oldHashNormalized * power) % 1073807359L;

            // Adding M before subtracting keeps the value non-negative, because oldContribution is
            // less than M. The remainder is then multiplied by the base and the new word is added,
            // all mod M.
            long newHash = (currentHash + 1073807359L - oldContribution) % 1073807359L;
            newHash = (newHash * 16785407L) % 1073807359L;
            newHash = (newHash + newHashNormalized) % 1073807359L;

            currentHash = newHash;
            String newShingle = b(words, i, shingleSize);
            a(maxShingles, currentHash, newShingle, words.length, queue);
        }
    }

    /**
     * Logs the intent URI, then hands the intent to rb.d. The listener's ot is called only if no
     * ActivityNotFoundException is thrown, and in that case the method returns true.
     */
    private static boolean a(Context context, Intent intent, com.google.android.gms.ads.d.c.ac listener) {
        try {
            android.support.v4.c.c.v("Launching an intent: " + intent.toURI());
            com.google.android.gms.ads.d.aq.pv();
            rb.d(context, intent);
            if (listener != null) {
                listener.ot();
            }
            return true;
        } catch (ActivityNotFoundException e) {
            e.getMessage();
            android.support.v4.c.c.u(5);
            return false;
        }
    }

    /**
     * Computes base^exponent mod 1073807359 by repeated squaring. For example, b(3, 5) calls b(9,
     * 2), which returns b(81, 1) = 81; since 5 is odd, the result is 81·3 = 243. Bases after the
     * first step are below 2^30, so the products fit in a long.
     */
    private static long b(long base, int exponent) {
        long result;
        if (exponent == 0) {
            result = 1;
        } else if (exponent == 1) {
            result = base;
        } else {
            long halfPower = b(base * base % 1073807359L, exponent / 2);
            result = (exponent % 2 == 0) ? halfPower : halfPower * base;
            result %= 1073807359L;
        }
        return result;
    }

    /**
     * Joins length words from start with single spaces. If the range runs past the array, it logs
     * and returns "".
     */
    private static String b(String[] words, int start, int length) {
        if (words.length < start + length) {
            android.support.v4.c.c.u(6);
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (int i = start; i < start + length - 1; i++) {
            sb.append(words[i]).append(' ');
        }
        sb.append(words[start + length - 1]);
        return sb.toString();
    }

    /**
     * Computes the sum of normalized word hashes times B^(length-1-j), mod M, by Horner's rule.
     * Length must be at least 1, since words[start] is always read.
     */
    private static long c(String[] words, int start, int length) {
        long result = (bv.cL(words[start]) + 2147483647L) % 1073807359L;
        for (int i = start + 1; i < start + length; i++) {
            result = ((result * 16785407L) % 1073807359L + (bv.cL(words[i]) + 2147483647L) % 1073807359L) % 1073807359L;
        }
        return result;
    }

    /**
     * A ready-made intent in acw takes priority. Otherwise a VIEW intent is built from Ph as the
     * URI, with an optional MIME type from acr, package from acs, component from act and integer
     * flags from acu. A null object or an empty Ph gives false.
     */
    public boolean a(Context context, com.google.android.gms.ads.d.c.a openGmsg, com.google.android.gms.ads.d.c.ac listener) {
        boolean result = false;
        if (openGmsg == null) {
            android.support.v4.c.c.u(5);
        } else if (openGmsg.acw != null) {
            result = a(context, openGmsg.acw, listener);
        } else {
            Intent intent = new Intent();
            int flags;

            if (TextUtils.isEmpty(openGmsg.Ph)) {
                android.support.v4.c.c.u(5);
            } else {
                if (!TextUtils.isEmpty(openGmsg.acr)) {
                    intent.setDataAndType(Uri.parse(openGmsg.Ph), openGmsg.acr);
                } else {
                    intent.setData(Uri.parse(openGmsg.Ph));
                }

                intent.setAction("android.intent.action.VIEW");

                if (!TextUtils.isEmpty(openGmsg.acs)) {
                    intent.setPackage(openGmsg.acs);
                }

                if (!TextUtils.isEmpty(openGmsg.act)) {
                    // The split uses a limit of 2, so only the first slash divides the component.
                    // "pkg/a.Main" gives ["pkg", "a.Main"], "pkg/a/b" keeps "a/b" as the class,
                    // and "pkg" alone returns false.
                    String[] components = openGmsg.act.split("/", 2);
                    if (components.length < 2) {
                        String message = "Could not parse component name from open GMSG: " + openGmsg.act;
                        android.support.v4.c.c.u(5);
                        return false;
                    }
                    intent.setClassName(components[0], components[1]);
                }

                String flagString = openGmsg.acu;
                flags = 0;
                // Non-numeric flags are logged and treated as 0, and the launch still proceeds.
                if (!TextUtils.isEmpty(flagString)) {
                    try {
                        flags = Integer.parseInt(flagString);
                    } catch (NumberFormatException e) {
                        android.support.v4.c.c.u(5);
                    }
                }

                intent.addFlags(flags);
                result = a(context, intent, listener);
            }
        }
        return result;
    }
}
