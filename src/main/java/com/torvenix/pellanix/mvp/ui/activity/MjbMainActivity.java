/*
 * The main screen: it hosts four fragment pages in a pager that cannot be swiped and is switched
 * from a bottom RadioGroup, where each child's index is also its page index. initView runs SDK
 * setup once per install, registers the broadcast receivers and the handler, then calls initData.
 * initData sends the presenter requests, builds the tabs and starts the version check and the
 * installed-app polling. Presenter results come back through the MainContract.View callbacks, and
 * EventBus events from other screens switch tabs, open apps, refresh the badge or finish the
 * activity. The update flow runs from checkAppVersionResult through showUpdateDialog or
 * updateStatus to download and an install intent. onDestroy undoes each registration and stops
 * in-progress downloads when on mobile data.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.mvp.bean.IntentMainBean;
import com.melvoto.mvp.bean.IntentMainBus;
import com.torvenix.accounttransaction.ui.fragment.BmTransactionFragment;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DateUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.fragment.RecommendFragment;
import com.pellanix.forum.ui.fragment.WateringFragment;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.pellanix.greendaolib.db.MessageInfoDao;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.datacollect.externalopen.UserBaseDatas;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.igexin.sdk.PushManager;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.data.cashflow.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.data.model.course.Choose;
import com.torvenix.pellanix.data.model.course.ExitEvent;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.course.RedPointEvent;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MainContract;
import com.torvenix.pellanix.mvp.presenter.MainPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexMainActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BindTelActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MainTabAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.VIPUpdataDialog;
import com.torvenix.pellanix.mvp.ui.fragment.ExitDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.BmMyFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.CourseFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.SpecialFragment;
import com.torvenix.pellanix.mvp.ui.service.LoginService;
import com.torvenix.pellanix.mvp.ui.service.UpdateAppPackageService;
import com.torvenix.pellanix.mvp.ui.view.item.homepage.BmHomeRankItem;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.ProcessUtil;
import com.torvenix.pellanix.widget.AutoScrollViewPager;
import com.torvenix.pellanix.widget.ViewPagerScroller;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.utils.NotificationHelper;
import com.torvenix.downframework.manage.AppManage;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.receiver.BMPackageReceiver;
import com.torvenix.downframework.receiver.BMWifiStateReceiver;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.forum.eventbus.ForumIntentMainBus;
import com.torvenix.plugin.pay.JokePlugin;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.LetoCore;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.lidroid.xutils.exception.DbException;
import com.valretix.ValreTixAdSDK;
import com.fennonor.aidl.OnePixelService;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.utils.MODInstalledAppUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面
 */

public class MjbMainActivity extends SyvimexMainActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, MainContract.View {

    /**
     * Overlay view; initData sets its background alpha to 0, making the background fully
     * transparent, and brings the view in front of its siblings.
     */
    @BindView(R.id.shadow)
    View shadow;
    /**
     * Pager holding the fragments built by assembleTabConfig; initData disables paging, so pages
     * change only through setCurrentItem calls in this class.
     */
    @BindView(R.id.tab_content)
    AutoScrollViewPager mFragmentContainer;
    /**
     * Numeric badge on the last tab, shown by showOrHideManagerRedPoint only when the forum count
     * is positive and the mjbSwitch flag is on.
     */
    @BindView(R.id.id_iv_activity_main_managerHasRedMsgNum)
    TextView managerHasRedMsgNumTv;
    /**
     * Plain red-dot badge; showOrHideManagerRedPoint hides it whenever the numeric badge has a
     * count to show.
     */
    @BindView(R.id.id_iv_activity_main_managerHasRedPoint)
    ImageView managerHasRedPointIv;
    /**
     * Bottom tab buttons; child i corresponds to page i, and onCheckedChanged and onPageSelected
     * rely on that ordering to keep the two in sync.
     */
    @BindView(R.id.tabs_rg)
    RadioGroup mRgs;
    /**
     * Index of the selected tab, written by onCheckedChanged and by the -1000 event, and read by
     * isShowHome.
     */
    public int mCurrentTab;
    /**
     * Static handle to the live instance, returned by getMain(); initView sets it and onDestroy
     * clears it only if it still points at this instance.
     */
    private static MjbMainActivity getMain;
    /**
     * Start tab for initData: 0 means choose by network state (page 2 when offline, page 0
     * otherwise), and any other value is passed straight to the pager.
     */
    public int defaultSelectedIndex;
    private MainTabAdapter mFragmentAdapter;
    /**
     * Pages in tab order: course, transaction, special, then the "my" page, which matches the
     * RadioGroup children 0 to 3.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CourseFragment courseFragment;
    private SpecialFragment htmlFragment;
    private BmTransactionFragment transactionFragment;
    /**
     * Exit-dialog content taken from the first template of the getExitDialog result; stays null
     * until that callback delivers data, and is passed to ExitDialogFragment as is.
     */
    private BmHomePeacockData exitInfo;
    private MainContract.Presenter presenter;
    /**
     * Handler message code: the message obj is a String shown as a toast.
     */
    private static final int DOWNLOAD_STATUS = 3;
    /**
     * True only until the first onResume, which runs checkVipUpLevel instead of the badge refresh.
     */
    private boolean first = true;
    /**
     * Static flag that onCheckedChanged resets to false on every tab change.
     */
    public static boolean isVideo = false;
    /**
     * Current update dialog; the progress, download and failure callbacks all read it, so it must
     * be set by showUpdateDialog before download runs.
     */
    private UpdateInfoDialogFragment dialogFragment;
    private BMPackageReceiver bmPackageReceiver;
    BMWifiStateReceiver wifiStateReceiver;
    /**
     * Set from RedPointEvent; values above 99 are displayed as "99+".
     */
    private int msgNum;   //来自论坛的消息数量
    /**
     * Result of the most recent user lookup in updateStatus.
     */
    private boolean isContains;
    /**
     * Set by a -7001 event whose arg1 is 0; while it is set, the next back press is consumed to
     * post a -7000 message instead of opening the exit dialog.
     */
    private boolean isModDeletCacel = false;
    /**
     * True between onPause and onResume, so isShowHome reports false while the screen is not in
     * the foreground.
     */
    private boolean isStop = false;
    //检测更新
    private static final int UPDATE = 1001;
    /**
     * Created in initView and cleared in onDestroy; every post and send checks it for null first,
     * so late download callbacks do nothing after destruction.
     */
    private MyHandler mHadler;
    /**
     * Message dispatcher for this screen: DOWNLOAD_STATUS shows the String obj as a toast, and
     * UPDATE forwards the int obj to updateLoadingProgress.
     */
    static class MyHandler extends Handler {
        private MjbMainActivity activity;

