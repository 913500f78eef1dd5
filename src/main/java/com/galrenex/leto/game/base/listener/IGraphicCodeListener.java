/*
 * Receives a graphic-code question result, or an int error code and message on failure.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GraphicCodeQuestionResultBean;

@Keep
public interface IGraphicCodeListener {
    @Keep
    void onSuccess(GraphicCodeQuestionResultBean ad);
    @Keep
    void onFail(int code, String msg);
}
