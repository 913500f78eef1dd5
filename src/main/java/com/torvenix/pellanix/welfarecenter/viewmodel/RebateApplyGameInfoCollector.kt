/*
 * Applies a loaded game-info result to the rebate submit view model: it stops the loading
 * indicator, copies the rebate entries and days into the model, and shows or hides the role fields
 * by role mode. It then seeds the form from the first rebate entry.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import android.view.View
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyGameInfosBean
import kotlinx.coroutines.flow.FlowCollector

class RebateApplyGameInfoCollector(private val model: RebateApplySubmitViewModel) : FlowCollector<RebateApplyGameInfosBean?> {

    override suspend fun emit(value: RebateApplyGameInfosBean?) {
        loadGameInfo(value)
    }

    private suspend fun loadGameInfo(bean: RebateApplyGameInfosBean?) {
        // Uses setValue, so emit must run on the main thread; the indicator is cleared even when
        // the result is null.
        model.loadingLiveData.value = false
        bean?.let {
            model.rebateInfos = bean.rebateInfos
            model.rebateDays = bean.rebateDays

            // A missing detail or flag gives mode 0, which hides both role fields.
            model.mode = bean.appDetail?.needRoleId ?: 0

            if (0 == model.mode) {
                model.observable.setRoleNameVisibility(View.GONE)
                model.observable.setRoleIdVisibility(View.GONE)
            } else {
                model.observable.setRoleNameVisibility(View.VISIBLE)
                model.observable.setRoleIdVisibility(View.VISIBLE)
            }
            model.isQqRequired = bean.isContactRequired
            model.selectChildUser(model.rebateInfos,0)
            model.fillRebateAmount(model.rebateInfos, 0, 0)
            model.loadRebateDays(model.rebateInfos, 0)
            model.showRebateDate(model.rebateInfos, 0,0)

        }

    }

}
