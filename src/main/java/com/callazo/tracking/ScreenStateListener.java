/*
 * Callback that receives the screen state each time the screen monitor's tracked state flips.
 */
package com.callazo.tracking;

public interface ScreenStateListener {
    void onScreenStateChanged(boolean screenOn);
}
