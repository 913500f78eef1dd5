/*
 * Plain event object that carries a single app id string.
 */
package com.pelnefen.game.base.event;

import androidx.annotation.Keep;

/**
 * 展示privacy
 */
@Keep
public class ShowPrivacyEvent {

    public String appId;

}
