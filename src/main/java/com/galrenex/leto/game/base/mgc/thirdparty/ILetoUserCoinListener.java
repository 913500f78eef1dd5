/*
 * Two-way callback: onSucces delivers a GetUserCoinResultBean, while onFail delivers a string
 * error code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GetUserCoinResultBean;

@Keep
public interface ILetoUserCoinListener {
    void onSucces(GetUserCoinResultBean resultBean);

    void onFail(String errCode, String errMsg);
}
