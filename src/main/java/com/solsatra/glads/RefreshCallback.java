package com.solsatra.glads;

/** Session callback handed to the ads SDK's type; held by AdManager. */
final class RefreshCallback implements com.google.android.gms.d.f {
}
