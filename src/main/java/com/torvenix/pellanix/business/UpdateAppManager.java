/*
 * Uploads an app's package, icon and detail images to an OSS bucket and keeps each upload's state
 * in a greenDAO AppShareInfo row, found by package name and current user id. uploadApk creates or
 * refreshes that row with status 1 and starts a resumable upload. Its task is kept in uploadCache
 * by package name, it posts throttled progress through EventBus, and it sets status 3 on success.
 * stopUploadApk and deleteUploadApk find the task there and cancel it, setting status 2 or
 * removing the row. Detail images are compressed with Luban and uploaded one after another, each
 * success starting the next; their keys gather in imgUploads until the last one writes them to the
 * row.
 */
package com.torvenix.pellanix.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

/**
 * 上传apk管理类
 */
public class UpdateAppManager {

    /**
     * Running package uploads keyed by package name; a second upload of the same package replaces
     * the earlier entry, and stopping or deleting never removes entries.
     */
    public Map<String, OSSAsyncTask<ResumableUploadResult>> uploadCache = new HashMap<>();
    private static UpdateAppManager uploadManager;
    static AppShareInfoDao shareInfoDao;
    // 单例模式
    public static UpdateAppManager getInstance() {
        // Lazily created singleton; the DAO is fetched once, together with the first instance, and
        // every method below relies on it.
        if (uploadManager == null) {
            uploadManager = new UpdateAppManager();
            shareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
        }
        return uploadManager;
    }
    /**
     * Time in whole seconds of the last progress message, used to send at most about one message
     * per second.
     */
    private long oldTime;
    /**
     * True until the first progress message after each uploadApk call has been posted, so
     * listeners can tell the first message of an upload from later ones.
     */
    boolean Once = true;

