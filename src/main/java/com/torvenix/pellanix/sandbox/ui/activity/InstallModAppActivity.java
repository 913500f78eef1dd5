/*
 * Shows a downloaded game's icon, name and install source, and lets the user install it either
 * onto the phone or into the sandbox MOD manager, chosen by a checkbox. initView reads the AppInfo
 * from the intent, wires the buttons and asks SandboxInstallVM for archive data, while loadData
 * observes the view model's share and accelerator data, which fill mStartForeignAccelerator and
 * mName for checkGameAccelerator. A local install passes an anti-addiction gate, an optional
 * accelerator prompt and then appInstall; a MOD install runs installToMod, then installGameToMod,
 * which hands the app over through EventBus messages. The activity registers on EventBus in
 * initView, unregisters in onDestroy, and closes on a -6000 message.
 */
package com.torvenix.pellanix.sandbox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrotro.virtualbox_core.VirtualCore;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion;
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils;
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.databinding.InstalldownloadActivityBinding;
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;
import com.torvenix.pellanix.sandbox.utils.ShaheCyraLixUtils;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;
import com.torvenix.downframework.data.entity.AppInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CyraLixUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.pellanix.sandbox.utils.ShaheCyraLixUtils.GuideHighlight;
import android.animation.ObjectAnimator;
import app.common.util.ShareUtils;
import app.common.util.StatusBarUtil;
import app.core.base.config.AppConfig;
import app.dialog.DialogFactory;
import app.download.control.AppInstallLauncher;
import app.download.task.AppChecks;
import app.util.DialogUtils;
import app.util.ImageLoader2;
import app.util.PreferenceHelper;
import app.util.RequestParams;
import app.util.RouterNavigator;
import app.util.StatisticsUtils;
import app.util.ToastUtils;
import me.jessyan.autosize.utils.AutoSizeUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

/**
 * MOD管理器--安装页
 * @FileName:
 * com.torvenix.pellanix.sandbox.ui.activity.InstallModAppActivity
 */
@Route(path = "/modManager/InstallModAppActivity")
public class InstallModAppActivity extends BmBaseActivity<InstalldownloadActivityBinding> implements UMShareListener {

    public ImageView appIcon, backIcon,shareIcon;
    public TextView appNme, appHint;
    public Button installGame;
    /**
     * Read from the required "apk_info" intent extra in initView; most later methods dereference
     * it without a null check.
     */
    public AppInfo mAppInfo;
    public String downloadUrl;
    /**
     * Cancelled and cleared in onDestroy when non-null.
     */
    public ObjectAnimator animationObjImg = null;
    /**
     * Checked means install onto the phone, unchecked means install into the MOD manager; the
     * click handler in initView branches on this state.
     */
    public CheckBox cbInstallLocal;
    public ImageView mIvHeadIconBlurBg;

    /**
     * 展示mod存档和使用加速器
     */
    public LinearLayout mLinearModArchive, mLinearMelonAccelerator;
    /**
     * Activity-scoped view model, so the calls in initView and share and the observers in loadData
     * all reach the same instance.
     */
    public SandboxInstallVM mSandboxInstallVM;
    /**
     * 网游加速器名称
     */
    public TextView mTvAccelerateName;
    /**
     * Accelerator plug-in name from the view model; formatted into both the accelerator label and
     * the accelerator dialog text.
     */
    public String mName;
    /**
     * Set from the view model data; 1 makes checkGameAccelerator show a prompt. It stays 0 until
     * that data arrives, so a click before then installs locally without the prompt.
     */
    public int mStartForeignAccelerator;

    @Override
    public void initViewModel() {
        mSandboxInstallVM = getActivityViewModel(SandboxInstallVM.class);
    }

    @Override
    public void setStatusColor() {
        StatusBarUtil.setColor(this, 0, 0);
        StatusBarUtil.setDarkMode(this, true);
    }

    @Override
    public String getClassName() {
        // Used as the prefix of every statistics event name in this activity, e.g. "MOD管理器-安装页
        // 分享".
        return "MOD管理器-安装页";
    }

