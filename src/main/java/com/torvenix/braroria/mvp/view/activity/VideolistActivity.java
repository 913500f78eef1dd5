/*
 * Lists the device's MP4 videos from the media store in a four-column grid. When the user taps a
 * video that meets the duration and size limits, the activity copies it and a cover image into an
 * app folder and broadcasts the result on EventBus. initView builds the views and registers for
 * events, and initData checks storage permission. That check leads to loadVideoList either
 * directly or later through onPermissionsGranted, and the query runs off the main thread while the
 * LoadSir service shows the loading, empty, error or success state. A tap calls processAndUpload,
 * which fills an AddVideoBus in a background task and posts it when the copies succeed.
 * onLoadOnClick creates the load service the first time it is needed, and its retry goes back
 * through the permission check.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.Manifest;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.AddVideoBus;
import com.torvenix.braroria.bean.BitmapEntity;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.adapter.VideoListAdapter;
import com.torvenix.braroria.weiget.caijian.FinalConstants;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ToastUtils;
import app.common.util.BaseObserver;
import app.common.util.PermissionHelper;
import app.common.util.LoadSirHelper;
import app.dialog.AltDialog;
import app.modules.braroria.utils.TaskExecutor;

/**
 * Implements the permission callback so PermissionHelper can call onPermissionsGranted or
 * onPermissionsDenied on this activity after a request.
 */
public class VideolistActivity extends BaseBraroRiaActivity implements PermissionHelper.PermissionCallback {
    public RecyclerView recyclerView;
    /**
     * Created in initData before the first load; each successful load clears and refills this same
     * list and hands it to a new adapter.
     */
    public List<BitmapEntity> bitmapList;
    /**
     * Replaced on every successful load; the item click handler reads the tapped entry from this
     * field's data, not from the listener argument.
     */
    public VideoListAdapter adapter;
    /**
     * Stays null until onLoadOnClick registers it on recyclerView; loadVideoList and
     * onPermissionsDenied create it when they find it null.
     */
    public LoadService loadService;
    /**
     * Built fresh for each tap in processAndUpload, filled with paths by the background task, and
     * posted as the same object.
     */
    public AddVideoBus addVideoBus;
    public SyvimexActionBar actionBar;
    public TextView videoTimeView;// 提示上传视频是时长要求
    public Disposable disposable;

