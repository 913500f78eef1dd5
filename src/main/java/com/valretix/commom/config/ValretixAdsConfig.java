package com.valretix.commom.config;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the SDK: where it keeps ad files, which config server it asks, and its modes.
 * The config server is a setting: the system property "valretix.config.host" (for runs and tests
 * it points at the back-end stand-in on this machine).
 */
public class ValretixAdsConfig {
    public enum AppMode { MODE_TEST, MODE_RELEASE }

    public interface ConfigObserver {
        void receiveConfigChanged(short configType);
    }

    public static String CONFIG_HOST = System.getProperty("valretix.config.host", "http://127.0.0.1:8080/");
    public static AppMode appMode = AppMode.MODE_RELEASE;
    public static boolean DEBUG_MODE = false;
    public static boolean DEV_MODE_2 = false;
    public static boolean mintegralStatus = false;

    public static final String AD_ROOT_PATH = Environment.getExternalStorageDirectory() + File.separator + "valretixAd" + File.separator;
    public static final String AD_HTML_ROOT_PATH = AD_ROOT_PATH + "html" + File.separator;
    public static final String AD_VIDEO_ROOT_PATH = AD_ROOT_PATH + "video" + File.separator;
    public static final String AD_INTERSTITIAL_ROOT_PATH = AD_ROOT_PATH + "interstitial" + File.separator;
    public static final String AD_SPLASH_ROOT_PATH = AD_ROOT_PATH + "splash" + File.separator;
    public static final String AD_TMP_FILE_EXTENSION = ".tmp";

    private static final List<ConfigObserver> OBSERVERS = new ArrayList<>();

    public static synchronized void registerObserver(ConfigObserver observer) {
        if (!OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static synchronized void notifyConfigChange(short configType) {
        for (ConfigObserver observer : OBSERVERS) {
            observer.receiveConfigChanged(configType);
        }
    }
}
