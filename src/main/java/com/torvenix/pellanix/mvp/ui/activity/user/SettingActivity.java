/*
 * Shows the settings screen: the signed-in user's avatar, nickname and username, an only-on-WiFi
 * download switch, the image and video cache size, and the app version with an update check.
 * initView wires the switch and both presenters and registers for sticky login events. refreshView
 * runs on every resume and on each completed LoginComplete; it redraws the user section and asks
 * the real-name presenter for the user's authentication state, which getModuleUserAuthentication
 * then stores in SystemUserCache. Tapping the version row runs checkVersion, and its result leads
 * to an update dialog, an APK download and the system installer, with a retry dialog when the
 * download fails.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.basecommonlib.mvp.contract.ModuleRealNameContract;
import com.pellanix.basecommonlib.mvp.presenter.ModuleRealNamePresenter;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.GlideCacheUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.datacollect.bean.MJBDataInfo;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.LoadingContract;
import com.torvenix.pellanix.mvp.presenter.LoadingPresenter;
import com.torvenix.pellanix.mvp.ui.activity.MainActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.util.AntiBrushFileUtil;
import com.torvenix.pellanix.util.OneKeyLoginUtil;
import com.torvenix.pellanix.widget.ToggleButton;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.mediaplayer.dkplayer.util.VideoCacheManager;
import com.vallavan.lib.leto.Leto;
import com.lidroid.xutils.exception.DbException;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for two presenters: ModuleRealNamePresenter answers through
 * getModuleUserAuthentication and LoadingPresenter through checkAppVersionResult. The other two
 * LoadingContract callbacks are left empty here.
 */
public class SettingActivity extends SyvimexActivity implements ModuleRealNameContract.View, LoadingContract.View {

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;//实例化actionbar条

    @BindView(R.id.id_iv_view_userInfo_icon)
    ImageView iconIv;//实例化user头像

    @BindView(R.id.id_tv_view_userInfo_nickName)
    TextView nickNameTv;//实例化user昵称

    @BindView(R.id.id_tv_view_userInfo_username)
    TextView usernameTv;//实例化user用户名

    @BindView(R.id.id_tv_activity_setting_accountAndSafe)
    TextView accountAndSafeTv;//实例化 账号安全TV

    @BindView(R.id.id_tb_activity_setting_wifiSwitch)
    ToggleButton wifiSwitchTgbtn;//实例化 仅WiFi下载开关按钮

    @BindView(R.id.id_tv_activity_setting_about)
    TextView aboutTv;//实例化 关于TV

    @BindView(R.id.id_v_activity_setting_divider)
    View divider;//实例化 分割线View

    @BindView(R.id.setting_point)
    ImageView settingPoint;

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;//缓存大小

    @BindView(R.id.version_info)
    TextView versionInfo;

    @BindView(R.id.tv_version_update)
    TextView mVersionUpdate;//当前软件版本号

    @BindView(R.id.iv_version_update_redpoint)
    ImageView mVersionUpdateRedPoint;//当前软件版本号红点

    /**
     * Request code for the account-and-safety screen. onActivityResult never checks it and
     * forwards every result to UMShareAPI.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Container of the avatar and the names. It is not bound by annotation but looked up in
     * initActionBar, so refreshView relies on initActionBar having run first.
     */
    private View userInfoView;

    /**
     * Tap counter and time of the first tap for the hidden debug gesture on the avatar, used only
     * in onClick.
     */
    private int indexClick = 0;
    private long indexClickTime = 0;
    private ModuleRealNameContract.Presenter mRealNamePresenter;
    private LoadingContract.Presenter presenter;
    /**
     * The update dialog last created, kept so that download and onNoStronger can dismiss it.
     */
    private UpdateInfoDialogFragment dialogFragment;

    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        // initActionBar must run before register. Registering delivers any pending sticky
        // LoginComplete at once, and refreshView then needs userInfoView, which initActionBar
        // looks up.
        initActionBar();
        EventBus.getDefault().register(this);
        presenter = new LoadingPresenter(this);
        mRealNamePresenter = new ModuleRealNamePresenter(this, this);

