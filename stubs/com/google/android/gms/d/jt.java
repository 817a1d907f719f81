// Stand-in for the ads SDK's shared service.
package com.google.android.gms.d;

public class jt {
}
