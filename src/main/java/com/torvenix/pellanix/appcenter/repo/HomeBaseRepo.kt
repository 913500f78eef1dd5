/*
 * Provides the home screen's network calls as Kotlin Flows, built on two Retrofit-created HomeApi
 * services. Instance methods that take a page code go through layoutApiService on the layout
 * domain. The other instance methods use the shared apiService on the API domain. Most instance
 * methods pass their request to the inherited flowWrapper, while the layout and special-topic
 * methods delegate to HomeLayoutApiModule. The companion functions build their own flows and run
 * them on Dispatchers.IO.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.HomeApi
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.rivals.RivalsAppEntity
import com.torvenix.pellanix.appcenter.network.home.HomeLayoutApiModule
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.downframework.data.entity.ResetAppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

/**
 * des   : 首页接口仓库
 */
class HomeBaseRepo : BaseHttpFlowRepo() {

    /**
     * Created once per repo instance. The hot classify, new game and amway wall methods all send
     * the same request through it, differing only in pageCode.
     */
    internal val layoutApiService: HomeApi = BmLayoutDomainRetrofit.instance.getApiService(HomeApi::class.java)

    //根据页面编码获取首页布局数据
    suspend fun getHomeLayoutData(pageCode: String, params: Map<String, String>): Flow<DataHomeContentBean?> =
            HomeLayoutApiModule.getHomeTabPageData(pageCode, params)

    //无限广告列表
    suspend fun getInfiniteAdvList(params: Map<String, String>): Flow<AdvListEntity?> =
        flowWrapper(HomeBaseRepoGetInfiniteAdvListClosure2(params))

    //专题列表
    suspend fun getSpecialTopic(params: Map<String, String>): Flow<DataHomeContentBean?> =
            HomeLayoutApiModule.getHomeTabPageData("special-topic", params)

    //下载上报
    suspend fun getDownloadReport(params: Map<String, Any>): Flow<Any?> =
        flowWrapper(HomeBaseRepoGetDownloadReportClosure2(params))

    //竞品接口
    suspend fun getCompetitiveProductList(params: Map<String, String>) = flowWrapper { apiService.listCompetitiveProducts(params) }

    //热门分类
    suspend fun getHotClassifyList(pageCode: String?, params: Map<String, String>): Flow<DataHomeContentBean?> =
            flowWrapper { layoutApiService.getDataByPageCode(pageCode, params) }

    //新游开测
    suspend fun getNewGameStarting(pageCode: String?, params: Map<String, String>): Flow<DataHomeContentBean?> =
            flowWrapper { layoutApiService.getDataByPageCode(pageCode, params) }

    //其他应用数据列表
    suspend fun getAnotherAppDataList(params: Map<String, String>): Flow<List<AppInfoEntity>?> =
            flowWrapper { apiService.getAppDataList(params) }

    //竞品接口上报
    suspend fun competitiveProductReport(body: RequestBody)= flowWrapper { apiService.addCompetitiveProductInstall(body) }

    //玩家推荐墙
    suspend fun getAmwayWallList(pageCode: String?, params: Map<String, String>) : Flow<DataHomeContentBean?> =
            flowWrapper { layoutApiService.getDataByPageCode(pageCode, params) }

    /**
     * Shared by every instance, so the static functions below can call the API without creating a
     * repo.
     */
    companion object {
        /**
         * Companion properties initialize in declaration order, so this must stay above
         * apiService, which is built from it.
         */
        private val apiDomainRetrofit: ApiDomainRetrofit = ApiDomainRetrofit.getInstance()
        internal val apiService: HomeApi = apiDomainRetrofit.getApiService(HomeApi::class.java)

        /**
         * The returned flow is cold, so the request only runs when a collector starts. The
         * response is unwrapped with data(), and a null response emits null instead of failing.
         */
        suspend fun listResetUrlLinkAppInfo(params: Map<String, String>): Flow<List<ResetAppInfo>?> = flow {
            emit(apiService.listNewestAppPackages(params)?.data())
        }.flowOn(Dispatchers.IO)


        /**
         * This function is not suspend, and it emits the response as returned, with no data()
         * unwrapping.
         */
        fun listAppPackageInfo(params: Map<String, String>): Flow<HashMap<String, List<AppListInfo>>?> = flow {
            emit(apiService.listAppPackageInfo(params))
        }.flowOn(Dispatchers.IO)
    }
}
