/*
 * Uploads APK files, screenshots and app icons to an OSS bucket through the Alibaba OSS SDK and
 * keeps a per-user AppShareInfo database row in step with each upload. uploadApk inserts or
 * reactivates the row, starts a resumable upload and registers its task in uploadCache so
 * stopUploadApk and deleteUploadApk can cancel it by package name. Screenshots go through
 * uploadImgLuban and uploadImgOss in turn, one image per round trip, collecting object keys in
 * imgUploads until clearImgCache empties it. Results reach the UI only as EventBus posts:
 * UploadMessage for progress, AppShareInfo for state changes, UploadFail or AppIconUpdateInfo
 * otherwise.
 */
package com.torvenix.pellanix.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.data.appshare.AppIconUpdateInfo;
import com.torvenix.pellanix.data.appshare.UploadFail;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.util.ViewUtil;
import com.solrotro.virtualbox_core.VirtualCore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class UploadManager {

    /**
     * Set on the first getInstance call, before the singleton is built; every database read and
     * write in this class goes through it.
     */
    static AppShareInfoDao shareInfoDao;
    private static UploadManager uploadManager;
    /**
     * Running APK uploads keyed by package name; a second upload of the same package replaces the
     * earlier task here.
     */
    public Map<String, OSSAsyncTask<ResumableUploadResult>> uploadCache = new HashMap<>();
    /**
     * Object keys of screenshots uploaded so far, appended across the chained uploadImgOss calls
     * and only reset by clearImgCache.
     */
    private final List<String> imgUploads = new ArrayList<>();

    /**
     * Lazy singleton: the first call also fetches the DAO, so no other member can be used before
     * this has run once.
     */
    public static UploadManager getInstance() {
        if (uploadManager == null) {
            shareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
            uploadManager = new UploadManager();
        }

        return uploadManager;
    }

    public void uploadApk(final Context context, final String bucketName, final String mStringObjectName, OSS oss, final ApkListBean apkInfo, String introduction, String Features, List<String> addedTagList) {
        //断点记录文件所在的文件夹路径。
        final String mRecordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";
        File file = new File(mRecordDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The row is matched on package name plus current user id; unique() expects at most one
        // such row.
        AppShareInfo appInfo = shareInfoDao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName())
                        , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                .unique();
        // A new row is filled from the APK details with status 1; an existing row only has its
        // status reset to 1 and keeps its other fields.
        if (appInfo == null) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
            String uploadTime = timeFormat.format(new Date());
            // Seconds since the epoch, alongside the "MM-dd HH:mm" display string above.
            long uploadTimeLong = System.currentTimeMillis() / 1000;

            AppShareInfo info = new AppShareInfo();

            info.setUploadTime(uploadTime);
            info.setUploadTimeLong(uploadTimeLong);

            info.setApkLocalFile(apkInfo.getPath());
            info.setApkObjectKey(mStringObjectName);
            info.setApkBucket(bucketName);

            info.setPackageName(apkInfo.getPackageName());
            info.setSignature(apkInfo.getMd5());
            info.setStatus(1);
            info.setName(apkInfo.getName());
            info.setVersion(apkInfo.getAppVersion());
            info.setVersionCode(String.valueOf(apkInfo.getAppVersionCode()));
            info.setIcon(ViewUtil.Drawable2Bytes(apkInfo.getIcon()));

            info.setIntroduction(introduction);
            // MD5 of package name, version code, size and user id joined as strings; the progress
            // callback builds the same value, so listeners can match progress messages to this
            // row.
            info.setIdentification(MD5Util.MD5(apkInfo.getPackageName() + apkInfo.getAppVersionCode() + apkInfo.getAppSize() + SystemUserCache.getSystemUserCache().id));

            info.setSize(apkInfo.getAppSize());
            info.setFeatures(Features);
            info.setUserId(SystemUserCache.getSystemUserCache().id);
            info.setAddedTagList(addedTagList);
            // Stored as 1 when VirtualCore reports the APK at this path as having an incompatible
            // ABI, otherwise 0.
            info.setSixtyFourSign(VirtualCore.get().isIncompatibleAbi(apkInfo.getPath()) ? 1 : 0);
            shareInfoDao.insert(info);
        } else {
            appInfo.setStatus(1);
            shareInfoDao.update(appInfo);
        }

        // Source is the local APK path; the last argument is the checkpoint directory prepared
        // above.
        ResumableUploadRequest request = new ResumableUploadRequest(bucketName, mStringObjectName, apkInfo.getPath(), mRecordDirectory);
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            // Starts at 0, so the first progress callback always passes the one-second check.
            private long oldTime;
            // True only for the first UploadMessage posted, then cleared, so listeners can tell
            // the first report from later ones.
            private boolean Once = true;

            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                long nowTime = System.currentTimeMillis() / 1000;
                long time = nowTime - oldTime;
                // Posts at most about once per whole-second step; callbacks in between are
                // dropped.
                if (time >= 1) {
                    oldTime = System.currentTimeMillis() / 1000;
                    // Whole percent, truncated: 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
                    int progress = (int) (100 * currentSize / totalSize);
                    UploadMessage message = new UploadMessage();
                    message.setLocalFile(apkInfo.getPath());
                    message.setProgress(progress);
                    message.setOnce(Once);
                    Once = false;
                    message.setObjectKey(mStringObjectName);
                    message.setCurrentSize(currentSize);
                    message.setIdentification(MD5Util.MD5(apkInfo.getPackageName() + apkInfo.getAppVersionCode() + apkInfo.getAppSize() + SystemUserCache.getSystemUserCache().id));
                    EventBus.getDefault().post(message);
                }
            }
        });

        // Keeps the uploaded parts and checkpoint when the task is cancelled, so stopUploadApk
        // pauses rather than discards the upload.
        request.setDeleteUploadOnCancelling(false);

        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // The row is read again rather than reused, because it may have changed since the
                // upload began.
                AppShareInfo appInfo = shareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName())
                                , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();

                if (appInfo != null) {
                    appInfo.setProgress(100);
                    appInfo.setApkUploadOver(true);
                    // Status 3 marks the APK upload as finished; the screenshot and icon callbacks
                    // check for this value before posting their own updates.
                    appInfo.setStatus(3);
                    shareInfoDao.update(appInfo);
                    EventBus.getDefault().post(appInfo);
                }
            }

            // A failed upload goes through the same path as a user stop, setting status 2 and
            // posting the row.
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                UploadManager.this.stopUploadApk(apkInfo.getPackageName());
            }
        });
        // Stored after the task starts so the stop and delete methods can find it by package name.
        uploadCache.put(apkInfo.getPackageName(), task);
    }

    /**
     * Call before a new batch of screenshots, or the keys of the previous batch stay in the list.
     */
    public void clearImgCache() {
        imgUploads.clear();
    }

    /**
     * Uploads one compressed screenshot and, on success, starts the next one in imageList, so the
     * images go up one after another rather than all at once.
     */
    private void uploadImgOss(final Context context, final String bucket, final String dir
            , String fileName, String imagePath, OSS oss, FileUpload fileUpload, final List<String> imageList, final String pkgName, final String detail) {
        // fileName already begins with "/", so the key reads dir + "/" + uuid.jpg.
        PutObjectRequest request = new PutObjectRequest(bucket,
                dir + fileName, imagePath);
        // 异步上传时可以设置进度回调
        request.setProgressCallback((PutObjectRequest request1, long currentSize, long totalSize) -> {
            int progress = (int) (100 * currentSize / totalSize);
            BmLogUtils.i("progress" + progress);
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Position of the next image, taken from fileUpload. With three images, successes
                // at index 0 and 1 start list[1] and list[2]; after index 2 the next value is 3,
                // not below 3, so the batch ends.
                int index = fileUpload.getIndex() + 1;
                imgUploads.add(request.getObjectKey());
                // Each following image goes back through uploadImgLuban for compression, which
                // records the new index in fileUpload.
                if (imageList.size() > index) {
                    String imagePath = imageList.get(index);
                    uploadImgLuban(context, bucket, dir, oss, imageList, imagePath, index, fileUpload, pkgName, detail);
                    return;
                }

                // With detail present, a fresh AppShareInfo is posted and nothing is written to
                // the database; without it, the stored row is updated.
                if (!TextUtils.isEmpty(detail)) {
                    AppShareInfo info = new AppShareInfo();
                    info.setUploadImgKeys(imgUploads);
                    info.setImgBucket(bucket);
                    info.setImgUploadOver(true);
                    info.setApkUploadOver(true);
                    info.setStatus(3);

                    if (info.getStatus() == 3) {
                        EventBus.getDefault().post(info);
                    }
                } else {
                    // The stored row gets the key list and bucket, but it is posted only once the
                    // APK upload has also reached status 3.
                    AppShareInfo appShareInfo = shareInfoDao.queryBuilder()
                            .where(AppShareInfoDao.Properties.PackageName.eq(pkgName)
                                    , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                            .unique();

                    if (appShareInfo != null) {
                        appShareInfo.setUploadImgKeys(imgUploads);
                        appShareInfo.setImgBucket(bucket);
                        appShareInfo.setImgUploadOver(true);
                        shareInfoDao.update(appShareInfo);

                        if (appShareInfo.getStatus() == 3) {
                            EventBus.getDefault().post(appShareInfo);
                        }
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException
                    , ServiceException serviceException) {

                // Any failure in the batch posts UploadFail and starts no further images.
                EventBus.getDefault().post(new UploadFail());
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    clientException.toString();
                }

            }
        });
    }

    /**
     * 鲁班压缩上传图片
     */
    @SuppressLint("CheckResult")
    public void uploadImgLuban(final Context context, final String bucket, final String dir, OSS oss, final List<String> list
            , String filePath, int index, FileUpload fileUpload, String pkgName, String detail) {

        // Records the current position so the upload callback can work out which image comes next.
        fileUpload.setIndex(index);

        // Compression runs on the io scheduler; the upload call is then made on the main thread,
        // where the compressed file is handed to uploadImgOss.
        Flowable.just(new File(filePath))
                .observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get(file.getAbsolutePath()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    String mImagePath = file.getPath();
                    // A random UUID gives each screenshot its own object key, so names of the
                    // local files never clash in the bucket.
                    String mStringObjectName = UUID.randomUUID().toString() + ".jpg";
                    uploadImgOss(context, bucket, dir, "/" + mStringObjectName, mImagePath, oss, fileUpload, list, pkgName, detail);
                }, throwable -> EventBus.getDefault().post(new UploadFail()));
    }

    /**
     * Does nothing unless a task is cached and a matching row exists; otherwise sets status 2,
     * cancels the task and posts the row.
     */
    public void stopUploadApk(String packageName) {
        OSSAsyncTask<ResumableUploadResult> ossAsyncTask = uploadCache.get(packageName);
        if (ossAsyncTask != null) {
            AppShareInfo appInfo = shareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName)
                            , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
            // The cancel sits inside this check, so a task whose row is missing keeps running.
            if (appInfo != null) {
                appInfo.setStatus(2);
                shareInfoDao.update(appInfo);
                ossAsyncTask.cancel();
                EventBus.getDefault().post(appInfo);
            }
        }
    }

    /**
     * Cancels the cached task when a matching row exists; the row itself is deleted only when
     * detail is non-empty.
     */
    public void deleteUploadApk(String packageName, String detail) {
        OSSAsyncTask<ResumableUploadResult> ossAsyncTask = uploadCache.get(packageName);
        if (ossAsyncTask != null) {
            AppShareInfo appInfo = shareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName)
                            , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
            if (appInfo != null) {
                if (!TextUtils.isEmpty(detail)) {
                    shareInfoDao.delete(appInfo);
                }
                // Because cancelling keeps the uploaded parts, a later uploadApk for the same file
                // can resume from the checkpoint.
                ossAsyncTask.cancel();
            }
        }

    }

    /**
     * 上传本地图片
     */
    public void uploadApkIcon(final String bucket, final String dir, OSS oss, Drawable drawable, final String pkgName) {
        // Uploads the icon straight from the drawable's bytes, with no temporary file and no
        // compression step.
        String mStringObjectName = UUID.randomUUID().toString() + ".jpg";
        byte[] data = ViewUtil.Drawable2Bytes(drawable);
        PutObjectRequest request = new PutObjectRequest(bucket,
                dir + "/" + mStringObjectName, data);
        BmLogUtils.d("阿里云服务器连接" + dir + "/" + mStringObjectName);
        // 异步上传时可以设置进度回调
        request.setProgressCallback((PutObjectRequest request1, long currentSize, long totalSize) -> {
            int progress = (int) (100 * currentSize / totalSize);
            BmLogUtils.i("progress" + progress);
        });

        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                AppShareInfo appInfo = shareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(pkgName)
                                , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
                // With no row for this package and user the uploaded key is dropped and nothing is
                // posted.
                if (appInfo == null) return;

                // The same key goes into both icon fields of the row.
                appInfo.setHttpAppIcon(request.getObjectKey());
                appInfo.setUploadImgIcon(request.getObjectKey());
                shareInfoDao.update(appInfo);
                if (appInfo.getStatus() == 3) {
                    EventBus.getDefault().post(appInfo);
                }
            }

            // Failures here are only printed; unlike the other uploads, no UploadFail is posted.
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    clientException.toString();
                }
            }
        });
    }

    /***
     * 上传自选图片
     */
    @SuppressLint("CheckResult")
    public void uploadApkIcon(final String bucket, final String dir, OSS oss, String filePath, final String pkgName, Context context) {

        // Same compress-then-upload order as uploadImgLuban: Luban compresses on the io scheduler,
        // and the upload starts on the main thread.
        Flowable.just(new File(filePath))
                .observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get(file.getAbsolutePath()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    String mImagePath = file.getPath();
                    String mStringObjectName = UUID.randomUUID().toString() + ".jpg";
                    PutObjectRequest request = new PutObjectRequest(bucket,
                            dir + "/" + mStringObjectName, mImagePath);
                    BmLogUtils.d("阿里云服务器连接" + dir + "/" + mStringObjectName);
                    // 异步上传时可以设置进度回调
                    request.setProgressCallback((PutObjectRequest request1, long currentSize, long totalSize) -> {
                        int progress = (int) (100 * currentSize / totalSize);
                        BmLogUtils.i("progress" + progress);
                    });

                    oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            AppShareInfo appInfo = shareInfoDao.queryBuilder()
                                    .where(AppShareInfoDao.Properties.PackageName.eq(pkgName)
                                            , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                    .unique();
                            // When a row exists the key is stored and the row is posted only once
                            // the APK upload is at status 3; when it is missing, the key is posted
                            // alone as AppIconUpdateInfo.
                            if (!ObjectUtils.isEmpty(appInfo)) {
                                appInfo.setUploadImgIcon(request.getObjectKey());
                                shareInfoDao.update(appInfo);
                                if (appInfo.getStatus() == 3) {
                                    EventBus.getDefault().post(appInfo);
                                }
                            } else {
                                // Lets listeners take the icon key when no database row exists yet
                                // for this package and user.
                                EventBus.getDefault().post(new AppIconUpdateInfo(request.getObjectKey()));
                            }
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // 请求异常
                            EventBus.getDefault().post(new UploadFail());
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                clientException.printStackTrace();
                                clientException.toString();
                            }
                        }
                    });
                });
    }
}
