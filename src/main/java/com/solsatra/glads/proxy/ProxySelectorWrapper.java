/*
 * Wraps the previous default proxy selector. URIs with scheme http or socket always get a direct
 * connection, and every other scheme goes to the wrapped selector. Reports of failed connections
 * are not handled.
 */
package com.solsatra.glads.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public final class ProxySelectorWrapper extends ProxySelector {

    private ProxySelector delegate = null;

    ProxySelectorWrapper(ProxySelector delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public final List select(URI uri) {
        List ret;
        // Scheme matching ignores case, and a null scheme falls through to the delegate.
        if ("http".equalsIgnoreCase(uri.getScheme()) || "socket".equalsIgnoreCase(uri.getScheme())) {
            ret = new ArrayList();
            ret.add(Proxy.NO_PROXY);
            return ret;
        } else {
            ret = delegate.select(uri);
        }
        return ret;
    }
}
