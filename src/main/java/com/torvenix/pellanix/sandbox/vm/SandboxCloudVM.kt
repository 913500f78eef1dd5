/*
 * Connects the sandbox cloud-archive screens to SandboxRepo. Each method builds or takes a string
 * parameter map, launches a coroutine in viewModelScope, collects the repo flow and publishes the
 * result through LiveData. Some methods write into fields shared by the view model, so every
 * observer of that field sees the latest response and overlapping calls leave whichever finished
 * last. Others return a new MutableLiveData per call that only the caller holds. Most failures go
 * to handlerError and leave the LiveData unset; reaSonList and advReport only print or log, and
 * archiveAudit posts -1 through its two helper classes.
 */
package com.torvenix.pellanix.sandbox.vm

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.BmLog
import app.util.ChannelUtils
import app.util.RequestParams
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean
import com.torvenix.pellanix.sandbox.bean.ArchiveBean
import com.torvenix.pellanix.sandbox.bean.ArchiveDetailsEntity
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.bean.CloudFileBean
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.PlayerArchiveEntity
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.fennonor.utils.RandomCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SandboxCloudVM : BaseViewModel() {
    /**
     * Filled only by getCloudFileList; each page response replaces the previous value instead of
     * being appended to it.
     */
    val mCloudDatas = MutableLiveData<CloudFileBean>()
    val mCloudEntities = MutableLiveData<CloudEntity>()
    val mShareData = MutableLiveData<BmShareInfoBean>()
    /**
     * Set by saveCloudInfo with whatever the update call emits; typed Any, so observers get no
     * fixed shape.
     */
    val mSaveCloudInfo = MutableLiveData<Any>()

    /**
     * Returns a new LiveData per call, so the caller must observe this very instance; it gets the
     * repo's string on success and stays empty on failure. ids is sent exactly as given, with no
     * splitting or checks.
     */
    fun deleteCloudFile(ids: String) = MutableLiveData<String>().also {
        val map = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        map["ids"] = ids
        viewModelScope.launch {
            SandboxRepo.deleteCloudFile(map)
                    .catch { e ->
                        handlerError(e)
                    }.collect { res ->
                        it.value = res
                    }
        }
    }

    /**
     * Uses the basic params built from the given context plus the archive fields, with numbers
     * sent as decimal strings; for example appId 7 and cloudArchiveId 1200 become "7" and "1200".
     * The result goes to shareCloudFileData, not to a returned LiveData.
     */
    fun shareCloudFile(
            context: Context,
            appId: Int,
            cloudArchiveId: Long,
            title: String,
            description: String,
            identification: String,
            archiveShareScreenshotsUrl: String
    ) {
        val mParams = RequestParams.buildBasicStringParams(context)
        mParams["appId"] = appId.toString()
        mParams["cloudArchiveId"] = cloudArchiveId.toString()
        mParams["title"] = title
        mParams["description"] = description
        mParams["identification"] = identification
        // The share request always sends the fixed marker "new" as version, while saveCloudInfo
        // sends a numeric version code.
        mParams["version"] = "new"
        mParams["archiveShareScreenshotsUrl"] = archiveShareScreenshotsUrl
        viewModelScope.launch {
            SandboxRepo.shareCloudFile(mParams)
                    .catch { e ->
                        handlerError(e)
                    }.collect {
                        // A null response becomes an empty string, so observers receive a non-null
                        // value on every success.
                        shareCloudFileData.value = it ?: ""
                    }
        }
    }

    /**
     * Declared after shareCloudFile but still initialized when the view model is constructed,
     * before any launched coroutine can write to it.
     */
    val shareCloudFileData = MutableLiveData<String>()

    fun getListAppDetail(appId: Int, pageNum: Int, pageSize: Int): MutableLiveData<ArchiveAuditFileBean> {
        val mParams = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        mParams["appId"] = appId.toString()
        mParams["pageNum"] = pageNum.toString()
        mParams["pageSize"] = pageSize.toString()
        return MutableLiveData<ArchiveAuditFileBean>().also {
            viewModelScope.launch {
                // Inside catch, it is the Throwable; the collect lambda names its value res so
                // that it there still refers to the returned LiveData.
                SandboxRepo.getListAppDetail(mParams)
                        .catch {
                            handlerError(it)
                        }.collect { res ->
                            it.value = res
                        }
            }
        }
    }

    val archiveAuditLists = MutableLiveData<List<ArchiveAuditBean>>()
    /**
     * No basic params are added here, unlike the methods that build their own map; the caller's
     * map goes to the repo as is, and the list replaces archiveAuditLists wholesale.
     */
    fun getArchiveAuditList(params: MutableMap<String, String>) {
        viewModelScope.launch {
            SandboxRepo.getArchiveAuditList(params)
                    .catch {
                        handlerError(it)
                    }.collect {
                        archiveAuditLists.value = it

                    }
        }

    }
    val auditSwitchData = MutableLiveData<Mod64CloudEvent>()
    /**
     * position is not sent to the server; it is handed, with this view model and the params, to
     * the coroutine body object.
     */
    fun auditSwitch(id: String, auditStatus: String, shareId: String,position: Int) {
        val mParams = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        mParams["id"] = id
        mParams["auditStatus"] = auditStatus
        mParams["shareId"] = shareId
        viewModelScope.launch(block = SandboxCloudVMAuditSwitchClosure(mParams, this, position))

    }

    fun archiveDetails(params: MutableMap<String, String>) = MutableLiveData<ArchiveDetailsEntity>().also {
        viewModelScope.launch {
            SandboxRepo.archiveDetails(params)
                .catch {
                    handlerError(it)
                }.collect { res ->
                    it.value = res
                }
        }
    }

    val editArchiveNameData = MutableLiveData<String>()
    /**
     * Sends id, name and appId; the empty collect discards what is emitted, so a success changes
     * nothing here and only a failure has an effect, through handlerError.
     */
    fun editArchiveName(cloudFileId: Long, editAppName: String, appId: Long) {
        val mParams = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        mParams["id"] = cloudFileId.toString()
        mParams["name"] = editAppName
        mParams["appId"] = appId.toString()
        viewModelScope.launch {
            SandboxRepo.editArchiveName(mParams)
                    .catch {
                        handlerError(it)
                    }.collect {
                    }
        }
    }


    fun getFuzzySearchList(map: MutableMap<String, String>) {
        viewModelScope.launch {
            SandboxRepo.getFuzzySearchList(map)
                    .catch {
                        handlerError(it)
                    }.collect {
                        fuzzySearchLists.value = it
                    }
        }

    }

    val fuzzySearchLists = MutableLiveData<List<FuzzySearchInfo>>()

    /**
     * Unlike most methods here, a failure is only printed as a stack trace and never reaches
     * handlerError, so the returned LiveData simply stays empty.
     */
    fun reaSonList(params: MutableMap<String, String>) = MutableLiveData<List<ReportReasonEntity>>().also {
        viewModelScope.launch {
            SandboxRepo.reaSonList(params)
                    .catch { e ->
                        e.printStackTrace()
                    }.collect { res ->
                        it.value = res
                    }
        }
    }
    val tagList = MutableLiveData<List<ArchiveBean>>()

    fun getTagListAll(map: MutableMap<String, String>) {
        viewModelScope.launch {
            SandboxRepo.tagListAll(map)
                .catch {
                    handlerError(it)
                }.collect {res ->
                    tagList.value = res
                }
        }
    }

    fun getListMyShare(pageNum: Int, status: Int): MutableLiveData<FilePublishedBean> {
        // Logs on every call at the fatal level under tag dev; status 2 logs "getListMyShare2".
        BmLog.logFatal("dev", "getListMyShare"+status)
        val mParams = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        mParams["pageNum"] = pageNum.toString()
        // Page size is fixed at 10 whatever the caller wants; for example pageNum 3 and status 1
        // send pageNum "3", pageSize "10", status "1".
        mParams["pageSize"] = "10"
        mParams["status"] = status.toString()
        return MutableLiveData<FilePublishedBean>().also {
            viewModelScope.launch {
                SandboxRepo.getListMyShare(mParams)
                        .catch {
                            handlerError(it)
                        }.collect { res ->
                            it.value = res
                        }
            }
        }
    }
    /**
     * The result goes only to the log: nothing is published to observers, and failures never reach
     * handlerError.
     */
    fun advReport(map:Map<String,String>){
        viewModelScope.launch {
            SandboxRepo.advReport(map)
                    .catch {
                        it.printStackTrace()
                        // An ApiException adds its errorMsg to the log line only when that message
                        // is non-empty; every other error logs the bare message.
                        if (it is ApiException) {
                            if (!TextUtils.isEmpty(it.errorMsg)) {
                                BmLog.logInfo("上报失败~" + it.errorMsg)
                            } else {
                                BmLog.logInfo("上报失败~")
                            }
                        } else {
                            BmLog.logInfo("上报失败~")
                        }
                    }.collect {
                        BmLog.logInfo("上报成功~")
                    }
        }
    }

    /**
     * Returns a fresh LiveData that gets the given position for each emission or -1 after a
     * failure; position 4 yields 4, an error yields -1. A caller passing position -1 cannot tell
     * success from failure.
     */
    fun archiveAudit(
            title: String,
            id: Int,
            auditStatus: Int,
            shareId: Long,
            appId: Long,
            reason: String,
            remark: String,
            position: Int,
            tagIds: String
    ): MutableLiveData<Any> {
        val mParams = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        mParams["id"] = id.toString()
        mParams["auditStatus"] = auditStatus.toString()
        mParams["shareId"] = shareId.toString()
        mParams["reason"] = reason
        mParams["remark"] = remark
        mParams["appId"] = appId.toString()
        mParams["title"] = title
        mParams["tagIds"] = tagIds
        val data = MutableLiveData<Any>()
        viewModelScope.launch {
            // Both helper classes use postValue rather than setting the value directly, so they
            // work from any thread the flow runs on.
            SandboxRepo.archiveAudit(mParams)
                    .catch(SandboxCloudVMArchiveAuditClosure1x1(this@SandboxCloudVM, data))
                    .collect(SandboxCloudVMArchiveAuditClosure1x2(data, position))
        }
        // Returned before the request finishes; observers get the outcome later.
        return data
    }

    /**
     * appId is already a string here, while the other methods take it as a number and convert it.
     */
    fun getCloudFileList(appId: String, shareId: Long, pageNum: Int, pageSize: Int) {
        val mParams = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        mParams["appId"] = appId
        mParams["pageNum"] = pageNum.toString()
        mParams["pageSize"] = pageSize.toString()
        // -1 means no share id is given
        if (shareId != -1L) {
            // For example shareId 42 adds shareId "42"; only exactly -1 counts as absent, so other
            // negative ids are still sent.
            mParams["shareId"] = shareId.toString()
        }
        viewModelScope.launch {
            SandboxRepo.getCloudFileList(mParams)
                    .catch {
                        handlerError(it)
                    }.collect {
                        mCloudDatas.value = it
                    }
        }
    }

    fun getCloudInfo(params: MutableMap<String, String>) {
        viewModelScope.launch {
            SandboxRepo.getCloudInfo(params)
                    .catch {
                        handlerError(it)
                    }.collect {
                        mCloudEntities.value = it
                    }
        }
    }

    fun getShareInfo(params: MutableMap<String, String>) {
        viewModelScope.launch {
            SandboxRepo.getShareInfo(params)
                    .catch {
                        handlerError(it)
                    }.collect {
                        mShareData.value = it
                    }
        }
    }

    /**
     * The caller's map is used unchanged, and each call makes a new request and a new LiveData
     * that nothing else observes.
     */
    fun listArchive(params: MutableMap<String, String>) = MutableLiveData<List<PlayerArchiveEntity>>().also {
        viewModelScope.launch {
            SandboxRepo.listArchive(params)
                    .catch {
                        handlerError(it)
                    }.collect { res ->
                        it.value = res
                    }
        }
    }

    fun queryDownloadCloudInfo(params: MutableMap<String, String>) = MutableLiveData<UserCloudArchiveBean>().also {
        viewModelScope.launch {
            SandboxRepo.queryDowloadCloudInfo(params)
                    .catch {
                        handlerError(it)
                    }.collect { res ->
                        it.value = res
                    }
        }
    }

    /**
     * Changes the caller's map: each call writes a new 32-character random identification and the
     * value of ChannelUtils.getVersionCode into it, overwriting earlier ones, so even a reused map
     * sends a different identification every time.
     */
    fun saveCloudInfo(context: Context, params: MutableMap<String, String>) {
        params["identification"] = RandomCode.getRandomString(32)
        params["version"] = ChannelUtils.getVersionCode(context).toString()
        viewModelScope.launch {
            SandboxRepo.updateCloudInfo(params)
                    .catch {
                        handlerError(it)
                    }.collect {
                        mSaveCloudInfo.value = it
                    }
        }
    }
}
