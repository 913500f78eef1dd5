/*
 * Declares two Retrofit calls: the top menu for a page code and a tag list selected by query
 * parameters. Both return the ApiResponse envelope.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.TagListEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AppCommonIndicatorApiService  {

    //获取顶部菜单
    @GET("api/layout/pages/{pageCode}")
    suspend  fun getTabIndicatorList(@Path("pageCode") pageCode: String): ApiResponse<BmIndicatorEntity>

    //获取标签列表
    @GET("api/app-new/v1/data/list-by-tag-id")
    suspend fun getTagsList(@QueryMap params: Map<String, String>): ApiResponse<List<TagListEntity>>


}
