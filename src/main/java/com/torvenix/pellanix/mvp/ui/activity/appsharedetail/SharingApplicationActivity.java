/*
 * Runs the screen where a user shares a game APK. The app comes either from an ApkListBean event
 * or from a stored AppShareInfo record passed in the extras. The screen uploads the APK, icon and
 * screenshots to object storage, then submits the share through the presenter. State lives both in
 * this activity's fields and in a per-user draft row of the local AppShareInfo table, always
 * looked up by package name plus user id. Upload credentials arrive asynchronously: initView asks
 * the presenter for upload info, and uploadInfo stores contentBean and builds the OSS client.
 * Progress, completion and failure come back as EventBus events; when APK and images are both
 * done, uploadOver submits a new share or an edit depending on the "status" extra.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.RouterNavigator;
import com.alibaba.android.arouter.facade.annotation.Route;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.PermissionsUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.basecommonlib.widget.magicindicator.buildins.UIUtil;
import com.pellanix.basecommonlib.widget.photoSelector.event.PhotoPosition;
import com.pellanix.basecommonlib.widget.photoSelector.widget.MultiPickResultView;
import com.pellanix.basecommonlib.widget.photoSelector.widget.PhotoAdapter;
import com.pellanix.forum.matisse.Matisse;
import com.pellanix.forum.matisse.MimeType;
import com.pellanix.forum.matisse.engine.impl.GlideEngine;
import com.pellanix.forum.matisse.internal.entity.CaptureStrategy;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.business.UploadManager;
import com.torvenix.pellanix.data.appshare.AppIconUpdateInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult;
import com.torvenix.pellanix.data.appshare.UploadFail;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.RewardSuccess;
import com.torvenix.pellanix.data.model.appinfo.UpdateDraftsInfo;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;
import com.torvenix.pellanix.mvp.presenter.SharingApplicationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.usercenter.ui.activity.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.dialog.ShareAppDialog;
import com.torvenix.pellanix.util.ViewUtil;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.torvenix.basecommonres.R;
import com.torvenix.resource.Provider;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under a router path so it can be opened by path. It implements the permission
 * callback used by selectIcon's storage request and the presenter's view contract.
 */
@Route(path = "/appCenter/SharingApplicationActivity")
public class SharingApplicationActivity extends SyvimexActivity implements PermissionsUtils.IPermissionsResult, SharingApplicationContract.View {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    @BindView(com.torvenix.pellanix.help.R.id.share_app_icon)
    ImageView shareAppIcon;

    @BindView(com.torvenix.pellanix.help.R.id.share_app_name)
    TextView shareAppName;

    @BindView(com.torvenix.pellanix.help.R.id.share_app_size)
    TextView shareAppSize;

    @BindView(com.torvenix.pellanix.help.R.id.id_share_progressBar)
    ProgressBar shareProgressBar;

    @BindView(com.torvenix.pellanix.help.R.id.share_loading)
    CircleProgressBar shareLoading;

    @BindView(com.torvenix.pellanix.help.R.id.tv_upload_game_icon)
    TextView uploadGameIcon;

    @BindView(com.torvenix.pellanix.help.R.id.id_share_button)
    TextView shareButton;

    @BindView(com.torvenix.pellanix.help.R.id.share_app_introduction)
    EditText shareAppIntroduction;

    @BindView(com.torvenix.pellanix.help.R.id.share_app_characteristic)
    EditText shareAppCharacteristic;

    @BindView(com.torvenix.pellanix.help.R.id.id_share_photoPicker)
    MultiPickResultView photoPickerView;

    @BindView(com.torvenix.forum.R.id.cb_agreement)
    CheckBox cbAgreement;

    @BindView(com.torvenix.forum.R.id.share_agreement)
    TextView shareAgreement;

    @BindView(com.torvenix.pellanix.help.R.id.linear_loading)
    LinearLayout linearLodding;

    @BindView(com.torvenix.pellanix.help.R.id.view_closeUpload)
    View closeUpload;

    @BindView(com.torvenix.pellanix.help.R.id.ll_add_apk)
    LinearLayout llAddApk;

    @BindView(com.torvenix.pellanix.help.R.id.linear_app_info)
    LinearLayout linearAppInfo;

    @BindView(com.torvenix.pellanix.help.R.id.flow_layout)
    FlowLineNewLinLayout mFlowLayout;

    @BindView(com.torvenix.pellanix.help.R.id.tv_select_tag)
    TextView mTvSelectTag;

    @BindView(com.torvenix.pellanix.help.R.id.liner_edit_name)
    LinearLayout mLinearEditName;

    @BindView(com.torvenix.pellanix.help.R.id.iv_edit_icon)
    ImageView mEditIcon;

    @BindView(com.torvenix.pellanix.help.R.id.et_app_name)
    EditText mEtAppName;

