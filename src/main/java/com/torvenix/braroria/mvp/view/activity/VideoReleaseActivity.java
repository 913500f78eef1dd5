package com.torvenix.braroria.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.braroria.bean.AddVideoBus;
import com.torvenix.braroria.bean.GVAuditBean;
import com.torvenix.braroria.bean.GVSearchBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.contract.GVVideoReleaseContract;
import com.torvenix.braroria.mvp.presenter.GVVideoReleasePresenter;
import com.torvenix.braroria.mvp.service.UploadVideoService;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.weiget.dialog.WifiCheckDialog;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import app.util.ToastUtils;
import app.video.release.BitmapSaveFunction;
import app.video.release.ImagePathObserver;
import app.video.release.ResumeUploadCallback;
import braroria.db.BraroRiaDbManager;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Releases a video: the user picks a file (VideolistActivity posts it as AddVideoBus), the cover
 * is saved and the file is sent to the server by UploadVideoService while title and game are
 * filled in (the game is picked in GVGameSearchActivity, posted as GVSearchBus); "publish" hands title and game to the service, which publishes once the file is up.
 * Extras: video_release 1 with video_path reopens a draft, 2 with object (GVAuditBean) republishes
 * a video the audit turned down.
 */
@Route(path = "/braroRia/VideoReleaseActivity")
public class VideoReleaseActivity extends BaseBraroRiaActivity implements GVVideoReleaseContract.View {

