/*
 * Exposes the web module's HTTP requests as cold Flows that each emit the data() of a single
 * WebViewApiService response. Two Retrofit-backed instances of that one interface split the calls
 * between the user domain and the business domain. Nothing runs until a flow is collected;
 * flowOn(Dispatchers.IO) then moves the request and data() off the collector's dispatcher, so
 * callers can collect on the main thread. Each collection issues a fresh request, and no results
 * are cached.
 */
package com.torvenix.pellanix.webmodule.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import com.torvenix.pellanix.webmodule.network.WebViewApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebViewRepo: BaseHttpFlowRepo() {

    /**
     * getApiService below runs once for each WebViewRepo, at construction, since property
     * initializers run in declaration order.
     */
    private val bmUserDomainRetrofit = BmUserDomanRetrofit.getInstance()

    /**
     * Same WebViewApiService interface bound to the user-domain Retrofit. Only userAuthentication and
     * configuration calls go through this instance.
     */
    private val userApiService = bmUserDomainRetrofit.getApiService(WebViewApiService::class.java)

    // 业务域的请求
    private val apiDomainRetrofit = ApiDomainRetrofit.getInstance()

    /**
     * Business-domain instance of WebViewApiService, used by the activity, share, H5 and content calls.
     */
    private val domainApiService = apiDomainRetrofit.getApiService(WebViewApiService::class.java)

    /**
     * No catch is applied, so a failed request or data() exception reaches the collector of this
     * flow.
     */
    suspend fun userAuthentication(map:Map<String,String>) = flow { emit(userApiService.userAuthentication(map).data()) }.flowOn(Dispatchers.IO)

    //获取活动信息
    suspend fun getActivity(map: Map<String, Any>): Flow<ActivityContentInfo?> = flow { emit(domainApiService.getActivity(map).data()) }.flowOn(Dispatchers.IO)

    suspend fun shareReport(map: Map<String, String>): Flow<String?> = flow { emit(domainApiService.shareReport(map).data()) }.flowOn(Dispatchers.IO)

    suspend fun getH5Url(map: HashMap<String, String>): Flow<H5UrlInfo?> = flow { emit(domainApiService.getH5Url(map).data()) }.flowOn(Dispatchers.IO)

    suspend fun getContent(activityCode: String): Flow<ActivityShareInfo?> = flow { emit(domainApiService.getContent(activityCode).data()) }.flowOn(Dispatchers.IO)

    suspend fun configuration(type: String, map: Map<String, String>): Flow<ConfigurationInformationInfo?> = flow { emit(userApiService.configuration(type, map).data()) }.flowOn(Dispatchers.IO)
}
