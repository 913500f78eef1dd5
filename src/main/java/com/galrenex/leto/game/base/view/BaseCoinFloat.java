/*
 * Declares the contract for a floating coin widget over a running mini-game. Implementations
 * receive game config updates and lifecycle calls (launch, pause, resume, configuration change,
 * game end, destroy), control their own visibility, and report accumulated coins and time.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.ILetoExitListener;

@Keep
public abstract class BaseCoinFloat
{
    /**
     * Widget type codes from 0 to 3; this class only defines them and leaves their use to
     * implementations and callers.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_COIN_NORMAL = 1;
    public static final int TYPE_NEW_COIN = 2;
    public static final int TYPE_RED_PACKET = 3;

    /**
     * 更新游戏信息
     */
    public abstract void onGameInfoUpdated(AppConfig config);


    /**
     * 是否可领取
     */
    public abstract boolean hasExitCoin();

    /**
     * 小游戏启动时回调
     */
    public abstract void onLaunched();

    public abstract long getTotalTime();

    /**
     * 获取总共已获得的积分
     */
    public abstract int getTotalCoinAdded();

    /**
     * 获取未确认领取的积分
     */
    public abstract int getPendingCoin();



    /**
     * 显示悬浮窗
     */
    public abstract void onShow();

    /**
     * 隐藏悬浮窗
     */
    public abstract void onHide();

    public abstract boolean isShowing();

    public abstract void onPause();

    /**
     * 游戏结束回调
     */
    public abstract void onGameEnd(Activity activity, ILetoExitListener listener);

    public abstract void onResume();

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void destroy();

    /**
     * Takes padding in left, top, right, bottom order.
     */
    public abstract void setPadding(int l, int t, int r, int b);

    public abstract void onTouch();
}
