/*
 * Uploads shared APKs and their icons to Alibaba Cloud OSS and keeps one AppShareInfo row per
 * package and current user in step with each upload. recordAndUploadApk inserts a row at status 1
 * or resets an existing one to status 1, starts a resumable upload and stores its task in
 * uploadTasks. ResumableUploadCallback then sets the row to status 3 on success, or sends failures
 * through cancelUpload, which sets status 2. Progress and row changes reach other code only as
 * EventBus posts. uploadApkIcon and uploadFile compress the file on the io scheduler and then
 * issue the put from the main thread. getOrCreate must run first, because it sets the shared DAO
 * that every database step reads through safe calls.
 */
package app.share.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import android.text.TextUtils
import app.appcenter.view.TagViewUtils
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.data.events.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import app.download.task.AppChecks
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.base.config.AppConfig
import app.config2.helper.AppDownloadHelper
import app.util.Md5Utils
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.SyvimexDBManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import top.zibin.luban.Luban
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.UUID

class ShareUploader {

    /**
     * Running resumable APK uploads, keyed by package name. A new upload for the same package
     * replaces the earlier entry. cancelUpload and removeUpload can only act on packages found
     * here.
     */
    var uploadTasks: MutableMap<String?, OSSAsyncTask<ResumableUploadResult>> = HashMap()

    /**
     * Epoch seconds of the last progress event posted. Every upload on this instance shares it, so
     * concurrent uploads share one throttle window.
     */
    private var lastProgressTime: Long = 0

    /**
     * True until the first progress event of the current APK upload is posted. It is sent as
     * UploadMessage.isOnce, and recordAndUploadApk resets it for each upload.
     */
    private var firstProgress = true

    internal val paths: MutableList<String> = arrayListOf()

    fun clearPaths() {
        paths.clear()
    }

    companion object {
        /**
         * Lazily created singleton; getOrCreate does no locking.
         */
        private var instance: ShareUploader? = null
        /**
         * Null until getOrCreate first runs. Every database call here goes through ?., so with a
         * null DAO the queries return null and updates and inserts are skipped.
         */
        internal var appShareInfoDao: AppShareInfoDao? = null
        /**
         * The DAO is fetched only when the instance is first created, so both companion fields are
         * set together.
         */
        fun getOrCreate(): ShareUploader? {
            if (instance == null) {
                appShareInfoDao =
                    SyvimexDBManager.getInstance().daoSession.appShareInfoDao
                instance = ShareUploader()
            }
            return instance
        }

        /**
         * Luban's get(path) compresses synchronously, so callers switch to Schedulers.io before
         * calling this.
         */
        fun compressIconFile(context: Context?, iconFile: File): File = Luban.with(context).load(iconFile).get(iconFile.absolutePath)

        /**
         * Same synchronous Luban call as compressIconFile; uploadFile runs it on the picked file
         * before the put.
         */
        fun compressApkFile(context: Context?, pathFile: File): File = Luban.with(context).load(pathFile).get(pathFile.absolutePath)

        private fun onPutProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            val progress: Long = 100 * currentSize / totalSize

        }

        private fun onPutProgressAlt(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            val progress: Long = 100 * currentSize / totalSize

        }

