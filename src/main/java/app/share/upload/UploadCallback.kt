/*
 * Uploads a list of files one at a time and tracks each finished upload. Each successful upload
 * adds its object key to the manager's shared pendingPaths list. It then either asks the manager
 * to upload the next path, or, after the last path, saves the collected keys on the current user's
 * share record for this package. A failed upload posts a UploadFailEvent and starts no further
 * upload, so the chain stops there.
 */
package app.share.upload

import android.content.Context
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload
import com.torvenix.pellanix.appcenter.data.event.UploadFailEvent
import org.greenrobot.eventbus.EventBus

class UploadCallback(private val upload: FileUpload, private val paths: List<String>,
                     private val manager: AppUploadManager, private val context: Context,
                     private val bucket: String, private val prefix: String, private val oss: OSS,
                     private val extraKeys: List<String>?, private val packageName: String) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        // Position of the next path. For example, with upload.index 1 and three paths, index is 2,
        // so paths[2] is uploaded next; with upload.index 2, index is 3 and the chain finishes.
        val index = upload.index + 1
        // The key is recorded only when both the request and its objectKey are non-null.
        request?.let { request.objectKey?.let { manager.pendingPaths.add(it) }}
        if (paths.size > index) {
            manager.uploadScreenshots(context,
                    bucket, prefix,
                    oss,
                    paths,
                    paths[index],
                    extraKeys,
                    index,
                    upload, packageName)
        } else {
            // All files uploaded: store the collected keys on the current user's share record
            val shareInfo = AppUploadManager.getShareInfoDao()?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.accessor.getSystemUserCache()?.userId))?.unique() as AppShareInfo?
            if (shareInfo != null) {
                // Extra keys are appended after all uploaded keys, so they come last in the stored
                // list.
                if (extraKeys != null && extraKeys.isNotEmpty()) {
                    manager.pendingPaths.addAll(extraKeys)
                }
                shareInfo.uploadImgKeys = manager.pendingPaths
                shareInfo.imgBucket = bucket
                shareInfo.isImgUploadOver = true
                shareInfo.status = 3
                AppUploadManager.getShareInfoDao()?.update(shareInfo)
                // Subscribers receive the updated record after it has been written to the
                // database.
                EventBus.getDefault().post(shareInfo)
            }
        }
    }

    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        EventBus.getDefault().post(UploadFailEvent())
        clientException?.printStackTrace()
        serviceException?.printStackTrace()
    }
}
