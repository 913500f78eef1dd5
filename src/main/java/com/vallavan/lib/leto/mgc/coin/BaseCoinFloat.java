/*
 * Defines the operations every floating coin widget must provide; CoinFloatFactory returns
 * instances of it. Callers forward activity lifecycle calls, configuration changes, launch and
 * game-end events (with an exit listener) and config updates to it. They can also read the coins
 * added, the coins pending and the total time.
 */
package com.vallavan.lib.leto.mgc.coin;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.config.AppConfig;
import com.galrenex.leto.game.base.interfaces.ILetoExitListener;

@Keep
public abstract class BaseCoinFloat {

    public abstract void onTouch();

    public abstract void onGameEnd(Activity activity, ILetoExitListener onExitCallback);

    public abstract void onGameInfoUpdated(AppConfig appConfig);

    public abstract boolean hasExitCoin();

    public abstract void destroy();

    public abstract void onShow();

    public abstract void onHide();

    public abstract boolean isShowing();

    public abstract void setPadding(int left, int top, int right, int bottom);

    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);

    public abstract void onLaunched();

    public abstract void onPause();

    public abstract void onResume();

    public abstract int getTotalCoinAdded();

    public abstract int getPendingCoin();

    public abstract long getTotalTime();
}
