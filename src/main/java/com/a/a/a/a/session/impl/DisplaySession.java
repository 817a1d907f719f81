/*
 * Display form of WebViewSession: it fixes both the creative type and the owner role to DISPLAY,
 * which AdSession reads during construction to fill SessionInfo.
 */
package com.a.a.a.a.session.impl;

import android.content.Context;

import com.a.a.a.a.session.PartnerConfig;

public final class DisplaySession extends WebViewSession {
    public DisplaySession(Context context, String partnerName, PartnerConfig config) {
        super(context, partnerName, config);
    }

    @Override
    public final CreativeType getCreativeType() {
        return CreativeType.DISPLAY;
    }

    @Override
    public final OwnerRole getOwnerRole() {
        return OwnerRole.DISPLAY;
    }
}
