/*
 * Receives the result of RealNameHelper.checkIdCard: either the decoded IdCard or two failure
 * strings.
 */
package com.pelnefen.game.fcm.listener;

import androidx.annotation.Keep;

import com.pelnefen.game.fcm.model.IdCard;

@Keep
public interface OnIdCardListener {
    void onSuccess(IdCard data);

    void onFail(String errMsg, String errorCode);
}
