// Stand-in for the ads SDK's web view part.
package com.google.android.gms.d;

public class tb {
}
