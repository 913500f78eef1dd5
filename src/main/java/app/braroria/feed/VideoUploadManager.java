/*
 * Uploads compressed videos and their cover images to OSS through one shared client, and keeps a
 * database row per video, keyed by compressed path and current user id, in step with each upload.
 * uploadVideo creates or reuses the row, starts the cover upload when one is needed, and then
 * starts a resumable video upload. Its task is stored by path so updateUploadStatus and
 * cancelUpload can stop it later. initOssClient must run before uploadVideo or uploadCover, since
 * both use ossClient directly; of the methods here, only deleteOssObject builds the client itself.
 */
package app.braroria.feed;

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
import com.torvenix.braroria.bean.GVImageUploadBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.bean.VideoUploadBus;
import com.torvenix.braroria.db.VideoUploadBeanDao;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import app.core.base.config.AppConfig;
import app.download.callback.ResultCallback;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.core.net.UrlConfig;
import braroria.db.BraroRiaDbManager;

public class VideoUploadManager {

    public static String TAG = "GVVideoUploadManage";
    public OSS ossClient;
    /**
     * Single shared instance created lazily by getInstance, so the upload state fields below are
     * shared by every upload.
     */
    public static VideoUploadManager instance;
    public VideoUploadBeanDao videoUploadBeanDao;
    /**
     * Marks the first progress event sent to listeners; it is set to false after that event and
     * nothing here sets it back.
     */
    public boolean firstReport = true;

    /**
     * Running resumable upload tasks by compressed video path; a second upload of the same path
     * replaces the earlier entry.
     */
    public Map<String, OSSAsyncTask<ResumableUploadResult>> uploadTasks = Collections.synchronizedMap(new HashMap<>());
    /**
     * Last reported percentage per compressed path, preferred over the shared progress field when
     * an upload is paused.
     */
    private final Map<String, Integer> uploadProgress = Collections.synchronizedMap(new HashMap<>());
    public boolean saveDrafts;
    /**
     * Time of the last progress event in whole seconds, used to throttle progress posts across all
     * uploads.
     */
    public long lastUpdateTime;
    /**
     * When 1, a failed video upload leaves the stored status unchanged instead of setting it to 3.
     */
    public int uploadMode;
    /**
     * Percentage from whichever upload reported most recently, used as a fallback when no per-path
     * value exists.
     */
    public int progress;

    /**
     * The first null check skips locking once the instance exists; the second, inside the lock,
     * keeps two threads that both saw null from each creating an instance.
     */
    public static VideoUploadManager getInstance() {
        if (instance == null) {
            synchronized (VideoUploadManager.class) {
                if (instance == null) {
                    instance = new VideoUploadManager();
                }
            }
        }
        return instance;
    }

