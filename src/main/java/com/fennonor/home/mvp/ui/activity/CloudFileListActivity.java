/*
 * Shows a paged list of cloud save archives for one game, lets the user download an archive into
 * the game or upload a save, and drives a download-and-start button for the game package. initView
 * reads the intent extras and creates the presenter. It then fires three requests: the archive
 * download URL, the archive base path and the first list page. The presenter answers through the
 * View callbacks, which fill strCloudArchiveUrl, cloudArchivePath and cloudFileBean. EventBus
 * events on the main thread update the adapter and button, and the static isAction flag limits
 * Mod64CloudEvent handling to a resumed instance. The preference key "flag_cloud_file_save_" plus
 * appId holds the most recently downloaded archive path, which the adapter highlights.
 */
package com.fennonor.home.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.basecommonlib.widget.FlowLineNewLinLayout;
import com.pellanix.forum.eventbus.CloudFileDownSuccessEvent;
import com.gf.p.bean.CloudArchiveShareVosBean;
import com.gf.p.bean.MyCloudFileEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.torvenix.pellanix.mvp.presenter.CloudFileListPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CloudFileAdapter;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.DownUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.aidl.PluginModifierService;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.home.mvp.model.entity.CloudEntity;
import com.fennonor.utils.CloudFileDownHandle;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 云存档列表
 */
public class CloudFileListActivity extends SyvimexActivity  implements CloudFileListContract.View, OnRefreshListener {
    
    /**
     * Created in initView before any request. requestData uses it without a null check, so it must
     * exist before initRecyclerView runs.
     */
    private CloudFileListContract.Presenter presenter;
    
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    
    @BindView(com.torvenix.pellanix.help.R.id.recycler_view_cloud)
    RecyclerView recyclerView;

    @BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    
    @BindView(com.torvenix.pellanix.help.R.id.tv_tips)
    TextView tv_tips;

    @BindView(com.torvenix.pellanix.help.R.id.bt_down_and_start)
    BmDetailProgressButton bt_down_and_start;
    private AppInfo info;

    private LoadService loadService;
    private String appName = "";
    private String packagename = "";
    /**
     * Set to true when the last list response was null. The load-more listener then retries the
     * same pageNum instead of advancing.
     */
    private boolean fail;
    private CloudFileAdapter mAdapter;
    /**
     * -1 means no automatic download. It is reset to -1 after the first non-empty first page, so
     * later refreshes do not download again.
     */
    private int archiveId = -1;        // 带过来此id值时，自动下载对应存档
    /**
     * Defaults to 0 when the extra is absent. It goes into every request map and into the
     * recent-download preference key.
     */
    private int appId = 0;
    /**
     * Set when the TAG_HIDE_HEAD_INFO extra is any non-empty string; the value itself is ignored.
     */
    private boolean mHideHeadInfo;
    /**
     * One-based page index. onRefresh resets it to 1, and requestData asks for 10 rows per page.
     */
    private int pageNum = 1;
    /**
     * Holds the last non-null list response. A null response on a later page leaves the previous
     * bean in place.
     */
    private CloudFileBean cloudFileBean;
    /**
     * Recomputed in initView and on each archive download click. autoInstall forces it to true
     * once a mod install is triggered.
     */
    private boolean isModInstalled; //默认mod版本游戏未安装
    
    /**
     * The most recent download helper. It is replaced on each download, and Mod64CloudEvent status
     * 3 reports success through whichever one is current.
     */
    private CloudFileDownHandle handle;

