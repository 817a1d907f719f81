/*
 * Declares no members, so implementing it adds no methods.
 */
package com.google.android.gms.ads.internal.mediation;

public interface vy {
}
