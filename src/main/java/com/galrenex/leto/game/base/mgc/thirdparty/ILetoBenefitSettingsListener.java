/*
 * Two-way callback: onSucces delivers a GetBenefitsSettingResultBean, while onFail delivers an
 * error code and message as strings.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.bean.GetBenefitsSettingResultBean;

@Keep
public interface ILetoBenefitSettingsListener {
    void onSucces(GetBenefitsSettingResultBean resultBean);

    void onFail(String errCode, String errMsg);
}
