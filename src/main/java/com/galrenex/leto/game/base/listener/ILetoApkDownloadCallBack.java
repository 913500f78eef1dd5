/*
 * Single hook asking the host to download the given GameModel's game.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.GameModel;

@Keep
public interface ILetoApkDownloadCallBack {
    void downloadGame(GameModel game);
}
