/*
 * Screen for publishing an update to an app the user already shares. It loads the current share
 * record from the launch intent and accepts a newer APK picked on AppListActivity. It uploads the
 * APK, icon and screenshots through UpdateAppManager, then hands the update text and the stored
 * record to the presenter. Input arrives as EventBus events (picked package, upload status,
 * progress, icon done) and as presenter callbacks (upload credentials, publish result).
 * Per-package state lives in a local AppShareInfo row keyed by package name and user id, which
 * each step queries again; uploads need the credentials and OSS client set in uploadInfo first.
 */
package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.melvoto.constant.AtConstants;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.STSGetter;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.business.UpdateAppManager;
import com.torvenix.pellanix.data.appshare.AppIconUpdateInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult;
import com.torvenix.pellanix.data.events.UploadMessage;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ApkListBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;
import com.torvenix.pellanix.mvp.presenter.SharingApplicationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.widget.CircleProgressBar.CircleProgressBar;
import com.torvenix.basecommonres.R;
import com.torvenix.resource.Provider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe: 分享游戏
 */
@Route(path = "/appCenter/UpdateShareAppActivity")
public class UpdateShareAppActivity extends SyvimexActivity implements SharingApplicationContract.View {

    /**
     * Launch mode from the "state" extra, -1 when absent; 4 means re-applying or updating an
     * existing submission: no new package is required and updateUpgradeApp is used instead of
     * upgradeApp.
     */
    private int mState;
    /**
     * Set true when the APK reaches status 3 or 100% progress, false while progress is below 100;
     * outside state 4, publish is refused while it is false.
     */
    private boolean isUploadApk;//为了在没有上传apk包时不让发布
    /**
     * Marks an APK upload that must start once credentials arrive; it is only read in uploadInfo.
     */
    private boolean isAppUpload = false;
    /**
     * Record passed as the serializable "shareInfo" extra; supplies app id, features, introduction
     * and local image paths, and acts as the fallback package when no APK has been picked.
     */
    private AppShareInfo shareInfo;
    /**
     * Every lookup here filters by package name plus current user id and calls unique(), which
     * returns null when no row matches.
     */
    private AppShareInfoDao appShareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();

    //表情正则表达式
    Pattern emoJi = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Created in initView with this activity as its view; replies come back through uploadInfo and
     * shareApp.
     */
    private SharingApplicationContract.Presenter mPresenter;//分享游戏
    /**
     * Upload credentials content, null until the first successful uploadInfo reply; gives the
     * bucket names and upload paths for APK and images.
     */
    private UploadInfo.ContentBean mContentBean;//凭证
    /**
     * Built in initOSS each time credentials arrive; passed to every UpdateAppManager upload call.
     */
    private OSSClient oss;

    /**
     * Shown when a publish passes all checks, hidden again in shareApp.
     */
    @BindView(com.torvenix.pellanix.help.R.id.share_loading)
    CircleProgressBar mLoadingView;
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;//actionbar

    @BindView(com.torvenix.pellanix.help.R.id.tv_update_add)
    TextView mTvAddApp;//添加应用更新包
    /**
     * Holds the add-package button; hidden in state 4, where no new package is needed.
     */
    @BindView(com.torvenix.pellanix.help.R.id.fl_add_container)
    FrameLayout mFlAddContainer;

    /**
     * Visible only after a valid package is picked; its click pauses, re-picks or starts the
     * upload depending on the stored status.
     */
    @BindView(com.torvenix.pellanix.help.R.id.app_update_state)
    FrameLayout mAppUpdateState;//更新状态
    @BindView(com.torvenix.pellanix.help.R.id.pgb_update)
    ProgressBar mPgbUpdate;
    @BindView(com.torvenix.pellanix.help.R.id.tv_update_progress)
    TextView mTvProgress;//进度

