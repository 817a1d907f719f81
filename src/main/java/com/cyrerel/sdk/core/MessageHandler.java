/*
 * Turns the text after a bridge URL's prefix into a JavaScript response to run.
 */
package com.cyrerel.sdk.core;

public interface MessageHandler {
    JsResponse resolve(String str);
}
