package com.solsatra.android.GAND.GloftMOTP;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.solsatra.android.wrapper.WrapperConfig;

import java.lang.reflect.Method;

/**
 * Measures the screen and stores the width and height on the Start activity, then posts AdInitTask
 * to the UI thread to set up the game with those values. The size is forced to match the
 * configured orientation.
 */
final class DisplaySizeUpdater implements Runnable {
    final Start activity;

    DisplaySizeUpdater(Start activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Display display = ((WindowManager) Start.layoutActivity
                .getApplicationContext().getSystemService("window"))
                .getDefaultDisplay();
        // The real-size query is used only when WrapperConfig enables it, the API level is below
        // 24 and the model is not the single excluded one.
        if (WrapperConfig.useRealSize && Build.VERSION.SDK_INT < 24 && !Build.MODEL.equals("SM-N915FY")) {
            int realWidth = WrapperConfig.displayWidth;
            int realHeight = WrapperConfig.displayHeight;
            Point size = new Point(realWidth, realHeight);
            try {
                // getRealSize is looked up by reflection and fills the Point in place.
                Method method = Class.forName("android.view.Display").getDeclaredMethod("getRealSize", Point.class);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                // If reflection fails, size keeps the configured fallback dimensions.
                method.invoke(display, size);
            } catch (Exception e) {
                // Ignore reflection errors
            }
            activity.screenWidth = size.x;
            activity.screenHeight = size.y;
        } else {
            // Otherwise the size of dummyTextView is used. View sizes are 0 until layout has run,
            // so this needs the view to be laid out first.
            activity.screenWidth = activity.dummyTextView.getWidth();
            activity.screenHeight = activity.dummyTextView.getHeight();
        }

        // Swaps the dimensions when they contradict the orientation. For example, a measured 480
        // by 800 under "sensorLandscape" becomes 800 by 480.
        if ((WrapperConfig.orientation.compareTo("sensorLandscape") == 0 && activity.screenWidth < activity.screenHeight)
                || (WrapperConfig.orientation.compareTo("portrait") == 0 && activity.screenWidth > activity.screenHeight)) {
            int temp = activity.screenWidth;
            activity.screenWidth = activity.screenHeight;
            activity.screenHeight = temp;
        }

        Start.layoutActivity.runOnUiThread(new AdInitTask(this));
    }

}
