/*
 * Stand-in for the outside network transport library: creates the transport properties. Only
 * the proxy settings are kept; the protocol is chosen per call by the services.
 */
package com.mathworks.net.transport;

public final class MWTransportClientPropertiesFactory {
    private MWTransportClientPropertiesFactory() {
    }

    public static MWTransportClientProperties create(String protocol) {
        return new MWTransportClientProperties();
    }
}
