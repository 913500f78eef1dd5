/*
 * Manages uploads to OSS for shared apps: an APK by resumable upload, an icon from a drawable or
 * from a compressed image file, and screenshots that are compressed and then handed to
 * UploadCallback. Each APK upload is tracked in two places: an AppShareInfo row keyed by package
 * name and current user id, and a task in uploadTasks keyed by package name. A row's status is set
 * to 1 when uploadApk starts, 2 when pauseUpload runs and 3 when the upload succeeds. Changed rows
 * and progress messages are posted on the default EventBus. getInstance must run first, because it
 * fills shareInfoDao, which every method queries.
 */
package app.share.upload

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Environment
import app.base.AppConstants
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.util.Md5Utils
import app.share.utils.ImageUtils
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
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.UploadMessage
import com.torvenix.pellanix.appcenter.data.event.AppIconUpdateEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lib.image.compress.ImageCompressor
import java.io.File
import java.util.HashMap
import java.util.UUID
import org.greenrobot.eventbus.EventBus

/**
 * Holds the task map and the progress-throttling fields, which every APK upload started by this
 * manager shares.
 */
class AppUploadManager {

    companion object {
        /**
         * Created lazily by getInstance and null until that first call.
         */
        internal var instance: AppUploadManager? = null
        /**
         * Set together with the instance in getInstance. Every query here goes through ?., so
         * calls made before getInstance read and write no rows.
         */
        internal var shareInfoDao: AppShareInfoDao? = null

        /**
         * Returns the same instance after the first call; the DAO is read from the database
         * session only at that first call.
         */
        fun getInstance(): AppUploadManager? {
            if (instance == null) {
                instance = AppUploadManager()
                shareInfoDao = SyvimexDBManager.getInstance().daoSession.appShareInfoDao
            }
            return instance
        }
    }


    /**
     * 上传队列
     */
    var uploadTasks: MutableMap<String?, OSSAsyncTask<ResumableUploadResult>> = HashMap()

    /**
     * True until the first progress message of the latest uploadApk call is posted, and copied
     * into UploadMessage.isOnce.
     */
    private var firstReport = true
    /**
     * Epoch seconds of the last posted progress message. It starts at 0, so the first callback in
     * the process always passes the one-second check.
     */
    private var lastProgressSecond = 0L

    /**
     * 上传路径列表
     */
    internal val pendingPaths = mutableListOf<String>()

    /**
     * 清除未完成的上传地址
     */
    fun clearPendingPaths() {
        // Only empties the list; running upload tasks are not touched.
        pendingPaths.clear()
    }

