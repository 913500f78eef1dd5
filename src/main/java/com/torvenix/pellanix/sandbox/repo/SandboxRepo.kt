/*
 * Exposes the sandbox feature's HTTP calls as Kotlin Flows through one singleton, which builds
 * three Retrofit services from the same SandboxApiService interface, each bound to a different
 * domain. Each method returns a cold flow: its request runs only when the flow is collected. Every
 * method except modGameRecommend applies flowOn(Dispatchers.IO), so that work runs off the
 * collector's thread. The first three methods call a service inline and emit data() of the
 * response once. The rest pass their arguments to a closure object given to flow, and
 * modGameRecommend goes through flowWrapper. The three service instances are the only state the
 * methods share.
 */
package com.torvenix.pellanix.sandbox.repo

import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ReportDomainRetrofit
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
import com.torvenix.pellanix.sandbox.network.SandboxApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody

/**
 * 虚拟沙盒Repo
 * 使用一个Repository提供对外Api
 *
 */
object SandboxRepo : BaseHttpFlowRepo() {

    /**
     * Layout-domain service, used here by advOpen. All three services are created together on
     * first access to SandboxRepo and reused by every later call.
     */
    val bmLayoutRetrofitService =
        BmLayoutDomainRetrofit.instance.getApiService(SandboxApiService::class.java)

