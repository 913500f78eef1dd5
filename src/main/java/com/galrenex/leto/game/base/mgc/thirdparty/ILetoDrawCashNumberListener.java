/*
 * Two-way callback: onSucces delivers a DrawCashNumberResultBean, while onFail delivers a string
 * error code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.DrawCashNumberResultBean;

@Keep
public interface ILetoDrawCashNumberListener {
    void onSucces(DrawCashNumberResultBean resultBean);

    void onFail(String errCode, String errMsg);
}
