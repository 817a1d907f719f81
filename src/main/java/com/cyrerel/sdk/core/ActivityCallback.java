/*
 * Callback interface whose one method receives an Activity.
 */
package com.cyrerel.sdk.core;

import android.app.Activity;

public interface ActivityCallback {
    void onActivity(Activity activity);
}
