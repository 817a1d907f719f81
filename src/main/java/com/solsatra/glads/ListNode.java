package com.solsatra.glads;

/** Tracking callback handed to the ads SDK's type; held by AdManager. */
final class ListNode implements com.google.android.gms.ads.internal.mediation.wk {
}
