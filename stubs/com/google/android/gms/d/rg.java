// Stand-in for the ads SDK's API-level view helper.
package com.google.android.gms.d;

public class rg extends rf {
}