    /**
     * 请求存储权限
     */
    private void requestStoragePermission() {
        // Both permissions must already be held to load at once; otherwise the result returns
        // through onRequestPermissionsResult and the helper's callbacks.
        if (PermissionHelper.getInstance().hasPermissions(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadVideoList();
        } else {
            PermissionHelper.getInstance()
                    .requestPermissions(this, "申请存储权限", 112,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.braroria_upload_video));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    /**
     * 点击重试请求
     */
    private void onLoadOnClick() {
        // Registering wraps recyclerView so the loading, empty and error layouts replace it, and
        // tapping one re-runs the permission check, so a retry after a denial asks again.
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                requestStoragePermission();
            }
        });
    }


    @Override
    public void onPermissionsGranted() {
        loadVideoList();
    }

    /**
     * Returns a representative frame, or null when the path cannot be opened or decoded; the
     * retriever is released on every path and exceptions are only printed.
     */
    public Bitmap getVideoFrame(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            //获得视频帧图片
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    @Override
    public void initData() {
        bitmapList = new ArrayList<>();
        requestStoragePermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_video_list;
    }

    /**
     * Runs on first load and again on each retry, switching to the loading layout before the query
     * starts.
     */
    public void loadVideoList() {
        if (loadService == null) {
            // onLoadOnClick assigns loadService, so the showCallback right after it acts on a
            // registered service.
            onLoadOnClick();
            loadService.showCallback(LoadingCallback.class);
        } else {
            loadService.showCallback(LoadingCallback.class);
        }
        // Emits exactly one list and then completes: an empty list when storage is not mounted or
        // the query returns no cursor, otherwise the rows that pass the filters below.
        Flowable.create(new FlowableOnSubscribe<List<BitmapEntity>>() {
            @Override
            public void subscribe(FlowableEmitter<List<BitmapEntity>> emitter) throws Exception {
                List<BitmapEntity> uriList = new ArrayList<>();
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    Cursor cursor = null;
                    Cursor cursor1 = null;
                    try {
                        // A null projection returns all columns, so title, path, MIME type, size,
                        // duration and id can each be read by name.
                        cursor = VideolistActivity.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
                        if (cursor == null) {
                            emitter.onNext(uriList);
                            emitter.onComplete();
                            return;
                        }
                        // For an empty table moveToFirst leaves the cursor after the last row, so
                        // the loop body never runs and an empty list is emitted.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            //视频标题
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                            // 视频的绝对地址
                            String uri = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                            String mineType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                            if (!TextUtils.isEmpty(uri)) {
                                // Files under the CSyvimexVideo or YSyvimexVideo folders are skipped.
                                // processAndUpload copies picked videos into a CSyvimexVideo folder,
                                // so those copies never show up in this list.
                                if (!uri.contains("CSyvimexVideo") && !uri.contains("YSyvimexVideo")) {
                                    // Only exact ".mp4" or ".MP4" endings pass; a mixed-case
                                    // ending such as ".Mp4" is skipped.
                                    if (uri.endsWith(".mp4") || uri.endsWith(".MP4")) {
                                        if (!TextUtils.isEmpty(mineType)) {
                                            if (mineType.contains("video")) {
                                                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                                // Read as an int and widened to long; the value is
                                                // in milliseconds and is compared with 10000 in the
                                                // click handler.
                                                long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                                                // 查询缩略图
                                                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                                String[] arr = {id + ""};
                                                String columns[] = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                                                // One thumbnail query per kept video, matched by
                                                // video id; only the first row's file path is used.
                                                cursor1 = getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, columns, MediaStore.Video.Thumbnails.VIDEO_ID + "=?", arr, null);
                                                String uri_thumb = "";
                                                if (cursor1 != null) {
                                                    if (cursor1.moveToFirst())
                                                        uri_thumb = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                                                    cursor1.close();
                                                }
                                                Bitmap bitmap = null;
                                                // A frame is decoded only when the store has no
                                                // thumbnail path, so bitmap is null whenever
                                                // uri_thumb is non-empty, and processAndUpload picks
                                                // its cover source from that.
                                                if (TextUtils.isEmpty(uri_thumb)) {
                                                    bitmap = getVideoFrame(uri);
                                                }
                                                BitmapEntity bitmapEntity = new BitmapEntity(title, uri, size, uri_thumb, duration, bitmap);
                                                uriList.add(bitmapEntity);
                                            }
                                        }
                                    }
                                }
                            }

                            cursor.moveToNext();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (cursor1 != null) {
                            cursor1.close();
                        }
                    }
                    emitter.onNext(uriList);
                    emitter.onComplete();

                } else {
                    emitter.onNext(uriList);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<BitmapEntity>>() {

                    @Override
                    public void onNext(List<BitmapEntity> uriList) {
                        // A null or empty list shows the empty layout instead of the grid.
                        if (uriList != null && uriList.size() != 0) {
                            if (loadService != null) {
                                loadService.showSuccess();
                            }
                            if (recyclerView != null) {
                                bitmapList.clear();
                                bitmapList.addAll(uriList);
                                adapter = new VideoListAdapter(bitmapList);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                                        // Duration is in milliseconds: 9,500 is refused with a
                                        // toast, while 10,000 goes on to the size check.
                                        if (VideolistActivity.this.adapter.getData().get(position).getDuration() < 10000) {
                                            ToastUtils.showToast(context, "暂不支持少于10s视频");
                                        } else if (VideolistActivity.this.adapter.getData().get(position).getSize() < FinalConstants.VIDEOSIZE * 1024 * 1024) {
                                            processAndUpload(VideolistActivity.this.adapter.getData().get(position).getUri(), VideolistActivity.this.adapter.getData().get(position).getBitmap(), VideolistActivity.this.adapter.getData().get(position).getDuration(), VideolistActivity.this.adapter.getData().get(position).getSize(), VideolistActivity.this.adapter.getData().get(position).getUri_thumb());
                                        } else {
                                            ToastUtils.showToast(context, "暂不支持大于" + FinalConstants.VIDEOSIZE + "M的视频上传");
                                        }
                                    }
                                });
                            }

                        } else {
                            if (loadService != null) {
                                loadService.showCallback(EmptyCallback.class);
                            }
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Errors that reach the subscriber switch to the error layout, whose tap
                        // retries through the permission check.
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                });


    }

    /**
     * Metadata is filled on the main thread before the background task starts; height and width
     * keep their defaults when there is no bitmap.
     */
    public void processAndUpload(String uri, Bitmap bitmap, long duration, long size, String uri_thumb) {
        addVideoBus = new AddVideoBus();
        addVideoBus.videoPath = uri;
        // Milliseconds to whole seconds by integer division, so 15,400 becomes 15.
        addVideoBus.duration = duration / 1000;
        if (bitmap != null) {
            addVideoBus.height = bitmap.getHeight();
            addVideoBus.width = bitmap.getWidth();
        }
        addVideoBus.size = size;
        showProgressDialog("视频合成中...");
        TaskExecutor.execute(new TaskExecutor.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Copies go into a CSyvimexVideo folder, which loadVideoList filters out of the
                // listing.
                String videoDir = AltDialog.createVideoDir("bmvideo", "CSyvimexVideo");
                if (new File(videoDir).exists()) {
                    boolean videoCopyResult, imageCopyResult;
                    // The two names come from separate currentTimeMillis calls, so their numbers
                    // can differ; neither name is derived from the other.
                    String videoPath = videoDir + File.separator + System.currentTimeMillis() + ".mp4";
                    String imagePath = videoDir + File.separator + System.currentTimeMillis() + ".jpg";
                    videoCopyResult = AltDialog.copyFile(uri, videoPath);
                    // tailorPath and compressPath both point to the same copy; when the copy fails
                    // they stay unset and the task's result is false.
                    if (videoCopyResult) {
                        addVideoBus.tailorPath = videoPath;
                        addVideoBus.compressPath = videoPath;
                    }
                    // Cover sources are tried in order: the frame decoded during listing, then the
                    // stored thumbnail file, then a freshly decoded frame; the result is true only
                    // when both the video and the cover were saved.
                    if (bitmap != null) {
                        imageCopyResult = AltDialog.saveBitmap(bitmap, imagePath);
                        if (imageCopyResult) {
                            addVideoBus.imagePath = imagePath;
                        }
                        return videoCopyResult && imageCopyResult;
                    }else if (uri_thumb != null) {
                        imageCopyResult=AltDialog.copyFile(uri_thumb, imagePath);
                        if (imageCopyResult) {
                            addVideoBus.imagePath = imagePath;
                        } else {
                            //缩略图复制不出来时利用视频帧
                            Bitmap frame = getVideoFrame(uri);
                            if (frame != null) {
                                imageCopyResult =AltDialog.saveBitmap(frame, imagePath);
                                if (imageCopyResult) {
                                    addVideoBus.imagePath = imagePath;
                                }
                                return videoCopyResult && imageCopyResult;
                            }
                        }
                        // Reached when the thumbnail copy succeeded, or when the fallback frame
                        // was null, in which case imageCopyResult is false.
                        return videoCopyResult && imageCopyResult;
                    } else {
                        //利用视频帧
                        Bitmap frame = getVideoFrame(uri);
                        if (frame != null){
                            imageCopyResult =AltDialog.saveBitmap(frame, imagePath);
                            if (imageCopyResult) {
                                addVideoBus.imagePath = imagePath;
                            }
                            return videoCopyResult && imageCopyResult;
                        }

                    }

                }
                // Returns false when the folder does not exist, or when the last branch decodes no
                // frame.
                return false;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                dismissProgressDialog();
                // The event is posted only when the copies succeeded; listeners receive the same
                // addVideoBus that the background task filled in.
                if (!aBoolean) {
                    ToastUtils.showToast(context, "视频处理失败,请重试");
                    return;
                }
                // This activity is registered too, so its addVideo subscriber also receives the
                // event and calls finish before onBackPressed runs.
                EventBus.getDefault().post(addVideoBus);
                onBackPressed();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                ToastUtils.showToast(context, "视频处理失败,请重试");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVideo(AddVideoBus addVideoBus) {
        finish();
    }

    @Override
    public String getClassName() {
        return getString(R.string.braroria_upload_video);
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy so the activity stops receiving events once
        // destroyed.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) findView(R.id.upload_recyclerView);
        actionBar = (SyvimexActionBar) findView(R.id.actionBar);
        videoTimeView = (TextView) findView(R.id.video_time);
        videoTimeView.setText("视频只支持上传时长大于10s且视频小于" + FinalConstants.VIDEOSIZE + "M以内,建议不要超出。");
        // Four columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setHasFixedSize(true);
        initActionBar();
    }

    @Override
    public void onPermissionsDenied() {
        // A denial can arrive before any load has registered the service, so it is created here
        // first.
        if (loadService == null) {
            onLoadOnClick();
        }
        // The empty layout shows the denial message, and tapping it re-requests the permissions
        // through the reload listener.
        LoadSirHelper.showEmptyCallback(loadService, "请求权限失败,请重新选择权限", 0);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result with this activity as callback, so the helper can invoke
        // onPermissionsGranted or onPermissionsDenied.
        PermissionHelper.getInstance().handleRequestResult(requestCode, permissions, grantResults, this);
    }
}
