/*
 * App-info provider built on the app environment and preferences. The identity getters return the
 * app id, a fixed package name string, the fixed version code 21, an empty key and channel, and a
 * null signature. Stored values go to preferences under keys suffixed with the app id.
 */
package com.cmcm.cmgame.cloudconfig;

import android.text.TextUtils;

import com.cmcm.cmgame.cloudconfig.base.AppInfoProvider;
import com.cmcm.cmgame.utils.AppEnv;
import com.cmcm.cmgame.utils.AppVersionUtils;
import com.cmcm.cmgame.utils.PreferencesUtils;

public class DefaultAppInfo implements AppInfoProvider {

    public DefaultAppInfo() {
    }

    @Override
    public String getAppId() {
        return AppEnv.getAppId();
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(21);
    }

    @Override
    public String getPackageName() {
        return "com.cmcm.cheetahfun_sdk";
    }

    @Override
    public String getAppVersion() {
        String version = AppVersionUtils.getVersion();
        // Spaces are removed, so "1.2 beta" becomes "1.2beta"; a null or empty version gives "".
        if (!TextUtils.isEmpty(version)) {
            return version.replace(" ", "");
        } else {
            return "";
        }
    }

    @Override
    public String getSignature() {
        return null;
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getString(String key, String def) {
        // A key "k" with app id "x" is stored as "k_x", so values saved under different app ids
        // don't collide.
        return PreferencesUtils
                .getString(key + "_" + AppEnv.getAppId(), def);
    }

    @Override
    public void putString(String key, String value) {
        PreferencesUtils
                .putString(key + "_" + AppEnv.getAppId(),
                        value);
    }

    @Override
    public void putLong(String key, Long value) {
        PreferencesUtils
                .putLong(key + "_" + AppEnv.getAppId(), value);
    }

}
