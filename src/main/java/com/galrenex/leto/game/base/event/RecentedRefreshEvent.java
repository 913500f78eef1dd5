package com.galrenex.leto.game.base.event;

import androidx.annotation.Keep;

/**
 * 最近打开小游戏
 */
@Keep
public class RecentedRefreshEvent {
}
