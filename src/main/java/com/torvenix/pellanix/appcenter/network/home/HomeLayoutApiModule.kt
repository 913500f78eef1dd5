/*
 * Builds one layout-page service from the shared layout-domain client and turns each of its
 * requests into a cold flow. Nothing is sent until a caller collects the flow; the request then
 * runs on the IO dispatcher, and the flow emits the response's data, or null when the call gives
 * no response.
 */
package com.torvenix.pellanix.appcenter.network.home

import app.home.layout.api.LayoutPageApi
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @desc 首页布局接口api
 */
class HomeLayoutApiModule {

    companion object {

        private val layoutDomainRetrofit: BmLayoutDomainRetrofit = BmLayoutDomainRetrofit.instance

        private val homeApiService: LayoutPageApi =
            layoutDomainRetrofit.getApiService(LayoutPageApi::class.java)


        // 在IO线程执行请求，并发射响应中的数据
        private suspend fun <T> flowWrapper(block: suspend () -> ApiResponse<T>?) = flow {
            // Emits exactly once per collection; an exception thrown by the request is not caught
            // here and reaches the collector.
            emit(block()?.data())
        }.flowOn(Dispatchers.IO)


        suspend fun getHomeTabPageData(pageCode: String?, params: Map<String, String>): Flow<DataHomeContentBean?> {
            return flowWrapper { homeApiService.loadContent(pageCode, params) }
        }

        suspend fun getTabIndicatorList(pageCode: String?): Flow<BmIndicatorEntity?> {
            return flowWrapper { homeApiService.loadIndicator(pageCode) }
        }
    }
}
