/*
 * Backs up and restores game archives for another app's package by pairing a content-provider
 * handshake with cloud transfer. Download requests store the file id, share id, report flags and
 * URL in fields, then hand them to a freshly built LocalCloudFileDownload, either at once or after
 * a dialog. Uploads run in a fixed order: fetch upload credentials, connect to the target
 * package's provider, ask BinderHandle to pack the archive, then put a fixed local zip to Aliyun
 * OSS and pass the uploaded name to the listener. A failure at any step dismisses the progress
 * dialog and shows a matching hint.
 */
package com.torvenix.pellanix.sandbox.utils


import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log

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
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo
import com.torvenix.pellanix.sandbox.interfaces.CloudFileDownDialogListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File

/**
 * One instance serves either the download side (first constructor) or the backup side (second
 * constructor), and each download call overwrites the request state kept in its fields.
 */
class LocalCloudFileHandle : BaseArchiveHandle {
    /**************************下载云存档相关*************************  */
    private var context: Context? = null

    /**
     * 云存档文件对象
     */
    var cloudFileDownload: LocalCloudFileDownload? = null
    /**
     * Used in the uploading message and passed to the downloader; it stays null when the backup
     * constructor is used.
     */
    private var strAppName: String? = null
    /**
     * fileId, otherUserShareCloudId and reportType are rewritten by every download call, so they
     * reflect only the most recent request.
     */
    private var fileId: Long = 0
    private var otherUserShareCloudId: Long = 0 //分享的id
    /**
     * Only the download constructor sets appId; otherwise 0 is what reaches localCloudDownload.
     */
    private var appId: Long = 0
    private var reportType = 0
    /**
     * Receives the uploaded object name on success; with the backup constructor it is null, so a
     * successful upload notifies no one.
     */
    private var listener: CloudFileDownDialogListener? = null

    @JvmField
	var strLocalArchivePath: String? = ""
    //是否是更新云存档
    private var isCloudFileIsUpdata = false
    //远程APP的包名
    @JvmField
	var packagename: String? = ""
    /**
     * Set only by the download entry points and read when downloadFile builds the downloader.
     */
    private var strCloudArchiveUrl: String? = null

    /**
     * 初始化下载云存档对象
     *
     * @param context
     * @param strLocalArchivePath
     * @param isCloudFileIsUpdata
     * @param packagename
     * @param strAppName
     * @param appId
     */
    constructor(
        context: Context, strLocalArchivePath: String?, isCloudFileIsUpdata: Boolean,
        packagename: String?, strAppName: String?, appId: Long, listener: CloudFileDownDialogListener?
    ) {
        // The Context is kept so downFileShowDialog can open its dialog; the backup constructor
        // leaves it null.
        this.context = context
        this.strLocalArchivePath = strLocalArchivePath
        this.isCloudFileIsUpdata = isCloudFileIsUpdata
        this.packagename = packagename
        this.strAppName = strAppName
        this.appId = appId
        this.listener = listener
    }

    /**
     * 初始化云存档备份对象
     *
     * @param strLocalArchivePath
     * @param packagename
     */
    constructor(strLocalArchivePath: String?, packagename: String?) {
        // Context, app name, appId and listener keep their defaults here, so dialog downloads do
        // nothing and upload success has no listener to call.
        this.strLocalArchivePath = strLocalArchivePath
        this.packagename = packagename
    }

    /**
     * Reports status code 2 with the stored reportType through the most recent downloader; does
     * nothing if downloadFile has not run yet.
     */
    fun rePortDownSuccess() {
        if (cloudFileDownload != null) {
            cloudFileDownload!!.cloudFileDownReport(2, reportType)
        }
    }

    /**
     * 下载服务器文件，不显示对话框
     *
     * @param fileId
     * @param isReport
     * @param reportType
     * @param strCloudArchiveUrl
     * @param shareCloudId
     */
    fun downFileNoDialog(
        fileId: Long,
        isReport: Boolean,
        reportType: Int,
        strCloudArchiveUrl: String?,
        shareCloudId: Long
    ) {
        this.fileId = fileId
        this.otherUserShareCloudId = shareCloudId
        // isReport is written on CloudFileDownHandle rather than on this object, so the flag is
        // shared with everything else that reads it and the last caller wins.
        CloudFileDownHandle.isReport = isReport
        this.reportType = reportType
        this.strCloudArchiveUrl = strCloudArchiveUrl
        // Starts the download at once, with no dialog, from the fields just set.
        downloadFile()
    }

