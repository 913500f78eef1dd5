package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of an app's details: with a GameInfoEntity it copies the response into that shared
 * entity, mutating it in place; with a CommentDetailsVM it posts the app to the view model.
 */
internal class AppInfoCollector private constructor(
    private val entity: GameInfoEntity?,
    private val vm: CommentDetailsVM?
) : FlowCollector<Any?> {

    constructor(entity: GameInfoEntity) : this(entity, null)

    constructor(vm: CommentDetailsVM) : this(null, vm)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (entity != null) {
            applyAppInfo(value as ApiResponse<AppInfoEntity>)
        } else {
            // A null entity is posted too, so observers see the cleared state.
            vm?.appInfo?.postValue(value as AppInfoEntity?)
        }
    }

    suspend fun applyAppInfo(response: ApiResponse<AppInfoEntity>) {
        entity?.appInfo = response.data()
        // Status is stored as a string, so a status of 200 becomes "200".
        entity?.status = response.status.toString()
    }
}
