/*
 * Uploads a list of local files to Alibaba Cloud OSS one at a time. uploadFiles walks the list by
 * index and may skip a file. zipUploadToOss compresses the file with Luban off the main thread,
 * and putObjectAsync sends it to bucket as "uploadPath/fileName". The success callback of each
 * upload starts the next index. Object keys are kept per path and collected in order, and a
 * failure stops the chain and runs only onError.
 */
package com.torvenix.pellanix.basecommons.utils

import android.app.Application
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.STSGetter
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.UploadInfo
import com.torvenix.pellanix.basecommons.repo.OssUploadRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import top.zibin.luban.Luban
import app.core.net.UrlConfig

/**
 * 使用方式：
 * val utils = FileUploadUtils(FileUploadUtils.USER_MODULE, bucket, uploadPath)
 * utils.uploadFiles(pathList, onComplete = { objectKeys -> })
 */
class FileUploadUtils(
    val module: String,
    var bucket: String = "" ,
    var uploadPath: String = ""
) {

    private val application = BaseApplication.getBaseApplication()

    var ossClient: OSS

    companion object {

        //用户模块
        const val USER_MODULE = "USER"
        //交易账户模块
        const val ACCOUNT_TRANSACTION_MODULE = "ACCOUNT_TRANSACTION"
        //评论模块
        const val COMMENT_MODULE = "COMMENT"
    }

    init {
        // The STSGetter fetches temporary credentials from this endpoint, with userId set to 0
        // when no user is cached and module naming the requesting module.
        val sTSAddress =
            StringBuilder("${UrlConfig.getValue("API_DOMAIN")}api/public/v1/aliyun/oss/get-upload-info")
                .append("?userId=${SystemUserCache.getSystemUserCache()?.id ?: 0L}")
                .append("&systemModule=$module")
                .toString()
        val stsGetter = STSGetter(sTSAddress)
        // Each request times out after 15 seconds, at most 5 requests run at once, and a failed
        // request is retried up to 2 times.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000 // socket超时15秒
            maxConcurrentRequest = 5 // 最大并发请求数5个
            maxErrorRetry = 2 // 失败后最大重试次数2次
        }
        ossClient = OSSClient(BaseApplication.getBaseApplication(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf)
    }


    /**
     * Maps a local path to the object key it was uploaded under, and nothing clears it, so a path
     * uploaded once is reused by later uploadFiles calls on this instance.
     */
    private val objectKeysByPath = mutableMapOf<String, String>()

    /**
     * Holds keys in upload order; uploadFiles only appends to it, so call clearObjectKeys before a
     * new batch or onComplete also receives keys from earlier runs.
     */
    private val objectKeys: MutableList<String> = mutableListOf()

    fun clearObjectKeys() {
        objectKeys.clear()
    }

    /**
     * Collects UploadInfo from the repository in the given scope, and the user id is passed as an
     * empty string when no user is cached.
     */
    fun fetchUploadInfo(scope: CoroutineScope, action: (UploadInfo?) -> Unit) {
        scope.launch {
            OssUploadRepo.getInstanceLazy()
                .getUploadInfo(SystemUserCache.getSystemUserCache()?.id?.toString() ?: "", module)
                .catch {
                    // On any error in the flow the caller still gets a call, with null, rather
                    // than no call.
                    it.printStackTrace()
                    action.invoke(null)
                }
                .collect(object :FlowCollector<UploadInfo?>{
                    override suspend fun emit(value: UploadInfo?) {
                        action.invoke(value)
                    }
                })
        }
    }

    /**
     * 上传多个文件到 OSS
     */
    fun uploadFiles(
        mPath: List<String>,
        position: Int = 0,
        vararg condition: ((List<String>, Int) -> Boolean)?,
        onComplete: ((List<String>) -> Unit)? = null,
        onError: (() -> Unit)? = null
    ) {
        // Ends the recursion once position passes the last index; an empty list completes at once
        // with whatever objectKeys already holds.
        if (mPath.size <= position) {
            // 所有文件都上传完成（或已跳过）时调用回调函数
            onComplete?.invoke(objectKeys)
            return
        }
        val path = mPath[position] ?: return

        //所有条件都满足时跳过该文件
        if (condition.isNotEmpty()) {
            // A file is skipped only when every condition returns true, and a null condition
            // counts as false, so conditions [returns true, null] keep the file.
            var pass = true
            condition.forEach {
                if (pass && (it?.invoke(mPath, position) ?: false).not()) {
                    //有条件不满足，不跳过
                    pass = false
                }
            }
            if (pass) {
                uploadFiles(mPath, position + 1, *condition, onComplete = onComplete, onError = onError)
                return
            }
        }

        //判断是否已经上传，若已经上传就不在继续上传：
        if (objectKeysByPath.containsKey(path)) {
            // For a path already uploaded, the earlier key is appended again and nothing is sent.
            objectKeysByPath[path]?.let {
                objectKeys.add(it)
                uploadFiles(mPath, position + 1, *condition, onComplete = onComplete, onError = onError)
            }
        } else {
            val file = File(path)
            // Empty or missing paths are skipped and add no key, so the list passed to onComplete
            // can be shorter than mPath.
            if (file.path.isNotEmpty() && file.exists()) {
                // The next index starts only from the success callback, so uploads run strictly
                // one after another, and a failure leaves onComplete uncalled.
                zipUploadToOss(file, {
                    mPath[position]?.let { path ->
                        objectKeysByPath[path] = it.objectKey
                        objectKeys.add(it.objectKey)
                        uploadFiles(mPath, position + 1, *condition, onComplete = onComplete, onError = onError)
                    }
                }, { onError?.invoke() })
            } else {
                uploadFiles(mPath, position + 1, *condition, onComplete = onComplete, onError = onError)
            }
        }
    }

    /**
     * The processed file is produced on Dispatchers.IO without blocking the calling thread;
     * the result is then handed to the upload on the main thread.
     */
    private fun zipUploadToOss(
        file: File,
        onSuccess: ((PutObjectRequest) -> Unit),
        onFailure: ()->Unit
    ) { CoroutineScope(Dispatchers.Main).launch {
        flow {
            // Only the first file that Luban outputs is used.
            emit(Luban.with(application).load(file).get().get(0))
        }.flowOn(Dispatchers.IO)
            .catch {
                onFailure.invoke()
                it.printStackTrace()
            }
            .collect(object : FlowCollector<File?> {
                override suspend fun emit(value: File?) {
                    // The object name keeps the original file name while the compressed file's
                    // path is what gets sent, and the original path is used if no compressed file
                    // arrives.
                    putObjectAsync(file.name, value?.path ?: file.path, onSuccess, onFailure)
                }
            })
    } }

    /**
     * 异步上传文件
     *@param fileName 上传后的文件名
     *@param filePath 要上传的文件路径
     */
    fun putObjectAsync(
        fileName: String, filePath: String,
        successCallback: ((PutObjectRequest) -> Unit),
        onFailure: (() -> Unit),
    ) {
        // 构造上传请求
        val put = PutObjectRequest(bucket, "$uploadPath/$fileName", filePath)
        // 异步上传时可以设置进度回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
            onUploadProgress(request, currentSize, totalSize)
        }
        // 异步上传
        ossClient.asyncPutObject(put, UploadCallback(successCallback, onFailure))
    }

    /***
     * 上传文件回调
     */
    class UploadCallback(
        private val successCallback: ((PutObjectRequest) -> Unit),
        private val failureCallback: (() -> Unit)
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
        /**
         * The request is passed on, not the result, so the caller can read its objectKey.
         */
        override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
            successCallback.invoke(request)
        }

        override fun onFailure(
            request: PutObjectRequest,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            clientException?.printStackTrace()
            serviceException?.printStackTrace()
            // Either exception may be null, and both are printed before the caller is told.
            failureCallback.invoke()
        }
    }

    /**
     * 异步上传进度回调
     *@param request
     *@param currentSize
     *@param totalSize
     */
    private fun onUploadProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        // Integer percentage, e.g. 512 of 2048 bytes gives 25.
        val progress = 100 * currentSize / totalSize
    }
}
