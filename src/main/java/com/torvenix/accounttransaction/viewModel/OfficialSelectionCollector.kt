/*
 * Collects the official selection flow and posts each emitted list, null included, to the view
 * model's officialSelectionLiveData; emit simply delegates to postOfficialList.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.FlowCollector

/** 官方精选 - 实际收集器 */
class OfficialSelectionCollector(
    private val model: BmTransactionViewModel
) : FlowCollector<List<AtHomeBean>?> {

    override suspend fun emit(value: List<AtHomeBean>?) {
        postOfficialList(value)
    }

    suspend fun postOfficialList(value: List<AtHomeBean>?) {
        model.officialSelectionLiveData.postValue(value)
    }
}
