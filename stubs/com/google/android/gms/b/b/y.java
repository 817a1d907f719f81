// Stand-in for the ads SDK's holder of the view ads are shown over (obfuscated name).
package com.google.android.gms.b.b;

public final class y {
    public static android.view.View XS;
}
