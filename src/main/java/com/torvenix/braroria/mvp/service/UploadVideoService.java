/*
 * Runs video uploads in a started, unbound Android service: each start intent carries an int
 * "flag" command that sets the shared mode and uploading fields, passes them to the
 * VideoUploadManager singleton, and then starts, pauses, cancels, resumes or uploads a cover. When
 * the manager's callback reports a finished upload and uploading is true, the presenter submits
 * the video, and its reply arrives in showUploadResult, which posts a VideoRelaseSuccessBus on
 * EventBus and stops the service. Database rows are found by compressPath plus the cached user id,
 * so compressPath must be set by a start command before a result arrives.
 */
package com.torvenix.braroria.mvp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.braroria.bean.VideoRelaseSuccessBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import app.util.ChannelUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.download.callback.ResultCallback;
import braroria.db.BraroRiaDbManager;
import app.braroria.api2.VideoUploadContract;
import braroria.presenter.UploadPresenter;
import app.braroria.feed.VideoUploadManager;

public class UploadVideoService extends Service implements VideoUploadContract.VideoUploadView {

    public static String TAG = "UploadVideoService";

    /**
     * Compressed video path of the current upload; it keys the database lookups in saveDraft and
     * deleteVideoAndFiles, so it must come from the latest start command.
     */
    public String compressPath;
    /**
     * Upload mode sent to VideoUploadManager: 2 for start or resume, 1 on pause, 0 on cancel,
     * matching the command comments in onStartCommand.
     */
    public int mode;
    /**
     * True only after commands 3 and 4; startUpload's callback submits the video only when this is
     * true and otherwise stops the service, and the same value goes to the manager as its
     * save-drafts setting.
     */
    public boolean uploading;
    /**
     * Presenter created in onCreate with this service as its view; the reply to its submitVideo
     * comes back through showUploadResult.
     */
    public VideoUploadContract.VideoUploadPresenter uploader;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Turns the submit reply into one bus event: null data means failure, with the message chosen
     * by network state, and the row is marked as a draft; state "1" means success and deletes the
     * row and its files; any other state keeps the row as a draft.
     */
    @Override
    public void showUploadResult(GVDataObject data) {
        VideoRelaseSuccessBus videoRelaseSuccessBus = new VideoRelaseSuccessBus();
        if (null == data) {
            videoRelaseSuccessBus.setStatus(0);
            if (!BmNetWorkUtils.isNetworkConnected()) {
                videoRelaseSuccessBus.setMsg("网络错误,请检查网络设置,数据已保存至草稿箱");
            } else {
                videoRelaseSuccessBus.setMsg("其它错误,请稍后重试,数据已保存至草稿箱");
            }
            saveDraft();
        } else {
            if (data.getState().equals("1")) { // 上传成功
                // 1 上传成功
                videoRelaseSuccessBus.setStatus(1);
                deleteVideoAndFiles();
            } else {
                // 保存到数据库中
                saveDraft();
                videoRelaseSuccessBus.setStatus(0);
                videoRelaseSuccessBus.setMsg(videoRelaseSuccessBus.getMsg() + ",数据已保存至草稿箱");
            }
        }
        EventBus.getDefault().post(videoRelaseSuccessBus);
        // Every result, success or failure, ends the service; a later upload needs a new start
        // command.
        stopSelf();
    }

