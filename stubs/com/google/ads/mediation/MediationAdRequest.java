// Stand-in for the legacy AdMob mediation request.
package com.google.ads.mediation;

import android.location.Location;
import com.google.ads.AdRequest;
import java.util.Date;
import java.util.Set;

public final class MediationAdRequest {
    public MediationAdRequest(Date birthday, AdRequest.Gender gender, Set keywords, boolean testing, Location location) {
    }
}
