/*
 * Stand-in for the outside wizard library (instwiz): the dialog of the proxy settings, as the
 * pages see it.
 */
package com.mathworks.instwiz.proxy;

public interface ProxyDialog {
    /** Shows the dialog with the current settings, or hides it. */
    void setVisible(boolean visible);
}
