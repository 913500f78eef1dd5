/*
 * Shows one app's shared cloud archives that are waiting for audit as a paged list, under a header
 * with the app's icon, its pending count and a download button. initView reads the
 * ArchiveAuditBean and the 64-bit flag from the intent. It then requests report reasons and cloud
 * info, builds the list and loads page one through SandboxCloudVM; each response is rendered by
 * getListAppDetail. Row buttons can toggle a row's check state through auditSwitch, open the
 * examine dialog whose submission ends in archiveAudit, or download the archive through
 * CloudFileStrategy. EventBus events drive download progress, progress dialogs and toasts; the
 * activity registers in initView and unregisters in onDestroy.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.pellanix.sandbox.R;
import com.torvenix.pellanix.sandbox.adapter.ArchiveAuditFileAdapter;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditBean;
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean;
import com.torvenix.pellanix.sandbox.bean.ArchiveBean;
import com.torvenix.pellanix.sandbox.bean.ReportReasonEntity;
import com.torvenix.pellanix.sandbox.bean.event.CloudFileDialogEvent;
import com.torvenix.pellanix.sandbox.bean.event.Mod64CloudEvent;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditFileBinding;
import com.torvenix.pellanix.sandbox.dialog.BmFileExamineDialog;
import com.torvenix.pellanix.sandbox.utils.CloudFileStrategy;
import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils;
import com.torvenix.pellanix.sandbox.utils.Mod64Utils;
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils;
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM;
import com.torvenix.downframework.data.entity.AppInfo;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.solrotro.virtualbox_core.VirtualCore;

import app.common.util.LoadSirHelper;
import app.core.base.config.AppConfig;
import app.dialog.DialogFactory;
import app.download.task.DownloadRecord;
import app.loadmore.CustomLoadMoreView;
import app.model.ValueHolderF;
import app.model.ValueHolderE;
import app.util.RequestParams;
import app.util.ToastUtils;
import app.util2.DownloadTaskHelper;
import app.util2.PackageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jakewharton.rxbinding2.view.RxView;

/**
 * 待审核档案列表
 */
public class ArchiveAuditFileActivity extends BmBaseActivity<ActivityArchiveAuditFileBinding> {

