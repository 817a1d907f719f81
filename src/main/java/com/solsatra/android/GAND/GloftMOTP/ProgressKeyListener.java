package com.solsatra.android.GAND.GloftMOTP;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.solsatra.android.wrapper.AppHelper;

/**
 * Consumes every key event on the loading dialog by returning true, so back cannot dismiss it.
 * Releasing back shows a short toast picked by languageIndex from backPressedMessageIds.
 */
final class ProgressKeyListener implements DialogInterface.OnKeyListener {

    ProgressKeyListener(ShowProgressDialog dialog) {}

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Toast.makeText(
                    AppHelper.getContext(),
                    AppHelper.getActivity().getString(AdManager.backPressedMessageIds[AdManager.languageIndex]),
                    Toast.LENGTH_SHORT
            ).show();
        }
        return true;
    }
}
