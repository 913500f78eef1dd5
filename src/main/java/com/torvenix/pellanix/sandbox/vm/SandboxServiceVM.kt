/*
 * Singleton view model that builds request parameter maps and launches coroutines in its
 * viewModelScope to call SandboxRepo for cloud-save, reporting and list requests. Several methods
 * hand a separate closure object to launch as the coroutine body, while the rest collect the repo
 * flow inline. Inline results go out three ways: list data through LiveData, delete outcomes as
 * EventBus events, and report outcomes only to the log. The cloud-file listing and query both read
 * the last started app id and a per-app stored save id from preferences.
 */
package com.torvenix.pellanix.sandbox.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.util.PreferenceUtils
import app.util.BmLog
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.sandbox.bean.event.ModDeleteCloudFileEvent
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * As an object, one instance and one viewModelScope are shared by every caller.
 */
object SandboxServiceVM : BaseViewModel() {
    val modInfoReportData = MutableLiveData<Boolean>()
    /**
     * Set to null when the request throws, so observers can tell a failure from an empty list.
     */
    val mSandboxCommonListDatas= MutableLiveData<List<AppInfoEntity>?>()
    val mSandboxSaveCloudDatas = MutableLiveData<String>()


    fun modInfoReport(map: Map<String, @JvmSuppressWildcards Any>) {
        this.viewModelScope.launch(block = SandboxServiceVMModInfoReportClosure(map))
    }

    fun getPlayerCloudFile(context: Context,page:String){
        val recentAppId = PreferenceUtils.getValue(context, "rencent_start_apppid", "") as String
        val map = RequestParams.buildBasicStringParams(
            context
        )
        map["appId"] = recentAppId
        map["pageNum"] = page
        map["pageSize"] = "10"
        // The preference key is the fixed prefix plus the app id; -1 means no id is stored, and
        // then shareId is left out.
        val id = PreferenceUtils.getValue(context, "flag_cloud_file_save_id_" + recentAppId, -1L) as Long
        if(id!=-1L){
            map["shareId"] = id.toString()
        }
        this.viewModelScope.launch(block = SandboxServiceVMGetPlayerCloudFileClosure(map))
    }

    fun cloudFileDownReport(map: Map<String, @JvmSuppressWildcards Any>) {
        this.viewModelScope.launch {
            // Both outcomes are only logged, so no observer learns whether the report succeeded.
            SandboxRepo.cloudFileDownReport(map).catch {
                BmLog.logFatal("janus_test","云存档上报失败")
            }.collect {
                BmLog.logFatal("janus_test","云存档上报成功")
            }
        }
    }

    fun ggOrByReport(map: Map<String, @JvmSuppressWildcards Any>) {
        this.viewModelScope.launch(block = SandboxServiceVMGgOrByReportClosure(map))
    }

    fun deleteCloudFile(ids:String){
        val map = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        map["ids"] = ids
        this.viewModelScope.launch {
            // Every outcome becomes a ModDeleteCloudFileEvent on the default EventBus: status -1
            // on error, and status 1 for each value the flow emits.
            SandboxRepo.deleteCloudFile(map).catch {
                val modDeleteCloudFileEvent = ModDeleteCloudFileEvent().apply {
                    status = -1
                    msg = "获取数据失败"
                }
                EventBus.getDefault().post(modDeleteCloudFileEvent)
            }.collect {
                val modDeleteCloudFileEvent = ModDeleteCloudFileEvent().apply {
                    status = 1
                    msg = "云存档删除成功"
                }
                EventBus.getDefault().post(modDeleteCloudFileEvent)
            }
        }
        }
    /**
     * 查询云存档信息
     *
     */
    fun queryDowloadCloudInfo(context: Context,packagename: String){
        // The parameters use the application context, but the preferences are read through the
        // given context.
        val map = RequestParams.buildBasicStringParams(BaseApplication.baseApplication)
        val appId = PreferenceUtils.getValue(context, "rencent_start_apppid", "") as String
        map["packageName"] = packagename
        map["appId"] = appId
        // This uses the same stored id as getPlayerCloudFile, but sends it under the key id rather
        // than shareId.
        val id = PreferenceUtils.getValue(context, "flag_cloud_file_save_id_" + appId, -1L) as Long
        if(id!=-1L){
          map["id"] = id.toString()
        }

        this.viewModelScope.launch(block = SandboxServiceVMQueryDowloadCloudInfoClosure(map))
    }
    fun updateCloudInfo(map:Map<String,String>){
        this.viewModelScope.launch(block = SandboxServiceVMUpdateCloudInfoClosure(map))
    }

    fun getCommonList(pageIndex:String) {
        var params = RequestParams.buildBasicStringParams(BaseApplication.baseApplication);
        params["dataId"]= "2173"
        params["pageNum"]=pageIndex
        params["pageSize"]="10"
        this.viewModelScope.launch {
            SandboxRepo.getCommonList(params).catch {
                // Posting rather than setting the value means observers receive it on the main
                // thread.
                mSandboxCommonListDatas.postValue(null)
            }.collect {
                mSandboxCommonListDatas.postValue(it)
            }
        }
    }

    /**
     * 下载上报
     */
    fun getDownloadReport(map:Map<String,String>){
        this.viewModelScope.launch(block = SandboxServiceVMGetDownloadReportClosure(map))
    }
}
