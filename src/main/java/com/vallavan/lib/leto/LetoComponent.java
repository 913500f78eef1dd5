package com.vallavan.lib.leto;

import android.content.Context;

import android.content.Intent;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.listener.ILetoApkLaunchListener;
import com.pelnefen.game.base.listener.ILetoInitListener;
import com.pelnefen.game.fcm.FcmSpUtil;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * The SDK's optional modules (ads, QQ mini apps, APK games, anti-addiction). Of them only the
 * anti-addiction store (com.pelnefen.game.fcm) is part of this build; the game centre runs without
 * the others and only their settings are kept.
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
        return true;
    }

    public static boolean supportApkGame() {
        return false;
    }

    /** Opens an installed APK game by its package; without one the listener hears the failure. */
    public static void launchApkApp(Context context, String packageName, boolean preferSandboxAd, ILetoApkLaunchListener listener) {
        Intent intent = packageName == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            if (listener != null) listener.onAppLaunchFailed("app not installed: " + packageName);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (listener != null) listener.onAppLaunched();
    }

    /** QQ mini apps need their module, which this build lacks (supportMiniApp is false). */
    public static void startMiniApp(Context context, GameModel gameModel, String appPath, String srcAppId) {
        LetoTrace.w("LetoComponent", "no mini app module for " + gameModel.getAppId());
    }

    /** Hands a file to the sandbox module, which this build lacks: nothing to share it with. */
    public static void shareFile(String content, String fileName) {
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
        FcmSpUtil.init(context);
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
