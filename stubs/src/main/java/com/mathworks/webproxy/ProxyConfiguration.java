/*
 * Stand-in for the outside web-proxy library: the proxy that web-service connections use.
 */
package com.mathworks.webproxy;

import java.net.Proxy;

public final class ProxyConfiguration {
    private final Proxy proxy;

    ProxyConfiguration(Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public String toString() {
        return proxy.toString();
    }
}
