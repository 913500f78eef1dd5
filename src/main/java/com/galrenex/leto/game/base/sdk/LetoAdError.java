package com.galrenex.leto.game.base.sdk;

import androidx.annotation.Keep;

/** Why an ad of the SDK failed: the message the ad module reported. */
@Keep
public class LetoAdError {
    private final String errorMessage;

    public LetoAdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
