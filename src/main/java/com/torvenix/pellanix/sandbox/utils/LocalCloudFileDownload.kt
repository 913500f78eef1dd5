/*
 * Downloads one game's cloud save archive from OSS and installs it locally. localCloudDownload
 * records the reporting settings and optionally reports the start (action 1). It then asks
 * OSSCloudHttpUtils for upload credentials and, in the callback, calls initOSSDownload. That
 * method builds an OSS client with a federation token, derives the object key and fetches it
 * asynchronously. On success the whole object is buffered, saved as cloudFile.zip under
 * ARCHIVE_PATH plus the package name, and a config file is written beside it. The game is then
 * exited and a success event is posted. Dialogs and toasts are only requested through EventBus
 * posts of CloudFileDialogEvent.
 */
package com.torvenix.pellanix.sandbox.utils


import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent
import com.torvenix.pellanix.sandbox.vm.SandboxServiceVM

import app.core.base.config.AppConfig
import app.config5.prefs.PrefHelper
import app.download.util.PreferenceUtils
import app.util.RequestParams

import java.io.EOFException
import java.io.File
import java.io.FileOutputStream

import org.greenrobot.eventbus.EventBus

/**
 * strCloudArchiveUrl gives the object key and is saved to preferences on a completion report.
 * strLocalArchivePath is written into the config file. context is used for the OSS client and for
 * preferences.
 */
