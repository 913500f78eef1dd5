/*
 * Collects the update-report flow's result and writes one fixed info log under the "App.Report"
 * tag, without reading the response.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.util.Log
import com.torvenix.pellanix.basecommons.network.ApiResponse
import kotlinx.coroutines.flow.FlowCollector

internal object ReportSuccessLogger : FlowCollector<ApiResponse<String>?> {
	override suspend fun emit(value: ApiResponse<String>?) {
		logReportSuccess(value)
	}
	
	private suspend fun logReportSuccess(response: ApiResponse<String>?) {
		Log.i("App.Report","上报成功")
	}
}
