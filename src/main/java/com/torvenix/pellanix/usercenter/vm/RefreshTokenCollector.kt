/*
 * Collects refreshed tokens and posts each one, null included, to the view model's token LiveData.
 */
package com.torvenix.pellanix.usercenter.vm

import com.pellanix.greendaolib.bean.BmUserToken
import kotlinx.coroutines.flow.FlowCollector

class RefreshTokenCollector(private val vm: LoginServiceVM)
    : FlowCollector<BmUserToken?> {
    override suspend fun emit(value: BmUserToken?) {
        postToken(value)
    }

    suspend fun postToken(token: BmUserToken?) {
        // postValue lets this run from a background coroutine without switching to the main
        // thread.
        vm.token.postValue(token)
    }
}
