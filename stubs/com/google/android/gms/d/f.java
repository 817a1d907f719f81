// Stand-in for the ads SDK's session callback type (obfuscated name); the app only holds one.
package com.google.android.gms.d;

public interface f {
}