class LocalCloudFileDownload(
    private var context: Context?,
    private var strAppName: String?,
    private var strLocalArchivePath: String?,
    private var packageName: String?,
    private var strCloudArchiveUrl: String?,
) {
    /**
     * Set by the parameterized localCloudDownload and read later in the callbacks. The no-argument
     * overload leaves them unchanged, which means false and 0 on a fresh instance.
     */
    private var isReport = false
    private var shareArchiveId: Long = 0
    private var type = 0
    /**
     * Computed once per instance at construction. The trailing slash lets the package name be
     * appended directly.
     */
    private val ARCHIVE_PATH = Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_DOWNLOADS
    ).absolutePath + "/bmsq/archive/"

    /**
     * Posts code 1005 with empty text. showProgressDialog and showToast post codes 1004 and 1006
     * with their text.
     */
    private fun dismissProgressDialog() {
        EventBus.getDefault()
            .post(CloudFileDialogEvent(1005, ""))
    }

    private fun initOSSDownload(
        context: Context?,
        uploadInfo: GVUploadInfo?,
        localArchivePath: String?,
        cloudArchiveUrl: String?,
    ) { //初始化OSS商户信息
        // A missing URL, local path or set of credentials ends the download before any request,
        // with a failure toast.
        if (TextUtils.isEmpty(cloudArchiveUrl) || TextUtils.isEmpty(localArchivePath) || uploadInfo == null) {
            dismissProgressDialog()
            showToast("云存档文件下载失败")
            return
        }
        showProgressDialog("正在下载文件中")
        val conf = ClientConfiguration()
        conf.connectionTimeout = 30 * 1000 // 连接超时
        conf.socketTimeout = 30 * 1000 // socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxErrorRetry = 3 // 失败后最大重试次数
        // The provider builds the token from the captured uploadInfo each time the client requests
        // credentials.
        val oss: OSS = OSSClient(
            context, "https://oss-cn-shenzhen.aliyuncs.com", object : OSSFederationCredentialProvider() {
                override fun getFederationToken(): OSSFederationToken {
                    return OSSFederationToken(
                        uploadInfo.accessKeyId, uploadInfo.accessKeySecret,
                        uploadInfo.securityToken, uploadInfo.expiration
                    )
                }
            }, conf
        )
        // Takes everything from the first "/" onward, including the slash. Example: "a/b/c.zip"
        // gives "/b/c.zip".
        val downloadUrlEnd =
            cloudArchiveUrl?.substring(cloudArchiveUrl.indexOf("/")) // 构造下载文件请求
        Log.i("lxy", "downloadUrlEnd:$downloadUrlEnd")
        // URLs containing "game-share-archive" use that fixed key prefix, and all others use
        // gameArchiveUploadPath. Example: prefix "p" and "host/x.zip" give the object key
        // "p/x.zip".
        val archiveFileName = if (cloudArchiveUrl != null && cloudArchiveUrl.contains(
                "game-share-archive"
            )
        ) {
            "game-share-archive"
        } else {
            uploadInfo.gameArchiveUploadPath
        }

        val objectName = "$archiveFileName$downloadUrlEnd"

        val get = GetObjectRequest(uploadInfo.gameArchiveBucket, objectName)
        oss.asyncGetObject(get, object :
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
            override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult)
            { // 请求成功

                // 获取文件输入流
                val contentLength = result.contentLength
                // The entire object is held in memory, sized from the reported content length.
                val buffer = ByteArray(contentLength.toInt())
                var readCount = 0
                // read may return fewer bytes than asked, so it loops until the buffer is full. A
                // read that throws or ends early closes the stream and ends the download.
                while (readCount < contentLength) {
                    try {
                        val cbytes: Int =
                            result.objectContent.read(buffer, readCount, contentLength.toInt() - readCount)
                        // A negative count means the stream ended before contentLength bytes
                        // arrived. Throwing here sends it to the failure branch.
                        if (cbytes < 0) throw EOFException()
                        readCount += cbytes
                    } catch (e: Exception) {
                        runCatching { result.objectContent.close() }
                        dismissProgressDialog()
                        showToast("云存档文件下载失败")
                        OSSLog.logInfo(e.toString())
                        return
                    }
                }
                try {
                    result.objectContent.close()
                    // Any existing zip is deleted and recreated, so the write starts from an empty
                    // file. The per-package parent directories are created as needed.
                    val localArchiveZipPath = ARCHIVE_PATH + packageName.toString() + "/" + "cloudFile.zip"
                    // 1、下载归档文件
                    val zipFile = File(localArchiveZipPath)
                    if (zipFile.exists()) {
                        zipFile.delete()
                    }
                    zipFile.parentFile.mkdirs()
                    zipFile.createNewFile()
                    FileOutputStream(File(localArchiveZipPath)).use { zipFileStream -> // 保存到本地
                        zipFileStream.write(buffer)
                    }


                    // The completion report (action 2) is sent only if the caller asked for
                    // reporting, and only after the zip is saved.
                    if (isReport) {
                        cloudFileDownReport(2, type)
                    }

                    // 2、写入配置文件
                    val isEncode =
                        if (ArchiveCloudUtil.isEncodeArchive("$archiveFileName$downloadUrlEnd")) "1" else "0"
                    val configFilePath = ARCHIVE_PATH + packageName.toString() + "/" + "config.con"
                    // Stores the local archive path and the "1" or "0" encoded flag in config.con,
                    // next to the zip. The flag comes from the object key.
                    ArchiveCloudUtil.writeConf(configFilePath, localArchivePath ?: "", isEncode)

                    // 退出游戏
                    BinderHandle.getInstance().exitGame(packageName)

                    // The game has already been told to exit before the dialog closes and the
                    // success event carrying the cloud URL is posted.
                    dismissProgressDialog()
                    cloudArchiveUrl?.let { it ->
                        EventBus.getDefault().post(CloudFileDownSuccessEvent(it))
                    }
                    dismissProgressDialog()
                    showToast(BaseApplication.baseApplication.resources.getString(R.string.mod64_archive_sync_success))

                } catch (e: Exception) {
                    dismissProgressDialog()
                    showToast("云存档文件下载失败")
                    OSSLog.logInfo(e.toString())
                }
            }

            // Exception details are ignored. The user sees only the dialog closing and a failure
            // toast.
            override fun onFailure(
                request: GetObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?,
            ) // 请求异常
            {
                dismissProgressDialog()
                showToast("云存档文件下载失败")
            }
        })
    }

    private fun showProgressDialog(str: String) {
        EventBus.getDefault()
            .post(CloudFileDialogEvent(1004, str))
    }

    private fun showToast(str: String) {
        EventBus.getDefault()
            .post(CloudFileDialogEvent(1006, str))
    }

    /**
     * 存档云文件下载上报
     */
    fun cloudFileDownReport(action: Int, type: Int) {
        // Action 2 also stores the cloud URL and AppConfig.lastCheckTime under keys suffixed with
        // CloudFileStrategy.APPID. Every action then sends the basic params plus appId, action,
        // shareArchiveId and type.
        if (action == 2) {
            var cloudfileUrlKey =
                "flag_cloud_file_save_" + CloudFileStrategy.APPID
            PreferenceUtils.putValue(
                context,
                cloudfileUrlKey,
                strCloudArchiveUrl ?: ""
            )
            PreferenceUtils.putValue(
                context,
                "flag_cloud_file_save_id_" + CloudFileStrategy.APPID,
                AppConfig.lastCheckTime
            )
        }
        val map = RequestParams.buildBasicParams(
            context
        )
        map["appId"] = CloudFileStrategy.APPID
        map["action"] = action
        map["shareArchiveId"] = shareArchiveId
        map["type"] = type
        SandboxServiceVM.cloudFileDownReport(map)
    }

    /**
     * A nonzero appId saves otherUserShareCloudId to PrefHelper under the key appId followed by
     * "archive". Example: appId 42 and id 7 give key "42archive" with value "7".
     */
    fun localCloudDownload(
        isReport: Boolean,
        appId: Long,
        type: Int,
        shareArchiveId: Long,
        otherUserShareCloudId: Long,
    ) {
        this.isReport = isReport
        this.type = type
        this.shareArchiveId = shareArchiveId
        context?.let {
            if (appId != 0L) {
                if (context != null) {
                    PrefHelper.getInstance(it)
                        .putString(appId.toString() + "archive", otherUserShareCloudId.toString())
                }
                Log.w("lxy11", "shareCloudId:$otherUserShareCloudId::::$appId")
            }
        }


        // The start report (action 1) goes out before credentials are requested, so it is sent
        // even if the download later fails.
        if (isReport) {
            cloudFileDownReport(1, type)
        }

        // Credentials arrive asynchronously, and the download starts only inside this callback.
        OSSCloudHttpUtils.initHttpOss { uploadInfo ->
            initOSSDownload(
                context,
                uploadInfo,
                strLocalArchivePath,
                strCloudArchiveUrl
            )
        }
    }

    /**
     * Skips reporting and preference writes, and downloads using the fields already set on this
     * instance.
     */
    fun localCloudDownload() {
        OSSCloudHttpUtils.initHttpOss { uploadInfo ->
            initOSSDownload(
                context,
                uploadInfo,
                strLocalArchivePath,
                strCloudArchiveUrl
            )
        }
    }

}