    @BindView(com.torvenix.pellanix.help.R.id.iv_update_icon)
    ImageView mIvAppIcon;
    @BindView(com.torvenix.pellanix.help.R.id.tv_update_app_name)
    TextView mTvAppName;
    @BindView(com.torvenix.pellanix.help.R.id.tv_update_version)
    TextView mTvUpdateVersion;//更新版本
    @BindView(com.torvenix.pellanix.help.R.id.tv_update_size)
    TextView mTvUpdateSize;
    @BindView(com.torvenix.pellanix.help.R.id.tv_edit_app)
    TextView mTvEdit;//编辑应用信息
    /**
     * Package delivered to getApkInfo that passed the package-name and version checks; null until
     * then, and when set its package name is preferred over shareInfo's.
     */
    private ApkListBean mApkInfo;

    @BindView(com.torvenix.pellanix.help.R.id.tv_current_version)
    TextView mTvCurrentVersion;//当前版本
    @BindView(com.torvenix.pellanix.help.R.id.tv_current_size)
    TextView mTvCurrentSize;

    @BindView(com.torvenix.pellanix.help.R.id.et_edit_content)
    EditText mEtContent;//编辑更新内容
    /**
     * Text read by the last publish tap; copied into the row before both publish calls, including
     * the later one from uploadOver.
     */
    private String updateContent;

    @BindView(com.torvenix.pellanix.help.R.id.cb_update_agreement)
    CheckBox mCbAgreement;
    @BindView(com.torvenix.pellanix.help.R.id.tv_update_agreement)
    TextView mTvAgreement;//分享协议

    /**
     * Current version code from shareInfo; a picked APK must be strictly higher, so with 12 stored
     * a pick with code 12 is rejected and 13 accepted.
     */
    private int versionCode;
    /**
     * Expected package name; picked APKs and upload status events must match it exactly.
     */
    private String packageName;
    /**
     * Passed to uploadApk together with the picked package.
     */
    private long appId;//游戏id

    /**
     * Request code for EditSharingInfoActivity, checked in onActivityResult.
     */
    private static final int UPDATE_APP_INFO_CODE = 1001;//修改应用信息