    /**
     * 上传apk包
     *
     * @param bucketName 阿里云bucketName
     * @param objectKey  阿里云上资源路径
     * @param oss        阿里云
     * @param apkInfo    拿到apk相关信息
     */
    public void uploadApk(String bucketName, String objectKey, OSS oss, ApkListBean apkInfo, long appId,
                          String features,String introduction,List<String> localImgPaths) {
        // 断点续传记录文件保存路径
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";
        // 断点续传文件保存的文件需要时存在的
        File recordDirectoryFile = new File(recordDirectory);
        // The resumable request needs an existing directory for its record files; mkdirs also
        // creates any missing parent folders.
        if (!recordDirectoryFile.exists()) {
            recordDirectoryFile.mkdirs();
        }
        // greenDAO unique() returns null when no row matches this package for the current user,
        // which selects the insert branch below.
        AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        if (shareInfo == null) {//没有数据
            //当前应用没有上传过（数据库没有数据）
            AppShareInfo appShareInfo = new AppShareInfo();
            appShareInfo.setAppId(appId);
            appShareInfo.setApkObjectKey(objectKey);
            appShareInfo.setSignature(apkInfo.getMd5());
            appShareInfo.setStatus(1);
            appShareInfo.setName(apkInfo.getName());
            appShareInfo.setPackageName(apkInfo.getPackageName());
            appShareInfo.setUserId(SystemUserCache.getSystemUserCache().id);
            appShareInfo.setUpdatePackageVersion(apkInfo.getAppVersion());
            appShareInfo.setUpdatePackageVersionCode(String.valueOf(apkInfo.getAppVersionCode()));
            // The icon and the description fields are only stored when the row is first created.
            byte[] iconBytes = ViewUtil.Drawable2Bytes(apkInfo.getIcon());
            appShareInfo.setIcon(iconBytes);
            // Identification is the MD5 of plain string concatenation, e.g. package
            // "com.example.app", version code 12, size 3000 and user id 7 hash the text
            // "com.example.app1230007"; the update branch and the progress messages build the same
            // text, so all three must stay in step.
            String uniqueApkStr =apkInfo.getPackageName() + apkInfo.getAppVersionCode() + apkInfo.getAppSize()+SystemUserCache.getSystemUserCache().id;
            appShareInfo.setIdentification(MD5Util.MD5(uniqueApkStr));
            appShareInfo.setUpdatePackageSize(apkInfo.getAppSize());
            appShareInfo.setFeatures(features);
            appShareInfo.setIntroduction(introduction);
            appShareInfo.setLocalImgPaths(localImgPaths);
            shareInfoDao.insert(appShareInfo);
        } else {
            // For an existing row, the status is reset to 1 and the object key, signature,
            // version and identification are taken from this upload. The description is kept.
            shareInfo.setStatus(1);
            shareInfo.setApkObjectKey(objectKey);
            shareInfo.setSignature(apkInfo.getMd5());
            shareInfo.setUpdatePackageVersion(apkInfo.getAppVersion());
            shareInfo.setUpdatePackageVersionCode(String.valueOf(apkInfo.getAppVersionCode()));
            shareInfo.setUpdatePackageSize(apkInfo.getAppSize());
            shareInfo.setIdentification(MD5Util.MD5(apkInfo.getPackageName() + apkInfo.getAppVersionCode()
                    + apkInfo.getAppSize() + SystemUserCache.getSystemUserCache().id));
            shareInfoDao.update(shareInfo);
        }
        // Reset here, before the request starts, so the first callback of this upload reports
        // true.
        Once = true;
        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        ResumableUploadRequest request = new ResumableUploadRequest(bucketName, objectKey, apkInfo.getPath(), recordDirectory);

        // 设置上传过程回调
        request.setProgressCallback((request1, currentSize, totalSize) -> {
            // Compares whole seconds: with oldTime 100, a callback at 100.9 s gives 100 - 100 = 0
            // and is skipped, while one at 101.2 s gives 1 and posts.
            if (System.currentTimeMillis() / 1000 - oldTime >= 1) {
                oldTime = System.currentTimeMillis() / 1000;
                //当前进度

                int progress = (int) (100 * currentSize / totalSize);
                //发送EventBus 更新Ui
                UploadMessage uploadMessage = new UploadMessage();
                uploadMessage.setLocalFile(apkInfo.getPath());
                // Percent as an integer: 512 of 2048 bytes gives 100 * 512 / 2048 = 25; the
                // multiply comes first so small fractions are not truncated to zero.
                uploadMessage.setProgress(progress);
                uploadMessage.setOnce(Once);
                Once = false;
                uploadMessage.setObjectKey(objectKey);
                uploadMessage.setCurrentSize(currentSize);
                uploadMessage.setIdentification(MD5Util.MD5(apkInfo.getPackageName() + apkInfo.getAppVersionCode()
                        + apkInfo.getAppSize()+SystemUserCache.getSystemUserCache().id));
                EventBus.getDefault().post(uploadMessage);
            }
        });
        // Already uploaded parts are kept on cancel, so a later request with the same record
        // directory can resume instead of starting over.
        request.setDeleteUploadOnCancelling(false);
        // The callbacks run when the upload ends, possibly after stop or delete has changed the
        // row, which is why the row is read again there.
        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {//成功
                // On success the row is moved to status 3 and posted; if the row was deleted
                // meanwhile, nothing is posted.
                AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkInfo.getPackageName()),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (shareInfo != null) {
                    shareInfo.setStatus(3);
                    shareInfoDao.update(shareInfo);
                    EventBus.getDefault().post(shareInfo);
                }
            }