        private MyHandler(MjbMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // The download callback uses the literal 1001 as its message code, which is the same
            // value as UPDATE.
            switch (msg.what) {
                case DOWNLOAD_STATUS:
                    String status = (String) msg.obj;
                    BMToast.show(activity, status);
                    break;

                case UPDATE:
                    activity.updateLoadingProgress(msg.obj);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Shows forced-update progress inside the dialog; it does nothing if the value, the dialog,
     * its button or its progress bar is missing, for example after the dialog was dismissed.
     */
    private void updateLoadingProgress(Object msg) {
        if (msg != null && dialogFragment != null && dialogFragment.getButton() != null && dialogFragment.getPro() != null) {
            // The int is written both to the progress bar and to the button label, so 42 gives a
            // bar at 42 and the text "42%", which also restyles the button.
            int result = (int) msg;
            dialogFragment.getPro().setProgress(result);
            dialogFragment.getButton().setText(result+"%");
            dialogFragment.getButton().setTextColor(Color.parseColor("#00b6ec"));
            dialogFragment.getButton().setBackgroundResource(R.drawable.bm_home_update_bg);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.mjb_main;
    }

    @Override
    public void initView() {
        // Registering first lets the subscriber methods below receive events posted while initData
        // and the fragments start; onDestroy unregisters.
        EventBus.getDefault().register(this);
        //友盟和分享SDK初始化优化，放到主进程里
        if (ProcessUtil.isMainProcess(this) && !PreferencesUtil.getBoolean("sdk_in_main_activity")) {
            // This block runs only in the main process and only while the "sdk_in_main_activity"
            // preference is false; once it is written true below, later launches skip every SDK
            // init in it.
            BmLogUtils.i("UmengSDK", "在MainActivity中初始化SDK");
            UMConfigure.init(this, getString(R.string.umeng_appkey), CheckVersionUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "");
            initUmengShare();
            initTalkingData();
            initOneKeyLogin();
            initTbs();
            initLeto();
            // Recording the flag after all inits means that if any init throws, the flag is not
            // written and the block runs again on the next launch.
            PreferencesUtil.putBoolean("sdk_in_main_activity", true);
        }
        //wifi广播
        IntentFilter filter = new IntentFilter();
        // The filter covers Wi-Fi network state, Wi-Fi on/off and general connectivity changes,
        // all delivered to one BMWifiStateReceiver; it is unregistered in onDestroy.
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        wifiStateReceiver = new BMWifiStateReceiver();
        registerReceiver(wifiStateReceiver, filter);
        //应用包状态广播
        bmPackageReceiver = new BMPackageReceiver();
        // The package receiver registers itself and is released in onDestroy through its own
        // unregister call.
        bmPackageReceiver.register(this);
        // Created here, before initData starts anything that could post to it.
        mHadler = new MyHandler(this);
        //初始化插件
        JokePlugin.init(this,1);
        //初始化mobgi广告SDK
        try {
            // Initialises the ad SDK with the app key; success and failure are only logged, and
            // any exception thrown synchronously is caught so startup goes on.
            ValreTixAdSDK.init(getApplicationContext(), getString(R.string.valretix_ad_app_key),
                    new ValreTixAdSDK.InitCallback() {
                        @Override
                        public void onSuccess() {
                            BmLogUtils.iTag("valretix","valretix SDK初始化成功!");
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            BmLogUtils.eTag("valretix","valretix SDK初始化失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set before initData so that code reached during setup can already get this instance
        // through getMain().
        getMain = this;
        initData();
    }

    /**
     * Registers the share platform keys, then sets up push. The push-activity registration must
     * run before PushManager.initialize.
     */
    private void initUmengShare() {
        PlatformConfig.setWeixin(getString(R.string.wx_share_appid), getString(R.string.wx_share_appsecret));
        PlatformConfig.setQQZone(getString(R.string.qq_share_appid), getString(R.string.qq_share_appsecret));
        //新浪微博(第三个参数为回调地址)
        PlatformConfig.setSinaWeibo(getString(R.string.wb_share_appid), getString(R.string.wb_share_appsecret),
                getString(R.string.sina_redirect_url));
        UMShareAPI.get(this);
        try {
            // Looks up registerPushActivity by reflection with setAccessible, so it works even
            // when the method is not public. Any Throwable is caught so the initialize call below
            // still runs.
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), getApplicationContext(), BmPushDynamicActivity.class);
        }catch (Throwable e){
            e.printStackTrace();
        }
        PushManager.getInstance().initialize(this);
    }

    /**
     * TalkingData初始化
     */
    private void initTalkingData() {
        // log功能总开关
        TCAgent.LOG_ON = false;
        // Logging is turned off before init; uncaught-exception reporting is switched on after
        // init.
        TCAgent.init(this);
        // 上传log异常的开关，true为开启
        TCAgent.setReportUncaughtExceptions(true);
    }

    /**
     * Starts the X5 web-view environment; the callback only logs whether view init finished.
     */
    private void initTbs() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d("app", " onViewInitFinished is " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };

        // A SecurityException from initX5Environment is caught and ignored, so web-view setup
        // failure does not stop the activity.
        try {
            QbSdk.initX5Environment(getApplicationContext(), cb);
        } catch (SecurityException e) {

        }
    }

    private void initLeto() {
        // Multi-process support and debug mode are set before Leto.init.
        LetoCore.setSupportMultiProcess(true);
        LetoTrace.setDebugMode(false);
        Leto.init(getApplicationContext(), getString(R.string.leto_app_id));
    }

    /**
     * 一键登录初始化
     */
    private void initOneKeyLogin() {
        // Debug mode is enabled before init. In the init callback a getPhoneInfo request follows,
        // and both results are only logged.
        OneKeyLoginManager.getInstance().setDebug(true);
        OneKeyLoginManager.getInstance().init(this, getString(R.string.one_key_login_appid), (code, result) -> {
            BmLogUtils.e("VVV","初始化： code=="+code+"   result=="+result);
            OneKeyLoginManager.getInstance().getPhoneInfo((mCode, mResult) -> {
                BmLogUtils.e("VV","初始化： code=="+mCode+"   result=="+mResult);
            });
        });
    }

    /**
     * Only triggers the daily device-data report; despite its name, no Android service is started
     * here.
     */
    public void startService() {
        //上传设备数据
        initReported();
    }

    /**
     * The order of the adds defines page indices 0 to 3 and must match the RadioGroup children;
     * the course, transaction and special fragments are also kept in fields for direct calls.
     */
    private void assembleTabConfig() {
        courseFragment = new CourseFragment();
        fragments.add(courseFragment);
        transactionFragment = new BmTransactionFragment();
        fragments.add(transactionFragment);
        htmlFragment = new SpecialFragment();
        fragments.add(htmlFragment);
        fragments.add(BmMyFragment.newInstance());
    }


    private void initData() {
        // The presenter must exist before startService and the requests below, and before
        // onResume, which may call checkVipUpLevel.
        presenter = new MainPresenter(this, this);
        startService();
        // Because paging is disabled, this overlay is the only view raised here.
        shadow.getBackground().setAlpha(0);
        shadow.bringToFront();

        // Fires the presenter requests: the exit-dialog content, user-page switches, a
        // comma-separated list of config switch keys and the comment limit; their results return
        // through the View callbacks.
        presenter.getExitDialog();
        Map<String, Object> allprams = MD5Util.getPublicParams(this);
        presenter.myMine();
        presenter.getVowSwitch("wish,bbs_config,syvimex_mall_config,speed_up_config," +
                "experience_task_switch,account_written_off_config,syvimex_account_recycle_adv");
        presenter.commentLimit(allprams);

        assembleTabConfig();
        // Clearing the check before attaching the listener ensures the setChecked call below
        // registers as a change and fires onCheckedChanged, which sets the page.
        mRgs.clearCheck();
        mRgs.setOnCheckedChangeListener(this);
        mFragmentContainer.addOnPageChangeListener(this);
        // Users cannot swipe between tabs; the scroller's 1000 ms duration affects only animated
        // setCurrentItem calls, and every call in this class passes false.
        mFragmentContainer.setPagingEnabled(false);
        ViewPagerScroller scroller = new ViewPagerScroller(this);
        scroller.setScrollDuration(1000);
        scroller.initViewPagerScroller(mFragmentContainer);
        mFragmentAdapter = new MainTabAdapter(getSupportFragmentManager());
        mFragmentContainer.setAdapter(mFragmentAdapter);
        mFragmentAdapter.setFragments(fragments);
        // A limit of 4 keeps the neighbouring pages alive, so switching tabs does not recreate the
        // fragments.
        mFragmentContainer.setOffscreenPageLimit(4);
        // Example: defaultSelectedIndex 0 with no network checks child 2, and onCheckedChanged
        // then shows page 2; with a network it checks child 0. Any other index moves the pager
        // directly, and onPageSelected then checks the matching button.
        if (defaultSelectedIndex == 0){
            RadioButton button;
            if (!BmNetWorkUtils.isNetworkAvailable()){
                button = (RadioButton) mRgs.getChildAt(2);
            }else {
                button = (RadioButton) mRgs.getChildAt(0);
            }
            button.setChecked(true);
        }else {
            mFragmentContainer.setCurrentItem(defaultSelectedIndex, false);
        }
        String packageName = getPackageName();
        String channel = CheckVersionUtil.getChannel(this);
        int versionCode = CheckVersionUtil.getVersionCode(this);
        // Sends the package name, channel and version code; the answer arrives in
        // checkAppVersionResult.
        presenter.checkAppVersion(packageName, channel, versionCode, this);

        // Starts the polling that later launches UpdateAppPackageService; the presenter's
        // errorInfo result, if any, is shown by the errorInfo callback.
        getModAppInfo();
        presenter.errorInfo(com.pellanix.basecommonlib.utils.MD5Util.getPublicParams(this));
    }

    Disposable disposable;
    /**
     * Polls once a second on the main thread, starting after 3 s, and starts
     * UpdateAppPackageService at most once; the subscription is kept so onDestroy can dispose it.
     */
    private void  getModAppInfo(){
        // interval emits 0, 1, 2, and so on, and the map adds 1, so ticks count 1, 2, 3; tick 1
        // arrives at 3 s, tick 6 at 8 s and tick 30 at 32 s.
        disposable = Observable.interval(3, 1, TimeUnit.SECONDS)
                .map(aLong -> aLong + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // When the installed-app list exists, the service starts on the first tick
                    // where the package-MD5 map and that list have the same size, and polling then
                    // stops.
                    if (MODInstalledAppUtils.mLists!=null){
                        if (GetAppListUtils.packageMd5.size()==MODInstalledAppUtils.mLists.size()){
                            startService(new Intent(this, UpdateAppPackageService.class));
                            if (disposable != null){
                                disposable.dispose();
                            }
                        }
                    }else{
                        // When no installed-app list appears, the service is started anyway at
                        // tick 6, about 8 s in.
                        if (aLong==6){
                            startService(new Intent(this, UpdateAppPackageService.class));
                            if (disposable != null){
                                disposable.dispose();
                            }
                        }
                    }
                    // Hard stop at tick 30, about 32 s in; if the sizes never matched, the service
                    // is not started.
                    if (aLong==30){
                        if (disposable != null){
                            disposable.dispose();
                        }
                    }
                });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Finds the index of the checked child and shows the page at that index without animation,
        // recording it in mCurrentTab.
        int childCount = mRgs.getChildCount();
        isVideo = false;
        for (int i = 0; i < childCount; i++) {
            if (mRgs.getChildAt(i).getId() == checkedId) {
                // Only the transaction tab (index 1) also asks its fragment to reload network data
                // each time it is selected.
                if (i == 1) {
                    mCurrentTab = i;
                    mFragmentContainer.setCurrentItem(i, false);
                    if (transactionFragment != null){
                        transactionFragment.onNetWorkData();
                    }
                } else {
                    mCurrentTab = i;
                    mFragmentContainer.setCurrentItem(i, false);
                }
            }
        }
    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the RadioGroup in step when the page changes from code, such as chooseTab;
        // checking the button fires onCheckedChanged, which sets mCurrentTab. The shared video
        // player is released on every page change.
        RadioButton childAt = (RadioButton) mRgs.getChildAt(position);
        childAt.setChecked(true);
        VideoViewManager.instance().release();
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Returns null before initView and after onDestroy of the instance it held.
     */
    public static MjbMainActivity getMain() {
        return getMain;
    }

    /**
     * Only records analytics for each bottom tab click; the page switch itself is done by
     * onCheckedChanged.
     */
    @OnClick({R.id.tag_0, R.id.tag_1, R.id.tag_2, R.id.tag_3})
    public void onForumClick(View view) {
        switch (view.getId()) {
            case R.id.tag_0:
                TCAgent.onEvent(this, "底部导航栏点击", "教程");
                break;
            case R.id.tag_1:
                TCAgent.onEvent(this, "底部导航栏点击", "交易");
                break;
            case R.id.tag_2:
                TCAgent.onEvent(this, "底部导航栏点击", "专题");
                break;
            case R.id.tag_3:
                TCAgent.onEvent(this, "底部导航栏点击", "我的");
                break;
        }
    }

    //选中最后一个标签（我的）
    public void menuShowHide() {
        ((RadioButton) mRgs.getChildAt(mRgs.getChildCount() - 1)).setChecked(true);
    }

    /**
     * Clears isStop and forwards the resume to the analytics agent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        MobclickAgent.onResume(this);
        // The first resume checks for a VIP level update; later resumes refresh the badge. The
        // badge method also clears first.
        if (!first) showOrHideManagerRedPoint(); else checkVipUpLevel();
        first = false;
    }

    /**
     * 显示或隐藏消息条数
     */
    public void showOrHideManagerRedPoint() {
        // Cleared here as well, so an event-driven refresh before the first resume means the first
        // onResume also refreshes the badge instead of running checkVipUpLevel.
        first = false;
        // Logged-in only. The dot reflects three sources: pending records in the user cache,
        // unread rows in the local message table (Readed == 0) and the unread-reply flag.
        if (SystemUserCache.getSystemUserCache().loginStatus) {
            int notReceivedRecordNum = SystemUserCache.getSystemUserCache().notReceivedRecordNum;
            boolean isChecked = false;
            if (notReceivedRecordNum > 0) {
                isChecked = true;
            }

            boolean hasRedMsg = false;
            // Counts unread message rows in the local database on the calling thread; each badge
            // refresh runs this query.
            long unReadMsgCount = SyvimexDBManager.getInstance()
                    .getDaoSession()
                    .getMessageInfoDao()
                    .queryBuilder()
                    .where(MessageInfoDao.Properties.Readed.eq(0))
                    .count();

            if (unReadMsgCount > 0) {
                hasRedMsg = true;
            }

            boolean isReply = SystemUserCache.getSystemUserCache().unReadReply;
            //消息条数默认隐藏
            managerHasRedMsgNumTv.setVisibility(View.GONE);
            // The forum count takes priority: 5 shows "5", 150 shows "99+", and the dot is hidden.
            // With no count, the dot shows if any of the three sources is set.
            if (msgNum > 0) {
                if (msgNum > 99) {
                    managerHasRedMsgNumTv.setText("99+");
                } else {
                    managerHasRedMsgNumTv.setText(String.valueOf(msgNum));
                }
                //开关打开时才显示消息条数
                if (SystemUserCache.getSystemUserCache().mjbSwitch) {
                    managerHasRedMsgNumTv.setVisibility(View.VISIBLE);
                }
                managerHasRedPointIv.setVisibility(View.GONE);
            }
            else if (!hasRedMsg && !isChecked && !isReply) {
                managerHasRedPointIv.setVisibility(View.GONE);
            } else {
                managerHasRedPointIv.setVisibility(View.VISIBLE);
            }

        } else {
            // When logged out only the dot is hidden; the numeric badge keeps whatever visibility
            // it had before.
            managerHasRedPointIv.setVisibility(View.GONE);
        }
    }


    /**
     * Sets isStop, forwards the pause to the analytics agent and releases any playing video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
        MobclickAgent.onPause(this);
        //释放视频资源
        VideoViewManager.instance().release();
    }


    @Override
    public void onBackPressed() {
        // A single back press after a -7001 failure event posts a -7000 message and clears the
        // flag; the exit dialog is not shown that time.
        if (isModDeletCacel) {
            isModDeletCacel = false;
            Message message = new Message();
            message.what = -7000;
            EventBus.getDefault().post(message);
        } else {
            // Full-screen video gets the back press first; only if it does not consume it is the
            // exit dialog shown.
            if (!VideoViewManager.instance().onBackPressed()) {
                ExitDialogFragment exitDialogFragment = ExitDialogFragment.newInstance(this.exitInfo);
                // The "exit" tag check prevents a second exit dialog from stacking when back is
                // pressed again while one is showing.
                if (getSupportFragmentManager().findFragmentByTag("exit") == null) {
                    exitDialogFragment.show(getSupportFragmentManager(), "exit");
                }
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // On mobile data, each active download (appstatus other than 2 and state 0, 1 or 2) has
        // its mobile-data flag cleared and is stopped; a DbException from one item is caught and
        // the loop goes on.
        if(BMDownloadManager.mContext!=null && BmNetWorkUtils.isMobileData()){
            BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(BMDownloadManager.mContext);
            if (downloadManager!=null){
                List<AppInfo> downloadList = downloadManager.getDownloadInfoList();
                if(downloadList != null && downloadList.size() != 0){
                    for(AppInfo info:downloadList){
                        // A download counts as active here only when appstatus is not 2 and state
                        // is 0, 1 or 2; the same test is used in the next block.
                        if (info.getAppstatus() != 2 && (info.getState() == 0 || info.getState() == 2 || info.getState() == 1)) {
                            try {
                                info.setIs4GDownload(false);
                                downloadManager.stopDownloadOkHttp(info);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }

        // Re-reads the list after the stops above. If none of its entries is still active, a
        // sticky CloseServiceNotice is posted so subscribers that register later still get it; an
        // empty or null list posts nothing.
        if (BMDownloadManager.mContext!=null){
            boolean havaDown = false;
            BMDownloadManager downloadManager = BMDownloadService.getDownloadManager(BMDownloadManager.mContext);
            if (downloadManager!=null){
                List<AppInfo> downloadList = downloadManager.getDownloadInfoList();
                if(downloadList != null && downloadList.size() != 0){
                    for (AppInfo info:downloadList){
                        if(info.getAppstatus() != 2 && (info.getState() == 0 || info.getState() == 2 || info.getState() == 1)){
                            havaDown = true;
                            break;
                        }
                    }
                    if (!havaDown){
                        CloseServiceNotice closeServiceNotice = new CloseServiceNotice();
                        EventBus.getDefault().postSticky(closeServiceNotice);
                    }
                }
            }
        }
        // Clears the global access token and marks the app as exited in preferences, then undoes
        // each registration made in initView.
        BmConstants.ACCESSTOKEN = "";
        EventBus.getDefault().unregister(this);
        PreferencesUtil.putBoolean("isAppExit", true);
        stopService(new Intent(this, LoginService.class));
        unregisterReceiver(wifiStateReceiver);
        if (bmPackageReceiver != null) {
            bmPackageReceiver.unregister(this);
        }

        // Dropping pending messages and clearing the field makes later download callbacks skip
        // their handler posts.
        if(this.mHadler!=null){
            this.mHadler.removeCallbacksAndMessages(null);
            this.mHadler = null;
        }
        // Calls closeHander on a freshly created BmHomeRankItem bound to this activity.
        new BmHomeRankItem(this).closeHander();
        if (disposable != null) {
            disposable.dispose();
        }
        // The check keeps a newer instance's static handle intact if this older instance is
        // destroyed after it.
        if (getMain == this) {
            getMain = null;
        }

        //通知mobgi应用退出
        ValreTixAdSDK.onAppExit();

        // RemoteException from disconnecting the remote service is caught so destruction finishes.
        try {
            //断开远程服务连接
            if (OnePixelService.remoteService != null) {
                OnePixelService.remoteService.disconnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity only when the event's exit flag is true.
     */
    @Subscribe
    public void onEvent(ExitEvent exitEvent) {
        if (exitEvent.exit) {
            finish();
        }
    }

    /**
     * Status 0 opens the app detail screen with the event's appId in the "appId" extra, status 1
     * opens phone binding, and any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIntentDetails(IntentMainBus busBean) { //类型，0，到详情
        switch (busBean.status) {
            case 0:
                Intent intent = new Intent(this, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("appId", busBean.appId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 1:
                startActivity(new Intent(this, BindTelActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 启动推送完成后的回调上传clientId
     */
    @Subscribe
    public void onEventPushService(PushInfo pushInfo) {
        //通过SystemUserCache.getSystemUserCache().id 是否是-1来判断用户有没有成功登录
        if (SystemUserCache.getSystemUserCache().id != -1) {
            // Runs only when the cached user id is not -1. It adds the token, the user id, the
            // push client id and the package name to the public params when each is non-empty,
            // then sends them through the presenter if one exists.
            Map<String, Object> allprams = com.pellanix.basecommonlib.utils.MD5Util.getPublicParams(this);
            if (!TextUtils.isEmpty(SystemUserCache.getSystemUserCache().token)) {
                allprams.put("token", SystemUserCache.getSystemUserCache().token);
            }
            if (!TextUtils.isEmpty(String.valueOf(SystemUserCache.getSystemUserCache().id))) {
                allprams.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
            }
            if (!TextUtils.isEmpty(pushInfo.pushClientId)) {
                allprams.put("getuiClientId", pushInfo.pushClientId);
            }
            String PackageName = AppVersionUtil.getPackageName(MjbMainActivity.this);
            if (!TextUtils.isEmpty(PackageName)) {
                allprams.put("packageName", PackageName);
            }
            if (presenter != null) {
                presenter.sendPushClientId(allprams);
            }
        }
    }

    /**
     * 处理切换页面、打开游戏等消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFragmentShow(Message msg) {
        // Handles messages posted through EventBus: -1000 shows page 2, -2000 opens the AppInfo in
        // obj, -7001 arms the back-press override, and other codes are ignored.
        switch (msg.what) {
            case -1000:
                if (mCurrentTab != 2) {
                    mCurrentTab = 2;
                    mFragmentContainer.setCurrentItem(2, false);
                }
                break;

            //打开游戏
            case -2000:
                AppInfo appInfo = (AppInfo) msg.obj;
                // When MODInstalledAppUtils reports the package as installed, the app goes through
                // ShaheAppStartActivity; otherwise AppManage launches it.
                if (MODInstalledAppUtils.isAppInstalled(appInfo.getApppackagename())) {
                    // If both the start screen and a detail screen are already live, the detail
                    // screen is closed instead of opening another start screen.
                    if (ActivityManager.getInstance().activityClassIsLive(ShaheAppStartActivity.class)
                            && ActivityManager.getInstance().activityClassIsLive(BmAppDetailActivity.class)) {
                        ActivityManager.getInstance().killActivity(BmAppDetailActivity.class);
                    } else {
                        Intent intent = new Intent(this, ShaheAppStartActivity.class);
                        intent.putExtra("apk_info", appInfo);
                        startActivity(intent);
                    }
                } else {
                    AppManage.getInstance().launchApp(this, appInfo);
                }
                break;
            case -7001:
                // Only arg1 == 0 sets the flag; other values leave it as it was.
                int failure = msg.arg1;
                if (failure == 0) {
                    isModDeletCacel = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 接收到来自论坛的消息数量并作出相关动作
     */
    @Subscribe
    public void onEvent(RedPointEvent redPointEvent) {
        // Stores the forum count and redraws the badge at once.
        msgNum = redPointEvent.msgNum;
        //更新未读消息数量
        showOrHideManagerRedPoint();
    }

    /**
     * 选择tab事件
     *
     * @param event
     */
    @Subscribe
    public void chooseTab(Choose event) {
        // The Choose index is passed straight to the pager; onPageSelected then checks the
        // matching tab button.
        mFragmentContainer.setCurrentItem(event.getIndex(), false);
    }

    /**
     * Dispatches on resultCode, not requestCode: 1001 re-posts a new forum topic, 3001 switches
     * tab after a delay, and 1002 posts a MsgInfo. The result is then passed to super and to the
     * share SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cases 1001 and 3001 read extras from data, so callers returning those codes must supply
        // an Intent.
        switch (resultCode){
            case 1001:
                Bundle bundle = data.getBundleExtra("topicBud");
                ForumTempsInfo serializable = (ForumTempsInfo) bundle.getSerializable("topic");
                //新话题回调处理
                if (serializable!=null&&serializable.getModelStyle().equals(WateringFragment.STYLE)) {
                    EventBus.getDefault().post(serializable);
                } else if (serializable!=null&&serializable.getModelStyle().equals(RecommendFragment.STYLE)){
                    EventBus.getDefault().post(serializable);
                }
                break;

            case 3001:
                // The tab switch is posted 500 ms later through the handler and skipped if the
                // handler is already gone; an index of -1 means no switch.
                if (data.getIntExtra("chooseIndex", -1) != -1) {
                    if (mHadler!=null){
                        mHadler.postDelayed(() ->
                                mFragmentContainer.setCurrentItem(data.getIntExtra("chooseIndex", 0), false),500);
                    }
                }
                break;

            case 1002:
                EventBus.getDefault().post(new MsgInfo());
                break;
        }
        // Forwarding to UMShareAPI lets share and login flows launched from this screen receive
        // their results.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Takes the first data item of the first template; any null or empty level leaves exitInfo
     * unchanged.
     */
    @Override
    public void getExitDialog(AdvContentData data) {
        if (data != null) {
            if (data.getTemplates() != null && data.getTemplates().size() > 0) {
                if (data.getTemplates().get(0) != null && data.getTemplates().get(0).getData() != null
                        && data.getTemplates().get(0).getData().size()>0) {
                    exitInfo = data.getTemplates().get(0).getData().get(0);
                }
            }
        }
    }

    /**
     * Decides whether and how to offer an update; a failed request or an answer with no content is
     * only logged.
     */
    @Override
    public void checkAppVersionResult(UpdateVersion updateVersion) {
        if (updateVersion.isRequestSuccess()) {
            // Answers meant for another package are ignored, as is an answer whose content names
            // one fixed package string.
            if ((!TextUtils.isEmpty(updateVersion.getPackageName()) && !updateVersion.getPackageName().equals(getPackageName()))
                    || (updateVersion.getContent() != null
                    && updateVersion.getContent().getPackageName().equals("com.torvenix.tools.shxgq"))) {
                return;
            }
            if (updateVersion.isRequestSuccess() && updateVersion.getContent() != null) {
                BmLogUtils.e("autoUpdate", "需要更新  " + updateVersion.isRequestSuccess());
                UpdateVersion.VersionInfo content = updateVersion.getContent();
                // A force state of "1" always shows the dialog; otherwise a dialog frequency of 2
                // limits it to once per user per day via updateStatus, and any other frequency
                // shows it every time.
                if (TextUtils.equals("1", String.valueOf(content.getForceUpdateState()))) {
                    showUpdateDialog(this, content);
                } else if (updateVersion.getContent().getDialogFrequency() == 2) {
                    updateStatus(content);
                } else {
                    showUpdateDialog(this, content);
                }
            } else {
                BmLogUtils.e("autoUpdate", "无需更新  " + updateVersion.isRequestSuccess());
            }
        } else {
            BmLogUtils.e("autoUpdate", "操作失败  " + updateVersion.isRequestSuccess());
        }
    }

    @Override
    public void checkReceive(BmReceiveStatus versionBean) {

    }

    /**
     * Stores the recharge setting from the user-page switches in SystemUserCache.
     */
    @Override
    public void myMine(PageSwitchBean pageSwitchBean) {
        SystemUserCache.putRechargeBmb(pageSwitchBean.getRechargeBmb());
    }

    /**
     * Builds a new dialog and replaces dialogFragment. The button handlers read version to tell
     * forced updates (state "1") from optional ones.
     */
    private void showUpdateDialog(Context context , UpdateVersion.VersionInfo version){
            dialogFragment = UpdateInfoDialogFragment.newInstance(version);
            dialogFragment.setOnButtonClickListener(new UpdateInfoDialogFragment.OnButtonClickListener() {
                @Override
                public void onPositiveClick(View v) {
                    // Disabling the button stops repeated taps from starting several downloads.
                    dialogFragment.getButton().setClickable(false);
                    // Optional updates close the dialog and download in the background with a
                    // notification; forced updates keep the dialog open to show progress.
                    if (!TextUtils.equals("1", String.valueOf(version.getForceUpdateState()))){
                        dialogFragment.dismiss();
                        BMToast.showSingleToast(MjbMainActivity.this, "亲，APP在后台下载中哦~");
                    }
                    download(context,version);

                }

                @Override
                public void onNoStronger(View v) {
                    BmLogUtils.e("autoUpdate", "onNegativeClick");
                    // Declining a forced update closes the dialog and finishes this activity;
                    // declining an optional one only closes the dialog.
                    if (TextUtils.equals("1", String.valueOf(version.getForceUpdateState()))) {
                        BmLogUtils.e("autoUpdate", "equals");
                        dialogFragment.dismiss();
                        exit();
                    } else {
                        BmLogUtils.e("autoUpdate", " ! equals");
                        dialogFragment.dismiss();
                    }
                }


            });
            // Skips show() when this dialog instance is already added.
            if (!dialogFragment.isAdded()){
                dialogFragment.show(getSupportFragmentManager(),"update");
            }
    }


    /**
     * Downloads the APK and, when it completes, opens the package installer; it is also called
     * again from the failure dialog to retry.
     */
    private void download(Context context , UpdateVersion.VersionInfo version){
        // An empty download URL only shows a toast, so no download starts.
        if (TextUtils.isEmpty(version.getDownloadUrl())) {
            BMToast.show(context, "下载链接错误");
            return;
        }
        NotificationHelper notificationHelper = new NotificationHelper(context);
        // One notification with id 1 is used for the progress, then cancelled on completion or
        // failure.
        Notification.Builder builder = notificationHelper.getNotification("八门神器", "开始下载");
        OkHttpUtils.getInstance().downApk(version.getDownloadUrl(), new OkHttpUtils.DownloadCallback() {
            @Override
            public void onProgress(long progress, long total, int done) {
                // Forced updates send done to the handler, which shows it in the dialog with a "%"
                // suffix; optional updates put progress/total on the notification, with both longs
                // cast to int.
                if (TextUtils.equals("1", String.valueOf(version.getForceUpdateState()))){
                    Message message = Message.obtain();
                    message.what = 1001;
                    message.obj = done;
                    if (mHadler != null) {
                        mHadler.sendMessage(message);
                    }
                }else {
                    builder.setProgress((int) total, (int) progress, false);
                    notificationHelper.notify(1, builder);
                }

            }

            @Override
            public void onComplete(File file) {
                // The dialog is dismissed here for forced updates as well, just before the
                // installer opens.
                dialogFragment.dismiss();
                notificationHelper.cancel(1);
                // Runs chmod 644 on the downloaded file and waits for it to finish; failures are
                // only printed, and the install still proceeds.
                String command[] = {"chmod", "644", file.getAbsolutePath()};
                ProcessBuilder builder = new ProcessBuilder(command);
                try {
                    Process process = builder.start();
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                // 执行动作
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri ;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, getPackageName()+".FileProvider", file);
                }else{
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                startActivity(intent);
                // The activity finishes right after the installer starts.
                finish();
            }

            @Override
            public void onFail(String msg) {
                BmLogUtils.e("download", "onFailure " + msg);
                notificationHelper.cancel(1);
                // Forced updates get a failure dialog that cannot be dismissed; optional ones get
                // a dismissable dialog.
                if (TextUtils.equals("1", String.valueOf(version.getForceUpdateState()))) {
                    showUpdateFailureDialog(context , version,false);
                } else {
                    showUpdateFailureDialog(context , version,true);
                }
            }
        });
    }

    /**
     * The download callbacks may run off the main thread, so the dialog is built inside
     * runOnUiThread.
     */
    private void showUpdateFailureDialog(Context context , UpdateVersion.VersionInfo version,boolean dismissable) {
        runOnUiThread(() -> {
            BMDialogUtils.getDialogTwoBtn(this, getString(R.string.down_fail_hint), getString(com.torvenix.forum.R.string.cancel), getString(R.string.confirm), (dialog, which) -> {
                // Button code 3 retries the same download; code 2 finishes the activity only for
                // the non-dismissable (forced) case and otherwise just closes the dialog.
                if (which == 3) {
                    download(context,version);
                } else if (which == 2) {
                    if (!dismissable) {
                        exit();
                    }
                }
            }, dismissable).show();
        });
    }

    /**
     * Finishes only this activity.
     */
    private void exit() {
        finish();
    }


    /**
     * Both forum events only switch to the last tab through menuShowHide.
     */
    @Subscribe
    public void menuShow(IntentMainBean mainBean) {
        menuShowHide();
    }

    @Subscribe
    public void menuShow(ForumIntentMainBus forumIntentMainBus) {
        menuShowHide();
    }


    /**
     * 判断首页是否显示
     * @return
     */
    public boolean isShowHome(){
        // True only while the first tab is selected and the activity is between onResume and
        // onPause.
        return mCurrentTab == 0 && !isStop;
    }


    /**
     * Shows an optional update at most once per user id per day, tracked through the stored
     * "versionCodeDate" and "updateUserList".
     */
    public void updateStatus(UpdateVersion.VersionInfo versionBean){
        // Example: user 42's first check today finds no "42" in the list, shows the dialog and
        // appends "42"; a second check on the same day finds it and shows nothing.
        if (DateUtils.isSameDate(PreferencesUtil.getLong("versionCodeDate"), System.currentTimeMillis())) {
            String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> list = PreferencesUtil.getList("updateUserList", "listSize", "userId");
            isContains = false;
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(userId, list.get(i))) {
                    isContains = true;
                    break;
                }
            }
            // The user id is stored as a string, so a logged-out id is recorded the same way as a
            // real one.
            if (!isContains) {
                showUpdateDialog(MjbMainActivity.this, versionBean);
                String USER = String.valueOf(SystemUserCache.getSystemUserCache().id);
                List<String> lists = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
                lists.add(USER);
                DataPreferencesUtil.putList("updateUserList", "listSize", "userId", lists);
            }
        } else {
            // On a new day the list is removed and restarted with only the current user, the date
            // is reset to now and the dialog is shown.
            PreferencesUtil.removeKey("updateUserList");
            String USER = String.valueOf(SystemUserCache.getSystemUserCache().id);
            List<String> lists = DataPreferencesUtil.getList("updateUserList", "listSize", "userId");
            DataPreferencesUtil.putLong("versionCodeDate", System.currentTimeMillis());
            lists.add(USER);
            DataPreferencesUtil.putList("updateUserList", "listSize", "userId", lists);
            showUpdateDialog(MjbMainActivity.this, versionBean);
        }
    }

    /**
     *vip标签更新提醒
     * @param vipUnreadSumBean
     */
    @Override
    public void vipUnreadSum(VipUnreadSumBean vipUnreadSumBean) {
        // The dialog is shown only for a non-null result whose read value is not 1.
        if(vipUnreadSumBean != null && vipUnreadSumBean.getRead() != 1){
            VIPUpdataDialog dialog = new VIPUpdataDialog(this,vipUnreadSumBean);
            dialog.show();
        }
    }

    /**
     *
     * @param errorInfo
     * 异常信息
     */
    @Override
    public void errorInfo(SystemAbnormalityEntity errorInfo) {
        // Shows the presenter's error title and content in a one-button dialog with no click
        // handler.
        BMDialogUtils.getDialogOneBtn(this,errorInfo.getTitle(),errorInfo.getContent(),"确定",null).show();
    }

    /**
     * Requests the VIP unread sum only when logged in and when the static VIPUpdataDialog.isCheck
     * is still false.
     */
    private void checkVipUpLevel(){
        if (SystemUserCache.getSystemUserCache().loginStatus && !VIPUpdataDialog.isCheck) {
            Map<String, Object> allprams = com.pellanix.basecommonlib.utils.MD5Util.getPublicParams(this);
            presenter.vipUnreadSum(allprams);
            // The static flag is set as soon as the request is sent, so later calls in the same
            // process skip the request even if the dialog never appears.
            VIPUpdataDialog.isCheck = true;
        }
    }

    /**
     * 每天首次启动时上报设备数据
     */
    private void initReported(){
        // Reports only when the stored "reportedDate" is not today: it clears the stored user
        // list, resets "isReported" and uploads the device data.
        if (!DateUtil.isSameDate(PreferencesUtil.getLong("reportedDate"), System.currentTimeMillis())) {
            Log.i("data_upload", "initReported: ");
            //上传设备数据
            PreferencesUtil.removeKey("UserList");
            PreferencesUtil.putBoolean("isReported",false);
            UserBaseDatas.getInstance().userBaseUpload(getApplicationContext());
        }
    }

    @Override
    public String getClassName() {
        // Fixed label returned to the base class to identify this screen.
        return "马甲包主页";
    }

    @Override
    public void recurringUser(BmRecurringUserEntity bmRecurringUserEntity) {

    }

}