    /**
     * 下载服务器文件，显示对话框
     *
     * @param fileId
     * @param isReport
     * @param reportType
     * @param strCloudArchiveUrl
     * @param shareCloudId
     */
    fun downFileShowDialog(
        fileId: Long, isReport: Boolean, reportType: Int,
        strCloudArchiveUrl: String?, shareCloudId: Long
    ) {
        // Delegates with coverId 0 and an empty cover name.
        downFileShowDialog(fileId, isReport, reportType, strCloudArchiveUrl, 0, "", shareCloudId)
    }

    /**
     * 下载服务器文件，显示对话框
     *
     * @param fileId
     * @param isReport
     * @param reportType
     * @param strCloudArchiveUrl
     * @param coverId
     * @param coverName
     * @param otherUserShareCloudId
     */
    fun downFileShowDialog(
        fileId: Long, isReport: Boolean, reportType: Int,
        strCloudArchiveUrl: String?, coverId: Long,
        coverName: String?, otherUserShareCloudId: Long
    ) {
        this.fileId = fileId
        this.otherUserShareCloudId = otherUserShareCloudId
        CloudFileDownHandle.isReport = isReport
        this.reportType = reportType
        this.strCloudArchiveUrl = strCloudArchiveUrl
        // With a null context, as after the backup constructor, the fields are still updated but
        // no dialog or download starts.
        if (context != null) {
            downFileShowDialog(context!!, coverId, coverName)
        }
    }

    /**
     * 下载云存档
     */
    override fun downloadFile() {
        // A new downloader is built on each call from the application context and replaces any
        // earlier one, so rePortDownSuccess always targets the latest.
        cloudFileDownload = LocalCloudFileDownload(
            BaseApplication.baseApplication, strAppName, strLocalArchivePath,
            packagename, strCloudArchiveUrl
        )
        if (cloudFileDownload != null) {
            cloudFileDownload!!.localCloudDownload(
                CloudFileDownHandle.isReport,
                appId,
                reportType,
                fileId,
                otherUserShareCloudId
            )
        }
    }

    /**************************上传云存档相关*************************  */
    /**
     * 获取阿里云oss上传信息，再上传存档
     */
    override fun cloudFileUpload(coverId: Long?, coverName: String?) {
        // The upload continues only inside this callback, once OSSCloudHttpUtils has fetched
        // upload info; a null result is handled in initOssCloudUpload.
        OSSCloudHttpUtils.initHttpOss { uploadInfo -> initOssCloudUpload(uploadInfo, coverId, coverName) }
    }

