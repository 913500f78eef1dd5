package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

/**
 * Both callbacks report the game's running duration in milliseconds.
 */
@Keep
public interface ILetoMiniGameHeartBeatListener {
    /**
     * 小游戏心跳间隔回调
     *
     * @param appId    appId
     * @param duration 游戏时长 单位ms
     */
    void onHeartbeat(String appId, long duration);

    /**
     * 小游戏暂停回调
     *
     * @param appId    appId
     * @param duration 游戏时长 单位ms
     */
    void onPause(String appId, long duration);
}
