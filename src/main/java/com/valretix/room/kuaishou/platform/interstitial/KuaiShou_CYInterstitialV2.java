/*
 * Registers the same interstitial under channel key "Kuaishou_CY_V2"; init() sets a new log tag
 * only after super.init, so any lines logged during the parent's init keep the old tag.
 */
package com.valretix.room.kuaishou.platform.interstitial;

import com.valretix.plugins.factory.IChannel;

@IChannel(key = "Kuaishou_CY_V2", type = "Interstitial")
public class KuaiShou_CYInterstitialV2 extends KuaiShou_CYInterstitial {

    @Override
    public void init(String gameId, String appKey, String unitId, String blockId, int offer, boolean isExpress, boolean isVideo) {
        super.init(gameId, appKey, unitId, blockId, offer, isExpress, isVideo);
        TAG = "ValretixAds_KuaiShou_CYInterstitialV2";
    }
}
