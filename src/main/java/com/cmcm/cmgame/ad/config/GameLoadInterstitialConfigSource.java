/*
 * Builds the configs for the game-load interstitial page from AdSettings. A config from the Ylh
 * interstitial id is added only when that id is set, and a config from the Tt interstitial id is
 * added in every case. The list is then sorted by AdConfig's natural ordering.
 */
package com.cmcm.cmgame.ad.config;

import android.text.TextUtils;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.gamedata.AdSettings;
import com.cmcm.cmgame.utils.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameLoadInterstitialConfigSource implements AdConfigSource {

    @Override
    public List<AdConfig> getAdConfigs() {
        List<AdConfig> sources = new ArrayList<>();

        // The Ylh config's priority is its fixed weight, while the Tt config's priority is a
        // random draw over the summed weights. Example: a Ylh weight of 70 and a Tt weight of 30
        // give nextInt(100), and that draw is what gets compared against 70.
        int youliangWeight = AdSettings.getYlhInterstitialWeight();

        // 穿山甲的优先级在两者权重之和内随机
        int randomResult = RandomUtil.nextInt(AdSettings.getTtInterstitialWeight() + youliangWeight);

        String youliangAdId = AdSettings.getYlhInterstitialAdId();

        // With an empty Ylh id, the list holds only the Tt config.
        if (!TextUtils.isEmpty(youliangAdId)) {
            sources.add(new AdConfig()
                    .setAdSource("\u4f18\u91cf\u6c47")
                    .setAdType("\u6a21\u677f\u63d2\u5c4f")
                    .setAdId(youliangAdId)
                    .setPageType("\u6e38\u620f\u52a0\u8f7d\u6a21\u677f\u63d2\u5c4f")
                    .setExposedActon(11)
                    .setPriority(youliangWeight));
        }

        sources.add(new AdConfig()
                .setAdSource("\u7a7f\u5c71\u7532")
                .setAdType("\u6a21\u677f\u63d2\u5c4f")
                .setAdId(AdSettings.getTtInterstitialAdId())
                .setExposedActon(11)
                .setPageType("\u6e38\u620f\u52a0\u8f7d\u6a21\u677f\u63d2\u5c4f")
                .setPriority(randomResult));

        // Collections.sort relies on AdConfig being Comparable, so the order of the two entries
        // can change from call to call with the random Tt priority.
        Collections.sort(sources);

        return sources;
    }

}
