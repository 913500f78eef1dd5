/*
 * Uploads recorded videos and their cover images to object storage, tracks each upload in a local
 * database row keyed by compressed file path and current user id, and broadcasts progress and
 * state changes on the default EventBus. The manager is a lazily created singleton: initOSS must
 * run before aliUploadVideo or uploadImgOss, which use the client directly. aliUploadVideo inserts
 * or reuses the row, starts a resumable upload and keeps its task in uploadCache so
 * stopUploadVideo and deleteUploadApk can cancel it. Those two methods update or delete the row
 * and post it, and the isServiceHttp and isUploadStatus flags change what callbacks do.
 */
package com.torvenix.braroria.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.braroria.bean.GVImageUploadBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.bean.VideoUploadBus;
import com.torvenix.braroria.db.GVDBManager;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.c;

public class GVVideoUploadManage {
    private static GVVideoUploadManage manage;
    private VideoUploadBeanDao mVideoUploadDao;
    private static String TAG = "GVVideoUploadManage";
    /**
     * Shared storage client; stays null until initOSS or deletVideo creates it.
     */
    private OSS oss;
    /**
     * Time of the last posted progress report, in whole seconds; shared by every upload, so
     * concurrent uploads throttle each other.
     */
    private long oldTime;
    /**
     * Last percent reported by any upload; stopUploadVideo falls back to it when no task is cached
     * for the path.
     */
    private int serviceProgress;
    private boolean isServiceHttp;//是否是资源接口上传进入
    /**
     * When this is 1, a failed resumable upload does not call stopUploadVideo.
     */
    private int isUploadStatus;
    /**
     * Running resumable-upload tasks by compressed path, read by stopUploadVideo and
     * deleteUploadApk to cancel them.
     */
    private Map<String, OSSAsyncTask<ResumableUploadResult>> uploadCache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Last percent reported per compressed file path.
     */
    private Map<String, Integer> progressCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * 第一次进度回调时为true，之后为false
     */
    boolean Once = true;

    /**
     * Lazily creates the shared instance; the second null check inside the lock keeps two racing
     * threads from each building one.
     */
    public static GVVideoUploadManage getIntance() {
        if (manage == null) {
            synchronized (GVVideoUploadManage.class) {
                if (manage == null) {
                    manage = new GVVideoUploadManage();
                }
            }
        }
        return manage;
    }

