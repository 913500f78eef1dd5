/*
 * Declares home layout calls that share one page endpoint: one gets the top menu, the other gets
 * page content with extra query parameters. pageCode is nullable here, yet Retrofit rejects a null
 * path value, so callers must supply one.
 */
package com.torvenix.pellanix.appcenter.network.home

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface HomeLayoutApiService {

    //获取顶部菜单
    @GET("api/layout/pages/{pageCode}")
    suspend  fun getTabIndicatorList(@Path("pageCode") pageCode: String?): ApiResponse<BmIndicatorEntity>

    //获取主页数据
    @GET("api/layout/pages/{pageCode}")
    suspend fun getHomeTabPageData(
        @Path("pageCode") pageCode: String?, @QueryMap params: Map<String, @JvmSuppressWildcards String?>
    ): ApiResponse<DataHomeContentBean>

}