        // The switch starts from the persisted BmSetting value, and the listener below writes
        // every later change back.
        if (BmSetting.isOnlyWifiDown(SettingActivity.this)) {
            wifiSwitchTgbtn.setToggleOn();
        } else {
            wifiSwitchTgbtn.setToggleOff();
        }
        // 是否仅在WiFi下下载
        wifiSwitchTgbtn.setOnToggleChanged(isChecked1 -> {
            // Turning the switch on while on mobile data stops every running download at once;
            // turning it off only stores the new value. A DbException from stopping is printed,
            // and the new value is still saved.
            if (isChecked1) {
                // 已选中监听 仅WiFi下载模式  判断当前状态，在停止下载
                if (BmNetWorkUtils.isMobileData()) {
                    BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(SettingActivity.this);
                    try {
                        // 停止所有下载任务
                        downloadManager.stopAllDownloadOkhttp();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
            // 存储该状态
            BmSetting.setIsOnlyWifiDown(SettingActivity.this, isChecked1);
        });

        // The cache size is read from GlideCacheUtil once here. After clearing it is set to "0KB"
        // and is not measured again.
        tvCacheSize.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        mVersionUpdate.setText(getString(R.string.version) + CheckVersionUtil.getAppVersionName(this));

        // The red dot follows MainActivity's static update flag as it is when the screen is built;
        // resuming does not re-read it.
        if (MainActivity.bmAppUpdateState) {
            mVersionUpdateRedPoint.setVisibility(View.VISIBLE);
        } else {
            mVersionUpdateRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running refreshView each time the screen comes back to the front redraws the user
        // section and requests the real-name status again.
        refreshView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 页面标题
     */
    @Override
    public String getClassName() {
        return getString(com.torvenix.basecommonres.R.string.setting);
    }

    /**
     * 刷新UI数据
     **/
    private void refreshView() {
        SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
        // When logged in, settingPoint shows only when no phone number is cached: an empty tel
        // shows it, and any set tel hides it.
        if (systemUserCache.loginStatus) {
            if (TextUtils.isEmpty(systemUserCache.tel)) {
                settingPoint.setVisibility(View.VISIBLE);
            } else {
                settingPoint.setVisibility(View.GONE);
            }
            // A non-empty headUrl loads as a round image with the not-logged-in avatar passed as
            // its default drawable. An empty headUrl shows the fixed header drawable instead.
            if (!TextUtils.isEmpty(systemUserCache.headUrl)) {
                BmImageLoader.displayRoundImage(
                        SettingActivity.this,
                        systemUserCache.headUrl,
                        iconIv,
                        com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            } else {
                BmImageLoader.displayImage(SettingActivity.this, com.torvenix.forum.R.drawable.header_1, iconIv);
            }
            userInfoView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(systemUserCache.nikeName)) {
                nickNameTv.setText("未设置昵称");
            } else {
                nickNameTv.setText(systemUserCache.nikeName);
            }
            usernameTv.setText(systemUserCache.userName);

            // The listener is set again on each refresh. While logged out, userInfoView is GONE,
            // so it cannot be clicked.
            userInfoView.setOnClickListener((view) -> {
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "个人信息");
                startActivity(new Intent(SettingActivity.this, UserInfoActivity.class));
            });
            accountAndSafeTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // The request uses the shared public params plus the token, the value from
            // getPackageNameWithSign and the fixed module code; the answer arrives in
            // getModuleUserAuthentication.
            Map<String, Object> publicParams = MD5Util.getPublicParams(SettingActivity.this);
            publicParams.put("token", SystemUserCache.getSystemUserCache().token);
            publicParams.put("packageName", AppVersionUtil.getPackageNameWithSign(SettingActivity.this));
            publicParams.put("moduleCode", "common_real_name_type");
            // A sticky LoginComplete delivered inside register() in initView reaches this point
            // before mRealNamePresenter is assigned, so the presenter is created here when still
            // null.
            if (mRealNamePresenter == null) {
                mRealNamePresenter = new ModuleRealNamePresenter(this, this);
            }
            mRealNamePresenter.moduleUserAuthentication(publicParams);

        } else {
            // When logged out, the avatar is reset and the user section, account row, divider and
            // dot are hidden.
            iconIv.setImageResource(com.torvenix.braroria.R.drawable.weidenglu_touxiang);
            settingPoint.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            userInfoView.setVisibility(View.GONE);
            accountAndSafeTv.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化actionbar
     */
    private void initActionBar() {
        actionBar.setMiddleTitle(com.torvenix.basecommonres.R.string.setting, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener((view) -> {
            TCAgent.onEvent(SettingActivity.this, "我的-设置", "返回");
            SettingActivity.this.finish();
        });
        userInfoView = findViewById(R.id.id_v_activity_setting_userInfoView);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.id_tv_activity_setting_accountAndSafe,
            R.id.id_tb_activity_setting_wifiSwitch,
            R.id.id_tv_activity_setting_about,
            R.id.id_iv_view_userInfo_icon,
            R.id.id_tv_activity_setting_logout,
            R.id.linear_clear_cache,
            R.id.linear_version_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_iv_view_userInfo_icon:
                // 3秒内连续点击头像5次，显示版本调试信息
                if (indexClick == 0) {
                    indexClickTime = System.currentTimeMillis();
                }
                indexClick++;
                if (indexClick == 5) {
                    if (System.currentTimeMillis() - indexClickTime < 3000) {
                        indexClick = 0;
                        StringBuffer buffer = new StringBuffer();
                        // The debug line joins the channel, two fixed literals, the Tj id, the
                        // process name and the TD key, separated by "-".
                        buffer.append(CheckVersionUtil.getChannel(this)).append("-")
                                .append("3.7.9").append("-")
                                .append(3709010).append("-")
                                .append(CheckVersionUtil.getTjId(this)).append("-")
                                .append(CheckVersionUtil.getAppProcessName(this)).append("-")
                                .append(CheckVersionUtil.getTDkey(this));
                        versionInfo.setText(buffer.toString());
                        versionInfo.setVisibility(View.VISIBLE);

                        //清除反作弊缓存
                        AntiBrushFileUtil.clearFile();
                        //清空新人专享缓存
                        SPUtils.put(this, "exclusiv_for_new_users", false);
                    }
                }
                break;
            case R.id.id_tb_activity_setting_wifiSwitch://wifi开关按钮
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "wifi开关");
                // This branch only flips the switch; the only code here that persists the state is
                // the listener set in initView.
                wifiSwitchTgbtn.toggle();
                break;
            case R.id.id_tv_activity_setting_about://关于TV
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "关于我们");
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.id_tv_activity_setting_accountAndSafe://账号安全TV
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "账号与安全");
                // Started for a result with REQUEST_CODE.
                startActivityForResult(new Intent(SettingActivity.this, AccountAndSafeActivity.class), REQUEST_CODE);
                break;
            case R.id.id_tv_activity_setting_logout://切换账号
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "切换账号");
                // Whenever a LoginComplete with complete set is posted, onEvent redraws this
                // screen.
                OneKeyLoginUtil.getInstance().openOneKeyActivity(SettingActivity.this);
                break;
            case R.id.linear_clear_cache://清空本地缓存
                TCAgent.onEvent(SettingActivity.this, "我的-设置", "清除缓存");
                // Clearing runs only on the confirm button. It empties the image cache, the video
                // cache and the Leto cache, then shows 0KB without measuring again.
                BMDialogUtils.getDialogTwoBtn(SettingActivity.this, "清除缓存",
                        "确定要清除本地缓存？（包含图片和视频缓存均会被清除）",
                        "取消",
                        "确定", (view1, which) -> {
                            // 3 为确定按钮
                            if (which == 3) {
                                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                                VideoCacheManager.clearAllCache(SettingActivity.this);
                                //清除游戏盒子缓存
                                Leto.getInstance().clearCache(SettingActivity.this);

                                tvCacheSize.setText("0KB");
                                BMToast.show(SettingActivity.this, "清除成功");
                            }
                        }).show();
                break;
            case R.id.linear_version_update:
                //检查版本更新
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    Toast.makeText(this, getString(com.torvenix.basecommonres.R.string.network_err), Toast.LENGTH_SHORT).show();
                    return;
                }
                checkVersion();
                break;
        }
    }


