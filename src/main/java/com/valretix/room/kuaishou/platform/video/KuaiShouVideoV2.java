/*
 * Registers the same rewarded video adapter under the Kuaishou_V2 key, differing only in its log
 * tag.
 */
package com.valretix.room.kuaishou.platform.video;

import com.valretix.plugins.factory.IChannel;

@IChannel(key = "Kuaishou_V2", type = "Video")
public class KuaiShouVideoV2 extends KuaiShouVideo {

    @Override
    public void init(String platformId, String thirdPartyId, String mediaBlockId, String uniqueKey,
                     int timeOut, boolean isDebug, boolean resetStatus) {
        super.init(platformId, thirdPartyId, mediaBlockId, uniqueKey, timeOut, isDebug, resetStatus);
        // Set after super.init, so anything logged inside super.init still uses the parent tag.
        TAG = "ValretixAds_KuaiShouVideo2";
    }
}