        private fun onIconProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
            val progress: Long = 100 * currentSize / totalSize

        }

        private fun putIconFile(
            bucketName: String?,
            directory: String?,
            oss: OSS,
            packageName: String?,
            pathFile: File
        ) {
            // Each call gets a new random object key under directory, so earlier icons keep their
            // own keys.
            val iconName = UUID.randomUUID().toString() + ".jpg"
            val iconPut = PutObjectRequest(
                bucketName,
                "$directory/$iconName",
                pathFile.path
            )
            iconPut.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
                onPutProgressAlt(request, currentSize, totalSize)
            }
            oss.asyncPutObject(iconPut, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {

                    // Looks up the share row for this package and the currently cached user.
                    // unique() gives null when no row matches.
                    val appShareInfo: AppShareInfo? =
                        appShareInfoDao?.queryBuilder()?.where(
                            AppShareInfoDao.Properties.PackageName.eq(packageName),
                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId)
                        )?.unique()

                    // With no matching row, nothing is stored and the uploaded key goes out only
                    // as an AppIconUpdateEvent.
                    if (AppChecks.isEmpty(appShareInfo)) {
                        EventBus.getDefault().post(request?.objectKey?.let {
                            AppIconUpdateEvent(
                                it
                            )
                        })
                        return
                    }

                    appShareInfo?.uploadImgIcon = request?.objectKey

                    appShareInfoDao?.update(appShareInfo)

                    // ResumableUploadCallback sets status 3 when the APK upload completes, so the
                    // row is re-posted only when the icon lands after the APK.
                    if (appShareInfo?.status == 3) {
                        EventBus.getDefault().post(appShareInfo)
                    }

                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // Failures are only logged, and the row keeps its previous icon key.
                    clientException?.printStackTrace()
                    serviceException?.printStackTrace()
                }
            })
        }
    }

    /**
     * The row is looked up by package name and current user. A new row is filled with the APK
     * details at status 1. An existing row is only reset to status 1, so all its earlier fields,
     * including the stored objectKey, stay as they were.
     */
    @SuppressLint("SimpleDateFormat")
    fun recordAndUploadApk(
        context: Context?,
        bucketName: String?,
        objectKey: String?,
        oss: OSS,
        info: ApkListBean,
        introductionApk: String?,
        featuresApk: String?,
        tags: List<String>?

    ) {
        //设置断点续传记录文件的保存路径
        val record = Environment.getExternalStorageDirectory().absolutePath + "/bmupload/oss_record/"
        // Resumable upload records are kept in this directory. Reusing the same path and objectKey
        // lets a later call continue from the saved record.
        val recordDirectory = File(record)
        if (!recordDirectory.exists()) {
            recordDirectory.mkdirs()
        }

        val dbAppShareInfo: AppShareInfo? =
            appShareInfoDao?.queryBuilder()?.where(
                AppShareInfoDao.Properties.PackageName.eq(info.packageName),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId)
            )?.unique()

        if (dbAppShareInfo == null) {
            @SuppressLint("SimpleDateFormat")
            val formatDate = SimpleDateFormat("MM-dd HH:mm")
            val appShareInfo = AppShareInfo()
            appShareInfo.uploadTime = formatDate.format(Date(System.currentTimeMillis()))
            appShareInfo.uploadTimeLong = System.currentTimeMillis() / 1000
            appShareInfo.apkLocalFile = info.path
            appShareInfo.apkObjectKey = objectKey
            appShareInfo.apkBucket = bucketName
            appShareInfo.packageName = info.packageName
            appShareInfo.signature = info.md5
            appShareInfo.status = 1
            appShareInfo.name = info.name
            appShareInfo.version = info.appVersion
            appShareInfo.versionCode = info.appVersionCode.toString()
            appShareInfo.icon = TagViewUtils.drawableToBytes(info.icon)
            appShareInfo.introduction = introductionApk
            // Hashes package name, version code, size and user id joined as text; for example
            // com.a, 12, 3400 and u7 give the md5 of com.a123400u7. The progress messages below
            // build the same value, so listeners can match them to this row.
            appShareInfo.identification = Md5Utils.md5(
                info.packageName.toString() + info.appVersionCode + info.appSize + SystemUserCache.accessor.getSystemUserCache()?.userId
            )
            appShareInfo.size = info.appSize
            appShareInfo.features = featuresApk
            // Falls back to AppConfig.defaultUserId when no user is cached.
            appShareInfo.userId = SystemUserCache.accessor.getSystemUserCache()?.userId ?: AppConfig.defaultUserId
            appShareInfo.addedTagList = tags
            // Set to 1 only when sandboxApi exists and reports the APK as 64-bit. A null
            // sandboxApi gives 0.
            appShareInfo.sixtyFourSign = if (AppDownloadHelper.sandboxApi?.sandboxIs64ApkAbi(info.path) == true) 1 else 0
            appShareInfoDao?.insert(appShareInfo)
        } else {
            dbAppShareInfo.status = 1
            appShareInfoDao?.update(dbAppShareInfo)
        }

        // Reset here so the first progress event of this upload is flagged isOnce.
        firstProgress = true

        val resumableUploadRequest = ResumableUploadRequest(
            bucketName, objectKey, info.path, record
        )
        //传输进度监听
        resumableUploadRequest.progressCallback = OSSProgressCallback<ResumableUploadRequest> { request, currentSize, totalSize ->
            if (System.currentTimeMillis() / 1000 - lastProgressTime >= 1) {
                // Throttles events to whole seconds of wall time. With lastProgressTime at 100,
                // callbacks during second 100 are dropped, and the first one at 101 or later is
                // posted.
                lastProgressTime = System.currentTimeMillis() / 1000
                // Integer percentage; for example, 2,500,000 of 10,000,000 bytes gives 25.
                val progress = (100 * currentSize / totalSize).toInt()
                val uploadMessage = UploadMessage()
                uploadMessage.localFile = info.path
                uploadMessage.progress = progress
                // Only the first posted message of each upload carries isOnce true.
                uploadMessage.isOnce = firstProgress
                firstProgress = false
                uploadMessage.objectKey = objectKey
                uploadMessage.currentSize = currentSize
                uploadMessage.identification = Md5Utils.md5(info.packageName.toString() + info.appVersionCode + info.appSize + SystemUserCache.accessor.getSystemUserCache()?.userId)
                EventBus.getDefault().post(uploadMessage)
            }
        }
        //取消时不删除断点续传记录
        resumableUploadRequest.setDeleteUploadOnCancelling(false)
        // ResumableUploadCallback gets this instance so that a failed upload can be sent through
        // cancelUpload.
        val task = oss.asyncResumableUpload(
            resumableUploadRequest, ResumableUploadCallback(
                info, this@ShareUploader
            )
        )
        //注意这里必须要存上传任务，后用该任务进行暂停上传任务
        uploadTasks[info.packageName] = task
    }

    /**
     * The object key is directory + sourceName. uploadFile passes a sourceName that starts with a
     * slash, so the key becomes directory/uuid.jpg. UploadCallback gets all of the arguments plus
     * this instance.
     */
    private fun putFileObject(
        context: Context,
        bucketName: String?,
        directory: String?,
        sourceName: String,
        path: String?,
        oss: OSS, apkInfo: FileUpload,
        pUriStrings: List<String>,
        introduction: String?,
        features: String?

    ) {

        val put = PutObjectRequest(
            bucketName,
            directory + sourceName, path
        )
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize -> onPutProgress(request, currentSize, totalSize) }

        oss.asyncPutObject(
            put,
            UploadCallback(
                apkInfo,
                pUriStrings,
                this@ShareUploader,
                context,
                bucketName,
                directory,
                oss, introduction, features
            )

        )

    }

    @SuppressLint("CheckResult")
    fun uploadFile(
        context: Context,
        bucketName: String?,
        directory: String?,
        oss: OSS,
        pUriStrings: List<String>,
        path: String?,
        index: Int,
        fileUpload: FileUpload,
        introduction: String?,
        features: String?

    ) {
        // The index is set on fileUpload before the async steps, so it goes with the object to
        // UploadCallback.
        fileUpload.index = index
        // path!! throws on the caller's thread when path is null, before anything is scheduled.
        // Compression runs on io, the put is issued from the main thread, and errors are only
        // printed.
        Flowable.just(File(path!!))
            .observeOn(Schedulers.io())
            .map { pathFile ->
                compressApkFile(context, pathFile)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ compressApkFile ->
                val sourceName = "/${UUID.randomUUID()}.jpg"
                putFileObject(
                    context,
                    bucketName,
                    directory,
                    sourceName,
                    compressApkFile.path,
                    oss,
                    fileUpload,
                    pUriStrings,
                    introduction,
                    features
                )
            }, { e: Throwable -> e.printStackTrace() })

    }

    /**
     * 取消上传APK
     */
    fun cancelUpload(packageName: String?) {
        // Acts only when a task is registered for the package and a row exists for the current
        // user. Otherwise even the task is left running.
        val task = uploadTasks[packageName]

        if (task != null) {
            val appShareInfo: AppShareInfo? =
                appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId)
                )?.unique()

            if (appShareInfo != null) {
                // The row is saved with status 2 before the task is cancelled, then posted, so
                // listeners get the new status. ResumableUploadCallback.onFailure leads here as
                // well.
                appShareInfo.status = 2
                appShareInfoDao?.update(appShareInfo)
                // Because records are kept on cancelling, a later recordAndUploadApk for the same
                // package and objectKey can resume.
                task.cancel()

                EventBus.getDefault().post(appShareInfo)
            }
        }
    }

    fun removeUpload(packageName: String?, pKeyApk: String?) {
        // Cancels only when both a task and a matching row exist. The row is deleted only when
        // pKeyApk is non-empty; otherwise it stays with its current status. No event is posted
        // either way.
        val task: OSSAsyncTask<ResumableUploadResult>? = uploadTasks[packageName]
        if (task != null) {
            val appShareInfo: AppShareInfo? =
                appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId)
                )?.unique()

            if (appShareInfo != null) {
                if (!TextUtils.isEmpty(pKeyApk)) {
                    appShareInfoDao?.delete(appShareInfo)
                }
                task.cancel()
            }
        }
    }

    /**
     * 上传IC文件
     * @param bucketName String
     * @param directory String
     * @param oss OSS
     * @param drawIcon Drawable?
     * @param packageName String?
     */
    fun uploadIcon(
        bucketName: String?,
        directory: String?,
        oss: OSS,
        drawIcon: Drawable?,
        packageName: String?
    ) {
        // Uploads the drawable's bytes directly, without compression, under directory/uuid.jpg.
        // PutIconCallback then stores the key on the package's row.
        val iconName: String = UUID.randomUUID().toString() + ".jpg"
        val iconPut =
            PutObjectRequest(
                bucketName,
                "$directory/$iconName",
                TagViewUtils.drawableToBytes(
                    drawIcon
                )
            )
        iconPut.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            onIconProgress(
                request,
                currentSize,
                totalSize
            )
        }
        oss.asyncPutObject(iconPut, PutIconCallback(packageName))
    }

    @SuppressLint("CheckResult")
    fun uploadApkIcon(
        bucketName: String?,
        directory: String?,
        oss: OSS,
        apkIcon: String,
        packageName: String?,
        context: Context?
    ) {
        // Compresses the icon file on io, then hands the result to putIconFile on the main thread.
        // Any error in either step is only printed.
        Flowable.just(File(apkIcon))
            .observeOn(Schedulers.io())
            .map { pathFile -> compressIconFile(context, pathFile) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pathFile ->
                putIconFile(
                    bucketName,
                    directory,
                    oss,
                    packageName,
                    pathFile
                )
            }, { e: Throwable -> e.printStackTrace() })

    }

    /**
     * Handles the result of uploadIcon. Unlike putIconFile, when no row matches, the key is
     * dropped and no event is posted.
     */
    internal class PutIconCallback(private val packageName: String?)
        : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        //取出数据库
        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {

            val appShareInfo: AppShareInfo? =
                appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId)
                )?.unique()

            // Both icon fields take the same uploaded key; update is called only when a row
            // matched.
            appShareInfo?.httpAppIcon = request?.objectKey
            appShareInfo?.uploadImgIcon = request?.objectKey

            appShareInfo?.let { appShareInfoDao?.update(it) }
            // Re-posted only for rows at status 3, the value ResumableUploadCallback writes once
            // the APK upload completes.
            if (appShareInfo?.status == 3) {
                EventBus.getDefault().post(appShareInfo)
            }
        }

        override fun onFailure(
            request: PutObjectRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            clientException?.printStackTrace()
            serviceException?.printStackTrace()
        }
    }

    /**
     * 断电续传模块
     */
    internal class ResumableUploadCallback(

        private val apkInfo: ApkListBean,
        private val shareUploader: ShareUploader,

        ) : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
        /**
         * Marks the row complete with progress 100, apkUploadOver true and status 3, then posts
         * it. With no row for the current user, nothing is stored or posted.
         */
        override fun onSuccess(
            request: ResumableUploadRequest?,
            result: ResumableUploadResult?
        ) {

            val appShareInfo: AppShareInfo? =
                appShareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId)
                )?.unique()

            if (appShareInfo != null) {
                appShareInfo.progress = 100
                appShareInfo.apkUploadOver = true
                appShareInfo.status = 3
                appShareInfoDao?.update(appShareInfo)
                EventBus.getDefault().post(appShareInfo)
            }

        }

        override fun onFailure(
            request: ResumableUploadRequest?,
            clientException: ClientException?,
            serviceException: ServiceException?
        ) {
            // Failures reuse cancelUpload, so the row goes to status 2 and is posted, but only
            // while the task is still registered in uploadTasks.
            shareUploader.cancelUpload(apkInfo.packageName)
        }
    }

}
