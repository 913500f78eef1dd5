/*
 * Builds request parameter maps from an AppShareInfo, sends them through AppRepo or OssUploadRepo,
 * and reports the outcome to observers through LiveData. Parameters are assembled on the calling
 * thread, and then a coroutine in viewModelScope collects the repository flow. Both share requests
 * write into the single shareResult LiveData, so an observer tells results apart only by the
 * packageName carried on each AppShareResult. Errors from the flows are caught and turned into
 * failure values rather than being rethrown.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RequestParams
import com.pellanix.greendaolib.bean.AppShareInfo
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * 分享应用更新
 */
class UpdateShareAppVM : BaseViewModel() {

    /**
     * Used only as the context argument for RequestParams.buildBasicParams.
     */
    val application: Application = BaseApplication.getBaseApplication()

    /**
     * Set with postValue so it can be written from the coroutine. On failure requestSuccess is
     * false, and msg is set only for an ApiException with a non-empty errorMsg.
     */
    val shareResult: MutableLiveData<AppShareResult> = MutableLiveData()
    /**
     * Receives null both when the request fails and when the flow emits null, so observers must
     * treat null as no data.
     */
    val uploadInfo: MutableLiveData<UploadInfo> = MutableLiveData()

    /**
     * The repository is created on the first share request.
     */
    val repo: AppRepo by lazy { AppRepo() }

    /**
     * Sends only the descriptive fields and screenshots. Unlike upgradeApp, it sends no package
     * file, version, size or signature fields.
     */
    fun updateUpgradeApp(appShareInfo: AppShareInfo)
    {
        val params = RequestParams.buildBasicParams(application).apply {
            put("appId", appShareInfo.appId)
            put("icon",appShareInfo.uploadImgIcon)
            put("name",appShareInfo.name)
            put("introduction",appShareInfo.introduction)
            put("features",appShareInfo.features)
            put("updateContent",appShareInfo.updateContent)
            // Each key gets an indexed name, so keys [a, b] become screenshots[0]=a and
            // screenshots[1]=b. A null or empty list adds no screenshot entries.
            if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.isNotEmpty())
                (0 until appShareInfo.uploadImgKeys.size).forEach {
                    put("screenshots[$it]",appShareInfo.uploadImgKeys[it])
                }
        }
        // Created before launch and carrying packageName, so the catch and emit paths fill in and
        // post this same instance.
        val appShareResult = AppShareResult()
        appShareResult.packageName = appShareInfo.packageName
        viewModelScope.launch {
            repo.updateUpgradeApp(params)
                .catch {
                    it.printStackTrace()
                    appShareResult.requestSuccess=false
                    if (it is ApiException&& !TextUtils.isEmpty(it.errorMsg)){
                        appShareResult.msg=it.errorMsg
                    }
                    shareResult.postValue(appShareResult)
                }
                .collect(object: FlowCollector<ShareSuccess?>{
                    override suspend fun emit(value: ShareSuccess?) {
                        // A null emission posts nothing, so in that case the observer receives no
                        // callback at all.
                        if (value!=null){
                            appShareResult.requestSuccess=true
                            appShareResult.appId=value.appId
                            shareResult.postValue(appShareResult)
                        }
                    }
                })
        }
    }



    /**
     * Adds the package fields on top of the descriptive ones. Here downloadUrl is taken from
     * apkObjectKey, and version, versionCode and size come from the updatePackage fields.
     */
    fun upgradeApp(appShareInfo: AppShareInfo) {
        val params = RequestParams.buildBasicParams(application).apply {
            put("appId", appShareInfo.appId)
            put("icon",appShareInfo.uploadImgIcon)
            put("name",appShareInfo.name)
            put("introduction",appShareInfo.introduction)
            put("features",appShareInfo.features)
            put("identification",appShareInfo.identification)
            put("downloadUrl",appShareInfo.apkObjectKey)
            put("version",appShareInfo.updatePackageVersion)
            put("versionCode",appShareInfo.updatePackageVersionCode)
            put("size",appShareInfo.updatePackageSize)
            put("packageName",appShareInfo.packageName)
            put("signature",appShareInfo.signature)
            put("updateContent",appShareInfo.updateContent)
            if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.isNotEmpty())
                (0 until appShareInfo.uploadImgKeys.size).forEach {
                    put("screenshots[$it]",appShareInfo.uploadImgKeys[it])
                }
        }
        val appShareResult = AppShareResult()
        appShareResult.packageName = appShareInfo.packageName
        viewModelScope.launch {
            // The error path matches updateUpgradeApp. Success is handled by
            // ShareSuccessCollector, which receives the same result object and this ViewModel.
            repo.upgradeApp(params)
                .catch {
                    it.printStackTrace()
                    appShareResult.requestSuccess=false
                    if (it is ApiException&& !TextUtils.isEmpty(it.errorMsg)){
                        appShareResult.msg=it.errorMsg
                    }
                    shareResult.postValue(appShareResult)
                }
                .collect(ShareSuccessCollector(appShareResult, this@UpdateShareAppVM))
        }
    }


    fun getUploadInfo(module:String) {
        // Runs the upload-info request in the ViewModel scope without blocking the calling thread;
        // the result is delivered through uploadInfo.
        viewModelScope.launch {
            // The userId comes from the experience-time cache and falls back to an empty string
            // when it or its userId is null. The module value is passed through unchanged.
            OssUploadRepo.instanceLazy.getUploadInfo(SystemUserCache.getExperienceTime()?.userId?.toString() ?: "",module)
                .catch { error ->
                    error.printStackTrace()
                    uploadInfo.postValue(null)
                }
                .collect(object : FlowCollector<UploadInfo?> {
                    override suspend fun emit(value: UploadInfo?) {
                        uploadInfo.postValue(value)
                    }
                })
        }
    }


}