            // A failed upload goes through the same path as a user stop: status 2, cancel and an
            // EventBus post of the row.
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                //上传失败
                stopUploadApk(apkInfo.getPackageName());

            }
        });
        // Stored only after the task has started, so a stop or delete for this package before this
        // line finds no task and does nothing.
        uploadCache.put(apkInfo.getPackageName(), task);
    }

    /**
     * 暂停ｂａｐｋ上传
     *
     * @param packageName 应用的包名
     */
    public void stopUploadApk(String packageName) {

        // Acts only when a task is cached and the row exists; the row is saved with status 2
        // before cancelling, and the cache entry stays.
        OSSAsyncTask<ResumableUploadResult> task = uploadCache.get(packageName);
        if (task != null) {
            AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (shareInfo != null) {
                shareInfo.setStatus(2);
                shareInfoDao.update(shareInfo);
                task.cancel();
                EventBus.getDefault().post(shareInfo);
            }

        }
    }

    /**
     * 删除ｂａｐｋ上传
     *
     * @param packageName 应用的包名
     */
    public void deleteUploadApk(String packageName) {

        // Removes the row before cancelling the task and posts no event, unlike stopUploadApk.
        OSSAsyncTask<ResumableUploadResult> task = uploadCache.get(packageName);
        if (task != null) {
            AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (shareInfo != null) {
                shareInfoDao.delete(shareInfo);
                task.cancel();
            }

        }
    }

    /**
     * 上传appIcon
     *
     * @param bucketName 阿里去ｂｕｃｋｅｔName
     * @param dirPath    oss路径
     * @param oss        阿里云对象
     * @param bitmap     应用的图标Drawable
     */
    public void uploadApkIcon(String bucketName, String dirPath, OSS oss, Drawable bitmap, String packageName) {
        // A random UUID key means each icon upload writes a new object rather than overwriting an
        // earlier one.
        String objectKeyName = UUID.randomUUID().toString() + ".jpg";
        // Uploads the drawable's bytes directly from memory, without compression or a temporary
        // file.
        PutObjectRequest request = new PutObjectRequest(bucketName, dirPath + "/" + objectKeyName, ViewUtil.Drawable2Bytes(bitmap));
        BmLogUtils.d("阿里云服务器连接" + dirPath + "/" + objectKeyName);
        // Progress is only logged here, e.g. 300 of 1200 bytes logs "progress25".
        request.setProgressCallback((request1, currentSize, totalSize) -> BmLogUtils.i("progress" + (int) (currentSize * 100 / totalSize)));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                // Skip the update if the row does not exist when the icon finishes uploading.
                if (shareInfo == null) return;
                shareInfo.setUploadImgIcon(request.getObjectKey());
                shareInfoDao.update(shareInfo);
                // The row is only posted once the package upload has reached status 3; earlier,
                // the key is just saved for later.
                if (shareInfo.getStatus() == 3)
                    EventBus.getDefault().post(shareInfo);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });
    }

    /**
     * 上传AppIcon
     *
     * @param context    用于压缩图片的上下文环境
     * @param bucketName 阿里去ｂｕｃｋｅｔName
     * @param dirPath    oss路径
     * @param oss        阿里云对象
     * @param path       应用图标的原始路径
     */
    @SuppressLint("CheckResult")

    public void uploadApkIcon(String bucketName, String dirPath, OSS oss, String path, String packageName, Context context) {
        // observeOn(io) before map makes Luban compression run on an I/O thread; the upload is
        // then started from the main thread with the compressed file.
        Flowable.just(new File(path)).observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get(file.getAbsolutePath()))   // Luban压缩图片
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {

                    String objectKeyName = UUID.randomUUID().toString() + ".jpg";
                    PutObjectRequest request = new PutObjectRequest(bucketName, dirPath + "/" + objectKeyName, file.getPath());
                    BmLogUtils.d("阿里云服务器连接" + dirPath + "/" + objectKeyName);
                    request.setProgressCallback((request1, currentSize, totalSize) -> BmLogUtils.i("progress" + (int) (currentSize * 100 / totalSize)));
                    oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                            if (ObjectUtils.isEmpty(shareInfo))return;
                            shareInfo.setUploadImgIcon(request.getObjectKey());
                            shareInfoDao.update(shareInfo);
                            // Unlike the drawable overload, this posts the new icon key regardless
                            // of the row's status.
                            EventBus.getDefault().post(new AppIconUpdateInfo(request.getObjectKey()));
                        }
                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // 请求异常
                            if (clientException != null) {
                                // 本地异常如网络异常等
                                clientException.printStackTrace();
                            }
                        }
                    });
                });

    }

    /**
     * Object keys of detail images uploaded so far; it is shared across batches and only emptied
     * by clearImgCache, so that should run before a new set of images starts.
     */
    private final List<String> imgUploads = new ArrayList<>();

    /**
     * 上传appTopImg（详情图片）
     * @param context context
     * @param bucketName bucketName
     * @param dirPath dirPath
     * @param oss oss
     * @param pathList  需要上传图片的地址列表
     * @param path       需要上传图片的原始路径
     * @param index      自己维护的索引，用于上传阿里云之后更新照片的地址
     * @param fileUpload 标记为fileUpload中的属性和索引使用
     */
    @SuppressLint("CheckResult")
    public void uploadImgLuBan(Context context, String bucketName, String dirPath, OSS oss,
                               List<String> pathList, String path, List<String> uploadOldImgPaths,
                               int index, FileUpload fileUpload, String pkgName) {
        // The index is kept on fileUpload so the success callback knows which entry of pathList
        // comes next.
        fileUpload.setIndex(index);
        // A compression error posts UploadFail and ends the chain for the rest of the images.
        Flowable.just(new File(path)).observeOn(Schedulers.io())
                .map(file -> Luban.with(context).load(file).get(file.getAbsolutePath()))   // Luban压缩图片
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    String cacheFilePath = file.getPath();
                    String objectKeyName = UUID.randomUUID().toString() + ".jpg";
                    // The key is passed with a leading slash, so the object path becomes dirPath +
                    // "/" + the UUID name.
                    uploadImgOss(context, bucketName, dirPath, "/" + objectKeyName,
                            cacheFilePath, oss, fileUpload, pathList, uploadOldImgPaths,pkgName);
                }, throwable -> EventBus.getDefault().post(new UploadFail()));
    }

    /**
     * 清除图片的缓存
     */
    public void clearImgCache() {
        imgUploads.clear();
    }

    /**
     * 上传文件到阿里云
     * @param context context
     * @param imgUploadPath imgUploadPath
     * @param oss oss
     * @param fileUpload fileUpload
     * @param pathList pathList
     * @param uploadOldImgPaths uploadOldImgPaths
     */
    private void uploadImgOss(Context context, String bucket, String imgUploadPath,
                              String objKey, String filePath, OSS oss, FileUpload fileUpload,
                              List<String> pathList, List<String> uploadOldImgPaths, String pkgName) {
        // Uploads the compressed file from disk under the folder plus key built by the caller.
        PutObjectRequest request = new PutObjectRequest(bucket, imgUploadPath + objKey, filePath);
        request.setProgressCallback((request1, currentSize, totalSize) -> BmLogUtils.i("progress" + (int) (currentSize * 100 / totalSize)));
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // With three paths starting at index 0, successes at 0 and 1 start the next image;
                // after index 2, nextIndex is 3, 3 > 3 fails and the batch is finished.
                int nextIndex = fileUpload.getIndex() + 1;
                imgUploads.add(request.getObjectKey());
                if (pathList.size() > nextIndex) {
                    uploadImgLuBan(context, bucket, imgUploadPath, oss,
                            pathList, pathList.get(nextIndex),
                            uploadOldImgPaths, nextIndex, fileUpload,pkgName);
                } else {
                    AppShareInfo shareInfo = shareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(pkgName),
                            AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                    if (shareInfo == null)return;
                    // Earlier uploaded keys are appended after the newly uploaded ones, so the new
                    // images come first in the stored list.
                    if (uploadOldImgPaths != null && uploadOldImgPaths.size() > 0) {
                        imgUploads.addAll(uploadOldImgPaths);
                    }
                    // Stores the key list, bucket and completion flag and sets status 3 in one
                    // update, then posts the row.
                    shareInfo.setUploadImgKeys(imgUploads);
                    shareInfo.setImgBucket(bucket);
                    shareInfo.setImgUploadOver(true);
                    shareInfo.setStatus(3);
                    shareInfoDao.update(shareInfo);
                    EventBus.getDefault().post(shareInfo);
                }
            }

            // Any failed image posts UploadFail; no next upload is started, so the remaining
            // images in pathList are not sent.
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
    }
}
