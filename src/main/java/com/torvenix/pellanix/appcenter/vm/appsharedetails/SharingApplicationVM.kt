/*
 * Builds form parameters that describe an app share and sends them through AppRepo, reporting
 * outcomes to observers through LiveData. The two share methods follow the same path: they start
 * from the basic request params, copy fields from AppShareInfo, and add the APK's framework
 * signature, its native library list, tag ids and indexed screenshot keys. They then launch the
 * request in viewModelScope. One AppShareResult, pre-filled with the package name, is handed to
 * both the error handler and the collector, so either side can finish and publish it.
 * getUploadInfo runs separately and fills uploadInfo.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.base.tools.util.ApkUtils
import app.util.RequestParams
import com.pellanix.greendaolib.bean.AppShareInfo
import com.google.gson.Gson
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class SharingApplicationVM : BaseViewModel() {
    val application: Application = BaseApplication.baseApplication
    /**
     * Receives the failed result built in shareApp's catch block; the collectors also get this
     * view model and the same result object.
     */
    val shareResult = MutableLiveData<AppShareResult>()
    /**
     * Holds the latest value from getUploadInfo, or null when that request failed.
     */
    val uploadInfo = MutableLiveData<UploadInfo>()
    /**
     * Created on first use, so a view model that only asks for upload info never builds an
     * AppRepo.
     */
    val repo by lazy { AppRepo() }

    fun shareApp(appShareInfo: AppShareInfo) {
        val map = RequestParams.buildBasicParams(application)
        with(appShareInfo) {
            map["name"] = name
            map["version"] = version
            map["versionCode"] = versionCode
            map["packageName"] = packageName
            // The icon is sent as the already uploaded image reference, not as the local file.
            map["icon"] = uploadImgIcon
            map["introduction"] = introduction
            // downloadUrl takes the uploaded APK object key rather than a URL built here.
            map["downloadUrl"] = apkObjectKey
            map["size"] = size
            map["signature"] = signature
            map["features"] = features
            map["identification"] = identification
            map["sixtyFourSign"] = sixtyFourSign
        }
        //应用软框架签名
        map["frameworkSign"] = ApkUtils.getFrameworkSign(appShareInfo.apkLocalFile)
        // The library list is added only when the APK has more entries than AppConfig.pageIndex;
        // getLibFiles reads the APK again for the loop below.
        if (ApkUtils.getLibFiles(appShareInfo.apkLocalFile).size > AppConfig.pageIndex) {
            val libBuffer = StringBuffer()
            for (lib in ApkUtils.getLibFiles(appShareInfo.apkLocalFile)) {
                libBuffer.append(lib).append(",")
            }
            var libs = libBuffer.toString()
            // Drops the trailing comma, so entries a and b give the buffer "a,b," and the sent
            // value "a,b".
            libs = libs.substring(0, libs.length - 1)
            map["appLibFolder"] = libs
        }
        // Falls back to userName when the nickname is empty or no user is cached; with no cached
        // user, toString on the null gives the text "null".
        if (TextUtils.isEmpty(SystemUserCache.getCachedUser()?.nickname)) {
            map["nickname"] = SystemUserCache.getCachedUser()?.userName.toString()
        } else {
            map["nickname"] = SystemUserCache.getCachedUser()?.nickname.toString()
        }


        // Each tag is a JSON string parsed into a TagListBean; an entry that fails to parse is
        // logged and skipped, so one bad tag does not drop the rest.
        if (appShareInfo.addedTagList != null && appShareInfo.addedTagList.size > 0) {
            val tagIds = StringBuilder()
            for (tag in appShareInfo.addedTagList) {
                try {
                    val info = Gson().fromJson(
                        tag,
                        GameTagsInfo.TagListBean::class.java
                    )
                    tagIds.append(info.tagId).append(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // ids is sent only when at least one tag parsed, and it keeps its trailing comma, for
            // example "3,7,".
            if (!TextUtils.isEmpty(tagIds.toString())) {
                val tagIdsStr = tagIds.toString()
                map["ids"] = tagIdsStr
            }
        }

        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            for (i in appShareInfo.uploadImgKeys.indices) {
                // Screenshot keys are sent as indexed form fields: screenshots[0], screenshots[1],
                // and so on.
                val key = "screenshots[$i]"
                map[key] = appShareInfo.uploadImgKeys[i]
            }
        }

        // The package name lets an observer match the result to the app it shared.
        val result = AppShareResult().apply {
            packageName = appShareInfo.packageName
        }

        viewModelScope.launch {
            repo.shareApp(map)
                .catch {
                    it.printStackTrace()
                    with(result){
                        requestSuccess = false
                        // The server's own message is used when the error is an ApiException with
                        // non-empty text; any other failure falls back to the share_fail string.
                        if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)){
                            msg = it.errorMsg
                        }else{
                            msg = application.getString(R.string.share_fail)
                        }
                    }
                    shareResult.postValue(result)
                }.collect(ShareAppCollector(result, this@SharingApplicationVM))
        }
    }
    /**
     * Sends only the editable fields plus appId; version, package name, size and download key are
     * not resent, and the icon is added only when a new one was uploaded.
     */
    fun updateShareApp(appShareInfo: AppShareInfo, dltImgKeys: List<String>?) {
        val map = RequestParams.buildBasicParams(application)
        with(appShareInfo){
            map["name"] = name
            map["introduction"] = introduction
            map["features"] = features
            map["identification"] = identification
            map["appId"] = appId
            if (!TextUtils.isEmpty(appShareInfo.uploadImgIcon)) {
                map["icon"] = uploadImgIcon
            }
        }
        //应用软框架签名
        map["frameworkSign"] = ApkUtils.getFrameworkSign(appShareInfo.apkLocalFile)
        if (ApkUtils.getLibFiles(appShareInfo.apkLocalFile).size > AppConfig.pageIndex) {
            val libBuffer = StringBuffer()
            for (lib in ApkUtils.getLibFiles(appShareInfo.apkLocalFile)) {
                libBuffer.append(lib).append(",")
            }
            var libs = libBuffer.toString()
            libs = libs.substring(0, libs.length - 1)
            map["appLibFolder"] = libs
        }

        if (appShareInfo.uploadImgKeys != null && appShareInfo.uploadImgKeys.size > 0) {
            for (i in appShareInfo.uploadImgKeys.indices) {
                val key = "screenshots[$i]"
                map[key] = appShareInfo.uploadImgKeys[i]
            }
        }

        if (dltImgKeys != null && dltImgKeys.size > 0) {
            for (i in dltImgKeys.indices) {
                // Screenshots to remove go as deleteScreenshotIds[0], deleteScreenshotIds[1] and
                // so on, next to any newly added screenshots.
                val key = "deleteScreenshotIds[$i]"
                map[key] = dltImgKeys[i]
            }
        }


        if (appShareInfo.addedTagList != null && appShareInfo.addedTagList.size > 0) {
            val tagIds = StringBuilder()
            for (tag in appShareInfo.addedTagList) {
                try {
                    val info = Gson().fromJson(
                        tag,
                        GameTagsInfo.TagListBean::class.java
                    )
                    tagIds.append(info.tagId).append(",")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            if (!TextUtils.isEmpty(tagIds.toString())) {
                val tagIdsStr = tagIds.toString()
                map["ids"] = tagIdsStr
            }
        }
        val result = AppShareResult().apply {
            packageName = appShareInfo.packageName
        }
        // Errors go to a separate handler object here rather than an inline block, and it receives
        // the same result and view model as the collector.
        viewModelScope.launch {
            repo.updateShareApp(map)
                .catch(SharingApplicationVMUpdateShareAppClosure1x1(result, this@SharingApplicationVM))
                .collect(UpdateShareAppCollector(result, this@SharingApplicationVM))

        }
    }



    fun getUploadInfo(module: String) {
        // The upload info request runs in the view model scope, and its value is posted when it
        // finishes.
        viewModelScope.launch {
            // An absent user is sent as an empty id
            val userId = SystemUserCache.getCachedUser()?.userId?.toString() ?: ""
            OssUploadRepo.getInstanceLazy().getUploadInfo(userId, module)
                .catch {
                    it.printStackTrace()
                    // Posting null on failure means observers of uploadInfo must handle a null
                    // value.
                    uploadInfo.postValue(null)
                }.collect{uploadInfo.postValue(it)}

        }
    }

}
