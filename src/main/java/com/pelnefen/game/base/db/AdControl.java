/*
 * Keeps ad configuration strings and two timestamps in one private SharedPreferences file that is
 * shared by every static method. init must run first: until it does, the time and active-config
 * getters return 0 or "", and the save methods store nothing. saveAdConfig decides whether the
 * whole file is wiped, based on how the new config compares with the stored one. The stored
 * timestamps are set to the current time by saveAdConfig, saveActiveAdConfig and by either time
 * setter called with 0.
 */
package com.pelnefen.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AdControl {

    public static final String AD_CONFIG = "ad_config";
    public static final String AD_ACTIVIE_CONFIG = "ad_activity_config";
    public static final String AD_CONFIG_PULL_TIME = "pull_time";
    public static final String AD_UPDATE_TIME = "update_time";

    /**
     * Stays null until init runs, and every other method reads it.
     */
    protected static SharedPreferences mAdSharePreference = null;

    /**
     * Only the first call opens the file, which is named after this class. Later calls ignore
     * their context, so the file never changes for the life of the process.
     */
    public static synchronized void init(Context context){
        if (mAdSharePreference == null) {
            mAdSharePreference = context.getSharedPreferences(AdControl.class.getName(), Context.MODE_PRIVATE);
        }
    }

    public static long getPullTime(){
        long pulltime =  0;
        if (mAdSharePreference != null) pulltime = mAdSharePreference.getLong(AD_CONFIG_PULL_TIME, 0);
        return pulltime;
    }

    /**
     * A value of 0 stands for now. For example, savePullTime(0) stores System.currentTimeMillis(),
     * and savePullTime(5) stores 5.
     */
    public static void savePullTime(long l){
        if (l == 0) l = System.currentTimeMillis();
        if (mAdSharePreference != null) mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, l).commit();
    }

    public static long getUpdateTime(){
        long updatetime =  0;
        if (mAdSharePreference != null) updatetime = mAdSharePreference.getLong(AD_UPDATE_TIME,0);
        return updatetime;
    }

    public static void saveUpdateTime(long l){
        if (l == 0) l = System.currentTimeMillis();
        if (mAdSharePreference != null) mAdSharePreference.edit().putLong(AD_UPDATE_TIME, l).commit();
    }

    /**
     * Needs init to have run, because this getter has no null check. It returns "" when no config
     * has been saved.
     */
    public static String getAdConfig(){
        return mAdSharePreference.getString(AD_CONFIG, "");
    }

    public static void saveAdConfig(String config){
        long l = System.currentTimeMillis();
        if (mAdSharePreference != null){
            String oldConfig = getAdConfig();
            // When the stored config is empty or differs ignoring case, all keys are cleared,
            // including the active config, before the new config and both times are written. For
            // example, "A" followed by "B" wipes the file, but "A" followed by "a" counts as the
            // same.
            if (!TextUtils.isEmpty(oldConfig) && !oldConfig.equalsIgnoreCase(config) || TextUtils.isEmpty(oldConfig) ){
                mAdSharePreference.edit().clear().commit();
                mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, l).putLong(AD_UPDATE_TIME, l).putString(AD_CONFIG, config).commit();
            }else if (!TextUtils.isEmpty(oldConfig) && oldConfig.equalsIgnoreCase(config)){
                mAdSharePreference.edit().putLong(AD_CONFIG_PULL_TIME, l).putLong(AD_UPDATE_TIME, l).commit();
            }
        }
    }

    public static String getActiveAdConfig(){
        String adConfig = "";
        if (mAdSharePreference != null) adConfig = mAdSharePreference.getString(AD_ACTIVIE_CONFIG, "");
        return adConfig;
    }

    /**
     * Updates the update time but leaves the pull time unchanged.
     */
    public static void saveActiveAdConfig(String config){
        if (mAdSharePreference == null) return;
        long l = System.currentTimeMillis();
        mAdSharePreference.edit().putLong(AD_UPDATE_TIME, l).putString(AD_ACTIVIE_CONFIG, config).commit();
    }

    /**
     * Removes every key, including both times. The preferences instance stays open, so no new init
     * call is needed.
     */
    public static void reset(Context context) {
        if (mAdSharePreference != null) {
            mAdSharePreference.edit().clear().commit();
        }
    }
}
