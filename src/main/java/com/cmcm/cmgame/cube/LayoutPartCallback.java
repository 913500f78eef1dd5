/*
 * Receives the HTTP result of a layout-part request and forwards it to the part listener held
 * since construction. Responses are parsed through CubeModel; transport errors go to the listener,
 * if there is one, and are then logged.
 */
package com.cmcm.cmgame.cube;

import com.cmcm.cmgame.common.log.ErrorLogger;
import com.cmcm.cmgame.utils.HttpUtils;

/**
 * 子布局数据的请求回调
 */
public final class LayoutPartCallback implements HttpUtils.HttpCallback {

    public final CubeModel.LayoutPartListener layoutPartListener;

    public LayoutPartCallback(CubeModel.LayoutPartListener listener) {
        layoutPartListener = listener;
    }

    @Override
    public void onResponse(String response) {
        CubeModel.dispatchLayoutPart(response, layoutPartListener);
    }

    @Override
    public void onError(Throwable error) {
        CubeModel.LayoutPartListener layoutPartListener = this.layoutPartListener;
        if (layoutPartListener != null) {
            layoutPartListener.onFailed(error);
        }
        ErrorLogger.log("gamesdk_GameData", "requestLayoutPartData", error);
    }

}
