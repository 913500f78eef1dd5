package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import kotlinx.coroutines.flow.FlowCollector

class NewLoginCollector(private val viewModel: LoginVM) : FlowCollector<BmUserInfo?> {
    override suspend fun emit(value: BmUserInfo?) {
        // A null user is posted unchanged; observers must handle it.
        viewModel.loginLiveData().postValue(value)
    }
}
