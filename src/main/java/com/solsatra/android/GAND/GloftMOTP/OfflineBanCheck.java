package com.solsatra.android.GAND.GloftMOTP;

import com.solsatra.android.wrapper.ApkInfo;
import com.solsatra.android.wrapper.AppHelper;

import javax.microedition.midlet.MIDlet;

/**
 * Compares a stored number, XOR-unmasked with OfflineBan's 4-byte key, against the size ApkInfo
 * reports for a named entry. On a mismatch it marks the ban and shows the ban message. Otherwise
 * it writes tz_param as "yes", which lets showBanMessage use the saved game language.
 */
public final class OfflineBanCheck implements Runnable {
    private OfflineBan ban;

    public OfflineBanCheck(OfflineBan offlineBan) {
        this.ban = offlineBan;
    }

    @Override
    public final void run() {
        String storedValue = MIDlet.getProperty(MIDlet.currentActivity, new String(ban.keyName));
        long expectedClassesSize = 0;
        // A missing or non-numeric property leaves the expected size at 0.
        if (storedValue != null) {
            try {
                expectedClassesSize = Long.parseLong(storedValue);
                expectedClassesSize ^= (long) OfflineBan.bytesToInt(ban.xorKey);
            } catch (NumberFormatException e) {
                // Ignore invalid number format
            }
        }
        String resourceId = new String(ban.classExt);
        long classesSize = ApkInfo.getInstance().getFileSize(resourceId);

        new StringBuilder("classesSize: ").append(classesSize);
        new StringBuilder("classesSizeSaved: ").append(expectedClassesSize);

        // Once tzParamSet is true it is never reset here, so later runs skip writing tz_param.
        if (classesSize != expectedClassesSize) {
            ban.tzParamSet = true;
            OfflineBan.showBanMessage();
        }

        if (!ban.tzParamSet) {
            AppHelper.setPreference("tz_param", "yes", AppHelper.getContext().getPackageName());
        }
    }

}
