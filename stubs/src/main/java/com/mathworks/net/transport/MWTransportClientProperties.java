/*
 * Stand-in for the outside network transport library: the proxy settings that web-service calls
 * go through. The -proxy switches set them and the proxy dialog shows and edits them.
 */
package com.mathworks.net.transport;

public class MWTransportClientProperties {
    private String proxyHost;
    private String proxyPort;
    private String proxyUser;
    private String proxyPassword;

    public String getProxyHost() {
        return proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(String proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUser() {
        return proxyUser;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }
}
