package com.solsatra.android.wrapper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import javax.microedition.midlet.MIDlet;

/** First-start set-up of the MIDlet and the permission check it asks for. */
public class AppSetup {
    /** Records whether the phone state may be read (asked for on the first start). */
    public static void setup(Activity a) {
        MIDlet.phoneStateGranted = a.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        MIDlet.phoneStateDenied = !MIDlet.phoneStateGranted;
    }

    /** Asks for the manifest's permissions not granted yet, unless a request is still open. */
    public static void checkPermissions() {
        Activity a = AndroidUtils.getActivity();
        ArrayList<String> missing = new ArrayList<String>();
        try {
            PackageInfo info = a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    if (a.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (!missing.isEmpty() && !AndroidUtils.permissionRequestPending) {
            AndroidUtils.requestPermissions(missing.toArray(new String[missing.size()]));
        }
    }
}
