/*
 * Installs ProxySelectorWrapper as the default proxy selector when the http.proxyHost system
 * property is set. Because wrapper stays set after the first install, this happens at most once
 * per process, and both public methods do the same.
 */
package com.solsatra.glads.proxy;

import java.net.ProxySelector;

public final class ProxySetup {

    private static ProxySelectorWrapper wrapper = null;

    public static void installProxyWrapper() {
        String[] read = ProxySetup.readSystemProxy();
        if (read != null && ProxySetup.wrapper == null) {
            ProxySetup.wrapper = new ProxySelectorWrapper(ProxySelector.getDefault());
            ProxySelector.setDefault(wrapper);
        }
    }

    public static void installProxyWrapperOnce() {
        if (ProxySetup.readSystemProxy() != null && ProxySetup.wrapper == null) {
            ProxySetup.wrapper = new ProxySelectorWrapper(ProxySelector.getDefault());
            ProxySelector.setDefault(wrapper);
        }
    }

    /**
     * Returns the host and port in the first two slots with the third left null, or null when no
     * host is set; a property read that throws is treated as unset.
     */
    private static String[] readSystemProxy() {
        String system_proxy_host = null, system_proxy_port = null;
        String[] result = new String[3];
        try {
            system_proxy_host = System.getProperty("http.proxyHost");
            system_proxy_port = System.getProperty("http.proxyPort");
        } catch (Exception e) {
        }
        if (system_proxy_host == null) {
            return null;
        }
        result[0] = system_proxy_host;
        result[1] = system_proxy_port;
        return result;
    }
}
