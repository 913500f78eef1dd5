/*
 * Collects the version update report flow's string responses; emit hands each one to
 * handleResponse, which writes one fixed info log line.
 */
package com.torvenix.pellanix.webmodule.vm

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

import com.torvenix.pellanix.basecommons.network.ApiResponse

/**
 * 版本更新上报接口结果Collector
 */
object VersionReportCollector : FlowCollector<ApiResponse<String>> {
    override suspend fun emit(value: ApiResponse<String>) {
        handleResponse(value)
    }

    suspend fun handleResponse(response: ApiResponse<String>) {
        Log.i("Jordan.Pike", "上报成功")
    }
}
