package com.solsatra.android.GAND.GloftMOTP;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class KeyAwareWebView extends WebView {
    public KeyAwareWebView(AdManager adManager, Context context) {
        super(context);
    }

    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Turn a released gamepad A button into an Enter key press
        if (event.getAction() == 1 && event.getKeyCode() == 96 && isFocused()) {
            try {
                dispatchKeyEvent(new KeyEvent(0, 66));
                dispatchKeyEvent(new KeyEvent(1, 66));
            } catch (Exception e) {
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
