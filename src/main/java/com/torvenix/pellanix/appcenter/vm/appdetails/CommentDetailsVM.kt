/*
 * Drives a paged list of replies to one comment, and also posts replies, toggles likes and fetches
 * app details, by launching coroutines in viewModelScope that collect flows from AppRepo through
 * separate catch handlers and collectors. The fields sortType, page, commentId and special are
 * shared request state: each list load reads them when it builds its parameters, and special
 * decides whether the plain or the special endpoints are used. Callers set commentId and special
 * before calling refresh or loadNextPage. Results and errors leave through the MutableLiveData
 * fields.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.util.RequestParams

class CommentDetailsVM : BaseViewModel() {
    var sortType = 1// 回复列表排序方式
    /**
     * Selects the special or plain endpoints in refresh, loadNextPage and uploadAndReply.
     */
    var special = false
    /**
     * While true, loadNextPage leaves page unchanged and requests the current page again.
     */
    internal var reachedEnd = false
    /**
     * One-based page number sent as pageNum; refresh resets it to 1 and loadNextPage advances it,
     * for example from 3 to 4.
     */
    var page = 1
    var commentId = 0  // 评论id
    val application: Application = BaseApplication.baseApplication
    val replyInfo = MutableLiveData<CommentReplyInfo>()
    val toastMessage = MutableLiveData<String>()
    val appReplyRefresh = MutableLiveData<Unit>()
    val specialReplyRefresh = MutableLiveData<Unit>()
    val errorMessage = MutableLiveData<String>()
    val toast = MutableLiveData<String>()
    val praised = MutableLiveData<Boolean>()
    val appInfo = MutableLiveData<AppInfoEntity>()
    val uploadMessage = MutableLiveData<String>()
    /**
     * Starts out holding Unit rather than being empty, so an observer gets a value as soon as it
     * attaches.
     */
    val loadingState = MutableLiveData(Unit)

    /**
     * Built on first access by the initializer passed to lazy.
     */
    val repo: AppRepo by lazy(CommentDetailsVMRepoClosure2)

    /**
     * bucket and uploadDir are getter-only properties with no backing field, so reading them here
     * during construction works even though they are declared below; uploadAndReply may later
     * replace the uploader's bucket and path.
     */
    internal val uploader: FileUploadUtils = FileUploadUtils("COMMENT", bucket, uploadDir)
    private val bucket: String
        get() = "syvimex-public-prod"
    private val uploadDir: String
        get() = "app/comment"

    /**
     * 获取app普通评论回复
     */
    private fun loadAppReplies() {
        // Parameters are rebuilt on every call, so changes to sortType, page or commentId take
        // effect on the next load.
        val params = RequestParams.buildBasicParams(application)
        params["sortType"] = sortType
        params["pageNum"] = page
        params["id"] = commentId//评论id
        // The job is tied to the ViewModel's scope, and failures from the upstream flow go to the
        // catch handler.
        viewModelScope.launch {
            repo.appReplyList(params)
                .catch(CommentDetailsVMAppReplyListClosure1x1(this@CommentDetailsVM))
                .collect(AppReplyListCollector(this@CommentDetailsVM, this@launch))
        }
    }

    /**
     * 获取app特殊评论回复
     */
    private fun loadSpecialReplies() {
        val params = RequestParams.buildBasicParams(application)
        params["sortType"] = sortType
        params["pageNum"] = page
        params["id"] = commentId//评论id
        viewModelScope.launch {
            repo.specialReplyList(params)
                .catch(CommentDetailsVMSpecialReplyListClosure1x1(this@CommentDetailsVM))
                .collect(SpecialReplyCollector(this@CommentDetailsVM, this@launch))
        }
    }

    /**
     *   添加APP特殊回复
     */
    internal fun addSpecialReply(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.addSpecialReply(params)
                .catch(CommentDetailsVMAddSpecialReplyClosure1x1(this@CommentDetailsVM))
                .collect(AddSpecialReplyTipsCollector(this@CommentDetailsVM))
        }
    }

    /**
     * 添加app普通评论回复
     */
    internal fun addAppReply(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.addAppReply(params)
                .catch(CommentDetailsVMAddAppReplyClosure1x1(this@CommentDetailsVM))
                .collect(AddAppReplyTipsCollector(this@CommentDetailsVM))
        }
    }

    /**
     *  特殊回复点赞和取消点赞
     */
    fun praiseSpecial(params: Map<String, Any>, praised: Boolean) {
        // The praised argument is not sent to the repo; only the collector receives it.
        viewModelScope.launch {
            repo.specialPraise(params)
                .catch(CommentDetailsVMSpecialPraiseClosure1x1(this@CommentDetailsVM))
                .collect(SpecialPraiseStateCollector(this@CommentDetailsVM, praised))
        }
    }

    /**
     * app普通评论点赞和取消点赞
     */
    fun praiseApp(params: Map<String, Any>, praised: Boolean) {
        viewModelScope.launch {
            repo.appPraise(params)
                .catch(CommentDetailsVMAppPraiseClosure1x1(this@CommentDetailsVM))
                .collect(AppPraiseStateCollector(this@CommentDetailsVM, praised))
        }
    }


    /**
     * 获取app详情通过id
     */
    fun getAppInfoById(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getByIdAppInfo(params)
                .catch(CommentDetailsVMGetByIdAppInfoClosure1x1(this@CommentDetailsVM))
                .collect(AppInfoCollector(this@CommentDetailsVM))
        }
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        if (!reachedEnd) {
            page++
        }
        // A page is requested even when reachedEnd is true, using the unchanged page number.
        if (special) {
            // 特殊回复列表
            loadSpecialReplies()
        } else {
            // 普通回复列表
            loadAppReplies()
        }
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        // Only the page is reset; sortType, commentId and special keep their current values.
        page = 1
        if (special) {
            // 特殊回复列表
            this.loadSpecialReplies()
        } else {
            // 普通回复列表
            this.loadAppReplies()
        }
    }

    /**
     * 上传文件和添加回复--普通回复和特殊回复
     */
    fun uploadAndReply(localPhotos: List<String>?, params: MutableMap<String, Any>) {
        // A null list and an empty list both count as zero photos, so the reply is posted at once
        // without using the uploader.
        if ((localPhotos?.size ?: 0) <= 0) {
            if (special) {//特殊app评论回复
                addSpecialReply(params)
            } else {//app评论回复
                addAppReply(params)
            }
        } else {
            // Object keys left from an earlier call are cleared before the new batch starts.
            uploader.clearObjectKeys()
            // 已是网络地址的图片不再上传
            val condition = { str: List<String>, i: Int -> str[i]?.startsWith("http") ?: false }
            uploader.fetchUploadInfo(viewModelScope) { uploadInfo: UploadInfo? ->
                val newBucket = uploadInfo?.imagesBucket
                val newUploadPath = uploadInfo?.imagesUploadPath
                // Both values must be non-empty to take effect; if either is missing, the uploader
                // keeps its current bucket and path, which start as the defaults set at
                // construction.
                if (!newBucket.isNullOrEmpty() && !newUploadPath.isNullOrEmpty()) {
                    uploader.bucket = newBucket
                    uploader.uploadPath = newUploadPath
                }
                localPhotos?.apply {
                    // The single condition is spread into a vararg parameter.
                    uploader.uploadFiles(
                        this,
                        condition = *arrayOf(condition),
                        onComplete = CommentDetailsVMUploadClosure1x1x1(params, this@CommentDetailsVM),
                        onError = CommentDetailsVMUploadClosure1x1x2(this@CommentDetailsVM)
                    )
                }
            }
        }
    }
}