    /** Upload states, as VideoUploadBean keeps them: 0 not uploaded, 1 paused, 2 uploading, 3 failed, 4 uploaded. */
    public int uploadState;
    public int mode;
    public VideoUploadBean uploadBean;
    public VideoUploadBeanDao uploadBeanDao;
    public GVAuditBean auditBean;
    public GVVideoReleaseContract.Persenter presenter;
    public CoverView coverView;
    public EditText titleEdit;
    public TextView gameText;
    public String gameName;
    public long gameId;

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_video_release;
    }

    @Override
    public String getClassName() {
        return "发布视频";
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        coverView = findView(R.id.gv_release_cover);
        titleEdit = findView(R.id.gv_release_title);
        gameText = findView(R.id.gv_release_game);
        findView(R.id.gv_release_back).setOnClickListener(v -> finish());
        coverView.setOnClickListener(v -> onCoverClick());
        gameText.setOnClickListener(v -> startActivity(new Intent(this, GVGameSearchActivity.class)));
        findView(R.id.gv_release_submit).setOnClickListener(v -> release());
    }

    @Override
    public void initData() {
        presenter = new GVVideoReleasePresenter(this);
        uploadBeanDao = BraroRiaDbManager.getInstance().getDaoSession().getVideoUploadBeanDao();
        mode = getIntent().getIntExtra("video_release", 0);
        if (mode == 1) {
            VideoUploadBean draft = findSaved(getIntent().getStringExtra("video_path"));
            if (draft != null) {
                uploadBean = draft;
                titleEdit.setText(draft.getDescription());
                setGame(draft.getGameName(), draft.getGameId());
                showCover(draft.getImagePath());
                setUploadState(draft.getUploadStatus() == 4 ? 4 : 1);
            }
        } else if (mode == 2) {
            auditBean = getIntent().getParcelableExtra("object");
            if (auditBean != null) {
                titleEdit.setText(auditBean.title);
                setGame(auditBean.app_name, parseId(auditBean.app_id));
                showCover(auditBean.video_cover_img);
                setUploadState(4);
            }
        }
    }

    private void onCoverClick() {
        if (uploadBean == null && mode != 2) {
            startActivity(new Intent(this, VideolistActivity.class));
        } else if (uploadState == 3 && uploadBean != null && TextUtils.isEmpty(uploadBean.getVideoObjectKey())) {
            presenter.UploadInfo();
        } else if (uploadState == 1 || uploadState == 3) {
            startUpload();
        } else if (uploadState == 2) {
            pauseUpload();
        }
    }

    /** The video picked in VideolistActivity: a saved upload of the same file may go on where it stopped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoPicked(AddVideoBus bus) {
        VideoUploadBean bean = new VideoUploadBean();
        bean.setOriginalPath(bus.videoPath);
        bean.setCompressPath(bus.compressPath);
        bean.setTailorPath(bus.tailorPath);
        bean.setImagePath(bus.imagePath);
        bean.setWidth(bus.width);
        bean.setHeigh(bus.height);
        bean.setDuration(bus.duration);
        bean.setSize(bus.size);
        bean.setName(bus.compressPath);
        bean.setUserId(SystemUserCache.loadUserCache().userId);
        uploadBean = bean;
        showCover(bus.imagePath);
        if (findSaved(bus.compressPath) != null) {
            new WifiCheckDialog(this, new ResumeUploadCallback(this), "该视频上次未上传完成，是否继续上传?", "继续上传", "重新上传").show();
        } else {
            presenter.UploadInfo();
        }
    }

    /** Where the server keeps the files; then the cover is saved and the upload starts (ImagePathObserver). */
    @Override
    public void getUploadInfo(GVUploadInfo info) {
        if (info == null || uploadBean == null) {
            ToastUtils.show(this, "获取上传信息失败,请稍后重试");
            setUploadState(3);
            return;
        }
        uploadBean.setVideoBucket(info.getVideoBucket());
        uploadBean.setVideoObjectKey(info.getVideoUploadPath());
        uploadBean.setImageBucket(info.getImagesBucket());
        uploadBean.setImageObjectKey(info.getImagesUploadPath());
        Bitmap cover = uploadBean.getImagePath() == null ? null : BitmapFactory.decodeFile(uploadBean.getImagePath());
        if (cover == null) {
            startUpload();
            return;
        }
        Flowable.just(cover)
                .subscribeOn(Schedulers.io())
                .map(new BitmapSaveFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImagePathObserver(this));
    }

    public void startUpload() {
        if (uploadBean == null) {
            return;
        }
        setUploadState(2);
        startService(new Intent(this, UploadVideoService.class).putExtra("flag", 0).putExtra("videoObject", uploadBean));
    }

    public void pauseUpload() {
        if (uploadBean == null) {
            return;
        }
        setUploadState(1);
        startService(new Intent(this, UploadVideoService.class).putExtra("flag", 1).putExtra("video_path", uploadBean.getCompressPath()));
    }

    /** Goes on with the saved upload (its keys and progress); without one the file is uploaded anew. */
    public void resumeUpload(VideoUploadBean saved) {
        if (saved == null) {
            restartUpload();
            return;
        }
        uploadBean = saved;
        coverView.setProgress(saved.getProgress());
        if (saved.getUploadStatus() == 4) {
            setUploadState(4);
        } else {
            startUpload();
        }
    }

    public void restartUpload() {
        VideoUploadBean saved = uploadBean == null ? null : findSaved(uploadBean.getCompressPath());
        if (saved != null) {
            uploadBeanDao.delete(saved);
        }
        presenter.UploadInfo();
    }

    public void setUploadState(int state) {
        uploadState = state;
        coverView.setState(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadChanged(VideoUploadBean bean) {
        if (uploadBean != null && TextUtils.equals(bean.getCompressPath(), uploadBean.getCompressPath())) {
            coverView.setProgress(bean.getProgress());
            setUploadState(bean.getUploadStatus());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGamePicked(GVSearchBus bus) {
        setGame(bus.getName(), parseId(bus.getGameId()));
    }

    private void release() {
        String title = titleEdit.getText().toString().trim();
        if (uploadBean == null && auditBean == null) {
            ToastUtils.show(this, "请先选择视频");
        } else if (TextUtils.isEmpty(title)) {
            ToastUtils.show(this, "请输入视频标题");
        } else if (gameId == 0) {
            ToastUtils.show(this, "请选择关联游戏");
        } else if (mode == 2) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", SystemUserCache.getSystemUserCache().token);
            params.put("id", auditBean.id);
            params.put("title", title);
            params.put("app_id", String.valueOf(gameId));
            params.put("app_name", gameName);
            params.put("video_url", auditBean.video_url);
            params.put("video_cover_img", auditBean.video_cover_img);
            showProgressDialog("视频发布中...");
            presenter.videoRestartRelease(params);
        } else {
            uploadBean.setDescription(title);
            uploadBean.setGameName(gameName);
            uploadBean.setGameId(gameId);
            startService(new Intent(this, UploadVideoService.class).putExtra("flag", 3).putExtra("videoObject", uploadBean));
            ToastUtils.show(this, "视频发布中,可在视频首页查看进度");
            finish();
        }
    }

    @Override
    public void relseaseView(GVDataObject object) {
        dismissProgressDialog();
        if (object != null && "1".equals(object.getState())) {
            ToastUtils.show(this, "发布成功,等待审核");
            finish();
        } else {
            ToastUtils.show(this, object == null ? "网络错误,请检查网络设置" : object.getMsg());
        }
    }

    private VideoUploadBean findSaved(String compressPath) {
        if (TextUtils.isEmpty(compressPath)) {
            return null;
        }
        return uploadBeanDao.queryBuilder().where(
                VideoUploadBeanDao.Properties.compressPathProperty.eq(compressPath),
                VideoUploadBeanDao.Properties.userIdProperty.eq(SystemUserCache.loadUserCache().userId)).unique();
    }

    private void setGame(String name, long id) {
        gameName = name;
        gameId = id;
        gameText.setText(name);
    }

    private void showCover(String path) {
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this).load(path).into(coverView);
        }
    }

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** The cover; while the file is not fully up a dark layer (mengceng) shows the upload's state. */
    public static class CoverView extends AppCompatImageView {
        private final Paint layerPaint = new Paint();
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private boolean showMengceng = true;
        private int state;
        private int progress;

        public CoverView(Context context, AttributeSet attrs) {
            super(context, attrs);
            layerPaint.setColor(0x99000000);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        }

        public void setShowMengceng(boolean show) {
            showMengceng = show;
            invalidate();
        }

        public void setState(int state) {
            this.state = state;
            showMengceng = state != 4;
            invalidate();
        }

        public void setProgress(int progress) {
            this.progress = progress;
            invalidate();
        }

        public String getText() {
            switch (state) {
                case 1: return "已暂停,点击继续上传";
                case 2: return "上传中 " + progress + "%";
                case 3: return "上传失败,点击重试";
                case 4: return "";
                default: return "点击选择视频";
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (showMengceng) {
                canvas.drawRect(0, 0, getWidth(), getHeight(), layerPaint);
                canvas.drawText(getText(), getWidth() / 2f, getHeight() / 2f, textPaint);
            }
        }
    }
}
