package com.solsatra.android.GAND.GloftMOTP;

import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.solsatra.android.wrapper.AppHelper;

/**
 * Resizes the banner web view and places it by explicit pixel margins, then posts an AdStarter to
 * the UI thread to begin loading.
 */
final class AdPositioner implements Runnable {
    private AdManager manager;
    private int marginLeft;
    private int marginTop;

    AdPositioner(AdManager manager, int marginLeft, int marginTop) {
        this.manager = manager;
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
    }

    @Override
    public final void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) manager.activity.getApplicationContext().getSystemService("window");
        windowManager.getDefaultDisplay().getMetrics(metrics);
        FrameLayout.LayoutParams params;
        // The size matches AdViewSetup's rule: bannerSize -1 gives 320 by 50 dp, and any other
        // value gives 448 by 70 dp. At density 2.0, for example, 320 by 50 becomes 640 by 100
        // pixels.
        if (manager.bannerSize == -1) {
            params = new FrameLayout.LayoutParams((int) ((float) 320 * metrics.density), (int) ((float) 50 * metrics.density));
        } else {
            params = new FrameLayout.LayoutParams((int) ((float) 448 * metrics.density), (int) ((float) 70 * metrics.density));
        }
        params.setMargins(marginLeft, marginTop, 0, 0);
        // Replaces whatever gravity AdViewSetup chose with 0, so placement comes from these
        // margins.
        params.gravity = 0;
        manager.webView.setLayoutParams(params);
        AdManager adManager = manager;
        // The index is clamped into the languages array before loading starts, because the dialogs
        // use it to pick localized strings.
        if (AdManager.languageIndex < 0 || AdManager.languageIndex >= AdManager.languages.length) {
            AdManager.languageIndex = 0;
        }
        AppHelper.getActivity().runOnUiThread(new AdStarter(adManager));
    }

}
