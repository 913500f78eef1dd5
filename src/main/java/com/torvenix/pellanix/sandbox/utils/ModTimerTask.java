/*
 * A timer task that, when it fires, judges whether a mod game launch succeeded by looking up the
 * package in the shared StatusMap. It then logs the result, sends an analytics event with the
 * device model, brand and Android version, and records the outcome through
 * TaskUtils.recordStartStatus. It runs on the Timer's thread, so the recording and its file write
 * happen off the UI thread.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.util.Log;

import com.pellanix.basecommonlib.utils.SystemUtil;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

public class ModTimerTask extends TimerTask {

    private String packageName;
    private String gameName;
    private String appId;
    private boolean is64apk;
    private boolean is64Phone;
    private int index;
    private Activity context;

    /**
     * Keyed by package name and shared by all tasks; other code must store "success" for a package
     * before its task fires for that launch to count as successful.
     */
    public static Map<String,String> StatusMap = new HashMap<>();

    public ModTimerTask(Activity context,String packageName, String gameName, String appId, boolean is64apk, boolean is64Phone, int index) {
        this.packageName = packageName;
        this.gameName = gameName;
        this.appId = appId;
        this.is64apk = is64apk;
        this.is64Phone = is64Phone;
        this.index = index;
        this.context = context;
    }

    @Override
    public void run() {

        Map<String, Object> mute = new HashMap<>();
        mute.put("model", SystemUtil.getSystemModel());
        mute.put("deviceBrand", SystemUtil.getDeviceBrand());
        mute.put("androidVersion", SystemUtil.getSystemVersion());

        String startMod = StatusMap.get(packageName);
        // A missing entry, or any value other than "success", is treated as a failed launch.
        if (startMod != null && startMod.equals("success")) {
            Log.i("janus_test","startGameStatus: 启动成功 "+gameName);
            TCAgent.onEvent(BaseApplication.getInstance(), "MOD管理器-启动成功游戏", gameName, mute);
            // The launch is reported as "64" only when both the APK and the device are 64-bit;
            // every other combination reports "32".
            TaskUtils.recordStartStatus(BaseApplication.getInstance(), appId, gameName, packageName,"success",(is64apk && is64Phone) ? "64" : "32");
        }else {
            Log.i("janus_test","startGameStatus: 启动失败 "+gameName);
            TCAgent.onEvent(BaseApplication.getInstance(), "MOD管理器-启动失败游戏", gameName, mute);
            TaskUtils.recordStartStatus(BaseApplication.getInstance(), appId, gameName, packageName,"fail",(is64apk && is64Phone) ? "64" : "32");
        }
    }
}