    /**
     * The same interface on the API domain; advReport and appDetailsNoPeriphery call it directly.
     */
    val apiDomainRetrofitService =
        ApiDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)

    /**
     * The same interface on the report domain, obtained from ReportDomainRetrofit's getInstance()
     * like the API-domain one.
     */
    val reportDomainRetrofitService =
        ReportDomainRetrofit.getInstance().getApiService(SandboxApiService::class.java)

    /**
     * Nothing is sent until the returned flow is collected, and each new collection sends the
     * request again. The element type is nullable, so collectors must handle a null emission.
     */
    suspend fun advOpen(): Flow<AdvContentData?> {
        return flow {
            // The flowOn below runs this call on Dispatchers.IO. An exception thrown here ends the
            // flow and reaches the collector.
            emit(bmLayoutRetrofitService.advOpen().data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends the report map to the API domain and emits the String? that data() yields, once per
     * collection.
     */
    suspend fun advReport(body: Map<String, String>): Flow<String?> {
        return flow {
            emit(apiDomainRetrofitService.advReport(body).data())
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Fetches app details from the API domain with the given query map, with the same single
     * emission as advOpen.
     */
    suspend fun appDetailsNoPeriphery(map: Map<String, String>): Flow<AppInfoEntity?> {
        return flow {
            emit(apiDomainRetrofitService.appDetailsNoPeriphery(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun appWish(body: Map<String, String>): Flow<String?> {
        // From here on, each closure object is itself the flow's builder block, so the service and
        // endpoint it uses are decided inside it. The method only fixes the element type and the
        // IO dispatcher.
        return flow(SandboxRepoAppWishClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun archiveAudit(map: Map<String, String>): Flow<Any?> {
        return flow(SandboxRepoArchiveAuditClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun archiveDetails(map: Map<String, String>): Flow<ArchiveDetailsEntity?> {
        return flow(SandboxRepoArchiveDetailsClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun auditSwitch(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoAuditSwitchClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun checkArchive(map: Map<String, String>): Flow<AccelerateOrCloudEntity?> {
        return flow(SandboxRepoCheckArchiveClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * Takes a MutableMap<String, Any> rather than the String-to-String maps most methods use, so
     * non-string values can go into the request.
     */
    suspend fun checkForUpdates(map: MutableMap<String, Any>): Flow<ModUpdateVersion?> {
        return flow(SandboxRepoCheckForUpdatesClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun cloudFeedBack(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoCloudFeedBackClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun cloudFileDownReport(body: Map<String, Any>): Flow<Any?> {
        return flow(SandboxRepoCloudFileDownReportClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun deleteCloudFile(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoDeleteCloudFileClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun editArchiveName(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoEditArchiveNameClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun floatBallReport(body: MutableMap<String, Any>): Flow<Any?> {
        return flow(SandboxRepoFloatBallReportClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getArchiveAuditList(body: Map<String, String>): Flow<List<ArchiveAuditBean>?> {
        return flow(SandboxRepoGetArchiveAuditListClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getCloudFileList(body: Map<String, String>): Flow<CloudFileBean?> {
        return flow(SandboxRepoGetCloudFileListClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getCloudInfo(body: Map<String, String>): Flow<CloudEntity?> {
        return flow(SandboxRepoGetCloudInfoClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getCommonList(body: Map<String, String>): Flow<List<AppInfoEntity>?> {
        return flow(SandboxRepoGetCommonListClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getCountUnAuditArchive(body: Map<String, String>): Flow<Int?> {
        return flow(SandboxRepoGetCountUnAuditArchiveClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getDownloadReport(body: Map<String, String>): Flow<DownloadReportEntity?> {
        return flow(SandboxRepoGetDownloadReportClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getFuzzySearchList(body: Map<String, String>): Flow<List<FuzzySearchInfo>?> {
        return flow(SandboxRepoGetFuzzySearchListClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getHomeBannerAndModData(body: Map<String, String>): Flow<ModGameRecommendEntity?> {
        return flow(SandboxRepoGetHomeBannerAndModDataClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getListAppDetail(body: Map<String, String>): Flow<ArchiveAuditFileBean?> {
        return flow(SandboxRepoGetListAppDetailClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getListMyShare(body: Map<String, String>): Flow<FilePublishedBean?> {
        return flow(SandboxRepoGetListMyShareClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getModSpeedList(map: MutableMap<String, Any>): Flow<List<ModCanSpeedBean>?> {
        return flow(SandboxRepoGetModSpeedListClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun getShareInfo(body: Map<String, String>): Flow<BmShareInfoBean?> {
        return flow(SandboxRepoGetShareInfoClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun getUploadInfo(
        accessKeyId: String,
        accessKeySecret: String
    ): Flow<GVUploadInfo?> {
        // Both keys are passed only to the closure; this method neither stores them nor exposes
        // them elsewhere.
        return flow(SandboxRepoGetUploadInfoClosure2(accessKeyId, accessKeySecret)).flowOn(Dispatchers.IO)
    }

    suspend fun ggOrByReport(body: Map<String, Any>): Flow<Any?> {
        return flow(SandboxRepoGgOrByReportClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun googleFrameworkUrl(map: Map<String, String>): Flow<List<AppInfoEntity>?> {
        return flow(SandboxRepoGoogleFrameworkUrlClosure2(map)).flowOn(Dispatchers.IO)
    }

    /**
     * 获取安装包
     */
    suspend fun listAppPackageInfo(map: Map<String, String>): Flow<ResponseBody?> {
        // Emits the raw OkHttp ResponseBody instead of a parsed bean. The collector reads the
        // stream itself and must close it to release the connection.
        return flow(SandboxRepoListAppPackageInfoClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun listArchive(map: Map<String, String>): Flow<List<PlayerArchiveEntity>?> {
        return flow(SandboxRepoListArchiveClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun modGameRecommend(
        type: String,
        body: Map<String, String>
    ): Flow<ModGameRecommendEntity?> {
        // Unlike every other method, no flowOn is applied here. Threading and any wrapping of the
        // result come from flowWrapper, which receives both type and body through the closure.
        return flowWrapper(
            SandboxRepoModGameRecommendClosure2(
                type,
                body
            )
        )
    }

    /**
     * This method and ggOrByReport emit Any?, so callers get no typed payload back from them.
     */
    suspend fun modInfoReport(body: Map<String, Any>): Flow<Any?> {
        return flow(SandboxRepoModInfoReportClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun modStartInfo(body: Map<String, String>): Flow<ModStartEntity?> {
        return flow(SandboxRepoModStartInfoClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun modifyContact(body: Map<String, Any>): Flow<String?> {
        return flow(SandboxRepoModifyContactClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun queryDowloadCloudInfo(
        body: Map<String, String>
    ): Flow<UserCloudArchiveBean?> {
        return flow(SandboxRepoQueryDowloadCloudInfoClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun reaSonList(body: Map<String, String>): Flow<List<ReportReasonEntity>?> {
        return flow(SandboxRepoReaSonListClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun reportUsageLog(body: MutableMap<String, Any>): Flow<Any?> {
        return flow(SandboxRepoReportUsageLogClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun requestSpeedFile(map: Map<String, String>): Flow<ModSpeedFilesBean?> {
        return flow(SandboxRepoRequestSpeedFileClosure2(map)).flowOn(Dispatchers.IO)
    }

    suspend fun saveArchiveUsing(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoSaveArchiveUsingClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun shareCloudFile(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoShareCloudFileClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun tagListAll(body: Map<String, String>): Flow<List<ArchiveBean>?> {
        return flow(SandboxRepoTagListAllClosure2(body)).flowOn(Dispatchers.IO)
    }

    suspend fun updateCloudInfo(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoUpdateCloudInfoClosure2(body)).flowOn(Dispatchers.IO)
    }

    /**
     * Last of the one-line wrappers. A new endpoint follows the same shape: a closure that takes
     * the arguments, passed to flow, then flowOn(Dispatchers.IO).
     */
    suspend fun userReport(body: Map<String, String>): Flow<String?> {
        return flow(SandboxRepoUserReportClosure2(body)).flowOn(Dispatchers.IO)
    }
}
