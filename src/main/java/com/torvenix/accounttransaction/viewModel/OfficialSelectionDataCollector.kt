/*
 * Collects a flow of official selection lists into the LiveData given at construction; emit
 * delegates to postOfficialListData, which posts each list unchanged, null included.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import kotlinx.coroutines.flow.FlowCollector

/** 官方精选数据 - 实际收集器 */
class OfficialSelectionDataCollector(
    private val livedata: MutableLiveData<List<AtHomeBean>>
) : FlowCollector<List<AtHomeBean>?> {

    override suspend fun emit(value: List<AtHomeBean>?) {
        postOfficialListData(value)
    }

    suspend fun postOfficialListData(value: List<AtHomeBean>?) {
        livedata.postValue(value)
    }
}
