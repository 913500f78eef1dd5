package com.cmcm.cmgame.ad.config;

import com.cmcm.cmgame.adnew.data.AdConfig;

import java.util.List;

/**
 * 描述：每个广告应用场景的 {@link AdConfig} 集合。
 */
public interface AdConfigSource {

    /**
     * 每个广告应用场景的 {@link AdConfig} 集合
     */
    List<AdConfig> getAdConfigs();

}
