/*
 * Web view that makes a released gamepad A button act as an Enter press while the view has focus.
 */
package com.solsatra.android.GAND.GloftMOTP;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class KeyAwareWebView extends WebView {
    /**
     * The AdManager argument is not kept; only the context is passed on to WebView.
     */
    public KeyAwareWebView(AdManager adManager, Context context) {
        super(context);
    }

    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Turn a released gamepad A button into an Enter key press
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BUTTON_A && isFocused()) {
            try {
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            } catch (Exception e) {
            }
        }
        // The original event is still passed on after the synthetic Enter down and up.
        return super.dispatchKeyEventPreIme(event);
    }
}
