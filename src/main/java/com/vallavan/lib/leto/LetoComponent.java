package com.vallavan.lib.leto;

import android.content.Context;

import com.pelnefen.game.base.listener.ILetoInitListener;

/**
 * The SDK's optional modules (ads, QQ mini apps, anti-addiction). None of them is part of this
 * build, so the game centre runs without them and only the module settings are kept.
 */
public class LetoComponent {
    private static boolean adPreloadMode;
    private static boolean adInit;
    private static boolean supportMultiProcess;

    public static boolean supportAd() {
        return false;
    }

    public static boolean supportMiniApp() {
        return false;
    }

    public static boolean supportFcm() {
        return false;
    }

    public static void initLetoAd(Context context) {
        initLetoAd(context, null);
    }

    public static void initLetoAd(Context context, ILetoInitListener listener) {
        adInit = true;
        if (listener != null) {
            listener.onInitSuccess();
        }
    }

    public static void initLetoApp(Context context) {
    }

    public static void initFcm(Context context) {
    }

    public static void setAdPreloadMode(boolean enable) {
        adPreloadMode = enable;
    }

    public static void setAdInit(boolean enable) {
        adInit = enable;
    }

    public static void setSupportMultiProcess(boolean enable) {
        supportMultiProcess = enable;
    }
}