    /**
     * 初始化阿里云上传
     */
    fun initOssCloudUpload(uploadInfo: GVUploadInfo?, coverId: Long?, coverName: String?) {
        // Missing upload info ends the flow before any background work starts or any dialog opens.
        if (uploadInfo == null) {
            dismissProgressDialog()
            showToast(
                BaseApplication.baseApplication
                    .getString(R.string.archive_updata_error_hint)
            )
            return
        }
        // linkProvider can sleep up to five seconds between retries, and packing goes through
        // BinderHandle; both run here on the IO dispatcher instead of on the caller's thread.
        GlobalScope.launch(Dispatchers.IO) {
            showProgressDialog(
                java.lang.String.format(
                    BaseApplication.baseApplication
                        .getString(R.string.archive_uploading), strAppName
                )
            )
            val packagename = packagename ?: ""
            val resolver = BaseApplication.baseApplication.contentResolver
            // The target app's provider must answer before BinderHandle can pack its archive; if
            // it does not, the flow stops here.
            if (!linkProvider(packagename, resolver)) {
                dismissProgressDialog()
                showToast(
                    BaseApplication.baseApplication
                        .getString(R.string.link_provider_error)
                )
                return@launch
            }
            //调用远程游戏APP打包存档
            if (!TextUtils.isEmpty(strLocalArchivePath) && !TextUtils.isEmpty(packagename)) {
                // Each result code from the remote packing maps to its own hint. Only
                // UPDATA_SUCCESS continues to the upload, and any unlisted code falls back to the
                // generic error hint.
                val updataArchiveState =
                    BinderHandle.getInstance().updataArchives(strLocalArchivePath ?: "", packagename)
                if (updataArchiveState == BinderHandle.UPDATA_SUCCESS) {
                    updateCommonCloud(uploadInfo, coverId, coverName)
                } else if (updataArchiveState == BinderHandle.UPDATA_ERROR) {
                    dismissProgressDialog()
                    showToast(
                        BaseApplication.baseApplication
                            .getString(R.string.archive_updata_error_hint)
                    )
                } else if (updataArchiveState == BinderHandle.UPDATA_NOT_EXIT) {
                    dismissProgressDialog()
                    showToast(
                        BaseApplication.baseApplication
                            .getString(R.string.no_archive_upload_hint)
                    )
                } else if (updataArchiveState == BinderHandle.UPDATA_NOT_PERMISSION) {
                    dismissProgressDialog()
                    showToast(
                        BaseApplication.baseApplication
                            .getString(R.string.game_no_permission_hint)
                    )
                } else if (updataArchiveState == BinderHandle.UPDATA_ARCHIVE_ERROR) {
                    dismissProgressDialog()
                    showToast(
                        BaseApplication.baseApplication
                            .getString(R.string.archive_path_empty_hint)
                    )
                } else if (updataArchiveState == BinderHandle.UPDATA_ZIP_ERROR) {
                    dismissProgressDialog()
                    showToast(
                        BaseApplication.baseApplication
                            .getString(R.string.archive_upload_compress_error)
                    )
                } else {
                    dismissProgressDialog()
                    showToast(
                        BaseApplication.baseApplication
                            .getString(R.string.archive_updata_error_hint)
                    )
                }
            } else {
                // An empty archive path or package name skips packing entirely.
                dismissProgressDialog()
                showToast(
                    BaseApplication.baseApplication
                        .getString(R.string.archive_path_empty_hint)
                )
            }
        }
    }

    /**
     * 上传游戏存档到公共云存档库
     *
     * @param uploadInfo
     * @param coverId
     * @param coverName
     */
    fun updateCommonCloud(
        uploadInfo: GVUploadInfo,
        coverId: Long?,
        coverName: String?
    ) {
        // The zip is read from a fixed path under the public Downloads folder, not from
        // strLocalArchivePath, so the upload sends whatever that file holds at this moment.
        val strLocalArchiveFilePath = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .absolutePath + "/bmsq/archiveUp/cloud.zip")

