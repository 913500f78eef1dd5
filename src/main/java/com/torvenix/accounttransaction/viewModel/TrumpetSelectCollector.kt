/*
 * Acts on each list a flow emits, but only when it holds exactly one entry; null, empty or longer
 * lists are ignored.
 */
package com.torvenix.accounttransaction.viewModel

import app.util.ToastUtils
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.pellanix.accounttransaction.R
import kotlinx.coroutines.flow.FlowCollector

class TrumpetSelectCollector(private val model: TrumpetRecoveryViewModel) :
    FlowCollector<List<TrumpetEntity?>?> {
    override suspend fun emit(value: List<TrumpetEntity?>?) {
        handleTrumpetList(value)
    }

    suspend fun handleTrumpetList(list: List<TrumpetEntity?>?) {
        if (list?.size == 1) {
            // Availableness 1 posts the name, selects the child user (0 when null) and refreshes;
            // any other value, or a null entry, shows the frozen-hint toast instead.
            if (list[0]?.availableness == 1) {
                model.trumpetName.postValue(list[0]?.name)
                model.selectChildUser(list[0]?.childUserId ?: 0)
                model.refresh()
            } else {
                ToastUtils.showToast(model.context, model.context.getString(R.string.trumpt_frozen_hint))
            }
        }
    }
}
