package com.torvenix.pellanix.webmodule.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import app.webmodule.api.ActivityApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebViewRepo: BaseHttpFlowRepo() {

    private val bmUserDomainRetrofit = BmUserDomanRetrofit.getInstance()

    /**
     * Same ActivityApi interface bound to the user-domain Retrofit. Only bindWechat and
     * getThirdPartyConfig calls go through this instance.
     */
    private val userApiService = bmUserDomainRetrofit.getApiService(ActivityApi::class.java)

    // 业务域的请求
    private val apiDomainRetrofit = ApiDomainRetrofit.getInstance()

    /**
     * Business-domain instance of ActivityApi, used by the activity, share, H5 and content calls.
     */
    private val domainApiService = apiDomainRetrofit.getApiService(ActivityApi::class.java)

    /**
     * The flow is cold, so each collect sends the request again. flowOn(Dispatchers.IO) runs the
     * call off the collector's thread. Whatever data() throws reaches the collector.
     */
    suspend fun userAuthentication(map:Map<String,String>) = flow { emit(userApiService.bindWechat(map).data()) }.flowOn(Dispatchers.IO)

    //获取活动信息
    suspend fun getActivity(map: Map<String, Any>): Flow<ActivityContentInfo> = flow { emit(domainApiService.getActivityById(map).data()) }.flowOn(Dispatchers.IO)

    suspend fun shareReport(map: Map<String, String>): Flow<String> = flow { emit(domainApiService.reportShareEvent(map).data()) }.flowOn(Dispatchers.IO)

    suspend fun getH5Url(map: HashMap<String, String>): Flow<H5UrlInfo> = flow { emit(domainApiService.getH5GameUrl(map).data()) }.flowOn(Dispatchers.IO)

    suspend fun getContent(activityCode: String): Flow<ActivityShareInfo> = flow { emit(domainApiService.getActivityContent(activityCode).data()) }.flowOn(Dispatchers.IO)

    /**
     * The type goes as its own argument, separate from the map parameters.
     */
    suspend fun configuration(type: String, map: Map<String, String>): Flow<ConfigurationInformationInfo> = flow { emit(userApiService.getThirdPartyConfig(type, map).data()) }.flowOn(Dispatchers.IO)
}
