/*
 * Handles the game ad config response: parses the JSON into CmGameAdConfig, marks it remote,
 * installs it in AdConfigHolder and saves the raw text to AdConfigCache. Any exception during this
 * is logged and leaves the previous config in place, and onError does nothing.
 */
package com.cmcm.cmgame.account;

import android.text.TextUtils;

import com.cmcm.cmgame.ad.AdConfigHolder;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gamedata.AdConfigCache;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.HttpUtils;
import com.cmcm.cmgame.utils.JsonUtil;

/**
 * 游戏广告配置请求的回调
 */
public final class GameAdConfigCallback implements HttpUtils.HttpCallback {
    @Override
    public void onResponse(String response) {
        try {
            GameLog.d("gamesdk_GameData","getGameAdConfigData got response:"+response.length());
            if (!TextUtils.isEmpty(response)) {
                CmGameAdConfig gameConfig = JsonUtil.fromJson(CmGameAdConfig.class, response);

                // Caching comes after parsing and install, so text that fails to parse is never
                // saved.
                gameConfig.setFromRemote(true);
                AdConfigHolder.setConfig(gameConfig);
                AdConfigCache.save(response);
            }
        } catch (Exception e) {
            GameLog.e("gamesdk_GameData", "GetGameAdConfigData error", e);
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
