/*
 * Offers three lookups against AppCenterService through the ApiDomainRetrofit singleton. Each
 * lookup is a cold Flow that makes one request on Dispatchers.IO when collected and emits the
 * data() of its response. The parameter maps are passed to the service unchanged. There is no
 * caching or retry, so failures reach the collector.
 */
package com.torvenix.pellanix.usercenter.repo

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.appcenter.network.AppCenterService
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ThreeClassificationRepo {


    /**
     * The suspend modifier is not needed to build the Flow, and the request waits for collection.
     */
    suspend fun getClassifyByParentId(map: Map<String, Any?>) : Flow<List<BmIndicatorChildEntity>> = flow{
        emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .getClassifyByParentId(map)
                .data()
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Does the same call as PlayOnlineRepo.getCommonList, through the same Retrofit singleton.
     */
    suspend fun getCommonList(map: Map<String, Any?>) : Flow<List<AppInfoEntity>> = flow{
        emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .getCommonList(map)
                .data()
        )
    }.flowOn(Dispatchers.IO)

    suspend fun getTabByCode(map: Map<String, Any?>) : Flow<List<TagListEntity>> = flow{
        emit(
            ApiDomainRetrofit.getInstance()
                .getApiService(AppCenterService::class.java)
                .getTabByCode(map)
                .data()
        )
    }.flowOn(Dispatchers.IO)
}