    /**
     * Left empty, so upload info from the presenter has no effect in this service.
     */
    @Override
    public void showUploadInfo(GVUploadInfo uploadInfo) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The upload client is set up and the presenter created here, before any command reaches
        // the manager or a result triggers submitVideo.
        VideoUploadManager.getInstance().initOssClient(this);
        uploader = new UploadPresenter(this);
        Log.i(TAG, "onCreate---------------------------------------------------");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without "flag" falls to 0, a fresh upload; a null intent after a restart
        // carries no command.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Commands: 0 fresh upload, 1 pause, 2 cancel, 3 start or continue, 4 cover upload; any
        // other value changes nothing.
        int flag = intent.getIntExtra("flag", 0);
        Log.i(TAG, "onStartCommand:" + flag);
        switch (flag) {
            case 0: //启动上传
                // A fresh upload keeps uploading false, so when the manager reports completion the
                // callback stops the service instead of submitting the video.
                uploading = false;
                mode = 2;
                VideoUploadBean videoObject = (VideoUploadBean) intent.getSerializableExtra("videoObject");
                // compressPath is recorded before the upload starts so saveDraft and
                // deleteVideoAndFiles can find this row later.
                compressPath = videoObject.getCompressPath();
                VideoUploadManager.getInstance().setUploadMode(mode);
                VideoUploadManager.getInstance().setSaveDrafts(uploading);
                startUpload(videoObject);
                break;

            case 1: //停止上传
                uploading = false;
                // Pause only updates the manager; the service keeps running, so a later command 3
                // can resume the same path.
                mode = 1; //暂停
                String path1 = intent.getStringExtra("video_path");
                VideoUploadManager.getInstance().setUploadMode(mode);
                VideoUploadManager.getInstance().setSaveDrafts(uploading);
                VideoUploadManager.getInstance().updateUploadStatus(path1, mode);
                break;

            case 2: //取消上传
                uploading = false;
                mode = 0; //取消
                Log.i(TAG, "onHandleIntent=delet");
                String path2 = intent.getStringExtra("video_path");
                VideoUploadManager.getInstance().setUploadMode(mode);
                VideoUploadManager.getInstance().setSaveDrafts(uploading);
                VideoUploadManager.getInstance().cancelUpload(path2);
                // Cancel is the only command that stops the service itself, after the manager has
                // cancelled the path.
                stopSelf();
                break;
            case 3: //开始|继续上传
                // uploading true tells startUpload's callback to submit the video once its
                // resource is uploaded.
                uploading = true;
                mode = 2;
                VideoUploadBean videoObject1 = (VideoUploadBean) intent.getSerializableExtra("videoObject");
                compressPath = videoObject1.getCompressPath();
                VideoUploadManager.getInstance().setUploadMode(mode);
                VideoUploadManager.getInstance().setSaveDrafts(uploading);
                // Goes through uploadOrResume so an existing database row is reused instead of
                // uploading from scratch.
                uploadOrResume(videoObject1);
                break;

            case 4:
                // Cover-only upload: compressPath is not updated here, so it keeps the value from
                // the previous command.
                uploading = true;
                mode = 2;
                VideoUploadBean videoObject4 = (VideoUploadBean) intent.getSerializableExtra("videoObject");
                VideoUploadManager.getInstance().setUploadMode(mode);
                VideoUploadManager.getInstance().setSaveDrafts(uploading);
                VideoUploadManager.getInstance().uploadCover(videoObject4);
                break;
        }
        // Returns Service's default restart behaviour for every command, including unknown flags.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Looks up the row for this compressed path and the cached user; with no row the bean is
     * uploaded as given. With a row, the new description, game and size fields are copied in and
     * saved, then status 4 goes straight to submitVideo with the stored URLs, and status 3 or 1
     * restarts the upload from the row. Any other status, such as 2 while uploading, only updates
     * the row.
     */
    private void uploadOrResume(final VideoUploadBean videoObject) {
        //开始视频上传
        VideoUploadBean videoUpload = getUploadBeanDao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(videoObject.getCompressPath()), VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
        if (null == videoUpload) {
            videoUpload = videoObject;
            startUpload(videoUpload);
        } else {
            //0 未上传 1暂停 2 上传中 3上传失败 4上传成功 5 关闭视频
            videoUpload.setDescription(videoObject.getDescription());
            videoUpload.setGameName(videoObject.getGameName());
            videoUpload.setHeigh(videoObject.getHeigh());
            videoUpload.setWidth(videoObject.getWidth());
            videoUpload.setSaveDrafts(true);
            videoUpload.setGameId(videoObject.getGameId());
            getUploadBeanDao().update(videoUpload);

            if (videoUpload.getUploadStatus() == 4) {
                //已经上传成功了，等待调用视频发布接口
                uploader.submitVideo(videoUpload.getVideoHttp(), videoObject.getDescription(), videoObject.getGameName(), String.valueOf(videoObject.getGameId()), ChannelUtils.getChannelType(this), videoUpload.getImageHttp(), videoUpload.getWidth(), videoUpload.getHeigh(), videoUpload.getDuration());
            } else if (videoUpload.getUploadStatus() == 3 || videoUpload.getUploadStatus() == 1) {
                //上传失败,或者暂停了,则从新从停止的地方启动
                mode = 2;
                compressPath = videoUpload.getCompressPath();
                startUpload(videoUpload);
            }
        }
    }

