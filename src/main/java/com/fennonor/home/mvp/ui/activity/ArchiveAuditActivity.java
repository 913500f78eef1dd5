/*
 * Shows a paged list of archive entries awaiting audit, split by sticky headers into under-review
 * and pending groups, and adds a debounced keyword search that narrows the list to one app.
 * initView wires the views, creates the presenter and starts the first request, and the presenter
 * answers through getArchiveAuditList and getFuzzySearchList. The request state is shared:
 * pageNum, appId and fail decide which page is fetched next and how the response is shown.
 * Download progress arrives as EventBus events between the register in initView and the unregister
 * in onDestroy.
 */
package com.fennonor.home.mvp.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditContract;
import com.torvenix.pellanix.mvp.presenter.ArchiveAuditPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ArchiveAuditAdapter;
import com.torvenix.pellanix.mvp.ui.adapter.searchpage.FuzzySearchAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.OnItemClickListener;
import com.torvenix.pellanix.mvp.ui.view.BmDetailProgressButton;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.widget.StickyDecoration;
import com.torvenix.basecommonres.R;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fennonor.utils.MODInstalledAppUtils;
import com.fennonor.utils.Mod64Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ArchiveAuditActivity extends SyvimexActivity implements ArchiveAuditContract.View{

    /**
     * Created in initView before any request is made; every list and search request goes through
     * it.
     */
    private ArchiveAuditContract.Presenter presenter;

    /**
     * Wraps refreshLayout so the loading, error, timeout and empty states can replace it; it must
     * be set by onLoadOnClick before initView first calls showCallback.
     */
    private LoadService loadService;

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;

    @BindView(com.torvenix.pellanix.help.R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(com.torvenix.forum.R.id.recyclerView)
    RecyclerView recyclerView;

    private ArchiveAuditAdapter mAdapter;

    /**
     * Page to request next, starting at 1; page 1 replaces the list, while higher pages are
     * appended.
     */
    private int pageNum = 1;

    /**
     * App filter for the list request; it is 0 at startup, after pull-to-refresh and when the
     * search box is cleared, and otherwise holds the id of the chosen search suggestion.
     */
    private long appId = 0;

    /**
     * Set when the last list response was null, so the next load-more asks for the same page again
     * instead of skipping it.
     */
    private boolean fail;// 是否失败

    /**
     * Compared against getAuditStatus to choose each sticky header's title.
     */
    public static final int UNDER_REVIEW = 1;  //审核中


    @BindView(com.torvenix.pellanix.help.R.id.id_ib_include_viewSearch_inputKey)
    EditText inputKey;
    @BindView(com.torvenix.pellanix.help.R.id.rv_vague_search)
    RecyclerView rv_vague_search;
    @BindView(com.torvenix.pellanix.help.R.id.fl_app_list)
    FrameLayout fl_app_list;

    /**
     * Keeps the latest suggestion results so that a click position can be mapped to an app id.
     */
    private List<FuzzySearchInfo> fuzzySearchList;
    private FuzzySearchAdapter fuzzySearchAdapter;
    private String searchKey;
    /**
     * Held so that onDestroy can stop the text-change stream.
     */
    private Disposable searchDisposable;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Registered first so progress events reach updateProgress as soon as the list exists.
        EventBus.getDefault().register(this);
        initActionBar();
        onLoadOnClick();
        presenter = new ArchiveAuditPresenter(this,this);
        // Creates mAdapter, which the listeners below depend on, so this call has to stay ahead of
        // them.
        initGameListRV();
        initSearchListRV();
        loadService.showCallback(LoadingCallback.class);
        // Paging is left to the adapter's load-more module, so SmartRefresh only does
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);//禁止上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh drops any search filter and reloads the full list from page 1.
                pageNum = 1;
                appId = 0;
                requestData();
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After a failure pageNum is not advanced, so if page 3 failed, the retry asks for
                // page 3 again.
                if (!fail){
                    pageNum++;
                }
                requestData();
            }
        });
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

                if (view.getId() == com.torvenix.forum.R.id.id_bpb_item_down) {
                    List<ArchiveAuditBean> data = adapter.getData();
                    ArchiveAuditBean archiveAuditBean = data.get(position);
                    AppInfo appInfo = BuildAppInfoBiz.initAppInfo(archiveAuditBean.getAndroidPackage(),
                            archiveAuditBean.getApp().getName(),
                            archiveAuditBean.getApp().getIcon(),
                            BmConstants.FLAG_APP_MOD);
                    boolean appInstalled = MODInstalledAppUtils.isAppInstalled(archiveAuditBean.getAndroidPackage().getPackageName());
                    // Status 2 together with a package that is no longer installed resets the
                    // status to 0 and posts a sticky event, so other screens can update before the
                    // download is tried again.
                    if (appInfo.getAppstatus() == 2 && !appInstalled) {
                        BMToast.show(ArchiveAuditActivity.this, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new NotifyExceptionEvent(appInfo));
                        return;
                    }
                    BmDetailProgressButton progressButton = (BmDetailProgressButton) view;
                    // Without storage permission it shows a dialog that sends the user to the
                    // system settings, instead of asking for the permission at runtime.
                    if (EasyPermissions.hasPermissions(ArchiveAuditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        BuildAppInfoBiz.startDownload(ArchiveAuditActivity.this, appInfo, progressButton, archiveAuditBean.getApp().getJumpUrl());
                    } else {
                        new AppSettingsDialog.Builder(ArchiveAuditActivity.this)
                                .setTitle(ArchiveAuditActivity.this.getString(R.string.permission_requirements))
                                .setRationale(ArchiveAuditActivity.this.getString(R.string.permission_requirements_hint))
                                .setPositiveButton(ArchiveAuditActivity.this.getString(R.string.setting))
                                .setNegativeButton(ArchiveAuditActivity.this.getString(R.string.no))
                                .setRequestCode(125)
                                .build()
                                .show();
                    }
                }
            }
        });
        // Worked out once here and captured by the click listener below.
        boolean is64PhoneAbi = Mod64Utils.is64PhoneAbi(this);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<ArchiveAuditBean> data = adapter.getData();
                ArchiveAuditBean archiveAuditBean = data.get(position);
                if (archiveAuditBean.getApp() != null) {
                    boolean checkAppInfo64 = Mod64Utils.checkAppInfo64(archiveAuditBean.getAndroidPackage().getPackageName());
                    Intent intent = new Intent(ArchiveAuditActivity.this, ArchiveAuditFileActivity.class);
                    intent.putExtra("ArchiveAuditBean", archiveAuditBean);
                    // This is true only if the device ABI is 64-bit and the package also passes
                    // checkAppInfo64.
                    intent.putExtra("is64Bit", is64PhoneAbi && checkAppInfo64);
                    startActivity(intent);
                }
            }
        });

        requestData();

        searchDisposable = RxTextView
                .textChanges(inputKey)
                .debounce(300, TimeUnit.MILLISECONDS) // 输入防抖
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 更改线程到UI线程
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence query) {
                        searchKey = query.toString().trim();
                        pageNum = 1;
                        // A non-empty keyword only fetches suggestions; the list itself changes
                        // only when a suggestion is clicked, while an empty keyword clears the
                        // filter and reloads everything.
                        if (!TextUtils.isEmpty(searchKey)) {
                            getFuzzySearchList();
                        } else {
                            appId = 0;
                            requestData();
                        }
                    }
                });

    }

    private void getFuzzySearchList() {
        // The common request parameters are extended with the trimmed keyword; suggestions are
        // always taken from their first page.
        Map<String, Object> publicParams = MD5Util.getPublicParams(this);
        publicParams.put("keyword", searchKey);
        publicParams.put("pageNum", 1);
        presenter.getFuzzySearchList(publicParams);
    }

    /**
     * 模糊搜索列表
     */
    private void initSearchListRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        /*设置线性布局方向为垂直*/
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        fuzzySearchList = new ArrayList<>();
        rv_vague_search.setLayoutManager(linearLayoutManager);
        fuzzySearchAdapter = new FuzzySearchAdapter(this);
        fuzzySearchAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (position > fuzzySearchAdapter.getItemCount()) {
                    return;
                }
                pageNum = 1;
                // The chosen suggestion's id becomes the list filter, and page 1 of that app's
                // entries is requested before the list view is shown again.
                appId = fuzzySearchList.get(position).getId();
                presenter.getArchiveAuditList(ArchiveAuditActivity.this,appId,pageNum,10);
                showApplistView();
            }


            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        rv_vague_search.setAdapter(fuzzySearchAdapter);
    }

    private void initGameListRV() {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ArchiveAuditAdapter(null);
        mAdapter.addChildClickViewIds(com.torvenix.forum.R.id.id_bpb_item_down);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new StickyDecoration(this) {
            @Override
            public String getStickyHeaderName(int position) {
                // This returns an empty title for positions past the data, which the decoration
                // may ask about.
                if (mAdapter == null || position >= mAdapter.getData().size()) {
                    return "";
                }
                ArchiveAuditBean archiveAuditBean = mAdapter.getData().get(position);
                // An entry with status 1 goes under "审核中", and any other status goes under "待审核".
                if (archiveAuditBean.getAuditStatus() == UNDER_REVIEW) {
                    return "审核中";
                } else {
                    return "待审核";
                }
            }
        });
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        updateProgress(event.object);
    }

    public void updateProgress(Object o) {
        if (mAdapter != null) {
            // The event payload is assumed to be an AppInfo; the adapter finds the matching row
            // itself.
            AppInfo appInfo = (AppInfo) o;
            mAdapter.updateProgress(appInfo);
        }
    }

    private void requestData() {
        // Every list request uses a page size of 10, which getArchiveAuditList relies on to detect
        // the last page.
        presenter.getArchiveAuditList(this ,appId,pageNum,10);
    }

    private void onLoadOnClick(){
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying from the error or timeout view repeats the current pageNum and appId.
                loadService.showCallback(LoadingCallback.class);
                requestData();
            }
        });
    }

    /**
     * 初始化标题
     */
    private void initActionBar(){
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("存档审核");
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_archive_audit;
    }

    @Override
    public void getArchiveAuditList(List<ArchiveAuditBean> list) {
        // Both the refresh spinner and the load-more footer are finished before the result is
        // checked, so neither stays stuck on a failure.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        // A null list means the request failed, and an empty list means there is no data.
        if (list == null) {
            fail = true;
            // On page 1 the whole area switches to a timeout view when the network is down and to
            // an error view otherwise; later pages only mark the footer as failed.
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
                if (list.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", com.torvenix.forum.R.drawable.no_data_page);
                }else {
                    loadService.showSuccess();
                    mAdapter.setNewInstance(list);
                }
            } else {
                if (list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
        }
        // Failures stop here, so the load-more end state is not changed.
        if (list == null) {
            return;
        }
        // A page shorter than 10 ends paging; the end footer is hidden if fewer than 6 items are
        // shown in total. For example, pages of 10 and then 4 give 14 items, so the footer stays
        // visible, while a first page of 3 hides it.
        if (list.size() < 10) {
            if (mAdapter.getData().size() < 6) {
                mAdapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd(false);
            }
        } else if (list.size() == 10) {
            // A full page of 10 means more may follow, so load-more starts once the user scrolls
            // within 6 items of the end.
            mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        }
    }

    @Override
    public void getFuzzySearchList(List<FuzzySearchInfo> infoList) {
        // If the search fails, the app list is shown again; an empty result leaves both views as
        // they are.
        if (infoList == null || fuzzySearchAdapter == null) {
            showApplistView();
            return;
        }
        if (fuzzySearchList == null || infoList.isEmpty()) {
            return;
        }
        // The backing list is refilled in place so that click positions match what the adapter
        // shows.
        fuzzySearchList.clear();
        fuzzySearchList.addAll(infoList);
        fuzzySearchAdapter.setDatas(infoList, searchKey);
        showSearchlistView();
    }


    private void showApplistView(){
        fl_app_list.setVisibility(View.VISIBLE);
        rv_vague_search.setVisibility(View.GONE);
    }

    private void showSearchlistView(){
        fl_app_list.setVisibility(View.GONE);
        rv_vague_search.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing stops debounced emissions from calling the presenter after the activity is
        // gone.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public String getClassName() {
        // Returns the page's name from a string resource.
        return getString(com.torvenix.forum.R.string.bm_archive_audit_page);
    }
}
