package com.solsatra.android.GAND.GloftMOTP;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.solsatra.android.wrapper.AppHelper;

import java.lang.reflect.Method;

/**
 * Builds the banner web view on the UI thread and stores it, along with the display, its metrics
 * and the layout params, on the AdManager. AdPositioner and AdClearer later use these fields. The
 * view is configured for JavaScript and for AdWebViewClient and is given a transparent background.
 * It is then added to the root view hidden, sized by bannerSize and anchored by bannerPosition.
 */
final class AdViewSetup implements Runnable {
    private AdManager manager;

    AdViewSetup(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        ViewGroup placeholderView = AppHelper.getRootView();

        // KeyAwareWebView receives the manager so that key handling can reach ad state.
        manager.webView = new KeyAwareWebView(manager, manager.activity.getApplicationContext());
        // MoveTouchListener consumes move events, so dragging does not scroll the banner.
        manager.webView.setOnTouchListener(new MoveTouchListener(this));
        manager.webView.getSettings().setJavaScriptEnabled(true);
        manager.webView.setWebViewClient(new AdWebViewClient(manager, (byte) 0));
        manager.webView.setScrollBarStyle(0);
        manager.webView.setBackgroundColor(0x00000000);
        // Mixed-content mode only exists from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            manager.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Calls setLayerType through reflection with the value 1 and no Paint. Any failure is
        // ignored and leaves the default layer type.
        if (Build.VERSION.SDK_INT >= 14) {
            try {
                Class paintClass = Class.forName("android.graphics.Paint");
                Class webViewClass = Class.forName("android.webkit.WebView");
                Method setLayerTypeMethod = webViewClass.getDeclaredMethod("setLayerType", new Class[]{Integer.TYPE, paintClass});
                if (!setLayerTypeMethod.isAccessible()) {
                    setLayerTypeMethod.setAccessible(true);
                }
                setLayerTypeMethod.invoke(manager.webView, new Object[]{1, null});
            } catch (Exception e) {
            }
        }
        WindowManager windowManager = (WindowManager) manager.activity.getApplicationContext().getSystemService("window");
        manager.display = windowManager.getDefaultDisplay();
        manager.displayMetrics = new DisplayMetrics();
        manager.display.getMetrics(manager.displayMetrics);
        // bannerSize -1 gives 320 by 50 dp and any other value gives 448 by 70 dp, scaled by
        // density. At density 1.5, for example, 448 by 70 becomes 672 by 105 pixels.
        if (manager.bannerSize == -1) {
            manager.layoutParams = new FrameLayout.LayoutParams((int) ((float) 320 * manager.displayMetrics.density), (int) ((float) 50 * manager.displayMetrics.density));
        } else {
            manager.layoutParams = new FrameLayout.LayoutParams((int) ((float) 448 * manager.displayMetrics.density), (int) ((float) 70 * manager.displayMetrics.density));
        }
        // Each bannerPosition from 0 to 5 selects its own gravity. Any other value leaves the
        // layout params' default gravity.
        switch (manager.bannerPosition) {
            case 0:
                manager.layoutParams.gravity = 51;
                break;
            case 1:
                manager.layoutParams.gravity = 53;
                break;
            case 2:
                manager.layoutParams.gravity = 49;
                break;
            case 3:
                manager.layoutParams.gravity = 81;
                break;
            case 4:
                manager.layoutParams.gravity = 83;
                break;
            case 5:
                manager.layoutParams.gravity = 85;
                break;
        }

        try {
            // The view is added hidden, and the loader shows it later. If the add fails, for
            // example because the root view is null, the exception is ignored.
            placeholderView.addView(manager.webView, manager.layoutParams);
            manager.webView.setVisibility(View.GONE);
        } catch (Exception e) {
            // Ignore exception when adding view
        }
        // Only bannerSize -2 requests the 448 width from the server, which matches the 448 dp
        // width chosen above.
        if (manager.bannerSize == -2) {
            manager.bannerUrl += "&width=448";
        }
    }

}
