/*
 * Persists an ad config string, an active ad config string and two timestamps in one private
 * SharedPreferences file. The file is held in a static field that init must fill first; before
 * that, getters return 0 or "" and saves do nothing. saveAdConfig writes the config with fresh
 * pull and action times, and wipes every other key when the config changes.
 */
package com.galrenex.leto.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 保存服务器下发的广告配置及拉取时间
 */
@Keep
public class AwakeAdControl {

    /**
     * Null until init; every method checks it before use.
     */
    public static SharedPreferences mAdSharePreference = null;
    public final static String AD_CONFIG = "ad_config";
    public final static String AD_ACTIVIE_CONFIG = "ad_active_config";
    public final static String AD_CONFIG_PULL_TIME = "pull_time";
    public final static String AD_ACTION_TIME = "action_time";

    public AwakeAdControl() {
    }

    /**
     * Synchronized so that concurrent first calls create the preferences only once; later calls
     * keep the first instance even when given a different Context.
     */
    public static synchronized void init(Context context) {
        if (mAdSharePreference == null) {
            final String name = AwakeAdControl.class.getName();
            mAdSharePreference = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    /**
     * Clears every key, including both configs and both times; the Context argument is unused.
     */
    public static void reset(Context context) {
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().clear().commit();
        }
    }


    public static long getPullTime() {
        if (mAdSharePreference != null) {
            return mAdSharePreference.getLong(AD_CONFIG_PULL_TIME, 0);
        }
        return 0;
    }

    public static void savePullTime(long pull_time) {
        // Zero stands for now: a 0 argument is replaced by System.currentTimeMillis() before it is
        // written.
        if (pull_time == 0) {
            pull_time = System.currentTimeMillis();
        }
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, pull_time).commit();
        }
    }

    public static long getActionTime() {
        if (mAdSharePreference != null) {
            return mAdSharePreference.getLong(AD_ACTION_TIME, 0);
        }
        return 0;
    }

    public static void saveActionTime(long action_time) {
        if (action_time == 0) {
            action_time = System.currentTimeMillis();
        }
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().putLong(AD_ACTION_TIME, action_time).commit();
        }
    }

    public static String getActiveAdConfig() {
        if (mAdSharePreference != null) {
            // Returns "" when the key is absent or before init.
            return mAdSharePreference.getString(AD_ACTIVIE_CONFIG, "");
        }
        return "";
    }

    public static void saveActiveAdConfig(String active_ad_config) {
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().putString(AD_ACTIVIE_CONFIG, active_ad_config).commit();
        }
    }

    public static void saveAdConfig(String adConfig) {
        long pull_time = System.currentTimeMillis();
        long action_time = pull_time;
        if (mAdSharePreference != null) {
            String lastAdConfig = getAdConfig();
            // Taken when nothing is stored or the new config differs ignoring case; the clear also
            // drops the active config. For example, stored "a1" with new "b2" clears the file and
            // saves "b2", while stored "A1" with new "a1" goes to the next branch and keeps "A1".
            if ((!TextUtils.isEmpty(lastAdConfig) && !lastAdConfig.equalsIgnoreCase(adConfig)) || TextUtils.isEmpty(lastAdConfig)) {
                mAdSharePreference.edit().clear().commit();
                mAdSharePreference.edit().
                        putLong(AD_CONFIG_PULL_TIME, pull_time)
                        .putLong(AD_ACTION_TIME, action_time)
                        .putString(AD_CONFIG, adConfig).commit();
            } else if (!TextUtils.isEmpty(lastAdConfig) && lastAdConfig.equalsIgnoreCase(adConfig)) {
                // The config is the same ignoring case, so only the two times are refreshed and
                // the stored text is left as it was.
                mAdSharePreference.edit().
                        putLong(AD_CONFIG_PULL_TIME, pull_time)
                        .putLong(AD_ACTION_TIME, action_time).commit();
            }
        }
    }

    public static String getAdConfig() {
        if (mAdSharePreference == null) {
            return "";
        }
        return mAdSharePreference.getString(AD_CONFIG, "");
    }


}
