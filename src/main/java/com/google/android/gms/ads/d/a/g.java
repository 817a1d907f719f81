/*
 * Mutable builder whose fields f copies; abi and abp start at -1, and every collection starts
 * empty.
 */
package com.google.android.gms.ads.d.a;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

public final class g {
    public Date zzbf;
    public int abi = -1;
    private boolean abj = false;
    public final Bundle abk = new Bundle();
    public final HashSet abu = new HashSet();
    public Location zzbj;
    final HashMap abv = new HashMap();
    public int abp = -1;
    public final HashSet abw = new HashSet();
    final Bundle abr = new Bundle();
    final HashSet abx = new HashSet();
    public boolean abt = false;

    /**
     * Adds to a HashSet, so repeating the same id has no effect, and a null id is kept as a single
     * entry.
     */
    public final void bU(String deviceId) {
        this.abw.add(deviceId);
    }
}
