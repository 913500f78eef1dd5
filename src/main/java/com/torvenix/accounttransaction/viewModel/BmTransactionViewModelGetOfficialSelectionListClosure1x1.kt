/*
 * Error handler for the official selection flow: it ignores the throwable and clears the view
 * model's official selection LiveData by posting null.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.FlowCollector

/** 官方精选 - 错误处理：置空 LiveData */
class BmTransactionViewModelGetOfficialSelectionListClosure1x1(
    private val model: BmTransactionViewModel
) : suspend (FlowCollector<List<AtHomeBean>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<AtHomeBean>?>, e: Throwable) {
        model.officialSelectionLiveData.postValue(null)
    }
}
