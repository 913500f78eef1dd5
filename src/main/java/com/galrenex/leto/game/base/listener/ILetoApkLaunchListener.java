/*
 * Follows one launched APK game through launch success or failure, foreground and background
 * switches, and termination; only failure carries data.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkLaunchListener {
    /**
     * 游戏安启动成功
     */
    void onAppLaunched();

    /**
     * 游戏启动失败
     */
    void onAppLaunchFailed(String errorMessage);

    /**
     * 游戏被销毁
     */
    void onAppTerminated();

    /**
     * 游戏进入前台
     */
    void onAppEnterForeground();

    /**
     * 游戏进入后台
     */
    void onAppEnterBackground();
}
