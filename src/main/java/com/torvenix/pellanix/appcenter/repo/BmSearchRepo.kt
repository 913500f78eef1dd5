/*
 * Wraps seven search-related service calls, each in a cold Flow that emits one list and then
 * completes. No state is shared: on collection, every method gets the service from
 * ApiDomainRetrofit.getInstance(), calls the endpoint of the same name with the caller's map and
 * emits data() of the response. flowOn(Dispatchers.IO) moves that request onto the IO dispatcher,
 * whatever dispatcher the collector uses.
 */
package com.torvenix.pellanix.appcenter.repo

import com.torvenix.pellanix.appcenter.network.AppCenterService
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @Description:搜索页面数据源
 */
class BmSearchRepo {

    /**
     * Nothing is sent when this is called; the request runs once per collection, so collecting the
     * same flow twice calls the endpoint twice.
     */
    suspend fun fuzzySearch(map: Map<String, Any>): Flow<List<HomeSearchLabel>> {
        return flow {
            // An exception from the call or from data() reaches the collector, since nothing here
            // catches or retries.
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).fuzzySearch(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The map values are typed Any here and in getCommonList, while the methods below take
     * String-only maps.
     */
    suspend fun getAppSearchList(map: Map<String,Any>): Flow<List<AppInfoEntity>> {
        return flow {
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).getAppSearchList(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCommonList(map: Map<String,Any>): Flow<List<AppInfoEntity>> {
        return flow {
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).getCommonList(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Yields FuzzySearchInfo, unlike fuzzySearch above, which yields HomeSearchLabel.
     */
    suspend fun getFuzzySearchList(map: Map<String, String>): Flow<List<FuzzySearchInfo>> {
        return flow {
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).getFuzzySearchList(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getSearchAppList(map: Map<String, String>): Flow<List<AppListInfo>> {
        return flow {
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).getSearchAppList(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun hotWords(map: Map<String, String>): Flow<List<HotWordsInfo>> {
        return flow {
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).hotWords(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Shares the HotWordsInfo result type with hotWords but calls its own keyWord endpoint.
     */
    suspend fun keyWord(map: Map<String, String>): Flow<List<HotWordsInfo>> {
        return flow {
            emit(
                ApiDomainRetrofit.getInstance()
                    .getApiService(AppCenterService::class.java).keyWord(map).data()
            )
        }.flowOn(Dispatchers.IO)
    }
}
