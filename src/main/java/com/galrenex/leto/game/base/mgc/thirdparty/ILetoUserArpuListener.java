/*
 * Two-way callback: onSucces delivers a GetUserArpuResultBean, while onFail delivers a string
 * error code and message.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GetUserArpuResultBean;

@Keep
public interface ILetoUserArpuListener {
    void onSucces(GetUserArpuResultBean resultBean);

    void onFail(String errCode, String errMsg);
}
