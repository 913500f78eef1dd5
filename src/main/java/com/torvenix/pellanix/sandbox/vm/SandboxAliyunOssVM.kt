/*
 * Uploads image files to an OSS bucket through the SDK's asynchronous client and reports the
 * results through LiveData. Upload settings come from SandboxRepo into mGVUploadInfoData, and the
 * caller hands that info to initOSS, which stores the bucket and path and builds the client.
 * Uploads then post the stored object key, or an empty string on failure, to mStrData. initOSS
 * must run before any upload; while oss is null the safe call skips the upload and nothing is
 * posted.
 */
package com.torvenix.pellanix.sandbox.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.repo.SandboxRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.UUID

class SandboxAliyunOssVM: BaseViewModel() {
    private var oss: OSS? = null
    private var bucket: String? = null
    private var uploadPath: String? = null

    val mGVUploadInfoData = MutableLiveData<GVUploadInfo>()
    val mStrData = MutableLiveData<String>()

    /**
     * The object key joins uploadPath and objectName, so "shots" and "a.jpg" give "shots/a.jpg",
     * and that key is what success posts to mStrData.
     */
    private fun uploadImgOss(objectName: String, localFile: String) {
        val put =
            PutObjectRequest(bucket, "$uploadPath/$objectName", localFile)
        oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                mStrData.postValue(request.objectKey)
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                // The SDK may supply either exception or both, so each non-null one is logged and
                // passed to handlerError on its own.
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
                clientException?.let { handlerError(it) }
                serviceException?.let { handlerError(it) }
                // The empty string lets observers of mStrData tell a failed upload from a real
                // object key.
                mStrData.postValue("")
            }
        })
    }
    fun getUploadInfo(userId:String,systemModule:String){
        // Failures from the repo are passed to handlerError, so mGVUploadInfoData simply
        // gets no update. Callers must not wait on it for an error.
        viewModelScope.launch {
            SandboxRepo.getUploadInfo(userId,systemModule)
                .catch { handlerError(it) }
                .collect { mGVUploadInfoData.postValue(it) }
        }
    }

    fun initOSS(gvUploadInfo: GVUploadInfo) {
        bucket = gvUploadInfo.imagesBucket
        uploadPath = gvUploadInfo.imagesUploadPath
        val fetcher =
            object : OSSFederationCredentialProvider() {
                // Every call builds the token from the values captured when initOSS ran, so newer
                // credentials need another initOSS call.
                override fun getFederationToken(): OSSFederationToken {
                    return OSSFederationToken(
                        gvUploadInfo.accessKeyId,
                        gvUploadInfo.accessKeySecret,
                        gvUploadInfo.securityToken,
                        gvUploadInfo.expiration
                    )
                }
            }
        val conf = ClientConfiguration()
        // Both timeouts are in milliseconds: 15 * 1000 gives 15 seconds.
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        // Replaces any client from an earlier initOSS call; later uploads use the new bucket, path
        // and credentials.
        oss = OSSClient(
            BaseApplication.baseApplication,
            "https://oss-cn-shenzhen.aliyuncs.com",
            fetcher,
            conf
        )
    }

    /**
     * 以随机文件名上传存档截图
     */

    fun uploadArchiveScreenshot(url:String){
        // A UUID string is 36 characters, so every name is 40 characters with the extension.
        val fileName: String = UUID.randomUUID().toString() + ".jpg"
        uploadImgOss(
            fileName,
            url
        )
    }

}
