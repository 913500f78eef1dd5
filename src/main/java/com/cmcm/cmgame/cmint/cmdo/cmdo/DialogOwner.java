/*
 * Callbacks a dialog view uses to reach its host: the context to inflate with, plus the dismiss,
 * quit and game-start events.
 */
package com.cmcm.cmgame.cmint.cmdo.cmdo;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DialogOwner {
    // 弹窗自己要退出了
    void onDismiss();

    @NonNull
    Context getContext();

    void onGameStart(String gameId);

    void onQuit();

}