    private VideoUploadBeanDao obtainDao() {
        if (videoUploadBeanDao == null) {
            videoUploadBeanDao = BraroRiaDbManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return videoUploadBeanDao;
    }

    public void setSaveDrafts(boolean saveDrafts) {
        this.saveDrafts = saveDrafts;
    }

    public void setUploadMode(int uploadMode) {
        this.uploadMode = uploadMode;
    }

    /**
     * Returns at once if a client exists, so the user id from the first call stays in the
     * credential URL for later uploads even if the user changes. The client is built on the
     * application context, so the singleton holds no Activity.
     */
    public void initOssClient(Context context) {
        if (ossClient != null) {
            return;
        }
        STSGetter str = new STSGetter(UrlConfig.getValue("API_DOMAIN") + "" + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.loadUserCache().userId + "&systemModule=NEW_GAME_VIDEO");
        ClientConfiguration conf = new ClientConfiguration();
        // 设置连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // 设置socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 设置最大并发请求数5个
        conf.setMaxConcurrentRequest(5);
        // 设置失败后的最大重试次数2次
        conf.setMaxErrorRetry(2);

        ossClient = new OSSClient(context.getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", str, conf);

    }

    /**
     * 上传视频,方法只维护单个视频的上传。
     *
     * @param videoFilePath   待上传文件的压缩地址
     * @param videoUploadBean 上传参数的配置
     * @param callback        上传的回调，多数时候开发者是不需要关心上传回调的，<br></br>
     *                        因为上传的状态的改变会通过EventBus进行发送
     */
    public void uploadVideo(final String videoFilePath, VideoUploadBean videoUploadBean, final ResultCallback<VideoUploadBean> callback) {
        final VideoUploadBean videoBean = videoUploadBean;
        // Directory on external storage passed to the resumable upload for its progress records,
        // which let an interrupted upload continue from where it stopped.
        String recordPathDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bmupload/oss_record/";
        File recordDirectory = new File(recordPathDirectory);
        if (!recordDirectory.exists()) {
            recordDirectory.mkdirs();
        }
        VideoUploadBean dataInfoFromDB = obtainDao().queryBuilder()
                .where(VideoUploadBeanDao.Properties.compressPathProperty.eq(videoBean.getCompressPath())
                        , VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId))
                .unique();
        final VideoUploadBean uploadBean;
        if (dataInfoFromDB == null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            videoBean.setUploadStatus(2);
            // For a new row: status 2 is the value every started upload gets, a random <uuid>.mp4
            // becomes its OSS file name, and identification is derived from compressed path,
            // duration, size and user id so that later progress events can be matched to it.
            videoBean.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            videoBean.setIdentification(AppUtils.md5Hex(videoBean.getCompressPath() + videoBean.getDuration() + videoBean.getSize() + SystemUserCache.loadUserCache().userId));
            videoBean.setUploadTimeLong(System.currentTimeMillis() / 1000);
            videoBean.setUploadTime(dateFormat.format(new Date()));
            videoBean.setSaveDrafts(true);
            obtainDao().insert(videoBean);
            uploadBean = videoBean;

        } else {

            // An existing row keeps its stored object name, so a restarted upload targets the same
            // OSS key and its resumable record still matches; a name is generated only if none was
            // saved.
            if (TextUtils.isEmpty(dataInfoFromDB.getVideoPathObjectKeyName())) {
                dataInfoFromDB.setVideoPathObjectKeyName(UUID.randomUUID().toString() + ".mp4");
            }
            dataInfoFromDB.setUploadStatus(2);
            obtainDao().update(dataInfoFromDB);
            uploadBean = dataInfoFromDB;

        }
        // The cover is uploaded only when a local image exists and no remote URL is stored yet, so
        // resuming a video does not upload its cover again.
        if (TextUtils.isEmpty(uploadBean.getImageHttp()) && !TextUtils.isEmpty(uploadBean.getImagePath())) {
            uploadCover(uploadBean);
        }

        ResumableUploadRequest request = new ResumableUploadRequest(uploadBean.getVideoBucket(), uploadBean.getVideoObjectKey() + "/" + uploadBean.getVideoPathObjectKeyName(), videoFilePath, recordPathDirectory);

        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // Throttles posts to about one per second using whole-second times: with
                // lastUpdateTime 100, a callback at 100.9 s computes 100 - 100 = 0 and is skipped,
                // while one at 101.2 s posts and sets lastUpdateTime to 101.
                if (System.currentTimeMillis() / 1000 - lastUpdateTime >= 1) {
                    lastUpdateTime = System.currentTimeMillis() / 1000;
                    // The multiplication happens in long arithmetic before the division, so 512 of
                    // 2048 bytes gives 51200 / 2048 = 25 rather than 0.
                    int progress = (int) (100 * currentSize / totalSize);
                    final VideoUploadBus bus = new VideoUploadBus();
                    bus.setLocalFile("");
                    VideoUploadManager.this.progress = progress;
                    uploadProgress.put(videoBean.getCompressPath(), progress);
                    bus.setProgress(progress);
                    bus.setOnce(firstReport);
                    firstReport = false;
                    bus.setCurrentSize(currentSize);
                    // Same formula as a new row's identification, so listeners can match this
                    // event to the stored bean.
                    bus.setIdentification(AppUtils.md5Hex(videoBean.getCompressPath() + videoBean.getDuration() + videoBean.getSize() + SystemUserCache.loadUserCache().userId));
                    EventBus.getDefault().post(bus);

                }
            }
        });
        // Cancelling keeps the parts already on OSS, which together with the record directory lets
        // a paused upload resume instead of starting over.
        request.setDeleteUploadOnCancelling(false);

        OSSAsyncTask<ResumableUploadResult> task = ossClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // The row is fetched again because it may have changed, or been deleted by
                // cancelUpload, while the upload ran.
                VideoUploadBean dataFromDB = obtainDao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(videoBean.getCompressPath()), VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
                if (dataFromDB != null) {
                    dataFromDB.setProgress(100);
                    dataFromDB.setUploadStatus(4);
                    dataFromDB.setVideoHttp(AppConfig.h5ResourceBaseUrl + result.getObjectKey());
                    obtainDao().update(dataFromDB);
                    EventBus.getDefault().post(dataFromDB);

                    // With saveDrafts set, the callback fires only for a row with a non-zero game
                    // id and a description, and is skipped otherwise; without saveDrafts, or when
                    // the row is gone, it receives null.
                    if (saveDrafts) {
                        if (!(dataFromDB.getGameId() == 0) && !TextUtils.isEmpty(dataFromDB.getDescription())) {
                            if (callback != null) {
                                callback.onResult(dataFromDB);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(null);
                        }

                    }

                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }

                }

            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Failures go through updateUploadStatus with status 3, which also stores the last
                // progress and cancels the stored task.
                if (uploadMode != 1) {
                    updateUploadStatus(videoBean.getCompressPath(), 3);
                }
            }
        });
        // Stored once the task has started so that pause and cancel can find it by the same
        // compressed path used in the database queries.
        uploadTasks.put(uploadBean.getCompressPath(), task);
    }

    private void compressAndUploadImage(Context context, VideoUploadBean videoBean) {
        final File imageFile = new File(videoBean.getImagePath());
        if (!imageFile.exists()) {
            uploadCover(videoBean);
        } else {
            // observeOn(Schedulers.io()) comes before map, so the Luban compression runs on an io
            // thread and its result arrives on the main thread.
            Flowable.just(imageFile).onBackpressureBuffer()
                    .observeOn(Schedulers.io())
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(@NonNull File file) throws Exception {
                            return top.zibin.luban.Luban.with(context).load(file).get(file.getAbsolutePath());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                                   @Override
                                   public void accept(@NonNull File file) {

                                   }
                               }
                    );
        }
    }

    /**
     * Uploads the cover as a random <uuid>.jpg under the bean's image key prefix and stores the
     * resulting URL in the matching row.
     */
    public void uploadCover(VideoUploadBean videoBean) {
        String fileName = UUID.randomUUID().toString() + ".jpg";
        PutObjectRequest put = new PutObjectRequest(videoBean.getImageBucket(),
                videoBean.getImageObjectKey() + "/" + fileName, videoBean.getImagePath());

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                long progress = 100 * currentSize / totalSize;

            }
        });

        // Runs alongside the video upload started right after it in uploadVideo, so either one may
        // finish first.
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                VideoUploadBean dataFromDB = obtainDao().queryBuilder()
                        .where(VideoUploadBeanDao.Properties.compressPathProperty.eq(videoBean.getCompressPath()), VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
                if (dataFromDB != null) {
                    dataFromDB.setImageHttp(AppConfig.h5ResourceBaseUrl + request.getObjectKey());
                    obtainDao().update(dataFromDB);
                    // The success event is posted only when the video URL is already stored; if
                    // the cover finishes first, no event is posted here.
                    if (saveDrafts && !TextUtils.isEmpty(dataFromDB.getVideoHttp())) {
                        EventBus.getDefault().post(new GVImageUploadBus(true));
                    }

                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (saveDrafts) {
                    EventBus.getDefault().post(new GVImageUploadBus(false));

                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
            }
        });

    }

    /**
     * 更新上传的状态
     *
     * @param filePath 视频的本地压缩地址
     * @param status   上传的状态
     */
    public void updateUploadStatus(String filePath, int status) {
        // With a running task, the row is updated before the task is cancelled and the event is
        // posted, so listeners find the new status in the database; progress comes from the
        // per-path map when present, otherwise from the shared field.
        OSSAsyncTask<ResumableUploadResult> task = uploadTasks.get(filePath);
        if (task != null) {
            VideoUploadBean dbFile = obtainDao().queryBuilder()
                    .where(VideoUploadBeanDao.Properties.compressPathProperty.eq(filePath)
                            , VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
            if (dbFile != null) {
                dbFile.setUploadStatus(status);
                if (saveDrafts) {
                    dbFile.setSaveDrafts(true);
                }
                Integer savedProgress = uploadProgress.get(filePath);
                dbFile.setProgress(savedProgress != null ? savedProgress : progress);
                obtainDao().update(dbFile);
                task.cancel();
                EventBus.getDefault().post(dbFile);
            }
        } else {
            // With no task for this path, the row takes the shared progress value; if no row
            // exists, a bare bean carrying only the status is posted so listeners still get an
            // event.
            VideoUploadBean dbFile = obtainDao().queryBuilder()
                    .where(VideoUploadBeanDao.Properties.compressPathProperty.eq(filePath)
                            , VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
            if (dbFile != null) {
                dbFile.setUploadStatus(status);
                if (saveDrafts) {
                    dbFile.setSaveDrafts(true);
                }
                dbFile.setProgress(progress);
                obtainDao().update(dbFile);
                EventBus.getDefault().post(dbFile);

            } else {
                dbFile = new VideoUploadBean();
                dbFile.setUploadStatus(status);
                EventBus.getDefault().post(dbFile);
            }
        }

    }

    /**
     * 取消上传
     *
     * @param filePath 需要取消的上传的视频路径
     */
    public void cancelUpload(String filePath) {
        // In both branches the event is posted before the row is deleted, so listeners receive the
        // bean with status 0 as it leaves the database; a later onSuccess for this path then finds
        // no row and gives the callback null.
        OSSAsyncTask<ResumableUploadResult> task = uploadTasks.get(filePath);
        if (task != null) {
            VideoUploadBean dbFile = obtainDao().queryBuilder()
                    .where(VideoUploadBeanDao.Properties.compressPathProperty.eq(filePath)
                            , VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
            if (dbFile != null) {
                dbFile.setUploadStatus(0);
                EventBus.getDefault().post(dbFile);
                obtainDao().delete(dbFile);
            }
            task.cancel();
        } else {
            VideoUploadBean dbFile = obtainDao().queryBuilder()
                    .where(VideoUploadBeanDao.Properties.compressPathProperty.eq(filePath)
                            , VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
            if (dbFile != null) {
                dbFile.setUploadStatus(0);
                EventBus.getDefault().post(dbFile);
                obtainDao().delete(dbFile);
            } else {
                // With neither task nor row, a new bean with status 0 is posted so the caller
                // still gets a cancellation event.
                dbFile = new VideoUploadBean();
                dbFile.setUploadStatus(0);
                EventBus.getDefault().post(dbFile);
            }
        }
    }

    /**
     * 删除已上传成功的文件
     *
     * @param context      上下文
     * @param bucketName   bucket的名字
     * @param objectKeyKey 文件的云端地址
     */
    public void deleteOssObject(Context context, String bucketName, String objectKeyKey) {
        // Unlike the upload methods, deletion builds the client on demand when initOssClient has
        // not run yet.
        if (ossClient == null) {
            initOssClient(context);
        }
        // 创建删除请求
        DeleteObjectRequest delete = new DeleteObjectRequest(bucketName,
                objectKeyKey);
        ossClient.asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {

            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {

            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {

            }
        });
    }


}
