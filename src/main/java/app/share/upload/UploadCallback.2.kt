/*
 * Handles the completion of one OSS upload in a chain that sends the files in list one at a time.
 * Each success adds the object key to the shared uploader.paths and asks the uploader to start the
 * next file. After the last file, the collected keys are written to an AppShareInfo that is posted
 * on EventBus. A failure posts UploadFailEvent and starts nothing further, so the chain stops
 * there.
 */
package app.share.upload

import android.content.Context
import android.text.TextUtils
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

internal class UploadCallback(private val upload: FileUpload, private val list: List<String>, private val uploader: ShareUploader, private val context: Context, private val bucket: String?,
                              private val dir: String?, private val oss: OSS,
                              val packageName: String?,
                              private val apkPath: String?) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        //添加这一条记录 继续
        val i: Int = upload.index + 1
        //获取当前已经上传到的index
        request?.objectKey?.let { uploader.paths.add(it) }
        //添加到路径里面

        //继续上传下一个文件
        if (list.size > i) {
            // The next index is the finished one plus one. With three files, finishing index 0
            // starts list[1], while finishing index 2 gives 3, which is not below the size, so the
            // completion branch runs instead.
            uploader.uploadFile(context, bucket, dir, oss, list, list[i], i, upload, packageName, apkPath)
        } else {
            //全部上传完成
            if (!TextUtils.isEmpty(apkPath)) {
                // When apkPath is set, a new AppShareInfo is built instead of the stored record
                // being loaded. Its status is set to 3 just below, so the post always runs.
                val shareInfo = AppShareInfo()
                shareInfo.uploadImgKeys = uploader.paths
                shareInfo.imgBucket = bucket
                shareInfo.imgUploadOver = true
                shareInfo.apkUploadOver = true
                shareInfo.status = 3
                if (shareInfo.status == 3) {
                    EventBus.getDefault().post(shareInfo)
                }
            } else {
                var info: AppShareInfo? = null
                // Looks up the stored record by package name and the current user's id. When no
                // record matches, nothing is saved or posted.
                info = ShareUploader.appShareInfoDao?.queryBuilder()?.where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getUser()?.userId))?.unique()
                if (info != null) {//怕它为空
                    info.uploadImgKeys = uploader.paths
                    info.imgBucket = bucket
                    info.imgUploadOver = true
                    ShareUploader.appShareInfoDao?.update(info)
                    // The record is saved either way, but the event is posted only when its stored
                    // status is already 3.
                    if (info.status == 3) {
                        EventBus.getDefault().post(info)
                    }
                }
            }
        }
    }


    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        //上传失败
        EventBus.getDefault().post(UploadFailEvent())
        clientException?.printStackTrace()
        serviceException?.printStackTrace()
    }

}
