/*
 * Callable suspend lambda object: each invocation sends the stored string params to
 * HomeBaseRepo.apiService.getAdvList and returns its response.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse

class HomeBaseRepoGetInfiniteAdvListClosure2(val params: Map<String, String>) : suspend () -> ApiResponse<AdvListEntity>? {
    override suspend fun invoke() = HomeBaseRepo.apiService.getAdvList(params)
}