    /**
     * Intent extra keys read by initView. The package name and archive id are read with literal
     * keys instead.
     */
    public static final String TAG_APP_NAME = "tag_app_name";
    public static final String TAG_APP_ID = "tag_app_id";
    public static final String TAG_HIDE_HEAD_INFO = "tag_hide_head_info";
    public static final String TAG_HIGHLIGHT_ARCHIVE_ID = "tag_highlight_archive_id";
    /** 高亮展示存档列表内 标识Id */
    private String mHighlightArchiveId;

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_cloud_file_list;
    }
    
    /**
     * Set only by the getCloudInfo callback. Every save request builds its path by appending "/"
     * and the archive name to it.
     */
    private String cloudArchivePath;   //云存档的计算路径用
    /**
     * Filled from queryDowloadCloudInfo or from a save event. A non-empty value is passed as the
     * isLogin flag to each CloudFileDownHandle.
     */
    private String strCloudArchiveUrl; //最后网络云存档的文件路径

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Registered before any request is sent, so results posted as events are not missed.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            appName = getIntent().getStringExtra(TAG_APP_NAME);
            appId = getIntent().getIntExtra(TAG_APP_ID, 0);
            if (!TextUtils.isEmpty(getIntent().getStringExtra(TAG_HIDE_HEAD_INFO))) {
                mHideHeadInfo = true;
            }
            packagename = getIntent().getStringExtra("packageName");
            archiveId = getIntent().getIntExtra("archiveId",-1);
            mHighlightArchiveId = getIntent().getStringExtra(TAG_HIGHLIGHT_ARCHIVE_ID);
        }

        initActionBar();

        // The presenter must exist before the three requests below and before initRecyclerView
        // calls requestData.
        presenter = new CloudFileListPresenter(this, this);
        // These two requests only fill fields through their callbacks; neither of them updates the
        // list.
        requestDownloadCloudInfo();//得到网络云存档的文件路径
        requestCloudInfo();//得到云存档的计算路径
        // Must run before initRecyclerView, which calls loadService.showCallback and would
        // otherwise find loadService null.
        onLoadOnClick();

        // Computed before initRecyclerView because the adapter constructor takes this flag.
        isModInstalled = MODInstalledAppUtils.isAppInstalled(packagename);

        initRecyclerView();
        requestData();

        if (!isModInstalled) {
            this.tv_tips.setVisibility(View.VISIBLE);
        } else {
            this.tv_tips.setVisibility(View.GONE);
        }

        // Taps within 2 seconds of an accepted tap are dropped. The AppInfo is rebuilt from the
        // current cloudFileBean on every accepted tap.
        RxView.clicks(bt_down_and_start)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    detailBottomDownClicked(getAppInfo());
                });
        
    }

    /**
     * 详情页 底部 下载&开始按钮 事件
     */
    public void detailBottomDownClicked(AppInfo info) {
        // Without storage write permission no download starts. Instead a settings dialog opens
        // with request code 125.
        if (EasyPermissions.hasPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            // For status 2 the package must still be installed, either normally or as a mod. If
            // neither is true, the status is reset to 0 and a sticky NotifyExceptionEvent is
            // posted, so later subscribers still receive it, and the download is skipped.
            if (info.getAppstatus() == 2) {
                boolean isCurrentMod = MODInstalledAppUtils.isAppInstalled(info.getApppackagename());
                boolean isNormal = AppUtil.isInstalled(this, info.getApppackagename());
                if (!isNormal && !isCurrentMod) {
                    BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                    info.setAppstatus(0);
                    EventBus.getDefault().postSticky(new NotifyExceptionEvent(info));
                    return;
                }
            }
            // Hands the AppInfo and the button to BuildAppInfoBiz, which starts or continues the
            // download.
            BuildAppInfoBiz.startDownload(this, info , this.bt_down_and_start, null);
        } else {
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125).build().show();
        }
    }

    /**
     * 通过CloudFileBean 拿到下载需要的info
     * @return
     */
    private AppInfo getAppInfo () {
        // Needs the package, app and app info all present. Otherwise it returns an empty AppInfo,
        // which callers still pass on to the button and the download.
        if (cloudFileBean != null && cloudFileBean.getAppInfo() != null
                && cloudFileBean.getAppInfo().getAndroidPackage() != null
                && cloudFileBean.getAppInfo().getApp() != null) {
            AppInfo appInfo = BuildAppInfoBiz.initAppInfo(
                    cloudFileBean.getAppInfo().getAndroidPackage(),
                    cloudFileBean.getAppInfo().getApp().getName(),
                    cloudFileBean.getAppInfo().getApp().getIcon(),
                    cloudFileBean.getAppInfo().getApp().getStartMode());
            // Lets the install or update state reflect whether the mod version of this package is
            // installed.
            GetAppListUtils.installUpdate(
                    this,
                    appInfo,
                    MODInstalledAppUtils.isAppInstalled(cloudFileBean.getAppInfo().getAndroidPackage().getPackageName()));
            return appInfo;
        }
        return new AppInfo();
    }

    /**
     * 获取云存档文件路径信息
     */
    private void requestDownloadCloudInfo() {
        // Shared public parameters plus packageName and appId. requestCloudInfo sends a map of the
        // same shape.
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("packageName", packagename);
        map.put("appId", appId);
        presenter.queryDowloadCloudInfo(map);
    }

    /**
     * 得到云存档的计算路径
     */
    private void requestCloudInfo() {
        Map<String, Object> map = MD5Util.getPublicParams(this);
        map.put("packageName", packagename);
        map.put("appId", appId);
        presenter.getCloudInfo(map);
    }

    /**
     * modEventLister '1'－ 保存云存档 '2'-失败 '3'-下载完成 '4'-失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        // isAction is true only between onResume and onPause, so events are ignored while this
        // screen is not in front.
        if (!isAction) {
            return;
        }
        if (event != null) {
            // Status 1: an object name in the form "name##id" is split into its parts. For example
            // "slot.zip##42" sends cloudArchivePath/slot.zip and id "42", and clears the
            // recent-download preference if it equals that path. strCloudArchiveUrl still takes
            // the whole unsplit name.
            switch (event.getStauts()) {
                case 1:
                    if (presenter != null) {
                        Map<String, Object> map = MD5Util.getPublicParams(this);
                        map.put("appId", appId);
                        map.put("packageName", packagename);
                        String objecName = event.getObjecName();
                        if (!TextUtils.isEmpty(objecName) && objecName.contains("##")) {
                            String[] strs = objecName.split("##");
                            map.put("cloudArchivePath", cloudArchivePath + "/" + strs[0]);
                            map.put("id", strs[1]);
                            String archiverId = (String) SPUtils.get(this, "flag_cloud_file_save_"+appId, "");
                            if (TextUtils.equals(archiverId, cloudArchivePath + "/" + strs[0])) {
                                SPUtils.put(this, "flag_cloud_file_save_"+appId, "");
                            }
                        }else {
                            map.put("cloudArchivePath", cloudArchivePath + "/" + event.getObjecName());
                        }
                        strCloudArchiveUrl = cloudArchivePath + "/" + event.getObjecName();
                        Log.i("lxy",cloudArchivePath + "/" + event.getObjecName());
                        presenter.saveCloudInfo(map);
                    } else {
                        // With no presenter, nothing can be saved, so only the progress dialog is
                        // closed.
                        dismissProgressDialog();
                    }
                    break;
                // Both failure statuses close the dialog and show the event's object name as the
                // message.
                case 2:
                case 4:
                    dismissProgressDialog();
                    BMToast.showToast(getApplicationContext(), event.getObjecName());
                    break;
                // On download completion the helper reports success, and the URL is posted so
                // onEvent marks it in the adapter. The URL is also saved as the recent download so
                // a freshly built adapter highlights it later.
                case 3:
                    BMToast.showToast(getApplicationContext(), event.getObjecName());
                    dismissProgressDialog();
                    if (handle != null) {
                        handle.rePortDownSuccess();
                    }
                    //通知adapter刷新最近下载的文件item
                    EventBus.getDefault().post(new CloudFileDownSuccessEvent(event.getUrl()));
                    SPUtils.put(this, "flag_cloud_file_save_"+appId,  event.getUrl());
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDownSuccessEvent event) {
        // The adapter highlights the item whose path matches the downloaded file.
        if(mAdapter != null && event != null){
            mAdapter.setRecentFile(event.getFilePath());
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //最近下载的
        String lastUrl = (String) SPUtils.get(CloudFileListActivity.this, "flag_cloud_file_save_"+appId, "");

        // Starts with no data. The first successful page fills it through setNewInstance.
        mAdapter = new CloudFileAdapter(null, lastUrl,isModInstalled);
        mAdapter.setHighlightArchiveId(mHighlightArchiveId);
        mAdapter.addChildClickViewIds(com.torvenix.pellanix.help.R.id.tv_file_down);
        recyclerView.setAdapter(mAdapter);
        loadService.showCallback(LoadingCallback.class);
        // The refresh layout's own load-more is off; paging goes through the adapter's load-more
        // module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        // If the previous page failed, pageNum stays the same and that page is requested again.
        // For example, page 2 fails, fail becomes true, and the next load-more asks for page 2
        // again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!fail) {
                pageNum++;
            }
            requestData();
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.torvenix.pellanix.help.R.id.tv_file_down) {
                // True only when every nested object is present and the 64-bit sign flag equals
                // COMMON_ONE.
                boolean needSixtyFourSign = cloudFileBean != null
                        && cloudFileBean.getAppInfo() != null
                        && cloudFileBean.getAppInfo().getAppDetail() != null
                        && cloudFileBean.getAppInfo().getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE;
               
               //64位游戏且64位管理器已安装并需强制更新时，先更新管理器
               if (!needSixtyFourSign && !Mod64Utils.checkAppInfo64(packagename)
                       || !Mod64Utils.checkAppInstalled(this) || !Mod64Utils.isUpdateForce(this)) {
                   // Checked again on each click, because the mod version may have been installed
                   // since the screen opened.
                   isModInstalled = MODInstalledAppUtils.isAppInstalled(packagename);
                   if (isModInstalled) {
                       CloudArchiveShareVosBean bean = (CloudArchiveShareVosBean) mAdapter.getData().get(position);
                       if (view.getId() == com.torvenix.pellanix.help.R.id.tv_file_down) {
                           // A non-empty download URL is treated as the logged-in flag for the
                           // helper.
                           boolean isLogin = !TextUtils.isEmpty(strCloudArchiveUrl);
                           // A new helper is built for each click. Its callback sends the uploaded
                           // archive name to requestSaveCloudInfo.
                           handle = new CloudFileDownHandle(CloudFileListActivity.this, cloudFileBean.getLocalArchivePath(), handler,
                                   isLogin, packagename, appName, appId, cloudServiceArchiverName -> requestSaveCloudInfo(cloudServiceArchiverName));
                           handle.downFileShowDialog(bean.getId(), true, 2,bean.getNewCloudArchivePath());
                       }
                       return;
                   }
                   // Without the mod version installed, a two-button dialog offers the install.
                   // Button 3 calls the download button's click listener, set by RxView, so it
                   // goes through the same throttle and permission checks.
                   BMDialogUtils.getDialogTwoBtn(this,
                               getString(com.torvenix.pellanix.help.R.string.archive_download_reminder),
                               getString(com.torvenix.pellanix.help.R.string.archive_need_mod_install_hint),
                               getString(com.torvenix.pellanix.help.R.string.do_not_install),
                               getString(com.torvenix.pellanix.help.R.string.install_to_mod), (dialog, which) -> {
                                   if (which == 3) {
                                       bt_down_and_start.callOnClick();
                                   }
                               }).show();
               } else {
                   // The manager update runs instead of the download, and the click ends here.
                   Mod64Utils.bmVirtualUpdate(this,null,true);
                   return;
               }

            }
        });

        // scollY sums every dy since the listener was attached, so it returns to 0 only at the
        // original top offset. When scrolling stops, the title shows appName away from the top and
        // the archive-list title at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            long scollY = 0;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scollY != 0) {
                        actionBar.setMiddleTitle(appName);
                    }else{
                        actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.games_player_file_name));
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scollY += dy;
            }
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 云存档
     *
     * @param name
     */
    private void requestSaveCloudInfo(String name) {
        // Builds the path as cloudArchivePath + "/" + name, for example "slot1" becomes
        // base/slot1. It clears the recent-download marker when that same path is overwritten.
        // Nothing is sent if the presenter is null.
        if (presenter != null) {
            Map<String, Object> map = MD5Util.getPublicParams(this);
            map.put("appId", appId);
            map.put("packageName", packagename);
            map.put("cloudArchivePath", cloudArchivePath + "/" + name);
            String archiverId = (String) SPUtils.get(CloudFileListActivity.this, "flag_cloud_file_save_"+appId, "");
            if (TextUtils.equals(archiverId, cloudArchivePath + "/" + name)) {
                SPUtils.put(CloudFileListActivity.this, "flag_cloud_file_save_"+appId, "");
            }
            presenter.saveCloudInfo(map);
        }
    }

    private void requestData() {
        // The page size of 10 must match the "fewer than 10 rows" end check in getCloudFileList.
        presenter.getCloudFileList(this,appId, pageNum, 10);
    }

    private void onLoadOnClick() {
        // Tapping the error, timeout or empty view shows loading again and re-requests the current
        // pageNum.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }
    
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        // At this point appName comes from the intent and may be null. getCloudFileList later
        // replaces the title.
        actionBar.setMiddleTitle(appName);
        actionBar.getBackBtn().setOnClickListener(view -> finish());

    }

    /**
     * 设置actionBar右侧标题
     */
    private void setActionBarRightTitle(){
        // Called on every list response whose share switch is "1", so the click listener is
        // reattached each time. The click does nothing unless the app and package info are
        // present.
        actionBar.setRightTitle(getString(com.torvenix.pellanix.help.R.string.i_want_to_share));
        actionBar.getRightTitle().setOnClickListener(v -> {
            if (cloudFileBean != null
                    && cloudFileBean.getAppInfo() != null
                    && cloudFileBean.getAppInfo().getApp() != null
                    && cloudFileBean.getAppInfo().getAndroidPackage() != null){
                Intent intent = new Intent(this, MyCloudFileActivity.class);
                intent.putExtra("CloudAppInfoBean", cloudFileBean.getAppInfo());
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyProgressEvent event) {
        // Assumes the event object is an AppInfo. The button is updated first, then the install
        // check runs.
        AppInfo obj = (AppInfo) event.object;
        updateProgress(obj);
        //通知安装
        autoInstall(obj);
    }

    private void autoInstall(AppInfo appInfo) {
        // Acts only for mod-named apps in state 5 whose status is 0, or 3 with modListId 1. Other
        // progress events just update the button.
        if ("mod".equals(appInfo.getModName()) && appInfo.getState() == 5
                && (appInfo.getAppstatus() == 0
                || (appInfo.getAppstatus() == 3 && appInfo.getModListId() == 1))) {

            Log.i("janus_test", "choiceModGame: gameName " + appInfo.getGameName());
            // On a 64-bit phone with a 64-bit APK and no remote service yet, it starts the
            // one-pixel activity and stops there.
            if (Mod64Utils.is64PhoneAbi(this) && Mod64Utils.is64ApkAbi(appInfo.getApksavedpath()) && Mod64Utils.getRemoteService() == null) {
                Mod64Utils.start64OnePixelActivity(this);
                return;
            }
            final boolean is64apk = Mod64Utils.is64ApkAbi(appInfo.getApksavedpath());
            try {
                // If the remote service exists but lacks external storage permission, it asks for
                // the permission and stops. A RemoteException is swallowed and the install
                // continues.
                if (Mod64Utils.is64PhoneAbi(this) && is64apk && Mod64Utils.getRemoteService() != null && !Mod64Utils.getRemoteService().hasExternalPremission()){
                    Log.i("janus_test", "choiceModGame: 申请64管理器存储权限");
                    Mod64Utils.showDialogRequestPermissions(this, null);
                    return;
                }
            } catch (RemoteException e) {
            }
            
            // Both Messages are posted on EventBus, not sent through a Handler, so only EventBus
            // subscribers for Message receive them. The second one carries appInfo after its
            // status is set to 1.
            Message message = new Message();
            message.what = -1000;
            EventBus.getDefault().post(message);
            appInfo.setAppstatus(1);
            Message message1 = new Message();
            message1.what = -3000;
            message1.obj = appInfo;

            // For a 64-bit APK, the icon drawable of the first list item's iv_account_head view is
            // cached under the package name. This happens only when that view currently exists.
            if (is64apk
                    && mAdapter.getData().size() > 0
                    && mAdapter.getViewByPosition(0,com.torvenix.pellanix.help.R.id.iv_account_head) != null) {
                ListAppsActivity.icons.put(
                        appInfo.getApppackagename(), ((ImageView) mAdapter.getViewByPosition(0,com.torvenix.pellanix.help.R.id.iv_account_head)).getDrawable()
                );
            }
            EventBus.getDefault().post(message1);

            // Marks the mod version as installed here and in the adapter without checking the
            // device again.
            isModInstalled = true;
            mAdapter.setModInstall(true);
        }
    }

    public void updateProgress(AppInfo appInfo) {
        //更新appItem的进度条
        if (cloudFileBean != null
                && cloudFileBean.getAppInfo() != null
                && cloudFileBean.getAppInfo().getApp() != null
                && cloudFileBean.getAppInfo().getApp().getId() == appInfo.getAppid()){

            // DownUtil decides from state and appstatus whether the progress bar shows.
            if (DownUtil.showDownLoadBar(appInfo.getState(),appInfo.getAppstatus())){
                this.bt_down_and_start.setProgressBarVisibility(View.VISIBLE);
            }else {
                this.bt_down_and_start.setProgressBarVisibility(View.GONE);
            }
            this.bt_down_and_start.setProgress(appInfo.getProgress());
            this.bt_down_and_start.updateStatus(appInfo);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_game_archive_list_page);
    }

    @Override
    public void saveCloudInfo(boolean success, String response) {
        dismissProgressDialog();
        if (!success) {
            if(PluginModifierService.mod64ResultListener != null){
                try {
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult","0");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            }else{
                BMToast.show(this, response);
            }
        } else {
            if(PluginModifierService.mod64ResultListener != null){
                try {
                    PluginModifierService.mod64ResultListener.netDataCallBack("cloudresult","1");
                    PluginModifierService.mod64ResultListener = null;
                } catch (RemoteException e) {
                    PluginModifierService.mod64ResultListener = null;
                    e.printStackTrace();
                }
            }else{
                BMToast.show(this, getString(com.torvenix.pellanix.help.R.string.archive_upload_success));
            }
        }
    }

    @Override
    public void queryDowloadCloudInfo(List<MyCloudFileEntity> list) {
        // Takes the URL of the last list element. A null or empty list keeps the previous value.
        if (list != null && list.size() > 0) {
            strCloudArchiveUrl = list.get(list.size() - 1).getCloudArchiveUrl();
        }
    }

    @Override
    public void getCloudInfo(CloudEntity entity) {
        // A null entity leaves the previous base path unchanged.
        if (entity != null) {
            cloudArchivePath = entity.getCloudArchivePath();
        }
    }

    @Override
    public void deleteCloudFile( int i, String DataId) {
    }

    @Override
    public void editArchiveName(int i, String name) {
    }


    /**
     * 获取云存档列表
     */
    @Override
    public void getCloudFileList(CloudFileBean bean) {
        // A null response keeps the previous bean, but the fail handling below still treats it as
        // a failed page.
        if (bean != null) {
            cloudFileBean = bean;
        }
        // Both refresh and load-more indicators stop whatever the outcome.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if(cloudFileBean != null
                && cloudFileBean.getAppInfo() != null
                && cloudFileBean.getAppInfo().getAndroidPackage() != null
                && cloudFileBean.getAppInfo().getApp() != null ){

            appName = cloudFileBean.getAppInfo().getApp().getName();
            actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.games_player_file_name));

            // A package appId of 0 is filled from the app id, so the AppInfo built next carries a
            // real id.
            if(cloudFileBean.getAppInfo().getAndroidPackage().getAppId() == 0){
                int appId = cloudFileBean.getAppInfo().getApp().getId();
                cloudFileBean.getAppInfo().getAndroidPackage().setAppId(appId);
            }

            AppInfo appInfo = getAppInfo();
            this.bt_down_and_start.updateStatus(appInfo);
            this.bt_down_and_start.updateProgress(appInfo.getProgress());
        }

        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null response sets fail. On page 1 it shows the timeout view without network and the
        // error view otherwise; later pages mark load-more as failed.
        if (bean == null) {
            fail = true;
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            List<CloudArchiveShareVosBean> list = cloudFileBean.getCloudArchiveShareVos();
            // On page 1, an empty list shows the empty view. Otherwise old headers are removed
            // before a new one is set so refreshes do not stack them, and the data is replaced.
            if (pageNum == 1) {
                if (list == null || list.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.pellanix.help.R.string.no_data_yet), com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    if (!mHideHeadInfo) {
                        //初始时先删除headerView
                        mAdapter.removeAllHeaderView();
                        mAdapter.setHeaderView(initHeadView(this,cloudFileBean.getAppInfo()));
                    }
                    mAdapter.setNewInstance(list);
                    // The automatic download runs once, and only from a non-empty first page.
                    if (archiveId != -1) {
                        autoDownArchiveFile(list);
                        archiveId = -1;
                    }
                }
            } else {
                // Later pages are appended. An empty later page adds nothing, and the end check
                // below stops paging.
                if (list != null && list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
        }

        //设置actionbar右侧分享
        if(cloudFileBean != null && "1".equals(cloudFileBean.getShareSwitch())){
            // The share entry appears only while the response's share switch is "1".
            setActionBarRightTitle();
        }

        // A short page (no list or fewer than 10 rows) marks the end of the data; false keeps the end
        // footer visible.
        if (bean != null && (bean.getCloudArchiveShareVos() == null || bean.getCloudArchiveShareVos().size() < 10)) {
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    /**
     * 游戏信息头
     * @param cloudAppInfo
     * @return
     */
    private View initHeadView(final Context context, final CloudFileBean.CloudAppInfoBean cloudAppInfo) {
        // A new header is inflated on each non-empty first-page load, including refreshes.
        View headView = View.inflate(context, com.torvenix.pellanix.help.R.layout.layout_cloud_file_list_head_info, null);
        BmRoundCardImageView iv_account_head = headView.findViewById(com.torvenix.pellanix.help.R.id.id_iv_homepageDetail_headerView_icon);
        TextView txt_account_name = headView.findViewById(com.torvenix.pellanix.help.R.id.id_iv_homepageDetail_headerView_appName);
        TextView heatView = headView.findViewById(com.torvenix.pellanix.help.R.id.tv_degree_heat);
        TextView downCount = headView.findViewById(com.torvenix.pellanix.help.R.id.id_iv_homepageDetail_headerView_downCount);
        TextView txt_account_size = headView.findViewById(com.torvenix.pellanix.help.R.id.id_iv_homepageDetail_headerView_appSize);

        FlowLineNewLinLayout flTags = headView.findViewById(com.torvenix.pellanix.help.R.id.tv_appDetail_tags_rlt);
        ImageView ivTagsExpand = headView.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_tags_expand);
        ImageView ivTagsClose = headView.findViewById(com.torvenix.pellanix.help.R.id.iv_appDetail_tags_close);

        if(cloudAppInfo.getApp() != null){
            if(!TextUtils.isEmpty(cloudAppInfo.getApp().getName())){
                // Names longer than 13 characters use 16sp, others 18sp. For example, a
                // 14-character name gets 16sp.
                if (cloudAppInfo.getApp().getName().length() > 13){
                    txt_account_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }else{
                    txt_account_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                }
                txt_account_name.setText(cloudAppInfo.getApp().getName());
            }
            if(!TextUtils.isEmpty(cloudAppInfo.getApp().getIcon())) {
                iv_account_head.setIconCenterCrop(cloudAppInfo.getApp().getIcon());
            }
            // The corner-mark tag is set even when no icon URL is present.
            iv_account_head.setTagImage(cloudAppInfo.getAppCornerMarks());
            headView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the source is "biu", the share detail page opens; otherwise the normal
                    // detail page does. Both receive the app id as a String.
                    boolean isBiu = ("biu").equals(cloudAppInfo.getApp().getSource());
                    if (isBiu) {
                        Intent intent = new Intent(context, BmAppShareDetailActivity.class);
                        intent.putExtra("appId", String.valueOf(cloudAppInfo.getApp().getId()));
                        startActivity(intent);

                    }else {
                        Intent intent = new Intent(context, BmAppDetailActivity.class);
                        intent.putExtra("appId", String.valueOf(cloudAppInfo.getApp().getId()));
                        startActivity(intent);
                    }
                }
            });

        }

        if(cloudAppInfo.getAppCount() != null){

            // Heat shows only when it is positive, with a ℃ suffix.
            if (cloudAppInfo.getAppCount().getHeatNumber() > 0){
                heatView.setText(String.valueOf(cloudAppInfo.getAppCount().getHeatNumber()) + "℃");
                heatView.setVisibility(View.VISIBLE);
            }else{
                heatView.setVisibility(View.GONE);
            }

            downCount.setVisibility(View.VISIBLE);
            int num = cloudAppInfo.getAppCount().getDownloadNum();

            // A count of 0 shows "v" plus the version for category COMMON_TWO with a non-empty
            // version, and hides otherwise. Counts of 10000 or more are divided by 10000 with one
            // decimal, so 15000 becomes "1.5万人在玩". Smaller counts are shown as they are.
            if (num == 0) {
                //显示版本号
                if (cloudAppInfo.getApp() != null &&
                        cloudAppInfo.getApp().getCategoryId() == AtConstants.COMMON_TWO
                        && cloudAppInfo.getAndroidPackage() != null && !TextUtils.isEmpty(cloudAppInfo.getAndroidPackage().getVersion())) {
                    downCount.setText("v" + cloudAppInfo.getAndroidPackage().getVersion());
                }else {
                    downCount.setText("");
                    downCount.setVisibility(View.GONE);
                }

            }else if (num >= 10000) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    double n = num * 1.0 / 10000;
                    downCount.setText(df.format(n) + "万人在玩");
            } else {
                    downCount.setText(num + "人在玩");
            }

        }

        if(cloudAppInfo.getAndroidPackage() != null && !TextUtils.isEmpty(cloudAppInfo.getAndroidPackage().getSizeStr())){
            txt_account_size.setText(cloudAppInfo.getAndroidPackage().getSizeStr());
        }

        //默认隐藏,保证在重新请求数据时view重新刷新
        ivTagsExpand.setVisibility(View.GONE);
        ivTagsClose.setVisibility(View.GONE);
        //1.游戏标签
        flTags.removeAllViews();
        flTags.setMaxLines(0);
        // Up to four tags are added in a fixed order: mod start, cloud archive, Google services,
        // 64-bit.
        if (cloudAppInfo.getApp() != null
                && cloudAppInfo.getApp().getStartMode() == AtConstants.COMMON_ONE) {
            flTags.addView(createGameTag(context,"支持MOD启动",com.torvenix.pellanix.help.R.drawable.ic_support_mod_start));
        }
        if (cloudAppInfo.getAppDetail() != null) {
            if (cloudAppInfo.getAppDetail().getSupportCloudArchive() == AtConstants.COMMON_ONE) {
                flTags.addView(createGameTag(context,"支持云存档",com.torvenix.pellanix.help.R.drawable.ic_support_cloud_storage));
            }
            if (cloudAppInfo.getAppDetail().getNeedGoogleFramework() == AtConstants.COMMON_ONE) {
                flTags.addView(createGameTag(context,"需谷歌服务",com.torvenix.pellanix.help.R.drawable.ic_support_google));
            }
            if (cloudAppInfo.getAppDetail().getNeedSixtyFourSign() == AtConstants.COMMON_ONE) {
                flTags.addView(createGameTag(context,"64位游戏",com.torvenix.pellanix.help.R.drawable.ic_support_mod_64));
            }
        }
        // The expand arrow appears only with more than two tags. Expanding lifts the line limit
        // and shows the close arrow, and closing reverses both; each calls requestLayout so the
        // new limit takes effect.
        if (flTags.getChildCount() > 2) {
            ivTagsExpand.setVisibility(View.VISIBLE);
            ivTagsExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivTagsClose.setVisibility(View.VISIBLE);
                    ivTagsExpand.setVisibility(View.GONE);
                    flTags.setNoMaxLines(true);
                    flTags.requestLayout();
                }
            });
            ivTagsClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ivTagsClose.setVisibility(View.GONE);
                    ivTagsExpand.setVisibility(View.VISIBLE);
                    flTags.setNoMaxLines(false);
                    flTags.requestLayout();
                }
            });
        }
        return headView;
    }

    /**
     * Builds a single-line, end-ellipsized 10sp tag with the icon on its left. The top and right
     * margins are converted from 4dp and 12dp, and the icon padding is 1 pixel.
     */
    private TextView createGameTag(Context context, String s, int drawable) {
        TextView tag = new TextView(context);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = DisplayUtils.dp2px(context,4);
        layoutParams.rightMargin =  DisplayUtils.dp2px(context,12);
        tag.setLayoutParams(layoutParams);
        //设置单行，超出文字省略号表示
        tag.setSingleLine();
        tag.setEllipsize(TextUtils.TruncateAt.END);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        tag.setTextColor(context.getResources().getColor(com.torvenix.braroria.R.color.color_C4C4C4));
        tag.setText(s);
        tag.setCompoundDrawablesWithIntrinsicBounds(drawable,0,0,0);
        tag.setCompoundDrawablePadding(1);
        return tag;
    }

    /**
     * Created with the no-argument Handler constructor while the activity is constructed on the
     * main thread, so messages run on the main thread. Download helpers use it: 1004 shows a
     * dialog with msg.obj as text, 1005 closes it, and 1006 shows msg.obj as a toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            String tip;
            switch (msg.what) {
                case 1004:
                    tip = (String) msg.obj;
                    showProgressDialog(tip);
                    break;
                case 1005:
                    dismissProgressDialog();
                    break;
                case 1006:
                    tip = (String) msg.obj;
                    BMToast.show(CloudFileListActivity.this, tip);
                    break;
            }
        }
    };
    
    /**
     * Static, so it is shared by every instance of this activity. It is true from onResume until
     * onPause.
     */
    public static boolean isAction;

    @Override
    protected void onResume() {
        super.onResume();
        isAction = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isAction = false;
    }

    /**
     * 自动下载与archiveId对应的云存档
     * @param list
     */
    private void autoDownArchiveFile( List<CloudArchiveShareVosBean> list) {
        // Uses the first item whose id matches archiveId and downloads it without a confirmation
        // dialog. If no item matches, nothing happens.
        for (CloudArchiveShareVosBean data : list) {
            if (archiveId == data.getId()) {
                boolean isLogin = !TextUtils.isEmpty(strCloudArchiveUrl);
                handle = new CloudFileDownHandle(this, cloudFileBean.getLocalArchivePath(), handler,
                        isLogin, packagename, appName, appId, cloudServiceArchiverName -> requestSaveCloudInfo(cloudServiceArchiverName), true);
                handle.downFileNoDialog(data.getId(), true, 2,data.getNewCloudArchivePath());
                break;
            }

        }
    }

    /**
     * 下拉刷新
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1. The fail flag is reset by the next non-null response, not here.
        pageNum = 1;
        requestData();
    }
}
