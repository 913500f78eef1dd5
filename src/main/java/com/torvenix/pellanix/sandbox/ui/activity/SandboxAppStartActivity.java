package com.torvenix.pellanix.sandbox.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.GameOnlineBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion;
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.MODFeedbackAdapter;
import com.torvenix.pellanix.sandbox.adapter.PlayerFileListAdapter;
import com.torvenix.pellanix.sandbox.bean.AcceleratorConfigEntity;
import com.torvenix.pellanix.sandbox.bean.AcceleratorPlugInEntity;
import com.torvenix.pellanix.sandbox.bean.AcceleratorStartupEntity;
import com.torvenix.pellanix.sandbox.bean.AdvContentData;
import com.torvenix.pellanix.sandbox.bean.AdvTemplatesData;
import com.torvenix.pellanix.sandbox.bean.BmHomePeacockData;
import com.torvenix.pellanix.sandbox.bean.BmShareInfoBean;
import com.torvenix.pellanix.sandbox.bean.CancleGoogleDownEvent;
import com.torvenix.pellanix.sandbox.bean.CloudEntity;
import com.torvenix.pellanix.sandbox.bean.CloudFileBean;
import com.torvenix.pellanix.sandbox.bean.GoogleDownloadBean;
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;
import com.torvenix.pellanix.sandbox.bean.StartedAppInfo;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDownSuccessEvent;
import com.torvenix.pellanix.sandbox.bean.event.FinishStartActivityEvent;
import com.torvenix.pellanix.sandbox.bean.event.GoogleCompleteEvent;
import com.torvenix.pellanix.sandbox.bean.event.GoogleProgressEvent;
import com.torvenix.pellanix.sandbox.bean.event.IntentModActivityEvent;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.sandbox.databinding.VirtualStartupActivityBinding;
import com.torvenix.pellanix.sandbox.dialog.CloudFileExplainDialog;
import com.torvenix.pellanix.sandbox.dialog.DescriptionCommonDialog;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.CloudFileListActivity;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileActivity;
import com.torvenix.pellanix.sandbox.ui.activity.cloud.ShareCloudFileActivity;
import com.torvenix.pellanix.sandbox.utils.AcceleratorUtils;
import com.torvenix.pellanix.sandbox.utils.Base64DownHandle;
import com.torvenix.pellanix.sandbox.utils.CloudFileDownHandle;
import com.torvenix.pellanix.sandbox.utils.GoogleAppsUtils;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;
import com.torvenix.pellanix.sandbox.utils.ModTimerTask;
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils;
import com.torvenix.pellanix.sandbox.utils.TaskUtils;
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM;
import com.torvenix.pellanix.sandbox.vm.SandboxHomeVM;
import com.torvenix.pellanix.sandbox.vm.SandboxInstallVM;
import com.torvenix.pellanix.sandbox.vm.SandboxStartVM;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.InstallAcceleratorEvent;
import com.torvenix.downframework.service.BMDownloadService;
import com.fennonor.aidl.IResultListener;
import com.fennonor.aidl.PluginModifierService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.solrotro.virtualbox_core.VirtualCore;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.jakewharton.rxbinding2.view.RxView;

import app.util.ToastUtils;
import app.util.JumpRouter;
import app.util.ImageLoader2;
import app.util.ImageLoader;
import app.util.RequestParams;
import app.util.AppBrand;
import app.util.ChannelUtils;
import app.util.StatisticsUtils;
import app.util.PreferenceHelper;
import app.util.ActionTextHelper;
import app.util.DialogUtils;
import app.util.RouterNavigator;
import app.dialog.DialogFactory;
import app.core.base.config.AppConfig;
import app.download.task.AppChecks;
import app.download.util.CommonUtils;
import app.download.util.PrefsHelper;
import app.download.util.DownloadManager;
import app.download.util.PreferenceUtils;
import com.pellanix.basecommonlib.utils.ACache;
import app.config5.prefs.PrefHelper;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.model.ValueHolderE;
import app.model.ValueHolderF;
import app.common.util.StatusBarUtil;
import app.common.util.ShareUtils;
import app.common.util.TimeUtils;
import app.callback5.ObjectWrapper;
import app.download.DownloadCache;
import app.download.notification.NotificationHelper;
import app.download.control.AppInstallLauncher;
import app.download.control.DownloadEventHub;
import app.util2.DownloadTaskHelper;
import app.util2.PackageUtils;
import app.core.download.util.ApkSignUtils;

@Route(path = "/modManager/SandboxAppStartActivity")
public class SandboxAppStartActivity extends BmBaseActivity<VirtualStartupActivityBinding> implements UMShareListener {

    public static final int SHOW_TOAST = 1006;
    public static final int UPDATE = 1002;
    public static final int DOWN64_PROGRESS = 10004;
    public static final int UNINSTALL = 1001;
    public static final int START_GAME_STATUS = 1007;
    public static final int INSTALLED = 1003;
    public static final int SHOW_LOADING_DIALOG = 1004;
    public static final int DISMISS_LOADING_DIALOG = 1005;
    public boolean mModifyFeature;
    public boolean mupdate;
    public RecyclerView rv_cloud_list;
    public TextView tv_my_cloud_file;
    public TextView tv_player_cloud;
    public TextView tv_see_all_file;
    public View view_cloud_split;
    public int updateVersion = -1;
    //适配谷歌核心框架
    public final int NEED_GOOGLE_FRAMEWORK = 0x01;
    public boolean isNetWork = false;
    public List<StartedAppInfo> startedApps;
    public SandboxStartVM mSandboxStartVM;
    public SandboxInstallVM mSandboxInstallVM;
    public SandboxHomeVM mSandHomeVM;
    public SandboxCloudVM mSandboxCloudVM;
    public BmHomePeacockData peacockData;
    public EditText virtualPhone;
    public TextView mod64Hint;
    public AppInfo mAppInfo;
    public int progress;
    public Handler handler;

    public List<GoogleDownloadBean> googleAppInfos;
    public String packagename;
    public BmDetailProgressNewButton finalDownloadButton;

    public int autoDownType = 0;
    public int autoDownId = 0;
    public boolean isFirstRequest = true;

    //广告跳转
    public int skip = 3;

    public final int MOBGIADV = 0x01;

    public PrefsHelper listPhone;
    public List<ReportReasonEntity> reportList;
    public boolean isInstallapk;
    public boolean isFeedBack;
    public String appId;

    @Override
    public String getClassName() {
        return "MOD管理器-启动页";
    }

    public void handleExcption(Object o) {

    }

    public void handleAppDelete(Object o) {

    }

    //玩家分享存档列表
    public PlayerFileListAdapter playerFileListAdapter;
    public TextView tv_cloud_time;
    public CheckBox cb_net_status;
    public RelativeLayout rlStarup;

    public TextView installlocalClick;
    public ImageView feedBack;

    public ModUpdateVersion mUpdateInfo;

    //云存档
    public RelativeLayout coludRelayout;
    public TextView tvCloudTitle;
    public TextView tvCloudContent;
    public TextView tvCloud;
    public ImageView tvCloudFeedBack;

    public TextView btnCloudUpload;
    public ImageView iv_cloud_share;

    //滚动吸顶
    public NestedScrollView slContainer;
    public LinearLayout llTitleContainerPin;
    public ImageView backIconPin;
    public ImageView backIcon;
    //是否64
    public boolean is64Phone;
    public boolean is64apk;
    //联系方式
    public String contact;
    public AppInfoEntity appInfo;
    public MyCloudFileEntity recent;
    public String jumpUrl;
    public ConstraintLayout cl_btn;
    //云存档支持版本
    public static int SUPPORTFLAG = 0;
    public String strLocalArchivePath;//本地云存档路径
    public String strCloudArchivePath;//云端存档下载路径
    public static CloudEntity entity = null;
    public String strAppName;
    public String strCloudArchiveUrl;//云存档获取地址
    public CloudFileBean cloudFileBean;
    public CloudFileDownHandle handle;
    public LinearLayout mInstallLayout;

    //模拟启动方式
    public TextView mTvStartMode;
    public TextView mTvAccelerateMode;
    public TextView mTvAccelerateVow;
    public TextView mTvAcceleratorSize;
    public TextView mAcceleratorDownload;
    public TextView mAcceleratorInstalled;
    public TextView mTvVowTips;
    public TextView mTvAccelerateTips;
    public View mViewLine;
    public RelativeLayout mRelativeAccelerate;
    public AcceleratorPlugInEntity mPlugInEntity;
    public AcceleratorConfigEntity mConfigEntity;
    public int maxConcurrencyRequest;
    public int mForeignAccelerator;

