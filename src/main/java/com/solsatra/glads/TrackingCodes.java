/*
 * Code values passed to event tracking; CODE_CLICK goes with the expand, close and click events.
 */
package com.solsatra.glads;

final class TrackingCodes {
    public static int CODE_LOAD = 165089;
    public static int CODE_ERROR = 165088;
    public static int CODE_CLICK = 165090;
    public static int CODE_NONE = 0;
}