        /**
         * OSSClient 使用上传信息中的临时通行令牌
         */
        val conf = ClientConfiguration()
        // Timeouts are in milliseconds: 30 * 1000 gives 30000 ms, or 30 seconds, for both
        // connecting and socket reads.
        conf.connectionTimeout = 30 * 1000 //连接超时
        conf.socketTimeout = 30 * 1000 //Socket超时
        conf.maxConcurrentRequest = 5 //最大并发请求数
        conf.maxErrorRetry = 3 //失败后最大重试次数
        val oss: OSS = OSSClient(
            BaseApplication.baseApplication, "https://oss-cn-shenzhen.aliyuncs.com",
            object : OSSFederationCredentialProvider() {
                // Returns the same temporary token from uploadInfo each time the SDK asks; nothing
                // here fetches a new one.
                override fun getFederationToken(): OSSFederationToken {
                    return OSSFederationToken(
                        uploadInfo.accessKeyId,
                        uploadInfo.accessKeySecret, uploadInfo.securityToken,
                        uploadInfo.expiration
                    )
                }
            }, conf
        )
        // The name is built from the cover name and package. It serves both as the last segment of
        // the object key and as the value given to the listener.
        val updataArchiveCoverName = ArchiveCloudUtil.getCoverArchiveName(coverName, packagename)
        val file = File(strLocalArchiveFilePath)
        // Only logs the path and size; a missing file does not stop the request from being built
        // and sent.
        if (file.exists()) {
            Log.i("CloudUpload", file.absolutePath + ":::" + file.length())
        }
        /**
         * 上传文件 put
         * 参数：bucketName、objectKey、上传文件路径
         */
        val put = PutObjectRequest(
            uploadInfo.gameArchiveBucket, "" + uploadInfo.gameArchiveUploadPath + File.separator + updataArchiveCoverName,
            strLocalArchiveFilePath
        )
        // The put is asynchronous, so updateCommonCloud returns before the upload finishes. The
        // key joins the upload path, a separator and the cover name: path saves/u1 with name a.zip
        // gives saves/u1/a.zip.
        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            // On success the dialog is left open, and the listener is expected to finish the flow
            // using the uploaded name. On failure the dialog is dismissed and an error hint is
            // shown, with no listener call.
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                if (listener != null) {
                    listener!!.updataFileSuccess(updataArchiveCoverName)
                }
            }

            override fun onFailure(
                request: PutObjectRequest?,
                clientException: ClientException?,
                serviceException: ServiceException?
            ) {
                dismissProgressDialog()
                showToast(
                    BaseApplication.baseApplication
                        .getString(R.string.archive_updata_error_hint)
                )
            }
        })
    }

    override fun getReportType(): Int {
        return reportType
    }

    /**
     * Never returns null: a null path becomes an empty string.
     */
    override fun getStrLocalArchivePath(): String {
        return if (strLocalArchivePath == null) "" else strLocalArchivePath!!
    }

    override fun isCloudFileIsUpdata(): Boolean {
        return isCloudFileIsUpdata
    }

    /**
     * Returns false without asking BinderHandle when the provider cannot be reached; the check may
     * block during linkProvider's retry sleeps.
     */
    override fun isCloudFileIsExit(): Boolean {
        val packageName = packagename ?: ""
        val resolver = BaseApplication.baseApplication.contentResolver
        return if (!linkProvider(packageName, resolver)) {
            false
        } else BinderHandle.getInstance().isGameCloudFileExit(strLocalArchivePath ?: "", packagename ?: "")
    }

    override fun isBase64(): Boolean {
        return false
    }

    companion object {
        /**
         * 开启Provider前先启动游戏
         *
         * @param packageName
         */
        fun startEmptyActivity(packageName: String) {
            // Starts an activity in the target package so its process is running before the
            // provider is contacted again. NEW_TASK is needed because the application context, not
            // an activity, starts it.
            val intent = Intent()
            intent.setClassName(packageName, "com.archive.normal.EmptyActivity")
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BaseApplication.baseApplication.startActivity(intent)
        }

        /**
         * 打开游戏存档provider
         *
         * @param packageName
         * @param contentResolver
         * @return
         */
        fun linkProvider(packageName: String, contentResolver: ContentResolver): Boolean {
            // Starts the attempt count at 0.
            return linkProvider(packageName, contentResolver, 0)
        }

        /**
         * 连接provider
         *
         * @param packageName
         * @param contentResolver
         * @param times
         * @return
         */
        fun linkProvider(
            packageName: String,
            contentResolver: ContentResolver,
            times: Int = 0
        ): Boolean {
            // time counts attempts. The first call turns 0 into 1, and a call that would be
            // attempt 6 returns false, so the provider is tried at most five times.
            var time = times
            time++
            //获取provider尝试五次，如果不成功则停止循环
            if (time > 5) {
                return false
            }
            // The authority is derived from the target package name.
            val authority = "$packageName.provider.JoyGameArchiveProvider"
            try {
                val uri = Uri.Builder()
                    .scheme(ContentResolver.SCHEME_CONTENT)
                    .authority(authority)
                    .build()
                val extras = Bundle()
                extras.putString("package", packageName)
                // The call's return value is ignored; reaching the provider without an exception
                // counts as a link. This app's package name is passed as the method and the target
                // package goes in the extras.
                contentResolver.call(
                    uri,
                    BaseApplication.baseApplication.packageName, null, extras
                )
            } catch (e: IllegalArgumentException) {
                // IllegalArgumentException means the provider is not available yet. On attempt 1
                // the target app is launched, and each failed attempt then waits 1000 ms and
                // retries, so a provider that never appears costs five sleeps, about five seconds,
                // before false.
                e.printStackTrace()
                //第一次获取失败时先启动游戏程序
                if (time == 1) {
                    try {
                        startEmptyActivity(packageName)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        return false
                    }
                }
                Thread.sleep(1000)
                return linkProvider(packageName, contentResolver, time)
            } catch (e: Exception) {
                // Any other exception ends linking at once, with no retry.
                e.printStackTrace()
                return false
            }
            // Success is reported after the first call that does not throw.
            return true
        }
    }
}
