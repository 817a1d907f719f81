/*
 * Tag interface; CallbackQueue.dispatch matches it but calls nothing on it.
 */
package com.solsatra.glads.cache;

public interface Marker {
}
