/*
 * Shows a paged list of shared cloud archives for one app so a reviewer can audit them. The list
 * also offers a header for installing that app's MOD package. `initView` reads the app passed in
 * the intent, builds the presenter, adapter, refresh and load-more handlers and the header, then
 * asks for page 1. The presenter answers through `getListAppDetail`, `auditSwitch`, `reaSonList`
 * and `archiveAudit`. `pageNum` and `fail` coordinate paging across those callbacks. EventBus
 * registration in `initView` is paired with unregistration in `onDestroy`, and download progress
 * events drive the header's progress button.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmFileExamineDialog;
import com.pellanix.basecommonlib.entity.ArchiveAuditFileBean;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditFileContract;
import com.torvenix.pellanix.mvp.presenter.ArchiveAuditFilePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ArchiveAuditFileAdapter;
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
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.home.ListAppsActivity;
import com.fennonor.utils.CloudFileDownload;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>
 * 描述： 档案审核列表
 */
public class ArchiveAuditFileActivity extends SyvimexActivity implements ArchiveAuditFileContract.View {
    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(com.torvenix.forum.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onLoadOnClick around refreshLayout, so it must exist before initView calls
     * showCallback on it.
     */
    private LoadService loadService;
    private ArchiveAuditFileContract.Presenter presenter;
    private ArchiveAuditFileAdapter mAdapter;
    /**
     * Last response from getListAppDetail, stored even when null; the archive download branch
     * needs it non-null because it supplies the local archive path.
     */
    private ArchiveAuditFileBean archiveAuditFileBean;
    private ArchiveAuditBean archiveAuditBean;//传递过来的数据（可审核档案列表）
    private BmRoundCardImageView headIcon;
    private TextView content;//前半部分文字
    /**
     * Set by getListAppDetail after each response; while true, load-more retries the same pageNum
     * instead of advancing.
     */
    private boolean fail;//是否失败
    private BmDetailProgressButton progressButton;//MOD下载按钮
    /**
     * Seeded from the passed-in bean in addHead and decremented after each successful audit, then
     * shown in the header text.
     */
    private int unAuditNum;
    /**
     * 1-based page index; a response for page 1 replaces the adapter data while later pages
     * append.
     */
    private int pageNum = 1;
    /**
     * Filled asynchronously by the presenter, so it is still null if the review dialog opens
     * before that reply arrives.
     */
    private List<ReportReasonEntity> reaSonList;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1004://显示进度框
                    String hintMsg = (String) msg.obj;
                    showProgressDialog(hintMsg);
                    break;
                case 1005://隐藏进度框
                    dismissProgressDialog();
                    break;
                case 1006://弹出框
                    String toastMsg = (String) msg.obj;
                    BMToast.show(ArchiveAuditFileActivity.this, toastMsg);
                    break;
            }
        }

    };
    /**
     * Read from the "is64Bit" intent extra (false when absent) and passed to CloudFileDownload for
     * archive downloads.
     */
    private boolean is64;

    @Override
    public void initView() {
        // Registration here must be matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initActionBar();
        // Must run before the showCallback call below, which uses the LoadService it creates.
        onLoadOnClick();
        if (getIntent() != null) {
            // If the extra is missing this stays null, and the header, data requests and audit
            // actions below then do nothing.
            archiveAuditBean = (ArchiveAuditBean) getIntent().getSerializableExtra("ArchiveAuditBean");
            //是否是64位包
            is64 = getIntent().getBooleanExtra("is64Bit", false);
        }
        presenter = new ArchiveAuditFilePresenter(this, this);
        // Reasons for a failed audit are requested under the key "AUDIT_UN_PASS"; the result comes
        // back through reaSonList.
        presenter.reaSonList(this, "AUDIT_UN_PASS");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts empty; page 1 is installed later via setNewInstance in getListAppDetail.
        mAdapter = new ArchiveAuditFileAdapter(null);
        mAdapter.addChildClickViewIds(com.torvenix.pellanix.help.R.id.tv_start_check,
                com.torvenix.pellanix.help.R.id.tv_check, com.torvenix.pellanix.help.R.id.tv_file_down);
        recyclerView.setAdapter(mAdapter);
        loadService.showCallback(LoadingCallback.class);
        // Pull-to-refresh only reloads page 1; paging is left to the adapter's load-more module
        // instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            requestData();
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Example: page 2 fails, so fail becomes true and pageNum stays 2; the next load-more
            // asks for page 2 again.
            if (!fail) {
                pageNum++;
            }
            requestData();
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Must follow adapter creation because addHead attaches the header to mAdapter, and must
        // follow the intent read because it needs archiveAuditBean.
        addHead();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions at or past the end of the current list return early.
            if (position >= mAdapter.getData().size()) {
                return;
            }
            ArchiveAuditFileBean.CloudArchiveShareVosBean vosBean = mAdapter.getData().get(position);
            int viewId = view.getId();
            if (viewId == com.torvenix.pellanix.help.R.id.tv_check) {
                //填写原因
                new BmFileExamineDialog(ArchiveAuditFileActivity.this, reaSonList, (passOrNoPass, reason, token) -> {
                    // A pass maps to status 2 and a fail to 3; position is handed along so
                    // archiveAudit can refer back to the row.
                    int status = passOrNoPass ? 2 : 3;
                    if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
                        presenter.archiveAudit(ArchiveAuditFileActivity.this, vosBean.getTitle(), vosBean.getId(), status, vosBean.getShareId(), archiveAuditBean.getApp().getId(), reason, token, position);
                    }
                }).show();
            } else if (viewId == com.torvenix.pellanix.help.R.id.tv_start_check) {
                // Without a passed-in package the MOD app counts as not installed.
                boolean isInstalled = archiveAuditBean != null && archiveAuditBean.getAndroidPackage() != null
                        && MODInstalledAppUtils.isAppInstalled(archiveAuditBean.getAndroidPackage().getPackageName());
                // A row under review is switched back to waiting; any other row moves to under
                // review only when the MOD app is installed. The answer arrives in auditSwitch.
                if (vosBean.getAuditStatus() == ArchiveAuditFileAdapter.TAG_UNDER_REVIEW) {
                    showProgressDialog(getString(com.torvenix.pellanix.help.R.string.please_wait));
                    presenter.auditSwitch(ArchiveAuditFileActivity.this, vosBean.getId(), ArchiveAuditFileAdapter.TAG_WAIT_REVIEW, vosBean.getShareId(), position);
                } else if (isInstalled) {                       //开始审核
                    showProgressDialog(getString(com.torvenix.pellanix.help.R.string.please_wait));
                    presenter.auditSwitch(ArchiveAuditFileActivity.this, vosBean.getId(), ArchiveAuditFileAdapter.TAG_UNDER_REVIEW, vosBean.getShareId(), position);
                } else {        //未安装
                    BMDialogUtils.getDialogTwoBtn(
                            ArchiveAuditFileActivity.this,
                            getString(com.torvenix.pellanix.help.R.string.audit_reminder),
                            getString(com.torvenix.pellanix.help.R.string.archive_audit_install_mod_hint),
                            getString(com.torvenix.forum.R.string.cancel),
                            getString(com.torvenix.pellanix.help.R.string.install),
                            (dialog, which) -> {
                                // Only the callback value 3 starts the install; any other value
                                // does nothing.
                                if (which == 3) {
                                    AppInfo licenseAppInfo = BuildAppInfoBiz.initAppInfo(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
                                    // The download starts only for states -1, 4 or 5; in any other
                                    // state the tap has no effect.
                                    if (licenseAppInfo.getState() == -1
                                            || licenseAppInfo.getState() == 4
                                            || licenseAppInfo.getState() == 5) {
                                        startDownApp(licenseAppInfo);
                                    }
                                }
                            }
                    ).show();
                }
            } else if (viewId == com.torvenix.pellanix.help.R.id.tv_file_down) {
                // A list response must have arrived, because the target local archive path comes
                // from archiveAuditFileBean rather than from the row.
                if (archiveAuditBean != null && archiveAuditBean.getApp() != null &&
                        archiveAuditFileBean != null) {//下载云存档
                    CloudFileDownload mod64CloudFileDownload = new CloudFileDownload(ArchiveAuditFileActivity.this, handler, archiveAuditBean.getApp().getName(), is64,
                            archiveAuditFileBean.getLocalArchivePath(), vosBean.getNewCloudArchivePath());
                    mod64CloudFileDownload.mod64Or32CloudDownload();
                }
            }
        });

        //64-bit兼容
        initMod64();
        // First page request; the reply arrives in getListAppDetail.
        requestData();
    }


    /**
     * 判断64MOD
     */
    private void initMod64() {
        // Without package info there is nothing to check, so no 64-bit handling happens.
        if (archiveAuditBean == null || archiveAuditBean.getAndroidPackage() == null) {
            return;
        }
        boolean is64BitPhone = Mod64Utils.is64PhoneAbi(ArchiveAuditFileActivity.this);
        boolean checkAppInfo64 = Mod64Utils.checkAppInfo64(archiveAuditBean.getAndroidPackage().getPackageName());
        boolean isInstalledMod64 = Mod64Utils.checkAppInstalled(ArchiveAuditFileActivity.this);
        // All three must hold to reset the cached service and bind again; when the helper is
        // missing on a 64-bit phone with a 64-bit app, the download dialog is shown and the update
        // check below is skipped.
        if (is64BitPhone && checkAppInfo64 && isInstalledMod64) {
            Mod64Utils.mIMainAppService = null;
            Mod64Utils.bindService(ArchiveAuditFileActivity.this);
        } else if (is64BitPhone && checkAppInfo64 && !isInstalledMod64) {//64位mod未安装提示
            Mod64Utils.showDown64Dialog(ArchiveAuditFileActivity.this);
            return;
        }

        // The info map is fetched before the device check, so on a 32-bit phone it is read but
        // ignored.
        Map<String, String> mod64Info = Mod64Utils.getMod64Info(ArchiveAuditFileActivity.this);
        if (!is64BitPhone) {
            return;
        }
        if (mod64Info == null) {
            return;
        }
        String remoteVersionCode = mod64Info.get("versionCode");
        // An update is offered only when the remote versionCode passes checkBMVirtualVersion for a
        // 64-bit app on a 64-bit phone.
        if (is64BitPhone && checkAppInfo64
                && Mod64Utils.checkBMVirtualVersion(ArchiveAuditFileActivity.this, remoteVersionCode)) {
            Mod64Utils.bmVirtualUpdate(ArchiveAuditFileActivity.this, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so this activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int layoutId() {
        // This layout must contain the three views bound by the ViewBinding class.
        return com.torvenix.pellanix.help.R.layout.activity_archive_audit_file;
    }

    @Override
    public String getClassName() {
        return getString(com.torvenix.forum.R.string.bm_archive_audit_list_page);
    }

    @Subscribe
    public void onEvent(final NotifyProgressEvent event) {
        // Progress events arrive for every download; updateProgress keeps only the one for this
        // app.
        updateProgress(event.object);
    }

    public void updateProgress(final Object object) {
        AppInfo updateApp = null;
        // The event payload is cast to AppInfo and matched by app id; autoInstall runs before the
        // header button is refreshed.
        updateApp = (AppInfo) object;
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
            if (updateApp.getAppid() == (archiveAuditBean.getApp().getId())) {
                autoInstall(updateApp);
                progressButton.updateProgress(updateApp.getProgress());
                progressButton.updateStatus(updateApp);
            }
        }
    }

    /**
     * 后台安装状态通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        if (event != null) {
            // Only statuses 2, 3 and 4 show the event's object name as a toast and close the
            // progress dialog; other statuses are ignored.
            int status = event.getStauts();
            switch (status) {
                case 2:
                case 3:
                case 4:
                    String objectName = event.getObjecName();
                    BMToast.showToast(getApplicationContext(), objectName);
                    dismissProgressDialog();
                    break;
            }
        }
    }

    /**
     * 自动安装
     */
    private void autoInstall(AppInfo updateSoftInfo) {
        if ("mod".equals(updateSoftInfo.getModName())) {
            int status = updateSoftInfo.getState();
            if (status == 5) {
                int appstatus = updateSoftInfo.getAppstatus();
                // Because && binds tighter than ||, the mod list id check applies only to
                // appstatus 3: appstatus 0 always passes, and appstatus 3 passes only with list id
                // 1.
                if (appstatus == 0 ||
                        appstatus == 3
                                && updateSoftInfo.getModListId() == 1L) {
                    Log.i("janus_test", "choiceModGame: gameName " + updateSoftInfo.getGameName());
                    // For a 64-bit apk on a 64-bit phone with no bound remote service, the
                    // one-pixel activity is started and nothing is posted this time.
                    if (Mod64Utils.is64PhoneAbi(this) && Mod64Utils.is64ApkAbi(updateSoftInfo.getApksavedpath())) {
                        if (Mod64Utils.getRemoteService() == null) {
                            Mod64Utils.start64OnePixelActivity(this);
                            return;
                        }
                    }
                    boolean apk64 = Mod64Utils.is64ApkAbi(updateSoftInfo.getApksavedpath());
                    try {
                        // When the remote service lacks storage permission, a permission dialog is
                        // shown instead of installing; a RemoteException is swallowed and the flow
                        // continues to posting.
                        if (Mod64Utils.is64PhoneAbi(this) && apk64 && Mod64Utils.getRemoteService() != null && !Mod64Utils.getRemoteService().hasExternalPremission()) {
                            Log.i("janus_test", "choiceModGame: 申请64管理器存储权限");
                            Mod64Utils.showDialogRequestPermissions(this, null);
                            return;
                        }
                    } catch (RemoteException e) {
                    }
                    //通知EventBus刷新一下
                    Message closeMode = new Message();
                    // Two messages go out on EventBus for other subscribers: -1000 first, then
                    // -3000 carrying the app info.
                    closeMode.what = -1000;
                    EventBus.getDefault().post(closeMode);

                    // Set before posting so the subscriber receives the updated status in
                    // message.obj.
                    updateSoftInfo.setAppstatus(1);

                    Message message = new Message();
                    message.what = -3000;
                    message.obj = updateSoftInfo;
                    if (apk64) {
                        //mod列表需要写入到缓存
                        String apppackagename = updateSoftInfo.getApppackagename();
                        // For 64-bit apks the header icon is cached in ListAppsActivity.icons
                        // under the package name; this relies on headIcon having been set by
                        // addHead.
                        Drawable drawable = headIcon.getIconImageView().getDrawable();
                        ListAppsActivity.icons.put(apppackagename,drawable);
                    }
                    EventBus.getDefault().post(message);
                }
            }
        }
    }

    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void addHead() {
        // When this returns early, headIcon, content and progressButton stay null.
        if (archiveAuditBean == null || archiveAuditBean.getApp() == null) {
            return;
        }
        View viewHead = LayoutInflater.from(this).inflate(com.torvenix.pellanix.help.R.layout.item_archive_audit, null);
        headIcon = viewHead.findViewById(com.torvenix.pellanix.help.R.id.iv_app_icon);
        TextView appName = viewHead.findViewById(com.torvenix.pellanix.help.R.id.tv_app_name);
        content = viewHead.findViewById(com.torvenix.pellanix.help.R.id.tv_app_content);
        headIcon.setIconImage(archiveAuditBean.getApp().getIcon());
        appName.setText(archiveAuditBean.getApp().getName());
        unAuditNum = archiveAuditBean.getUnAuditNum();
        // The header count is formatted from unAuditNum; archiveAudit later rewrites it with the
        // same format string.
        content.setText(String.format(getString(com.torvenix.pellanix.help.R.string.archives_audited_num), unAuditNum));
        progressButton = viewHead.findViewById(com.torvenix.forum.R.id.id_bpb_item_down);
        progressButton.setDownString(getString(com.torvenix.pellanix.help.R.string.install_to_mod));
        progressButton.setAutoSize(true);
        progressButton.setTextSize(14);
        // Initial button state: MOD-installed gives appstatus 2, otherwise a normal install gives
        // 0, otherwise the state from initAppInfo is kept.
        AppInfo appInfoFromLocal = BuildAppInfoBiz.initAppInfo(archiveAuditBean.getAndroidPackage(), archiveAuditBean.getApp().getName(), archiveAuditBean.getApp().getIcon(), BmConstants.FLAG_APP_MOD);
        boolean isModInstalled = false;
        boolean isLegitimateInstalled = false;
        isModInstalled = MODInstalledAppUtils.isAppInstalled(appInfoFromLocal.getApppackagename());
        isLegitimateInstalled = AppUtil.isInstalled(this, appInfoFromLocal.getApppackagename());
        if (isModInstalled) {
            appInfoFromLocal.setAppstatus(2);
        } else if (isLegitimateInstalled) {
            appInfoFromLocal.setAppstatus(0);
        }
        progressButton.updateProgress(appInfoFromLocal.getProgress());
        progressButton.updateStatus(appInfoFromLocal);
        // throttleFirst ignores further taps for 2 seconds after the first one.
        RxView.clicks(progressButton).throttleFirst(2, TimeUnit.SECONDS).subscribe(aVoid -> {
            boolean modInstalled = archiveAuditBean.getAndroidPackage() != null
                    && MODInstalledAppUtils.isAppInstalled(archiveAuditBean.getAndroidPackage().getPackageName());
            //已安装 但是不能打开 重置状态
            if (appInfoFromLocal.getAppstatus() == 2 && !modInstalled) {
                BMToast.show(this, "发现您已经卸载该应用，请重新安装");
                appInfoFromLocal.setAppstatus(0);
                EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfoFromLocal));
                return;
            }
            startDownApp(appInfoFromLocal);
        });
        mAdapter.addHeaderView(viewHead);
    }


    /**
     * MOD下载
     *
     * @param installApp 要下载的MOD
     */
    private void startDownApp(AppInfo installApp) {
        // Only write-external-storage is checked; without it the settings dialog (request code
        // 125) opens and no download starts, so the user must tap again after granting.
        String[] storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, storagePermissions)) {
            BuildAppInfoBiz.startDownload(this, installApp, progressButton, null);
        } else {
            // 没有存储权限，引导去设置
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build().show();
        }
    }

    /**
     * 根据全局变量data请求数据
     */
    private void requestData() {
        // Page size is fixed at 10, and the load-more logic in getListAppDetail compares against
        // the same number; without app info no request is sent and the loading view stays.
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
            presenter.getListAppDetail(this, archiveAuditBean.getApp().getId(), pageNum, 10);
        }
    }

    /**
     * 设置加载页面
     */
    private void onLoadOnClick() {
        // The retry callback from LoadSir's error or timeout view shows loading again and reloads
        // the current pageNum.
        loadService = LoadSir.getDefault().register(refreshLayout, v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(com.torvenix.pellanix.help.R.string.to_be_audited_archives_list));
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    @Override
    public void getListAppDetail(ArchiveAuditFileBean archiveAuditFileBean) {
        this.archiveAuditFileBean = archiveAuditFileBean;
        // Both spinners are stopped before any branch so they end on success and failure alike.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if (archiveAuditFileBean == null) {
            fail = true;
            // A failed first page replaces the content with the timeout view (no network) or the
            // error view; a failed later page only marks load-more failed and keeps the rows.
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
            if (pageNum == 1) {
                if (archiveAuditFileBean.getCloudArchiveShareVos() != null && archiveAuditFileBean.getCloudArchiveShareVos().size() != 0) {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(archiveAuditFileBean.getCloudArchiveShareVos());
                } else {
                    // An empty or null first page shows the empty view with a no-audit-archive
                    // message.
                    LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.pellanix.help.R.string.no_audit_archive), com.torvenix.forum.R.drawable.no_data_page);
                }
            } else {
                // Later pages append only a non-empty list; a null list adds nothing.
                if (archiveAuditFileBean.getCloudArchiveShareVos() != null && archiveAuditFileBean.getCloudArchiveShareVos().size() != 0) {
                    mAdapter.addData(archiveAuditFileBean.getCloudArchiveShareVos());
                }
            }
        }

        // 设置是否加载完成
        if (archiveAuditFileBean != null && archiveAuditFileBean.getCloudArchiveShareVos() != null) {
            if (archiveAuditFileBean.getCloudArchiveShareVos().size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (archiveAuditFileBean.getCloudArchiveShareVos().size() == 10) {
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void auditSwitch(int status, String message, int position) {
        // Closes the dialog opened by the click handler before it sent auditSwitch.
        dismissProgressDialog();
        // Positions at or past the end of the current list return early.
        if (position >= mAdapter.getData().size()) {
            return;
        }
        ArchiveAuditFileBean.CloudArchiveShareVosBean vos = mAdapter.getData().get(position);
        // Status 1 flips the row locally between waiting and under review without reloading; any
        // other status shows the server message.
        if (status == 1) {
            int auditState = 0;
            if (vos.getAuditStatus() == ArchiveAuditFileAdapter.TAG_WAIT_REVIEW) {
                auditState = ArchiveAuditFileAdapter.TAG_UNDER_REVIEW;
            } else {
                auditState = ArchiveAuditFileAdapter.TAG_WAIT_REVIEW;
            }
            vos.setAuditStatus(auditState);
            mAdapter.notifyDataSetChanged();
        } else {
            BMToast.show(this, message);
        }
    }

    @Override
    public void reaSonList(List<ReportReasonEntity> reaSonList) {
        // Stored for the review dialogs opened later from the list.
        this.reaSonList = reaSonList;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void archiveAudit(int status, String message, int position) {
        // On success page 1 is reloaded and the count drops, for example 5 to 4. The unchecked
        // getApp() call relies on the request only being sent when app info existed.
        if (status == 1) {
            pageNum = 1;
            unAuditNum--;
            content.setText(String.format(getString(com.torvenix.pellanix.help.R.string.archives_audited_num), unAuditNum));
            presenter.getListAppDetail(this, archiveAuditBean.getApp().getId(), pageNum, 10);
        } else {
            BMToast.show(this, message);
        }
    }
}
