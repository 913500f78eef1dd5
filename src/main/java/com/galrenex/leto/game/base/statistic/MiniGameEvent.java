/*
 * Enumerates the statistic events of a mini-game's life, from download and unzip through launch,
 * heartbeat, background and foreground switches to exit, and ties each one to a fixed integer
 * code.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum MiniGameEvent
{
    UNSET_0(0),
    LETO_GAME_INFO(1), // 游戏信息上报
    LETO_GAME_DOWNLOAD_START(2), //游戏下载开始数
    LETO_GAME_DOWNLOAD_END(3), //游戏下载成功数
    LETO_GAME_DOWNLOAD_FAIL(4), //游戏下载失败数
    LETO_GAME_UNZIP_START(5), //游戏解压开始数
    LETO_GAME_UNZIP_END(6), //游戏解压成功数
    LETO_GAME_UNZIP_FAIL(7), //游戏解压失败数
    LETO_GAME_LAUNCH_START(8), //游戏启动开始数
    LETO_GAME_LAUNCH_END(9), //游戏启动成功数
    LETO_GAME_LAUNCH_FAIL(10), //游戏启动失败数
    LETO_GAME_HEART(11), //游戏心跳
    LETO_GAME_PAUSE(12), //游戏进入后台
    LETO_GAME_CONTINUE(13), //游戏回到前台
    LETO_GAME_EXIT_CLICK(14), //退出游戏点击
    LETO_GAME_EXIT(15), //游戏退出
    LETO_GAME_DOWNLOAD_BACKGROUND(16), //游戏后台下载
    ;
    /**
     * The codes run from 0 to 16 in declaration order, and getValue returns this same field.
     */
    public final int nativeInt;

    MiniGameEvent(int value)
    {
        nativeInt = value;
    }
    
    public int getValue()
    {
        return nativeInt;
    }
}
