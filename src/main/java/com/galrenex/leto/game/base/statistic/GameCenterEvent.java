/*
 * Enumerates game-center events with explicit integer codes from 0 to 6 in declaration order,
 * which getValue returns.
 */
package com.galrenex.leto.game.base.statistic;

import androidx.annotation.Keep;

@Keep
public enum GameCenterEvent {

    /**
     * 未设状态
     */
    UNSET_0(0),

    /**
     * 游戏中心进入 LETO_GAME_CENTER_ENTER
     */
    LETO_GAME_CENTER_ENTER(1),

    /**
     * 游戏中心手动刷新游戏 LETO_GAME_CENTER_PULL_REFRESH
     */
    LETO_GAME_CENTER_PULL_REFRESH(2),

    /**
     * 游戏中心用户滑动 LETO_GAME_CENTER_SLIDE
     */
    LETO_GAME_CENTER_SLIDE(3),

    /**
     * 游戏展示 LETO_GAME_CENTER_GAME_SHOW
     */
    LETO_GAME_CENTER_GAME_SHOW(4),

    /**
     * 游戏点击 LETO_GAME_CENTER_GAME_CLICK
     */
    LETO_GAME_CENTER_GAME_CLICK(5),

    /**
     * 游戏中心退出 LETO_GAME_CENTER_EXIT
     */
    LETO_GAME_CENTER_EXIT(6);

    /**
     * The code is set per constant through the constructor, so it is independent of ordinal().
     */
    public final int  nativeInt;

    GameCenterEvent(int i) {
        this.nativeInt = i;
    }

    /**
     * Returns the stored code; for example, LETO_GAME_CENTER_GAME_CLICK gives 5.
     */
    public int getValue() {
        return this.nativeInt;
    }
}