    private VideoUploadBeanDao getGreenDao() {//获取单例VideoUploadBeanDao实例, 并缓存
        if (mVideoUploadDao == null) {
            mVideoUploadDao = GVDBManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return mVideoUploadDao;
    }

    /**
     * @param ishttp true资源接口上传，false other
     */
    public void setServiceHttp(boolean ishttp) {
        this.isServiceHttp = ishttp;
    }

    /**
     * @param isUploadStatus 0：资源接口上传成功1：资源接口上传失败
     */
    public void setIsUploadStatus(int isUploadStatus) {
        this.isUploadStatus = isUploadStatus;
    }

    /**
     * Builds the client once, using credentials fetched from the upload-info endpoint for the
     * current user id; later calls keep the existing client.
     */
    public void initOSS(Context context) {
        if (oss == null) {
            String url = Provider.getProperty("API_DOMAIN");
            // The getter reads the cached user id at init time, so the client keeps that user's
            // credentials.
            STSGetter stsGetter = new STSGetter(url + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=GAME_VIDEO");
            //构造ClientConfiguration实例
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
            conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
            conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
            conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
            //初始化OSSClient
            oss = new OSSClient(context.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf);
        }
    }

    /**
     * Starts or resumes a video upload for the bean's compressed path. The stored row is reused
     * when it exists, otherwise the passed bean becomes the row; filePathName is the local file
     * actually sent. On success the row gets status 4 and its video URL. On failure the upload is
     * stopped with status 3, unless isUploadStatus is 1. The listener is called only from the
     * success callback.
     */
    public void aliUploadVideo(String filePathName, VideoUploadBean videouploadbean1, OnClickResultlistener<VideoUploadBean> onClickResultlistener) {
        VideoUploadBean v1 = null;
        // Checkpoint directory for resumable uploads; its records let an interrupted upload
        // continue instead of restarting.
        String dirUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload" + "/oss_record/";
        File f = new File(dirUrl);
        if (!f.exists()) {
            f.mkdirs();
        }
        // At most one row is expected per path and user, since unique() is used for the lookup.
        VideoUploadBean videouploadbean = getGreenDao().queryBuilder().where(
                VideoUploadBeanDao.Properties.CompressPath.eq(videouploadbean1.getCompressPath()),
                VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
        // New upload: the caller's bean is filled in and inserted with status 2 and the draft flag
        // set.
        if (videouploadbean == null) {
            BmLogUtils.i(TAG, "aliUploadVideo&&&&&&&&");
            v1 = videouploadbean1;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            videouploadbean1.setUploadStatus(2);
            videouploadbean1.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            // Identification is the MD5 of path, duration, size and user id concatenated, so the
            // same file for the same user always gets the same value; the progress callback
            // rebuilds it the same way.
            videouploadbean1.setIdentification(MD5Util.MD5(videouploadbean1.getCompressPath() + videouploadbean1.getDuration() + videouploadbean1.getSize() + SystemUserCache.getSystemUserCache().id));
            videouploadbean1.setUploadTimeLong(System.currentTimeMillis() / 1000);
            videouploadbean1.setUploadTime(sdf.format(new Date()));
            videouploadbean1.setSaveDrafts(true);
            getGreenDao().insert(videouploadbean1);
        } else {
            BmLogUtils.i(TAG, "aliUploadVideo*********");
            v1 = videouploadbean;
            // An existing row keeps its object name, so the upload targets the same key and can
            // resume from its checkpoint.
            if (TextUtils.isEmpty(v1.getVideoPathObjectKeyName())) {
                String videoNanme = UUID.randomUUID().toString() + ".mp4";
                v1.setVideoPathObjectKeyName(videoNanme);
            }
            v1.setUploadStatus(2);
            getGreenDao().update(v1);
        }
        // The cover image is uploaded only when the row has a local image path and no image URL
        // yet.
        if (TextUtils.isEmpty(v1.getImageHttp()) && !TextUtils.isEmpty(v1.getImagePath())) {
            uploadImgOss(videouploadbean1);
        }

        // Object key is the bean's object key prefix plus "/" plus the generated name, e.g. prefix
        // "a/b" gives "a/b/<uuid>.mp4".
        ResumableUploadRequest request = new ResumableUploadRequest(v1.getVideoBucket(), v1.getVideoObjectKey() + "/" + v1.getVideoPathObjectKeyName(), filePathName, dirUrl);
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // Compares whole seconds: with oldTime 1000, a callback at 1000.9 s is dropped and
                // one at 1001.1 s is posted.
                if (System.currentTimeMillis() / 1000 - oldTime >= 1) {
                    oldTime = System.currentTimeMillis() / 1000;
                    // Percent is integer-truncated, e.g. 25 of 100 bytes gives 25 and 99 of 100
                    // gives 99.
                    int progress = (int) (100 * currentSize / totalSize);
                    VideoUploadBus videoUploadBus = new VideoUploadBus();
                    videoUploadBus.setLocalFile("");
                    serviceProgress = progress;
                    progressCache.put(videouploadbean1.getCompressPath(), progress);
                    videoUploadBus.setProgress(progress);
                    // Once is true only for the first report posted after it was last true, then
                    // cleared for all later reports.
                    videoUploadBus.setOnce(Once);
                    Once = false;
                    videoUploadBus.setCurrentSize(currentSize);
                    videoUploadBus.setIdentification(MD5Util.MD5(videouploadbean1.getCompressPath() + videouploadbean1.getDuration() + videouploadbean1.getSize() + SystemUserCache.getSystemUserCache().id));
                    EventBus.getDefault().post(videoUploadBus);
                }
            }
        });
        // Cancelling keeps the uploaded parts and checkpoint, so stop followed by a new
        // aliUploadVideo resumes.
        request.setDeleteUploadOnCancelling(false);
        OSSAsyncTask<ResumableUploadResult> task = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // Re-reads the row because stop or delete may have changed or removed it while the
                // upload ran.
                VideoUploadBean videouploadbean = getGreenDao().queryBuilder().where(
                        VideoUploadBeanDao.Properties.CompressPath.eq(videouploadbean1.getCompressPath()),
                        VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (videouploadbean != null) {
                    videouploadbean.setProgress(100);
                    videouploadbean.setUploadStatus(4);
                    videouploadbean.setVideoHttp(BmConstants.VIDEO_HTTP_ADDER + result.getObjectKey());
                    getGreenDao().update(videouploadbean);
                    EventBus.getDefault().post(videouploadbean);
                    // For resource-interface uploads the listener is only told when the row has a
                    // non-zero game id and a description; otherwise it is not called at all.
                    if (isServiceHttp) {//说明是从资源接口动态拿取的资源
                        if (videouploadbean.getGameId() != 0 && !TextUtils.isEmpty(videouploadbean.getDescription())) {
                            if (null != onClickResultlistener)
                                onClickResultlistener.onResult(videouploadbean);
                        }
                    } else {
                        if (null != onClickResultlistener)
                            onClickResultlistener.onResult(null);
                    }
                } else {
                    if (null != onClickResultlistener)
                        onClickResultlistener.onResult(null);
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (isUploadStatus != 1) {
                    stopUploadVideo(videouploadbean1.getCompressPath(), 3);
                }
            }
        });
        // Stored after the task is created; stopUploadVideo and deleteUploadApk find it by the
        // row's compressed path.
        uploadCache.put(v1.getCompressPath(),task);
    }

    /**
     * 图片压缩
     *
     * @param context
     * @param videouploadbean
     */
    private void imageLuban(Context context, VideoUploadBean videouploadbean) {

        // If the image file exists it is passed through the c builder chain on an io thread and
        // the result reaches an empty consumer on the main thread; otherwise uploadImgOss runs
        // directly.
        File file = new File(videouploadbean.getImagePath());
        if (file.exists()) {
            Flowable.just(file).onBackpressureBuffer().observeOn(Schedulers.io()).map(new Function<File, File>() {
                @Override
                public File apply(@NonNull File file) throws Exception {
                    return c.a(context)
                            .a(file)
                            .b();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                @Override
                public void accept(@NonNull File videoUploadfile) {

                }
            });
        } else {
            uploadImgOss(videouploadbean);
        }
    }

    /**
     * Uploads the bean's local image under a fresh UUID name in one put and, on success, stores
     * its URL in the matching row. For resource-interface uploads, a GVImageUploadBus is posted:
     * false on failure, and true on success only once the row already has its video URL.
     */
    public void uploadImgOss(VideoUploadBean videouploadbean1) {
        String videoNanme = UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(videouploadbean1.getImageBucket(), videouploadbean1.getImageObjectKey() + "/" + videoNanme, videouploadbean1.getImagePath());
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged here, not posted.
                int progress = (int) (100 * currentSize / totalSize);
                BmLogUtils.i("progress" + progress);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Looked up by path and user again; if the row was deleted meanwhile, the image
                // URL is dropped.
                VideoUploadBean videouploadbean = getGreenDao().queryBuilder().where(
                        VideoUploadBeanDao.Properties.CompressPath.eq(videouploadbean1.getCompressPath()),
                        VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (videouploadbean != null) {
                    videouploadbean.setImageHttp(BmConstants.VIDEO_HTTP_ADDER_IMAGE + request.getObjectKey());
                    getGreenDao().update(videouploadbean);
                    if (isServiceHttp && !TextUtils.isEmpty(videouploadbean.getVideoHttp())) {//说明是从资源接口动态拿取的资源
                        EventBus.getDefault().post(new GVImageUploadBus(true));
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                if (isServiceHttp) {//说明是从资源接口动态拿取的资源
                    EventBus.getDefault().post(new GVImageUploadBus(false));
                }

                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    /**
     * 暂停上传视频
     *
     * @param compressPath
     * @param status
     */
    public void stopUploadVideo(String compressPath, int status) {
        BmLogUtils.i(TAG, "stopUploadVideo:" + compressPath);
        // Two paths: with a cached task the row takes that path's last cached percent and the task
        // is cancelled; without one it takes serviceProgress. Either way the updated row is
        // posted.
        OSSAsyncTask<ResumableUploadResult> ossAsyncTask = uploadCache.get(compressPath);
        if (ossAsyncTask != null) {
            VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath),
                    VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadbean != null) {
                videoUploadbean.setUploadStatus(status);
                if (isServiceHttp) videoUploadbean.setSaveDrafts(true);
                // Progress stays unchanged when no report was posted yet for this path.
                Integer progress = progressCache.get(compressPath);
                if (progress != null) videoUploadbean.setProgress(progress);
                getGreenDao().update(videoUploadbean);
                // Cancel comes after the row is saved, so the stored status is in place before the
                // task stops.
                ossAsyncTask.cancel();
                EventBus.getDefault().post(videoUploadbean);
                BmLogUtils.i(TAG, "stopUploadVideo:" + status);
            }
        } else {
            VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(
                    VideoUploadBeanDao.Properties.CompressPath.eq(compressPath),
                    VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadbean != null) {
                videoUploadbean.setUploadStatus(status);
                if (isServiceHttp) videoUploadbean.setSaveDrafts(true);
                videoUploadbean.setProgress(serviceProgress);
                getGreenDao().update(videoUploadbean);
                EventBus.getDefault().post(videoUploadbean);
                BmLogUtils.i(TAG, "stopUploadVideo:---------------------" + status);
            } else {
                // With no row, a blank bean carrying only the status is posted so subscribers
                // still get a state change.
                videoUploadbean = new VideoUploadBean();
                videoUploadbean.setUploadStatus(status);
                EventBus.getDefault().post(videoUploadbean);
                BmLogUtils.i(TAG, "stopUploadVideo:**************************" + status);
            }
        }
    }

    /**
     * 删除上传视频
     *
     * @param compressPath
     */
    public void deleteUploadApk(String compressPath) {
        BmLogUtils.i(TAG, "deleteUploadApk^_^" + compressPath);
        // Status 0 is posted before the row is deleted, so subscribers get the row's last data;
        // the running task, if any, is cancelled afterwards.
        OSSAsyncTask<ResumableUploadResult> ossAsyncTask = uploadCache.get(compressPath);
        if (ossAsyncTask != null) {
            VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(VideoUploadBeanDao.Properties.CompressPath.eq(compressPath),
                    VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadbean != null) {
                BmLogUtils.i(TAG, "deleteUploadApk^_^0");
                videoUploadbean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadbean);
                getGreenDao().delete(videoUploadbean);
            }
            BmLogUtils.i(TAG, "deleteUploadApk^_^=cancel");
            ossAsyncTask.cancel();
        } else {
            VideoUploadBean videoUploadbean = getGreenDao().queryBuilder().where(
                    VideoUploadBeanDao.Properties.CompressPath.eq(compressPath),
                    VideoUploadBeanDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
            if (videoUploadbean != null) {
                BmLogUtils.i(TAG, "deleteUploadApk------------------------------0");
                videoUploadbean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadbean);
                getGreenDao().delete(videoUploadbean);
            } else {
                BmLogUtils.i(TAG, "deleteUploadApk******************************0");
                // With no row, a blank bean with status 0 is still posted.
                videoUploadbean = new VideoUploadBean();
                videoUploadbean.setUploadStatus(0);
                EventBus.getDefault().post(videoUploadbean);
            }
        }
    }

    /**
     * Deletes a remote object by bucket and key, creating the client first if needed; the outcome
     * is only logged.
     */
    public void deletVideo(Context context, String bucketName, String objectKey) {
        if (oss == null)
            initOSS(context);
        DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, objectKey);
        oss.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                BmLogUtils.i(TAG, "deletVideo:删除成功");
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                BmLogUtils.i(TAG, "deletVideo:删除失败");
            }
        });
    }
}
