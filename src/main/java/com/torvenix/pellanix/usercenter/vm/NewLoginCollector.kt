/*
 * Collects login results and posts each one, null included, to a LiveData. The secondary
 * constructor targets the view model's own login LiveData.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

class NewLoginCollector(private val liveData: MutableLiveData<BmUserInfo>) : FlowCollector<BmUserInfo?> {

    /** Posts to the login view model's own login result. */
    constructor(viewModel: LoginVM) : this(viewModel.loginLiveData())

    /**
     * postValue lets emissions from background coroutines reach main-thread observers.
     */
    private suspend fun postUserInfo(data: BmUserInfo?) {
        liveData.postValue(data)
    }

    override suspend fun emit(value: BmUserInfo?) {
        postUserInfo(value)
    }
}