    /**
     * 版本更新
     */
    private void checkVersion() {
        // While a download is reporting progress, a second check is refused with a toast.
        if (isDownload) {
            BMToast.show(this, getString(R.string.downloading_and_later));
            return;
        }

        // The presenter receives the package name, the channel and the current version code, and
        // answers through checkAppVersionResult.
        String packageName = getPackageName();
        String channel = CheckVersionUtil.getChannel(this);
        int versionCode = CheckVersionUtil.getVersionCode(this);
        presenter.checkAppVersion(packageName, channel, versionCode, this);
    }

    /**
     * Set true by download progress callbacks and false on completion or failure; only
     * checkVersion reads it.
     */
    boolean isDownload;//是否正在下载

    /**
     * 检测版本更新回调
     */
    @Override
    public void checkAppVersionResult(UpdateVersion verisonInfo) {

        // A failed request and a request with no content both show the no-update toast, so an
        // error looks the same as being up to date.
        if (verisonInfo.isRequestSuccess() && verisonInfo.getContent() != null) {
            showUpdateDialog(this, verisonInfo.getContent());
        } else {
            BMToast.show(this, R.string.no_update);
        }
    }

    /**
     * 显示 是否更新对话框
     */
    private void showUpdateDialog(final Context context, final
    UpdateVersion.VersionInfo versionInfo) {

        // A new dialog is built for each result. The positive button starts the download, and
        // onNoStronger only closes the dialog.
        dialogFragment = UpdateInfoDialogFragment.newInstance(versionInfo);
        dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
            @Override
            public void onPositiveClick(View view) {
                BMToast.show(context, R.string.start_update);
                download(context, versionInfo.getDownloadUrl());
            }

            @Override
            public void onNoStronger(View view) {
                dialogFragment.dismiss();
            }
        });
        // 防止重复添加
        if (!dialogFragment.isAdded()){
            dialogFragment.show(getSupportFragmentManager(), "update");
        }

    }

    /**
     * 下载最新版本
     */
    private void download(final Context context, final String downloadUrl) {
        // The update dialog is closed before the download starts. Progress shows up only through
        // isDownload, not on screen.
        dialogFragment.dismiss();

        OkHttpUtils.getInstance().downApk(downloadUrl, new OkHttpUtils.DownloadCallback() {
            @Override
            public void onProgress(long totalSize, long currentSize, int progress) {
                isDownload = true;
            }

            @Override
            public void onComplete(File file) {
                isDownload = false;
                String[] command = {"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(command);
                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                Uri data;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0及以上通过FileProvider提供Uri
                    data = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", file);
                } else {
                    data = Uri.fromFile(file);
                }
                intent.setDataAndType(data, "application/vnd.android.package-archive");

                // The installer is launched and the settings screen closes.
                startActivity(intent);
                finish();
            }

            @Override
            public void onFail(String errMsg) {
                // A failure clears isDownload so a new check is allowed, logs the message and
                // offers a retry with the same URL.
                isDownload = false;
                BmLogUtils.e("download", "onFailure " + errMsg);
                showUpdateFailureDialog(context, downloadUrl);
            }
        });
    }

    /**
     * 版本更新时，文件下载失败弹窗提示
     */
    private void showUpdateFailureDialog(final Context context, final String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(com.torvenix.forum.R.string.tips));
        builder.setMessage(getString(R.string.down_fail_hint));
        // Confirm restarts download with the same URL, which leads back here if it fails again;
        // cancel only closes the dialog.
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> download(context, downloadUrl));
        builder.setNegativeButton(getString(R.string.collect_cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    @Override
    public void getModuleUserAuthentication(ModuleUserAuthenBean model, String msg) {
        // A non-empty result stores the status and type in SystemUserCache. msg is ignored, and an
        // empty result leaves the cached values unchanged.
        if (!ObjectUtils.isEmpty(model)) {
            SystemUserCache.putCommonRealNameStatus(model.getStatus());
            SystemUserCache.putCommonRealNameType(model.getType());
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Every result, including the one for REQUEST_CODE, is passed to UMShareAPI so that it can
        // handle results of flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Because the subscription is sticky, a LoginComplete posted before this screen registered is
     * still delivered during register. Only events with complete set redraw.
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete) {
            refreshView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the destroyed activity stops receiving
        // LoginComplete.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void advScreenOpen(AdvContentData model) {

    }

    @Override
    public void simpleSwitch(MJBDataInfo data) {

    }
}
