/*
 * Callback with three outcomes: success with no data, failure with a string code and message, or
 * cancel.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

@Keep
public interface ILetoGraphCodeVerifyListener {
    void onSucces();

    void onFail(String errCode, String errMsg);

    void onCancel();
}
