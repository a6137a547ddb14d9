/*
 * Stand-in for the outside wizard library (instwiz): the web addresses the wizard links to.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

/**
 * Each address is the base address of the wizard's texts ("wi.link.base") with a page and the
 * client's identifier, e.g. "https://www.example.com/licensecenter?client=ac".
 */
public class HyperlinkProvider {
    private final String base;
    private final String clientIdentifier;

    HyperlinkProvider(InstUtilResourceBundle res, String clientIdentifier) {
        this.base = res.getString("wi.link.base");
        this.clientIdentifier = clientIdentifier;
    }

    public String getLicenseCenterLink() {
        return link("licensecenter");
    }

    public String getForgotPasswordLink() {
        return link("account/forgotpassword");
    }

    public String getPrivacyPolicyLink() {
        return link("privacy");
    }

    private String link(String page) {
        return base + page + "?client=" + clientIdentifier;
    }
}
