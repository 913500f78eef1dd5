/*
 * Runs the home screen of a virtual app space. It shows a grid of added apps with a banner header,
 * a horizontal recommendation row, and an action bar with a pull-to-refresh wrapper. The grid list
 * mDatas is rebuilt from several sources: the home presenter's app list in loadFinish, 64-bit
 * entries persisted as JSON through FileUtil and refreshed over Mod64Utils' remote service, and
 * install buttons built from two framework requests that are only merged once both have answered.
 * EventBus carries most install, uninstall and delete-mode traffic, so the fragment registers in
 * onViewCreated and unregisters in onDestroy. Shared maps (hasItem, mModListInfo, base64HashMap,
 * appInfoHashMap) track which packages are present, pending or 64-bit across these paths.
 */
package com.fennonor.home.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.bean.IntentMainBean;
import com.melvoto.utils.AtUserCache;
import com.syvimex.bean.AppData;
import com.syvimex.bean.AppInfoLite;
import com.syvimex.bean.EmptyAppData;
import com.syvimex.bean.PackageAppData;
import com.syvimex.interfaces.VUiKit;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.DialogUtils;
import com.pellanix.basecommonlib.entity.DeleteStateChangeEvent;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.entity.UpdateInfo;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmGsonUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.ModActionBar;
import com.gf.p.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.GoogleCompleteEvent;
import com.torvenix.pellanix.data.eventbus.GoogleProgressEvent;
import com.torvenix.pellanix.data.model.home.BmHomeBannerData;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.homepage.AppCommonIndicatorActivity;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.GoogleAppsUtils;
import com.torvenix.pellanix.util.ImageUtils;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.util.StatusBarCompat;
import com.torvenix.pellanix.widget.banner.Banner;
import com.torvenix.pellanix.widget.banner.DefaultTransformer;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.PreferencesUtil;
import com.torvenix.shahe.a.utils.DrawableUtils;
import com.torvenix.shahe.d.core.VirtualCore;
import com.fennonor.adapters.commadapter.MultiItemTypeAdapter;
import com.fennonor.aidl.App64AddFail;
import com.fennonor.aidl.App64AddSuccess;
import com.fennonor.aidl.Del64AddSuccess;
import com.fennonor.aidl.Mod64AppDatasEventBus;
import com.fennonor.broadcast.StartStatusBroadCast;
import com.fennonor.home.HomeContract;
import com.fennonor.home.HomePresenterImpl;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.mvp.contract.MODHomeContract;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.fennonor.home.mvp.model.entity.Base64Entity;
import com.fennonor.home.mvp.model.entity.ModMorePopBean;
import com.fennonor.home.mvp.presenter.MODHomePresenter;
import com.fennonor.home.mvp.ui.activity.ArchiveAuditActivity;
import com.fennonor.home.mvp.ui.activity.ShaheAppStartActivity;
import com.fennonor.home.mvp.ui.adapter.MODAppAdapter;
import com.fennonor.home.mvp.ui.adapter.MODrecommendAdapter;
import com.fennonor.interfaces.OnCallbackListener;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.utils.ModTimerTask;
import com.fennonor.utils.PopWindowShowUtils;
import com.fennonor.widgets.AddAppButton;
import com.fennonor.widgets.CloudPhoneButton;
import com.fennonor.widgets.GoogleInstallButton;
import com.fennonor.widgets.headerandfooter.HeaderAndFooterWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class ShaheHomeFragment extends SyvimexFragment implements HomeContract.HomeView, MODHomeContract.View {
    /**
     * Static and holds at most one entry: gotoModDetailPage clears it and then stores only the
     * icon of the package about to be opened, keyed by package name.
     */
    public static ConcurrentHashMap<String, Drawable> strDrawable;
    @BindView(com.torvenix.forum.R.id.status_bar_fix)
    View stateBarFixer;
    @BindView(R.id.mb_actionbar)
    ModActionBar mb_actionbar;
    @BindView(R.id.virtualRecyclerView)
    RecyclerView virtualRecyclerView;
    @BindView(R.id.modRecyclerView)
    RecyclerView modRecyclerView;
    @BindView(R.id.tv_mod_data_title)
    TextView tvModDataTitle;
    @BindView(R.id.modRefreshLayout)
    SmartRefreshLayout modRefreshLayout;
    @BindView(R.id.modLayout)
    LinearLayout modLayout;
    private HomeContract.HomePresenter homePresenter;
    private List<AdvAndModEntity> modelDataInfos;
    private Banner mHomemainBanner;
    private MODHomeContract.Presenter modPresenter;
    private List<AdvAndModEntity> mBannerDatas;
    /**
     * Download records keyed by package name that wait for the virtual install to finish. Entries
     * are added by the -1008 and -3000 messages and by installUpdateApp. They are removed by
     * appStateNotify, hasPackage or errorInstallApp. The many casts to HashMap work because
     * onViewCreated creates it as a HashMap.
     */
    private Map<String, AppInfo> mModListInfo;
    /**
     * Package names already in the grid or being added, stored as key and value alike. Each add
     * path puts the name and each delete path removes it, and the map is handed to
     * ListAppsActivity when the local app list is opened.
     */
    private Map<String, String> hasItem = new HashMap<String, String>();
    private StartStatusBroadCast startBroadCast;
    private int mGridCount = 4;
    /**
     * Holds mDatas directly, so every change to mDatas is followed by a notify on the adapter or
     * on the header wrapper around it.
     */
    MODAppAdapter mCommonAdapter;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Counts refreshLauncherItem callbacks in the current batch. It goes back to 0 once it reaches
     * the size of addAppList.
     */
    private int appSize = 0;
    /**
     * The banner header takes wrapper position 0, so wrapper positions are one past mDatas
     * indexes. For example, a delete tap on wrapper position 3 removes mDatas index 2.
     */
    int mHeadCount = 1;
    /**
     * Delete mode for the grid. It is turned on from the menu's second item and turned off by
     * hideDelete, by the -7000 message, or when no entry can be deleted any more.
     */
    boolean isDel = false;
    /**
     * Tells whether an AddAppButton has already been appended to mDatas, so loadFinish and
     * addMd64App don't add a second one. addMd64App clears it whenever it takes the button out of
     * the list.
     */
    private boolean addAppBtn;
    private List<AppInfoLite> addAppList;

    /**
     * In-memory form of the 64-bit app JSON saved by FileUtil. saveBase64ToLocal rebuilds it from
     * the two maps below before writing it out.
     */
    private Base64Entity base64Entity;
    /**
     * Package name to 64-bit grid entry. The maps stay non-null after onViewCreated, so the remove
     * and put calls elsewhere need no null check.
     */
    private HashMap<String, PackageAppData> base64HashMap;

    /**
     * Package name to download record for 64-bit apps. hasPackage fills it before asking the
     * remote service to add an app, and it is persisted with the 64-bit list.
     */
    HashMap<String, AppInfo> appInfoHashMap;

    /**
     * List from the type 1 framework request, kept by googleFrameworkUrl. googleAppInfo is its
     * entry whose package is com.google.android.gms.
     */
    private List<AppInfoEntity> googleAppInfos;
    /**
     * The 64-bit entries that addMd64App last appended to mDatas. They are removed again before
     * the next merge, so the same list is not added twice.
     */
    List<? extends AppData> lastList;
    List<AppData> mDatas;
    private List<AppInfoEntity> cloudPhoneAppInfos;

    /**
     * Buttons built from the two framework responses. googleFrameworkUrl puts the Google button at
     * index 0 and appends cloud-phone buttons, and the whole list is put at the front of mDatas
     * after both responses. addAppToLauncher uses its size as the insert index for new apps.
     */
    private List<AppData> addDatas = new ArrayList<>();//所有云上的app集合

    AppInfoEntity googleAppInfo;
    int getIconCount;//计数器
    GoogleInstallButton googleInstallButton;

    @Override
    public int layoutId() {
        return R.layout.fragment_virtualhome;
    }

    /**
     * Counts framework responses since the last reset. The refresh listener and loadFinish set it
     * to 0 before sending a new pair of requests, and the merge in googleFrameworkUrl waits until
     * it reaches 2.
     */
    private int returnSun = 0;

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spacer is painted white and sized to the status bar height, so the content starts
        // below the status bar. The cast needs the spacer to sit in a ConstraintLayout.
        stateBarFixer.setBackgroundColor(ContextCompat.getColor(getContext(), com.torvenix.forum.R.color.white));
        ConstraintLayout.LayoutParams paramsFix = (ConstraintLayout.LayoutParams) stateBarFixer.getLayoutParams();
        paramsFix.height = StatusBarCompat.getStateBarHeight(getActivity());
        stateBarFixer.setLayoutParams(paramsFix);
        // EventBus throws if the same subscriber registers twice, so the check keeps a re-created
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The grid, adapters and header are built before the presenters are created, so mDatas and
        // the wrapper already exist when the first view callbacks such as loadFinish arrive.
        initLaunchpad();
        modPresenter = new MODHomePresenter(this);
        new HomePresenterImpl(this).start();
        mModListInfo = new HashMap<>();
        onclik();

        // Restores the saved 64-bit list. With no saved text, both maps start empty and
        // base64Entity stays null, which is why loadFinish checks it for null before calling
        // addMd64App.
        String str64 = FileUtil.get64AppInfo();
        if (!TextUtils.isEmpty(str64)) {
            base64Entity = BmGsonUtils.fromJson(str64, Base64Entity.class);
            base64HashMap = getBase64Map(base64Entity);
            appInfoHashMap = getBase64AppInfoMap(base64Entity);
        } else {
            base64HashMap = new HashMap<>();
            appInfoHashMap = new HashMap<>();
        }

        // The bundled asset is copied to Utils.getRootDir() when the file is missing, when its
        // length differs from the asset stream's available() count, or when reading the asset
        // throws.
        File file = new File(Utils.getRootDir(), "app-debug.apk");
        if (file.exists()) {
            try {
                InputStream inputStream = getActivity()
                        .getApplicationContext()
                        .getAssets()
                        .open("app-debug.apk");
                long fileLength = inputStream.available();
                inputStream.close();
                if (fileLength != file.length())
                    Utils.copyFiles(getActivity(), "app-debug.apk", true);
            } catch (IOException e) {
                Utils.copyFiles(getActivity(), "app-debug.apk", true);
                e.printStackTrace();
            }
        } else Utils.copyFiles(getActivity(), "app-debug.apk", true);

        Log.i("janus_test", "initView: mod size " + ModTimerTask.StatusMap.size());
        // ModTimerTask.StatusMap is emptied each time this view is created, after its old size has
        // been logged.
        ModTimerTask.StatusMap.clear();

        //点击空白处取消所有item的长按删除状态
        modLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("mod.game.start.status");
        // The receiver is registered on the host activity only once. onDestroy unregisters it.
        if (startBroadCast == null) {
            startBroadCast = new StartStatusBroadCast();
            activity.registerReceiver(startBroadCast, intentFilter);
        }
    }


    /**
     * 获取Base64安装包路径缓存map
     */
    private HashMap<String, PackageAppData> getBase64Map(Base64Entity base64Entity) {
        // Keeps only PackageAppData entries that have a package name. If two entries share a
        // package name, the later one wins. Null or empty input gives an empty map.
        HashMap<String, PackageAppData> base64Map = new HashMap<>();
        if (base64Entity == null || base64Entity.getBase64InstallApp() == null
                || base64Entity.getBase64InstallApp().size() == 0)
            return base64Map;
        for (AppData appData : base64Entity.getBase64InstallApp()) {
            if (appData instanceof PackageAppData) {
                PackageAppData packageAppData = (PackageAppData) appData;
                if (!TextUtils.isEmpty(packageAppData.packageName)) {
                    base64Map.put(packageAppData.packageName, packageAppData);
                }
            }

        }
        return base64Map;
    }

    /**
     * 获取AppInfo实体
     */
    private HashMap<String, AppInfo> getBase64AppInfoMap(Base64Entity base64Entity) {
        // Builds a package-name index of the saved download records. Records without a package
        // name are skipped, and for a repeated name the later record replaces the earlier one.
        HashMap<String, AppInfo> base64AppInfoMap = new HashMap<>();
        if (base64Entity == null || base64Entity.getAppInfo() == null || base64Entity.getAppInfo().size() == 0)
            return base64AppInfoMap;
        for (AppInfo appInfo : base64Entity.getAppInfo()) {
            if (!TextUtils.isEmpty(appInfo.getApppackagename())) {
                base64AppInfoMap.put(appInfo.getApppackagename(), appInfo);
            }
        }
        return base64AppInfoMap;
    }

    /**
     * 获取Base64本地缓存集合
     */
    private Base64Entity getBase64List(HashMap<String, PackageAppData> base64HashMap, HashMap<String, AppInfo> appInfoHashMap) {
        // An empty or null map leaves that list unset on the new entity, so getBase64InstallApp
        // can come back null after the last 64-bit app is removed. addMd64App accepts that.
        Base64Entity base64Entity = new Base64Entity();
        if (base64HashMap != null && base64HashMap.size() != 0) {
            base64Entity.setBase64InstallApp(new ArrayList<>(base64HashMap.values()));
        }
        if (appInfoHashMap != null && appInfoHashMap.size() != 0) {
            base64Entity.setAppInfo(new ArrayList<>(appInfoHashMap.values()));
        }
        return base64Entity;
    }

    public void onNetWorkData() {
        // Only fetches while neither the banner list nor the recommendation list has been filled.
        // Both are assigned only from non-empty responses, so an empty answer lets a later call
        // ask again.
        if (modelDataInfos == null && null == mBannerDatas) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (null != modPresenter) {
                    modPresenter.getHomeBannerAndModData();
                }
            } else {
                if (getActivity() != null) {
                    BMToast.showNetworkErrToastWithImage(getActivity(), getString(com.torvenix.basecommonres.R.string.network_err));
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void onclik() {
        // Resets returnSun and addDatas before sending both framework requests again. Without
        // that, googleFrameworkUrl would count the old responses and prepend stale buttons. When
        // offline, the refresh is closed with a failed result.
        modRefreshLayout.setOnRefreshListener(v -> {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                returnSun = 0;
                addDatas.clear();
                modPresenter.getHomeBannerAndModData();
                requestGoogleAndCloudData();
                modPresenter.getCountUnAuditArchive(getContext());
            } else {
                modRefreshLayout.finishRefresh(false);
                BMToast.showNetworkErrToastWithImage(getActivity(), getString(com.torvenix.basecommonres.R.string.network_err));
            }
        });
        virtualRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh stays on only while the first visible child's top is at 0 or
                // below the list's top edge. For example, a first row scrolled up by 20 px gives
                // top -20 and turns refresh off.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                modRefreshLayout.setEnableRefresh(top >= 0);
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        /**
         * 通知
         */
        mb_actionbar.setExamineListener(v -> {
            startActivity(new Intent(getContext(), ArchiveAuditActivity.class));
        });
        /**
         * 账号信息
         */
        mb_actionbar.setHead(SystemUserCache.getSystemUserCache().headUrl);
        // A tap on the avatar posts IntentMainBean for the host and also leaves delete mode.
        mb_actionbar.setHeadListener(v -> {
            EventBus.getDefault().post(new IntentMainBean());
            EventBus.getDefault().post(new DeleteStateChangeEvent());
        });
        /**
         * 右上角更多
         */
        mb_actionbar.setModMoreListener(v -> {
            // The first menu row depends on three checks. A phone without a 64-bit ABI gets a grey
            // install row whose tap only shows a toast. A phone with the manager installed and no
            // update pending gets a grey installed row. One with a pending update gets a
            // main-colour update row that runs bmVirtualUpdate. One without the manager gets a
            // main-colour install row that downloads it. Index 1 is always the manage row.
            if (getContext() == null) return;
            boolean is64apk = Mod64Utils.is64PhoneAbi(getContext());
            boolean hasInstall64Mod = Mod64Utils.checkAppInstalled(getContext());
            boolean isVUpdate = Mod64Utils.hasVirtualUpdata(getContext());
            List<ModMorePopBean> items = new ArrayList<>();
            if (!is64apk) {
                items.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "安装64位MOD", 0xFF909090));
            } else {
                if (hasInstall64Mod) {
                    if (!isVUpdate) {
                        items.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "已升级64位MOD", 0xFF909090));
                    } else {
                        items.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "更新64位MOD",
                                getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)));
                    }
                } else {
                    items.add(new ModMorePopBean(R.drawable.icon_mod_updata_64, "安装64位MOD",
                            getContext().getResources().getColor(com.torvenix.basecommonres.R.color.main_color)));
                }
            }
            items.add(new ModMorePopBean(R.drawable.icon_mod_manage, "管理已装应用"));
            // Because hideDelete clears isDel before the popup opens, picking the manage row turns
            // delete mode on and posts Message -7001, unless something turns isDel back on while
            // the popup is showing.
            hideDelete();
            PopWindowShowUtils.showpopup(mb_actionbar.getModMoreView(), getContext(), items, integer -> {
                if (integer == 0) {
                    if (!is64apk) {
                        BMToast.show(getContext(), "当前设备不支持64位MOD管理器");
                    } else if (!hasInstall64Mod) {
                        Mod64Utils.downloadMod64(getContext());
                    } else {
                        if (isVUpdate) {
                            Mod64Utils.bmVirtualUpdate(getContext(), null);
                        } else {
                            BMToast.show(getContext(), "您已安装了64位MOD管理器");
                        }
                    }
                } else if (integer == 1) {
                    if (isDel) {
                        isDel = false;
                    } else {
                        isDel = true;
                        Message msg = new Message();
                        msg.what = -7001;
                        EventBus.getDefault().post(msg);
                    }
                    mCommonAdapter.setDel(isDel);
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            });
        });
        mb_actionbar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });
    }

    @Subscribe
    public void updateUserInfo(UpdateInfo updateInfo) {
        // Reads the avatar URL from AtUserCache, not SystemUserCache. With no URL it shows the
        // fixed default head drawable.
        if (!TextUtils.isEmpty(AtUserCache.getSystemUserCache().headUrl)) {
            BmImageLoader.displayImage(getContext(), AtUserCache.getSystemUserCache().headUrl,
                    mb_actionbar.getHeadIcon(), com.torvenix.braroria.R.drawable.weidenglu_touxiang);
        } else {
            mb_actionbar.getHeadIcon().setImageResource(com.torvenix.forum.R.drawable.header_1);
        }
    }

    /**
     * Sends two requests with separate parameter maps, type 1 and type 2. Each answer comes back
     * through googleFrameworkUrl with the same type number, which counts both before merging.
     */
    private void requestGoogleAndCloudData() {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("type", 1);
        modPresenter.googleFrameworkUrl(params, 1);
        Map<String, Object> paramsCloudPhone = MD5Util.getPublicParams(getActivity());
        paramsCloudPhone.put("type", 2);
        modPresenter.googleFrameworkUrl(paramsCloudPhone, 2);
    }

    public void refreshUnreadPoint() {
        // The dot appears only for a logged-in user whose AtUserCache phone number is empty.
        // Otherwise it is hidden.
        if (SystemUserCache.getSystemUserCache().loginStatus
                && TextUtils.isEmpty(AtUserCache.getSystemUserCache().tel)) {
            mb_actionbar.showUnreadPoint();
        } else {
            mb_actionbar.hideUnreadPoint();
        }
    }

    private void initBanner() {
        // mHomemainBanner is set by addHeadView, so nothing happens before the header exists. The
        // click position indexes mBannerDatas directly, which works because getBannerDatas keeps
        // the same order.
        if (mHomemainBanner != null) {
            mHomemainBanner
                    .setImages(getBannerDatas(mBannerDatas))//图片
                    .setImageLoader(new ImageUtils())//使用ImageLoad
                    .setBannerAnimation(DefaultTransformer.class)
                    .setOnBannerListener(position -> {
                        AdvAndModEntity advAndModEntity = mBannerDatas.get(position);
                        TCAgent.onEvent(getContext(), getClassName() + "轮播图",
                                advAndModEntity.getName());
                        // Jump types 1 and 4 open the in-app web view. Type 2 opens a page with a
                        // title, data id and filter bundle. Type 3 hands the URL to an external
                        // ACTION_VIEW activity. Any other type does nothing.
                        switch (advAndModEntity.getJumpType()) {
                            case 1://网页
                            case 4://教程
                                PageJumpUtil.goWebView(getContext(), advAndModEntity.getJumpUrl(), advAndModEntity.getJumpType(),
                                        advAndModEntity.getName());

                                break;
                            case 2://专题
                                Bundle bundle = new Bundle();
                                bundle.putString("title", advAndModEntity.getTitle());
                                bundle.putInt("manage_dataid", advAndModEntity.getDataId());
                                bundle.putString("jump_common_list_filter", advAndModEntity.getFilter());
                                PageJumpUtil.jumpToPage(getContext(), advAndModEntity.getJumpUrl(), bundle);

                                break;
                            case 3://浏览器
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(advAndModEntity.getJumpUrl());
                                intent.setData(content_url);
                                getContext().startActivity(intent);

                                break;
                            default:
                                break;
                        }
                    })
                    .start();
        }
    }

    /**
     * 将数据装在bean中
     *
     * @param bannerData bannerData
     * @return List<BmHomeBannerData>
     */
    private List<BmHomeBannerData> getBannerDatas(List<AdvAndModEntity> bannerData) {
        // Copies only the image URL of each entry, in order, so banner position i always matches
        // mBannerDatas index i. A null list would throw here, but homeBannerData never passes one.
        int size = bannerData.size();
        List<BmHomeBannerData> bmHomeBannerData = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            BmHomeBannerData data = new BmHomeBannerData();
            data.setImgUrl(bannerData.get(i).getImgUrl());
            bmHomeBannerData.add(data);
        }
        return bmHomeBannerData;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initLaunchpad() {
        // The grid is the only scrolling content, so load-more and over-scroll drag are turned off
        // and refresh is gated by the scroll listener in onclik.
        modRefreshLayout.setEnableLoadMore(false);
        modRefreshLayout.setEnableOverScrollDrag(false);
        // mDatas starts with just an AddAppButton until loadFinish clears it and fills it from the
        // presenter. The adapter keeps this same list object throughout.
        mDatas = new ArrayList<>();
        mDatas.add(new AddAppButton(getActivity()));
        virtualRecyclerView.setHasFixedSize(false);
        virtualRecyclerView.setNestedScrollingEnabled(false);
        virtualRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), mGridCount));
        virtualRecyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });
        // The delete callback gets a wrapper position, so the header count is taken off to get the
        // mDatas index that deleteApp expects.
        mCommonAdapter = new MODAppAdapter(getActivity(), R.layout.item_launcher_app, mDatas, mGridCount, new OnCallbackListener<Integer>() {
            @Override
            public void onResult(Integer position) {
                deleteApp(position - mHeadCount);
            }
        });
        mCommonAdapter.setOnItemClickListener(new ShaheHomeFragmentClosure3(this));
        // The wrapper must exist before addHeadView runs, because the header view is added to it.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mCommonAdapter);
        addHeadView();
        virtualRecyclerView.setAdapter(mHeaderAndFooterWrapper);
    }

    /**
     * With no cached record, a new download starts and a toast is shown. A cached record in state
     * 2 is left alone. Otherwise, a record with appstatus 2 is first reset to 0 and state -1. A
     * record in state 5 stops if the 64-bit manager isn't installed. For any other record the
     * download restarts, with a toast unless the state is 5.
     */
    final void gameClickDownApp(AppInfo appInfo) {
        if (appInfo == null) return;
        AppInfo appInfo_back = AppCache.getAppInfoById(appInfo.getAppid());
        if (appInfo_back == null) {
            BuildAppInfoBiz.startDownload(getContext(), appInfo, null, null);
            BMToast.show(getContext(), R.string.mod64downing);
        } else if (appInfo_back.getState() != 2) {
            if (appInfo_back.getAppstatus() == 2) {
                appInfo_back.setAppstatus(0);
                appInfo_back.setState(-1);
            }
            if (appInfo_back.getState() == 5 && !Mod64Utils.checkAppInstalled(getContext())) {
                return;
            }
            BuildAppInfoBiz.startDownload(getContext(), appInfo_back, null, null);
            if (appInfo_back != null && appInfo_back.getState() != 5) {
                BMToast.show(getContext(), R.string.mod64downing);
            }
        }
    }

    @Subscribe
    public void onEvent(LoginComplete event) {
        // On a completed login the unread archive count is fetched again and the avatar refreshed.
        // The unread dot is re-checked in every case.
        if (event.complete) {
            modPresenter.getCountUnAuditArchive(getContext());
            mb_actionbar.setHead(SystemUserCache.getSystemUserCache().headUrl);
        }
        refreshUnreadPoint();
    }

    @Subscribe
    public void onDeleteStateChangeEvent(DeleteStateChangeEvent event) {
        hideDelete();
    }

    /**
     * Does nothing while delete mode is off. The many touch listeners post DeleteStateChangeEvent
     * on every ACTION_DOWN, so this check keeps them from redrawing the grid each time.
     */
    private void hideDelete() {
        //MOD+长按删除状态 Mod+和APP全部置为未删除状态
        if (isDel) {
            isDel = false;
            if (mCommonAdapter != null) {
                mCommonAdapter.setDel(false);
            }
            if (mHeaderAndFooterWrapper != null) {
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUnreadPoint();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always ends delete mode, so it doesn't survive a return to the page.
        hideDelete();
    }

    /**
     * Passes the package, name and 64-bit flag as extras to ShaheAppStartActivity. The icon goes
     * through the static strDrawable map rather than the intent.
     */
    final void gotoModDetailPage(boolean is64apk, String packageName, String appName, Drawable icon) {
        if (strDrawable == null) {
            strDrawable = new ConcurrentHashMap<>();
        }
        strDrawable.clear();
        // 防止 icon 节点为空时抛异常
        if (icon != null) {
            strDrawable.put(packageName, icon);
        }
        Intent intent = new Intent(activity, ShaheAppStartActivity.class);
        TCAgent.onEvent(getContext(), getClassName() + " 跳转MOD启动页", appName);
        intent.putExtra("apk_packageName", packageName);
        intent.putExtra("apk_name", appName);
        intent.putExtra("is64apk", is64apk);
        startActivity(intent);
    }

    /**
     * The header holds the banner and the link to the local app list. It must be added before the
     * wrapper is set on the RecyclerView, and mHomemainBanner is first assigned here.
     */
    private void addHeadView() {
        View headeView = View.inflate(getActivity(), R.layout.item_virtualhome_head, null);
        headeView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new DeleteStateChangeEvent());
            }
            return false;
        });
        mHomemainBanner = headeView.findViewById(R.id.homemain_banner);
        TextView tvGotoPhoneapp = headeView.findViewById(R.id.gotoPhoneapp);
        tvGotoPhoneapp.setOnClickListener(v -> onAddAppButtonClick());
        mHeaderAndFooterWrapper.addHeaderView(headeView);
    }

    /*
     * 跳转到本地手机应用列表页
     * */
    private void onAddAppButtonClick() {
        TCAgent.onEvent(getContext(), getClassName() + " 跳转", "本地列表页");
        // Passes hasItem along with the request, so the list page gets the packages that are
        // already added or being added.
        ListAppsActivity.gotoListsApp(getActivity(), hasItem);
    }

    /*
     * 跳转到MOD应用列表页
     * */
    final void onAddAppButtonClickMod() {
        TCAgent.onEvent(getContext(), getClassName() + " 跳转", "MOD列表页");
        Intent intent = new Intent(getActivity(), AppCommonIndicatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.Select_MOD));
        bundle.putBoolean("jump_ismode_page", true);
        bundle.putString("pageCode", "multi-tab-mod");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Takes an mDatas index. A bad index or any other exception while building the dialog ends the
     * method silently. The item is removed only when the dialog reports button 3.
     */
    private void deleteApp(int position) {
        try {
            AppData app = mDatas.get(position);
            String appName = app.getName(getActivity()).toString();
            String message = String.format(getString(com.torvenix.shahe.R.string.confirm_delete), appName);
            BMDialogUtils.getDialogTwoBtn(getActivity(), message, (dialog, which) -> {
                if (which == 3) {
                    TCAgent.onEvent(getActivity(), getClassName(), appName + "被删除");
                    removeItem(app);
                }
            }).show();
        } catch (Exception e) {
            return;
        }

    }

    /**
     * A 64-bit entry with no remote service starts the helper activity and clears its local
     * records directly. With the service, the local data is removed first and then the service is
     * asked to delete the app, and mod64DelSuccess does the rest when it is told. Every other
     * entry goes to homePresenter.deleteApp.
     */
    final void removeItem(AppData app) {
        boolean is64apk = app instanceof PackageAppData && ((PackageAppData) app).is64apk;
        String pkgName = "";
        if (is64apk) {
            PackageAppData data64 = (PackageAppData) app;
            pkgName = data64.packageName;
            if (Mod64Utils.getRemoteService() == null) {
                Mod64Utils.start64OnePixelActivity(activity);
                remove64LocalData(pkgName);
                //删除模拟器已安装的APPid
                MODInstalledAppUtils.deleAppId(pkgName);
                MODInstalledAppUtils.getModApps(activity);
                delAppCachedata(pkgName);
                remove64LocalData(pkgName);
            } else {
                try {
                    remove64LocalData(pkgName);
                    Mod64Utils.getRemoteService().delApp(pkgName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            homePresenter.deleteApp(app);
        }
        // Once the grid entry is gone, the package name is taken from the entry's own type and its
        // installed app id and cached download record are cleared. The Google button also clears
        // com.android.vending and resets the stored ignore version to 0.
        if (app instanceof CloudPhoneButton) {
            pkgName = ((CloudPhoneButton) app).packageName;
        } else if (app instanceof GoogleInstallButton) {
            pkgName = ((GoogleInstallButton) app).packageName;
            hasItem.remove("com.android.vending");
            //删除模拟器已安装的APPid
            MODInstalledAppUtils.deleAppId("com.android.vending");
            delAppCachedata("com.android.vending");
            //卸载时，清除存储的版本号
            PreferencesUtil.putInt("google_ignore_version", 0);
        } else if (app instanceof PackageAppData) {
            pkgName = ((PackageAppData) app).packageName;
        }
        if (!TextUtils.isEmpty(pkgName)) {
            hasItem.remove(pkgName);
            //删除模拟器已安装的APPid
            MODInstalledAppUtils.deleAppId(pkgName);
            delAppCachedata(pkgName);
        }
    }

    /**
     * Drops the package from both maps, rewrites the saved JSON, then rebuilds the 64-bit part of
     * the grid. saveBase64ToLocal must run first because it replaces base64Entity, whose list
     * addMd64App then reads.
     */
    private void remove64LocalData(String pkgName) {
        base64HashMap.remove(pkgName);
        appInfoHashMap.remove(pkgName);
        saveBase64ToLocal();
        addMd64App(base64Entity.getBase64InstallApp());
    }

    /**
     * 删除缓存的数据
     *
     * @param pkgName
     */
    private void delAppCachedata(String pkgName) {
        // Walks a copy of the cache values. Each record for the package has its download info
        // deleted and its state set to -1, and then a sticky progress event and an uninstall event
        // are posted. A blank package name matches nothing.
        ConcurrentHashMap<Long, AppInfo> cdata = (ConcurrentHashMap) AppCache.getCache();
        List<AppInfo> list = new ArrayList(cdata.values());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AppInfo mAppInfo = list.get(i);
            if (!ObjectUtils.isEmpty(mAppInfo) && !TextUtils.isEmpty(mAppInfo.getApppackagename()) && !TextUtils.isEmpty(pkgName) && mAppInfo.getApppackagename().equals(pkgName)) {
                AppCache.deleteDownloadInfo(mAppInfo);
                mAppInfo.setState(-1);
                EventBus.getDefault().postSticky(new NotifyProgressEvent(mAppInfo));
                EventBus.getDefault().post(new UnInstallAppEvent(mAppInfo));
            }
        }

        //清空的对应的ACache下面缓存的上报apk的信息
        File InfoFile = new File(AppCache.strACachePath);
        if (InfoFile.exists() && !TextUtils.isEmpty(pkgName)) {
            ACache mCache = ACache.get(InfoFile);
            String idString = mCache.getAsString(pkgName);
            if (!TextUtils.isEmpty(idString)) {
                Log.i("lxy", "mod卸载:" + idString);
                EventBus.getDefault().post(new ApkUninstallReportEvent(idString, pkgName));
            }
        }
    }

    /**
     * Builds the horizontal recommendation row from modelDataInfos. A tap opens the app detail
     * page with the entry's app id as a string and a mod_t flag. Entries without an app are
     * ignored.
     */
    private void initModGms() {
        if (getActivity() == null) return;
        modRecyclerView.setHasFixedSize(false);
        modRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modRecyclerView.setLayoutManager(linearLayoutManager);
        MODrecommendAdapter modrecommendAdapter = new MODrecommendAdapter(getActivity(), R.layout.item_mod_recommend, modelDataInfos);
        modrecommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AdvAndModEntity advAndModEntity = modelDataInfos.get(position);
                if (advAndModEntity != null && advAndModEntity.getApp() != null) {
                    TCAgent.onEvent(getContext(), getClassName() + " MOD推荐跳转详情页", advAndModEntity.getApp().getName());
                    Intent intent = new Intent(getContext(), BmAppDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("appId", String.valueOf(advAndModEntity.getApp().getId()));
                    bundle.putString("mod_t", "mod_t");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        modRecyclerView.setAdapter(modrecommendAdapter);
    }

    /**
     * 删除谷歌数据
     */
    private void deleteGoogleListData() {
        // Removes plain package entries for com.google.android.gms and com.android.vending from
        // mDatas. googleFrameworkUrl calls it right after setting googleAppInfo and building the
        // Google button. The Iterator allows removal while walking the list.
        if (mDatas != null && mDatas.size() > 0 &&
                (googleAppInfos != null) && googleAppInfo.getAndroidPackage() != null &&
                !TextUtils.isEmpty(googleAppInfo.getAndroidPackage().getPackageName())) {
            for (Iterator<AppData> iterator = mDatas.iterator(); iterator.hasNext(); ) {
                AppData appData = iterator.next();
                if (appData instanceof PackageAppData) {
                    PackageAppData data = (PackageAppData) appData;
                    if ("com.google.android.gms".equals(data.packageName)) {
                        iterator.remove();
                    }
                    if ("com.android.vending".equals(data.packageName)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 删除云手机数据
     */
    private void deleteCLoudPhoneListData() {
        // For every cloud-phone entity with a package name, removes the plain package entries with
        // that name. Walking backwards keeps indexes valid after a removal: with matches at 2 and
        // 5, removing 5 first leaves index 2 unchanged.
        if (mDatas == null || mDatas.size() == 0 || cloudPhoneAppInfos == null || cloudPhoneAppInfos.size() == 0)
            return;
        for (AppInfoEntity appInfoEntity : cloudPhoneAppInfos) {
            if (appInfoEntity.getAndroidPackage() != null &&
                    !TextUtils.isEmpty(appInfoEntity.getAndroidPackage().getPackageName())) {
                for (int i = mDatas.size() - 1; i >= 0; i--) {
                    if (mDatas.get(i) instanceof PackageAppData) {
                        PackageAppData packageAppData = (PackageAppData) mDatas.get(i);
                        if (appInfoEntity.getAndroidPackage().getPackageName().equals(packageAppData.packageName)) {
                            mDatas.remove(i);
                        }
                    }
                }
            }
        }
    }

    //安装失败 修复用户可能清理数据导致安装失败再次安装提示已安装
    @Override
    public void errorInstallApp(String pkgName) {
        // Only a pending download record is updated. Its app id is recorded, appstatus 1 becomes
        // 0, the state is set to 5, and a sticky progress event is sent before it leaves the
        // pending map. The package always leaves hasItem, so the app list can offer it again.
        if (((HashMap) mModListInfo).containsKey(pkgName)) {
            AppInfo info = (AppInfo) ((HashMap) mModListInfo).get(pkgName);
            //记录模拟器已安装的APPid
            MODInstalledAppUtils.putAppId(getActivity(), pkgName, String.valueOf(info.getAppid()));
            if (info.getAppstatus() == 1) {
                info.setAppstatus(0);
            }
            info.setState(5);
            AppCache.updateAppStatus(info);
            EventBus.getDefault().postSticky((new NotifyProgressEvent(info)));
            mModListInfo.remove(pkgName);
        }
        hasItem.remove(pkgName);
    }

    @Override
    public void askInstallGms() {
    }

    //安装成功后将app添加到launch中
    @Override
    public void addAppToLauncher(AppData appData) {
        // An EmptyAppData slot is filled first, if there is one. In that case only that item is
        // redrawn, and the pending-record and button updates further down are skipped.
        boolean add = false;//防止重复刷新UI
        for (int i = 0; i < mDatas.size(); i++) {
            AppData data = mDatas.get(i);
            if (data instanceof EmptyAppData) {
                mDatas.set(i, appData);
                mCommonAdapter.notifyItemChanged(i);
                add = true; //已经刷新过了
                break;
            }
        }
        boolean gmsModel = false;
        boolean cloudPhoneModel = false;
        boolean isAndroidVending = false;
        String pkgName = "";
        if (appData instanceof PackageAppData) {
            PackageAppData data = (PackageAppData) appData;
            pkgName = data.packageName;
            gmsModel = isGoogleModel(pkgName);
            cloudPhoneModel = isCloudPhone(pkgName);
            isAndroidVending = "com.android.vending".equals(pkgName);
            //安装时间记录 下次进行时间排序用
            saveInstallTime(((PackageAppData) appData).packageName);
        }
        // Otherwise the new app goes at index addDatas.size(), just after the buttons that
        // googleFrameworkUrl put at the front. For example, one Google button and two cloud
        // buttons place it at index 3. Packages that belong to a button are not inserted; they
        // only update that button.
        if (!add) {
            int size = addDatas.size();
            if (!gmsModel && !cloudPhoneModel && !isAndroidVending) {
                mDatas.add(size, appData);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                virtualRecyclerView.smoothScrollToPosition(mCommonAdapter.getItemCount());
            }
            PackageAppData data = (PackageAppData) appData;
            // A pending download record is marked installed through appStateNotify. Without one,
            // addpkgAppId records the app id from any matching installed record in the cache.
            if (((HashMap) mModListInfo).containsKey(data.packageName)) {
                appStateNotify(data, data.packageName);
            } else {
                //记录模拟器已安装的APPid
                addpkgAppId(data.packageName);
            }
            // Only the first GoogleInstallButton in the list is switched to installed. A
            // cloud-phone button is switched only when its own package name matches.
            if (gmsModel) { //如果是谷歌的连接入框架包，就把对应的文本改为“已安装”
                for (int i = 0; i < mDatas.size(); i++) {
                    AppData appdata = mDatas.get(i);
                    if (appdata instanceof GoogleInstallButton) {
                        ((GoogleInstallButton) appdata).installed();
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        break;
                    }
                }
            }
            if (cloudPhoneModel) { //如果是云手机，就把对应的文本改为“已安装”
                for (AppData data1 : mDatas) {
                    if (data1 instanceof CloudPhoneButton) {
                        CloudPhoneButton iBtn = (CloudPhoneButton) data1;
                        if (data.packageName.equals(iBtn.packageName)) {
                            iBtn.installed();
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 记录安装时间
     * 用于排序
     *
     * @param pkgName
     */
    private void saveInstallTime(String pkgName) {
        // 判断是否有数据
        String cacheInstallTime = DataPreferencesUtil.getString("flag_sp_mod_app_install_time");
        Type type = new TypeToken<Map<String, Long>>() {
        }.getType();
        Map<String, Long> map = TextUtils.isEmpty(cacheInstallTime) ? new HashMap<>() : new Gson().fromJson(cacheInstallTime, type);

        map.put(pkgName, System.currentTimeMillis());

        DataPreferencesUtil.putString("flag_sp_mod_app_install_time", new Gson().toJson(map, type));
    }

    /**
     * 应用安装完成后将状态置为已安装
     *
     * @param appData
     * @param pkgName
     */
    private void appStateNotify(AppData appData, String pkgName) {
        if (appData == null) {
            appData = new PackageAppData(pkgName);
        }
        MODInstalledAppUtils.mLists.add(appData);
        Message msg = new Message();
        msg.what = -6000;
        EventBus.getDefault().post(msg);
        //安装完成后删除已下载的安装包
        AppInfo info = (AppInfo) ((HashMap) mModListInfo).get(pkgName);
        // The downloaded APK is deleted once the app is in the virtual space. The record is then
        // written with appstatus 2, state 5, the current time as its icon URL, list id 0 and
        // timeseconds 6, and it is pushed and updated in AppCache before the sticky event goes
        // out.
        String filePath = info.getApksavedpath();
        File file = new File(filePath);
        if (file.exists()) file.delete();
        //记录模拟器已安装的APPid
        MODInstalledAppUtils.putAppId(getActivity(), pkgName, String.valueOf(info.getAppid()));
        info.setAppstatus(2);
        info.setState(5);
        info.setIconUrl(String.valueOf(System.currentTimeMillis()));
        info.setModListId(0L);
        info.setTimeseconds(6L);
        AppCache.pushAppInfo(info);
        AppCache.updateAppStatus(info);
        EventBus.getDefault().postSticky((new NotifyProgressEvent(info)));
        mModListInfo.remove(pkgName);
    }

    /**
     * True only when the package equals the package of googleAppInfo, the com.google.android.gms
     * entry that googleFrameworkUrl picked, and mDatas is not empty.
     */
    private boolean isGoogleModel(String pkgName) {
        return mDatas != null && mDatas.size() > 0 &&
                (googleAppInfos != null) && googleAppInfo != null && googleAppInfo.getAndroidPackage() != null &&
                !TextUtils.isEmpty(googleAppInfo.getAndroidPackage().getPackageName())
                && googleAppInfo.getAndroidPackage().getPackageName().equals(pkgName);
    }

    /**
     * True when any cloud-phone entity with a package name matches. The loop doesn't stop at the
     * first match, but the result is the same.
     */
    private boolean isCloudPhone(String pkgName) {
        boolean cloudPhoneModel = false;
        if (mDatas != null && mDatas.size() > 0 && (cloudPhoneAppInfos != null) && cloudPhoneAppInfos.size() > 0) {
            for (AppInfoEntity appInfoEntity : cloudPhoneAppInfos) {
                if (appInfoEntity.getAndroidPackage() != null &&
                        !TextUtils.isEmpty(appInfoEntity.getAndroidPackage().getPackageName())
                        && appInfoEntity.getAndroidPackage().getPackageName().equals(pkgName)) {
                    cloudPhoneModel = true;
                }
            }
        }
        return cloudPhoneModel;
    }

    //添加已安装appid
    private void addpkgAppId(String pkgName) {
        // Looks through a copy of the cache for records of this package with appstatus 2 and state
        // 5, the pair appStateNotify writes, and records the app id of each one found.
        ConcurrentHashMap<Long, AppInfo> cdata = (ConcurrentHashMap) AppCache.getCache();
        List<AppInfo> list = new ArrayList(cdata.values());
        int l = list.size();
        for (int i = 0; i < l; i++) {
            AppInfo mAppInfo = list.get(i);
            if (mAppInfo.getAppstatus() == 2 && mAppInfo.getState() == 5 && mAppInfo.getApppackagename().equals(pkgName)) {
                AppInfo info = (AppInfo) list.get(i);
                //记录模拟器已安装的APPid
                MODInstalledAppUtils.putAppId(getActivity(), pkgName, String.valueOf(info.getAppid()));
            }
        }
    }

    //卸载成功后将app跟启动器中移除
    @Override
    public void removeAppToLauncher(AppData appData) {
        if (appData instanceof GoogleInstallButton) {
            ((GoogleInstallButton) appData).unInstalled();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        } else {
            if (appData instanceof CloudPhoneButton) {
                ((CloudPhoneButton) appData).unInstalled();
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            } else {
                if (mDatas.remove(appData)) {
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                }
            }
        }
        if (!hasCanDelete()) {
            isDel = false;
            mCommonAdapter.setDel(false);
        }
    }

    /**
     * Null entries are skipped. A null mDatas counts as having nothing to delete.
     */
    private boolean hasCanDelete() {
        if (mDatas != null) {
            for (AppData mData : mDatas) {
                if (mData != null && mData.canDelete()) {
                    return true;
                }
            }
        }
        return false;
    }

    /*
     * 添加应用请求接口成功后每次成功回调这里是成功后一一刷新界面一次
     * */
    @Override
    public void refreshLauncherItem(AppData appData, String message, int i) {
        // Each success adds one to appSize. For example, after picking three apps, the third
        // callback resets appSize to 0, closes the loading dialog and refreshes the list of MOD
        // apps. A null addAppList never closes the batch here.
        TCAgent.onEvent(getActivity(), getClassName() + "添加应用", "《" + appData.getName(getActivity()) + "》");
        appSize += 1;
        if (addAppList != null) {
            if (appSize >= addAppList.size()) {
                appSize = 0;
                DialogUtils.onDismiss();
                if (getActivity() != null) {
                    MODInstalledAppUtils.getModApps(getActivity());
                }
            }
        }
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        homePresenter = presenter;
    }

    // 加载应用完成 直接加载到布局中
    @Override
    public void loadFinish(List<AppData> appDatas) {
        // If the 64-bit manager is installed, its helper activity is started so the remote service
        // can become available.
        if (Mod64Utils.checkAppInstalled(activity)) {
            Mod64Utils.start64OnePixelActivity(getActivity());
        }

        // Every package entry goes into hasItem before the null check below, so a null list only
        // skips the rebuild.
        if (appDatas != null && appDatas.size() > 0) {
            for (int i = 0; i < appDatas.size(); i++) {
                AppData data = appDatas.get(i);
                if (data instanceof PackageAppData) {
                    PackageAppData d = (PackageAppData) data;
                    hasItem.put(d.packageName, d.packageName);
                }
            }
        }
        if (appDatas == null) return;
        //时间排序
        installTimeSort(appDatas);
        if (getActivity() != null)
            if (!addAppBtn) {
                appDatas.add(new AddAppButton(getActivity()));
                addAppBtn = true;
            }
        // The list is cleared and refilled instead of being replaced, because the adapter holds
        // this same object. Mod64Utils.modDatas then points to it as well.
        mDatas.clear();
        mDatas.addAll(appDatas);
        Mod64Utils.modDatas = mDatas;
        // Clearing mDatas also removed the framework buttons, so the response counter and addDatas
        // are reset and both requests are sent again for googleFrameworkUrl to prepend fresh
        // buttons.
        returnSun = 0;
        addDatas.clear();
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        requestGoogleAndCloudData();//如果是刷新界面，重新请求网络，添加到集合中
        modPresenter.getCountUnAuditArchive(getContext());
        GoogleAppsUtils.resetDownState();
        // The saved 64-bit entries are merged here only while the remote service is missing.
        // loadMod64Finish handles the merge when the service reports its list.
        if (Mod64Utils.getRemoteService() == null && base64Entity != null)
            addMd64App(base64Entity.getBase64InstallApp());
    }

    /**
     * Each entry is marked 64-bit and added to hasItem. Its icon comes from the cached PNG under
     * dataDir/shahe/icons. If that file is missing, the icon is fetched from the remote service
     * and written there. With no service, the helper activity is started and the icon is left as
     * it was.
     */
    private void addMd64App(List<PackageAppData> appDatas) {
        if (appDatas != null && appDatas.size() > 0) {
            try {
                for (int i = 0; i < appDatas.size(); i++) {
                    PackageAppData data = appDatas.get(i);
                    data.is64apk = true;
                    hasItem.put(data.packageName, data.packageName);

                    String str64Icon = getContext().getApplicationInfo().dataDir + File.separator
                            + "shahe" + File.separator + "icons" + File.separator
                            + data.packageName + ".png";
                    Bitmap bitmap = BitmapFactory.decodeFile(str64Icon);
                    if (bitmap == null) {
                        if (getContext() != null && Mod64Utils.getRemoteService() != null) {
                            Drawable drawable64 = DrawableUtils.byteToDrawable(Mod64Utils.getRemoteService().getAppIcon(data.packageName));
                            File shaheIconDir = new File(getContext().getApplicationInfo().dataDir);
                            File iconDir = new File(shaheIconDir, "shahe" + File.separator + "icons");
                            if (!iconDir.exists()) {
                                iconDir.mkdirs();
                            }
                            DrawableUtils.drawableToFile(drawable64, str64Icon, Bitmap.CompressFormat.PNG);
                            data.icon = drawable64;
                        } else {
                            Mod64Utils.start64OnePixelActivity(activity);
                        }
                    } else {
                        data.icon = DrawableUtils.BitmapToDrawable(bitmap, getContext());
                    }
                    if (!base64HashMap.containsKey(data.packageName)) {
                        base64HashMap.put(data.packageName, data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The entries merged last time are removed by object equality. If the AddAppButton is
        // among them, addAppBtn is cleared so a new one is added at the end.
        if (lastList != null && lastList.size() > 0) {
            for (int i = 0; i < lastList.size(); i++) {
                if (lastList.get(i) instanceof AddAppButton) {
                    addAppBtn = false;
                }
                mDatas.remove(lastList.get(i));
            }
        }
        // A trailing AddAppButton is removed so it can be appended again after the 64-bit entries.
        // For example, [A, B, Add] plus [X] becomes [A, B, X, Add] before sorting.
        if (mDatas.size() > 0 && mDatas.get(mDatas.size() - 1) instanceof AddAppButton) {
            mDatas.remove(mDatas.size() - 1);
            addAppBtn = false;
        }
        if (appDatas != null && appDatas.size() > 0) {
            lastList = appDatas;
            mDatas.addAll(appDatas);
        }
        // Sorting happens before the AddAppButton goes back on, so the button always ends up last.
        installTimeSort(mDatas);
        if (getActivity() != null) {
            if (!addAppBtn) {
                mDatas.add(new AddAppButton(getActivity()));
                addAppBtn = true;
            }
        }
        Mod64Utils.modDatas = mDatas;
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * 按照安装时间倒叙
     */
    private void installTimeSort(List<AppData> appDatas) {
        // Sorts newest install first using the saved timestamp map. Nothing happens without a
        // context, with an empty list, or before any time has been saved.
        if (appDatas == null || appDatas.size() <= 0 || getContext() == null) return;
        // 判断是否有数据，没有直接返回
        String cacheInstallTime = DataPreferencesUtil.getString("flag_sp_mod_app_install_time");
        if (TextUtils.isEmpty(cacheInstallTime)) {
            return;
        }
        // 获取数据
        Type type = new TypeToken<Map<String, Long>>() {
        }.getType();
        Map<String, Long> map = new Gson().fromJson(cacheInstallTime, type);

        //按照安装时间排序，倒序排列(从大到小)
        for (int i = 0; i < appDatas.size() - 1; i++) {
            for (int j = 0; j < appDatas.size() - 1 - i; j++) {
                if (appDatas.get(j) instanceof PackageAppData && appDatas.get(j + 1) instanceof PackageAppData) {//只比较相邻的两个PackageAppData
                    Long time1 = map.get(((PackageAppData) appDatas.get(j)).packageName);
                    Long time2 = map.get(((PackageAppData) appDatas.get(j + 1)).packageName);
                    time1 = time1 == null ? 0 : time1;
                    time2 = time2 == null ? 0 : time2;
                    if (time1 < time2) {
                        AppData tempAppData = appDatas.get(j);
                        appDatas.set(j, appDatas.get(j + 1));
                        appDatas.set(j + 1, tempAppData);
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadMod64Finish(Mod64AppDatasEventBus mod64AppDatasEventBus) {
        // The loading dialog is closed first, even when the event carries no list.
        DialogUtils.onDismiss();
        if (null == mod64AppDatasEventBus || mod64AppDatasEventBus.getAppDatas() == null)
            return;
        List<AppData> appDatas1 = mod64AppDatasEventBus.getAppDatas();
        if (appDatas1.size() > 0) {
            try {
                for (int i = 0; i < appDatas1.size(); i++) {
                    if (appDatas1.get(i) instanceof PackageAppData) {
                        PackageAppData data = (PackageAppData) appDatas1.get(i);
                        data.is64apk = true;
                        hasItem.put(data.packageName, data.packageName);
                        // Icons are read from the cached PNG or fetched from the remote service as
                        // in addMd64App. Without a service, the helper activity is started and the
                        // entry is still stored.
                        if (getContext() != null && Mod64Utils.getRemoteService() != null) {
                            String str64Icon = getContext().getApplicationInfo().dataDir + File.separator
                                    + "shahe" + File.separator + "icons" + File.separator
                                    + data.packageName + ".png";
                            Bitmap bitmap = BitmapFactory.decodeFile(str64Icon);
                            if (bitmap == null) {
                                Drawable drawable64 = DrawableUtils.byteToDrawable(Mod64Utils.getRemoteService().getAppIcon(data.packageName));
                                File shaheIconDir = new File(getContext().getApplicationInfo().dataDir);
                                File iconDir = new File(shaheIconDir, "shahe" + File.separator + "icons");
                                if (!iconDir.exists()) {
                                    iconDir.mkdirs();
                                }
                                DrawableUtils.drawableToFile(drawable64, str64Icon, Bitmap.CompressFormat.PNG);
                                data.icon = drawable64;
                            } else {
                                data.icon = DrawableUtils.BitmapToDrawable(bitmap, getContext());
                            }
                        } else {
                            Mod64Utils.start64OnePixelActivity(activity);
                        }
                        if (!base64HashMap.containsKey(data.packageName)) {
                            base64HashMap.put(data.packageName, data);
                        }
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // saveBase64ToLocal always assigns a new Base64Entity from getBase64List before writing,
        // so base64Entity is set when the next line reads it.
        saveBase64ToLocal();
        addMd64App(base64Entity.getBase64InstallApp());
    }

    /**
     * A failure while serialising or writing is only printed. The in-memory entity has already
     * been replaced by then.
     */
    private void saveBase64ToLocal() {
        try {
            base64Entity = getBase64List(base64HashMap, appInfoHashMap);
            FileUtil.save64AppInfo(BmGsonUtils.toJson(base64Entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64AddSuccess(App64AddSuccess app64AddSuccess) {
        // The package is recorded as present, its install time is saved, any matching installed
        // record gets its app id stored, and the MOD app list is refreshed.
        hasItem.put(app64AddSuccess.getPackageName(), app64AddSuccess.getPackageName());
        saveInstallTime(app64AddSuccess.getPackageName());
        addpkgAppId(app64AddSuccess.getPackageName());
        MODInstalledAppUtils.getModApps(activity);

        // One second later, on the main thread, a pending download record for the package is
        // marked installed through appStateNotify. If there is no pending record, nothing happens.
        Flowable.timer(1, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    if (((HashMap) mModListInfo).containsKey(app64AddSuccess.getPackageName())) {
                        appStateNotify(null, app64AddSuccess.getPackageName());
                    }
                });

        // The icon picked in ListAppsActivity is written to the same PNG path that addMd64App and
        // loadMod64Finish read. Nothing is written without an icon or a context.
        Drawable icon = ListAppsActivity.icons.get(app64AddSuccess.getPackageName());
        if (icon == null || getContext() == null) return;
        File shaheIconDir = new File(getContext().getApplicationInfo().dataDir);
        File iconDir = new File(shaheIconDir, "shahe" + File.separator + "icons");
        if (!iconDir.exists()) {
            iconDir.mkdirs();
        }
        DrawableUtils.drawableToFile(icon, iconDir.getPath() + File.separator + app64AddSuccess.getPackageName() + ".png", Bitmap.CompressFormat.PNG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64DelSuccess(Del64AddSuccess del64AddSuccess) {
        hasItem.remove(del64AddSuccess.getPackageName());
        //删除模拟器已安装的APPid
        MODInstalledAppUtils.deleAppId(del64AddSuccess.getPackageName());
        MODInstalledAppUtils.getModApps(activity);
        delAppCachedata(del64AddSuccess.getPackageName());
        remove64LocalData(del64AddSuccess.getPackageName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64AddFial(App64AddFail app64AddFail) {
        // Closes the loading dialog, shows the failure toast, marks the pending record through
        // errorInstallApp, and refreshes the MOD app list.
        DialogUtils.onDismiss();
        BMToast.show(getContext(), "抱歉，安装失败！请检查下是否授权64位MOD管理器读取手机存储权限！");
        errorInstallApp(app64AddFail.getPackageName());
        MODInstalledAppUtils.getModApps(activity);
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAddApplist(List<AppInfoLite> list) {
        try {
            if (list != null && list.size() > 0) {
                for (Object object : list) {
                    if (!(object instanceof AppInfoLite)) {
                        return;
                    }
                }
                addAppList = list;
                // The loading dialog opens 500 ms after the batch starts and can be cancelled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.exitDialog(getActivity(), getString(com.torvenix.shahe.R.string.addapploading));
                        DialogUtils.setCancelable();
                    }
                }, 500);
                // On a 64-bit phone, a 64-bit APK goes to the remote service, or a download dialog
                // is shown if the manager is missing. With no service yet, the helper activity is
                // started and the rest of the batch is dropped. Any other APK is put into hasItem
                // and added by the presenter with its batch index.
                for (int i = 0; i < addAppList.size(); i++) {
                    AppInfoLite infoLite = addAppList.get(i);
                    /* 判断 当前是否是 64位手机
                     *    判断 当前apk是否是 64位
                     *       判断 是否安装 64位mod 如果安装 则直接安装到 64位mod   没有安装弹出下载框
                     */
                    if (Mod64Utils.is64PhoneAbi(activity)
                            && Mod64Utils.is64ApkAbi(infoLite.path)) {
                        //64 应用不存在通用安装逻辑
                        //下载 64位mod 安装页面
                        if (!Mod64Utils.checkAppInstalled(activity)) {
                            Mod64Utils.showDown64Dialog(activity);
                        } else {
                            if (Mod64Utils.getRemoteService() == null) {
                                Mod64Utils.start64OnePixelActivity(activity);
                                //延时处理
                                return;
                            }
                            Mod64Utils.getRemoteService().addApp(infoLite.packageName,
                                    infoLite.path, infoLite.appName);
                        }

                    } else {
                        hasItem.put(infoLite.packageName, infoLite.packageName);
                        homePresenter.addApp(null, infoLite, i);
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //eventbus监听 GMS添加完成
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventAutoAddApp(Message msg) {
        // Dispatches on Message.what. Each case that casts msg.obj relies on the poster sending
        // the matching type.
        switch (msg.what) {
            // Finds the first grid entry whose package matches: a package entry, the Google button
            // or a cloud-phone button. It is reinstalled through installUpdateApp. The Google
            // button is also marked installed when the package is googleAppInfo's.
            case -1003://应用已安装完成操作
                AppInfo mAppInfo = (AppInfo) msg.obj;
                if (mAppInfo != null && !TextUtils.isEmpty(mAppInfo.getApppackagename())) {
                    int size = mDatas.size();
                    for (int i = 0; i < size; i++) {
                        AppData appData = mDatas.get(i);
                        if (appData instanceof PackageAppData) {
                            PackageAppData data = (PackageAppData) appData;
                            if (mAppInfo.getApppackagename().equals(data.packageName)) {
                                installUpdateApp(mAppInfo, appData);
                                break;
                            }
                        } else if (appData instanceof GoogleInstallButton) {
                            GoogleInstallButton iBtn = (GoogleInstallButton) appData;
                            if (mAppInfo.getApppackagename().equals(iBtn.packageName)) {
                                installUpdateApp(mAppInfo, appData);
                                if (isGoogleModel(mAppInfo.getApppackagename())) {
                                    iBtn.installed();
                                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                                }
                                break;
                            }
                        } else if (appData instanceof CloudPhoneButton) {
                            CloudPhoneButton iBtn = (CloudPhoneButton) appData;
                            if (mAppInfo.getApppackagename().equals(iBtn.packageName)) {
                                installUpdateApp(mAppInfo, appData);
                                break;
                            }
                        }
                    }
                }
                break;
            case -1002://APP已经被安装，后台监听替换，界面监听安装
                // With arg1 equal to 1, the named package is removed from the grid. Any other arg1
                // asks the presenter to reload the whole app list.
                if (msg.arg1 == 1) {
                    String pkgName = (String) msg.obj;
                    if (!TextUtils.isEmpty(pkgName))
                        pkgDelModApp(pkgName);
                } else {
                    homePresenter.dataChanged();
                }
                break;
            case -1004: // 应用被删除
                AppInfo appInfo = (AppInfo) msg.obj;
                if (appInfo != null && getActivity() != null) {
                    // With an empty grid there is no entry to pass, so a placeholder AppData is
                    // built just to carry the package name as its name into
                    // homePresenter.deleteApp.
                    if (mDatas == null || mDatas.size() == 0) {
                        AppData appData = new AppData() {
                            @Override
                            public String getName(Context context) {
                                return appInfo.getApppackagename();
                            }

                            @Override
                            public Drawable getIcon() {
                                return null;
                            }

                            @Override
                            public boolean isLoading() {
                                return false;
                            }

                            @Override
                            public boolean isFirstOpen() {
                                return false;
                            }

                            @Override
                            public boolean canDelete() {
                                return false;
                            }

                            @Override
                            public boolean canReorder() {
                                return false;
                            }

                            @Override
                            public boolean canLaunch() {
                                return false;
                            }

                            @Override
                            public boolean canCreateShortcut() {
                                return false;
                            }

                            @Override
                            public boolean isCanInstall() {
                                return false;
                            }

                            @Override
                            public View.OnClickListener getInstallListener() {
                                return null;
                            }

                            @Override
                            public String getInstallText() {
                                return null;
                            }

                            @Override
                            public boolean isShowTestFlag() {
                                return false;
                            }
                        };
                        TCAgent.onEvent(getActivity(), getClassName(), appInfo.getAppname() + "被删除");
                        homePresenter.deleteApp(appData);
                        hasItem.remove(appInfo.getApppackagename());
                        //删除模拟器已安装的APPid
                        MODInstalledAppUtils.deleAppId(appInfo.getApppackagename());
                        return;
                    }
                    // Otherwise only the first package entry with a matching name is deleted, and
                    // its hasItem key and recorded app id are cleared.
                    int size = mDatas.size();
                    for (int i = 0; i < size; i++) {
                        AppData appData = mDatas.get(i);
                        if (appData instanceof PackageAppData) {
                            PackageAppData data = (PackageAppData) appData;
                            if (appInfo.getApppackagename().equals(data.packageName)) {
                                homePresenter.deleteApp(appData);
                                hasItem.remove(appInfo.getApppackagename());
                                //删除模拟器已安装的APPid
                                MODInstalledAppUtils.deleAppId(appInfo.getApppackagename());
                                break;
                            }
                        }
                    }
                }
                break;
            case -1007://GMS安装失败
                // Sets the install state of the first Google button to 3 and stops. An empty grid
                // or no button leaves everything unchanged.
                if (mDatas == null || mDatas.size() <= 0) {
                    return;
                }
                for (int i = 0; i < mDatas.size(); i++) {
                    AppData data = mDatas.get(i);
                    if (data instanceof GoogleInstallButton) {
                        GoogleInstallButton b = (GoogleInstallButton) data;
                        b.setInstallState(3);
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        return;
                    }
                }
                break;
            // Opens the loading dialog and installs each package of the split download through
            // addGMSApp, after recording it as pending and in hasItem. addAppList is replaced on
            // each pass, so it ends up holding only the last package.
            case -1008://GMS分包
                DialogUtils.exitDialog(getActivity(), getString(com.torvenix.shahe.R.string.addapploading));
                List<AppInfo> list = (List) msg.obj;
                for (int i = 0; i < list.size(); i++) {
                    AppInfo mAppInfo1 = list.get(i);
                    ((HashMap) mModListInfo).put(mAppInfo1.getApppackagename(), mAppInfo1);
                    //将带安装的包放入
                    AppInfoLite mAppInfoLite = new AppInfoLite(mAppInfo1.getApppackagename(), mAppInfo1.getApksavedpath(), mAppInfo1.getAppname(), false);
                    addAppList = new ArrayList<>();
                    addAppList.add(mAppInfoLite);
                    hasItem.put(mAppInfoLite.packageName, mAppInfoLite.packageName);
                    homePresenter.addGMSApp(null, mAppInfoLite, i);
                }
                break;
            case -7000://回收删除APP
                // Turns delete mode off and redraws the grid.
                isDel = false;
                mCommonAdapter.setDel(isDel);
                mHeaderAndFooterWrapper.notifyDataSetChanged();
                break;
            case -3000://安装带id的app
                AppInfo mAppPk = (AppInfo) msg.obj;
                // Unless arg1 is also -3000, the package name is read from the downloaded APK of
                // the cached record and written to both the message record and the cache.
                if (msg.arg1 != -3000) {
                    AppInfo tmpInfo = AppCache.getAppInfoById(mAppPk.getAppid());
                    if (tmpInfo != null) {
                        String pkg = AppUtil.getApkPackageName(getActivity(), tmpInfo.getApksavedpath());
                        if (!TextUtils.isEmpty(pkg)) {
                            mAppPk.setApppackagename(pkg);
                            tmpInfo.setApppackagename(pkg);
                        }
                        AppCache.updateAppStatus(tmpInfo);
                    }
                }
                // A known package that isn't pending yet is recorded and passed to hasPackage. If
                // it is already pending, nothing happens. A record without a package name closes
                // the dialog and tells the user the game can't be added.
                if (mAppPk != null && !TextUtils.isEmpty(mAppPk.getApppackagename())
                        && !((HashMap) mModListInfo).containsKey(mAppPk.getApppackagename())) {
                    ((HashMap) mModListInfo).put(mAppPk.getApppackagename(), mAppPk);
                    AppInfoLite mInfoLite = new AppInfoLite(mAppPk.getApppackagename(), mAppPk.getApksavedpath(), mAppPk.getAppname(), false);
                    addAppList = new ArrayList<>();
                    addAppList.add(mInfoLite);
                    hasItem.put(mInfoLite.packageName, mInfoLite.packageName);
                    hasPackage(mAppPk, mInfoLite);
                } else if (TextUtils.isEmpty(mAppPk.getApppackagename())) {
                    DialogUtils.onDismiss();
                    BMToast.showToast(getContext(), "该游戏不支持添加到MOD,建议添加到手机本地");
                }
                break;
        }
    }

    /**
     * Records the download as pending if it is new. A plain package entry is removed from the
     * grid, while buttons stay. The app is then added again through addInstallUpdate with index
     * -1.
     */
    private void installUpdateApp(AppInfo appInfo, AppData appData) {
        if (!((HashMap) mModListInfo).containsKey(appInfo.getApppackagename())) {
            ((HashMap) mModListInfo).put(appInfo.getApppackagename(), appInfo);
        }
        if (appData instanceof PackageAppData) {
            mDatas.remove(appData);
        }
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }

        AppInfoLite mInfoLite1 = new AppInfoLite(appInfo.getApppackagename(), appInfo.getApksavedpath(), appInfo.getAppname(), false);
        addAppList = new ArrayList<>();
        addAppList.add(mInfoLite1);
        hasItem.put(mInfoLite1.packageName, mInfoLite1.packageName);
        homePresenter.addInstallUpdate(appInfo, mInfoLite1, -1);
    }

    /**
     * Every package entry with the name is deleted, because the loop doesn't stop at a match. If
     * an app id was recorded, it is cleared and the cached download record is reset to state -1
     * and broadcast. An id that can't be parsed becomes -10, and a missing record ends the method.
     */
    private void pkgDelModApp(String packageName) {
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            AppData appData = mDatas.get(i);
            // Only package entries are compared; buttons in the grid are skipped.
            if (!(appData instanceof PackageAppData)) continue;
            PackageAppData data = (PackageAppData) appData;
            if (data.packageName.equals(packageName)) {
                homePresenter.deleteApp(appData);
                hasItem.remove(data.packageName);
                String appId = MODInstalledAppUtils.getAppId(data.packageName);
                if (!TextUtils.isEmpty(appId)) {
                    //删除模拟器已安装的APPid
                    MODInstalledAppUtils.deleAppId(data.packageName);
                    AppInfo mInfo = AppCache.getAppInfoById(CommonUtils.getStringToLong(appId, -10L));
                    if (mInfo == null) return;
                    AppCache.deleteDownloadInfo(mInfo);
                    mInfo.setState(-1);
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(mInfo));
                }
            }
        }
    }

    /*
     * 判断包是否存在 不存在提示安装后手动添加
     * */
    private void hasPackage(AppInfo appInfo, AppInfoLite infoLite) {
        // Runs later through VUiKit.post. Any exception inside is swallowed, so a failure leaves
        // the pending record as it was.
        VUiKit.post(() -> {
            try {
                // When the virtual core already reports the package installed, there is no second
                // install. The pending record is marked appstatus 2 and state 5, as appStateNotify
                // does, then announced and dropped.
                if ((VirtualCore.get() == null ? null
                        : VirtualCore.get().getInstalledAppInfo(infoLite.packageName, 0)) != null) {
                    DialogUtils.onDismiss();
                    if (((HashMap) mModListInfo).containsKey(infoLite.packageName)) {
                        AppInfo mAppInfo = (AppInfo) ((HashMap) mModListInfo).get(infoLite.packageName);
                        mAppInfo.setAppstatus(2);
                        mAppInfo.setState(5);
                        AppInfo cache_appInfo = AppCache.getAppInfoById(mAppInfo.getAppid());
                        // The cached record is updated only if the cache still holds the app id.
                        if (cache_appInfo != null) {
                            cache_appInfo.setAppstatus(2);
                            AppCache.updateAppStatus(cache_appInfo);
                        }
                        EventBus.getDefault().postSticky(new NotifyProgressEvent(mAppInfo));
                        Message msg = new Message();
                        msg.what = -6000;
                        EventBus.getDefault().post(msg);
                        ((HashMap) mModListInfo).remove(infoLite.packageName);
                    }
                } else {
                    // This local activity shadows the field, and it is only used for the null
                    // check. The Mod64Utils calls use this.activity.
                    FragmentActivity activity = getActivity();
                    if (Mod64Utils.is64PhoneAbi(this.activity) && Mod64Utils.is64ApkAbi(infoLite.path)
                            && activity != null) {
                        //64 应用不存在通用安装逻辑
                        //下载 64位mod 安装页面
                        if (!Mod64Utils.checkAppInstalled(this.activity)) {
                            // Without the 64-bit manager, a download dialog is shown and the
                            // pending record is dropped.
                            Mod64Utils.showDown64Dialog(this.activity);
                            ((HashMap) mModListInfo).remove(infoLite.packageName);
                        } else {
                            if (Mod64Utils.getRemoteService() == null) {
                                Mod64Utils.start64OnePixelActivity(this.activity);
                                //延时处理
                                return;
                            }
                            try {
                                // The record is stored in appInfoHashMap before the remote add, so
                                // it is saved with the 64-bit list on the next saveBase64ToLocal.
                                if (appInfo != null)
                                    appInfoHashMap.put(appInfo.getApppackagename(), appInfo);
                                Mod64Utils.getRemoteService().addApp(infoLite.packageName,
                                        infoLite.path, infoLite.appName);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        homePresenter.addApp(appInfo, infoLite, -1);
                    }
                }
            } catch (Exception ignored) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        // Any open loading dialog is closed before the views are torn down.
        DialogUtils.onDismiss();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver and EventBus registrations made in onViewCreated.
        activity.unregisterReceiver(startBroadCast);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void homeBannerData(List<AdvAndModEntity> data) {
        // An empty or null answer keeps the current banner. Otherwise the list is copied and the
        // banner is rebuilt.
        if (data == null || data.size() == 0) return;
        mBannerDatas = new ArrayList<>();
        mBannerDatas.addAll(data);
        initBanner();
    }

    @Override
    public void homeModData(List<AdvAndModEntity> data) {
        // An empty answer hides the whole recommendation section. Otherwise the list is copied,
        // the row is rebuilt and the section is shown.
        if (data == null || data.size() == 0) {
            modLayout.setVisibility(View.GONE);
            return;
        }
        this.modelDataInfos = new ArrayList<>();
        this.modelDataInfos.addAll(data);
        initModGms();
        modLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void homeModDataTitle(String title) {
        // A null or empty title clears the text.
        if (null != tvModDataTitle) {
            if (!TextUtils.isEmpty(title))
                tvModDataTitle.setText(title);
            else tvModDataTitle.setText("");
        }
    }

    @Override
    public void homeBannerAndModLoadEnd() {
        // Ends the pull-to-refresh animation once both banner and recommendation data have been
        // handled.
        if (null != modRefreshLayout) modRefreshLayout.finishRefresh();
    }

    @Override
    public void loadError(Throwable e) {
    }

    @Subscribe
    public void progressEvent(GoogleProgressEvent progressEvent) {
        // Progress goes to the most recent Google button built by googleFrameworkUrl. Nothing
        // happens before one exists.
        if (googleInstallButton == null) return;
        googleInstallButton.freshProgress(progressEvent.getType(), progressEvent.getProgress());
    }

    @Subscribe
    public void completeEvent(GoogleCompleteEvent completeEvent) {
        if (googleInstallButton == null) return;
        googleInstallButton.freshComplete(completeEvent.getDownFile());
    }

    @Override
    public void googleFrameworkUrl(List<AppInfoEntity> googleAppInfos, int type) {
        // Type 1: with a non-empty list and when BmGlideUtils.checkContext returns false, old
        // Google buttons are removed from mDatas, and a new button for the com.google.android.gms
        // entry is put first in addDatas. Plain gms and vending entries are then taken out of the
        // grid.
        returnSun++;
        if (type == 1) {
            //删除谷歌全家桶数据
            if (null != googleAppInfos && googleAppInfos.size() > 0 && !BmGlideUtils.checkContext(getActivity())) {
                if (mDatas != null && mDatas.size() > 0) {
                    for (int i = mDatas.size() - 1; i >= 0; i--) {
                        AppData appData = mDatas.get(i);
                        if (appData instanceof GoogleInstallButton) {
                            mDatas.remove(appData);
                        }
                    }
                }
                this.googleAppInfos = googleAppInfos;
                for (AppInfoEntity appInfoEntity : googleAppInfos) {
                    if (appInfoEntity != null && appInfoEntity.getAndroidPackage() != null &&
                            "com.google.android.gms".equals(appInfoEntity.getAndroidPackage().getPackageName())) {
                        googleAppInfo = appInfoEntity;
                        googleInstallButton = new GoogleInstallButton(googleAppInfos, appInfoEntity, getContext(), mHeaderAndFooterWrapper);
                        if (ObjectUtils.isNotEmpty(googleInstallButton)) {
                            addDatas.add(0, googleInstallButton);
                        }
                        GoogleAppsUtils.setIsGoogleDown(false);
                        deleteGoogleListData();
                        break;
                    }
                }
            }
        } else if (type == 2) {
            // Type 2: old cloud-phone buttons are removed and the list is stored even when null. A
            // button is appended for each entry that has an app, an icon and a name. Plain entries
            // with those packages are then removed.
            if (mDatas != null && mDatas.size() > 0) {
                for (int i = mDatas.size() - 1; i >= 0; i--) {
                    AppData appData = mDatas.get(i);
                    if (appData instanceof CloudPhoneButton) {
                        mDatas.remove(i);
                    }
                }
            }
            cloudPhoneAppInfos = googleAppInfos;
            //云手机
            if (null != googleAppInfos && googleAppInfos.size() > 0 && !BmGlideUtils.checkContext(getActivity())) {
                for (AppInfoEntity cloudPhone : googleAppInfos) {
                    if (cloudPhone != null && cloudPhone.getApp() != null
                            && cloudPhone.getApp().getIcon() != null &&
                            cloudPhone.getApp().getName() != null) {
                        CloudPhoneButton cloudPhoneButton = new CloudPhoneButton(cloudPhone, getContext(), mHeaderAndFooterWrapper);
                        addDatas.add(addDatas.size(), cloudPhoneButton);
                    }
                }
                deleteCLoudPhoneListData();
            }
        }
        // Merging waits for the second response, and the Google button stays first whatever the
        // arrival order. For example, type 2 first gives [C1, C2], type 1 then gives [G, C1, C2],
        // and mDatas starts with G, C1, C2.
        if (returnSun >= 2) {
            if (mDatas != null && addDatas != null && addDatas.size() > 0) {
                mDatas.addAll(0, addDatas);
            }
            mHeaderAndFooterWrapper.notifyDataSetChanged();
        }
    }

    /**
     * 我的--> 获取未读的档案审核数量
     *
     * @param i
     */
    @Override
    public void getCountUnAuditArchive(int i) {
        // Shows the presenter's unread archive count as the action bar badge.
        mb_actionbar.setUnreadCount(i);
    }

    /**
     * Fixed label used as the prefix or name of every TCAgent event sent from this fragment.
     */
    private String getClassName() {
        return "MOD管理器-首页";
    }

    /**
     * Any broadcast this receiver gets asks homePresenter to reload the app list through
     * dataChanged.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接受到广播后刷新界面
            homePresenter.dataChanged();
        }
    }
}