    @BindView(com.torvenix.forum.R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Passed to the uploadImgLuban call in upload(); the same instance is reused across publish
     * attempts.
     */
    FileUpload fileUpload = new FileUpload();

    /**
     * Created in initView before initData runs, because initData immediately calls getUploadInfo
     * on it.
     */
    private SharingApplicationContract.Presenter presenter;

    /**
     * Built in initOSS only after a successful upload-info response, at the same moment
     * contentBean is set. Code that checks contentBean != null can therefore rely on this client
     * existing.
     */
    private OSS oss;

    /**
     * 选择图片的请求码
     */
    protected static final int CHOOSE_PICTURE = 0;

    /**
     * 选择标签的请求码
     */
    protected static final int REQUEST_CODE_CHOOSE_TAGS = 1001;

    /**
     * Bucket names and upload paths for the APK and images. It is null until uploadInfo succeeds,
     * and most upload calls check it before starting.
     */
    private UploadInfo.ContentBean contentBean;

    /**
     * Becomes true once the APK counts as fully uploaded: from a status-3 AppShareInfo event, from
     * initValue for a restored record, or forced at publish time in edit mode. upload() only
     * submits without new images while this is true.
     */
    private boolean apkUploadStatus;
    /**
     * Defaults to true. uploadOver overwrites it with the event's image-upload flag, and
     * submission there needs both this and apkUploadStatus to be true.
     */
    private boolean imgUploadStatus = true;

    /**
     * Identification of a restored record. When it is empty, edits recompute it as the MD5 of
     * package name, version code, size and user id.
     */
    private String identification;
    /**
     * Screenshot paths captured at publish. Entries containing "share-app" are removed before
     * upload, so it ends up holding only images that still need uploading.
     */
    private List<String> pathList;
    /**
     * The APK chosen in this session. uploadApk also builds one from shareInfo when only a
     * restored record exists.
     */
    private ApkListBean mApkInfo;
    /**
     * Record from the "shareInfo" extra. It supplies package name, version and size whenever
     * mApkInfo is null, and its appId identifies the share being edited.
     */
    AppShareInfo shareInfo;

    /**
     * All lookups in this class filter on both package name and user id and call unique(), which
     * yields null when no row matches.
     */
    AppShareInfoDao appShareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
    /**
     * Screenshot paths of a restored record, shown in the picker. It must stay index-aligned with
     * idLists, because every removal at a position is applied to both lists.
     */
    private List<String> imgPaths = new ArrayList<>();
    /**
     * Server ids of the restored screenshots, from the "idList" extra. It is read only when
     * imgPaths is non-empty.
     */
    private List<String> idLists;
    /**
     * Ids of already uploaded screenshots the user removed. They are sent with updateShareApp so
     * the edit drops them.
     */
    private List<String> idDelateList = new ArrayList<>();

    /**
     * Trimmed introduction text captured at publish. upload() writes this snapshot into the share,
     * so edits made after pressing publish do not reach that path.
     */
    private String jianjie;
    /**
     * Trimmed features text captured at publish, used by upload() the same way as jianjie.
     */
    private String texing;
    /**
     * Matched against both texts at publish; any match blocks publishing with the
     * unsupported-emoji toast.
     */
    Pattern emoji = Pattern.compile ("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    /**
     * The "status" extra. Empty means a new share backed by a local draft row. Non-empty means
     * editing an existing share, which switches upload(), uploadOver, shareApp and both back
     * handlers to their edit branches.
     */
    private String shareDetail;

    /**
     * 为false时表示应用仍在上传中
     */
    private boolean sign = true;
    /**
     * Package name upload() uses to find the draft row and to tag the image upload. It is set at
     * publish from mApkInfo or, failing that, shareInfo.
     */
    private String packageName1;
    /**
     * Display name sent with shareApp; it falls back to userName when nikeName is empty.
     */
    private String nickname;

    /**
     * Draft dialog opened by backEvent and onKeyDown; its click listener dismisses it through this
     * field.
     */
    private ShareAppDialog dialog;
    /**
     * Set when publish is pressed before upload info has arrived, so that uploadInfo continues
     * with upload() once credentials exist.
     */
    private boolean isState;
    /**
     * Paths returned by the icon picker, of which only the first is used. A non-empty list makes
     * the draft save store that path as the custom icon.
     */
    private List<String> stringList;
    /**
     * Custom icon path of a restored record. Together with stringList it decides whether picking a
     * new icon asks for confirmation first.
     */
    private String customIcon;

    /**
     * gameIcon上传成功之后的url
     */
    private String gameUpdateIcon;
    /**
     * Fetched in initView and used to show and hide the keyboard around inline name editing; both
     * uses check it for null.
     */
    private InputMethodManager imm;
    /**
     * 已选择的游戏标签
     */
    private List<GameTagsInfo.TagListBean> mAddedTagList;

    /**
     * Unregisters the EventBus subscription taken in initView, so events posted after destruction
     * no longer reach this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_share_game_page);
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.sharing_application_activity;
    }

    /**
     * Handles AppShareInfo events on the main thread. Status 2 only relabels the button. Status 3
     * copies the APK and image flags and clears the uploading state. Once both flags are true it
     * submits: a new share fills the draft row and calls shareApp, while an edit builds a fresh
     * record and calls updateShareApp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadOver(AppShareInfo info) {
        switch (info.getStatus()) {
            case 2:
                shareButton.setText("继续");
                break;
            case 3:
                apkUploadStatus = info.getApkUploadOver();
                imgUploadStatus = info.getImgUploadOver();
                // Completion clears the in-progress state that uploadProgress set, which unblocks
                // the publish check.
                sign = true;
                if (apkUploadStatus) {
                    shareButton.setText(com.torvenix.pellanix.help.R.string.uploadsuccess);
                    shareProgressBar.setProgress(100);
                    // Integer division by 1048576 turns bytes into whole megabytes, truncating. A
                    // size of 52,428,800 shows "50M/50M", and anything under 1,048,576 shows
                    // "0M/0M".
                    shareAppSize.setText(info.getSize() / 1048576 + "M/" + info.getSize() / 1048576 + "M");
                }
                if (apkUploadStatus && imgUploadStatus) {
                    // Texts are read from the fields now, not from the jianjie/texing snapshot
                    // taken at publish.
                    String introduction = shareAppIntroduction.getText().toString().trim();
                    String features = shareAppCharacteristic.getText().toString().trim();
                    if (TextUtils.isEmpty(shareDetail)) {
                        // The lookup uses the event's package name, so the submitted row is the
                        // one whose upload just finished.
                        AppShareInfo unique = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(info.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                        nickname = SystemUserCache.getSystemUserCache().nikeName;
                        if (TextUtils.isEmpty(nickname)) {
                            nickname = SystemUserCache.getSystemUserCache().userName;
                        }
                        if (unique != null) {
                            unique.setIntroduction(introduction);
                            unique.setFeatures(features);
                            setAppShareTagsInfo(unique);
                            // If no draft row matches, nothing is submitted and the loading
                            // overlay stays visible.
                            presenter.shareApp(this, nickname, unique);
                        }

                    } else {
                        AppShareInfo shareInfo = new AppShareInfo();
                        shareInfo.setAppId(this.shareInfo.getAppId());
                        shareInfo.setIntroduction(introduction);
                        shareInfo.setFeatures(features);
                        if (TextUtils.isEmpty(identification)) {
                            // Without a stored identification, the same key that uploadProgress
                            // filters on is recomputed. Each part prefers mApkInfo over the stored
                            // record.
                            shareInfo.setIdentification(MD5Util.MD5((mApkInfo == null ? this.shareInfo.getPackageName() : mApkInfo.getPackageName()) +
                                    String.valueOf(mApkInfo == null ? this.shareInfo.getVersionCode() : mApkInfo.getAppVersionCode()) +
                                    (mApkInfo == null ? this.shareInfo.getSize() : mApkInfo.getAppSize()) + SystemUserCache.getSystemUserCache().id));
                        } else {
                            shareInfo.setIdentification(identification);
                        }
                        // Image keys come from the completed-upload event rather than from local
                        // paths; removed screenshots travel separately in idDelateList.
                        shareInfo.setUploadImgKeys(info.getUploadImgKeys());
                        if (!TextUtils.isEmpty(gameUpdateIcon)) {
                            shareInfo.setUploadImgIcon(gameUpdateIcon);
                        }
                        shareInfo.setName(shareAppName.getText().toString());
                        setAppShareTagsInfo(shareInfo);
                        presenter.updateShareApp(this, shareInfo, idDelateList);
                    }
                }
                break;
            default:
                break;
        }
        // This offline check runs after every event, whatever its status, relabelling the button
        // and showing a toast.
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            shareButton.setText("重试");
            BMToast.show(this, "网断了，请检查网络");
        }
    }

    //百分数 上传进度
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadProgress(UploadMessage message) {
        // Progress events for every upload arrive here. Only those whose identification equals
        // this screen's MD5(packageName + versionCode + size + userId) are applied. If neither
        // mApkInfo nor shareInfo is set, the event is ignored.
        if (mApkInfo == null && shareInfo == null) {
            return;
        }
        // Each part prefers mApkInfo and falls back to shareInfo, as in uploadOver and upload().
        // For example, package "a.b", version 3, size 1000 and user id "7" hash the string
        // "a.b310007".
        String packageName = mApkInfo == null ? shareInfo.getPackageName() : mApkInfo.getPackageName();
        String versionCode = String.valueOf(mApkInfo == null ? shareInfo.getVersionCode() : mApkInfo.getAppVersionCode());
        long size = mApkInfo == null ? shareInfo.getSize() : mApkInfo.getAppSize();
        String identificationKey = MD5Util.MD5(packageName + versionCode + size + SystemUserCache.getSystemUserCache().id);
        if (!identificationKey.equals(message.getIdentification())) {
            return;
        }
        shareProgressBar.setProgress(message.getProgress());
        // Below 100, the size line shows uploaded and total whole megabytes and the button shows
        // the percentage. For example, 10,485,760 of 52,428,800 bytes at 20 gives "10M/50M" and
        // "20%". sign turns false, blocking publish until a 100 event or a status-3 uploadOver.
        if (message.getProgress() < 100) {
            shareAppSize.setText(message.getCurrentSize() / 1048576 + "M/" + size / 1048576 + "M");
            shareButton.setText(message.getProgress() + "%");
            sign = false;
        } else if (identificationKey.equals(message.getIdentification())) {
            shareProgressBar.setProgress(100);
            shareButton.setText(com.torvenix.pellanix.help.R.string.uploadsuccess);
            sign = true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        presenter = new SharingApplicationPresenter(this);
        EventBus.getDefault().register(this);
        initActionBar();
        initPhotoPicker();
        initData();
        mFlowLayout.setNoMaxLines(true);

        shareDetail = getIntent().getStringExtra("status");
        // A record passed in the extras puts the screen straight into the uploaded state through
        // initValue; without one, the screen waits for an ApkListBean event.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("shareInfo") != null) {
            shareInfo = (AppShareInfo) getIntent().getExtras().getSerializable("shareInfo");
            initValue(shareInfo);
        }
        shareAppCharacteristic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Stops the parent from intercepting the gesture while a finger is on the
                // multi-line field, so the field can scroll its own text. Interception is handed
                // back on ACTION_UP. Returning false keeps normal EditText handling.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        shareAppIntroduction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Same touch handling as the features field above.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // Html.fromHtml renders the font tag, so part of the hint is shown in a different colour.
        uploadGameIcon.setText(Html.fromHtml(String.format("您也可<font color=\"#0089FF\">自选游戏icon上传</font>")));
        // The agreement label is formatted with the app name from ChannelUtils.
        shareAgreement.setText(getString(com.torvenix.pellanix.help.R.string.bm_xieyi, ChannelUtils.getAppName(this)));
    }

    /**
     * The on-screen back button goes through backEvent, so it shows the same draft dialog as the
     * hardware key. The right title is the publish control that initData wires up.
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> backEvent());
        actionBar.setMiddleTitle("分享游戏","#000000");
        actionBar.setRightTitle(getResources().getString(com.torvenix.pellanix.help.R.string.pulish));
    }

    /**
     * Fills the form from a stored record and marks the APK as already uploaded (progress 100,
     * apkUploadStatus true). It also shows the app card in place of the add-APK entry.
     */
    @SuppressLint("SetTextI18n")
    private void initValue(AppShareInfo shareInfo) {
        shareAppIntroduction.setText(shareInfo.getIntroduction());
        shareAppCharacteristic.setText(shareInfo.getFeatures());
        identification = shareInfo.getIdentification();
        packageName1 = shareInfo.getPackageName();
        // Icon source: when icon bytes exist, a custom icon path wins over them. Without bytes,
        // the uploaded icon URL is used.
        if (shareInfo.getIcon() != null) {
            if (!TextUtils.isEmpty(shareInfo.getCustomIcon())) {
                customIcon = shareInfo.getCustomIcon();
                BmImageLoader.displayRoundColorImage(this, shareInfo.getCustomIcon(), shareAppIcon, 10, this.getResources().getColor(com.torvenix.pellanix.help.R.color.black_50_000000));
            } else {
                BmImageLoader.displayRoundColorImage(this, ViewUtil.Bytes2Drawable(shareInfo.getIcon()), shareAppIcon, 10, this.getResources().getColor(com.torvenix.pellanix.help.R.color.black_50_000000));
            }
        } else {
            BmImageLoader.displayRoundColorImage(this, shareInfo.getUploadImgIcon(), shareAppIcon, 10, this.getResources().getColor(com.torvenix.pellanix.help.R.color.black_50_000000));
        }
        shareAppName.setText(shareInfo.getName());
        shareAppSize.setText(shareInfo.getSize() / 1048576 + "M/" + shareInfo.getSize() / 1048576 + "M");

        // A new ArrayList lets later removals change imgPaths without touching the list held by
        // the record.
        if (!ObjectUtils.isEmpty(shareInfo.getLocalImgPaths())) {
            imgPaths = new ArrayList<>(shareInfo.getLocalImgPaths());
        }
        if (imgPaths != null && imgPaths.size() > 0) {
            photoPickerView.showPics(imgPaths);
            // idList is read only when screenshots exist, and must line up position by position
            // with imgPaths.
            idLists = getIntent().getStringArrayListExtra("idList");
        }
        // In edit mode the close-upload control is hidden, so the APK of an existing share cannot
        // be dropped from here.
        if (!TextUtils.isEmpty(shareDetail)) {
            closeUpload.setVisibility(View.GONE);
        }
        shareButton.setText(com.torvenix.pellanix.help.R.string.uploadsuccess);
        shareProgressBar.setProgress(100);
        apkUploadStatus = true;
        linearAppInfo.setVisibility(View.VISIBLE);
        llAddApk.setVisibility(View.GONE);
        // Tags were saved as strings by setAppShareTagsInfo, and each is parsed back with Gson.
        // Entries that fail to parse are skipped after printing the stack trace.
        if (shareInfo.getAddedTagList() != null && shareInfo.getAddedTagList().size() > 0) {
            List<GameTagsInfo.TagListBean> listBeans = new ArrayList<>();
            for (String userInfoStr : shareInfo.getAddedTagList()) {
                try {
                    listBeans.add(new Gson().fromJson(userInfoStr, GameTagsInfo.TagListBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            addGameTags(this, listBeans);
        }
    }

    /**
     * Requests upload info immediately, then wires the publish control. throttleFirst drops
     * further clicks within one second of an accepted one.
     */
    @SuppressLint("CheckResult")
    public void initData() {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        presenter.getUploadInfo(systemUserCache.id, "APP_SHARE");

        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o ->
                {
                    TCAgent.onEvent(this, "biu一下", "发布");
                    // Checks stop at the first failure, in this order: network, emoji in either
                    // text, features empty or under 10 non-space characters, introduction
                    // likewise, agreement unchecked, no app chosen, APK still uploading, fewer
                    // than 3 screenshots.
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        BMToast.show(this, "网断了，请检查网络");
                        return;
                    }
                    jianjie = this.shareAppIntroduction.getText().toString().trim();
                    texing = this.shareAppCharacteristic.getText().toString().trim();
                    Matcher matcher = emoji.matcher(jianjie);
                    Matcher matcher1 = emoji.matcher(texing);
                    if (!matcher.find() && !matcher1.find()) {
                        if (TextUtils.isEmpty(texing)) {
                            BMToast.show(this, "请输入游戏特色");
                            return;
                        }

                        // Only spaces are stripped before counting, so "abc def ghij" counts as
                        // exactly 10 characters, while inner newlines or tabs still count.
                        if (texing.replace(" ", "").length() < 10) {
                            BMToast.show(this, "输入游戏特色不能少于10字");
                            return;
                        }

                        if (TextUtils.isEmpty(jianjie)) {
                            BMToast.show(this, "请输入应用简介");
                            return;
                        }

                        if (jianjie.replace(" ", "").length() < 10) {
                            BMToast.show(this, "应用简介不能少于10字");
                            return;
                        }

                        if (!cbAgreement.isChecked()) {
                            BMToast.show(this, "请勾选并同意分享协议");
                            return;
                        }


                        // One of mApkInfo or shareInfo must be set; closeUpload clears both.
                        if (mApkInfo != null || shareInfo != null) {
                            // sign is false only between a progress event below 100 and the
                            // matching completion.
                            if (!sign) {
                                BMToast.show(this, "应用还在上传中，暂时不能发布，请耐心等待");
                                return;
                            }
                            pathList = this.getCheckedPhotoPathList();

                            // The minimum of 3 can be met by either the restored imgPaths or the
                            // picker's current list. It is counted before already uploaded entries
                            // are filtered out.
                            if ((imgPaths != null && imgPaths.size() >= 3) || pathList.size() >= 3) {

                                if (pathList != null && pathList.size() > 0) {
                                    // The index advances only when nothing is removed, because a
                                    // removal shifts the next entry into slot i. For
                                    // ["share-app/1", "share-app/2", "local.jpg"], both uploaded
                                    // entries are removed at index 0 and only "local.jpg" remains.
                                    for (int i = 0; i < pathList.size(); ) {
                                        if (pathList.get(i).contains("share-app")) {
                                            pathList.remove(i);
                                        } else {
                                            i++;
                                        }
                                    }
                                }
                                // The overlay stays until shareApp fails, uploadInfo fails, an
                                // UploadFail event arrives, or the screen closes.
                                linearLodding.setVisibility(View.VISIBLE);

                                // In edit mode the APK is treated as uploaded, so upload() may
                                // submit without uploading a new APK.
                                if (TextUtils.isEmpty(shareDetail)) {
                                    packageName1 = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                                } else {
                                    packageName1 = shareInfo.getPackageName();
                                    apkUploadStatus = true;
                                }
                                // Without upload info yet, isState makes uploadInfo call upload()
                                // once the response arrives.
                                if (contentBean != null) {
                                    upload();
                                } else {
                                    isState = true;
                                    SystemUserCache systemUserCache1 = SystemUserCache.getSystemUserCache();
                                    presenter.getUploadInfo(systemUserCache1.id, "APP_SHARE");
                                }
                            } else {
                                BMToast.show(this, "应用截图不能少于3张");
                            }


                        } else {
                            BMToast.show(this, "请选择要分享的应用");
                        }
                    } else {
                        BMToast.show(this, com.torvenix.pellanix.help.R.string.emoji_is_unsupport);
                    }
                }, throwable -> {
                    Log.i("test__", "accept: " + throwable.getMessage());
                });
    }

    /**
     * Dispatches clicks on the bound views by view id; an id matching no case is ignored.
     */
    @OnClick({2131298918, 2131300912, 2131299658, 2131297538, 2131298857, 2131297930, 2131300651, 2131299662,
            2131300169})
    public void closeActivity(View view) {
        switch (view.getId()) {
            case com.torvenix.pellanix.help.R.id.id_share_button://暂停/继续上传
                // A button already showing the literal compared here does nothing. Otherwise, a
                // draft row in status 1 means a running APK upload to stop. Any other state
                // restarts uploadApk when upload info is available.
                if (shareButton.getText().toString().equals("上传完成")) {
                    return;
                }
                String packageName;
                if (mApkInfo != null) {
                    packageName = mApkInfo.getPackageName();
                } else {
                    packageName = shareInfo.getPackageName();
                }
                AppShareInfo unique = appShareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(packageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
                if (unique != null && unique.getStatus() == 1) {
                    UploadManager.getInstance().stopUploadApk(packageName);
                } else {
                    if (contentBean != null) {
                        uploadApk();
                    }
                }
                break;
            case com.torvenix.pellanix.help.R.id.iv_edit_icon:

                // A picked icon or a restored custom icon triggers a confirmation first; only a
                // which value of 3 from the dialog callback goes on to selectIcon.
                if (!ObjectUtils.isEmpty(stringList) && stringList.size() > 0 || !TextUtils.isEmpty(customIcon)) {
                    BMDialogUtils.getDialogTwoBtn(this, "您已选择了一张图片作为icon，是否选择更换？", "取消", "更换", (dialog, which) -> {
                        if (which == 3) {
                            selectIcon();
                        }
                    }).show();
                } else {
                    selectIcon();
                }

                break;
            case com.torvenix.pellanix.help.R.id.ll_add_apk:
                // Choosing an APK requires a bound phone number. Otherwise the dialog can send the
                // user to BindTelActivity.
                if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().tel)) {
                    startActivity(new Intent(this, AppListActivity.class));
                } else {
                    BMDialogUtils.getDialogTwoBtn(this, getString(com.torvenix.pellanix.help.R.string.share_app_title), "取消", "立即绑定", (dialog, which) -> {
                        if (which == 3) {
                            startActivity(new Intent(this, BindTelActivity.class));
                        }
                    }).show();
                }
                break;
            case com.torvenix.forum.R.id.share_agreement:
                Intent intent = new Intent(this, BmWebViewActivity.class);
                intent.putExtra("url", BmConstants.SHARING_AGREEMENT_URL);
                intent.putExtra("title", "协议");
                startActivity(intent);
                break;
            case com.torvenix.pellanix.help.R.id.share_app_name:
                // Swaps the name label for an inline editor preloaded with the current name, puts
                // the cursor at the end and opens the keyboard.
                shareAppName.setVisibility(View.GONE);
                mLinearEditName.setVisibility(View.VISIBLE);
                mEtAppName.setText(shareAppName.getText().toString());
                mEtAppName.setSelection(shareAppName.getText().toString().length());
                mEtAppName.setFocusableInTouchMode(true);
                mEtAppName.requestFocus();
                if (imm != null) {
                    imm.showSoftInput(mEtAppName, 0);
                }
                break;
            case com.torvenix.forum.R.id.tv_confirm:
                String name = mEtAppName.getText().toString();
                // An empty name is rejected and the editor stays open.
                if (TextUtils.isEmpty(name)) {
                    BMToast.show(this, "请输入游戏名称");
                    return;
                } else {
                    shareAppName.setText(name);
                    mLinearEditName.setVisibility(View.GONE);
                    shareAppName.setVisibility(View.VISIBLE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(mEtAppName.getWindowToken(), 0);
                    }
                    // Only new shares persist the name to the draft row right away. In edit mode,
                    // the label text is picked up when uploadOver or upload() builds the update.
                    if (TextUtils.isEmpty(shareDetail)) {
                        String packageName1 = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                        AppShareInfo unique1 = appShareInfoDao.queryBuilder()
                                .where(AppShareInfoDao.Properties.PackageName.eq(packageName1),
                                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                .unique();
                        if (unique1 != null) {
                            unique1.setName(name);
                            appShareInfoDao.update(unique1);
                        }
                    }
                }
                break;
            case com.torvenix.pellanix.help.R.id.tv_select_tag:
                Intent intentTag = new Intent(this, AddTagsActivity.class);
                // The cast holds because mAddedTagList is only assigned in addGameTags, whose two
                // callers pass ArrayLists.
                if (mAddedTagList != null) {
                    intentTag.putParcelableArrayListExtra("addedTags", (ArrayList<? extends Parcelable>) mAddedTagList);
                }
                startActivityForResult(intentTag, REQUEST_CODE_CHOOSE_TAGS);
                break;
            case com.torvenix.pellanix.help.R.id.view_closeUpload:
                closeUpload();
                break;
        }
    }

    /**
     * When both storage permissions are held, opens the image picker for one image, with camera
     * capture through the app's FileProvider authority. Otherwise it requests the permissions with
     * code 112; the answer comes back through onRequestPermissionsResult to PermissionsUtils.
     */
    private void selectIcon() {
        if (PermissionsUtils.getInstance().hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Matisse.from(this)
                    .choose(MimeType.ofImage(), true)
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, getPackageName() + ".MyFileProvider"))
                    .maxSelectable(1)
                    .gridExpectedSize(getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .forResult(CHOOSE_PICTURE);
        } else {
            PermissionsUtils.getInstance().requestPermissions(this, ChannelUtils.getAppName(this) + "申请存储权限", 112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
        }
    }

    /**
     * After confirmation (which == 3), deletes the pending upload for the chosen or restored
     * package, passing the "sign" extra, but only when upload info exists. Either way it then
     * clears both app sources and shows the add-APK entry again.
     */
    public void closeUpload() {
        BMDialogUtils.getDialogTwoBtn(this, getString(com.torvenix.pellanix.help.R.string.close_upload), "不了", "确认", (dialog, which) -> {
            if (which == 3) {
                if (mApkInfo != null && contentBean != null) {
                    UploadManager.getInstance().deleteUploadApk(mApkInfo.getPackageName(), getIntent().getStringExtra("sign"));
                } else if (contentBean != null) {
                    UploadManager.getInstance().deleteUploadApk(shareInfo.getPackageName(), getIntent().getStringExtra("sign"));
                }
                mApkInfo = null;
                shareInfo = null;
                linearAppInfo.setVisibility(View.GONE);
                llAddApk.setVisibility(View.VISIBLE);
            }
        }).show();
    }

    /**
     * Hooks the picker's callbacks so that removing a photo also updates imgPaths and, for already
     * uploaded images, idLists and idDelateList.
     */
    private void initPhotoPicker() {
        //绑定photopickerView 最大数
        photoPickerView.init(this, 1, null, 5);
        photoPickerView.setPhotoCallBack(new PhotoAdapter.PhotoAdapterCallBack() {

            @Override
            public void setClickPhotoItem(int position) {

                // Paths containing "share-app" count as already uploaded. The id at the same
                // position moves from idLists to idDelateList before the path is dropped, keeping
                // both lists aligned.
                if (imgPaths != null && imgPaths.size() > position) {
                    if (imgPaths.get(position).contains("share-app")) {
                        idDelateList.add(idLists.get(position));
                        idLists.remove(position);
                    }
                    imgPaths.remove(position);
                }
            }

            @Override
            public void setSelcetPhotots(ArrayList<String> selectPhotos) {
                // Replaces imgPaths with the picker's whole selection, so later positions follow
                // the picker's order.
                if (imgPaths != null) {
                    imgPaths = selectPhotos;
                }
            }
        });
    }

    @Subscribe
    public void delPosition(PhotoPosition photoPosition) {
        if (imgPaths != null && imgPaths.size() > photoPosition.position) {
            if (imgPaths.get(photoPosition.position).contains("share-app")) {
                idDelateList.add(idLists.get(photoPosition.position));
                idLists.remove(photoPosition.position);
            }
            imgPaths.remove(photoPosition.position);
        }
    }

    /**
     * 获取选中照片
     */
    private List<String> getCheckedPhotoPathList() {
        // Callers may remove or clear entries of the returned list in place.
        return photoPickerView.getPhotos();
    }

    /**
     * CHOOSE_PICTURE shows the chosen icon and sets it on the draft row in memory only; the draft
     * save writes it later from stringList. It also uploads the icon when upload info exists. The
     * tags request rebuilds the tag row, and any other code goes to the photo picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PICTURE:
                if (data != null) {
                    stringList = Matisse.obtainPathResult(data);
                    if (stringList != null && stringList.size() > 0) {
                        BmImageLoader.displayRoundColorImage(this, stringList.get(0), shareAppIcon, 10, this.getResources().getColor(com.torvenix.pellanix.help.R.color.black_50_000000));
                        BmLogUtils.i("TAGTAG", "apkInfo:" + mApkInfo);
                        if (ObjectUtils.isEmpty(mApkInfo) && ObjectUtils.isEmpty(shareInfo)) {
                            if (!ObjectUtils.isEmpty(shareInfo)) {
                                UploadManager.getInstance().uploadApkIcon(contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, stringList.get(0), shareInfo.getPackageName(), this);
                            }
                        } else {
                            String packageName = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                            AppShareInfo unique = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(packageName)
                                    , AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                            BmLogUtils.i("TAGTAG", "unique:" + unique);
                            if (unique != null) {
                                unique.setCustomIcon(stringList.get(0));
                            }
                            if (contentBean != null) {
                                UploadManager.getInstance().uploadApkIcon(contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, stringList.get(0), packageName, this);
                            }
                        }
                    }
                }
                break;
            case REQUEST_CODE_CHOOSE_TAGS:
                if (data != null && data.getParcelableArrayListExtra("addedTags") != null) {
                    addGameTags(this, data.getParcelableArrayListExtra("addedTags"));
                }
                break;
            default:
                photoPickerView.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Forwards the result to PermissionsUtils with this activity as the IPermissionsResult
     * receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 为游戏添加对应标签
     *
     * @param context 上下文
     */
    private void addGameTags(Context context, List<GameTagsInfo.TagListBean> selectTags) {
        // Returns early when BmGlideUtils.checkContext reports true. A null or empty list leaves
        // the shown tags and mAddedTagList unchanged. Otherwise the list becomes mAddedTagList and
        // the flow layout is rebuilt from scratch, one chip per tag.
        if (BmGlideUtils.checkContext(context)) {
            return;
        }
        if (selectTags != null && selectTags.size() > 0) {
            mAddedTagList = selectTags;
            mFlowLayout.removeAllViews();
            for (GameTagsInfo.TagListBean bean :
                    selectTags) {
                TextView textView = new TextView(context);
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = 0;
                layoutParams.bottomMargin = 0;
                // Chips get an 8dp top and 12dp right margin plus 12dp by 6dp padding, converted
                // to pixels for this display; text is 12sp on a single line.
                layoutParams.topMargin = UIUtil.dip2px(this, 8);
                layoutParams.rightMargin = UIUtil.dip2px(this, 12);
                textView.setLayoutParams(layoutParams);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(com.torvenix.forum.R.drawable.bm_shape_bg_color_theme_r2);
                textView.setTextColor(context.getResources().getColor(com.torvenix.pellanix.help.R.color.color_ffffff));
                textView.setPadding(UIUtil.dip2px(this, 12),
                        UIUtil.dip2px(this, 6),
                        UIUtil.dip2px(this, 12),
                        UIUtil.dip2px(this, 6));
                textView.setSingleLine();
                textView.setText(bean.getTagName());
                mFlowLayout.addView(textView);
            }
        }
    }


    @Override
    public void passPermissons() {
        // Runs when PermissionsUtils reports the permissions granted, and calls reTry on the
        // picker's adapter.
        photoPickerView.getPhotoAdapter().reTry();
    }

    @Override
    public void forbitPermissons() {
    }

    /**
     * 设置oss
     */
    public void initOSS() {
        // The credential provider is built from a URL on the API domain taken from Provider's
        // properties, carrying this user's id and the APP_SHARE module.
        STSGetter stsGetter = new STSGetter
                (Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=APP_SHARE");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        // Called on each successful upload-info response, so the client is replaced every time.
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf);
    }

    /**
     * 获取apk信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getApkInfo(ApkListBean apkListBean) {
        // An ApkListBean event selects the app: the card shows its icon, name and "0M/total". When
        // upload info is present, the APK upload starts at once. The icon is uploaded as well if
        // the draft row found after that has no uploaded icon yet.
        if (apkListBean != null) {
            mApkInfo = apkListBean;
            llAddApk.setVisibility(View.GONE);
            BmImageLoader.displayRoundColorImage(this, apkListBean.getIcon(), shareAppIcon, 10, this.getResources().getColor(com.torvenix.pellanix.help.R.color.black_50_000000));
            shareAppName.setText(apkListBean.getName());
            shareAppSize.setText("0M" + "/" + (apkListBean.getAppSize()) / 1048576 + "M");
            linearAppInfo.setVisibility(View.VISIBLE);
            if (contentBean != null) {
                uploadApk();
                AppShareInfo unique = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(apkListBean.getPackageName()),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (unique != null) {
                    if (TextUtils.isEmpty(unique.getUploadImgIcon())) {
                        UploadManager.getInstance().uploadApkIcon(contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, apkListBean.getIcon(), apkListBean.getPackageName());
                    }
                }
            }
        }
    }

    /**
     * A fresh pick gets the object key apkUploadPath/MD5(userId + app name).apk. A restored record
     * reuses its stored key and, lacking mApkInfo, gets one built from the record; there a version
     * code that is not a plain integer makes parseInt throw. Intro and features are read from the
     * fields at this moment.
     */
    private void uploadApk() {
        String apkPath;
        if (mApkInfo != null) {
            apkPath = contentBean.getApkUploadPath() + "/" + MD5Util.MD5(SystemUserCache.getSystemUserCache().id + mApkInfo.getName()) + ".apk";
        } else {
            apkPath = shareInfo.getApkObjectKey();
        }
        if (mApkInfo == null && shareInfo != null) {
            mApkInfo = new ApkListBean();
            mApkInfo.setPackageName(shareInfo.getPackageName());
            mApkInfo.setPath(shareInfo.getApkLocalFile());
            mApkInfo.setAppVersionCode(Integer.parseInt(shareInfo.getVersionCode()));
            mApkInfo.setAppSize(shareInfo.getSize());
        }
        UploadManager.getInstance().uploadApk(this, contentBean.getApkBucket(), apkPath, oss,
                mApkInfo, shareAppIntroduction.getText().toString().trim(),
                shareAppCharacteristic.getText().toString().trim(), null);
    }

    /**
     * Handles the hardware back key in new-share mode. If a draft row exists or any text or
     * screenshot was entered, the key is consumed and the draft dialog opens. Otherwise, and
     * always in edit mode, default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (TextUtils.isEmpty(shareDetail)) {
            String features = this.shareAppCharacteristic.getText().toString().trim();
            String introduction = shareAppIntroduction.getText().toString().trim();
            List<String> checkedPhotoPathList = getCheckedPhotoPathList();
            // A list holding only an empty string counts as no screenshots.
            if (checkedPhotoPathList.size() == 1 && checkedPhotoPathList.get(0).equals("")) {
                checkedPhotoPathList.clear();
            }
            String appPackageName = null;
            if (mApkInfo != null) {
                appPackageName = mApkInfo.getPackageName();
            } else if (shareInfo != null) {
                appPackageName = shareInfo.getPackageName();
            }
            AppShareInfo unique = null;
            if (!TextUtils.isEmpty(appPackageName)) {
                unique = appShareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(appPackageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
            }
            // Features, introduction and the screenshot list are the values from when back was
            // pressed, not from when a dialog button is clicked.
            if (unique != null || !TextUtils.isEmpty(features) || !TextUtils.isEmpty(introduction) || (checkedPhotoPathList != null && checkedPhotoPathList.size() > 0)) {
                //点击返回按钮，保存草稿
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 创建点击事件监听器
                    View.OnClickListener itemsOnClick = v -> {
                        switch (v.getId())
                        {
                            case com.torvenix.pellanix.help.R.id.dialog_close:
                                dialog.dismiss();
                                break;
                            case com.torvenix.forum.R.id.tv_cancel:
                                TCAgent.onEvent(this, "biu一下", "取消");
                                dialog.dismiss();
                                break;
                            case com.torvenix.pellanix.help.R.id.ll_save_draft:
                                TCAgent.onEvent(this, "biu一下", "保存草稿");
                                if (mApkInfo != null || shareInfo != null) {
                                    String packageName1 = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                                    AppShareInfo unique1 = appShareInfoDao.queryBuilder()
                                            .where(AppShareInfoDao.Properties.PackageName.eq(packageName1),
                                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                            .unique();
                                    // Draft save writes text, icon, screenshots (null when none)
                                    // and tags onto an existing row only. Without a row nothing is
                                    // stored, yet the screen still closes.
                                    if (unique1 != null) {
                                        unique1.setFeatures(features);
                                        unique1.setIntroduction(introduction);
                                        if (!ObjectUtils.isEmpty(stringList) && stringList.size() > 0) {
                                            unique1.setCustomIcon(stringList.get(0));
                                        }
                                        if (checkedPhotoPathList.size() > 0) {
                                            unique1.setLocalImgPaths(checkedPhotoPathList);
                                        } else {
                                            unique1.setLocalImgPaths(null);
                                        }
                                        setAppShareTagsInfo(unique1);
                                        appShareInfoDao.update(unique1);
                                    }
                                } else {
                                    BMToast.show(this, "请选择要分享的应用");
                                    return;
                                }
                                dialog.dismiss();
                                EventBus.getDefault().post(new UpdateDraftsInfo());
                                finish();
                                break;
                            case com.torvenix.pellanix.help.R.id.tv_not_preserved:
                                TCAgent.onEvent(this, "biu一下", "不保存");
                                // With only a restored record (mApkInfo null), the row and the
                                // upload are left untouched.
                                if (mApkInfo != null) {
                                    AppShareInfo unique1 = appShareInfoDao.queryBuilder()
                                            .where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()),
                                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                            .unique();
                                    if (unique1 != null) {
                                        appShareInfoDao.delete(unique1);
                                    }
                                    UploadManager.getInstance().stopUploadApk(mApkInfo.getPackageName());
                                }
                                dialog.dismiss();
                                finish();
                                break;
                            default:
                                break;
                        }
                    };
                    dialog = new ShareAppDialog(this, itemsOnClick);
                    dialog.show();
                    // Returning true consumes the back key, so the activity stays open behind the
                    // dialog.
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Presenter result for both new shares and edits. On success, a new share deletes its draft
     * row and opens the details route, while an edit posts RewardSuccess instead; both post
     * UpdateDraftsInfo and close. On failure, the overlay is hidden and the picker re-shows
     * imgPaths so publish can be retried.
     */
    @Override
    public void shareApp(AppShareResult result) {
        if (result.isRequestSuccess()) {
            if (TextUtils.isEmpty(shareDetail)) {
                AppShareInfo unique = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.PackageName.eq(result.getPackageName()),
                        AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).unique();
                if (unique != null) {
                    appShareInfoDao.delete(unique);
                }
            }
            if (!TextUtils.isEmpty(shareDetail)) {
                EventBus.getDefault().post(new RewardSuccess("userShare"));
            } else {
                // the shared-app details by their route (BmAppShareDetailActivity's @Route)
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(result.getAppId()));
                bundle.putString("sign", "userShare");
                RouterNavigator.navigateWithBundle(bundle, "/app/BmAppShareDetailActivity");
            }
            EventBus.getDefault().post(new UpdateDraftsInfo());
            finish();
        } else {
            BMToast.show(this, result.getMsg());
            linearLodding.setVisibility(View.GONE);
            if (photoPickerView != null) {
                photoPickerView.showPics(imgPaths);
            }
        }
    }

    /**
     * On success, stores bucket and paths, rebuilds the OSS client and, if publish was waiting
     * (isState), continues with upload(). On failure only the loading overlay is hidden, and
     * contentBean keeps its previous value.
     */
    @Override
    public void uploadInfo(UploadInfo uploadInfo) {
        if (uploadInfo.isRequestSuccess()) {
            contentBean = uploadInfo.getContent();
            initOSS();
            if (isState) {
                upload();
            }
        } else {
            if (linearLodding != null && linearLodding.getVisibility() == View.VISIBLE) {
                linearLodding.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Any UploadFail event hides the loading overlay and shows a timeout toast; no upload flags
     * are reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadFail(UploadFail uploadFail) {
        linearLodding.setVisibility(View.GONE);
        BMToast.show(this, getString(com.torvenix.pellanix.help.R.string.network_connected_timeout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handler for the action bar back button. It uses the same draft check and dialog as
     * onKeyDown, but finishes directly when nothing is worth saving or in edit mode.
     */
    public void backEvent() {
        if (TextUtils.isEmpty(shareDetail)) {
            String features = shareAppCharacteristic.getText().toString().trim();
            String introduction = shareAppIntroduction.getText().toString().trim();
            List<String> checkedPhotoPathList = getCheckedPhotoPathList();
            if (checkedPhotoPathList.size() == 1 && checkedPhotoPathList.get(0).equals("")) {
                checkedPhotoPathList.clear();
            }
            String appPackageName = null;
            if (mApkInfo != null) {
                appPackageName = mApkInfo.getPackageName();
            } else if (shareInfo != null) {
                appPackageName = shareInfo.getPackageName();
            }
            AppShareInfo unique = null;
            if (!TextUtils.isEmpty(appPackageName)) {
                unique = appShareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(appPackageName),
                                AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
            }
            if (unique != null || !TextUtils.isEmpty(features) || !TextUtils.isEmpty(introduction) || (checkedPhotoPathList != null && checkedPhotoPathList.size() > 0)) {
                //点击返回按钮，保存草稿
                {
                    // 创建点击事件监听器
                    View.OnClickListener itemsOnClick = v -> {
                        switch (v.getId()) {
                            case com.torvenix.pellanix.help.R.id.dialog_close:
                                dialog.dismiss();
                                break;
                            case com.torvenix.forum.R.id.tv_cancel:
                                TCAgent.onEvent(this, "biu一下", "取消");
                                dialog.dismiss();
                                break;
                            case com.torvenix.pellanix.help.R.id.ll_save_draft:
                                TCAgent.onEvent(this, "biu一下", "保存草稿");
                                if (mApkInfo != null || shareInfo != null) {
                                    String packageName1 = mApkInfo != null ? mApkInfo.getPackageName() : shareInfo.getPackageName();
                                    AppShareInfo unique1 = appShareInfoDao.queryBuilder()
                                            .where(AppShareInfoDao.Properties.PackageName.eq(packageName1),
                                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                            .unique();
                                    // Same draft save as the onKeyDown dialog: an existing row
                                    // only, with screenshots set to null when none remain.
                                    if (unique1 != null) {
                                        unique1.setFeatures(features);
                                        unique1.setIntroduction(introduction);
                                        if (!ObjectUtils.isEmpty(stringList) && stringList.size() > 0) {
                                            unique1.setCustomIcon(stringList.get(0));
                                        }
                                        if (checkedPhotoPathList.size() > 0) {
                                            unique1.setLocalImgPaths(checkedPhotoPathList);
                                        } else {
                                            unique1.setLocalImgPaths(null);
                                        }
                                        setAppShareTagsInfo(unique1);
                                        appShareInfoDao.update(unique1);
                                    }
                                } else {
                                    BMToast.show(this, "请选择要分享的应用");
                                    return;
                                }
                                dialog.dismiss();
                                EventBus.getDefault().post(new UpdateDraftsInfo());
                                finish();
                                break;
                            case com.torvenix.pellanix.help.R.id.tv_not_preserved:
                                TCAgent.onEvent(this, "biu一下", "不保存");
                                if (mApkInfo != null) {
                                    AppShareInfo unique1 = appShareInfoDao.queryBuilder()
                                            .where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()),
                                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                                            .unique();
                                    if (unique1 != null) {
                                        appShareInfoDao.delete(unique1);
                                    }
                                    UploadManager.getInstance().stopUploadApk(mApkInfo.getPackageName());
                                }
                                dialog.dismiss();
                                finish();
                                break;
                            default:
                                break;
                        }
                    };
                    dialog = new ShareAppDialog(this, itemsOnClick);
                    dialog.show();
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * With new screenshots and upload info, clears the image cache and starts the image upload
     * from the first path at index 0; submission is then left to uploadOver. Without new
     * screenshots it submits immediately, but only once the APK is uploaded.
     */
    public void upload() {
        if (pathList != null && pathList.size() > 0 && contentBean != null) {
            UploadManager.getInstance().clearImgCache();
            UploadManager.getInstance().uploadImgLuban(this, contentBean.getImagesBucket(), contentBean.getImagesUploadPath(), oss, pathList,
                    pathList.get(0), 0, fileUpload, packageName1, shareDetail);
        } else {
            if (apkUploadStatus) {
                if (TextUtils.isEmpty(shareDetail)) {
                    AppShareInfo unique = appShareInfoDao.queryBuilder()
                            .where(AppShareInfoDao.Properties.PackageName.eq(packageName1),
                                    AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                            .unique();

                    nickname = SystemUserCache.getSystemUserCache().nikeName;
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = SystemUserCache.getSystemUserCache().userName;
                    }

                    // Unlike uploadOver, this path saves the snapshot texts and tags to the row
                    // before submitting.
                    if (unique != null) {
                        unique.setIntroduction(jianjie);
                        unique.setFeatures(texing);
                        setAppShareTagsInfo(unique);
                        appShareInfoDao.update(unique);
                        presenter.shareApp(this, nickname, unique);
                    }


                } else {
                    //编辑
                    AppShareInfo shareInfo = new AppShareInfo();
                    shareInfo.setAppId(this.shareInfo.getAppId());
                    shareInfo.setIntroduction(jianjie);
                    shareInfo.setFeatures(texing);
                    // Same identification rule as in uploadOver: the stored value if present,
                    // otherwise the recomputed MD5 key.
                    if (TextUtils.isEmpty(identification)) {
                        shareInfo.setIdentification(MD5Util.MD5((mApkInfo == null ? this.shareInfo.getPackageName() : mApkInfo.getPackageName()) +
                                String.valueOf(mApkInfo == null ? this.shareInfo.getVersionCode() : mApkInfo.getAppVersionCode()) +
                                (mApkInfo == null ? this.shareInfo.getSize() : mApkInfo.getAppSize()) + SystemUserCache.getSystemUserCache().id));
                    } else {
                        shareInfo.setIdentification(identification);
                    }
                    if (!TextUtils.isEmpty(gameUpdateIcon)) {
                        shareInfo.setUploadImgIcon(gameUpdateIcon);
                    }
                    shareInfo.setName(shareAppName.getText().toString());
                    setAppShareTagsInfo(shareInfo);
                    presenter.updateShareApp(this, shareInfo, idDelateList);
                }
            }
        }
    }

    /**
     * 设置标签
     */
    private void setAppShareTagsInfo(AppShareInfo shareInfo) {
        // Stores each selected tag in its toString() form. initValue reads them back with Gson, so
        // that string has to be JSON for TagListBean. With no tags selected, the record's existing
        // tag list is left as it was.
        if (mAddedTagList != null && mAddedTagList.size() > 0) {
            List<String> tagListStr = new ArrayList<>();
            for (GameTagsInfo.TagListBean bean :
                    mAddedTagList) {
                tagListStr.add(bean.toString());
            }
            if (tagListStr.size() > 0)
                shareInfo.setAddedTagList(tagListStr);
        }
    }

    @Subscribe
    public void getAppIcon(AppIconUpdateInfo updateInfo){
        // Keeps the uploaded icon URL from an AppIconUpdateInfo event; only the edit-mode
        // submissions in uploadOver and upload() send it.
        gameUpdateIcon = updateInfo.uploadImgIcon;
    }
}
