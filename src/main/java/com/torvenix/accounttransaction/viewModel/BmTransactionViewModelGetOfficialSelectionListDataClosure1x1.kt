/*
 * Error handler for a flow of official selection lists: it passes the throwable to the view
 * model's handlerError, then posts null to the LiveData supplied at construction.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.FlowCollector

/** 官方精选数据 - 错误处理：处理异常并置空 LiveData */
class BmTransactionViewModelGetOfficialSelectionListDataClosure1x1(
    private val model: BmTransactionViewModel,
    private val livedata: MutableLiveData<List<AtHomeBean>>
) : suspend (FlowCollector<List<AtHomeBean>?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<AtHomeBean>?>, e: Throwable) {
        model.handlerError(e)
        livedata.postValue(null)
    }
}
