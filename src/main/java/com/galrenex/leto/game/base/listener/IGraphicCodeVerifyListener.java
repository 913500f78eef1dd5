/*
 * Reports graphic-code verification: a string result, or a string code and message.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;

@Keep
public interface IGraphicCodeVerifyListener {
    @Keep
    void onSuccess(String ad);
    @Keep
    void onFail(String code, String msg);
}
