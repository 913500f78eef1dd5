/*
 * Fills the rebate submit form from a recorded application. It clears loading, sets the game and
 * child-user names, and sets role-field visibility by mode. It then copies the stored
 * application's fields into the observable. Empty values are skipped, so whatever the observable
 * already holds for them stays.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.text.TextUtils
import android.view.View
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.welfarecenter.bean.RebateRecordGameInfosBean
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal
import java.math.RoundingMode

class RebateRecordGameInfoCollector(private val model: RebateApplySubmitViewModel) : FlowCollector<RebateRecordGameInfosBean?> {

    override suspend fun emit(value: RebateRecordGameInfosBean?) {
        loadRecordGameInfo(value)
    }

    private suspend fun loadRecordGameInfo(bean: RebateRecordGameInfosBean?) {
        model.loadingLiveData.postValue(false)
        bean?.let {
            model.observable.apply {
                // Set to -1 when the app or its id is missing.
                model.applicationIndex = bean.app?.id ?: -1
                setGameName(bean.app?.name)
                setChildUserNickname(bean.childUserInfo?.nickname)
            }

            // Mode 0, which is also the default when the detail is missing, hides role name and
            // id; any other value shows them.
            model.mode = bean.appDetail?.needRoleId ?: 0


            if (0 == model.mode) {
                model.observable.setRoleNameVisibility(View.GONE)
                model.observable.setRoleIdVisibility(View.GONE)
            } else {
                model.observable.setRoleNameVisibility(View.VISIBLE)
                model.observable.setRoleIdVisibility(View.VISIBLE)
            }

            // Without a stored application, only the header fields and visibility are set.
            bean.rebateApplication?.let { rebateApp ->
                model.isQqRequired = rebateApp.isContactRequired

                model.observable.let { observable ->
                    if (TextUtils.isEmpty(rebateApp.rebateDate).not()) observable.setRebateDate(rebateApp.rebateDate)
                    // The amount is in hundredths; it is divided by 100 to two decimals with
                    // half-up rounding, so 12345 becomes "123.45" and 5 becomes "0.05";
                    // toPlainString avoids exponent form.
                    observable.setRebateAmount(
                        BigDecimal.valueOf(rebateApp.rebateAmount).divide(BigDecimal(100), 2, RoundingMode.HALF_UP).toPlainString()
                    )
                    if (TextUtils.isEmpty(rebateApp.gameRoleName).not()) observable.setGameRoleName(rebateApp.gameRoleName)
                    if (TextUtils.isEmpty(rebateApp.gameRoleId).not()) observable.setGameRoleId(rebateApp.gameRoleId)
                    if (TextUtils.isEmpty(rebateApp.gameServiceName).not()) observable.setGameServiceName(rebateApp.gameServiceName)
                    // The cached user contact takes precedence; the application's own contact is
                    // used only when the cached one is empty.
                    if (TextUtils.isEmpty(SystemUserCache.getSystemUserCache()?.contactInformation).not()) {
                        observable.setContact(SystemUserCache.getSystemUserCache()?.contactInformation)
                    } else {
                        if (TextUtils.isEmpty(rebateApp.contact).not()) observable.setContact(rebateApp.contact)
                    }

                    if (TextUtils.isEmpty(rebateApp.propReward).not()) observable.setPropReward(rebateApp.propReward)
                }
            }
        }
    }
}