    private Context getContext() {
        return this;
    }

    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.installdownload_activity;
    }

    @Override
    public void initView() {
        appIcon = getBinding().appIcon;
        appNme = getBinding().appNme;
        appHint = getBinding().appHint;
        backIcon = getBinding().backIcon;
        shareIcon = getBinding().shareIcon;
        installGame = getBinding().installGame;
        cbInstallLocal = getBinding().cbInstallLocal;
        mLinearModArchive = getBinding().linearModArchive;
        mLinearMelonAccelerator = getBinding().linearMelonAccelerator;
        mIvHeadIconBlurBg = getBinding().ivHeadIconBlurBg;
        mTvAccelerateName = getBinding().tvAccelerateName;
        // Paired with the unregister in onDestroy; needed for eventSuccess to receive messages.
        EventBus.getDefault().register(this);
        // For the two channel values checked here, when "mod_switch" is false only a local install
        // is offered: the checkbox is checked and hidden. The change listener is attached further
        // down, so setChecked does not restyle the button and the text is set by hand.
        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(getContext()))  || TextUtils.equals("baidu2", CheckVersionUtil.getChannel(getContext()))){
            if (!PreferenceHelper.getBoolean2("mod_switch")){
                cbInstallLocal.setChecked(true);
                cbInstallLocal.setVisibility(View.GONE);
                installGame.setText(getString(R.string.install_to_local));
            }
        }

        mAppInfo = (AppInfo) getIntent().getSerializableExtra("apk_info");
        // Speed-mode apps get a different button label; this runs after the channel check, so it
        // overrides that label.
        if (mAppInfo != null && mAppInfo.getSpeedMode()){
            installGame.setText(R.string.import_mod_speed);
        }
        downloadUrl = getIntent().getStringExtra("apk_downloadurl");
        mAppInfo.setDownloadUrl(downloadUrl);

        // When a cached record exists, the package name read from its saved APK overwrites both
        // the cached copy and mAppInfo; installToMod later refuses an empty package name.
        AppInfo appInfo = AppCache.getAppInfoById(mAppInfo.getAppid());
        if (appInfo != null) {
            String packageName = AppUtil.getApkPackageName(this, appInfo.getApksavedpath());
            if (!TextUtils.isEmpty(packageName)){
                mAppInfo.setApppackagename(packageName);
                appInfo.setApppackagename(packageName);
            }
            AppCache.updateAppStatus(appInfo);
        }
        ImageLoader2.load(this, mAppInfo.getIcon(), appIcon);

        ImageLoader2.loadBlurImage(this, mAppInfo.getIcon(), mIvHeadIconBlurBg, R.color.color_ffffff);

        appNme.setText(mAppInfo.getAppname());

        // Shows the install source as the current app's channel name.
        appHint.setText("安装来源：" + ChannelUtils.getAppName(this));

        installGame.setOnClickListener(v -> {
            // The checkbox state decides the branch at click time, not at page creation.
            if (cbInstallLocal.isChecked()) {
                StatisticsUtils.onEvent(getContext(), getClassName() + " 安装到手机", mAppInfo != null ? mAppInfo.getAppname() : "");
                // Offline and adult status not 1: only a real-name dialog is shown, and confirming
                // opens the real-name page with this bundle; no install starts in this branch.
                if (!BmNetWorkUtils.isConnected() && SystemUserCache.getAdultStatus() != 1) {
                    AntiAddictionDialog.create(this, 1)
                            .setTitleText(getString(com.torvenix.downloadframework.R.string.apk_real_name_prompt))
                            .setContentText(getString(com.torvenix.downloadframework.R.string.apk_small_purchase_real_content))
                            .setTipsText(PreferenceHelper.getString("anti_addiction_copywriting"))
                            .setConfirmText(getString(com.torvenix.downloadframework.R.string.apk_go_real_name_authentication))
                            .setOnConfirmListener(dialog -> {
                                Bundle bundle = new Bundle();
                                bundle.putString("moduleCode", "common_real_name_type");
                                bundle.putInt("authentication_type", SystemUserCache.getAuthenticationType());
                                bundle.putBoolean("stand_alone_game_real_name", true);
                                RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity");
                                return Unit.INSTANCE;
                            })
                            .show();
                } else {
                    // The callback reports whether a minor is present. With a minor or the stored
                    // switch on, apps matching all four AppInfo conditions must pass the module
                    // user authentication first, and checkGameAccelerator runs from its callback;
                    // every other path calls checkGameAccelerator directly.
                    ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(this, hasMinor -> {
                        if (hasMinor || PreferenceHelper.getBoolean2("stand_alone_game_anti_addiction_switch")) {
                            if (mAppInfo != null && mAppInfo.getAppstatus() == 0
                                    && (mAppInfo.getState() == 5 || mAppInfo.getState() == -1)
                                    && mAppInfo.getAntiAddictionGameFlag() == AppConfig.antiAddictionGameFlag
                                    && (mAppInfo.getCategoryId() == 2 || mAppInfo.getCategoryId() == 8)) {
                                ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(this, mAppInfo.getAppid(), 1, () -> {
                                    checkGameAccelerator();
                                    return Unit.INSTANCE;
                                });
                            } else {
                                checkGameAccelerator();
                            }
                        } else {
                            checkGameAccelerator();
                        }
                        return Unit.INSTANCE;
                    });
                }
            } else {
                installToMod();
            }
        });

        // Keeps the button text, colour and background in step with the chosen target; unchecking
        // switches to the MOD-manager look.
        cbInstallLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                installGame.setText(getString(R.string.install_to_local));
                installGame.setTextColor(ContextCompat.getColor(this, R.color.color_909090));
                installGame.setBackgroundResource(R.drawable.bm_selector_button_gray_white);

            } else {
                installGame.setText(getString(R.string.install_to_mod));
                installGame.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                installGame.setBackgroundResource(R.drawable.btn_selector_30b6ed);

            }
        });

        backIcon.setOnClickListener(v -> finish());
        shareIcon.setOnClickListener(v -> {
            // Share only when an AppInfo is present, because share reads its app id.
            if(mAppInfo != null){
                share();
                StatisticsUtils.onEvent(getContext(), getClassName() + " 分享", mAppInfo.getAppname());
            }
        });
        if (AppChecks.EntityChecker.isNotEmpty(mAppInfo)) {
            RequestParams.Companion.buildBasicParams(this).put("appId", mAppInfo.getAppid());
            // Archive check requested only for a non-empty AppInfo; results come back through the
            // view model.
            mSandboxInstallVM.checkArchive(String.valueOf(mAppInfo.getAppid()));
        }
    }

    /**
     * 检查是否可以使用游戏加速器
     */
    private void checkGameAccelerator() {
        // When the value is 1 the dialog offers both targets: which 2 installs locally, which 3
        // installs into the MOD manager, and any other value does nothing.
        if (mStartForeignAccelerator == 1) {
            DialogFactory.showTypedDialog(InstallModAppActivity.this
                    , getString(R.string.warm_prompt)
                    , String.format(getString(R.string.melon_accelerator_content), mName)
                    , getString(R.string.install_locally)
                    , getString(R.string.install_to_mod)
                    , (dialog, which) -> {
                        if (which == 2) {
                            appInstall();
                        } else if (which == 3) {
                            installToMod();
                        }
                    }).show();
        } else {
            appInstall();
        }
    }

    /**
     * 安装
     */
    private void appInstall() {
        // Unless the manufacturer string contains one of the two names checked, the APK is
        // installed directly with no prompt.
        if (!(Build.MANUFACTURER.toUpperCase().contains("OPPO") || Build.MANUFACTURER.toUpperCase().contains("VIVO"))){
            AppInstallLauncher.getInstance().installApkDirect(getContext(), mAppInfo.getApksavedpath(),mAppInfo.getApppackagename(),mAppInfo.getAppid());
            // Finishing is posted on the button with a 1000 ms delay, so the page stays up for one
            // second after the installer is launched.
            installGame.postDelayed(this::finish, 1000L);
            return;
        }
        // True means the user ticked "stop prompt" earlier. The stored "installation_method" then
        // picks the installer: true installs directly, false opens the browser.
        boolean isNoMore = PreferenceHelper.getBoolean2("install_mode_show");
        if (!isNoMore) {
            BmCommonDialog.create(getContext(), 10)
                    .setTitleText(getString(R.string.warm_prompt))
                    .setContentText(getString(R.string.app_installation_mode))
                    .setConfirmText(getString(R.string.browser_security_free_installation))
                    .setCancelText(getString(R.string.assistant_installation))
                    .setCheckText(getString(R.string.stop_prompt), true)
                    .setOnButtonClickListener2((dialog, which) -> {
                        // The stop-prompt state is saved whichever button is pressed; a null
                        // dialog stores false, so the prompt shows again next time.
                        PreferenceHelper.putBoolean("install_mode_show", dialog != null && dialog.isNoMoreChecked());

                        // Which 3 remembers the browser route, which 2 remembers the direct route;
                        // any other value only saves the stop-prompt flag, installs nothing and
                        // leaves the page open.
                        if (which == 3){
                            PreferenceHelper.putBoolean("installation_method", false);
                            AppInstallLauncher.getInstance().openInBrowser(getContext(), mAppInfo.getApksavedpath());
                            installGame.postDelayed(this::finish, 1000L);
                        }else if (which == 2){
                            PreferenceHelper.putBoolean("installation_method", true);

                            AppInstallLauncher.getInstance().installApkDirect(getContext(), mAppInfo.getApksavedpath(),mAppInfo.getApppackagename(),mAppInfo.getAppid());
                            installGame.postDelayed(this::finish, 1000L);
                        }
                        return Unit.INSTANCE;
                    })
                    .show();
        }else {
            // Replays the remembered choice without a dialog; a missing preference counts as false
            // here only if getBoolean2 defaults to false.
            if (PreferenceHelper.getBoolean2("installation_method")) {
                AppInstallLauncher.getInstance().installApkDirect(getContext(), mAppInfo.getApksavedpath(),mAppInfo.getApppackagename(),mAppInfo.getAppid());
            }else {
                AppInstallLauncher.getInstance().openInBrowser(getContext(), mAppInfo.getApksavedpath());
            }
            installGame.postDelayed(this::finish, 1000L);
        }
    }

    /**
     * 安装到MOD管理器
     */
    private void installToMod() {
        // An empty package name blocks the MOD route and asks for a local install instead.
        if (TextUtils.isEmpty(mAppInfo.getApppackagename())){
            ToastUtils.showToast(this,"请安装至本地");
            return;
        }
        // bMod64 describes the phone and is64App the APK as VirtualCore judges it; only when both
        // are true does the separate helper app have to be installed first.
        boolean bMod64 = Mod64Utils.getInstance().is64PhoneAbi(this);
        boolean is64App = VirtualCore.get().isIncompatibleAbi(mAppInfo.getApksavedpath());
        int isNew = Mod64Utils.getInstance().checkNewMod(this);
        if (bMod64 && is64App) {
            // 判断 mod 的 一键助手 是否安装
            if (!ModAloneUtils.Companion.getInstance().checkAppInstalled(this)) {
                Mod64Utils.getInstance().showDown64Dialog(this);
                return;
            }
        }

        // An update dialog takes priority over the install when the helper version check returns
        // true for the target version code; otherwise the install goes ahead.
        ModUpdateVersion updateVersion = Mod64Utils.getInstance().getMod64Info(this);
        if (updateVersion != null) {
            String targetVersionCode = updateVersion.getPackageVersionCode();
            if (bMod64 && is64App && Mod64Utils.getInstance().checkBMVirtualVersion(this, targetVersionCode)) {
                showMod64Update(updateVersion, isNew);
                return;
            }
        }
        installGameToMod(bMod64, is64App, isNew);
    }

    /**
     * 安装游戏mod管理器
     *
     * @param bMod64 手机是否为64位
     * @param is64App 安装包是否为64位
     * @param isNew  checkNewMod 的结果
     */
    private void installGameToMod(boolean bMod64, boolean is64App, int isNew) {
        // 64-bit phone and APK with the helper not connected: the apk-exist flag is reset to -1
        // unless isNew equals AppConfig.sizeIndex, then the one-pixel activity is started and the
        // install stops here.
        if (bMod64 && is64App && !ModAloneUtils.Companion.getInstance().isConnect()) {
            if (isNew != AppConfig.sizeIndex) {
                Mod64Utils.getInstance().setModApkExist(-1);
            }
            ModAloneUtils.Companion.getInstance().start64OnePixelActivity(this);
            return;
        } else if (Mod64Utils.getInstance().is64PhoneAbi(this) && is64App && ModAloneUtils.Companion.getInstance().isConnect()) {
            // When connected, missing read/write permissions also stop the install after the
            // permission dialog is shown.
            if (!ModAloneUtils.Companion.getInstance().hasWRPermissions()) {
                // 弹框申请权限
                Mod64Utils.getInstance().showDialogRequestPermissions(this, null);
                return;
            }
        }
        StatisticsUtils.onEvent(getContext(), getClassName() + " 安装到MOD", mAppInfo.getAppname());
        // Two messages go out in order: -1000 first, then -3000 carrying mAppInfo. The progress
        // dialog shown between them is closed by eventSuccess on -6000, by onBackPressed or by
        // onDestroy.
        Message message = new Message();
        message.what = -1000;
        EventBus.getDefault().post(message);
        DialogUtils.showDialog(getContext(), getString(R.string.installation_application));
        Message message2 = new Message();
        message2.what = -3000;
        message2.arg1 = -3000;
        message2.obj = mAppInfo;
        // 64位安装包直接传入应用图标
        if (is64App) {
            Drawable drawable = appIcon.getDrawable();
            MODInstalledAppUtils.SANDBOXAPPICON.put(mAppInfo.getApppackagename(), drawable);
        }
        EventBus.getDefault().post(message2);


    }

    /**
     * 提示64位模块更新
     * @param updateVersion 模块更新版本实体
     * @param isNew checkNewMod 的结果
     */
    private void showMod64Update(ModUpdateVersion updateVersion, int isNew) {
        // Type 3: when remindOpportunity equals AppConfig.appMode the dialog shows every time;
        // otherwise at most once per 86400 seconds through the cached flag, and when suppressed
        // the install continues straight away. In both dialog cases the install continues from the
        // dialog callback.
        if (updateVersion.getUpdateType() == 3) {
            if (updateVersion.getRemindOpportunity() == AppConfig.appMode) {
                DescriptionCommonDialog.Companion.createNewDialog(this, updateVersion, true, 1003,
                        () -> {
                            installGameToMod(true, true, isNew);
                            return Unit.INSTANCE;
                        }
                ).show();
            } else {

                if (!TextUtils.equals("true", ACache.get(this).getAsString("isShow64ModUpdate"))) {
                    DescriptionCommonDialog.Companion.createNewDialog(this, updateVersion, true, 1003,
                            () -> {
                                installGameToMod(true, true, isNew);
                                return Unit.INSTANCE;
                            }
                    ).show();
                    ACache.get(this).put("isShow64ModUpdate", "true", 86400);
                } else {
                    installGameToMod(true, true, isNew);
                }
            }

        } else if (updateVersion.getUpdateType() == 1) {
            DescriptionCommonDialog.Companion.createNewDialog(this, updateVersion, true, 1003,
                    () -> Unit.INSTANCE
            ).show();
        }
    }

    /**
     * 分享
     */
    private void share() {
        // Offline sharing stops at a toast; otherwise the progress dialog stays up until the
        // getMShareData observer in loadData dismisses it.
        if (!BmNetWorkUtils.isConnected()) {
            ToastUtils.show(this, R.string.network_err);
            return;
        }
        showProgressDialog(getString(R.string.loading));
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        params.put("type", String.valueOf(2));
        params.put("target", "appShare");
        params.put("appId", String.valueOf(mAppInfo.getAppid()));
        // The random flag is sent as the string "true".
        params.put("random", String.valueOf(true));
        mSandboxInstallVM.getShareInfo(params);
    }

    @Override
    public void loadData() {
        mSandboxInstallVM.getMShareData().observe(this, shareInfoBean -> {
            // Dismissed on every result, including an empty one, so the loading dialog from share
            // never stays up.
            dismissProgressDialog();
            if (!AppChecks.EntityChecker.isEmpty(shareInfoBean)) {
                try {
                    UMWeb mWeb = new UMWeb(shareInfoBean.getLinkUrl());
                    mWeb.setTitle(mAppInfo.getAppname());
                    // The thumbnail falls back to the channel logo when the app has no icon URL,
                    // and the description falls back to the app name when the server content is
                    // empty.
                    if (!TextUtils.isEmpty(mAppInfo.getIcon())) {
                        mWeb.setThumb(new UMImage(InstallModAppActivity.this, mAppInfo.getIcon()));
                    } else {
                        mWeb.setThumb(new UMImage(InstallModAppActivity.this, ChannelUtils.getLogoIcon(InstallModAppActivity.this)));
                    }
                    if (TextUtils.isEmpty(shareInfoBean.getContent())) {
                        mWeb.setDescription(mAppInfo.getAppname());
                    }else {
                        mWeb.setDescription(shareInfoBean.getContent());
                    }
                    // Results come back to this activity's UMShareListener callbacks;
                    // onActivityResult must forward to UMShareAPI for them to fire.
                    new ShareAction(InstallModAppActivity.this).withMedia(mWeb)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                            .setCallback(this).open();
                } catch (NullPointerException e) {
                    ToastUtils.showToast(InstallModAppActivity.this, "分享失败");
                }
            }
        });

        /**
         * 展示网游加速器与MOD安装
         */
        mSandboxInstallVM.getMShowAccelerateOrCloudData().observe(this, accelerateOrCloudEntity -> {
            // Fills the two fields that checkGameAccelerator reads later; a null entity leaves
            // them and both rows unchanged.
            if (accelerateOrCloudEntity != null) {
                mStartForeignAccelerator = accelerateOrCloudEntity.getStartForeignAccelerator();
                mName = accelerateOrCloudEntity.getAcceleratorPlugInName();
                mTvAccelerateName.setText(String.format("该游戏需加速器，安装至MOD，可使用%1$s", mName));
                // Install position 0 reveals the archive row, and accelerator flag 1 reveals the
                // accelerator row; rows are only ever shown here, never hidden again.
                if (accelerateOrCloudEntity.getInstallPosition() == 0) {
                    mLinearModArchive.setVisibility(View.VISIBLE);
                }
                if (accelerateOrCloudEntity.getStartForeignAccelerator() == 1){
                    mLinearMelonAccelerator.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSuccess(Message msg) {
        // -6000 closes both the page and the progress dialog opened in installGameToMod.
        if (msg.what == -6000) {
            finish();
            DialogUtils.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtils.dismissDialog();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        DialogUtils.dismissDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Runs after super.onDestroy, stopping the animator if one was set.
        if (animationObjImg != null) {
            animationObjImg.cancel();
            animationObjImg = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the share library so the share callbacks in this class are
        // delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Makes the guide attempt run only on the first window focus, when the install button has been
     * laid out and has real width and height.
     */
    public boolean isOpenOneGuide;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isOpenOneGuide) {
            isOpenOneGuide = true;

            // Mirrors the channel check in initView: for those two channels the guide shows only
            // when "mod_switch" is true, i.e. only when the checkbox is visible.
            if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(getContext()))  || TextUtils.equals("baidu2", CheckVersionUtil.getChannel(getContext()))){
                if (PreferenceHelper.getBoolean2("mod_switch")){
                    openCyraLix();
                }
            }else {
                openCyraLix();
            }
        }
    }

    private void openCyraLix() {
        //新手上路引导
        if (!CyraLixUtils.isShowGuide(this, CyraLixUtils.KEY_SHAHE_RECOMMEND_INSTALL_MOD)) {

            // Offsets are measured from the button. Assuming dp2px multiplies by 3 and a 120 px
            // button, line is 120 + 78 = 198 and the overlay sits at y = -(198 + 177) = -375, with
            // x = width/2 - 144.
            int line = installGame.getHeight() + AutoSizeUtils.dp2px(getContext(), 26);
            GuideHighlight mengCeng = new GuideHighlight(R.drawable.icon_mengceng_install_mod,
                    installGame.getWidth() / 2 - AutoSizeUtils.dp2px(getContext(), 48),
                    -(line + AutoSizeUtils.dp2px(getContext(), 59)));

            // With the same scale the line image is placed at x = mengCeng.x - 27 + 477/2, where
            // 477/2 is integer division giving 238, and at y = -(198 + 27) = -225, so it sits
            // below the overlay and above the button.
            GuideHighlight iconLine = new GuideHighlight(R.drawable.ic_line_mengceng_install_mod,
                    mengCeng.x - AutoSizeUtils.dp2px(this, 9) + AutoSizeUtils.dp2px(this, 159) / 2,
                    -(line + AutoSizeUtils.dp2px(this, 9)));
            // The two highlights are passed with the install button as the anchor view, so their
            // offsets are relative to it.
            ShaheCyraLixUtils.openCyraLix(this, installGame,
                    true,true,0,null, mengCeng, iconLine);

        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    /**
     * 分享成功后的回调
     * @param share_media platform名称
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Records the share as successful and logs a statistics event under the app name.
        ShareUtils.onShareSuccess(this);
        StatisticsUtils.onEvent(this, getClassName() + " 分享成功", mAppInfo.getAppname());
    }

    /**
     * 分享失败后的回调
     * @param share_media    platform名称
     *  @param throwable  错误原因
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // On error the helper checks the chosen platform's app; no failure toast is shown here.
        ShareUtils.checkAppInstalled(this,share_media);
    }

    /**
     * 分享取消后的回调
     * @param share_media  platform名称
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ShareUtils.onShareCancel(this);
    }
}
