package com.cmcm.cmgame.gamedata;

import android.text.TextUtils;

import com.cmcm.cmgame.common.log.ErrorLogger;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.utils.PreferencesUtils;
import com.google.gson.Gson;

/**
 * The last ad config text that was loaded, kept in the SDK's preferences.
 */
public final class AdConfigCache {
    private static final String KEY = "sp_game_ad_config";

    private AdConfigCache() {
    }

    public static void save(String json) {
        PreferencesUtils.putString(KEY, json);
    }

    /** Null when nothing was saved or the saved text can't be parsed. */
    public static CmGameAdConfig load() {
        String json = PreferencesUtils.getString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, CmGameAdConfig.class);
        } catch (RuntimeException e) {
            ErrorLogger.log("gamesdk_GameData", "AdConfigCache.load", e);
            return null;
        }
    }
}
