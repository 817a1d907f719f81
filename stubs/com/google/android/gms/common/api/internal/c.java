// Stand-in for the play-services base of the app's native bridge facade (obfuscated name).
package com.google.android.gms.common.api.internal;

public class c {
}
