/*
 * Stand-in for the outside web-service client library (mlwebservices): what the in-process
 * stand-in services share. Nothing goes over the network.
 */
package com.mathworks.mlwebservices;

abstract class InProcessService implements Service {
    private boolean connected;
    private String endpointURL;
    private String track;
    private String protocol;

    /** Always succeeds: the service runs in this process. */
    public void bind() {
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    /** Ignored: binding is immediate, so there is nothing to time out. */
    public void setBindTimeout(int timeout) {
    }

    public void setEndpointURL(String url) {
        endpointURL = url;
    }

    public String getEndpointURL() {
        return endpointURL;
    }

    public void setTrack(String track) {
        this.track = track;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
}
