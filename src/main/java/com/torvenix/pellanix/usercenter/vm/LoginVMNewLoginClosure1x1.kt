/*
 * Error handler for the login flow. An ApiException is posted to the view model's login-error
 * LiveData, and any other Throwable is dropped without posting anything.
 */
package com.torvenix.pellanix.usercenter.vm

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

// Catch handler of the login flow: only API errors are forwarded.
class LoginVMNewLoginClosure1x1(
    private val viewModel: LoginVM,
) : suspend (FlowCollector<BmUserInfo?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BmUserInfo?>, e: Throwable) {
        // Only this branch posts. The cast requires loginErrorLiveData to return a
        // MutableLiveData.
        if (e is ApiException) {
            (viewModel.loginErrorLiveData() as MutableLiveData<ApiException>).postValue(e)
        }
    }
}
