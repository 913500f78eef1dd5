/*
 * Callable suspend lambda object: invoking it requests the download report from
 * HomeBaseRepo.apiService with params.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse

class HomeBaseRepoGetDownloadReportClosure2(val params: Map<String, Any>) : suspend () -> ApiResponse<Any>? {
    override suspend fun invoke() = HomeBaseRepo.apiService.getDownloadReport(params)
}
