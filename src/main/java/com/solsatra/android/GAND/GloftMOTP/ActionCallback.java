/*
 * Tells callers that an update action finished or that the user cancelled it.
 */
package com.solsatra.android.GAND.GloftMOTP;

public interface ActionCallback {
    void onFinish();

    void onUserCancel();
}
