/*
 * Declares the Retrofit endpoints this module calls, as GET queries or form-encoded POSTs on
 * relative paths. Every method is a suspend function, so Retrofit runs the request and returns the
 * parsed body. Because each return type is a body type, a non-2xx status is thrown as
 * HttpException and a network failure as IOException. All paths are relative, so they resolve
 * against the base URL of whatever Retrofit instance creates this interface. Every call but one
 * returns the shared ApiResponse wrapper; listAppPackageInfo returns a raw ResponseBody, which the
 * caller has to read and close itself.
 */
package com.torvenix.pellanix.sandbox.network

import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.pellanix.sandbox.bean.AccelerateOrCloudEntity
import com.torvenix.pellanix.sandbox.bean.AdvContentData
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.bean.ModGameRecommendEntity
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import kotlin.jvm.JvmSuppressWildcards
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

@JvmSuppressWildcards
interface SandboxApiService {

    /**
     * 插屏广告开关
     */
    @GET("api/layout/pages/modPeacock")
    suspend fun advOpen(): ApiResponse<AdvContentData>

    /**
     * 插屏广告点击/曝光上报
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/ad/report")
    suspend fun advReport(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 查询应用信息
     */
    @GET("api/app-new/v1/app/getById")
    suspend fun appDetailsNoPeriphery(@QueryMap params: Map<String, String>): ApiResponse<AppInfoEntity>

    /**
     * 应用期望
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/app-wish/wish")
    suspend fun appWish(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 存档审核
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit")
    suspend fun archiveAudit(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * 存档详情
     */
    @GET("api/app-surround/v1/cloud-archive-share/detail")
    suspend fun archiveDetails(@QueryMap params: Map<String, String>): ApiResponse<ArchiveDetailsEntity>

    /**
     * 审核开关
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/audit-switch")
    suspend fun auditSwitch(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 判断是否有存档
     */
    @GET("api/app-surround/v1/cloud-archive-share/check-archive")
    suspend fun checkArchive(@QueryMap params: Map<String, String>): ApiResponse<AccelerateOrCloudEntity>

    /**
     * 检查更新
     */
    @GET("api/platform/v1/version/check-for-updates")
    suspend fun checkForUpdates(@QueryMap params: Map<String, Any?>): ApiResponse<ModUpdateVersion>

