/*
 * Submits a comment, with or without images, to either the special-comment or the app-comment
 * repository call. upload is the entry point. With a non-empty path list, it fetches upload info,
 * uploads the files, and then adds the returned URLs to the map before sending. With a null or
 * empty list, it sends the map directly. Either send method collects the repository flow. It posts
 * tipsContent to tipsLiveData on success, or an error text to toastLiveData on failure.
 * specialComment and the target ids must be set before upload, because they are read only when the
 * request is built.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.config.AppConfig
import app.util.ToastUtils
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.network.ApiException
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PostCommentVM: BaseViewModel() {

    /**
     * Chooses the special endpoint with specialTargetId when true, otherwise the app endpoint with
     * appTargetId.
     */
    var specialComment = false

    var specialTargetId = 0

    var appTargetId = 0

    /**
     * Starts out already holding Unit, and is posted again only when an image upload fails.
     */
    val finishedLiveData = MutableLiveData(Unit)

    val tipsLiveData = MutableLiveData<String>()

    val toastLiveData = MutableLiveData<String>()

    private val imagesBucket = "example-public-prod"

    private val uploadPath = "app/comment"

    /**
     * The bucket and path given here are defaults that fetched upload info may overwrite.
     */
    private val uploader = FileUploadUtils("COMMENT", imagesBucket, uploadPath)

    val repo by lazy { AppRepo() }

    private fun addSpecialComment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.addSpecialComment(map).catch {
                it.printStackTrace()
                // An ApiException's own non-empty errorMsg is shown; any other failure gets the
                // fixed fallback text.
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    toastLiveData.postValue(it.errorMsg)
                } else {
                    toastLiveData.postValue("评论失败，请稍后再试~")
                }
            }.collect {
                // A null response posts null tips rather than skipping the update.
                tipsLiveData.postValue(it?.tipsContent)
            }
        }
    }

    private fun addAppComment(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.addAppComment(map).catch {
                it.printStackTrace()
                if (it is ApiException && !TextUtils.isEmpty(it.errorMsg)) {
                    toastLiveData.postValue(it.errorMsg)
                } else {
                    toastLiveData.postValue("评论失败，请稍后再试~")
                }
            }.collect {
                tipsLiveData.postValue(it?.tipsContent)
            }
        }
    }

    fun upload(list: List<String>?, map: MutableMap<String, Any>) {
        if (!list.isNullOrEmpty()) {
            // 清空图片objectKeys
            uploader.clearObjectKeys()
            // 获取上传信息
            uploader.fetchUploadInfo(viewModelScope) {
                val bucket = it?.imagesBucket
                val path = it?.imagesUploadPath
                // Both values must be non-empty to replace the defaults; a bucket with an empty
                // path keeps the defaults for both.
                if (!bucket.isNullOrEmpty() && !path.isNullOrEmpty()) {
                    uploader.bucket = bucket
                    uploader.uploadPath = path
                }

                // 判断路径是否以 http 开头
                val uploaded = arrayOf<(List<String>, Int) -> Boolean>({
                    urls, index -> urls[index].startsWith("http")
                })
                uploader.uploadFiles(
                    list,
                    condition = *uploaded,
                    onComplete = {
                        for (i in it.indices) {
                            // For two results, this writes commentFileList[0].type,
                            // commentFileList[0].url, commentFileList[1].type and
                            // commentFileList[1].url.
                            map["commentFileList[$i].type"] = AppConfig.appMode
                            map["commentFileList[$i].url"] = it[i]
                        }
                        if (specialComment) {
                            map["targetId"] = specialTargetId
                            addSpecialComment(map)
                        } else {
                            map["targetId"] = appTargetId
                            addAppComment(map)
                        }
                    },
                    onError = {
                        finishedLiveData.postValue(Unit)
                        ToastUtils.show(BaseApplication.getBaseApplication(), "图片上传错误，请重新申请")
                    }
                )
            }
        } else {
            // Without images, targetId is the only key added to the caller's map.
            if (specialComment) {
                map["targetId"] = specialTargetId
                addSpecialComment(map)
            } else {
                map["targetId"] = appTargetId
                addAppComment(map)
            }
        }
    }
}
