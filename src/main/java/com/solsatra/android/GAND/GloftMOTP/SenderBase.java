package com.solsatra.android.GAND.GloftMOTP;

/** What the tracker's two workers (EventSynchronizer, EventSender) share: the network limits. */
public abstract class SenderBase {
    /** Events sent in one package at most (the server may change it: HestiaConfigManager). */
    public static int maxEventsPerMessage = 50;
    /** Failed sends of a message before the sender starts over. */
    public static int maxRetries = 3;
}