    public void initBindView() {
        tv_player_cloud = getBinding().tvPlayerCloud;
        backIcon = getBinding().backIcon;
        rlStarup = getBinding().rlStarup;
        installlocalClick = getBinding().installlocalClick;
        feedBack = getBinding().feedback;
        tvModifyFeatureText = getBinding().tvModifyFeatureText;
        tv_versionCode = getBinding().tvVersionCode;
        tv_content = getBinding().tvContent;
        tv_modify_feature_text2 = getBinding().tvModifyFeatureText2;
        finalDownloadButton = getBinding().update;
        mod64Hint = getBinding().mod64Hint;
        //云存档下载
        tv_cloud_time = getBinding().tvCloudTime;
        cb_net_status = getBinding().cbNetStatus;
        coludRelayout = getBinding().coludRelayout;
        tvCloudTitle = getBinding().tvCloudTitle;
        tvCloudContent = getBinding().tvCloudContent;
        tvCloud = getBinding().tvCloud;
        tvCloudFeedBack = getBinding().ivCloudFeedback;
        btnCloudUpload = getBinding().tvCloudUpload;
        iv_cloud_share = getBinding().ivCloudShare;
        rv_cloud_list = getBinding().rvCloudList;
        tv_see_all_file = getBinding().tvSeeAllFile;
        tv_my_cloud_file = getBinding().tvMyCloudFile;
        view_cloud_split = getBinding().viewCloudSplit;
        cl_btn = getBinding().clBtn;
        //滚动吸顶
        slContainer = getBinding().slContainer;
        llTitleContainerPin = getBinding().llTitleContainerPin;
        backIconPin = getBinding().backIconPin;
        //模拟启动方式
        mTvStartMode = getBinding().tvStartMode;
        mTvAccelerateMode = getBinding().tvAccelerateMode;
        mTvAccelerateVow = getBinding().tvAccelerateVow;
        mAcceleratorDownload = getBinding().acceleratorDownload;
        mAcceleratorInstalled = getBinding().acceleratorInstalled;
        mTvVowTips = getBinding().tvVowTips;
        mTvAccelerateTips = getBinding().tvAccelerateTips;
        mViewLine = getBinding().viewLine;
        mRelativeAccelerate = getBinding().relativeAccelerate;
        mTvAcceleratorSize = getBinding().tvAcceleratorSize;
        mInstallLayout = getBinding().installLayout;
    }

    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.virtual_startup_activity;
    }

    @Override
    public void initViewModel() {
        mSandboxStartVM = getActivityViewModel(SandboxStartVM.class);
        mSandboxInstallVM = getActivityViewModel(SandboxInstallVM.class);
        mSandHomeVM = getActivityViewModel(SandboxHomeVM.class);
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM.class);

        httpResult();
        Log.i("Sandbox.RealName", "SandboxAppStart realName: taskState=" + PreferenceHelper.getString("stand_alone_game_anti_addiction_switch_task_state") + ", bmdCount=" + PreferenceHelper.getString("stand_alone_game_anti_addiction_switch_bmd_count"));
    }

    @Override
    public void initView() {
        onCreate();
        listPhone = new PrefsHelper(this, "contact");
        reportList = new ArrayList<>();

        mAppInfo = (AppInfo) getIntent().getSerializableExtra("apk_info");
        is64Phone = Mod64Utils.getInstance().is64PhoneAbi(this);

        autoDownType = getIntent().getIntExtra("autoDownType", 0);
        autoDownId = getIntent().getIntExtra("autoDownId", 0);
        if (null != mAppInfo) {
            AppInfo appInfo = DownloadCache.getAppInfo(mAppInfo.getAppid());
            if (appInfo != null) {
                mAppInfo = appInfo;
            }
            appId = String.valueOf(mAppInfo.getHistoryId() > 0 ? mAppInfo.getHistoryId() : mAppInfo.getAppid());

            ImageLoader2.INSTANCE.loadRoundImage(this, mAppInfo.getIcon(), getBinding().appIcon, 16);
            ImageLoader2.loadBlurImage(this, mAppInfo.getIcon(), getBinding().ivHeadIconBlurBg, R.color.color_white);
            strAppName = mAppInfo.getAppname();
            getBinding().appNme.setText(mAppInfo.getAppname());
            getBinding().tvTitlePin.setText(mAppInfo.getAppname());
            packagename = mAppInfo.getApppackagename();

            is64apk = ModAloneUtils.Companion.getInstance().modInstallApkType(packagename);
            Log.w("", "" + is64apk);
        } else {
            is64apk = getIntent().getBooleanExtra("", false);
            packagename = getIntent().getStringExtra("apk_packageName");
            String id = MODInstalledAppUtils.getAppId(packagename);
            if (id != null && !TextUtils.equals(id, "-1000")) {
                appId = id;
                mAppInfo = DownloadCache.getAppInfo(CommonUtils.parseLongOrDefault(appId, -10L));
            } else {
                mAppInfo = findAppInfoData(packagename);
                if (null == mAppInfo) {
                    getBinding().shareIcon.setVisibility(View.GONE);
                    getBinding().shareIconPin.setVisibility(View.GONE);
                    getBinding().appHint.setVisibility(View.GONE);
                    getBinding().modType.setText("暂无MOD，敬请期待！");
                    getBinding().feedback.setVisibility(View.GONE);
                    getBinding().rlUpdataReport.setVisibility(View.GONE);
                } else {
                    appId = String.valueOf(mAppInfo.getAppid());
                }
            }

            if (!TextUtils.isEmpty(packagename)) {
                strAppName = getIntent().getStringExtra("apk_name");
                getBinding().appNme.setText(strAppName);
                getBinding().tvTitlePin.setText(strAppName);

                if (MODInstalledAppUtils.SANDBOXAPPICON.containsKey(packagename)) {
                    Drawable drawable = MODInstalledAppUtils.SANDBOXAPPICON.get(packagename);
                    if (null != drawable) {
                        ImageLoader.INSTANCE.loadDrawableRound(this, drawable, getBinding().appIcon, 16);
                        getBinding().ivHeadIconBlurBg.setImageDrawable(drawable);
                    }
                }
            }
        }
        if (networkMap.containsKey(packagename)) {
            cb_net_status.setChecked(networkMap.get(packagename));
        }

        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (!TextUtils.isEmpty(appId)) {
                Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
                params.put("module", "APP_MOD");
                mSandboxStartVM.reaSonList(params);
            }
            if (TextUtils.isEmpty(appId)) {
                appId = "";
            }
        } else {
            if (TextUtils.isEmpty(appId)) {
                appId = "";
            }
            ToastUtils.showShortToast(this, getString(R.string.network_err));
        }

        if (!PreferenceHelper.getBoolean2(packagename)) {
            httpUpdate();
        }
        initScrollTitle();
        initRecyclerView();
        initAdv();
        //获取启动信息数据
        requestData();
        onClick();

        PreferenceHelper.INSTANCE.putString("shaheAppId", appId);

        mod64Init();

        mod32Init();

        requestSpeedFile();

        boolean mod_second = getIntent().getBooleanExtra("mod_second", false);
        if(mod_second){
            checkXuanFuPermissions();
        }
    }

    private void mod32Init() {
        //MOD32 版本更新数据
        Map<String, Object> updateParams = RequestParams.Companion.buildBasicParams(this);
        updateParams.put("baseVersionName", "");
        updateParams.put("packageVersionCode", ChannelUtils.getVersionCode(this));
        updateParams.put("type", 5);
        mSandHomeVM.checkForUpdates(updateParams);
    }

    /**
     * 请求加速插件文件信息
     */
    private void requestSpeedFile() {
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        params.put("appId", appId);
        params.put("type", "2");
        mSandboxStartVM.requestSpeedFile(params);
    }

    private void startMod64Game() {

        ModUpdateVersion mod64Info = Mod64Utils.getInstance().getMod64Info(this);
        if (mod64Info != null) {
            String packageVersionCode = mod64Info.getPackageVersionCode();
            boolean aBoolean = Mod64Utils.getInstance().checkBMVirtualVersion(SandboxAppStartActivity.this, packageVersionCode);
            if (aBoolean) {
                showMod64Update(mod64Info);
            } else {
                startGame();
            }
        } else {
            startGame();
        }
    }

    private void startSandboxGame() {

        if (mUpdateInfo != null) {
            showBm32Update(mUpdateInfo);
        } else {
            extracted();
        }
    }

    private void startGame() {
        if (!ModTimerTask.StatusMap.containsKey(packagename)) {
            ModTimerTask.StatusMap.put(packagename, "fail");
        }
        int modPosition = TaskUtils.getCurrentGameIndex(SandboxAppStartActivity.this, SandboxAppStartActivity.this.getPackageName());
        startGameStatus(strAppName, packagename, modPosition);
        launchAppNoAd(packagename);
        ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(SandboxAppStartActivity.this, (success) -> {
            return Unit.INSTANCE;
        });
    }

    private void mod64Init() {
        showMod64Hint();
        if (is64Phone && is64apk) {
            if (!ModAloneUtils.Companion.getInstance().checkAppInstalled(SandboxAppStartActivity.this)) {
                Mod64Utils.getInstance().showDown64Dialog(SandboxAppStartActivity.this);
            }
        }
    }

    private void showMod64Hint() {
        try {
            if (is64Phone && is64apk) {
                mod64Hint.setVisibility(View.VISIBLE);
            } else {
                mod64Hint.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private AppInfo findAppInfoData(String appPackageName) {
        ConcurrentHashMap<?, AppInfo> map = (ConcurrentHashMap<?, AppInfo>) DownloadCache.getAppInfoMap();
        List<AppInfo> values = new ArrayList<>(map.values());
        for (int i = 0, size = values.size(); i < size; i++) {
            AppInfo infoData = values.get(i);
            //已安装完成
            if (infoData.getAppstatus() == 2 && infoData.getState() == 5 && infoData.getApppackagename().equals(appPackageName)) {
                return infoData;
            }
        }
        return null;
    }

    /**
     * 校验沙盒内安装包后查询更新信息
     */
    @SuppressLint("CheckResult")
    private void httpUpdate() {
        Flowable.just(getCacheDir().getParent() + "/shahe/data/app/" + packagename + "/base.apk")
                .onBackpressureLatest()
                .map(path -> ApkSignUtils.getSignature(this, path, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sign -> {
                    if (!TextUtils.isEmpty(appId) && !TextUtils.equals("", appId)) {
                        AppInfo info = DownloadCache.getAppInfo(CommonUtils.parseLongOrDefault(appId, -10L));
                        if (info == null) {
                            if (!TextUtils.isEmpty(sign) && !TextUtils.equals("error!", sign)) {
                                mSandboxStartVM.getAppPackageInfo(packagename, sign);
                            } else {
                                mSandboxStartVM.getAppPackageInfo(packagename, "");
                            }
                        } else {
                            long modListId = info.getModListId();
                            if (modListId != 1L && modListId != 2L && modListId != 3L) {
                                if (!TextUtils.isEmpty(sign) && !TextUtils.equals("error!", sign)) {
                                    isDownloadExisPkg(packagename, sign);
                                } else {
                                    isDownloadExisPkg(packagename, "");
                                }
                            } else {
                                finalDownloadButton.setVisibility(View.VISIBLE);
                                info.setAppstatus(3);
                                finalDownloadButton.updateProgress(info.getProgress());
                                finalDownloadButton.updateStatus(info);
                            }
                        }
                    } else if (!TextUtils.isEmpty(sign) && !TextUtils.equals("error!", sign)) {
                        mSandboxStartVM.getAppPackageInfo(packagename, sign);
                    } else {
                        mSandboxStartVM.getAppPackageInfo(packagename, "");
                    }
                });
    }

    /**
     * 下载列表中没有该包的更新任务时才查询更新信息
     */
    private void isDownloadExisPkg(String appPackageName, String sign) {
        List<AppInfo> list = BMDownloadService.getDownloadControl(getApplicationContext()).getDownloadList();
        boolean exists = false;
        for (int i = 0, size = list.size(); i < size; i++) {
            AppInfo info = list.get(i);
            long modListId = info.getModListId();
            if (packagename.equals(info.getApppackagename()) && (modListId == 1L || modListId == 2L || modListId == 3L)) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            mSandboxStartVM.getAppPackageInfo(appPackageName, sign);
        }
    }

    /**
     * 升级弹框 后开始游戏
     */
    private void extracted() {
        if (TextUtils.isEmpty(packagename)) {
            return;
        }
        // 检查权限,有权限则启动游戏,否则提示去设置
        if (EasyPermissions.hasPermissions(SandboxAppStartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (cb_net_status.isChecked()) {
                OldSandboxUtils.gameNetworkSwitch(OldSandboxUtils.NETWORK_OFF);
            } else {
                OldSandboxUtils.gameNetworkSwitch(OldSandboxUtils.NETWORK_ON);
            }
            if (!ModTimerTask.StatusMap.containsKey(packagename)) {
                ModTimerTask.StatusMap.put(packagename, "fail");
            }
            int modPosition = TaskUtils.getCurrentGameIndex(SandboxAppStartActivity.this, SandboxAppStartActivity.this.getPackageName());
            startGameStatus(strAppName, packagename, modPosition);
            launchAppNoAd(packagename);
            StatisticsUtils.onEvent(SandboxAppStartActivity.this, getClassName() + "", strAppName);
        } else {
            new AppSettingsDialog.Builder(SandboxAppStartActivity.this).setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.ball_jurisdiction_tips))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
        ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(SandboxAppStartActivity.this, (success) -> {
            return Unit.INSTANCE;
        });
    }

    //启动MOD时间统计
    @SuppressLint("CheckResult")
    private void startGameStatus(String appName, String appPackageName, int modPosition) {
        PreferenceHelper.INSTANCE.putString("shaheAppId", appId);
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        float availMem = mi.availMem / 1024 / 1024 / 1024f;
        int delay;
        if (availMem >= 2) {
            delay = 20 * 1000;
        } else if (availMem < 2 && availMem >= 1) {
            delay = 22 * 1000;
        } else {
            delay = 25 * 1000;
        }
        Timer timer = new Timer();
        ModTimerTask task = new ModTimerTask(SandboxAppStartActivity.this, appPackageName, appName, appId, is64apk, is64Phone, modPosition);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    timer.cancel();
                }
            }
        }, delay);
    }

    public static Map<String, Boolean> networkMap = new HashMap<>();

    /**
     * @param updateInfo 升级信息
     */
    private void showBm32Update(ModUpdateVersion updateInfo) {
        if (updateInfo.getUpdateType() == 3) {
            if (updateInfo.getRemindOpportunity() == AppConfig.appMode) {
                DescriptionCommonDialog.Companion.createNewDialog(SandboxAppStartActivity.this, updateInfo, true, DISMISS_LOADING_DIALOG, (() -> {
                    extracted();
                    return Unit.INSTANCE;
                })).show();
            } else if (!TextUtils.equals("true", ACache.get(SandboxAppStartActivity.this).getAsString("isShow32ModUpdate"))) {
                DescriptionCommonDialog.Companion.createNewDialog(SandboxAppStartActivity.this, updateInfo, true, DISMISS_LOADING_DIALOG, (() -> {
                    extracted();
                    return Unit.INSTANCE;
                })).show();
                ACache.get(SandboxAppStartActivity.this).put("isShow32ModUpdate", "true", 24 * 60 * 60);
            } else {
                extracted();
            }
        } else if (updateInfo.getUpdateType() == 1) {
            DescriptionCommonDialog.Companion.createNewDialog(SandboxAppStartActivity.this, updateInfo, true, DISMISS_LOADING_DIALOG, (() -> {
                return Unit.INSTANCE;
            })).show();
        } else {
            extracted();
        }
    }

    private void showMod64Update(ModUpdateVersion updateInfo) {
        if (updateInfo.getUpdateType() == 3) {
            if (updateInfo.getRemindOpportunity() == AppConfig.appMode) {
                DescriptionCommonDialog.Companion.createNewDialog(SandboxAppStartActivity.this, updateInfo, true, 1003, (() -> {
                    startGame();
                    return Unit.INSTANCE;
                })).show();
            } else if (!TextUtils.equals("true", ACache.get(SandboxAppStartActivity.this).getAsString("isShow64ModUpdate"))) {
                DescriptionCommonDialog.Companion.createNewDialog(SandboxAppStartActivity.this, updateInfo, true, 1003, (() -> {
                    startGame();
                    return Unit.INSTANCE;
                })).show();
                ACache.get(SandboxAppStartActivity.this).put("isShow64ModUpdate", "true", 24 * 60 * 60);
            } else {
                startGame();
            }
        } else if (updateInfo.getUpdateType() == 1) {
            DescriptionCommonDialog.Companion.createNewDialog(SandboxAppStartActivity.this, updateInfo, true, 1003, (() -> {
                return Unit.INSTANCE;
            })).show();
        }
    }

    private void launchAppNoAd(String appPackageName) {
        if (null != peacockData) {
            skip = peacockData.getOverTime();
            int startMode = peacockData.getSource();
            if (startMode == 1) {

                BaseAdvActivity.launch(this, appPackageName, 0, SandboxExternalAdvActivity.class, skip, null, strAppName, appId, mForeignAccelerator, cb_net_status.isChecked() ? "0" : "1");
            } else {
                StatisticsUtils.onEvent(this, "MOD管理器-MOD启动广告", peacockData.getName());
                Bundle bundle = new Bundle();
                bundle.putSerializable("", peacockData);
                BaseAdvActivity.launch(this, appPackageName, 0, ShaheAdvOpenActivity.class, skip, bundle, strAppName, appId, mForeignAccelerator, cb_net_status.isChecked() ? "0" : "1");
            }
        } else {
            StatisticsUtils.onEvent(this, "MOD管理器-MOD启动广告", "");
            BaseAdvActivity.launch(this, appPackageName, 0, SandboxExternalAdvActivity.class, skip, null, strAppName, appId, mForeignAccelerator, cb_net_status.isChecked() ? "0" : "1");
        }
    }

    /**
     * 实名认证提示
     */
    private void showRealName() {
        AntiAddictionDialog.create(this, 1)
                .setTitleText(getString(com.torvenix.downloadframework.R.string.apk_real_name_prompt))
                .setContentText(getString(com.torvenix.downloadframework.R.string.apk_small_purchase_real_content))
                .setConfirmText(getString(com.torvenix.downloadframework.R.string.apk_go_real_name_authentication))
                .setOnConfirmListener(dialog -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getAuthenticationType());
                    bundle.putBoolean("stand_alone_game_real_name", true);
                    RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity");
                    return Unit.INSTANCE;
                }).show();
    }

    public TextView tvModifyFeatureText;
    public TextView tv_versionCode;
    public TextView tv_content;
    public TextView tv_modify_feature_text2;


    @SuppressLint("CheckResult")
    private void onClick() {
        backIcon.setOnClickListener(v -> finish());
        backIconPin.setOnClickListener(v -> finish());
        cb_net_status.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isNetWork) {
                isNetWork = false;
            } else {
                networkMap.put(packagename, isChecked);
            }
        });
        RxView.clicks(mAcceleratorDownload)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (AppChecks.EntityChecker.isNotEmpty(mPlugInEntity)) {
                        if (AcceleratorUtils.getInstance().checkAcceleratorDownload()) {
                            AcceleratorUtils.getInstance().installApk(this, mPlugInEntity.getDownloadUrl());
                        } else {
                            AcceleratorUtils.getInstance().download(this, mPlugInEntity.getDownloadUrl());
                        }
                    }
                });
        RxView.clicks(finalDownloadButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> update());
        /**
         * 云存档分享
         */
        RxView.clicks(iv_cloud_share)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (appInfo != null && appInfo.getApp() != null && appInfo.getAndroidPackage() != null) {
                        StatisticsUtils.onEvent(this, "MOD启动页云存档分享", strAppName);
                        Intent intent = new Intent(this, ShareCloudFileActivity.class);
                        intent.putExtra("CloudAppInfoBean", appInfo);
                        intent.putExtra("MyCloudFileEntity", recent);
                        startActivity(intent);
                    }
                });
        /**
         * 查看所有
         */
        RxView.clicks(tv_see_all_file)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    Intent intent = new Intent(this, CloudFileListActivity.class);
                    intent.putExtra("tag_app_name", strAppName);
                    intent.putExtra("tag_app_id", appId);
                    intent.putExtra("tag_hide_head_info", "hide");
                    intent.putExtra("packageName", packagename);
                    startActivity(intent);
                });
        /**
         * 我的云存档
         */
        RxView.clicks(tv_my_cloud_file)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    gotoMyCloudFilePage();
                });
        /**
         * 分享
         */
        RxView.clicks(getBinding().shareIcon)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (appId != null) {
                        StatisticsUtils.onEvent(this, getClassName() + "", strAppName);
                        share();
                    }
                });
        RxView.clicks(getBinding().shareIconPin)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (appId != null) {
                        StatisticsUtils.onEvent(this, getClassName() + "", strAppName);
                        share();
                    }
                });
        /**
         * 启动游戏
         */
        RxView.clicks(rlStarup)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!BmNetWorkUtils.isNetworkAvailable() && SystemUserCache.getAdultStatus() != 1) {
                        showRealName();
                    } else {
                        if (mAppInfo != null) {
                            AppConfig.retryCount = mAppInfo.getAntiAddictionGameFlag();
                        }
                        AppConfig.cachedLongValue = CommonUtils.parseLongOrDefault(appId, 0L);
                        AppConfig.isRegistered = is64apk;
                        if (mForeignAccelerator == 1 && AppChecks.EntityChecker.isNotEmpty(mPlugInEntity)) {
                            if (!AcceleratorUtils.getInstance().checkAppInstalled(this)) {
                                AcceleratorUtils.getInstance().showDownloadDialog(this, mPlugInEntity.getDownloadUrl());
                            } else {
                                if (AcceleratorUtils.getInstance().checkAcceleratorVersion(mPlugInEntity.getUpdateType())) {
                                    AcceleratorUtils.getInstance().bmAcceleratorUpdate(this, mPlugInEntity.getDownloadUrl(), mPlugInEntity.getUpdateContent(), mPlugInEntity.getUpdateType(), false);
                                } else {
                                    DialogFactory.showTypedDialog(this, getString(R.string.go_accelerator_title),
                                            String.format(getString(R.string.go_accelerator_tips), AcceleratorUtils.getInstance().getAcceleratorName()), "", getString(R.string.go_now), (dialog, which) -> {
                                                if (which == 2) {
                                                    checkXuanFuPermissions();
                                                    String packageName= AcceleratorUtils.getInstance().getPackageName(this,is64apk);
                                                    AcceleratorUtils.getInstance().checkGameStyle(mForeignAccelerator,packageName,is64apk);
                                                } else if (which == 3) {
                                                    if (is64Phone && is64apk) {
                                                        AcceleratorUtils.getInstance().startGameAcceleratorActivity(this, mConfigEntity, maxConcurrencyRequest, "com.pellanix.virtual");
                                                    } else {
                                                        AcceleratorUtils.getInstance().startGameAcceleratorActivity(this, mConfigEntity, maxConcurrencyRequest, getPackageName());
                                                    }
                                                    String packageName= AcceleratorUtils.getInstance().getPackageName(this,is64apk);
                                                    AcceleratorUtils.getInstance().checkGameStyle(mForeignAccelerator,packageName,is64apk);
                                                }
                                            }).show();
                                }
                            }
                        } else {
                            String packageName=AcceleratorUtils.getInstance().getPackageName(this,is64apk);
                            AcceleratorUtils.getInstance().checkGameStyle(mForeignAccelerator,packageName,is64apk);
                            checkXuanFuPermissions();

                        }
                    }
                });
        /**
         * 更多游戏功能
         */
        RxView.clicks(getBinding().appHint)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!TextUtils.isEmpty(jumpUrl) && !TextUtils.isEmpty(appId)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", appId);
                        JumpRouter.openJumpUrl(this, jumpUrl, bundle);
                    } else {
                        if (!TextUtils.isEmpty(appId) && !TextUtils.equals("", appId)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("appId", appId);
                            RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity");
                        }
                    }
                });

        /**
         * 跳转更多游戏功能
         */
        RxView.clicks(getBinding().appIcon)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> getBinding().appHint.callOnClick());

        /**
         * 跳转游戏名称
         */
        RxView.clicks(getBinding().appNme)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> getBinding().appHint.callOnClick());

        /**
         * 反馈
         */
        RxView.clicks(feedBack)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (reportList == null || reportList.size() == 0) {
                        if (BmNetWorkUtils.isNetworkAvailable()) {
                            isFeedBack = true;
                            Map<String, String> h = RequestParams.Companion.buildBasicStringParams(SandboxAppStartActivity.this);
                            h.put("module", "APP_MOD");
                            mSandboxStartVM.reaSonList(h);
                        } else {
                            ToastUtils.showShortToast(SandboxAppStartActivity.this, getString(R.string.network_err));
                        }
                    } else {
                        StatisticsUtils.onEvent(SandboxAppStartActivity.this, getClassName() + "", strAppName);
                        showPopupWindow(findViewById(R.id.main), reportList);
                    }
                });

        /**
         * 启动方式说明
         */
        RxView.clicks(mTvStartMode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    DialogFactory.buildCommonDialog(this, getString(R.string.about_off_line_start), getString(R.string.ps_mod), getString(R.string.button_ok), null).show();
                });

        /**
         * 启动加速说明
         */
        RxView.clicks(mTvAccelerateMode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    DialogFactory.buildCommonDialog(this, getString(R.string.about_accelerated_start), getString(R.string.accelerate_ps_mod), getString(R.string.button_ok), null).show();
                });

        /**
         * 云存档说明
         */
        RxView.clicks(tvCloudTitle)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    new CloudFileExplainDialog(this).show();
                });

        /**
         * 安装到手机
         */
        RxView.clicks(installlocalClick)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    StatisticsUtils.onEvent(this, getClassName() + " 安装到手机本地", strAppName);
                    if (BmNetWorkUtils.isNetworkAvailable() || SystemUserCache.getAdultStatus() == 1) {
                        ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(this, (success) -> {
                            int goneGameFlag = 0, categoryId = 0;
                            long app = 0;
                            if (null != mAppInfo) {
                                goneGameFlag = mAppInfo.getAntiAddictionGameFlag();
                                categoryId = mAppInfo.getCategoryId();
                                app = mAppInfo.getAppid();
                            } else if (null != appInfo && appInfo.getApp() != null) {
                                goneGameFlag = appInfo.getApp().getAntiAddictionGameFlag();
                                categoryId = appInfo.getApp().getCategoryId();
                                app = appInfo.getApp().getId();
                            }
                            if ((success || PreferenceHelper.getBoolean2("stand_alone_game_anti_addiction_switch"))
                                    && (null != mAppInfo || null != appInfo) &&
                                    goneGameFlag == AppConfig.antiAddictionGameFlag && (categoryId == 2 || categoryId == 8)) {

                                ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(SandboxAppStartActivity.this, app, 1, () -> {
                                    installToLocal();
                                    return Unit.INSTANCE;
                                });
                            } else {
                                installToLocal();
                            }
                            return Unit.INSTANCE;
                        });
                    } else {
                        showRealName();
                    }
                });


        /**
         * 更新描述
         */
        RxView.clicks(tvModifyFeatureText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (mModifyFeature) {
                        mModifyFeature = false;
                        getBinding().modType.setMaxLines(3);
                        getBinding().modType.requestLayout();
                        tvModifyFeatureText.setText("");
                    } else {
                        mModifyFeature = true;
                        getBinding().modType.setMaxLines(Integer.MAX_VALUE);
                        getBinding().modType.requestLayout();
                        tvModifyFeatureText.setText(getString(R.string.packup));
                    }
                });
        /**
         * 更新日志描述
         */
        RxView.clicks(tv_modify_feature_text2)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (mupdate) {
                        mupdate = false;
                        tv_content.setMaxLines(3);
                        tv_content.requestLayout();
                        tv_modify_feature_text2.setText("");
                    } else {
                        mupdate = true;
                        tv_content.setMaxLines(Integer.MAX_VALUE);
                        tv_content.requestLayout();
                        tv_modify_feature_text2.setText(getString(R.string.packup));
                    }
                });
        /**
         * 点击下载google 核心框架
         */
        RxView.clicks(getBinding().googleServicesDownload)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (!GoogleAppsUtils.isIsGoogleDown()) {
                        GoogleAppsUtils.downGoogle(SandboxAppStartActivity.this, googleAppInfos);
                        getBinding().googleServicesDownload.setClickable(false);
                    }
                });
        /**
         * 云下载
         */
        RxView.clicks(tvCloud)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    StatisticsUtils.onEvent(this, "MOD启动页云存档下载", strAppName);
                    if (myCloudFileSize <= 0) {
                        ToastUtils.show(this, "无存档可下载");
                    } else if (myCloudFileSize == 1) {
                        boolean isCloudFile = entity != null && !TextUtils.isEmpty(entity.getCloudArchiveUrl()) ? true : false;
                        handle = new CloudFileDownHandle(this, strLocalArchivePath, isCloudFile, packagename, strAppName, Integer.parseInt(appId), (s) -> {
                            requestSaveCloudInfo(s);
                        });

                        if (null != entity) {
                            handle.downFileShowDialog(recent.getId(), true, 1, recent.getCloudArchiveUrl(), 0);
                        } else {
                            ToastUtils.show(this, "");
                        }
                    } else {
                        gotoMyCloudFilePage();
                    }
                });

        /**
         * 云上传
         */
        RxView.clicks(btnCloudUpload)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    StatisticsUtils.onEvent(this, "MOD启动页云存档上传", strAppName);
                    if (!SystemUserCache.loadUserCache().isLoginStatus()) {
                        ToastUtils.show(this, getString(R.string.not_logged_in));
                        return;
                    }
                    if (myCloudFileSize == 0) {
                        uploadCloudFile();
                    } else if (myCloudFileSize < 5) {
                        DialogFactory.showTypedDialog(this, getResources().getString(R.string.warm_prompt), "您当前存档不足5个，您可选择新增一个存档或选择一个已有存档进行覆盖", "覆盖已有存档", "", (dialog, which) -> {
                            if (which == 2) {
                                gotoMyCloudFilePage(true, recent.getId());
                            } else if (which == 3) {
                                uploadCloudFile();
                            }
                        }).show();
                    } else if (myCloudFileSize <= 5) {
                        DialogFactory.showTypedDialog(this, getResources().getString(R.string.warm_prompt), "您在当前游戏已有5份云存档，您可选择已有存档进行覆盖", "", "", (dialog, which) -> {
                            if (which == 3) {
                                gotoMyCloudFilePage(true, recent.getId());
                            }
                        }).show();
                    }
                });
        /**
         * 云存档许愿
         */
        RxView.clicks(tvCloudFeedBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    BmCommonDialog instance = BmCommonDialog.create(this, 6, false);
                    BmCommonDialog bmCommonDialog = instance.
                            setTitleText(getString(R.string.wish_support_cloud_archiving))
                            .setConfirmText(getString(R.string.submit_wish))
                            .setCancelText(getString(R.string.cancel))
                            .setContentText(getString(R.string.wish_cloud_contact_information))
                            .setInputHint(getString(R.string.enter_contact_information))
                            .setViewClickListener((dialog1, which) -> {
                                if (which == 3) {
                                    if (!TextUtils.isEmpty(dialog1.getTrimmedInput())) {
                                        dialog1.dismiss();
                                        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
                                        params.put("appId", appId);
                                        params.put("contactMethod", dialog1.getTrimmedInput());
                                        showProgressDialog(getString(R.string.making_a_wish));
                                        mSandboxStartVM.cloudFeedBack(params);
                                    } else {
                                        ToastUtils.show(this, "请提供联系方式");
                                    }
                                }
                            });
                    bmCommonDialog.getInputView().setVisibility(View.VISIBLE);
                    bmCommonDialog.getInputView().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                    bmCommonDialog.getInputView().setMaxEms(12);
                    bmCommonDialog.getInputView().setMinEms(5);
                    if (!TextUtils.isEmpty(SystemUserCache.loadUserCache().tel)) {
                        bmCommonDialog.setInputText(SystemUserCache.loadUserCache().tel);
                    }
                    bmCommonDialog.show();
                });
        /**
         * 加速许愿
         */
        RxView.clicks(mTvAccelerateVow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    BmCommonDialog instance = BmCommonDialog.create(this, 6, false);
                    BmCommonDialog bmCommonDialog = instance.setTitleText(getString(R.string.wish_support_acceleration))
                            .setConfirmText(getString(R.string.submit_wish))
                            .setCancelText(getString(R.string.cancel))
                            .setContentText(getString(R.string.wish_acceleration_contact_information))
                            .setInputHint(getString(R.string.enter_contact_information))
                            .setViewClickListener((dialog1, which) -> {
                                if (which == 3) {
                                    if (dialog1 != null && !TextUtils.isEmpty(dialog1.getTrimmedInput())) {
                                        dialog1.dismiss();
                                        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
                                        params.put("appId", appId);
                                        params.put("module", "mod_accelerate");
                                        params.put("contactMethod", dialog1.getTrimmedInput());
                                        showProgressDialog(getString(R.string.making_a_wish));
                                        mSandboxStartVM.appWish(params);
                                    } else {
                                        ToastUtils.show(this, "请提供联系方式");
                                    }
                                }
                            });
                    bmCommonDialog.getInputView().setVisibility(View.VISIBLE);
                    bmCommonDialog.getInputView().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                    bmCommonDialog.getInputView().setMaxEms(12);
                    bmCommonDialog.getInputView().setMinEms(5);
                    if (!TextUtils.isEmpty(SystemUserCache.loadUserCache().tel)) {
                        bmCommonDialog.setInputText(SystemUserCache.loadUserCache().tel);
                    }
                    bmCommonDialog.show();
                });
    }

    /**
     * 显示反馈弹窗
     **/
    @SuppressLint("ClickableViewAccessibility")
    public PopupWindow showPopupWindow(View view, List<ReportReasonEntity> reportReasonBean) {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.virtual_feedback_popup, null);
        // 设置宽和高
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popWindow = new PopupWindow(contentView, width, height, false);
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        virtualPhone = contentView.findViewById(R.id.et_virtual_phone);
        RecyclerView feedbackRecyclerView = contentView.findViewById(R.id.feedbackRecyclerView);
        if (!TextUtils.isEmpty(SystemUserCache.loadUserCache().contactInformation)) {
            virtualPhone.setText(SystemUserCache.loadUserCache().contactInformation);
        }
        MODFeedbackAdapter modFeedbackAdapter = new MODFeedbackAdapter(reportReasonBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        feedbackRecyclerView.setLayoutManager(linearLayoutManager);

        feedbackRecyclerView.setAdapter(modFeedbackAdapter);
        modFeedbackAdapter.setOnItemClickListener((adapter, view1, position) -> {
            for (ReportReasonEntity reason : reportList) {
                reason.setFlag(false);
            }
            reportList.get(position).setFlag(true);
            modFeedbackAdapter.notifyDataSetChanged();
        });
        TextView submit = contentView.findViewById(R.id.submit);
        submit.setOnClickListener((v) -> {
            release();
            popWindow.dismiss();
        });
        if (!isFinishing()) {
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                return true;
            } else {
                return false;
            }
        });
        //触摸弹窗时关闭
        contentView.setOnTouchListener((v, event) -> {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
            }
            return false;
        });
        return popWindow;
    }

    //上报错误信息
    public void release() {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            ToastUtils.showShortToast(this, getString(R.string.network_err));
            return;
        }
        String content = "";
        if (reportList != null && reportList.size() > 0) {
            for (ReportReasonEntity entity : reportList) {
                if (entity.isFlag()) {
                    content = entity.getContent();
                }
            }
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessage(this, "");
            return;
        }
        contact = virtualPhone.getText().toString();
        StatisticsUtils.onEvent(this, getClassName() + "", strAppName);
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        params.put("systemModule", "APP_MOD");
        params.put("targetId", appId);
        params.put("targetUserId", String.valueOf(SystemUserCache.loadUserCache().userId));
        params.put("reason", content);
        params.put("contact", contact);
        params.put("equipmentModel", SystemUtil.getSystemModel());
        params.put("equipmentVersion", SystemUtil.getSystemVersion());
        showProgressDialog(getString(R.string.submitting));
        mSandboxStartVM.listRewardRecord(params);
        mSandboxStartVM.modifyContact(contact);
    }

    private void requestData() {
        long newShareId = autoDownType != 0 ? autoDownId : (long) PreferenceUtils.INSTANCE.getValue(SandboxAppStartActivity.this, "flag_cloud_file_save_id_" + appId, (long) -1);
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        params.put("packageName", packagename);
        params.put("appId", appId);
        params.put("shareId", String.valueOf(newShareId));
        params.put("pageNum", String.valueOf(1));
        params.put("pageSize", "2");
        params.put("version", "new");
        mSandboxStartVM.modStartInfo(params);
    }


    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rv_cloud_list.setLayoutManager(linearLayoutManager);
        rv_cloud_list.setNestedScrollingEnabled(false);
        rv_cloud_list.setHasFixedSize(true);
        String fileUrl = (String) PreferenceUtils.INSTANCE.getValue(SandboxAppStartActivity.this, "flag_cloud_file_save_" + appId, "");
        playerFileListAdapter = new PlayerFileListAdapter(new ArrayList<>(), fileUrl);
        playerFileListAdapter.addChildClickViewIds(R.id.tv_file_down);
        rv_cloud_list.setAdapter(playerFileListAdapter);
        rv_cloud_list.setFocusable(false);
        playerFileListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_file_down) {
                boolean isCloudFile = entity != null && !TextUtils.isEmpty(entity.getCloudArchiveUrl()) ? true : false;
                CloudArchiveShareVosBean bean = playerFileListAdapter.getData().get(position);
                StatisticsUtils.onEvent(this, "MOD启动页分享家存档下载", bean.getTitle());
                AppConfig.lastCheckTime = bean.getId();
                handle = new CloudFileDownHandle(this, strLocalArchivePath, isCloudFile, packagename, strAppName, Integer.parseInt(appId), (s) -> {
                    requestSaveCloudInfo(s);
                });
                handle.downFileShowDialog(bean.getId(), true, 2, bean.getNewCloudArchivePath(), bean.getId());
            }
        });
        playerFileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CloudArchiveShareVosBean bean = playerFileListAdapter.getData().get(position);
            Intent intent = new Intent(this, ArchiveDetailsActivity.class);
            intent.putExtra("shareArchiveId", String.valueOf(bean.getId()));
            startActivity(intent);
        });
    }

    public int myCloudFileSize = 0;

    /**
     * 初始化我的云存档
     **/
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> fileEntities) {
        initMyCloudInfo(fileEntities);
    }

    /**
     * 保存mod云存档地址
     **/
    private void requestSaveCloudInfo(String s) {
        if (mSandboxStartVM != null) {
            Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
            params.put("appId", appId);
            params.put("packageName", packagename);
            params.put("cloudArchivePath", strCloudArchivePath + "/" + s);
            strCloudArchiveUrl = strCloudArchivePath + "/" + s;
            mSandboxStartVM.saveCloudInfo((HashMap<String, String>) params);
        }
    }

    /**
     * 初始化adv
     **/
    private void initAdv() {
        mSandboxStartVM.advOpen();
        SUPPORTFLAG = 0;
        entity = null;
        strLocalArchivePath = "";
        strCloudArchiveUrl = "";
        strCloudArchivePath = "";
    }

    /**
     * 隐藏或显示
     **/
    private void setCloudViewVisible(int visible) {
        if (visible == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cl_btn.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cl_btn.setLayoutParams(layoutParams);
            btnCloudUpload.setTextColor(getResources().getColor(R.color.color_ff3b30));
            btnCloudUpload.setBackgroundResource(R.drawable.shape_bg_fff1f1);
        } else if (visible == View.GONE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cl_btn.getLayoutParams();
            layoutParams.width = AutoSizeUtils.dp2px(this, 144);
            cl_btn.setLayoutParams(layoutParams);
            btnCloudUpload.setTextColor(getResources().getColor(R.color.color_white));
            btnCloudUpload.setBackgroundResource(R.drawable.shape_bg_ff4d4d);
        }
        tvCloud.setVisibility(visible);
        tv_cloud_time.setVisibility(visible);
        if (cloudFileBean == null || "1".equals(cloudFileBean.getShareSwitch())) {
            iv_cloud_share.setVisibility(visible);
        }
    }

    /**
     * 初始化我的云存档
     **/
    private void initMyCloudInfo(List<MyCloudFileEntity> fileEntities) {
        if (backupStatus == 1) {
            if (fileEntities != null && fileEntities.size() > 0) {
                myCloudFileSize = fileEntities.size();
                tv_my_cloud_file.setVisibility(View.VISIBLE);
                tv_my_cloud_file.setText(String.format(getString(R.string.sandbox_start_view_all), myCloudFileSize));
                //最近上传的云存档
                recent = fileEntities.get(0);
                if (TextUtils.isEmpty(recent.getCloudArchiveUrl())) {
                    setCloudViewVisible(View.GONE);
                    tvCloudContent.setText(getString(R.string.no_cloud_file_down));
                } else {
                    if (SandboxAppStartActivity.entity == null) {
                        SandboxAppStartActivity.entity = new CloudEntity();
                    } else {
                        SandboxAppStartActivity.entity.setCloudArchiveUrl(recent.getCloudArchiveUrl());
                        SandboxAppStartActivity.entity.setLastModifiedTime(recent.getLastModifiedTime());
                        SandboxAppStartActivity.entity.setId(recent.getId());
                    }
                    strCloudArchiveUrl = recent.getCloudArchiveUrl();
                    tvCloudFeedBack.setVisibility(View.GONE);
                    if (SandboxAppStartActivity.entity.getCloudArchiveFlag() == 1) {
                        setCloudViewVisible(View.VISIBLE);
                        tv_cloud_time.setText(recent.getUploadDate());
                    }
                    if (!TextUtils.isEmpty(recent.getLastModifiedTime())) {
                        tvCloudContent.setText(String.format(getString(R.string.sandbox_start_recent_archive), recent.getArchiveName()));
                    } else {
                        tvCloudContent.setText(strAppName);
                    }
                }
                if (autoDownType == 1 && autoDownId != -1) {
                    autoDownMyArchiveFile(fileEntities);
                    autoDownId = -1;
                }
            } else {
                tv_my_cloud_file.setText(getString(R.string.view_all));
                myCloudFileSize = 0;
                setCloudViewVisible(View.GONE);
                if (SUPPORTFLAG == 1) {
                    tvCloudContent.setText(getString(R.string.no_cloud_file_down));
                }
            }
        } else {
            tvCloudContent.setText(getString(R.string.not_support_file_down));
        }
    }

    private void gotoMyCloudFilePage() {

        gotoMyCloudFilePage(false, 0);
    }

    private void gotoMyCloudFilePage(boolean jumpFlag, long cloudId) {

        if (cloudFileBean == null) {
            return;
        }
        Intent intent = new Intent(this, MyCloudFileActivity.class);
        if (jumpFlag) {
            intent.putExtra("jump_type", 2);
            intent.putExtra("cloudID", cloudId);
        }
        intent.putExtra("CloudAppInfoBean", appInfo);
        startActivity(intent);
    }

    /**
     * 成员赋值
     * 设置按钮
     **/
    private void initCloudView(CloudEntity entity) {
        if (entity == null) {
            if (TextUtils.isEmpty(appId) || "".equals(appId)) {
                //无数据
            } else {
                coludRelayout.setVisibility(View.VISIBLE);
                btnCloudUpload.setVisibility(View.GONE);
                cl_btn.setVisibility(View.GONE);
                tv_my_cloud_file.setVisibility(View.GONE);
                tvCloudFeedBack.setVisibility(View.VISIBLE);
                setCloudViewVisible(View.GONE);
                tvCloudContent.setText(getString(R.string.unsupport_cloud_file));
            }
        } else {
            if (SandboxAppStartActivity.entity != null) {
                SandboxAppStartActivity.entity.setPackagName(packagename);
                SandboxAppStartActivity.entity.setAppId(appId);
                SandboxAppStartActivity.entity.setPhone64(is64Phone);
                SandboxAppStartActivity.entity.setApk64(is64apk);
                SandboxAppStartActivity.entity.setCloudArchiveFlag(entity.getCloudArchiveFlag());
                SandboxAppStartActivity.entity.setCloudArchivePath(entity.getCloudArchivePath());
                SandboxAppStartActivity.entity.setLocalArchivePath(entity.getLocalArchivePath());
                SandboxAppStartActivity.entity.setShareSwitch(entity.getShareSwitch());
                SandboxAppStartActivity.entity.setStrAppName(strAppName);
            } else {
                entity.setAppId(appId);
                entity.setPhone64(is64Phone);
                entity.setApk64(is64apk);
                entity.setPackagName(packagename);
                entity.setStrAppName(strAppName);
                SandboxAppStartActivity.entity = entity;
            }

            strLocalArchivePath = entity.getLocalArchivePath();
            strCloudArchivePath = entity.getCloudArchivePath();
            backupStatus = entity.getBackupStatus();

            if (entity.getCloudArchiveFlag() == 1 && entity.getBackupStatus() == 1) {
                coludRelayout.setVisibility(View.VISIBLE);
                tv_my_cloud_file.setVisibility(View.VISIBLE);
                SUPPORTFLAG = 1;
                btnCloudUpload.setVisibility(View.VISIBLE);
                cl_btn.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(strCloudArchiveUrl)) {
                    //无数据
                    tvCloudContent.setText(getString(R.string.no_cloud_file_down));
                }
            } else {
                if (TextUtils.isEmpty(appId) || "".equals(appId)) {
                } else {
                    coludRelayout.setVisibility(View.VISIBLE);
                    btnCloudUpload.setVisibility(View.GONE);
                    cl_btn.setVisibility(View.GONE);
                    tv_my_cloud_file.setVisibility(View.GONE);
                    setCloudViewVisible(View.GONE);
                    tvCloudFeedBack.setVisibility(View.VISIBLE);
                    tvCloudContent.setText(getString(R.string.unsupport_cloud_file));
                }
            }
        }
    }

    private void initCloudFileList(CloudFileBean cloudFileBean) {
        this.cloudFileBean = cloudFileBean;
        if (cloudFileBean != null && cloudFileBean.getCloudArchiveShareVos() != null) {
            playerFileListAdapter.setNewInstance(cloudFileBean.getCloudArchiveShareVos());
            tv_see_all_file.setText(String.format(getString(R.string.sandbox_start_view_all), cloudFileBean.getArchiveNum()));

            if ("1".equals(cloudFileBean.getShareSwitch())) {//分享开关打开
                if (myCloudFileSize > 0) {
                    iv_cloud_share.setVisibility(View.VISIBLE);
                }
            } else {
                iv_cloud_share.setVisibility(View.GONE);
            }
            if (autoDownType == 2) {
                autoDownPlayerArchiveFile(cloudFileBean.getCloudArchiveShareVos());
                autoDownId = -1;
            }
        } else {
            view_cloud_split.setVisibility(View.GONE);
            tv_player_cloud.setVisibility(View.GONE);
            tv_see_all_file.setVisibility(View.GONE);
            rv_cloud_list.setVisibility(View.GONE);
        }
    }

    private void uploadCloudFile() {
        handle = new CloudFileDownHandle(this, strLocalArchivePath, false, packagename, strAppName, Integer.parseInt(appId), (s) -> {
            requestSaveCloudInfo(s);
        });
        handle.mod64Or32CloudUpload();
    }

    /**
     * 模拟启动状态
     **/
    @SuppressLint("")
    private void initModTypeData(AppInfoEntity data) {
        appInfo = data;
        if (data != null && getBinding() != null) {
            if (appInfo.getAppDetail() != null) {
                if (appInfo.getAppDetail().getNeedNetwork() == 1) {
                    isNetWork = true;
                    cb_net_status.setChecked(true);
                }

                if (TextUtils.isEmpty(appInfo.getAppDetail().getFeatures())) {
                    getBinding().modType.setText(getString(R.string.no_mod_please_look_forward));
                } else {
                    ActionTextHelper.setActionContent(
                            this,
                            appInfo.getAppDetail().getFeatures(),
                            getBinding().modType);
                    getBinding().modType.post(() -> {
                        if (getBinding().modType.getLineCount() <= 3) {
                            tvModifyFeatureText.setVisibility(View.GONE);
                        } else {
                            tvModifyFeatureText.setVisibility(View.VISIBLE);
                            getBinding().modType.setEllipsize(TextUtils.TruncateAt.END);
                            getBinding().modType.setMaxLines(3);
                            tvModifyFeatureText.setVisibility(View.VISIBLE);
                            tvModifyFeatureText.setVisibility(View.VISIBLE);
                        }
                    });
                }
                if (appInfo.getAppDetail().getNeedGoogleFramework() == 1) {
                    mSandHomeVM.googleFrameworkUrl(NEED_GOOGLE_FRAMEWORK);
                }
            } else {

                getBinding().modType.setText(getString(R.string.no_mod_please_look_forward));
            }
            // 跳转更多游戏功能页面
            if (!AppChecks.EntityChecker.isEmpty(appInfo.getApp())) {
                jumpUrl = data.getApp().getJumpUrl();

            }
            // 版本日志
            if (AppChecks.EntityChecker.isEmpty(appInfo.getAppVersionRecords())) {
                tv_versionCode.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(getString(R.string.no_update));
            } else {
                tv_versionCode.setVisibility(View.VISIBLE);
                tv_content.setVisibility(View.VISIBLE);
                tv_versionCode.setText("" + appInfo.getAppVersionRecords().get(0).getVersion() + "    " + TimeUtils.formatRelativeTime(appInfo.getAppVersionRecords().get(0).getPublishTime()));
                tv_content.setText(Html.fromHtml(appInfo.getAppVersionRecords().get(0).getContent()));
                tv_content.post(() -> {
                    if (tv_content.getLineCount() <= 3) {
                        tv_modify_feature_text2.setVisibility(View.GONE);
                    } else {
                        tv_modify_feature_text2.setVisibility(View.VISIBLE);
                        tv_content.setEllipsize(TextUtils.TruncateAt.END);
                        tv_content.setMaxLines(3);
                        tv_modify_feature_text2.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // 版本日志
            tv_versionCode.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(getString(R.string.no_update));

            if (getBinding() != null) {
                getBinding().modType.setText(getString(R.string.no_mod_please_look_forward));
            }
        }

    }

    /**
     * 页面http结果
     */
    public void httpResult() {
        mSandboxStartVM.getMReportReasonEntityData().observe(this, data -> {
            //MOD反馈
            if (data != null) {
                reportList = data;
                if (isFeedBack && reportList.size() != 0) {
                    showPopupWindow(findViewById(R.id.main), reportList);
                }
            }
        });

        mSandboxStartVM.getMModStartData().observe(this, data -> {
            if (data == null) {
                initCloudView(null);
                initModTypeData(null);
                initCloudFileList(null);
                initMyCloudInfo(null);
                if (TextUtils.isEmpty(appId) || "".equals(appId)) {
                    mInstallLayout.setVisibility(View.GONE);
                }
            } else {
                initCloudView(data.getCloudArchive());
                initModTypeData(data.getAppInfo());
                initCloudFileList(data.getUserArchive());
                if (null != data.getOldCloudArchive()) {
                    initMyCloudInfo(data.getOldCloudArchive().getUserCloudArchiveVos());
                } else {
                    initMyCloudInfo(null);
                }

                if (TextUtils.isEmpty(appId) || "".equals(appId)) {
                    mInstallLayout.setVisibility(View.GONE);
                } else {
                    mPlugInEntity = data.getAcceleratorPlugIn();
                    mConfigEntity = data.getAcceleratorConfig();
                    if (data.getConcurrencyRequest() != null) {
                        maxConcurrencyRequest = data.getConcurrencyRequest().getMaxConcurrencyRequest();
                    }

                    if (AppChecks.EntityChecker.isNotEmpty(data.getAcceleratorPlugIn())) {
                        AcceleratorUtils.getInstance().setNewVersionCode(data.getAcceleratorPlugIn().getVersionCode());
                        AcceleratorUtils.getInstance().setAcceleratorName(data.getAcceleratorPlugIn().getName());
                    }

                    if (AppChecks.EntityChecker.isNotEmpty(data.getAppInfo()) && AppChecks.EntityChecker.isNotEmpty(data.getAppInfo().getApp())) {
                        mForeignAccelerator = data.getAppInfo().getApp().getStartForeignAccelerator();
                    }
                    initAcceleratorInfo(mForeignAccelerator, data.getAcceleratorStartup(), data.getAcceleratorPlugIn());
                }
            }
        });

        mSandboxStartVM.getMModUpdateInfoData().observe(this, data -> {
            if (data != null) {
                EventBus.getDefault().postSticky(new ObjectWrapper(data));
                EventBus.getDefault().postSticky(new ValueHolderF(data));
                setAppPackageInfo(data);
            }
        });

        mSandboxStartVM.getMCloudFeedBack().observe(this, data -> {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(data)) {
                ToastUtils.show(this, data);
            }
        });

        mSandboxStartVM.getMAppWish().observe(this, data -> {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(data)) {
                ToastUtils.show(this, data);
            }
        });

        mSandboxStartVM.getMSaveCloudData().observe(this, data -> {
            saveCloudInfo(!TextUtils.isEmpty(data), data);
        });

        mSandboxStartVM.getMAdvContentData().observe(this, data -> {
            advScreenOpen(data);
        });

        mSandboxStartVM.getMUserCloudData().observe(this, data -> {
            if (data != null) {
                queryDowloadCloudInfo(data.getUserCloudArchiveVos());
            }
        });

        mSandboxInstallVM.getMShareData().observe(this, data -> {
            getShareInfo(data);//分享
        });

        mSandboxStartVM.getMUserReportSuccess().observe(this, data -> {
            // 上报错误信息
            rewardRecord(data);
        });

        mSandHomeVM.getMGoogleUrlDatas().observe(this, data -> {
            //谷歌核心框架
            googleFrameworkUrl(data, NEED_GOOGLE_FRAMEWORK);
        });

        mSandboxCloudVM.getMCloudDatas().observe(this, data -> {
            Log.w("", "cloudEntity---->" + data);
            getCloudFileList(data);
        });

        mSandHomeVM.getModUpdateVersion().observe(this, data -> {
            mUpdateInfo = data;
        });

        mSandboxStartVM.getMSpeedFileData().observe(this, data -> {
            saveSpeedFileData(data);
        });

    }

    public void getShareInfo(BmShareInfoBean shareInfoBean) {
        dismissProgressDialog();

        if (!AppChecks.EntityChecker.isEmpty(shareInfoBean)) {
            try {

                String url = shareInfoBean.getLinkUrl() + appId + ".html";
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle(strAppName);
                if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getIcon())) {
                    umWeb.setThumb(new UMImage(this, mAppInfo.getIcon()));
                } else {
                    umWeb.setThumb(new UMImage(this, AppBrand.INSTANCE.getLogoIconRes(this)));
                }
                if (TextUtils.isEmpty(shareInfoBean.getContent())) {
                    umWeb.setDescription(strAppName);
                } else {
                    umWeb.setDescription(shareInfoBean.getContent());
                }
                new ShareAction(this)
                        .withMedia(umWeb)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .open();
            } catch (NullPointerException e) {
            }
        }
    }

    public void rewardRecord(String data) {
        dismissProgressDialog();
        if (!TextUtils.isEmpty(data)) {
            if (!TextUtils.isEmpty(contact)) {
                listPhone.putString(String.valueOf(SystemUserCache.loadUserCache().userId), contact);
            }
            ToastUtils.show(this, "");
        }
    }

    public void saveCloudInfo(boolean success, String rePortMsg) {
        dismissProgressDialog();
        if (!success) {
            IResultListener mod64ResultListener = PluginModifierService.mod64ResultListener;
            if (mod64ResultListener != null) {
                try {
                    mod64ResultListener.netDataCallBack("cloudresult", "0");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            }
        } else {
            IResultListener mod64ResultListener = PluginModifierService.mod64ResultListener;
            if (mod64ResultListener != null) {
                try {
                    mod64ResultListener.netDataCallBack("cloudresult", "1");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            } else {
                requestDownloadCloudInfo();
                ToastUtils.show(this, rePortMsg);
            }
        }
    }

    public void getCloudFileList(CloudFileBean cloudFileBean) {
        initCloudFileList(cloudFileBean);
    }

    /**
     * 谷歌核心框架管理
     */
    public void googleFrameworkUrl(List<AppInfoEntity> googleDatas, int flag) {

        switch (flag) {
            case NEED_GOOGLE_FRAMEWORK://Google 核心框架
                if (googleDatas == null || googleDatas.size() <= 0) {
                    getBinding().linearNeedGoogle.setVisibility(View.GONE);
                } else {
                    googleAppInfos = new ArrayList<>();

                    for (AppInfoEntity appInfoEntity : googleDatas) {
                        if (appInfoEntity != null && appInfoEntity.getAndroidPackage() != null && appInfoEntity.getAppDetail() != null) {
                            String downloadUrl = appInfoEntity.getAndroidPackage().getDownloadUrl();
                            int sign = appInfoEntity.getAppDetail().getFrameworkSign();
                            String packageName = appInfoEntity.getAndroidPackage().getPackageName();
                            int googleAppId = appInfoEntity.getAndroidPackage().getAppId();
                            long size = appInfoEntity.getAndroidPackage().getSize();
                            GoogleDownloadBean googleDownloadBean = new GoogleDownloadBean(downloadUrl, sign, packageName, googleAppId, size);
                            googleAppInfos.add(googleDownloadBean);
                        } else {
                            return;
                        }
                    }

                    //如果安装google服务，则显示已安装，否则提示下载安装
                    if (VirtualCore.get().isGmsInstalled(0)) {
                        getBinding().googleServicesDownload.setClickable(false);
                        setGoogleState(INSTALLED, getResources().getString(R.string.google_installed));
                        getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_install_content));
                    } else {
                        setGoogleState(UNINSTALL, getString(R.string.install));
                        getBinding().googleServicesDownload.setClickable(true);
                        if (googleAppInfos != null && googleAppInfos.size() > 0) {
                            showUpdateGoogleDialog(102);
                        }
                        getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_uninstall_content));
                    }
                    getBinding().linearNeedGoogle.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public void onCreate() {
        initBindView();
        EventBus.getDefault().register(this);
        DownloadEventHub.getInstance().setContext(this);
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setColor(this, 0, 0);
        }
        StatusBarUtil.setTranslucent(this);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UNINSTALL: // 卸载
                        if (getBinding().tvGoogleServicesTips != null && TextUtils.isEmpty(getBinding().tvGoogleServicesTips.getText().toString())) {
                            getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_uninstall_content));
                        }
                        String uninstallStr = (String) msg.obj;
                        setGoogleState(UNINSTALL, uninstallStr);
                        break;
                    case UPDATE: // 更新
                        String updateStr = (String) msg.obj;
                        setGoogleState(UPDATE, updateStr);
                        if (getResources().getString(R.string.google_installed).equals(updateStr)) {
                            getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_install_content));
                        }
                        break;
                    case DOWN64_PROGRESS:
                        if (getBinding().tvGoogleServicesTips != null && TextUtils.isEmpty(getBinding().tvGoogleServicesTips.getText().toString())) {
                            getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_uninstall_content));
                        }
                        int downProgress = (int) msg.obj;
                        break;
                    case INSTALLED: // 已安装
                        if (getBinding().tvGoogleServicesTips != null && TextUtils.isEmpty(getBinding().tvGoogleServicesTips.getText().toString())) {
                            getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_uninstall_content));
                        }
                        String installedStr = (String) msg.obj;
                        setGoogleState(INSTALLED, installedStr);
                        break;
                    case START_GAME_STATUS:
                        Map<String, String> params = new HashMap<>();
                        params.put("model", SystemUtil.getSystemModel());
                        params.put("deviceBrand", SystemUtil.getDeviceBrand());
                        params.put("androidVersion", SystemUtil.getSystemVersion());
                        String status = ModTimerTask.StatusMap.get(packagename);
                        //检查游戏是否启动成功
                        if (status != null && status.equals("success")) {
                            StatisticsUtils.EventReporter.report(BaseApplication.baseApplication, "MOD管理器-启动成功游戏", "");
                            TaskUtils.recordStartStatus(BaseApplication.baseApplication, appId, strAppName, packagename, "success", is64apk && is64Phone ? "64" : "32");
                        } else {
                            StatisticsUtils.onSimpleEvent(BaseApplication.baseApplication, "");
                            TaskUtils.recordStartStatus(BaseApplication.baseApplication, appId, strAppName, packagename, "fail", is64apk && is64Phone ? "64" : "32");
                        }
                        break;
                }
            }
        };
    }

    public void setAppPackageInfo(AppInfo appInfo) {
        if (appInfo == null)
            return;
        appId = String.valueOf(appInfo.getAppid());
        finalDownloadButton.setVisibility(View.VISIBLE);
        finalDownloadButton.updateProgress(appInfo.getProgress());
        finalDownloadButton.updateStatus(appInfo);
    }

    /**
     * 设置谷歌框架按钮状态
     *
     * @param state 状态
     * @param str   文本
     */
    private void setGoogleState(int state, String str) {
        getBinding().googleServicesDownload.setTag(state);
        if (getResources().getString(R.string.google_installed).equals(str)) {
            getBinding().googleServicesDownload.setClickable(false);
        }
        switch (state) {
            case UNINSTALL:
            case UPDATE:
                getBinding().googleServicesDownload.setText(str);
                break;
            case INSTALLED:
                getBinding().googleServicesDownload.setText(str);
                if (!TextUtils.isEmpty(str)) {
                    if (getResources().getString(R.string.google_installed).equals(str)) {
                        getBinding().tvGoogleServicesTips.setText(getResources().getString(R.string.google_install_content));
                    }

                }
                break;
        }
    }

    @Subscribe
    public void progressEvent(GoogleProgressEvent event) {
        progress = event.getProgress();
        sendMessage(UPDATE, event);
    }

    @Subscribe
    public void completeEvent(GoogleCompleteEvent event) {
        if (event != null && event.getDownFile() != null) {
            installedView();
        } else {
            installFailView();
        }
    }

    private void showUpdateGoogleDialog(int clickedButton) {
        GoogleAppsUtils.showUpdateGoogleDialog(this, googleAppInfos, false);
        if (clickedButton == 101) {
            Message message = new Message();
            message.what = -1007;
            EventBus.getDefault().post(message);
        }
    }

    private void sendMessage(int status, GoogleProgressEvent event) {
        String email = event.getDownloadHint() + progress + "";
        Message msg = Message.obtain();
        msg.what = status;
        msg.obj = email;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    private void installFailView() {
        Message msg = Message.obtain();
        msg.what = INSTALLED;
        msg.obj = "";
        progress = 0;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    private void installedView() {
        if (progress == 100) {
            Message msg = Message.obtain();
            msg.what = INSTALLED;
            msg.obj = getResources().getString(R.string.google_installed);
            progress = 0;
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }

    @Subscribe
    public void cancleDownEvent(CancleGoogleDownEvent event) {
        if (getBinding().googleServicesDownload != null) {
            getBinding().googleServicesDownload.setClickable(true);
        }
    }

    @Subscribe
    public void finishEvent(FinishStartActivityEvent event) {
        finish();
    }

    private void isShowUpdate(AppInfo appInfo) {
        DialogFactory.showCommonDialog(SandboxAppStartActivity.this, "<<" + appInfo.getAppname() + ">>签名验证失败,更新后将不会保存存档,请谨慎选择？",
                getString(R.string.postpone_update),
                getString(R.string.agree_update), (dialog, which) -> {
                    if (which == 3) {
                        DownloadTaskHelper.openDetailsAndDownload(this, appInfo, finalDownloadButton, null);
                    }
                }).show();
    }

    private void showUpdateFailureDialog(Context context, String downloadUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SandboxAppStartActivity.this);
        builder.setTitle(getString(R.string.tips));
        builder.setMessage(getString(R.string.down_fail_hint));
        builder.setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
            download(context, downloadUrl);
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        });
        builder.show();
    }

    private void download(Context context, String url) {

        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(context, getString(R.string.download_link_error));
            return;
        }

        NotificationHelper notificationHelper = new NotificationHelper(context);
        Notification.Builder notificationMod64 = notificationHelper.createNotification(getString(R.string.mod_manager), getString(R.string.start_download));

        Base64DownHandle handle = Base64DownHandle.getInstance(context);
        Mod64Utils.getInstance().base64DownDialog = handle.getNewDialog(context);

        if (handle.isDowning()) {
            ToastUtils.show(context, context.getString(R.string.downloading_and_later));
            if (!Mod64Utils.getInstance().base64DownDialog.isShowing()) {
                Mod64Utils.getInstance().base64DownDialog.show();
            }
            return;
        }

        Mod64Utils.getInstance().base64DownDialog.getHandler().obtainMessage(2, 2);
        if (!Mod64Utils.getInstance().base64DownDialog.isShowing()) {
            Mod64Utils.getInstance().base64DownDialog.show();
        }

        handle.downBase64(url, new Base64DownHandle.Base64DownloadCallback() {

            long time;

            @Override
            public void onProgress(long total, long status, int progress) {

                long now = System.currentTimeMillis();
                if (now - time > 300) {
                    Message msg = Message.obtain();
                    msg.what = DOWN64_PROGRESS;
                    msg.obj = progress;

                    notificationMod64.setProgress((int) status, (int) total, false);
                    notificationHelper.showNotification(2, notificationMod64);
                    //下载进度
                    Mod64Utils.getInstance().base64DownDialog.getHandler().obtainMessage(1, 2, progress).sendToTarget();
                    time = now;
                }
            }

            @Override
            public void onParse() {
                notificationHelper.cancelNotification(2);
                Mod64Utils.getInstance().base64DownDialog.getHandler().obtainMessage(2, 4, 0).sendToTarget();
            }

            @Override
            public void onComplete(File file) {
                notificationHelper.cancelNotification(2);
                String path = file.getAbsolutePath();
                String[] command1 = {"chmod", "777", path};
                ProcessBuilder builder = new ProcessBuilder(command1);

                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }

                Intent installIntent = new Intent();
                installIntent.setAction(Intent.ACTION_VIEW);
                installIntent.addCategory(Intent.CATEGORY_DEFAULT);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, SandboxAppStartActivity.this.getPackageName() + ".FileProvider", file);


                } else {
                    uri = Uri.fromFile(file);
                }

                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(installIntent);

                Mod64Utils.getInstance().base64DownDialog.dismiss();
                finish();
            }

            @Override
            public void onFail(String error) {
                notificationHelper.cancelNotification(2);
                Mod64Utils.getInstance().base64DownDialog.dismiss();
                showUpdateFailureDialog(context, url);
            }
        });
    }

    /**
     * 点击更新
     */
    private void update() {
        AppInfo appInfo = DownloadCache.getAppInfo(CommonUtils.parseLongOrDefault(appId, -10L));
        if (appInfo == null) {
            return;
        }

        //是否需要更新
        if (appInfo.getState() == 7 && appInfo.getModListId() == 2) {
            isShowUpdate(appInfo);
            return;
        }
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (appInfo.getAppstatus() == 3 && appInfo.getState() == 5) {
                DialogUtils.showDialog(SandboxAppStartActivity.this, getString(R.string.installation_application));
                Message msg = new Message();
                msg.what = -1003;
                msg.obj = appInfo;
                //处理安装事件
                EventBus.getDefault().post(msg);
            } else {
                DownloadTaskHelper.openDetailsAndDownload(SandboxAppStartActivity.this, appInfo, finalDownloadButton, null);
            }
        } else {
            new AppSettingsDialog.Builder(SandboxAppStartActivity.this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build().show();
        }
    }

    public void installToLocal() {
        if (null == packagename) {
            return;
        }

        if (PackageUtils.isPackageInstalled(this, packagename)) {
            showDialogInstallLocal(getBinding().appNme.getText().toString() + "已安装到本地,是否启动?");
            return;
        }
        //判断文件是否存在
        if (null == mAppInfo) {
            String filePath = getCacheDir().getParent() + "/shahe/data/app/" + packagename + "/base.apk";
            if (is64apk && is64Phone) {//64插件版
                connect64(packagename);
            } else {
                //跳转安装界面
                PackageUtils.installApk(SandboxAppStartActivity.this, filePath);
            }
        } else {

            String apksavedpath = mAppInfo.getApksavedpath();
            File apkFile = new File(apksavedpath);
            isInstallapk = true;
            if (apkFile.exists()) {
                if (is64apk && is64Phone) {//64插件版
                    connect64(packagename);
                } else {
                    AppInstallLauncher.getInstance().showInstallModeDialog(this, mAppInfo.getApksavedpath(), mAppInfo.getApppackagename(), mAppInfo.getGameSize(), mAppInfo.getAppid());
                }
            } else {
                String filePath = getCacheDir().getParent() + "/shahe/data/app/" + packagename + "/base.apk";
                if (is64apk && is64Phone) {//64插件版
                    connect64(packagename);
                } else {
                    AppInstallLauncher.getInstance().showInstallModeDialog(this, filePath, mAppInfo.getApppackagename(), mAppInfo.getGameSize(), mAppInfo.getAppid());
                }
            }
        }
    }

    private void connect64(String packagename) {
        String paths = "/data/user/0/com.pellanix.virtual/shahe/data/app/" + packagename + "/base.apk";
        if (!ModAloneUtils.Companion.getInstance().isConnect()) {
            ModAloneUtils.Companion.getInstance().start64OnePixelActivity(SandboxAppStartActivity.this);
        } else {
            ModAloneUtils.Companion.getInstance().installLocal(packagename);
        }
    }

    private void showDialogInstallLocal(String appName) {
        DialogFactory.showCommonDialog(this, appName, getString(R.string.no), getString(R.string.confirm), (dialog, which) -> {
            if (which == 3) {
                PackageUtils.launchApp(this, packagename);
            }
        }).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInstallapk) {
            if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getApppackagename())) {
                AppInfo appInfo = DownloadCache.getAppInfo(mAppInfo.getAppid());
                if (null != appInfo) {
                    appInfo.setAppstatus(2);
                    DownloadCache.deleteFromDatabase(appInfo);
                }
                isInstallapk = false;
            }
        }

        if (!isFirstRequest && entity != null && entity.getCloudArchiveFlag() == 1) {
            requestDownloadCloudInfo();
        } else {
            isFirstRequest = false;
        }

        if (!AcceleratorUtils.getInstance().checkAppInstalled(this)
                && AcceleratorUtils.getInstance().checkAcceleratorDownload()) {
            mAcceleratorDownload.setText(getString(R.string.install));
        }
    }

    @Subscribe
    public void serviceCloud(CloudEntity event) {
        if (event == null) {
            return;
        }
        strCloudArchiveUrl = event.getCloudArchiveUrl();
        requestDownloadCloudInfo();
    }

    /**
     * 云存档下载信息
     */
    private void requestDownloadCloudInfo() {
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        params.put("packageName", packagename);
        params.put("appId", appId);
        mSandboxStartVM.queryDowloadCloudInfo(params);
    }

    /**
     * 分享
     **/
    private void share() {

        if (!BmNetWorkUtils.isNetworkAvailable()) {

            ToastUtils.showShortToast(this, getString(R.string.network_err));
        } else {
            showProgressDialog(getString(R.string.loading));
            Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
            params.put("type", String.valueOf(2));
            params.put("target", "appNewShare");
            params.put("random", "true");
            params.put("appId", appId);
            mSandboxInstallVM.getShareInfo(params);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 125 && resultCode == RESULT_CANCELED) {
            //设置完权限退出后，重启游戏
            if (TextUtils.isEmpty(packagename)) {
                return;
            }
            launchAppNoAd(packagename);
            StatisticsUtils.onEvent(SandboxAppStartActivity.this, getClassName() + "", strAppName);
        }
    }

    /**
     * 下载并保存加速插件文件
     **/
    private void saveSpeedFileData(ModSpeedFilesBean data) {
        if (data == null) {
            Log.i("Sandbox.Speed", "requestSpeedFileData = null");
            return;
        }

        String xHookFileUrl = data.getFileUrl();
        String speedFileName = data.getSpeedFileName();
        Log.i("Sandbox.Speed", "requestSpeedFileData speedFileUrl = " + xHookFileUrl);
        Log.i("Sandbox.Speed", "requestSpeedFileData speedFileName = " + speedFileName);
        //XHook存放路径
        String xHookTargetDir = getFilesDir() + File.separator + "" + File.separator + speedFileName;
        //xHookSo文件路径
        String localFileXHookBasicPath = xHookTargetDir + File.separator + "libbasic.so";
        String localFileXHookCallPath = xHookTargetDir + File.separator + "libcall.so";

        boolean localSoIsExit = OldSandboxUtils.isExist(localFileXHookBasicPath) && OldSandboxUtils.isExist(localFileXHookCallPath);
        if (localSoIsExit) {
            Log.i("Sandbox.Speed", "" + localFileXHookBasicPath);
            return;
        }

        //xhook本地临时zip文件路径
        String xHookFileTempPath = getCacheDir().getAbsolutePath() + "";
        String zipTempFilePath = xHookFileTempPath + "" + File.separator + speedFileName + ".zip";

        //开始下载
        DownloadManager.obtainDefault().downloadToPath(xHookFileUrl, zipTempFilePath, new DownloadManager.DownloadListener2() {

            @Override
            public void onProgress(long total, long status, int progress) {

            }

            @Override
            public void onComplete(File downloadFile) {
                //下载完成
                Log.i("Sandbox.Speed", "" + speedFileName);
                try {
                    File xHookFile = new File(xHookTargetDir, speedFileName + ".zip");
                    if (!xHookFile.getParentFile().exists()) {
                        xHookFile.getParentFile().mkdirs();
                    }
                    OldSandboxUtils.copyFile(downloadFile, xHookFile);
                    Log.i("Sandbox.Speed", "" + xHookFile.getAbsolutePath());
                    unzipXHookFile(xHookFile);
                } catch (IOException e) {
                    Log.i("Sandbox.Speed", "" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String reason) {
                Log.i("Sandbox.Speed", "" + speedFileName + ", " + reason);
                OldSandboxUtils.deleteDir(xHookTargetDir);
            }
        });

    }

    public static boolean unzipXHookFile(File pluginFile) {
        if (pluginFile != null && pluginFile.exists()) {
            String zipFilePath = pluginFile.getPath();
            String targetDir = pluginFile.getParent();
            List<String> soLib = OldSandboxUtils.UnzipSoLibFile(zipFilePath, targetDir);
            if (soLib.size() > 0) {
                for (String soName : soLib) {
                    Log.i("Sandbox.Speed", "" + soName);
                }
                return true;
            } else {
                Log.i("Sandbox.Speed", "unzipXHookFile soLib is empty");
            }
        } else {
            Log.i("Sandbox.Speed", "unzipXHookFile pluginFilePath not exists");
        }
        return false;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ShareUtils.onShareSuccess(this);
        StatisticsUtils.onEvent(this, getClassName() + "", strAppName);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ShareUtils.checkAppInstalled(this, share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ShareUtils.onShareCancel(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        DownloadEventHub.getInstance().clearContext();
        try {
            if (is64Phone) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        mSandboxStartVM.getMReportReasonEntityData().removeObservers(this);
        mSandboxStartVM.getMModStartData().removeObservers(this);
        mSandboxStartVM.getMModUpdateInfoData().removeObservers(this);
        mSandboxStartVM.getMCloudFeedBack().removeObservers(this);
        mSandboxStartVM.getMAppWish().removeObservers(this);
        mSandboxStartVM.getMSaveCloudData().removeObservers(this);
        mSandboxStartVM.getMAdvContentData().removeObservers(this);
        mSandboxStartVM.getMUserCloudData().removeObservers(this);
        mSandboxInstallVM.getMShareData().removeObservers(this);
        mSandboxStartVM.getMUserReportSuccess().removeObservers(this);
        mSandHomeVM.getMGoogleUrlDatas().removeObservers(this);
        mSandboxCloudVM.getMCloudDatas().removeObservers(this);
        mSandHomeVM.getModUpdateVersion().removeObservers(this);
        mSandboxStartVM.getMSpeedFileData().removeObservers(this);
        super.onDestroy();
    }

    /**
     * 设置权限
     **/
    private void toOtherRomPermission() {
        try {
            Intent intent = new Intent();
            //跳转到本应用的详情设置界面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", this.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
            }
            startActivity(intent);
        } catch (Exception e) {
        }

    }

    public int backupStatus;

    /**
     * MOD广告
     */
    public void advScreenOpen(AdvContentData data) {
        if (data != null && data.getTemplates() != null && data.getTemplates().size() > 0) {
            AdvTemplatesData template = data.getTemplates().get(0);
            if ("".equals(template.getCode()) && template.getData() != null && template.getData().size() > 0) {
                peacockData = template.getData().get(0);
            }
        }
    }

    private void initScrollTitle() {
        llTitleContainerPin.setAlpha(0f); // 初始状态透明
        int layoutHeight = llTitleContainerPin.getLayoutParams().height;
        slContainer.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int midHeight = layoutHeight / 2;
                if (scrollY < midHeight) {
                    StatusBarUtil.setDarkMode(SandboxAppStartActivity.this, false);
                    llTitleContainerPin.setAlpha(0f);
                } else if (scrollY <= layoutHeight) {
                    StatusBarUtil.setDarkMode(SandboxAppStartActivity.this, false);
                    // 透明度从0到1
                    float alpha = 1f * (scrollY - midHeight) / (layoutHeight - midHeight);
                    if (layoutHeight - midHeight > 0) {
                        llTitleContainerPin.setAlpha(alpha);
                    }
                } else {
                    llTitleContainerPin.setAlpha(1f);
                    StatusBarUtil.setDarkMode(SandboxAppStartActivity.this, true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDialogEvent event) {
        if (CloudFileListActivity.isAction || MyCloudFileActivity.isAction) {
            return;
        }
        switch (event.getStatus()) {
            case SHOW_LOADING_DIALOG:
                showProgressDialog(event.getMsg());
                break;
            case DISMISS_LOADING_DIALOG:
                dismissProgressDialog();
                break;
            case SHOW_TOAST:
                ToastUtils.show(BaseApplication.baseApplication, event.getMsg());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        if (CloudFileListActivity.isAction || MyCloudFileActivity.isAction) {
            return;
        }
        if (event == null) {
            return;
        }

        int stauts = event.getStauts();
        switch (stauts) {
            case 1:
                if (mSandboxStartVM != null) {
                    Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
                    params.put("appId", appId);
                    params.put("packageName", packagename);

                    String objecName = event.getObjecName();

                    if (!TextUtils.isEmpty(objecName) && objecName.contains("##")) {
                        String[] split = objecName.split("##");
                        params.put("cloudArchivePath", strCloudArchivePath + "/" + split[0]);
                        params.put("", split[1]);

                        String mDownZipName = (String) PreferenceUtils.INSTANCE.getValue(SandboxAppStartActivity.this, "flag_cloud_file_save_" + appId, "");
                        if (TextUtils.equals(mDownZipName, (strCloudArchivePath + "/" + split[0]))) {
                            PreferenceUtils.INSTANCE.putValue(SandboxAppStartActivity.this, "flag_cloud_file_save_" + appId, "");
                        }
                    } else {
                        params.put("cloudArchivePath", strCloudArchivePath + "/" + event.getObjecName());
                    }
                    strCloudArchiveUrl = strCloudArchivePath + "/" + event.getObjecName();
                    Log.i("", strCloudArchivePath + "/" + event.getObjecName());
                    mSandboxStartVM.saveCloudInfo((HashMap<String, String>) params);
                } else {
                    dismissProgressDialog();
                }
                break;
            case 2:
            case 4:
                dismissProgressDialog();
                if (TextUtils.isEmpty(event.getObjecName())) {
                    return;
                }
                ToastUtils.showMessage(getApplicationContext(), event.getObjecName());
                break;
            case 3://下载成功
                dismissProgressDialog();
                if (null != handle) {
                    handle.rePortDownSuccess();
                }

                if (TextUtils.isEmpty(event.getObjecName())) {
                    return;
                }
                playerFileListAdapter.setRecentFile(event.getUrl());
                long newShareId = (long) PreferenceUtils.INSTANCE.getValue(SandboxAppStartActivity.this, "flag_cloud_file_save_id_" + appId, (long) -1);
                mSandboxCloudVM.getCloudFileList(appId, newShareId, 1, 2);
                ToastUtils.showMessage(getApplicationContext(), event.getObjecName());
                break;
        }
    }


    private void autoDownPlayerArchiveFile(List<CloudArchiveShareVosBean> cloudArchiveShareVos) {
        try {
            for (CloudArchiveShareVosBean bean : cloudArchiveShareVos) {
                if (autoDownId == bean.getId()) {
                    AppConfig.lastCheckTime = autoDownId;
                    boolean isCloudFile = !TextUtils.isEmpty(strCloudArchiveUrl) ? true : false;
                    handle = new CloudFileDownHandle(this, strLocalArchivePath, isCloudFile, packagename, strAppName, Integer.parseInt(appId), (s) -> {
                        requestSaveCloudInfo(s);
                    }, true);
                    handle.downFileNoDialog(bean.getId(), true, 2, bean.getNewCloudArchivePath(), bean.getId());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void autoDownMyArchiveFile(List<MyCloudFileEntity> fileEntities) {
        try {
            for (MyCloudFileEntity fileEntity : fileEntities) {
                if (autoDownId == fileEntity.getId()) {
                    AppConfig.lastCheckTime = autoDownId;
                    boolean isCloudFile = fileEntities.size() > 0 ? true : false;
                    handle = new CloudFileDownHandle(this, strLocalArchivePath, true, packagename, strAppName, Integer.parseInt(appId), (s) -> {
                        requestSaveCloudInfo(s);
                    }, true);
                    handle.downFileNoDialog(fileEntity.getId(), isCloudFile, 1, fileEntity.getCloudArchiveUrl(), 0);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 云存档下载成功后刷新玩家存档列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {

        if (playerFileListAdapter != null && event != null) {
            playerFileListAdapter.setRecentFile(event.getFilePath());
            long newShareId = (long) PreferenceUtils.INSTANCE.getValue(SandboxAppStartActivity.this, "flag_cloud_file_save_id_" + appId, (long) -1);
            mSandboxCloudVM.getCloudFileList(appId, newShareId, 1, 2);
        }
    }

    /**
     * 执行MOD游戏升级图标变化情况
     */
    @Subscribe
    public void onEvent(ValueHolderF event) {
        updateProgress(event.value);
    }

    @Subscribe
    public void onEvent(ValueHolderE event) {
        handleExcption(event.value);
    }

    /**
     * 更新进度
     */
    public int updateProgress(Object o) {
        AppInfo appInfo = (AppInfo) o;
        boolean containsApp = DownloadCache.containsApp(appInfo.getAppid());
        if (containsApp) {
            if (appInfo.getAppid() == CommonUtils.parseLongOrDefault(appId, -10L) && null != finalDownloadButton) {
                if (appInfo.getAppstatus() == 2) {
                    finalDownloadButton.setVisibility(View.GONE);
                } else {
                    if (appInfo.getProgress() == 100) {
                        DownloadCache.deleteFromDatabase(appInfo);
                    }
                    finalDownloadButton.updateProgress(appInfo.getProgress());
                    finalDownloadButton.updateStatus(appInfo);
                }
            }
        }
        return 0;
    }

    @Subscribe
    @SuppressLint("")
    public void onInstallApp(InstallAcceleratorEvent event) {
        if (event == null) {
            return;
        }
        if (event.isInstallStatus()) {
            mAcceleratorDownload.setVisibility(View.GONE);
            mAcceleratorInstalled.setVisibility(View.VISIBLE);
            mTvAccelerateTips.setText(String.format(getString(R.string.turn_on_acceleration_tips), AcceleratorUtils.getInstance().getAcceleratorName()));
            mTvAccelerateTips.setTextColor(getResources().getColor(R.color.main_color));
            mTvAcceleratorSize.setVisibility(View.GONE);
            AcceleratorUtils.getInstance().setVersionCode(AcceleratorUtils.getInstance().getNewVersionCode());
        } else {
            mAcceleratorDownload.setText(getString(R.string.install));
            mAcceleratorDownload.setTextColor(getResources().getColor(R.color.color_white));
            mAcceleratorDownload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_selector_button_newblue, getTheme()));
            mAcceleratorDownload.setVisibility(View.VISIBLE);
            mAcceleratorInstalled.setVisibility(View.GONE);
            mTvAccelerateTips.setText(String.format(getString(R.string.accelerated_guidance_tips), AcceleratorUtils.getInstance().getAcceleratorName()));
            mTvAccelerateTips.setTextColor(getResources().getColor(R.color.color_909090));
            mTvAcceleratorSize.setVisibility(View.VISIBLE);
        }
        mTvAccelerateTips.setVisibility(View.VISIBLE);
    }

    @SuppressLint({"StringFormatInvalid", ""})
    public void initAcceleratorInfo(int accelerator, AcceleratorStartupEntity acceleratorStartup, AcceleratorPlugInEntity acceleratorPlugIn) {
        if (accelerator == 1) {
            mViewLine.setVisibility(View.VISIBLE);
            mRelativeAccelerate.setVisibility(View.VISIBLE);
            if (AcceleratorUtils.getInstance().checkAppInstalled(this)) {
                if (AppChecks.EntityChecker.isNotEmpty(acceleratorPlugIn) && AcceleratorUtils.getInstance().checkAcceleratorVersion(acceleratorPlugIn.getUpdateType())) {
                    mAcceleratorDownload.setText(getString(R.string.update_accelerator));
                    mAcceleratorDownload.setTextColor(getResources().getColor(R.color.color_white));
                    mAcceleratorDownload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_shape_bg_color_8bcc00_r14, getTheme()));
                    mAcceleratorDownload.setVisibility(View.VISIBLE);
                    mAcceleratorInstalled.setVisibility(View.GONE);
                    mTvAccelerateTips.setText(acceleratorPlugIn.getUpdateContent());
                    mTvAcceleratorSize.setText(acceleratorPlugIn.getSizeStr());
                    mTvAcceleratorSize.setVisibility(View.VISIBLE);
                } else {
                    mAcceleratorDownload.setVisibility(View.GONE);
                    mAcceleratorInstalled.setVisibility(View.VISIBLE);
                    mTvAccelerateTips.setText(String.format(getString(R.string.turn_on_acceleration_tips), AcceleratorUtils.getInstance().getAcceleratorName()));
                }
                mTvAccelerateTips.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                mAcceleratorDownload.setText(getString(R.string.install));
                mAcceleratorDownload.setTextColor(getResources().getColor(R.color.color_white));
                mAcceleratorDownload.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bm_selector_button_newblue, getTheme()));
                mAcceleratorDownload.setVisibility(View.VISIBLE);
                mAcceleratorInstalled.setVisibility(View.GONE);
                mTvAccelerateTips.setText(String.format(getString(R.string.accelerated_guidance_tips), AcceleratorUtils.getInstance().getAcceleratorName()));
                mTvAccelerateTips.setTextColor(getResources().getColor(R.color.color_909090));
                if (AppChecks.EntityChecker.isNotEmpty(acceleratorPlugIn)) {
                    mTvAcceleratorSize.setText(acceleratorPlugIn.getSizeStr());
                    mTvAcceleratorSize.setVisibility(View.VISIBLE);
                }
            }
            mTvAccelerateTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData() {

    }

    //记录启动信息并启动游戏
    public void checkXuanFuPermissions() {
        PreferenceUtils.INSTANCE.putValue(SandboxAppStartActivity.this, "rencent_start_apppid", appId);
        PreferenceHelper.INSTANCE.putString("sh_package", packagename);
        PreferenceHelper.INSTANCE.putString("", appId);
        PreferenceHelper.INSTANCE.putString("sh_appName", strAppName);

        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        String shareCloudId = PrefHelper.getInstance(SandboxAppStartActivity.this).getString(appId + "archive");
        Log.w("", "shareCloudId:" + shareCloudId);
        if (!TextUtils.isEmpty(shareCloudId) && !"0".equals(shareCloudId) && !"null".equals(shareCloudId)) {
            params.put("shareArchiveId", shareCloudId);
            mSandboxStartVM.saveArchiveUsing(params);
        }

        if (is64Phone && is64apk) {
            boolean checkAppInstalled = ModAloneUtils.Companion.getInstance().checkAppInstalled(SandboxAppStartActivity.this);
            if (!checkAppInstalled) {
                Mod64Utils.getInstance().showDown64Dialog(SandboxAppStartActivity.this);
                return;
            } else {
                startMod64Game();
            }
        } else {
            startSandboxGame();
        }

        // 上报游戏时长
        String gameObj = OldSandboxUtils.readExternal(this, ".bm_online");
        if (!TextUtils.isEmpty(gameObj)) {
            GameOnlineBean onlineEntity = new Gson().fromJson(gameObj, GameOnlineBean.class);
            if (onlineEntity == null || onlineEntity.totalTime == 0 || onlineEntity.userId == 0)
                return;
            Log.w("", onlineEntity.totalTime + ":::" + onlineEntity.identification);
            TaskUtils.modOnlineTime(SandboxAppStartActivity.this, onlineEntity, (success) -> {
                GameOnlineBean bean = new GameOnlineBean();
                bean.userId = SystemUserCache.loadUserCache().userId;
                bean.packageName = packagename;
                bean.appName = strAppName;
                bean.appId = appId;
                OldSandboxUtils.writeExternal(this, ".bm_online", new Gson().toJson(bean));
            });
        } else {
            GameOnlineBean bean = new GameOnlineBean();
            bean.userId = SystemUserCache.loadUserCache().userId;
            bean.packageName = packagename;
            bean.appName = strAppName;
            bean.appId = appId;
            OldSandboxUtils.writeExternal(this, ".bm_online", new Gson().toJson(bean));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod32Or64IntentActivity(IntentModActivityEvent event) {
        if (event == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getAppId())) {
            Intent intent = new Intent(this, DownloadManagerActivity.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("form", "modgame");
            bundle.putString("appId", event.getAppId());
            RouterNavigator.navigateWithBundle(bundle, "/appCenter/BmAppDetailActivity");
        }
    }

}
