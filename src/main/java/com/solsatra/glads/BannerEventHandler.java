package com.solsatra.glads;

/** Banner event callback handed to the ads SDK's type; held by AdManager. */
final class BannerEventHandler implements com.google.android.gms.ads.internal.mediation.vy {
}