    @Override
    public void initView() {
        // Registration lets the @Subscribe methods receive picks and upload events; it is undone
        // in onDestroy.
        EventBus.getDefault().register(this);

        mPresenter = new SharingApplicationPresenter(this);
        // Credentials are requested at once; the reply goes to uploadInfo, which also builds the
        // OSS client.
        mPresenter.getUploadInfo(SystemUserCache.getSystemUserCache().id, "APP_SHARE");//获取凭证
        // Handlers read fields only when clicked, so subscribing before initData fills them is
        // fine.
        onClick();
        initActionBar();
        initData();//初始化数据
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);//返回图标
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        actionBar.setMiddleTitle("分享游戏", "#000000");
        // The right title acts as the publish button; its click handler is set up in onClick.
        actionBar.setRightTitle(getResources().getString(com.torvenix.pellanix.help.R.string.pulish));
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        // Without extras or a shareInfo extra nothing is loaded, leaving packageName null and
        // versionCode 0.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("shareInfo") != null) {
            shareInfo = (AppShareInfo) getIntent().getExtras().getSerializable("shareInfo");
            if (!ObjectUtils.isEmpty(shareInfo)) {
                appId = shareInfo.getAppId();
                packageName = shareInfo.getPackageName();//游戏包名
                // Version code is stored as a string and parsed with 0 passed as the fallback.
                versionCode = CommonUtils.getStringToInt(shareInfo.getVersionCode(), 0);
                String name = shareInfo.getName();//游戏名
                if (!TextUtils.isEmpty(name)) {
                    mTvAppName.setText(name);
                }
                String uploadImgIcon = shareInfo.getUploadImgIcon();//游戏图标地址
                if (!TextUtils.isEmpty(uploadImgIcon)) {
                    BmImageLoader.displayRoundImage(this, uploadImgIcon, mIvAppIcon, 10);
                }
                String version = shareInfo.getVersion();//当前版本
                if (!TextUtils.isEmpty(version)) {
                    mTvCurrentVersion.setText("当前版本：" + version);
                }
                // The size text comes from its own "sizeStr" extra, not from shareInfo.
                String string = getIntent().getExtras().getString("sizeStr");//游戏size
                if (!TextUtils.isEmpty(string)) {
                    mTvCurrentSize.setText("游戏大小：" + string);
                }
                // Default -1 means any launch without the extra takes the new-package path.
                mState = getIntent().getIntExtra("state", -1);//状态
                // In state 4 the add container is hidden, edit is shown and the earlier update
                // text is prefilled.
                if (mState == 4) {//再次申请/更新
                    mTvEdit.setVisibility(View.VISIBLE);
                    mFlAddContainer.setVisibility(View.GONE);
                    mEtContent.setText(shareInfo.getUpdateContent());//编辑内容
                    // Publish and the screenshot step look up the row for shareInfo's package, so
                    // one is created here if missing.
                    AppShareInfo mioDBRecord = appShareInfoDao.queryBuilder()
                            .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                            .unique();
                    // Inserted only when no row exists, so repeated launches don't add a second
                    // row that would make unique() fail.
                    if (ObjectUtils.isEmpty(mioDBRecord))
                        appShareInfoDao.insert(shareInfo);
                }
            }
        }

        // Agreement text is a format string filled with the app name from ChannelUtils.
        mTvAgreement.setText(getString(com.torvenix.pellanix.help.R.string.bm_xieyi, ChannelUtils.getAppName(this)));
    }

    //初始化OSS
    public void initOSS() {
        // The STS getter fetches temporary upload credentials from the API domain for the current
        // user and the APP_SHARE module.
        STSGetter stsGetter = new STSGetter(Provider.getProperty("API_DOMAIN") + "api/public/v1/aliyun/oss/get-upload-info?userId=" + SystemUserCache.getSystemUserCache().id + "&systemModule=APP_SHARE");

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Built with the application context, so the client does not hold this activity.
        oss = new OSSClient(getApplicationContext(), "https://oss-cn-shenzhen.aliyuncs.com", stsGetter, conf);
    }

    /**
     * Each handler uses throttleFirst, so only the first click in each
     * AtConstants.COMMON_ONE-second window runs; the returned disposables are not kept.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        //编辑
        RxView.clicks(mTvEdit).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o -> {
            // The edit screen gets the picked package name, or shareInfo's, plus shareInfo's
            // features, introduction and local image paths.
            Intent intent = new Intent(UpdateShareAppActivity.this, EditSharingInfoActivity.class);
            if (!ObjectUtils.isEmpty(mApkInfo)) {
                intent.putExtra("packageName", mApkInfo.getPackageName());
            } else {
                intent.putExtra("packageName", shareInfo.getPackageName());
            }
            intent.putExtra("features", shareInfo.getFeatures());
            intent.putExtra("introduction", shareInfo.getIntroduction());
            // putStringArrayListExtra takes an ArrayList, hence the cast of the stored list.
            intent.putStringArrayListExtra("localImgPaths", (ArrayList<String>) shareInfo.getLocalImgPaths());
            startActivityForResult(intent, UPDATE_APP_INFO_CODE);
        });

        //添加应用更新包
        RxView.clicks(mTvAddApp).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o -> {
            // The picked package does not come back as an activity result; it arrives as an
            // ApkListBean event in getApkInfo.
            startActivity(new Intent(UpdateShareAppActivity.this, AppListActivity.class));
        });

        //更新
        RxView.clicks(mAppUpdateState).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o -> {
            // The state view is only visible after a pick, so mApkInfo is set when this runs.
            String packageName = mApkInfo.getPackageName();
            AppShareInfo mioDBRecord = appShareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
            // Status 1 pauses the running upload, 3 opens the picker again, and no row or any
            // other status starts the upload.
            if (mioDBRecord != null && mioDBRecord.getStatus() == 1) {
                //暂停
                UpdateAppManager.getInstance().stopUploadApk(packageName);
            } else if (mioDBRecord != null && mioDBRecord.getStatus() == 3) {
                //重新上传
                UpdateShareAppActivity.this.startActivity(new Intent(UpdateShareAppActivity.this, AppListActivity.class));
            } else {
                // Without credentials the click does nothing; uploadInfo resumes only flagged
                // uploads.
                if (mContentBean != null) {//成功
                    uploadApk();//上传apk
                }
            }
        });

        //分享协议
        RxView.clicks(mTvAgreement).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(o -> {
            Intent intent = new Intent(UpdateShareAppActivity.this, BmWebViewActivity.class);
            // The agreement page opens in the in-app web view with a fixed title.
            intent.putExtra("url", BmConstants.SHARING_AGREEMENT);
            intent.putExtra("title", "协议");
            startActivity(intent);
        });

        //发布
        RxView.clicks(actionBar.getRightTitle()).throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS).subscribe(v -> {
            // Checks run in order (network, emoji, empty, length, agreement, package state,
            // credentials), and the first that fails shows a toast and stops.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(UpdateShareAppActivity.this, "网断了，请检查网络");
                return;
            }

            updateContent = mEtContent.getText().toString();//内容
            // find() means any single matching character blocks publishing.
            Matcher emm = emoJi.matcher(updateContent);
            if (emm.find()) {
                BMToast.show(UpdateShareAppActivity.this, com.torvenix.pellanix.help.R.string.emoji_is_unsupport);
                return;
            }

            if (TextUtils.isEmpty(updateContent)) {
                BMToast.show(UpdateShareAppActivity.this, "请输入更新内容");
                return;
            }

            // Only plain spaces are removed before counting, so "abc def ghi" counts 9 and is
            // rejected.
            if (updateContent.replace(" ", "").length() < 10) {//更新内容不能少于10个字符
                BMToast.show(UpdateShareAppActivity.this, "更新内容不能少于10字");
                return;
            }
            if (!mCbAgreement.isChecked()) {
                BMToast.show(UpdateShareAppActivity.this, "请勾选并同意分享协议");
                return;
            }

            AppShareInfo miniDbRecord = null;
            // Outside state 4 publishing needs a picked package, its stored row and a finished APK
            // upload.
            if (mState != 4) {//未选择更新包时不能发布
                if (mApkInfo == null) {
                    BMToast.show(UpdateShareAppActivity.this, "请添加应用更新包");
                    return;
                }
                miniDbRecord = appShareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
                // No row means no upload record for the picked package, so the user is asked to
                // add it again.
                if (miniDbRecord == null) {
                    isAppUpload = true;
                    BMToast.show(UpdateShareAppActivity.this, "请添加应用更新包");
                    return;
                }

                if (!UpdateShareAppActivity.this.isUploadApk) {
                    BMToast.show(UpdateShareAppActivity.this, "应用还在上传中，暂时不能发布，请耐心等待");
                    return;
                }
            } else {
                // State 4 uses the row for shareInfo's package, which initData made sure exists.
                miniDbRecord = appShareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(shareInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
            }

            // Credentials are requested again and the user has to tap publish once more.
            if (mContentBean == null) {//凭证未获取
                mPresenter.getUploadInfo(SystemUserCache.getSystemUserCache().id, "APP_SHARE");
                BMToast.show(UpdateShareAppActivity.this, "上传凭证获取中，请稍后重试");
                return;
            }

            mLoadingView.setVisibility(View.VISIBLE);

            // With a custom icon, it is uploaded first; getAppIcon then runs the screenshot step
            // when an AppIconUpdateInfo event arrives.
            String customIcon = miniDbRecord.getCustomIcon();
            if (!TextUtils.isEmpty(customIcon)) {//自定义游戏图标不为空
                UpdateAppManager.getInstance().uploadApkIcon(mContentBean.getImagesBucket(), mContentBean.getImagesUploadPath(), oss, customIcon, !ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : shareInfo.getPackageName(), UpdateShareAppActivity.this);
            } else {
                uploadApkScreenshot();
            }
        });
    }

    /**
     * Runs on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getApkInfo(ApkListBean apkInfo) {
        if (apkInfo != null) {
            // TextUtils.equals handles null, so with no expected package any picked package is
            // rejected.
            if (!TextUtils.equals(packageName, apkInfo.getPackageName())) {//包名不对
                BMToast.show(UpdateShareAppActivity.this, "包名不一致，请重新上传~");
                return;
            }

            // Equal or lower codes fail; stored 12 rejects picks with 12 or 11.
            if (apkInfo.getAppVersionCode() <= versionCode) {//版本号不对
                BMToast.show(UpdateShareAppActivity.this, "版本号过低，请重新上传~");
                return;
            }

            // Saved only after both checks pass, so mApkInfo never holds a rejected package.
            mApkInfo = apkInfo;//保存数据

            mTvAddApp.setVisibility(View.GONE);
            mAppUpdateState.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.VISIBLE);
            mIvAppIcon.setImageDrawable(apkInfo.getIcon());
            mTvAppName.setText(apkInfo.getName());
            mTvUpdateVersion.setText("更新版本：" + apkInfo.getAppVersion());
            // Size is given in bytes and shown in megabytes by dividing by 1024 twice.
            mTvUpdateSize.setText("更新大小：" + apkInfo.getAppSize() / 1024 / 1024 + "M");
            // Starts as zero of the total; uploadProgress replaces it with a percentage.
            mTvProgress.setText("0M" + "/" + apkInfo.getAppSize() / 1024 / 1024 + "M");
            // Without upload info, the upload is flagged and the request is sent again, so
            // uploadInfo starts it when the info arrives.
            if (mContentBean != null) {
                uploadApk();
            } else {
                isAppUpload = true;
                mPresenter.getUploadInfo(SystemUserCache.getSystemUserCache().id, "APP_SHARE");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadOver(AppShareInfo info) {
        // Status events for other packages are ignored; the match is against the expected package,
        // not mApkInfo.
        if (!TextUtils.equals(packageName, info.getPackageName())) {
            return;
        }
        // Status 2 offers to continue; status 3 marks the APK done; other statuses only reach the
        // network check below.
        switch (info.getStatus()) {
            case 2://暂停
                mTvProgress.setText("继续");
                break;
            case 3:
                isUploadApk = true;
                mTvProgress.setText(com.torvenix.pellanix.help.R.string.update_app_uploadsuccess);
                mPgbUpdate.setProgress(100);
                // Row is read again for the picked package, or the event's package when none is
                // picked.
                AppShareInfo itemDb = appShareInfoDao.queryBuilder()
                        .where(AppShareInfoDao.Properties.PackageName.eq(!ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : info.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                        .unique();
                // If images already finished, the APK is the last piece, so publishing is
                // triggered here; otherwise the screenshot path publishes.
                if (itemDb != null && itemDb.getImgUploadOver()) {//已上传完成
                    itemDb.setUpdateContent(updateContent);

                    if (mState != 4)
                        mPresenter.upgradeApp(this, itemDb);//上传应用的其他信息
                    else
                        mPresenter.updateUpgradeApp(this, itemDb);//审核中的二次更新/再次申请
                }
                break;
        }
        // This check runs after every status event for this package, so a dropped connection always shows "重试".
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            mTvProgress.setText("重试");
            BMToast.show(UpdateShareAppActivity.this, "网断了，请检查网络");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void uploadProgress(UploadMessage message) {
        // Events for every upload are matched by this MD5 of package name, version code, size and
        // user id, so only progress for the package picked here moves the bar. An UploadMessage
        // that arrives before a package is picked is ignored.
        if (mApkInfo == null) {
            return;
        }
        // Identification is the MD5 of package name, version code, size and user id joined as
        // strings.
        String identification = MD5Util.MD5(mApkInfo.getPackageName() + String.valueOf(mApkInfo.getAppVersionCode()) + mApkInfo.getAppSize() + SystemUserCache.getSystemUserCache().id);
        if (identification.equals(message.getIdentification())) {
            //更新进度条
            mPgbUpdate.setProgress(message.getProgress());//更新进度
            // Below 100 the APK is unfinished, which blocks publishing, and the label shows the
            // percentage.
            if (message.getProgress() < 100) {
                isUploadApk = false;
                mTvProgress.setText(message.getProgress() + "%");
            } else {
                if (identification.equals(message.getIdentification())) {
                    isUploadApk = true;
                    mPgbUpdate.setProgress(100);
                    mTvProgress.setText(com.torvenix.pellanix.help.R.string.update_app_uploadsuccess);
                }
            }
        }
    }

    /**
     * No thread mode is given, so it runs on the posting thread; the event's content is unused and
     * its arrival only triggers the screenshot step.
     */
    @Subscribe
    public void getAppIcon(AppIconUpdateInfo iconUpdateInfo) {
        uploadApkScreenshot();
    }

    /**
     * 上传apk
     */
    private void uploadApk() {
        // Object key is the APK upload path, a slash, the MD5 of user id plus app name, and
        // ".apk", so the same user and app name give the same key.
        String apkPath = mContentBean.getApkUploadPath() + "/" + MD5Util.MD5(SystemUserCache.getSystemUserCache().id + mApkInfo.getName()) + ".apk";
        // Features, introduction and local image paths come from shareInfo, not from any later
        // edit.
        UpdateAppManager.getInstance().uploadApk(mContentBean.getApkBucket(), apkPath, oss, mApkInfo, appId, shareInfo.getFeatures(), shareInfo.getIntroduction(), shareInfo.getLocalImgPaths());
        // The row is read right after starting the upload to decide whether the icon still needs
        // uploading.
        AppShareInfo miniDbRecord = appShareInfoDao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                .unique();
        // The APK's own icon is uploaded only when a row exists and has no uploaded icon address
        // yet.
        if (miniDbRecord != null && TextUtils.isEmpty(miniDbRecord.getUploadImgIcon()))
            UpdateAppManager.getInstance().uploadApkIcon(mContentBean.getImagesBucket(), mContentBean.getImagesUploadPath(), oss, mApkInfo.getIcon(), mApkInfo.getPackageName());
    }

    /**
     * 上传截图
     */
    private void uploadApkScreenshot() {
        // Uses the picked package, or shareInfo's in state 4 when nothing was picked.
        AppShareInfo miniDbRecord = appShareInfoDao.queryBuilder()
                .where(AppShareInfoDao.Properties.PackageName.eq(!ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : shareInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                .unique();

        // Stored paths may mix local files with keys of images already uploaded.
        List<String> localImgPaths = miniDbRecord.getLocalImgPaths();//本地图片路径
        List<String> uploadImgKeys = new ArrayList<>();//上传后的image key

        if (localImgPaths != null && localImgPaths.size() > 0) {
            List<String> imgPaths = new ArrayList<>();
            // Works on a copy, so iterator.remove does not change the row's own list.
            imgPaths.addAll(localImgPaths);

            for (Iterator<String> iterator = imgPaths.iterator(); iterator.hasNext(); ) {
                String image = iterator.next();
                // Paths containing "share-app" count as already uploaded: kept as keys and dropped
                // from the upload list, so one such key and one local file leave one key and one
                // path to upload.
                if (image.contains("share-app")) {//已上传数据，直接kill掉
                    uploadImgKeys.add(image);
                    iterator.remove();
                }
            }

            if (imgPaths.size() > 0) {//还有未上传的图片
                // Image cache is cleared, then the chained upload starts at index 0 with the first
                // path, the keys kept so far and a fresh FileUpload.
                UpdateAppManager.getInstance().clearImgCache();
                UpdateAppManager.getInstance().uploadImgLuBan(this, mContentBean.getImagesBucket(), mContentBean.getImagesUploadPath(), oss, imgPaths, imgPaths.get(0), uploadImgKeys, 0, new FileUpload(), !ObjectUtils.isEmpty(mApkInfo) ? mApkInfo.getPackageName() : shareInfo.getPackageName());
            } else {
                // All images were already uploaded, so keys and text are stored and publishing
                // starts now.
                miniDbRecord.setUpdateContent(updateContent);
                miniDbRecord.setUploadImgKeys(uploadImgKeys);
                if (mState != 4)
                    mPresenter.upgradeApp(this, miniDbRecord);//上传应用的其他信息
                else
                    mPresenter.updateUpgradeApp(this, miniDbRecord);//审核中的二次更新/再次申请
            }
        } else {
            // No images at all: publish with the text only; stored keys are left as they are.
            miniDbRecord.setUpdateContent(updateContent);
            if (mState != 4)
                mPresenter.upgradeApp(this, miniDbRecord);
            else
                mPresenter.updateUpgradeApp(this, miniDbRecord);
        }
    }


    /**
     * 分享游戏
     */
    @Override
    public void shareApp(AppShareResult appShareResult) {
        // Hidden on both success and failure so the screen is usable again.
        mLoadingView.setVisibility(View.GONE);
        if (appShareResult.isRequestSuccess()) {
            //上传成功后，删除数据库
            AppShareInfo miniDbRecord = appShareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(appShareResult.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
            // On success the local row is removed and the detail screen opens with the returned
            // app id as a string and newDetails set; this screen then finishes.
            if (miniDbRecord != null)
                appShareInfoDao.delete(miniDbRecord);
            Intent intent = new Intent(this, BmAppShareDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("appId", String.valueOf(appShareResult.getAppId()));
            bundle.putBoolean("newDetails", true);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();

        } else {
            // On failure the server message is shown and the row is kept, so publish can be tapped
            // again.
            BMToast.show(UpdateShareAppActivity.this, appShareResult.getMsg());
        }
    }

    /**
     * 获取凭证
     */
    @Override
    public void uploadInfo(UploadInfo uploadInfo) {
        // On failure credentials stay null; the publish handler will request them again.
        if (uploadInfo.isRequestSuccess()) {
            mContentBean = uploadInfo.getContent();
            // OSS client is built right after credentials are set, so code that checks
            // mContentBean also has a client.
            initOSS();//初始化OSS
            // This only resumes an upload that was flagged while the upload info was still
            // missing.
            if (isAppUpload) {
                // Resumes a pick or publish that was flagged while credentials were missing.
                uploadApk();
            }
        }
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_update_sharing_app;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_app_update_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result for the edit request marks the info as changed; the result code is
        // not checked.
        if (requestCode == UPDATE_APP_INFO_CODE && data != null) {
            mTvEdit.setText("已修改");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery before the row cleanup below.
        EventBus.getDefault().unregister(this);
        AppShareInfo miniDbRecord = null;
        // On every destroy the row for the picked package, or else the expected package, is
        // deleted if present.
        if (!ObjectUtils.isEmpty(mApkInfo)) {
            miniDbRecord = appShareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(mApkInfo.getPackageName()), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
        } else {
            miniDbRecord = appShareInfoDao.queryBuilder()
                    .where(AppShareInfoDao.Properties.PackageName.eq(packageName), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id))
                    .unique();
        }
        if (!ObjectUtils.isEmpty(miniDbRecord))
            appShareInfoDao.delete(miniDbRecord);
    }
}
