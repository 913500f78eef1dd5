/*
 * Registers the parent full-screen video interstitial under the key "Toutiao_CY". It reports
 * "Toutiao_CY" as its third-party name and sets its log tag after the base init runs.
 */
package com.valretix.room.toutiao.platform.interstitial;

import com.valretix.plugins.factory.IChannel;

@IChannel(key = "Toutiao_CY", type = "Interstitial")
public class Toutiao_CYInterstitial extends ToutiaoVideoInterstitial {

    @Override
    public void init(String mediaId, String mediaKey, String mediaBlockId, String thirdPartyId, int index, boolean isLocalMore,
                     boolean isDebugMode) {
        super.init(mediaId, mediaKey, mediaBlockId, thirdPartyId, index, isLocalMore, isDebugMode);
        TAG = "ValretixAds_" + Toutiao_CYInterstitial.class.getSimpleName();
    }

    @Override
    public String getThirdPartyName() {
        return "Toutiao_CY";
    }
}
