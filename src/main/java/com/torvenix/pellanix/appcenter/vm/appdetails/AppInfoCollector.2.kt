package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class AppInfoCollector(private val vm: CommentDetailsVM) : FlowCollector<AppInfoEntity?> {
    override suspend fun emit(value: AppInfoEntity?) {
        // A null entity is posted too, so observers see the cleared state.
        vm.appInfo.postValue(value)

    }

}
