/*
 * Forwards each check-user flow value, null included, to the view model's check-user LiveData via
 * postValue.
 */
package com.torvenix.pellanix.usercenter.vm

import kotlinx.coroutines.flow.FlowCollector

class CheckUserCollector(private val viewModel: LoginVM) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        viewModel.checkUserLiveData().postValue(value)
    }
}
