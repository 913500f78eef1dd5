/*
 * Shows a downloaded app's icon, name and install source, and offers two install routes. One
 * installs to the phone through AppManage; the MOD route ends by posting EventBus messages that
 * carry the AppInfo. initView reads the AppInfo and download URL from the intent and refreshes the
 * cached record's package name from the saved APK. When both the phone and the APK are 64-bit, the
 * MOD route first needs the Mod64Utils helper app, its remote service, a current version and
 * storage permission. Sharing asks the presenter for share config, which returns through
 * getShareInfo and opens a share panel with this activity as its listener.
 */
package com.fennonor.home.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvimex.interfaces.VUiKit;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.CyraLixUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.ShaheCyraLixUtils;
import com.pellanix.basecommonlib.utils.StatusCompatUtils;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.util.UmengShareUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.utils.AppUtil;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.VActivity;
import com.fennonor.home.mvp.contract.MODShareContract;
import com.fennonor.home.mvp.presenter.MODSharePresenter;
import com.fennonor.utils.Mod64Utils;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 安装俺的mod
 */
@Route(path = "/app/InstallModAppActivity")
public class InstallModAppActivity extends VActivity implements MODShareContract.View, UMShareListener {

    /**
     * InstallModAppActivity_ViewBinding assigns these fields by id and sets them back to null in
     * unbind().
     */
    @BindView(R.id.appIcon)
    ImageView appIcon;
    @BindView(R.id.appNme)
    TextView appNme;
    @BindView(R.id.appHint)
    TextView appHint;
    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.shareIcon)
    ImageView shareIcon;
    @BindView(R.id.installlocal)
    Button installlocal;
    @BindView(R.id.installMod)
    Button installMod;

    /**
     * Created in initView, so share() and getShareInfo depend on initView having run first.
     */
    private MODShareContract.Presenter modSharePresenter;
    /**
     * Cancelled and cleared in onDestroy whenever it is set.
     */
    private ObjectAnimator animationObjImg;
    /**
     * Comes from the apk_downloadurl extra. It is copied into mAppInfo and also passed on its own
     * to installApk.
     */
    private String downloadUrl;

    /**
     * Read from the apk_info extra in initView. The install and share handlers dereference it.
     */
    private AppInfo mAppInfo;
    /**
     * Becomes true on the first window focus, so the guide overlay is tried at most once per
     * activity instance.
     */
    private boolean isOpenOneGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied only above API 22; on older versions the status bar keeps its default colour.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            StatusCompatUtils.setColor(this, Color.TRANSPARENT, Color.TRANSPARENT);
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_installdownload;
    }

    @Override
    public void initView() {
        // Both registrations are undone in onDestroy, through removeActivity and unregister.
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        // On the baidu channel the MOD button is hidden unless the mod_switch preference is true.
        // The install-to-phone button always stays visible.
        if (TextUtils.equals("baidu", CheckVersionUtil.getChannel(this)) && !DataPreferencesUtil.getBoolean("mod_switch")) {
            installMod.setVisibility(View.GONE);
        }
        modSharePresenter = new MODSharePresenter(this);
        mAppInfo = (AppInfo) getIntent().getSerializableExtra("apk_info");
        downloadUrl = getIntent().getStringExtra("apk_downloadurl");
        // getSerializableExtra returns null when apk_info is absent, so this line would throw
        // NullPointerException.
        mAppInfo.setDownloadUrl(downloadUrl);


        // When a cached record exists and its saved APK yields a package name, that name is
        // written to both the cached record and the intent's copy. updateAppStatus runs even when
        // no name was found.
        AppInfo dbAppInfo = AppCache.getAppInfoById(mAppInfo.getAppid());
        if (dbAppInfo != null) {
            String apppackagename = AppUtil.getApkPackageName(this, dbAppInfo.getApksavedpath());
            if (!TextUtils.isEmpty(apppackagename)) {
                mAppInfo.setApppackagename(apppackagename);
                dbAppInfo.setApppackagename(apppackagename);
            }
            AppCache.updateAppStatus(dbAppInfo);
        }

        BmImageLoader.displayRoundImage(getContext(), mAppInfo.getIcon(), appIcon);
        appNme.setText(mAppInfo.getAppname());
        // The label is the fixed "install source" prefix followed by the channel's app name.
        appHint.setText("安装来源：" + ChannelUtils.getAppName(InstallModAppActivity.this));

        installlocal.setOnClickListener(v -> {
            TCAgent.onEvent(getContext(),
                    InstallModAppActivity.this.getClassName() + " 安装到手机",
                    mAppInfo.getAppname());

            // Hands the saved APK path, package name, URL and id to AppManage. The page then
            // closes one second later through postDelayed on the button.
            AppManage.getInstance().installApk(getContext(), mAppInfo.getApksavedpath(),
                    mAppInfo.getApppackagename(), downloadUrl, mAppInfo.getAppid());
            installlocal.postDelayed(() -> {
                InstallModAppActivity.this.finish();
            }, 1000);
        });

        installMod.setOnClickListener(v -> {

            // The MOD route needs a package name, which comes only from the intent or from the
            // cached APK read above. Without one, the user is told to install locally.
            if ((TextUtils.isEmpty(mAppInfo.getApppackagename()))) {
                BMToast.showToast(InstallModAppActivity.this, "请安装至本地");
                return;
            }
            // The helper checks apply only when both ABIs are 64-bit. If the helper app is
            // missing, a download dialog is shown. If its remote service is null, the one-pixel
            // activity is started. Either case ends this tap.
            boolean is64PhoneAbi = Mod64Utils.is64PhoneAbi(InstallModAppActivity.this);
            boolean is64AppAbi = Mod64Utils.is64ApkAbi(mAppInfo.getApksavedpath());
            if (is64PhoneAbi && is64AppAbi) {
                // 安装pix
                if (!Mod64Utils.checkAppInstalled(InstallModAppActivity.this)) {
                    Mod64Utils.showDown64Dialog(InstallModAppActivity.this);
                    return;
                }
                // 启动pixelactivity
                if (Mod64Utils.getRemoteService() == null) {
                    Mod64Utils.start64OnePixelActivity(InstallModAppActivity.this);
                    return;
                }
            }
            // getMod64Info may return null. On the 64-bit path that ends the tap; otherwise the
            // tap continues without version info.
            Map<String, String> map = Mod64Utils.getMod64Info(InstallModAppActivity.this);
            if (is64PhoneAbi && is64AppAbi && map == null) {
                return;
            }
            if (map != null) {
                String versionCode = map.get("versionCode");
                // For example, with both ABIs 64-bit and checkBMVirtualVersion returning true for
                // the reported versionCode, the update flow starts and nothing is installed on
                // this tap.
                if (is64PhoneAbi && is64AppAbi && Mod64Utils.checkBMVirtualVersion(InstallModAppActivity.this, versionCode)) {
                    // 启动升级
                    Mod64Utils.bmVirtualUpdate(InstallModAppActivity.this, null);
                    return;
                }
            }

            try {
                // Storage permission is checked through the helper's remote service. A
                // RemoteException is treated like missing permission, so a failing service also
                // ends in the permission dialog.
                if (Mod64Utils.is64PhoneAbi(InstallModAppActivity.this) && is64AppAbi && Mod64Utils.getRemoteService() != null && !Mod64Utils.getRemoteService().hasExternalPremission()) {
                    Mod64Utils.showDialogRequestPermissions(InstallModAppActivity.this, null);
                    return;
                }
            } catch (RemoteException e) {
                Mod64Utils.showDialogRequestPermissions(InstallModAppActivity.this, null);
                return;
            }

            TCAgent.onEvent(InstallModAppActivity.this.getContext(), InstallModAppActivity.this.getClassName() + " 安装到MOD",
                    mAppInfo.getAppname());

            // Messages go out in a fixed order: the -1000 message is posted, then the progress
            // dialog is shown, and the -3000 message with the AppInfo in obj is posted last.
            Message msg = new Message();
            msg.what = -1000;
            EventBus.getDefault().post(msg);
            DialogUtils.exitDialog(getActivity(), "安装应用中");

            Message msg2 = new Message();
            msg2.what = -3000;
            msg2.arg1 = -3000;
            msg2.obj = mAppInfo;
            // For a 64-bit APK, the currently shown icon drawable is stored in
            // ListAppsActivity.icons under the package name before the install message is posted.
            if (is64AppAbi) {
                Drawable d = appIcon.getDrawable();
                ListAppsActivity.icons.put(mAppInfo.getApppackagename(), d);
            }
            EventBus.getDefault().post(msg2);
        });

        backIcon.setOnClickListener(v -> {
            InstallModAppActivity.this.finish();
        });

        shareIcon.setOnClickListener(v -> {
            if (mAppInfo != null) {
                share();

                TCAgent.onEvent(InstallModAppActivity.this.getContext(), InstallModAppActivity.this.getClassName() + " 分享", mAppInfo.getAppname());
            }
        });
    }

    /**
     * Runs on the main thread. A -6000 message finishes this page and dismisses the DialogUtils
     * dialog opened by the MOD route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventSuccess(Message msg) {
        if (msg.what == -6000) {
            finish();
            DialogUtils.onDismiss();
        }
    }

    /**
     * Stops with a network-error toast when offline. Otherwise it shows a loading dialog and
     * requests share config using the public params plus type, target, the app id as an int, and
     * random. The reply arrives in getShareInfo, which hides the dialog.
     */
    private void share() {

        //判断网络
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            BMToast.show(this, com.torvenix.basecommonres.R.string.network_err);
            return;
        }
        showProgressDialog(resources.getString(R.string.loading));

        Map<String, Object> params = MD5Util.getPublicParams(this);
        params.put("type", 2);
        params.put("target", "appShare");
        params.put("appId", (int) mAppInfo.getAppid());
        params.put("random", true);
        modSharePresenter.getShareInfo(params);//获取分享配置
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Called by the share SDK after a successful share. It records the result, with the app
        // name as the event label.
        UmengShareUtil.onShareSuccess(this);
        TCAgent.onEvent(InstallModAppActivity.this, InstallModAppActivity.this.getClassName() +
                " 分享成功", mAppInfo.getAppname());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengShareUtil.onShareError(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        UmengShareUtil.onShareCancel(this);
    }

    @Override
    protected void onDestroy() {
        //避免页面关闭之后，dialog仍然存在
        DialogUtils.onDismiss();
        // Unregistering here stops later -6000 events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        if (animationObjImg != null) {
            animationObjImg.cancel();
            animationObjImg = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Deferred until the first focus because the overlay offsets read installMod's width and
        // height, which are zero before layout.
        if (hasFocus && !isOpenOneGuide) {
            isOpenOneGuide = true;
            openCyraLix();
        }
    }

    private void openCyraLix() {
        boolean isShowGuide = CyraLixUtils.isShowGuide(InstallModAppActivity.this, CyraLixUtils.KEY_SHAHE_RECOMMEND_INSTALL_MOD);
        if (!isShowGuide) {
            // The vertical offset is 26dp plus the button height, plus the navigation bar height
            // when the bar is shown, and is passed negated. For example, at density 3 a 48px
            // button with a 126px bar gives 78 + 48 + 126 = 252, so -252.
            int marginTop = VUiKit.dpToPx(this.getActivity(), 26) + installMod.getHeight();
            int navigationBarHeight = 0;
            if (ShaheCyraLixUtils.isNavigationBarShow(InstallModAppActivity.this)) {
                navigationBarHeight = ShaheCyraLixUtils.getNavigationBarHeight(InstallModAppActivity.this);
            }
            marginTop += navigationBarHeight;

            // The horizontal offset is half the button width minus 43dp. For a 300px button at
            // density 3 that is 150 - 129 = 21.
            ShaheCyraLixUtils.openCyraLix(this.getActivity(), installMod, R.drawable.icon_mengceng_install_mod,
                    installMod.getWidth() / 2 - VUiKit.dpToPx(this.getActivity(), 43),
                    -marginTop,
                    true, false, 0, null);
        }

    }

    /**
     * After hiding the loading dialog, an empty result is ignored. Otherwise it builds a web share
     * from the link URL, using the app name as title. The thumbnail is the app icon, or the
     * channel logo when the icon is empty. The description is the server content, or the app name
     * when that is empty. The panel lists five platforms with this activity as callback, and a
     * NullPointerException while building shows a failure toast instead.
     */
    @Override
    public void getShareInfo(BmShareInfo bmShareInfo) {
        dismissProgressDialog();
        if (!ObjectUtils.isEmpty(bmShareInfo)) {
            try {
                UMWeb web = new UMWeb(bmShareInfo.getLinkUrl());//连接地址
                web.setTitle(mAppInfo.getAppname());//标题

                if (!TextUtils.isEmpty(mAppInfo.getIcon())) {
                    UMImage image = new UMImage(this, mAppInfo.getIcon());//缩略图
                    web.setThumb(image);

                } else {
                    UMImage image = new UMImage(this, ChannelUtils.getLogoIcon(this));
                    web.setThumb(image);
                }

                if (!TextUtils.isEmpty(bmShareInfo.getContent())) {
                    web.setDescription(bmShareInfo.getContent());//描述
                } else {
                    web.setDescription(mAppInfo.getAppname());
                }

                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (NullPointerException ignored) {
                BMToast.showToast(InstallModAppActivity.this, "分享失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtils.onDismiss();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**用于分享回调*/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getClassName() {
        // Used as the prefix of every analytics event name logged on this page. It reads as "MOD
        // manager – install page".
        return "MOD管理器-安装页";
    }
}
