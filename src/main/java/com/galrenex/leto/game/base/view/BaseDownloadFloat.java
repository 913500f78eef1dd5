/*
 * Declares the contract for a floating download widget over a list of GameModel entries. Callers
 * set, add or remove models and push progress for each one, and they drive visibility and
 * lifecycle through show, hide, pause, resume, cancel and destroy.
 */
package com.galrenex.leto.game.base.view;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

import java.util.List;

@Keep
public abstract class BaseDownloadFloat
{
    /**
     * 显示悬浮窗
     */
    public abstract void onShow();

    public abstract void onHide();

    public abstract boolean isShowing();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onConfigurationChanged(Activity activity,Configuration newConfig);

    public abstract void setGameMode(GameModel gameModel);

    public abstract void addGameMode(GameModel gameModel);

    public abstract void removeGameMode(GameModel gameModel);

    /**
     * Returns the model the implementation treats as currently downloading, taken from the ones it
     * holds.
     */
    public abstract GameModel getDownloadingGameMode();

    public abstract void onCancel();

    public abstract void destroy();

    public abstract void setPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom);

    public abstract void onTouch();

    public abstract void setProgress(GameModel model, int progress);

    public abstract List<GameModel> getGameList();
}
