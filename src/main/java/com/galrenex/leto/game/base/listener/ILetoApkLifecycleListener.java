/*
 * Receives launch, launch failure, termination, foreground and background events with the package
 * name and appId each time, so one listener can tell games apart; failures carry no message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkLifecycleListener {
    /**
     * 游戏安启动成功
     */
    void onAppLaunched(String packageName, String appId);

    /**
     * 游戏启动失败
     */
    void onAppLaunchFailed(String packageName, String appId);

    /**
     * 游戏被销毁
     */
    void onAppTerminated(String packageName, String appId);

    /**
     * 游戏进入前台
     */
    void onAppEnterForeground(String packageName, String appId);

    /**
     * 游戏进入后台
     */
    void onAppEnterBackground(String packageName, String appId);
}
