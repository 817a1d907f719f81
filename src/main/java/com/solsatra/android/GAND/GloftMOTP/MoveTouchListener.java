package com.solsatra.android.GAND.GloftMOTP;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes move events on the banner view, so it cannot be dragged or scrolled, while letting
 * every other touch action through.
 */
final class MoveTouchListener implements View.OnTouchListener {

    MoveTouchListener(AdViewSetup setup) {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
