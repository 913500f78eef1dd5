package com.fennonor.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.pellanix.sandbox.bean.StartedAppInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 修改器服务: the service the sandbox's plug-in modifier talks to. It keeps the processes of the
 * games started in the sandbox (procMaps, by process name), which the application reads to stop
 * a game's accelerator when the app goes to the background. get() is null until the service runs.
 */
public class PluginModifierService extends Service {

    private static PluginModifierService sInstance;

    /**
     * 沙盒中已启动的进程
     */
    public final Map<String, StartedAppInfo> procMaps = new ConcurrentHashMap<>();

    /**
     * The listener of the game that asked the 64-bit mod app for a cloud save; the cloud screens
     * answer it ("cloudresult") once the user has chosen, then clear it.
     */
    public static IResultListener mod64ResultListener;

    public static PluginModifierService get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    @Override
    public void onDestroy() {
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
