/*
 * Declares Retrofit endpoints for the app center: zero-yuan gift bags and voucher claims, app and
 * keyword search, hot words, VIP privileges, layout tabs and app lists. Each method is a suspend
 * call. Its map argument becomes query parameters, or form fields for the one POST. The configured
 * converter parses the reply into the declared type. Paths have no leading slash, so they resolve
 * under the base URL's path.
 */
package com.torvenix.pellanix.appcenter.network

import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.GVDataObject
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.HotWordsInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Applies to the whole interface. Kotlin then emits plain types such as Map<String, Object>
 * instead of wildcards in the Java signatures, because Retrofit rejects wildcard parameter types.
 */
@JvmSuppressWildcards
interface AppCenterService {

    /**
     * 零元购 三楼的接口
     */
    @GET("api/app-surround/v1/gift-bag/get-by-order")
    suspend fun oneYuanGiftBag(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<OneYuanGiftBagEntity>

    /**
     * 零元购 获取礼包tab信息
     */
    @GET("api/app-new/v1/app-data/get-tab-status")
    suspend fun getZeroYuanTabStatus(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<ZeroYuanTabStatus>

    /**
     * 零元购 礼包领取
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    suspend fun receiveVouchers(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<*>

    /**
     * @desc 查询key值
     */
    @GET("api/search/v1/app/fuzzySearch")
    suspend fun getFuzzySearchList(@QueryMap params: Map<String, String>): ApiResponse<List<FuzzySearchInfo>>

    /**
     * @desc 查询结果
     */
    @GET("api/app/v1/app/search")
    suspend fun getSearchAppList(@QueryMap params: Map<String, String>): ApiResponse<List<AppListInfo>>

    /**
     * @desc 文字联想 新的接口
     */
    @GET("api/app-new/v1/search-hot-word/text-word")
    suspend fun keyWord(@QueryMap params: Map<String, String>): ApiResponse<List<HotWordsInfo>>

    /**
     * @desc 热点词汇
     */
    @GET("api/app-new/v1/search-hot-word/page-words")
    suspend fun hotWords(@QueryMap params: Map<String, String>): ApiResponse<List<HotWordsInfo>>

    /**
     * @desc 检查是否考过试
     */
    @GET("video/is_exam")
    suspend fun isExam(@QueryMap params: Map<String, Any>): GVDataObject<Any>

    /**
     * This path starts with taurus/ rather than api/, so it resolves to a different location under
     * the same base URL.
     */
    @GET("taurus/api/vip/allPrivilege")
    suspend fun allPrivilege(@QueryMap params: Map<String, String>): ApiResponse<VipPricilegeBean>

    @GET("api/layout/v1/data-multi-tab/get-by-code")
    suspend fun getTabByCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<TagListEntity>>

    @GET("api/layout/v1/data-multi-tab/get-by-parentId")
    suspend fun getClassifyByParentId(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<BmIndicatorChildEntity>>

    /**
     * Shares its endpoint with getAppInfoEntityList in HomeBaseApiService, which sends only String
     * values.
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getCommonList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): ApiResponse<List<AppInfoEntity>>

    /**
     * The values are typed as nullable, but Retrofit throws on a null query-map value. Callers
     * must drop null entries first, and the same holds for getAppSearchList.
     */
    @GET("api/app-new/v1/tag/fuzzySearch")
    suspend fun fuzzySearch(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<List<HomeSearchLabel>>

    /**
     * Retrofit URL-encodes pageCode into the path. The same page endpoint is read as other types
     * elsewhere, so only the declared return type decides how the reply is parsed.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun categoryList(@Path("pageCode") pageCode: String): ApiResponse<BmIndicatorEntity>



    @GET("api/app-new/v1/app/searchByKeyword")
    suspend fun getAppSearchList(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<List<AppInfoEntity>>
}
