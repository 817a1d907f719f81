package com.solsatra.android.GAND.GloftMOTP;

import android.content.Intent;
import android.os.Build;

import com.solsatra.android.wrapper.ApkInfo;
import com.solsatra.android.wrapper.AppHelper;
import com.solsatra.android.wrapper.NativeUtils;

import javax.microedition.midlet.MIDlet;

/**
 * Reads a stored number by a key, unmasks it by XOR and compares it with the size ApkInfo reports
 * for a named entry. On a mismatch it destroys the MIDlet, starts ActivityClearAllTasks with a
 * flag extra, and exits the app. Before the check it calls NativeUtils.sp with a value derived
 * from NativeUtils.tm and the state's timeoutMs.
 */
final class ClassCheckTask implements Runnable {
    private Settings2 state;

    ClassCheckTask(Settings2 settings) {
        this.state = settings;
    }

    @Override
    public final void run() {
        // The argument is (tm() % 800) * 100 + timeoutMs * 50. For example, a remainder of 3 and a
        // timeoutMs of 20 give 300 + 1000 = 1300.
        NativeUtils.sp((NativeUtils.tm() % 800) * 100 + this.state.timeoutMs * 50);
        String storedValue = MIDlet.getProperty(MIDlet.currentActivity, new String(state.primaryKey));
        long expectedHash = 0;
        // A missing or non-numeric property leaves expectedHash at 0. The check then passes only
        // if the reported size is also 0.
        if (storedValue != null) {
            try {
                expectedHash = Long.parseLong(storedValue);
                // The stored number is XORed with the int that Settings2.bytesToInt returns for
                // headerBytes.
                expectedHash ^= (long) Settings2.bytesToInt(state.headerBytes);
            } catch (NumberFormatException e) {
                // Invalid hash, remains 0
            }
        }
        String resourceId = new String(state.suffixBytes);
        long computedHash = ApkInfo.getInstance().getFileSize(resourceId);
        boolean hashValid = (computedHash == expectedHash);
        if (!hashValid) {
            try {
                MIDlet.currentMidlet.destroyApp();
                // Below API 15, destroyApp is called a second time after 500 ms.
                if (Build.VERSION.SDK_INT < 15) {
                    try {
                        Thread.sleep(500);
                        MIDlet.currentMidlet.destroyApp();
                    } catch (Exception e1) {
                        // Ignore exception during sleep/cleanup
                    }
                }
                // The flags integer and the extra named by getExtraName are passed to
                // ActivityClearAllTasks as given.
                Intent intent = new Intent(AppHelper.getActivity(), ActivityClearAllTasks.class);
                intent.addFlags(276856832);
                intent.putExtra(state.getExtraName(), true);
                AppHelper.getActivity().startActivity(intent);
            } catch (Exception e2) {
                // Suppress exception during intent handling
            }
            try {
                Thread.sleep(500L);
            } catch (Exception e3) {
                // Ignore sleep interruption
            }
            // exitApp runs even if starting the activity threw, after another 500 ms pause.
            MIDlet.currentMidlet.exitApp();
        }
    }
}
