/*
 * Builds one ad session's identity once, at construction: a random UUID as its id, and a JSON
 * context holding that id, the app's package name, the partner, owner role, creative type, and the
 * provider name and version from VersionInfo. getContext returns the same object each time, so a
 * caller's changes show up in later reads.
 */
package com.a.a.a.a.session.impl;

import android.content.Context;

import com.a.a.a.a.session.PartnerConfig;
import com.callazo.tracking.VersionInfo;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identity of one ad session: a generated id, and the context object the script receives.
 */
public final class SessionInfo {
    public String sessionId;
    private final JSONObject context;

    public SessionInfo(Context ctx, String partnerName, String ownerRole, String creativeType, PartnerConfig config) {
        super();
        this.sessionId = UUID.randomUUID().toString();
        this.context = new JSONObject();
        try {
            // If an argument is null, org.json's put drops that key rather than throwing.
            this.context.put("sessionId", this.sessionId);
            this.context.put("bundleId", ctx.getPackageName());
            this.context.put("partner", partnerName);
            this.context.put("ownerRole", ownerRole);
            this.context.put("creativeType", creativeType);
            this.context.put("provider", VersionInfo.getProviderName());
            this.context.put("version", VersionInfo.getVersion());
        } catch (JSONException e) {
        }
    }

    public final JSONObject getContext() {
        return this.context;
    }
}
