/*
 * Enumerates APK game events, each tied to an explicit integer code running from 0 to 16 in
 * declaration order, which getValue returns.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum ApkGameEvent {

    /**
     * 未设状态
     */
    UNSET_0(0),

    /**
     * 获取游戏信息
     */
    LETO_GAME_INFO(1),

    /**
     * 游戏下载开始
     */
    LETO_GAME_DOWNLOAD_START(2),

    /**
     * 后台下载
     */
    LETO_GAME_DOWNLOAD_BACKGROUND(3),

    /**
     * 游戏下载完成
     */
    LETO_GAME_DOWNLOAD_END(4),

    /**
     * 游戏下载失败
     */
    LETO_GAME_DOWNLOAD_FAIL(5),

    /**
     * 游戏安装开始
     */
    LETO_GAME_INSTALL_START(6),

    /**
     * 游戏安装完成
     */
    LETO_GAME_INSTALL_END(7),

    /**
     * 游戏安装失败
     */
    LETO_GAME_INSTALL_FAIL(8),

    /**
     * 游戏启动开始
     */
    LETO_GAME_LAUNCH_START(9),

    /**
     * 游戏启动完成
     */
    LETO_GAME_LAUNCH_END(10),

    /**
     * 游戏启动失败
     */
    LETO_GAME_LAUNCH_FAIL(11),

    /**
     * 游戏心跳
     */
    LETO_GAME_HEART(12),

    /**
     * 游戏暂停
     */
    LETO_GAME_PAUSE(13),

    /**
     * 游戏继续
     */
    LETO_GAME_CONTINUE(14),

    /**
     * 游戏退出点击
     */
    LETO_GAME_EXIT_CLICK(15),

    /**
     * 游戏关闭
     */
    LETO_GAME_EXIT(16);

    /**
     * The code is passed in explicitly for each constant, so it does not depend on ordinal() and
     * stays fixed if constants are reordered.
     */
    public final int  nativeInt;

    ApkGameEvent(int i) {
        this.nativeInt = i;
    }

    /**
     * Returns nativeInt; for example, LETO_GAME_HEART gives 12 and LETO_GAME_EXIT gives 16.
     */
    public int getValue() {
        return this.nativeInt;
    }
}
