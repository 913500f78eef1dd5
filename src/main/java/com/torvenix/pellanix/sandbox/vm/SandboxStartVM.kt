/*
 * Holds the LiveData that the sandbox start screen observes, and fills it from background work.
 * getUpdateList compares each app's cached local info in AppUtils.appInfoCache with one or two
 * server list entries. When an entry is newer, setInfo turns it into an update task: it reuses a
 * DownloadCache entry, or a download-service entry with the same package, or else converts the
 * cached AppInfo itself. It then publishes the task on mModUpdateInfoData. The other public
 * methods launch a coroutine in viewModelScope and hand the request to a separate closure class,
 * which usually receives this view model so it can post the result.
 */
package com.torvenix.pellanix.sandbox.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.DownloadCache
import app.download.util.CommonUtils
import app.util.PackageInfoHelper.AppVersionUtils
import app.util2.AppUtils
import app.util2.DownloadTaskHelper
import app.util2.FileUtils
import com.gf.p.bean.UserCloudArchiveBean
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.download.bean.AppListInfo
import com.torvenix.pellanix.sandbox.bean.AdvContentData
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import com.torvenix.pellanix.sandbox.bean.ModStartEntity
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import com.fennonor.utils.RandomCode
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SandboxStartVM : BaseViewModel() {

    val mReportReasonEntityData = MutableLiveData<List<ReportReasonEntity>>()  //举报原因
    val mModStartData = MutableLiveData<ModStartEntity>()
    /**
     * Receives the AppInfo prepared by setInfo. It is assigned with value inside a viewModelScope
     * coroutine, not with postValue.
     */
    val mModUpdateInfoData = MutableLiveData<AppInfo>()
    val mCloudFeedBack = MutableLiveData<String>()  // 云存档 问题反馈
    val mAppWish = MutableLiveData<String>()
    val mSaveCloudData = MutableLiveData<String>()
    val mAdvContentData = MutableLiveData<AdvContentData>()
    val mUserCloudData = MutableLiveData<UserCloudArchiveBean>()
    val mUserReportSuccess = MutableLiveData<String>()
    val mSpeedFileData = MutableLiveData<ModSpeedFilesBean>()

    /**
     * @desc: 检查资源是否需要更新
     */
    fun getUpdateList(hashMap: HashMap<String, List<AppListInfo>>) {

        if (hashMap.size == 0) return

        val set = hashMap.entries
        entries@ for ((key, value) in set) {
            // Keys with no cached local AppInfo are skipped, so only apps known locally are
            // compared.
            val needInfo = AppUtils.appInfoCache[key]
            if (needInfo == null) continue

            // This pass looks only at index 0; a non-numeric versionCode parses to 0 and never
            // counts as newer. Example: cached versioncode 5 and entry "7" give 5 < 7, so setInfo
            // runs with status 1 and index 1 is never checked for this key.
            for (i in value.indices) {
                if (i == 0 && value[i] != null  && !TextUtils.isEmpty(value[i].packageName)){
                    val localVersioncode = CommonUtils.parseIntOrDefault(value[i].versionCode, 0)

                    if (needInfo.versioncode < localVersioncode) {
                        setInfo(needInfo, value[i], 1)
                        // 第一项已更新时不再检查第二项
                        continue@entries
                    }
                }

            }

            // Reached only when index 0 did not flag an update, and only index 1 is examined, with
            // status 2. Whether or not appMd5 is empty, the test is strictly greater: cached 5 and
            // entry "5" flag nothing.
            for (i in value.indices) {
                if (i == 1 && value[i] != null  && !TextUtils.isEmpty(value[i].packageName)) {
                    val localVersionCode = CommonUtils.parseIntOrDefault(value[i].versionCode, 0)
                    val lastMd5 = if (needInfo.appMd5 == null) "" else needInfo.appMd5
                    val lastVersionCode = needInfo.versioncode
                    if (TextUtils.isEmpty(lastMd5)) {
                        if (localVersionCode > lastVersionCode)
                            setInfo(needInfo, value[i], 2)
                    } else {
                        if (localVersionCode > lastVersionCode) setInfo(needInfo, value[i], 2)
                    }

                }
            }
        }
    }

    /**
     * 设置APP info
     * @param appInfo
     * @param listInfo
     */
    private fun setInfo(appInfo: AppInfo, listInfo: AppListInfo, status:Int) {
        // Every path below sets auto-resume, status 3, state 7 and progress 0, and labels the
        // version "版本:old->new". It records modListId as the status passed in (1 or 2) and
        // modDetailsId as the list id. It deletes the database record and then publishes the task.
        if (DownloadCache.containsApp(listInfo.id.toLong())) {
            //任务列表有这个任务
            val info = DownloadCache.getAppInfo(listInfo.id.toLong())
            info?.isAutoResume = true
            // The label is written only once: a version that already contains "版本:" is kept, so
            // repeated checks do not stack it. Example: appInfo.version "1.0" and listInfo.version
            // "1.2" give "版本:1.0->1.2".
            if (!TextUtils.isEmpty(info?.version)) {
                val temp = info?.version
                if (info != null) {
                    if (!(null == temp)) {
                        if (!temp!!.contains("版本:")) {
                            info.version = "版本:" + appInfo.version + "->" + listInfo.version
                        }
                    }
                }
            } else {
                if (info != null) {
                    info.version = "版本:" + appInfo.version + "->" + listInfo.version
                }
            }
            info?.appMd5 = listInfo.appMd5
            // A task already at appstatus 3 keeps its state and progress, so a repeated check does
            // not reset a running update.
            if (info == null || info.appstatus != 3) {
                info?.appstatus = 3
                info?.state = 7
                info?.progress = 0
            }
            info?.versioncode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)

            info?.icon = listInfo.icon

            info?.downloadUrl= listInfo.downloadUrl
            info?.modDetailsId = listInfo.id.toLong()
            info?.modListId = status.toLong()
            if (info != null) {
                // The list size is copied only when the stored size is exactly 1L.
                if (info.gameSize == 1L) {
                    info.gameSize = listInfo.size
                }
            }
            DownloadCache.deleteFromDatabase(info)
            viewModelScope.launch { mModUpdateInfoData.value = info }

        } else {
            //没找到，去下载列表里找
            val downloadList = BMDownloadService.getDownloadControl(BaseApplication.getContext()).getDownloadList()
            // Set when any download-service entry has the same package name as the list entry,
            // even if its cached AppInfo is then missing.
            var find = false
            if (null != downloadList && downloadList.isNotEmpty()) {
                for (info in downloadList) {
                    if (TextUtils.equals(listInfo.packageName, info.apppackagename)) {
                        //找到了
                        find = true
                        // If the matching entry has no cached AppInfo, the whole of setInfo
                        // returns: it creates no new task and publishes nothing.
                        val dinfo = DownloadCache.getAppInfo(info.appid)?: return

                        dinfo.isAutoResume = true
                        if (!TextUtils.isEmpty(dinfo.version)) {
                            val temp = dinfo.version
                            if (!(null ==temp)) {
                                if (!temp!!.contains("版本:")) {
                                    dinfo.version = "版本:" + appInfo.version + "->" + listInfo.version
                                }
                            }
                        } else {
                            dinfo.version = "版本:" + appInfo.version + "->" + listInfo.version
                        }
                        dinfo.appMd5 = listInfo.appMd5
                        if (dinfo.appstatus != 3) {
                            dinfo.appstatus = 3
                            dinfo.state = 7
                            dinfo.progress = 0
                        }
                        // The save path is built only when none exists: FileUtils.basePath plus
                        // buildFileName(appname, list id) plus ".apk".
                        if (TextUtils.isEmpty(dinfo.apksavedpath)) {
                            dinfo.apksavedpath = FileUtils.basePath + DownloadTaskHelper.buildFileName(dinfo.appname, listInfo.id.toLong()) + ".apk"
                        }
                        if (dinfo.gameSize == 1L) {
                            dinfo.gameSize = listInfo.size
                        }
                        dinfo.versioncode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                        dinfo.apppackagename = listInfo.packageName

                        dinfo.icon = listInfo.icon
                        dinfo.downloadUrl= listInfo.downloadUrl

                        dinfo.modListId = status.toLong()
                        dinfo.modDetailsId = listInfo.id.toLong()
                        DownloadCache.deleteFromDatabase(dinfo)
                        viewModelScope.launch { mModUpdateInfoData.value = dinfo }
                        // Only the first entry whose package matches is updated.
                        break
                    }
                }
            }
            // With no existing task, the caller's cached AppInfo is changed in place into a new
            // task. Its appid becomes the list id, and its name, package, size and save path come
            // from the list entry.
            if (!find) {
                //没找到
                if (!TextUtils.isEmpty(appInfo.version)) {
                    val temp = appInfo.version
                    if (!temp!!.contains("版本:")) {
                        appInfo.version = "版本:" + appInfo.version + "->" + listInfo.version
                    }
                } else {
                    appInfo.version = "版本:" + appInfo.version + "->" + listInfo.version
                }
                appInfo.isAutoResume = true
                appInfo.appMd5 = listInfo.appMd5
                appInfo.appstatus = 3
                appInfo.versioncode = CommonUtils.parseIntOrDefault(listInfo.versionCode, 0)
                appInfo.state = 7
                appInfo.progress = 0
                appInfo.appid = listInfo.id.toLong()
                appInfo.apksavedpath = FileUtils.basePath + DownloadTaskHelper.buildFileName(listInfo.name, listInfo.id.toLong()) + ".apk"
                appInfo.appname = listInfo.name
                appInfo.apppackagename = listInfo.packageName


                appInfo.icon = listInfo.icon
                appInfo.downloadUrl = listInfo.downloadUrl

                appInfo.modListId = status.toLong()
                appInfo.gameSize = listInfo.size
                appInfo.modDetailsId = listInfo.id.toLong()

                DownloadTaskHelper.applyModTag(listInfo, appInfo)

                // The appid check stops a second entry with the same id from being appended. The
                // append goes to the list that a second getDownloadList call returns.
                var flag = false
                val downloadControl = BMDownloadService.getDownloadControl(BaseApplication.getContext())
                if (downloadControl != null) {
                    val downLists = downloadControl.getDownloadList()
                    for (cmd in downLists) {
                        if (cmd.appid == appInfo.appid) {
                            flag = true
                            break
                        }
                    }
                    if (!flag) downloadControl.getDownloadList().add(appInfo)
                }

                // The task is cached in memory before its database record is deleted and it is
                // published.
                DownloadCache.cacheAppInfo(appInfo)
                DownloadCache.deleteFromDatabase(appInfo)

                viewModelScope.launch { mModUpdateInfoData.value = appInfo }

            }
        }
    }

    //获取打开之后的广告信息
    fun advOpen() {

        viewModelScope.launch {
            // A failure posts null to mAdvContentData; each emitted value is posted as it arrives.
            SandboxRepo.advOpen().catch {
                mAdvContentData.postValue(null)

            }.collect {
                mAdvContentData.postValue(it)

            }
        }
    }

    fun modifyContact(contactInfo: String?) {
        // Like most methods below, this passes a closure object as the coroutine block. This one
        // and saveArchiveUsing get only their arguments, not the view model.
        viewModelScope.launch(block = SandboxStartVMModifyContactClosure(contactInfo))
    }

    fun modStartInfo(params: Map<String, String>) {
        viewModelScope.launch(block = SandboxStartVMModStartInfoClosure(params, this))
    }

    //获取举报原因列表
    /**
     * 请求举报原因列表
     */
    fun reaSonList(params: Map<String, String>) {
        viewModelScope.launch(block = SandboxStartVMReaSonListClosure(params, this))
    }

    /**
     * 获取应用包信息
     */
    fun getAppPackageInfo(pkg: String, md5: String) {

        // Here the object is built and invoked inside a launch lambda instead of being passed as
        // the block; it runs in viewModelScope either way.
        viewModelScope.launch { SandboxStartVMGetAppPackageInfo(pkg, md5, this@SandboxStartVM)() }
    }

    /**
     *查询下载云存档信息
     */
    fun queryDowloadCloudInfo(params: Map<String, String>) {
        viewModelScope.launch(block = SandboxStartVMQueryDowloadCloudInfoClosure(params, this))
    }

    /**
     * 奖励领取记录
     */
    fun listRewardRecord(params: Map<String, String>) {
        viewModelScope.launch { SandboxStartVMListRewardRecord(params, this@SandboxStartVM)() }
    }

    /**
     * 保存云存档
     */
    fun saveCloudInfo(params: HashMap<String, String>) {
        // Mutates the caller's map: it adds a 32-character random identification and the app's
        // version code before the request starts.
        params.put("identification", RandomCode.getRandomString(32))
        params.put("version", AppVersionUtils.getVersionCode(BaseApplication.getContext()).toString())
        viewModelScope.launch(block = SandboxStartVMSaveCloudInfoClosure(params, this))
    }

    /**
     * 请求加速文件
     */
    fun requestSpeedFile(params: Map<String, String>) {
        viewModelScope.launch(block = SandboxStartVMRequestSpeedFileClosure(params, this))
    }

    /**
     * 云存档问题反馈
     */
    fun cloudFeedBack(params: Map<String, String>) {

        viewModelScope.launch { SandboxStartVMCloudFeedBack(params, this@SandboxStartVM)() }
    }

    /**
     * 保存云存档使用情况
     */
    fun saveArchiveUsing(params: Map<String, String>) {

        viewModelScope.launch(block = SandboxStartVMSaveArchiveUsingClosure(params))
    }

    /**
     * 新增APP愿望
     */
    fun appWish(params: Map<String, String>) {

        viewModelScope.launch { SandboxStartVMAppWish(params, this@SandboxStartVM)() }
    }
}
