/*
 * Builds the one ad config for the game-list feed page from AdSettings ids, a percentage threshold
 * and a cached random bucket. getAdConfigs reads the threshold and the bucket first. It then
 * checks the final ad id, then the template ad id, and otherwise falls back to the config built
 * with the catch ad id.
 */
package com.cmcm.cmgame.ad.config;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.gamedata.AdSettings;
import com.cmcm.cmgame.utils.RandomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameListFeedConfigSource implements AdConfigSource {

    /**
     * Static, so a single draw is shared by every instance; -1 means no draw has been made yet.
     */
    public static int randomBucket = -1;

    @Override
    public List<AdConfig> getAdConfigs() {
        List<AdConfig> sources = new ArrayList<>(1);

        // Example: with a threshold of 30 and a bucket of 25, a non-empty final ad id selects
        // buildYouLiangConfig; a bucket of 30 or more moves on to the template id check.
        int threshold = getThreshold();
        // This local shadows the static field and reads it through getRandomBucket, so the same
        // value is reused across calls until the field is set back to -1.
        int randomBucket = getRandomBucket();

        AdConfig config;

        // 有优量汇广告位且随机值低于阈值时用优量汇，否则用穿山甲
        if (!TextUtils.isEmpty(getFinalAdId()) && randomBucket < threshold) {
            config = buildYouLiangConfig();
        } else if (!TextUtils.isEmpty(getTemplateAdId())) {
            config = buildInfoConfig();
        }
        else {
            config = buildChuanShanJiaConfig();
        }

        // The list holds exactly one config on every path.
        Collections.addAll(
                sources,
                config
        );

        return sources;
    }

    @VisibleForTesting
    public String getFinalAdId() {
        return AdSettings.getYlhTemplateFeedAdId();
    }

    @VisibleForTesting
    public int getThreshold() {
        return AdSettings.getYlhTemplateFeedPercent();
    }

    @VisibleForTesting
    public String getCatchAdId() {
        return AdSettings.getTtTemplateFeedAdId();
    }

    @VisibleForTesting
    public String getTemplateAdId() {
        return AdSettings.getTtFeedAdId();
    }

    public int getRandomBucket() {
        if (randomBucket == -1) {
            // Drawn with RandomUtil.nextInt(100) only while the field is -1; later calls return
            // the cached value.
            randomBucket = RandomUtil.nextInt(100);
        }

        return randomBucket;
    }

    /**
     * The last fallback, built with the id from AdSettings.getTtTemplateFeedAdId.
     */
    private AdConfig buildChuanShanJiaConfig() {
        return new AdConfig()
                .setAdSource("\u7a7f\u5c71\u7532")
                .setAdType("\u6a21\u677f\u4fe1\u606f\u6d41")
                .setAdId(getCatchAdId())
                .setPageType("\u6e38\u620f\u5217\u8868\u4fe1\u606f\u6d41")
                .setExposedActon(12);
    }

    /**
     * All three builders share the page type and exposed action 12, and differ only in source,
     * type and id.
     */
    private AdConfig buildInfoConfig() {
        return new AdConfig()
                .setAdSource("\u7a7f\u5c71\u7532")
                .setAdType("\u4fe1\u606f\u6d41")
                .setAdId(getTemplateAdId())
                .setPageType("\u6e38\u620f\u5217\u8868\u4fe1\u606f\u6d41")
                .setExposedActon(12);
    }

    private AdConfig buildYouLiangConfig() {
        return new AdConfig()
                .setAdSource("\u4f18\u91cf\u6c47")
                .setAdType("\u6a21\u677f\u4fe1\u606f\u6d41")
                .setAdId(getFinalAdId())
                .setPageType("\u6e38\u620f\u5217\u8868\u4fe1\u606f\u6d41")
                .setExposedActon(12);
    }
}
