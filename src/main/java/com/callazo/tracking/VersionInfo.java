/*
 * Singleton that exposes a fixed provider name and version string. The public label field is not
 * set anywhere here and starts null.
 */
package com.callazo.tracking;

public final class VersionInfo {
    private static final VersionInfo instance = new VersionInfo();

    static final String providerName = "acmestudio";
    static final String version = "3.0.0";

    public String label;

    public static VersionInfo getInstance()
    {
        return instance;
    }

    public static String getVersion()
    {
        return version;
    }

    public static String getProviderName()
    {
        return providerName;
    }
}