    /**
     * Cached DAO, filled on first use by getUploadBeanDao; read it through the getter, since this
     * field starts null.
     */
    public VideoUploadBeanDao uploadBeanDao;

    private VideoUploadBeanDao getUploadBeanDao() {
        if (null == uploadBeanDao) {
            uploadBeanDao = BraroRiaDbManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return uploadBeanDao;
    }

    /**
     * Hands the path and bean to VideoUploadManager; its callback submits the video only when
     * uploading is true and the returned bean has a nonzero game id and a non-empty description,
     * and stops the service when uploading is false. A bean that fails the check while uploading
     * is true triggers nothing, leaving the service running.
     */
    private void startUpload(VideoUploadBean videoObject) {
        VideoUploadManager.getInstance().uploadVideo(videoObject.getCompressPath(), videoObject, new ResultCallback<VideoUploadBean>() {
            @Override
            public void onResult(VideoUploadBean videoUpload) {
                if (uploading) {
                    if ( //存在资源id，则说明视频资源上传成功
                            null != videoUpload
                                    && videoUpload.getGameId() != 0
                                    && !TextUtils.isEmpty(videoUpload.getDescription())) {
                        uploader.submitVideo(videoUpload.getVideoHttp(), videoUpload.getDescription(), videoUpload.getGameName(), String.valueOf(videoUpload.getGameId()), ChannelUtils.getChannelType(UploadVideoService.this), videoUpload.getImageHttp(), videoUpload.getWidth(), videoUpload.getHeigh(), videoUpload.getDuration());
                    }
                } else {
                    stopSelf();
                }
            }
        });
    }

    /**
     * Marks the row for compressPath and the current user as a draft; if no row matches, nothing
     * is saved.
     */
    private void saveDraft() {
        VideoUploadBean queryVideo = getUploadBeanDao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(compressPath), VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
        if (null != queryVideo) {
            queryVideo.setSaveDrafts(true);
            getUploadBeanDao().update(queryVideo);
        }
    }

    /**
     * After a successful submit, removes the row and then each of its compressed, image and tailor
     * files that exists; a null compressPath or missing row skips everything, and an empty path
     * skips just that file.
     */
    private void deleteVideoAndFiles() {
        if (null != compressPath) {
            VideoUploadBean queryVideo = getUploadBeanDao().queryBuilder().where(VideoUploadBeanDao.Properties.compressPathProperty.eq(compressPath), VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
            if (null != queryVideo) {
                //删除文件
                getUploadBeanDao().delete(queryVideo);
                if (!TextUtils.isEmpty(queryVideo.getCompressPath())) {
                    File file = new File(queryVideo.getCompressPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                if (!TextUtils.isEmpty(queryVideo.getImagePath())) {
                    File file = new File(queryVideo.getImagePath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
                if (!TextUtils.isEmpty(queryVideo.getTailorPath())) {
                    File file = new File(queryVideo.getTailorPath());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }
}
