/*
 * Exposes three app-center requests as flows: two pass the call to HomeLayoutApiModule and return
 * its flow unchanged, while getCommonList builds its own flow over the AppCenterApi2 service. The
 * class holds no state, so calls may come in any order.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi2
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PlayOnlineRepo {


    suspend fun getHomeContent(pageCode: String, params: Map<String, String>): Flow<DataHomeContentBean?> {
        return HomeLayoutApiModule.getHomeTabPageData(pageCode, params)
    }

    /**
     * The category page's tabs: the layout page of pageCode, as HomeLayoutApiModule's indicator
     * call answers it.
     */
    suspend fun categoryList(pageCode: String): Flow<BmIndicatorEntity?> {
        return HomeLayoutApiModule.getTabIndicatorList(pageCode)
    }

    /**
     * Looks up the service on every call; the flow is cold, so the request runs only when
     * collected, runs on Dispatchers.IO through flowOn, and emits null if the call returns null.
     */
    suspend fun getCommonList(map: Map<String, Any>): Flow<List<AppInfoEntity>?> {
        return flow {
            emit(
                ApiDomainRetrofit
                    .getInstance()
                    .getApiService(AppCenterApi2::class.java)
                    .getCommonList(map)
                    ?.data()
            )
        }.flowOn(Dispatchers.IO)
    }

}