    /**
     * 上传暂停
     */
    fun pauseUpload(packageName: String?) {
        // Does nothing unless a task is registered for this package. The task stays in uploadTasks
        // afterwards.
        uploadTasks[packageName]?.let { task ->
            val shareInfo = shareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(AppConfig.getAccountInfo()?.userId)
            )?.unique()
            shareInfo?.let {
                // 2 is what this class writes for a paused or failed upload; uploadApk sets it
                // back to 1 on the next attempt.
                it.status = 2
                shareInfoDao?.update(it)
                // 取消上传任务会调用接口 OSSCompletedCallback 的onFailure，这里要更新一次状态
                task.cancel()
                // cancel leads to onFailure, which calls this method again, so the same row may be
                // written and posted twice.
                EventBus.getDefault().post(it)
            }
        }

    }


    /**
     * 上传apk文件
     */
     fun uploadApk(bucketName: String?, objectKey: String?, oss: OSS, apkInfo: ApkListBean, appId: Long, features: String?, introduction: String?, images: MutableList<String>?) {

        // The SDK keeps resumable checkpoint records in this directory; reusing it with the same
        // objectKey lets a later call continue an earlier upload.
        val filePath = Environment.getExternalStorageDirectory().absolutePath + "/bmupload/oss_record/"
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // Looked up by package name and current user id; unique() expects at most one row for each
        // pair.
        var shareInfo = shareInfoDao?.queryBuilder()?.where(
                AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                AppShareInfoDao.Properties.UserId.eq(AppConfig.getAccountInfo()?.userId)
        )?.unique()
        // First attempt for this package and user: a new row is inserted with status 1 and the
        // APK's metadata.
        if (shareInfo == null) {
            shareInfo = AppShareInfo()
            shareInfo.appId = appId
            shareInfo.apkObjectKey = objectKey
            shareInfo.signature = apkInfo.md5
            shareInfo.status = 1
            shareInfo.name = apkInfo.name
            shareInfo.packageName = apkInfo.packageName
            // With no logged-in account, AppConstants.pageIndex is stored as the user id.
            shareInfo.userId  = AppConfig.getAccountInfo()?.userId ?: AppConstants.pageIndex
            shareInfo.updatePackageVersion = apkInfo.appVersion
            shareInfo.updatePackageVersionCode = apkInfo.appVersionCode.toString()
            shareInfo.icon = ImageUtils.drawableToBytes(apkInfo.icon)
            // Package, version code, size and user id are joined before hashing. For example,
            // package "a.b", code 5, size 100 and user 7 hash the string "a.b51007".
            shareInfo.identification = Md5Utils.md5("${apkInfo.packageName}${apkInfo.appVersionCode}${apkInfo.appSize}${AppConfig.getAccountInfo()?.userId}")

            shareInfo.updatePackageSize = apkInfo.appSize
            shareInfo.features = features
            shareInfo.introduction = introduction
            shareInfo.localImgPaths = images
            shareInfoDao?.insert(shareInfo)
        } else {
            // 更新上传状态
            shareInfo.status = 1
            // An existing row keeps its stored metadata and only its status changes, so the
            // features, introduction and images passed in are not saved.
            shareInfoDao?.update(shareInfo)
        }
        // Reset so that the first progress message of this upload carries isOnce = true.
        firstReport = true
        // 创建断点上传请求，参数中给出断点记录文件的保存路径，请保证对该路径拥有读写权限
        val request = ResumableUploadRequest(bucketName, objectKey, apkInfo.path, filePath)

        // 设置上传过程回调
        request.progressCallback = OSSProgressCallback<ResumableUploadRequest?> { request, currentSize, totalSize ->
            val currentTimeMillis = System.currentTimeMillis()
            val currentSecond = currentTimeMillis/1000

            // Throttles to about one message per wall-clock second. With lastProgressSecond at 10,
            // callbacks at 10.2 s and 10.9 s are dropped and one at 11.0 s is posted.
            if (currentSecond - lastProgressSecond >= 1) { // 钝化 1 s 回调一次
                lastProgressSecond = System.currentTimeMillis()/1000
                // Multiplies before dividing to keep integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                val progress = (100 * currentSize / totalSize).toInt()

                val uploadMessage = UploadMessage()
                uploadMessage.localFile = apkInfo.path
                uploadMessage.progress = progress
                uploadMessage.isOnce = firstReport
                firstReport = false
                uploadMessage.objectKey = objectKey
                uploadMessage.currentSize = currentSize
                // Same formula as the stored identification, so a message can be matched to its
                // AppShareInfo row.
                uploadMessage.identification = Md5Utils.md5("${apkInfo.packageName}${apkInfo.appVersionCode}${apkInfo.appSize}${AppConfig.getAccountInfo()?.userId}")

                EventBus.getDefault().post(uploadMessage)
            }
        }

        // Keeps the uploaded parts and the checkpoint when the task is cancelled, so pauseUpload
        // leaves the upload resumable.
        request.setDeleteUploadOnCancelling(false)
        // 断点上传
        val task = oss.asyncResumableUpload(request, object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
            // Reads the row again instead of using the captured one, so a row removed by
            // deleteUpload in the meantime is not updated.
            override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                val shareInfo = shareInfoDao?.queryBuilder()?.where(
                        AppShareInfoDao.Properties.PackageName.eq(apkInfo.packageName),
                        AppShareInfoDao.Properties.UserId.eq(AppConfig.getAccountInfo()?.userId)
                )?.unique()
                shareInfo?.let {
                    it.status = 3
                    shareInfoDao?.update(it)
                    EventBus.getDefault().post(it)
                }
            }

            override fun onFailure(request: ResumableUploadRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // Every failure, cancellation included, is handled as a pause: status 2 is written
                // and the row posted, as long as a task is still registered.
                this@AppUploadManager.pauseUpload(apkInfo.packageName)
            }
        })
        // Registered after the async call returns. A second upload for the same package replaces
        // the earlier task in the map.
        uploadTasks[apkInfo.packageName] = task
    }

    /**
     * 取消上传并删除记录
     */
    fun deleteUpload(packageName: String?) {
        // Acts only when a task is registered and a row exists. The row is deleted before cancel,
        // so when the resulting onFailure reaches pauseUpload, it finds no row and posts nothing.
        uploadTasks[packageName]?.let { task ->
            val shareInfo = shareInfoDao?.queryBuilder()?.where(
                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(AppConfig.getAccountInfo()?.userId)
            )?.unique()
            shareInfo?.let {
                shareInfoDao?.delete(it)
                task.cancel()
            }
        }
    }

    /**
     * icon图标上传
     */
     fun uploadIcon(bucketName: String?, directory: String?, oss: OSS, icon: Drawable?, packageName: String?) {
        // A new random name on every call, so each icon upload creates a new object instead of
        // overwriting one.
        val ossPath = "$directory/${UUID.randomUUID()}.jpg"
        // 构造上传请求。
        val put = PutObjectRequest(bucketName, ossPath, ImageUtils.drawableToBytes(icon))
        // 异步上传时可以设置进度回调。
        put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
            val progress = 100 * currentSize / totalSize
        }

        oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                val shareInfo = shareInfoDao?.queryBuilder()?.where(
                        AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(AppConfig.getAccountInfo()?.userId)
                )?.unique()
                // The stored icon key is the full object path, such as "dir/<uuid>.jpg".
                shareInfo?.setUploadImgIcon(request?.objectKey)
                // update is called only when a record matched.
                shareInfo?.let { shareInfoDao?.update(it) }
                shareInfo?.let {
                    // Posted only for rows whose APK upload has already succeeded (status 3).
                    if (it.status == 3) {
                        EventBus.getDefault().post(it)
                    }
                }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // Failures are only logged; the row keeps its previous icon key.
                clientException?.printStackTrace()
                serviceException?.printStackTrace()
            }
        })
    }

    /**
     * 对icon进行压缩
     */

    @SuppressLint("CheckResult")
    fun uploadIconFile(bucketName: String?, directory: String?, oss: OSS, iconPath: String?, packageName: String?, context: Context?) {
        // Compression runs on the IO scheduler and the upload starts on the main thread. A
        // compression error goes to the error consumer, which prints the stack trace.
        Flowable.just(File(iconPath))
                .observeOn(Schedulers.io())  //IO线程，耗时操作
                .map { file: File -> ImageCompressor.with(context).load(file).get() }
                .observeOn(AndroidSchedulers.mainThread())  //UI线程，压缩完毕后通知在主线程执行
                .subscribe({ file: File ->
                    // 上传压缩后的icon
                    val uuid = UUID.randomUUID().toString()
                    val ossPath = "$directory/$uuid.jpg"
                    // 构造上传请求。
                    val put = PutObjectRequest(bucketName, ossPath, file.path)
                    // 异步上传时可以设置进度回调。
                    put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
                        val progress = 100 * currentSize / totalSize
                    }

                    oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                            val shareInfo = shareInfoDao?.queryBuilder()?.where(
                                    AppShareInfoDao.Properties.PackageName.eq(packageName),
                                    AppShareInfoDao.Properties.UserId.eq(AppConfig.getAccountInfo()?.userId)
                            )?.unique()
                            // The row is written and AppIconUpdateEvent is posted only when
                            // AppChecks.EntityChecker.check returns false for it.
                            if (!AppChecks.EntityChecker.check(shareInfo)) {
                                shareInfo?.setUploadImgIcon(request?.objectKey)
                                shareInfoDao?.update(shareInfo)
                                EventBus.getDefault().post(request?.objectKey?.let { AppIconUpdateEvent(it) })
                            }
                        }

                        override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                            clientException?.printStackTrace()
                            serviceException?.printStackTrace()
                        }
                    })
                }, { e: Throwable -> e.printStackTrace() })
    }

    /**
     * 多文件组合上传
     */
    @SuppressLint("CheckResult")
    fun uploadScreenshots(context: Context, bucketName: String?, directory: String?, oss: OSS, pathList: MutableList<String>, file: String?, images: MutableList<String>?, index: Int, fileUpload: FileUpload, packageName: String,) {
        // Set before compression starts, so the index is already on fileUpload when UploadCallback
        // receives it.
        fileUpload.index = index
        Flowable.just(File(file))
                .observeOn(Schedulers.io())  //IO线程，耗时操作
                .map { file: File -> ImageCompressor.with(context).load(file).get() }
                .observeOn(AndroidSchedulers.mainThread())  //UI线程，压缩完毕后通知在主线程执行
                .subscribe({
                    val filepath = it.path
                    val uuid = UUID.randomUUID().toString()
                    val suffix = "/$uuid.jpg"
                    // The compressed file is uploaded, not the original, under a new random name.
                    uploadObject(context, bucketName, directory, suffix, filepath, oss, fileUpload, pathList, images, packageName)
                }, { e: Throwable -> e.printStackTrace() })

    }

    /**
     * 上传到阿里云
     */
    private fun uploadObject(context: Context, bucketName: String?, directory: String?, suffix: String?, filepath: String, oss: OSS, fileUpload: FileUpload, pathList: MutableList<String>, images: MutableList<String>?, packageName: String) {
        // directory is joined directly to the suffix, which starts with "/": "shots" and "/ab.jpg"
        // give "shots/ab.jpg".
        val ossPath = "$directory$suffix"

        // 构造上传请求。
        val put = PutObjectRequest(bucketName, ossPath, filepath)
        // 异步上传时可以设置进度回调。
        put.progressCallback = OSSProgressCallback<PutObjectRequest?> { request, currentSize, totalSize ->
            val progress = 100 * currentSize / totalSize
        }

        // Completion is handled by UploadCallback, which receives this manager, the OSS client,
        // the shared path and image lists, and the package name.
        oss.asyncPutObject(put, UploadCallback( fileUpload, pathList, this, context,bucketName, directory, oss, images, packageName))
    }

}