    /**
     * 反馈问题到服务端
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/wish")
    suspend fun cloudFeedBack(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 云包文件下载记录
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/download")
    suspend fun cloudFileDownReport(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * 云包文件删除
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/remove-user-archive")
    suspend fun deleteCloudFile(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 编辑存档名称
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/edit-archive-name")
    suspend fun editArchiveName(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 悬浮球上报
     */
    @FormUrlEncoded
    @POST("api/platform/v1/float-ball/report-log")
    suspend fun floatBallReport(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * 获取存档审核应用列表
     */
    @GET("api/app-surround/v1/cloud-archive-share/list-archive-app")
    suspend fun getArchiveAuditList(@QueryMap params: Map<String, String>): ApiResponse<MutableList<ArchiveAuditBean>>

    /**
     * 获取云包列表
     */
    @GET("api/app-surround/v1/cloud-archive-share/list-share-archive")
    suspend fun getCloudFileList(@QueryMap params: Map<String, String>): ApiResponse<CloudFileBean>

    /**
     * 获取游戏云包信息
     */
    @GET("api/app-surround/v1/cloud-archive/info")
    suspend fun getCloudInfo(@QueryMap params: Map<String, String>): ApiResponse<CloudEntity>

    /**
     * 游戏推荐列表
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getCommonList(@QueryMap params: Map<String, String>): ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 获取存档待审核数量
     */
    @GET("api/app-surround/v1/cloud-archive-share/count-unAudit-archive")
    suspend fun getCountUnAuditArchive(@QueryMap params: Map<String, String>): ApiResponse<Int>

    /**
     * pageCode fills the {pageCode} segment and is URL-encoded, so a slash inside it becomes %2F
     * instead of a new path level, and Retrofit throws if it is null. advOpen uses the same
     * api/layout/pages/ prefix with modPeacock, and getHomeBannerAndModData uses it with noRoot.
     * So getDataByPageCode("noRoot", params) requests the same URL as
     * getHomeBannerAndModData(params) and parses the same ModGameRecommendEntity.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getDataByPageCode(@Path("pageCode") pageCode: String?, @QueryMap params: Map<String, String>): ApiResponse<ModGameRecommendEntity>

    /**
     * 下载上报
     */
    @FormUrlEncoded
    @POST("api/app/download/report")
    suspend fun getDownloadReport(@FieldMap params: Map<String, String>): ApiResponse<DownloadReportEntity>

    /**
     * 模糊查询列表
     */
    @GET("api/search/v1/app/fuzzySearch")
    suspend fun getFuzzySearchList(@QueryMap params: Map<String, String>): ApiResponse<MutableList<FuzzySearchInfo>>



    /**
     * Fixed page code under the layout pages path. Each map entry is added as a query pair, so a
     * map holding k=v requests api/layout/pages/noRoot?k=v relative to the base URL, and an empty
     * map sends the bare path. Entry order in the query follows the map's iteration order.
     */
    @GET("api/layout/pages/noRoot")
    suspend fun getHomeBannerAndModData(@QueryMap params: Map<String, String>): ApiResponse<ModGameRecommendEntity>

    /**
     * 获取存档审核文件列表
     */
    @GET("api/app-surround/v1/cloud-archive-share/list-app-detail")
    suspend fun getListAppDetail(@QueryMap params: Map<String, String>): ApiResponse<ArchiveAuditFileBean>

    /**
     * 获取已发布的存档列表
     */
    @GET("api/app-surround/v1/cloud-archive-share/list-my-share")
    suspend fun getListMyShare(@QueryMap params: Map<String, String>): ApiResponse<FilePublishedBean>

    /**
     * 获取可提速游戏列表
     */
    @GET("api/platform/v1/mod-speed-game-recommend/list")
    suspend fun getModSpeedList(@QueryMap params: Map<String, Any?>): ApiResponse<MutableList<ModCanSpeedBean>>

    /**
     * 获取分享信息
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap params: Map<String, String>): ApiResponse<BmShareInfoBean>

    /**
     * Unlike the map-based calls, this takes two named query parameters. userId and systemModule
     * are appended in that order and each is URL-encoded. Both are non-null String, so neither is
     * ever dropped from the query. The result is parsed into GVUploadInfo inside ApiResponse.
     */
    @GET("api/public/v1/aliyun/oss/get-upload-info")
    suspend fun getUploadInfo(@Query("userId") userId: String, @Query("systemModule") module: String): ApiResponse<GVUploadInfo>

    /**
     * 插件使用上报
     */
    @GET("api/temporary/v1/mod-plugins-usage/report")
    suspend fun ggOrByReport(@QueryMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * Plain GET with a query map, whose result is parsed as a list of AppInfoEntity, the same
     * element type as getCommonList. modifyContact below starts with v1/api/ rather than api/, so
     * it resolves to a different path root under the same base URL, even though its other
     * behaviour matches the other form POSTs.
     */
    @GET("api/app-surround/v1/app/google-framework-url")
    suspend fun googleFrameworkUrl(@QueryMap params: Map<String, String>): ApiResponse<MutableList<AppInfoEntity>>

    /**
     * 根据包名获取应用信息
     */
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    suspend fun listAppPackageInfo(@FieldMap params: Map<String, String>): ResponseBody

    /**
     * 获取存档信息
     */
    @GET("api/app-surround/v1/cloud-archive-share/list-archive")
    suspend fun listArchive(@QueryMap params: Map<String, String>): ApiResponse<MutableList<PlayerArchiveEntity>>

    /**
     * mod启用上报
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/mod-enablement-report/add")
    suspend fun modInfoReport(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * 获取mod信息
     */
    @GET("api/app-surround/v1/app/mod-info")
    suspend fun modStartInfo(@QueryMap params: Map<String, String>): ApiResponse<ModStartEntity>

    /**
     * 修改用户联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap params: Map<String, Any?>): ApiResponse<String>

    /**
     * 查询用户云存档信息
     */
    @GET("api/app-surround/v1/cloud-archive/user-archive-info")
    suspend fun queryDowloadCloudInfo(@QueryMap params: Map<String, String>): ApiResponse<UserCloudArchiveBean>


    /**
     * 举报原因列表
     */
    @GET("api/platform/v1/common/reason/list")
    suspend fun reaSonList(@QueryMap params: Map<String, String>): ApiResponse<MutableList<ReportReasonEntity>>

    /**
     * 上报使用日志
     */
    @FormUrlEncoded
    @POST("api/platform/v4/mod/report-usage-log")
    suspend fun reportUsageLog(@FieldMap params: Map<String, Any?>): ApiResponse<Any>

    /**
     * 获取提速文件
     */
    @GET("api/app-new/v2/app-speed-file/get-by-app-id")
    suspend fun requestSpeedFile(@QueryMap params: Map<String, String>): ApiResponse<ModSpeedFilesBean>


    /**
     * 保存已使用存档
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/save-archive-using")
    suspend fun saveArchiveUsing(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 发布存档
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive-share/share")
    suspend fun shareCloudFile(@FieldMap params: Map<String, String>): ApiResponse<String>

    /**
     * 存档分类
     */
    @GET("api/app-surround/v1/tag/list-all")
    suspend fun tagListAll(@QueryMap params: Map<String, String>): ApiResponse<MutableList<ArchiveBean>>

    /**
     * 保存用户云存档
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/cloud-archive/save-user-archive")
    suspend fun updateCloudInfo(@FieldMap params: Map<String, String>): ApiResponse<String>



    /**
     * 用户举报
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap params: Map<String, String>): ApiResponse<String>
}
