/*
 * Static helpers bridging ads request types and internal parcels: error codes become ints, overlay
 * info is handled directly or launched in AdActivity, size parcels become AdSize, and request
 * parcels become a MediationAdRequest.
 */
package com.google.android.gms.d;

import com.google.android.gms.ads.internal.mediation.vq;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

import java.util.Date;
import java.util.HashSet;

@oq
public class lm { public static int a(AdRequest.ErrorCode errorCode) { switch (errorCode) {
    // INVALID_REQUEST, NETWORK_ERROR and NO_FILL map to 1, 2 and 3; any other code returns 0, and
    // a null code throws NullPointerException.
    case INVALID_REQUEST: 
      return 1;
    case NETWORK_ERROR: 
      return 2;
    case NO_FILL: 
      return 3;
    }
    return 0;
  }
  
  public static void a(Context context, com.google.android.gms.ads.d.c.b adOverlayInfo, boolean shouldCallOnOverlayOpened)
  {
    // When acH is 4 and acz is null no activity starts: acy, if set, gets onAdClicked, then acx
    // and acF go to aq.ps().
    if ((adOverlayInfo.acH == 4) && (adOverlayInfo.acz == null)) {
      if (adOverlayInfo.acy != null)
        adOverlayInfo.acy.onAdClicked();
      com.google.android.gms.ads.d.aq.ps().a(context, adOverlayInfo.acx, adOverlayInfo.acF);
    } else {
      // Otherwise AdActivity is launched with the overlay info and the onOverlayOpened choice
      // packed as extras.
      Intent intent = new Intent();
      intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
      intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfo.acI.agM);
      intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
      com.google.android.gms.ads.d.c.b.a(intent, adOverlayInfo);
      if (!vq.fJ(21))
      {
        // 0x80000: clear the activity when its task is reset (pre-Lollipop only)
        intent.addFlags(524288);
      }
      if (!(context instanceof Activity)) {
        // 0x10000000: a non-activity context needs a new task
        intent.addFlags(268435456);
      }
      com.google.android.gms.ads.d.aq.pv(); rb.d(context, intent);
    }
  }
  
  public void a(Context context, com.google.android.gms.ads.d.c.b adOverlayInfo)
  {
    // Always requests the onOverlayOpened callback.
    a(context, adOverlayInfo, true);
  }
  
  public static AdSize b(com.google.android.gms.ads.d.a.b adSizeParcel) { AdSize[] adSizes = { AdSize.SMART_BANNER, AdSize.BANNER, AdSize.IAB_MRECT, AdSize.IAB_BANNER, AdSize.IAB_LEADERBOARD, AdSize.IAB_WIDE_SKYSCRAPER };
    

    // The first listed size matching both width and height wins, e.g. 320x50 returns BANNER; an
    // unmatched pair builds a custom AdSize from width, height and aaK.
    for (int index = 0; index < adSizes.length; index++) {
      if ((adSizes[index].getWidth() == adSizeParcel.width) && (adSizes[index].getHeight() == adSizeParcel.height)) {
        return adSizes[index];
      }
    }
    
    return new AdSize(android.support.v4.app.c.a(adSizeParcel.width, adSizeParcel.height, adSizeParcel.aaK));
  }
  
  private static AdRequest.Gender fE(int genderInt)
  {
    // 1 gives MALE, 2 gives FEMALE; any other value gives UNKNOWN.
    switch (genderInt) {
    case 1: 
      return AdRequest.Gender.MALE;
    case 2: 
      return AdRequest.Gender.FEMALE;
    }
    return AdRequest.Gender.UNKNOWN;
  }
  
  public static MediationAdRequest g(com.google.android.gms.ads.d.a.a error)
  {
    // keywords stays null when aav is null, otherwise aav is copied into a new set; aas is read as
    // epoch milliseconds for the Date.
    HashSet<String> keywords = null;
    if (error.aav != null) {
      keywords = new HashSet(error.aav);
    }
    return new MediationAdRequest(new Date(error.aas), fE(error.aau), keywords, error.aaw, error.aaB);
  }
}
