/*
 * Carries one scene request's id and layout listener into CubeModel when the HTTP call finishes.
 * Responses are parsed as network data, so valid ones get cached; errors take CubeModel's layout
 * error path, which substitutes the bundled layout for "main", and are then logged.
 */
package com.cmcm.cmgame.cube;

import com.cmcm.cmgame.common.log.ErrorLogger;
import com.cmcm.cmgame.utils.HttpUtils;

/**
 * 具体场页面的布局请求回调
 */
public final class SceneLayoutCallback implements HttpUtils.HttpCallback {

    public final String sceneId;
    public final CubeModel.LayoutListener layoutCallback;

    public SceneLayoutCallback(String scene, CubeModel.LayoutListener callback) {
        sceneId = scene;
        layoutCallback = callback;
    }

    @Override
    public void onResponse(String response) {
        CubeModel.deliverLayout(sceneId, response, layoutCallback, false);
    }

    @Override
    public void onError(Throwable error) {
        CubeModel.reportLayoutError(sceneId, layoutCallback, error);
        ErrorLogger.log("gamesdk_GameData", "onRequestLayoutDataFailed", error);
    }

}
