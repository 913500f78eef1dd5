/*
 * Adapts HttpUtils callbacks for the game-info request: response text goes to CubeModel's
 * game-info parser and errors go to its failure reporter, both with the listener given at
 * construction.
 */
package com.cmcm.cmgame.cube;

import com.cmcm.cmgame.utils.HttpUtils;

/**
 * 游戏信息请求回调
 */
public final class GameInfoCallback implements HttpUtils.HttpCallback {

    public final CubeModel.GameInfoListener gameInfoListener;

    public GameInfoCallback(CubeModel.GameInfoListener listener) {
        gameInfoListener = listener;
    }

    @Override
    public void onResponse(String response) {
        CubeModel.dispatchGameInfo(response, gameInfoListener);
    }

    @Override
    public void onError(Throwable error) {
        CubeModel.reportGameInfoError(error, gameInfoListener);
    }

}
