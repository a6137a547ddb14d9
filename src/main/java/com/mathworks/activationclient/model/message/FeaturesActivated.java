package com.mathworks.activationclient.model.message;

import java.util.List;

/**
 * A licence was installed; carries the names of the features it holds.
 */
public final class FeaturesActivated implements ActivationMessage {
    private final List<String> featureNames;

    public FeaturesActivated(List<String> featureNames) {
        this.featureNames = featureNames;
    }
}
