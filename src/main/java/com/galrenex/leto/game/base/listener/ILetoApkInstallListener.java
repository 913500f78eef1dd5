/*
 * Reports an APK install outcome: plain success, or failure with an error message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface ILetoApkInstallListener {
    /**
     * 游戏安装成功
     */
    void onAppInstalled();

    /**
     * 游戏安装失败
     */
    void onAppInstallFailed(String errorMessage);
}
