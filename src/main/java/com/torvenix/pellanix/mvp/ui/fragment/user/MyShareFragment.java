/*
 * Shows a paged list of shared apps with pull-to-refresh, adapter-driven load-more and a count of
 * local share drafts. onViewCreated calls initData to build the presenter, adapter, refresh layout
 * and load-state views, and the first request runs once the view exists and the fragment is
 * visible. requestData sends the page number and a page size of 10 to the presenter, which answers
 * through getAppShareList. The page field records which page that answer belongs to, so
 * getAppShareList can choose between replacing the list, appending to it or showing a state
 * screen. Item taps open the share detail screen, and child taps open either the update-share
 * screen or the original app's detail.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppEntity;
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.presenter.MySharePresenter;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.BmAppShareDetailActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.DraftsActivity;
import com.torvenix.pellanix.mvp.ui.activity.appsharedetail.UpdateShareAppActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyShareAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.view.EmptyCallback;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @desc 我分享的
 */
public class MyShareFragment extends SyvimexFragment implements MyShareContract.View {

    /**
     * 请求页码
     */
    private int page = 1;

    @BindView(R.id.common_recyclerview)
    RecyclerView recyclerView;
    // 刷新控件
    @BindView(R.id.share_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * 数据适配器
     */
    public MyShareAdapter adapter;
    // 分享草稿
    @BindView(R.id.tv_share_drafts)
    TextView tvShareDrafts;

    /**
     * Result of the last draft query, replaced on every getDraftsInfo call; only its size is used.
     */
    private List<AppShareInfo> appList = new ArrayList<>();
    /**
     * Resolved from the database manager singleton when the fragment object is constructed, before
     * any view exists.
     */
    public AppShareInfoDao appShareInfoDao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();

    /**
     * 状态都显示的View
     */
    LoadService loadService;


    /**
     * Set in onCreate and onViewCreated and cleared on the first visible request, so the list
     * loads once per view.
     */
    private boolean notLoaded;
    /**
     * Set once the view exists, so setUserVisibleHint cannot request before initData has built the
     * presenter and adapter that requestData uses.
     */
    private boolean viewCreated;

    /**
     * 数据展示页面 P 层
     */
    private MyShareContract.Presenter presenter;



    @Override
    public int layoutId() {
        return R.layout.my_share_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the list as not yet requested, so the first visible moment after the view is
        // created triggers a load.
        notLoaded = true;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // A recreated view starts with an empty adapter, so the load flag and paging restart with
        // it.
        notLoaded = true;
        page = 1;
        initData();
        // If the fragment is already visible, load now; otherwise setUserVisibleHint starts the
        // load later.
        if (getUserVisibleHint()) {
            notLoaded = false;
            requestData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All three conditions are needed: the fragment is visible, this view has not loaded yet,
        // and the view is built.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            requestData();
        }
    }

    /**
     * 初始化数据
     */
    @SuppressLint("CheckResult")
    public void initData() {
        // initData runs on each onViewCreated, so a recreated view gets a new presenter and an
        // empty adapter.
        presenter = new MySharePresenter(getContext(), this);
        adapter = new MyShareAdapter(new ArrayList<>());
        // Registers the two child IDs that the child click listener set in requestData tells
        // apart.
        adapter.addChildClickViewIds(R.id.myShare_game_update, R.id.tv_view_original_app);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Order matters here: iniView needs the adapter created above, and getAppShareList drops
        // responses while loadService is still null.
        iniView();
        initLoadService();
        getDraftsInfo();
        // throttleFirst lets only the first tap in each one-second window open the drafts screen,
        // so a double tap does not start it twice.
        RxView.clicks(tvShareDrafts).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //草稿
            startActivity(new Intent(getActivity(),DraftsActivity.class));
        });

    }

    /**
     * 初始化控件
     */
    private void iniView() {
        // Load-more is left to the adapter's load-more module, so the refresh layout keeps only
        // pull-to-refresh.
        mSmartRefreshLayout.setEnableLoadMore(false);
        // 刷新与加載
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * 初始化各种视图状态
     */
    private void initLoadService() {
        // The refresh layout is the area swapped for the loading, empty, error and timeout views.
        // Retrying from one of them shows the loading view and repeats the request with the
        // current page value.
        loadService = LoadSir.getDefault().register(mSmartRefreshLayout, (Callback.OnReloadListener) v -> {
            loadService.showCallback(LoadingCallback.class);
            requestData();
        });
    }
    /**
     * 数据展示页面-数据请求找 P 层
     */
    public void requestData() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", page);
        // This page size of 10 must match the 10 that onLoadMore and getAppShareList use to work
        // out the next page and to detect the last one.
        params.put("pageSize", 10);
        presenter.getAppShareList(params);

        /**
         * 点击事件
         */
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda parameter shadows the field, so this.adapter means the fragment's
            // adapter; both listeners are set again on every request.
            if (null == this.adapter) {
                return;
            }
            // 数据为空时不处理点击
            if(this.adapter.getData().size() == 0){
                return;
            }
            Intent intent = new Intent(getActivity(), BmAppShareDetailActivity.class);
            Bundle bundle = new Bundle();
            // Only the shared entry's app ID is passed, along with two flags that mark the detail
            // screen as opened from this list.
            bundle.putString("appId", String.valueOf(this.adapter.getData().get(position).getBiuApp().getAppId()));
            bundle.putBoolean("isMyShare", true);
            bundle.putBoolean("newDetails", true);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //更新上架应用
            if (view.getId() == R.id.myShare_game_update) {
                // Entries with at least one upgrade record fill the share form from that record;
                // other entries fill it from the current app, detail and package data.
                if (!ObjectUtils.isEmpty(this.adapter.getData().get(position).getBiuAppUpgradeRecords()) && this.adapter.getData().get(position).getBiuAppUpgradeRecords().size() > 0) {
                    List<String> images = new ArrayList<>();
                    // Only record 0 is read; with three records, for example, the form is
                    // prefilled from the first one.
                    BiuAppUpgradeRecordEntity versionBean = this.adapter.getData().get(position).getBiuAppUpgradeRecords().get(0);
                    List<AppScreenshotsEntity> screenshots = versionBean.getAppScreenshots();
                    if (null != screenshots && screenshots.size() > 0) {
                        for (int i = 0; i < screenshots.size(); i++) {
                            // Screenshot URLs go into the local image path list, so the update
                            // screen starts with the existing images.
                            images.add(screenshots.get(i).getUrl());
                        }
                    }
                    BiuAppEntity biuApp = this.adapter.getData().get(position).getBiuApp();

                    AppShareInfo info = new AppShareInfo();
                    info.setAppId(versionBean.getAppId());
                    info.setUploadImgIcon(versionBean.getIcon());
                    info.setName(versionBean.getName());
                    info.setVersion(versionBean.getVersion());
                    info.setVersionCode(versionBean.getVersionCode());
                    info.setFeatures(versionBean.getFeatures());
                    info.setIntroduction(versionBean.getIntroduction());
                    info.setPackageName(versionBean.getPackageName());
                    info.setLocalImgPaths(images);
                    Intent intent = new Intent(getActivity(), UpdateShareAppActivity.class);
                    Bundle bundle = new Bundle();
                    // 状态为4时额外带上更新内容、标识和用户id
                    if (biuApp.getState() == 4) {
                        bundle.putInt("state", 4);
                        info.setUpdateContent(versionBean.getUpdateContent());
                        info.setIdentification(biuApp.getIdentification());
                        info.setUserId(SystemUserCache.getSystemUserCache().id);
                    }
                    bundle.putSerializable("shareInfo", info);
                    // The size string is passed as a separate extra, next to the serialized share
                    // info.
                    bundle.putString("sizeStr", versionBean.getSizeStr());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // 没有升级记录时使用当前应用信息
                    List<String> images = new ArrayList<>();
                    List<AppScreenshotsEntity> appScreenshotsEntity = this.adapter.getData().get(position).getAppScreenshots();
                    if (null != appScreenshotsEntity && appScreenshotsEntity.size() > 0) {
                        for (int i = 0; i < appScreenshotsEntity.size(); i++) {
                            images.add(appScreenshotsEntity.get(i).getUrl());
                        }
                    }
                    // This branch reads app, detail and package without null checks, so any entry
                    // reaching it must carry all three.
                    AppEntity app = this.adapter.getData().get(position).getApp();
                    AppDetailEntity appDetail = this.adapter.getData().get(position).getAppDetail();
                    AppPackageEntity androidPackage = this.adapter.getData().get(position).getAndroidPackage();

                    AppShareInfo info = new AppShareInfo();
                    info.setAppId(app.getId());
                    info.setUploadImgIcon(app.getIcon());
                    info.setName(app.getName());
                    info.setVersion(androidPackage.getVersion());
                    info.setVersionCode(androidPackage.getVersionCode());
                    info.setFeatures(appDetail.getFeatures());
                    info.setIntroduction(appDetail.getIntroduction());
                    info.setPackageName(androidPackage.getPackageName());
                    info.setLocalImgPaths(images);

                    Intent intent = new Intent(getActivity(), UpdateShareAppActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shareInfo", info);
                    bundle.putString("sizeStr", androidPackage.getSizeStr());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (view.getId() == R.id.tv_view_original_app) {
                //查看原应用
                Intent intent = new Intent(getActivity(), BmAppShareDetailActivity.class);
                Bundle bundle = new Bundle();
                // Unlike the item click, no flags are added, so the detail screen opens in its
                // default mode.
                bundle.putString("appId", String.valueOf(this.adapter.getData().get(position).getBiuApp().getAppId()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 刷新
     */
    public void onRefresh() {
        // Refresh resets to page 1 so that the response replaces the list, and it also recounts
        // the drafts.
        this.page = 1;
        requestData();
        getDraftsInfo();
    }

    /**
     * 更多
     */
    public void onLoadMore() {
        if (adapter != null) {
            // The next page comes from the number of loaded items: 20 items give 20/10+1 = 3, and
            // 25 items also give 3 because of integer division.
            this.page = adapter.getData().size() / 10 + 1;
        }
        requestData();
    }

    /**
     * 获取我的分享列表
     *
     * @param infos
     */
    @Override
    public void getAppShareList(List<AppInfoEntity> infos) {
        // Responses that arrive before initData, or after the views or the load service are gone,
        // are dropped.
        if (adapter == null || mSmartRefreshLayout == null || loadService == null) {
            return;
        }
        // Both spinners are stopped first, whatever the outcome.
        adapter.getLoadMoreModule().loadMoreComplete();
        mSmartRefreshLayout.finishRefresh();
        // A null list means the request failed. On page 1 this shows the error view when the
        // network is up and the timeout view when it is not; later pages only mark load-more as
        // failed, so the items already loaded stay.
        if (infos == null) {
            if (page == 1) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(ErrorCallback.class);
                } else {
                    this.loadService.showCallback(TimeoutCallback.class);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Page 1 replaces the data, or shows the empty view for zero items; later pages
            // append.
            if (this.page == 1) {
                if (infos.size() == 0) {
                    loadService.showCallback(EmptyCallback.class);
                } else {
                    loadService.showSuccess();
                    adapter.setNewData(infos);
                }
            } else {
                adapter.addData(infos);
            }
        }
        // A page shorter than 10 means there are no more pages. For example, page 2 returning 4
        // items leaves 14 loaded, which is over 6, so loadMoreEnd() runs; a first page of 5 items
        // calls loadMoreEnd(true), which in this load-more module hides the end footer. A failed
        // response never ends load-more.
        if (infos != null && infos.size() < 10) {
            if (adapter.getData().size() > 6) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    /**
     * 获取草稿箱数
     */
    @SuppressLint("SetTextI18n")
    public void getDraftsInfo() {
        // Any exception from the query or the user cache is caught and leaves the label as it was.
        try {
            // Counts local share rows that have no update content and belong to the cached user
            // id; rows whose update content is set are not counted as drafts.
            appList = appShareInfoDao.queryBuilder().where(AppShareInfoDao.Properties.UpdateContent.isNull(), AppShareInfoDao.Properties.UserId.eq(SystemUserCache.getSystemUserCache().id)).list();
            if (appList != null && appList.size() > 0) {
                tvShareDrafts.setVisibility(View.VISIBLE);
                // The label shows the count, and zero rows hide it.
                tvShareDrafts.setText("您有" + appList.size() + "篇草稿");
            } else {
                tvShareDrafts.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * These remaining view callbacks are empty; this screen handles no reward or report results.
     */
    @Override
    public void rewardRecord(CommonSuccessBean scoreBean) {

    }

    @Override
    public void reportSuccess() {

    }

    @Override
    public void reportDetails(ReportDetailsInfo info) {

    }

    @Override
    public void reaSonList(List<ReportReasonEntity> bean) {

    }


}
