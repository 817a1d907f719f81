// Stand-in for the ads SDK's tracking callback type (obfuscated name); the app only holds one.
package com.google.android.gms.ads.internal.mediation;

public interface wk {
}
