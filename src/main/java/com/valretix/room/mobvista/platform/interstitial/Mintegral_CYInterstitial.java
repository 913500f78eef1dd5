/*
 * Registers the inherited video interstitial again under the channel key "Mobvista_CY", and
 * reports that name.
 */
package com.valretix.room.mobvista.platform.interstitial;

import com.valretix.plugins.factory.IChannel;

@IChannel(key = "Mobvista_CY", type = "Interstitial")
public class Mintegral_CYInterstitial extends MintegralVideoInterstitial {

    @Override
    public String getThirdPartyName() {
        return "Mobvista_CY";
    }
}
