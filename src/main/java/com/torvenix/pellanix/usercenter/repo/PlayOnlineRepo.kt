/*
 * Wraps three content requests as Flows. getCommonList and categoryList each build an
 * AppCenterService from a different Retrofit singleton, make one call inside a flow builder, emit
 * its data(), and run upstream on Dispatchers.IO. getHomeContent hands back HomeLayoutApiModule's
 * Flow unchanged.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.network.AppCenterService
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlayOnlineRepo {

    /**
     * Nothing is sent until the Flow is collected, and each collection sends a new request. The
     * collector receives one list or the exception the call throws.
     */
    suspend fun getCommonList(map: Map<String, Any?>): Flow<List<AppInfoEntity>> = flow {
        emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .getCommonList(map)
                .data()
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Same pattern as getCommonList, but it goes through BmLayoutDomainRetrofit instead of
     * ApiDomainRetrofit and takes only a pageCode.
     */
    suspend fun categoryList(pageCode: String): Flow<BmIndicatorEntity> = flow {
        emit(
            BmLayoutDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .categoryList(pageCode)
                .data()
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Adds no flowOn of its own, so dispatching is whatever HomeLayoutApiModule's Flow does.
     */
    suspend fun getHomeContent(
        pageCode: String,
        map: Map<String, String>
    ): Flow<DataHomeContentBean> = HomeLayoutApiModule.getHomeContent(pageCode, map)

}
