/*
 * Declares an empty final class with no fields or methods.
 */
package com.google.android.gms.d;

@oq
public final class cj {
}
