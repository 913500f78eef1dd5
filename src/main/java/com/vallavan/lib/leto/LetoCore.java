/*
 * Starts the SDK and holds its process-wide settings in static fields. The init overloads run a
 * fixed order of steps. First come the API and WebView data directory setup, then the native
 * library, ThirdDotManager and coin config. After that the ad, FCM and mini-app components start,
 * each only if LetoComponent reports support for it. GamePlayManager and the toast flag come last.
 * The WebView step must run before anything in the process creates a WebView. The process-name
 * helpers decide whether that step applies. The remaining setters store state or forward to
 * LetoComponent, and they do nothing when the ad component is unsupported.
 */
package com.vallavan.lib.leto;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.vallavan.lib.leto.config.ServerConfig;
import com.vallavan.lib.leto.dot.ThirdDotManager;
import com.vallavan.lib.leto.mgc.GamePlayManager;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.listener.ILetoInitListener;
import com.pelnefen.game.base.so.SdkNative;
import com.pelnefen.game.base.util.c;

import java.util.List;

@Keep
public class LetoCore {
    public final static String DEFAULT_FRAMEWORK_VERSION = "3.3.0";

    /**
     * Stays null until setInitialAppId is called, so getInitialAppId can return null.
     */
    static private String _initialAppId;
    /**
     * Starts as UNKNOW and changes only through setServerConfig, which stores any value it is
     * given, null included.
     */
    static private ServerConfig mServerConfig = ServerConfig.UNKNOW;
    public static boolean showToastOnThirdparty = true;

    /**
     * The WebView suffix step comes before the other subsystems because Android rejects a
     * data-directory suffix once a WebView exists in the process.
     */
    public static void init(Context context) {
        SdkApi.init(context);

        initWebViewDataDirectory(context);

        SdkNative.soInit(context);
        ThirdDotManager.init(context);

        MGCApiUtil.getCoinConfig(context, null);
        if (LetoComponent.supportAd()) {
            LetoComponent.initLetoAd(context);
        }

        if (LetoComponent.supportMiniApp()) {
            LetoComponent.initLetoApp(context);
        }

        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }

        c.a(context);

        GamePlayManager.init(context);

        c.a(showToastOnThirdparty);
    }

    /**
     * Same steps as init(Context), except that a non-null listener goes to the ad initialisation
     * and FCM starts before the mini-app component.
     */
    public static void init(Context context, ILetoInitListener listener) {
        SdkApi.init(context);

        initWebViewDataDirectory(context);

        SdkNative.soInit(context);

        ThirdDotManager.init(context);

        MGCApiUtil.getCoinConfig(context, null);

        if (LetoComponent.supportAd()) {
            if (listener != null) {
                LetoComponent.initLetoAd(context, listener);
            } else {
                LetoComponent.initLetoAd(context);
            }
        }

        if (LetoComponent.supportFcm()) {
            LetoComponent.initFcm(context);
        }

        if (LetoComponent.supportMiniApp()) {
            LetoComponent.initLetoApp(context);
        }

        c.a(context);

        GamePlayManager.init(context);

        c.a(showToastOnThirdparty);
    }

    /**
     * Read only inside initWebViewDataDirectory, so it takes effect only if it is set before init.
     */
    public static boolean skipWebViewDataDirectorySuffixSetting = false;

    @Keep
    public static void setSkipWebViewDataDirectorySuffixSetting(boolean skip) {
        skipWebViewDataDirectorySuffixSetting = skip;
    }

    /**
     * Scans the running processes for the entry whose pid matches this one. It returns "" for a
     * null context, a missing ActivityManager, a null or empty list, or an exception thrown before
     * a match.
     */
    public static String getProcessName(Context context) {
        if (context == null) return "";
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                int myPid = android.os.Process.myPid();
                List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
                if (processInfos != null && processInfos.size() > 0) {
                    for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                        if (info != null && info.pid == myPid) {
                            processName = info.processName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // keep whatever name was found before the failure
        }

        return processName;
    }

    /**
     * An empty process name counts as the main process, so a null context or a failed lookup
     * returns true. For example, a process named "pkg:game" with package "pkg" returns false.
     */
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context);
        if (!TextUtils.isEmpty(processName)) return processName.equals(context.getPackageName());
        return true;
    }

    private static void initWebViewDataDirectory(Context context) {

        if(skipWebViewDataDirectorySuffixSetting) return;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = LetoCore.getProcessName(context);
                // For example, process "pkg:game" gets the suffix "pkg:game", while the main
                // process keeps the default directory.
                if (!isMainProcess(context)) {
                    android.webkit.WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
        }
    }

    public static String getInitialAppId() {
        return _initialAppId;
    }

    public static void setInitialAppId(String appId) {
        _initialAppId = appId;
    }

    @Keep
    public static void setServerConfig(ServerConfig sc) {
        mServerConfig = sc;
    }

    @Keep
    public static ServerConfig getServerConfig() {
        return mServerConfig;
    }


    /**
     * 设置广告自动预加载模式
     * @param enable 是否开启自动预加载模式
     */
    @Keep
    public static void setAutoPreloadAd(boolean enable) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdPreloadMode(enable);
        }
    }

    /**
     * 是否自己主动初始化
     */
    @Keep
    public static void setAdInit(boolean enable) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setAdInit(enable);
        }
    }

    /**
     * 是否支持多进程
     */
    @Keep
    public static void setSupportMultiProcess(boolean enable) {
        if (LetoComponent.supportAd()) {
            LetoComponent.setSupportMultiProcess(enable);
        }
    }

    @Keep
    public static void setThirdpartyToast(boolean show) {
        // The field keeps the value for the next init, which pushes it again, and the call pushes
        // it right away as well.
        showToastOnThirdparty = show;
        c.a(show);
    }

    @Keep
    public static boolean isThirdpartyToast() {
        // Reads the value back through c.b() rather than from showToastOnThirdparty.
        return c.b();
    }

    @Keep
    public static String getFrameworkVersion() {
        return DEFAULT_FRAMEWORK_VERSION;
    }

    @Keep
    public static String getVersion() {
        // A literal kept apart from DEFAULT_FRAMEWORK_VERSION, so the two can differ.
        return "3.9.6";
    }
}