    /**
     * Single view model behind every request on this screen; it is obtained in initViewModel and
     * used from initView onward.
     */
    public SandboxCloudVM mSandboxCloudVM;
    /**
     * Current page, counted from 1 with 10 rows per page. Refresh and each successful audit reset
     * it to 1.
     */
    public int pageNum = 1;
    public BmRoundCardImageView headIcon;
    public TextView content;
    public AppDetailProgressButton progressButton;
    public LoadService loadService;
    public ArchiveAuditFileAdapter mAdapter;
    public ArchiveAuditBean archiveAuditBean;
    /**
     * True when the last page response was null, so the next load-more asks for the same page
     * again instead of advancing.
     */
    public boolean fail;
    /**
     * Last page response. The archive download reads its local archive path, so it is null until a
     * page arrives and again after a failed one.
     */
    public ArchiveAuditFileBean archiveAuditFileBean;
    public CloudFileStrategy cloudFileStrategy;
    /**
     * Tags collected by observe(). Each emission is appended rather than replacing the list, and
     * the list is handed to the examine dialog.
     */
    public List<ArchiveBean> datas = new ArrayList<>();
    public List<ReportReasonEntity> reaSonList;
    /**
     * Examine dialog, built lazily by showDialog and cleared whenever a new reason list arrives.
     */
    public BmFileExamineDialog dialog;
    /**
     * Pending-archive count shown in the header; it starts from the intent bean and drops by one
     * per successful audit.
     */
    public int unAuditNum;
    /**
     * Row most recently clicked, together with position below; the dialog callback submits against
     * these two values.
     */
    public ArchiveAuditFileBean.CloudArchiveShareVosBean bean;
    public boolean is64;
    public int position = 0;
    public boolean is64Phone;
    public boolean isInstall64;
    public boolean is64apk;
    @Nullable
    @Override
    public Integer getLayoutId() {
        return R.layout.activity_archive_audit_file;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_archive_audit_list_page);
    }

    @Override
    public void initViewModel() {
        mSandboxCloudVM = getActivityViewModel(SandboxCloudVM.class);
    }

    @Override
    public void initView() {
        // Registration is needed for the three @Subscribe handlers below; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initActionBar();
        // Creates loadService, which the loading callback a few lines down uses.
        onLoadOnClick();

        // The extras must be read before requestCloudInfo and addHead, because both read
        // archiveAuditBean.
        if (getIntent() != null) {
            archiveAuditBean = (ArchiveAuditBean) getIntent().getSerializableExtra("ArchiveAuditBean");
            is64 = getIntent().getBooleanExtra("is64Bit", false);
        }

        // Asks for reasons with module AUDIT_UN_PASS. The result replaces reaSonList and drops the
        // cached dialog so the dialog is rebuilt with the new reasons.
        Map<String, String> params1 = RequestParams.Companion.buildBasicStringParams(this);
        params1.put("module", "AUDIT_UN_PASS");
        mSandboxCloudVM.reaSonList(params1).observe(this, list -> reaSonList((List<ReportReasonEntity>) list));

        // 初始化请求改档案需要的云端信息
        requestCloudInfo();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ArchiveAuditFileAdapter(new ArrayList<>());
        // Only these three child ids reach the item child click listener set further down.
        mAdapter.addChildClickViewIds(R.id.tv_start_check, R.id.tv_check, R.id.tv_file_down);
        getBinding().recyclerView.setAdapter(mAdapter);
        loadService.showCallback(LoadingCallback.class);
        // 禁止下拉刷新
        getBinding().refreshLayout.setEnableLoadMore(false);
        cloudFileStrategy = new CloudFileStrategy();

        // A pull-to-refresh restarts at page 1, so getListAppDetail replaces the list instead of
        // appending to it.
        getBinding().refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> {
            pageNum = 1;
            requestData();
        });
        // The page advances only after a successful load. For example, if page 2 came back null,
        // fail is true and the next load-more asks for page 2 again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (!fail) {
                pageNum++;
            }
            requestData();
        });

        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // 添加头顶应用详情
        addHead();
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Positions at or past the end of the current list return early.
            if (position >= mAdapter.getData().size()) {
                return;
            }
            // The row and its position are kept in fields so the dialog callback and the switch
            // request refer to this row.
            bean = (ArchiveAuditFileBean.CloudArchiveShareVosBean) mAdapter.getData().get(position);
            this.position = position;
            int viewId = view.getId();
            if (viewId == R.id.tv_start_check) {
                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                boolean isMODInstall = MODInstalledAppUtils.isAppInstalled(packageName);
                boolean isSystemInstalled = PackageUtils.isPackageInstalled(this, packageName);
                // A row with audit status 1 is switched straight away. Any other status first
                // requires the app to be installed, either through MODInstalledAppUtils or in the
                // system.
                if (bean.getAuditStatus() == 1) {
                    showProgressDialog(getString(R.string.please_wait));
                    mSandboxCloudVM.auditSwitch(String.valueOf(bean.getId()), "0", String.valueOf(bean.getShareId()), position);
                }
                else {
                    if (!isMODInstall && !isSystemInstalled) {
                        // Offers to install the app. Only a callback value of 3 builds download
                        // info; any other value just closes the dialog.
                        DialogFactory.buildInfoDialog(this, getString(R.string.audit_reminder), getString(R.string.archive_audit_install_mod_hint), getString(R.string.cancel), getString(R.string.install), (dialog, which) -> {
                            if (which == 3) {
                                // Fills the DownloadRecord from the app fields with the same
                                // mapping that addHead uses, so both places produce a matching
                                // AppInfo.
                                DownloadRecord downloadRecord = new DownloadRecord();
                                downloadRecord.setAppPackage(archiveAuditBean.getAndroidPackage());
                                downloadRecord.setUrl(archiveAuditBean.getApp().getName());
                                downloadRecord.setPackageName(archiveAuditBean.getApp().getMasterName());
                                downloadRecord.setGameId(archiveAuditBean.getApp().getNameSuffix());
                                downloadRecord.setMd5(archiveAuditBean.getApp().getIcon());
                                downloadRecord.setRetryTimes(AppConfig.sortMode);
                                downloadRecord.setVersionCode(archiveAuditBean.getApp().getCategoryId());
                                downloadRecord.setState(archiveAuditBean.getApp().getAntiAddictionGameFlag());
                                downloadRecord.setDownloadType(archiveAuditBean.getApp().getSupportSecondPlay());
                                final AppInfo vInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord);

                                // Starts the download only when the AppInfo state is -1, 4 or 5;
                                // any other state does nothing here.
                                if ((vInfo.getState() == -1
                                        || vInfo.getState() == 4
                                        || vInfo.getState() == 5)) {
                                    startDownApp(vInfo);
                                }
                            }
                        }).show();
                        // Returning here means no switch request is sent while the app is not
                        // installed.
                        return;
                    }
                    showProgressDialog(getString(R.string.please_wait));
                    mSandboxCloudVM.auditSwitch(String.valueOf(bean.getId()), "0", String.valueOf(bean.getShareId()), position);
                }
            }
            else if (viewId == R.id.tv_check) {
                showDialog();
            }
            else if (viewId == R.id.tv_file_down) {// 下载档案
                // archiveAuditFileBean is also required because it supplies the local archive
                // path, and it is null before the first successful page.
                if (null == archiveAuditBean || archiveAuditBean.getApp() == null || archiveAuditFileBean == null || archiveAuditBean.getAndroidPackage() == null) {
                    return;
                }
                String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                int appId = archiveAuditBean.getAndroidPackage().getAppId();
                String appName = archiveAuditBean.getApp().getName();
                cloudFileStrategy.initData(packageName, this, appId, appName);
                // The local target comes from the last page response, and the remote path comes
                // from the clicked row.
                cloudFileStrategy.downCloudFileNoDialog(archiveAuditFileBean.getLocalArchivePath(), bean.getNewCloudArchivePath());
            }
        });

        // Loads page 1. Later loads come from refresh, load-more, the reload button and successful
        // audits.
        requestData();

        // 监听审核详情页面的检测状态
        mSandboxCloudVM.getAuditSwitchData().observe(this, event -> auditSwitch(event.getObjecName() != null, event.getStauts()));

    }

    private void requestCloudInfo() {
        Map<String, String> params = (Map<String, String>) RequestParams.Companion.buildBasicStringParams(this);
        params.put("packageName", archiveAuditBean.getAndroidPackage().getPackageName());
        params.put("appId", String.valueOf(archiveAuditBean.getApp().getId()));
        params.put("version", "new");
        mSandboxCloudVM.getCloudInfo(params);
        // 初始化安装的位置
        mSandboxCloudVM.getMCloudEntities().observe(this, entity -> {
            if(entity !=null){
                cloudFileStrategy.setCloudAvailable(entity.getInstallPosition(),entity.getDecompilationStatus());
            }
        });
    }

    @Override
    public void observe() {
        // Each non-null tag list is added to datas, so datas grows with every emission.
        mSandboxCloudVM.getTagList().observe(this, list -> {
                            if (list != null){
                                datas.addAll(list);
                            }
                        }
        );
    }

    @Override
    public void loadData() {
        // Asks for all tags; the result comes back through the observer registered in observe().
        Map<String, String> params = RequestParams.Companion.buildBasicStringParams(this);
        mSandboxCloudVM.getTagListAll(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 添加头顶应用详情
     */
    @SuppressLint({"DefaultLocale", "CheckResult"})
    private void addHead() {
        // The header is built only when the bean and its app are present; otherwise headIcon,
        // content and progressButton stay unset.
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_archive_audit, null);
            headIcon = inflate.findViewById(R.id.iv_app_icon);
            TextView name = inflate.findViewById(R.id.tv_app_name);
            content = inflate.findViewById(R.id.tv_app_content);
            headIcon.setIconImage(archiveAuditBean.getApp().getIcon());
            name.setText(archiveAuditBean.getApp().getName());
            unAuditNum = archiveAuditBean.getUnAuditNum();
            // The count is formatted into the header text; for example, a bean with 5 pending
            // archives shows 5.
            content.setText(String.format(getString(R.string.archives_audited_num), unAuditNum));

            progressButton = inflate.findViewById(R.id.id_bpb_item_down);
            progressButton.setAutoSize(true);
            progressButton.setTextSize(14);
            DownloadRecord downloadRecord = new DownloadRecord();
            downloadRecord.setAppPackage(archiveAuditBean.getAndroidPackage());
            downloadRecord.setUrl(archiveAuditBean.getApp().getName());
            downloadRecord.setPackageName(archiveAuditBean.getApp().getMasterName());
            downloadRecord.setGameId(archiveAuditBean.getApp().getNameSuffix());
            downloadRecord.setMd5(archiveAuditBean.getApp().getIcon());
            downloadRecord.setRetryTimes(AppConfig.sortMode);
            downloadRecord.setVersionCode(archiveAuditBean.getApp().getCategoryId());
            downloadRecord.setState(archiveAuditBean.getApp().getAntiAddictionGameFlag());
            downloadRecord.setDownloadType(archiveAuditBean.getApp().getSupportSecondPlay());
            AppInfo vInfo = DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord);
            boolean isMODInstall = MODInstalledAppUtils.isAppInstalled(vInfo.getApppackagename());
            boolean isSystemInstalled = PackageUtils.isPackageInstalled(this, vInfo.getApppackagename());
            // Being installed either through MODInstalledAppUtils or in the system is enough to
            // mark the app as installed before the button is first drawn.
            if (isMODInstall || isSystemInstalled){
                //已安装
                vInfo.setAppstatus(2);
            }
            progressButton.updateProgress(vInfo.getProgress());
            progressButton.updateStatus(vInfo);

            // Each click checks the install state again. If the button says installed but the app
            // is now gone from both places, the status goes back to 0, a sticky ValueHolderF is
            // posted and no download starts; otherwise the download flow runs.
            RxView.clicks(progressButton)
                    .throttleFirst(2, TimeUnit.SECONDS)// 两秒钟之内只取一个点击事件
                    .subscribe(unit -> {
                        String packageName = archiveAuditBean.getAndroidPackage().getPackageName();
                        boolean isInstall = MODInstalledAppUtils.isAppInstalled(packageName);
                        boolean isSystemInstall = PackageUtils.isPackageInstalled(this, packageName);
                        if (vInfo.getAppstatus() == 2
                                && !isInstall
                                && !isSystemInstall) {
                            ToastUtils.showToast(this, "发现您已经卸载该应用，请重新安装");
                            vInfo.setAppstatus(0);
                            EventBus.getDefault().postSticky(new ValueHolderF(vInfo));
                            return;
                        }
                        startDownApp(vInfo);

                    });
            // The header view is added to the adapter, so it sits above the archive rows.
            mAdapter.addHeaderView(inflate);
        }
    }

    /**
     * Acts only when the mod name is "mod", the state is 5, and the app status is 0, or is 3 with
     * mod list id 1; all other updates pass through unchanged.
     */
    private void autoInstall(AppInfo value) {
        if ("mod".equals(value.getModName()) && value.getState() == 5 && (value.getAppstatus() == 0
                || (value.getAppstatus() == 3 && value.getModListId() == 1))) {
            // 检测是否是64位 64位启动64位一像素
            boolean is64BitlArm = VirtualCore.getInstance().isIncompatibleAbi(value.getApksavedpath());
            boolean is64PhoneAbi = Mod64Utils.getInstance().is64PhoneAbi(this);
            // An APK that VirtualCore reports as an incompatible ABI, on a phone that Mod64Utils
            // reports as 64-bit, while ModAloneUtils is not connected, starts the one-pixel
            // activity and stops here without posting anything.
            if (is64BitlArm && is64PhoneAbi
                    && !ModAloneUtils.Companion.getInstance().isConnect()) {
                ModAloneUtils.Companion.getInstance().start64OnePixelActivity(this);
                return;
            }
            // Message -1000 is posted first. Then the status is set to 1 and message -3000 is
            // posted carrying this AppInfo, so subscribers receive them in that order.
            Message message = new Message();
            message.what = -1000;
            EventBus.getDefault().post(message);
            value.setAppstatus(1);
            Message msg = new Message();
            msg.what = -3000;
            msg.obj = value;
            if (is64BitlArm){ // 支持64位 才显示
                // Stores the header icon's drawable under the package name before the -3000
                // message goes out.
                MODInstalledAppUtils.SANDBOXAPPICON.put(value.getApppackagename(),headIcon.getIconImageView().getDrawable());
            }
            EventBus.getDefault().post(msg);

        }

    }

    @Subscribe
    public void onEvent(ValueHolderE value) {
        Object appInfo = value.value;
        updateProgress(appInfo);
    }

    public void updateProgress(Object value) {
        // Updates that belong to another app id are ignored. autoInstall runs before the button
        // refresh so that any status it changes is drawn.
        AppInfo app = (AppInfo) value;
        if (archiveAuditBean != null && archiveAuditBean.getApp() != null && app.getAppid() == archiveAuditBean.getApp().getId()) {
            autoInstall(app);
            progressButton.updateProgress(app.getProgress());
            progressButton.updateStatus(app);
        }

    }

    private void httpListAppDetail() {
        // Requests the current page with a page size of 10 and passes the result to
        // getListAppDetail.
        mSandboxCloudVM.getListAppDetail(archiveAuditBean.getApp().getId(), pageNum, 10).observe(this, archiveAuditFileBean -> getListAppDetail(archiveAuditFileBean));
    }

    private void showDialog() {
        // The dialog is built once and reused until the reasons arrive, so its reason and tag lists
        // are the ones present when it was built.
        if (dialog == null) {
            dialog = new BmFileExamineDialog(this, reaSonList, datas, (status, reason, reason_detail, description) -> {
                // An approval (status true) is submitted as audit status 2 and a rejection as 3,
                // together with the reason, its detail, the description and the row position.
                int auditStatus = 3;
                if (status) {
                    auditStatus = 2;
                }
                if (null != archiveAuditBean && archiveAuditBean.getApp() != null && null != bean) {
                    mSandboxCloudVM.archiveAudit(bean.getTitle(), bean.getId(), auditStatus, bean.getShareId(), archiveAuditBean.getApp().getId(), reason, reason_detail, position, description).observe(this, integer -> archiveAudit((Integer) integer));
                }
            });
        }
        dialog.show();
    }

    /**
     * 档案审核提交结果回调
     */
    public void archiveAudit(int code) {
        // Any code other than -1 counts as success. The header count drops by one, for example
        // from 5 to 4, and the list reloads from page 1.
        if (code != -1) {
            pageNum = 1;
            unAuditNum -= 1;
            content.setText(String.format(getString(R.string.archives_audited_num), unAuditNum));
            httpListAppDetail();
        }
    }

    /**
     * code is true when the switch event carries a non-null object name, and position is the row
     * the request was sent for.
     */
    public void auditSwitch(boolean code, int position) {
        // The progress dialog is closed first, so it also closes for a failed switch or a row that
        // no longer exists.
        dismissProgressDialog();
        if (position >= mAdapter.getData().size()) {
            return;
        }
        ArchiveAuditFileBean.CloudArchiveShareVosBean bean1 = (ArchiveAuditFileBean.CloudArchiveShareVosBean) mAdapter.getData().get(position);
        // On success the status toggles: 0 becomes 1, and any other value becomes 0.
        if (code){
            if (bean1.getAuditStatus() == 0){
                bean1.setAuditStatus(1);
            }
            else {
                bean1.setAuditStatus(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void reaSonList(List<ReportReasonEntity> data) {
        reaSonList = data;
        // Clearing the cached dialog makes the next showDialog build it again with these reasons.
        dialog = null;
    }

    public void getListAppDetail(ArchiveAuditFileBean data) {
        archiveAuditFileBean = data;
        // Both the refresh and the load-more indicators are stopped before the result is examined,
        // whatever it turns out to be.
        getBinding().refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // 错误页处理
        if (data == null) {
            fail = true;
            // A failed first page fills the whole screen, with the timeout view when there is no
            // network and the error view otherwise. A failed later page only marks load-more as
            // failed and keeps the rows already shown.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                }
                else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            else {
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
        else {
            fail = false;
            if (pageNum == 1) {
                // On page 1, a null or empty list shows the empty-state page with the no-audit
                // text.
                if (data.getCloudArchiveShareVos() == null ||( data.getCloudArchiveShareVos()!= null && data.getCloudArchiveShareVos().size() == 0)) {
                    LoadSirHelper.showEmptyCallback(loadService, getString(R.string.no_audit_archive), R.drawable.no_data_page);
                }
                else {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(data.getCloudArchiveShareVos());
                }
            }
            else {
                // Later pages append only a non-empty list; a null list adds nothing.
                if (data.getCloudArchiveShareVos() != null && data.getCloudArchiveShareVos().size() != 0) {
                    mAdapter.addData(data.getCloudArchiveShareVos());
                }
            }
        }
        // Fewer than 10 rows marks the last page. For example, page 1 with 4 rows leaves 4 in the
        // list, which is under 6, so it calls loadMoreEnd(true); page 2 with 3 rows after 10 calls
        // loadMoreEnd(false). A full page of 10 sets the preload number to 6.
        if (data != null && data.getCloudArchiveShareVos() != null) {
            if (data.getCloudArchiveShareVos().size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }
            else if (data.getCloudArchiveShareVos().size() == 10){
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    private void initActionBar() {
        getBinding().actionBar.setBackBtnResource(R.drawable.back_black);
        getBinding().actionBar.setMiddleTitle(getString(R.string.to_be_audited_archives_list));
        getBinding().actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    private void onLoadOnClick() {
        // Registers LoadSir on the refresh layout. Reloading from an error or empty view shows
        // loading and requests the current pageNum again.
        loadService = LoadSir.getDefault()
                .register(getBinding().refreshLayout, (Callback.OnReloadListener) v -> {
                    loadService.showCallback(LoadingCallback.class);
                    requestData();
                });
    }

    private void requestData(){
        // Without the bean or its app there is nothing to query, and the list stays in the loading
        // state.
        if(null == archiveAuditBean || archiveAuditBean.getApp() ==null){
            return;
        }
        httpListAppDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloudFileDialogEvent event) {
        // Status 1004 opens a progress dialog with the event message, 1005 closes it, and 1006
        // toasts the message on the application context; any other status is ignored.
        switch (event.getStatus()) {
            case 1004:
                showProgressDialog(event.getMsg());
                break;
            case 1005:
                dismissProgressDialog();
                break;
            case 1006:
                ToastUtils.showToast(BaseApplication.baseApplication, event.getMsg());
                break;
        }
    }

    private void startDownApp(AppInfo appInfo){
        // Downloading requires WRITE_EXTERNAL_STORAGE. Without it a settings dialog with request
        // code 125 is shown, and the download is not started again by this method.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions((Context) this, perms)) {
            DownloadTaskHelper.openDetailsAndDownload(this, appInfo, progressButton, null);
        }
        else {
            // 缺少权限，引导用户去设置页开启
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle(getString(R.string.permission_requirements))
                    .setRationale(getString(R.string.permission_requirements_hint))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.no))
                    .setRequestCode(125)
                    .build()
                    .show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mod64CloudEvent(Mod64CloudEvent event) {
        if (null != event) {
            // Statuses 2, 3 and 4 show the event's object name as a message and close the progress
            // dialog; other statuses and null events are ignored.
            switch (event.getStauts()) {
                case 2:
                case 3:
                case 4:
                    ToastUtils.showMessage(getApplicationContext(), event.getObjecName());
                    dismissProgressDialog();
                    break;
            }
        }
    }
}
