/*
 * Stand-in for the outside web-proxy library. The native proxy library is not rebuilt: the
 * system proxy settings are read from Java's standard proxy system properties instead.
 */
package com.mathworks.webproxy;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class WebproxyFactory {
    private WebproxyFactory() {
    }

    /**
     * The proxy named by http.proxyHost and http.proxyPort (port 80 when none is given), or a
     * direct connection when no host is set. The native library path is not needed here.
     */
    public static Proxy createSystemProxySettings(String nativeLibraryPath) {
        final String host = System.getProperty("http.proxyHost");
        if (host == null || host.isEmpty()) {
            return Proxy.NO_PROXY;
        }
        final int port = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
        return new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
    }

    public static ProxyConfiguration createDefaultProxyConfiguration(Proxy systemProxySettings) {
        return new ProxyConfiguration(systemProxySettings);
    }
}
