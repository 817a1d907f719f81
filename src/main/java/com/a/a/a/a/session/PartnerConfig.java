/*
 * Holds a partner name and a public deferLoad flag, which AdSession reads to decide whether a new
 * session starts ready.
 */
package com.a.a.a.a.session;

public final class PartnerConfig {
    public String partnerName;
    public boolean deferLoad;

    public PartnerConfig(String partnerName) {
        this(partnerName, false);
    }

    private PartnerConfig(String partnerName, boolean deferLoad) {
        super();
        this.partnerName = partnerName;
        this.deferLoad = false;
    }
}
