/*
 * Runs the home recommendation feed, which is a RecyclerView backed by a multi-type adapter with
 * pull-to-refresh and two-phase paging. Template pages load first. When the last item carries the
 * end-module marker, load-more switches to an endless app list keyed by a dataId. The presenter
 * answers through the View callbacks, which add data, end or fail load-more, or swap in loading,
 * error and empty views. The fragment also shows a floating welfare ball whose image and click
 * target depend on the `result` flag that presenter callbacks set. It reports download, install,
 * uninstall and play events through the presenter using AppInfo state. EventBus subscriptions,
 * some of them sticky, are live only between onCreateView and onDestroyView.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.entity.LoginComplete;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ChannelUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.RecommendCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.RecommendCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.eventbus.SignSuccessEvent;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmHomeRecommendContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeRecommendPresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.torvenix.pellanix.util.ListDataSaveUtils;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.basecommonres.event.PlayingEvent;
import com.torvenix.downframework.android.interfaces.NotifyAppInstallEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.ApkUninstallReportEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.InstallAppEvent;
import com.torvenix.downframework.data.entity.UnInstallAppEvent;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.resource.Provider;
import com.fennonor.utils.MODInstalledAppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 首页 推荐Fragment
 */
public class HomeRecommendFragment extends BaseObserverStateBarLazyFragment
        implements BmHomeRecommendContract.View, JudgePageInTop {

    /**
     * 刷新布局
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * RecyclerView
     */
    private RecyclerView mRecyclerView;

    /**
     * 适配器
     */
    private HomeMultipleItemRvAdapter mAdapter;

    /**
     * P层接口
     */
    private BmHomeRecommendContract.Presenter mPresenter;

    /**
     * Template page number. refresh resets it to 1, and loadMoreTemplates raises it before each
     * request unless the previous load-more failed, so a retry asks for the same page again.
     */
    private int mPageNumTemplates = 1;
    /**
     * App-list page counter. It starts at 0, so the first loadMoreAppList raises it to 1 before
     * the request is built.
     */
    private int mPageNumAppList = 0;

    private ImageView mWelfareClose;
    private ImageView mMainWelfare;
    /**
     * True while the list cannot scroll further up. The scroll listener changes it only on
     * transitions, so HomeScollEvent is posted once per change. scrollToTop also forces it to
     * true.
     */
    private boolean isLocationTop = true;
    private RelativeLayout mWelfareContainer;
    /**
     * True while the floating container is slid 40dp to the right. doFloatingViewAnimation
     * compares it with the scroll direction so the same slide is not replayed.
     */
    private boolean mIsFloatViewClose;

    /**
     * Failure flags. While one is set, the next load-more of that kind keeps its page number. The
     * fail callbacks set them, and success, end, no-data and refresh clear them.
     */
    private boolean isLoadMoreTemplatesFail = false;
    private boolean isLoadMoreAppListFail = false;

    /**
     * dataId of the app-list module, read from the last item's first app entity. A value of -1
     * means none is known yet, and then a load-more whose last item has no app data requests
     * nothing.
     */
    private int mAppListDataId = -1;
    /**
     * Ball info from the last showActivityView call that had an icon. When result is false, clicks
     * open its jump URL and pass it as share info.
     */
    private SuspensionBallInfo mBallInfo;

    /**
     * Set to "1" or "0" from the sign of the latest AppInfo seen in updateProgress and sent as
     * featureFlag in download reports. It stays null until the first progress update.
     */
    private String mSign;
    private UserSignInfo mSignInfo;
    private TaskReceiveInfo mReceiveInfo;
    /**
     * Set by the parent through setOnScrollListener. Both scroll listeners and visibility changes
     * push an approximate vertical offset into it.
     */
    BmHomeTabFragment.OnScrollListener mScrollListener;
    /**
     * Records app ids that already got the first download report, under the key "downloadAppId".
     * It is created in initView only when checkContext returns false.
     */
    private ListDataSaveUtils listSave;

    public void setOnScrollListener(BmHomeTabFragment.OnScrollListener mScrollListener) {
        this.mScrollListener = mScrollListener;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions that use this converter are disposed on the fragment's ON_DESTROY event.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public boolean isLocationTop() {
        return isLocationTop;
    }

    @Override
    protected void initView(View view) {
        // The presenter is built first because refresh and the retry buttons call it as soon as
        // the views are wired.
        mPresenter = new BmHomeRecommendPresenter(getActivity(), this);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);

        mRecyclerView = view.findViewById(R.id.recycler_view);

        mWelfareContainer = view.findViewById(R.id.id_rl_activity_main_welfare_container);
        mMainWelfare = view.findViewById(R.id.id_iv_main_welfare);
        mWelfareClose = view.findViewById(R.id.id_iv_welfare_main_close);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A pull gesture runs the same reset-and-reload path as the first visible show.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        initAdapter();
        // showErrorView treats a true result from checkContext as the page being gone, so the
        // store is only set up for a live activity.
        if (!BmGlideUtils.checkContext(getActivity())) {
            listSave = new ListDataSaveUtils(getActivity(), "downloadAppId");
        }

        // This listener only forwards the estimated offset. The listener added in initAdapter
        // handles top detection and the ball animation.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(getScrollYDistance());
                }
            }
        });
        setOnClick();


        // When LoadingActivity already holds cached home templates, they are shown at once without
        // a loading view. The network refresh still waits for onFragmentFirstVisible.
        if (null == LoadingActivity.homeCache || null == mAdapter) {
            showLoadingView();
        } else {
            List<HomeMultipleTypeModel> list = HomeMultipleTypeModel.transformTemplatesDatas(getContext(),
                    LoadingActivity.homeCache);
            mAdapter.setNewData(list);
        }
    }

    @SuppressLint("CheckResult")
    private void setOnClick() {
        // throttleFirst drops clicks for COMMON_TWO seconds after an accepted one. When result is
        // true, the ball opens a fixed activity page on the H5 domain with locally built share
        // info. Otherwise it opens mBallInfo's jump URL.
        RxView.clicks(mMainWelfare).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    TCAgent.onEvent(getContext(), "首页-悬浮球点击");
                    if (result) {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", Provider.getProperty("SYVIMEX_H5_DOMAIN") + "activity/csust");
                        SuspensionBallInfo mInfo = new SuspensionBallInfo();
                        mInfo.setTitle("红包领的好，游戏没烦恼");
                        mInfo.setIntroduction(ChannelUtils.getAppName(getContext()) + "百万个红包大放送");
                        mInfo.setIcon("https://cdn.example/backstage/uploadFile/20190130135109_282882.gif");
                        mInfo.setLinkUrl(Provider.getProperty("SYVIMEX_H5_DOMAIN") + "activity/csust");
                        mBundle.putSerializable("shareinfo", mInfo);
                        PageJumpUtil.goNewWebView(getActivity(), mBundle);
                    } else {
                        Bundle mBundle = new Bundle();
                        mBundle.putString("url", mBallInfo.getJumpUrl());
                        mBundle.putSerializable("shareinfo", mBallInfo);
                        PageJumpUtil.goNewWebView(getActivity(), mBundle);
                    }
                });

        // Closing only hides the container. A later showActivityView call with an icon makes it
        // visible again.
        RxView.clicks(mWelfareClose).throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> mWelfareContainer.setVisibility(View.GONE));
    }

    /**
     * Estimates the offset as position times the first visible child's height minus that child's
     * top. For example, position 3, height 200 and top -50 give 3*200+50 = 650. The result is
     * exact only when earlier rows share that height, and it is 0 when nothing is laid out.
     */
    public int getScrollYDistance() {
        if (mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView
                    .getLayoutManager();
            if (layoutManager != null) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (firstVisiableChildView != null) {
                    int itemHeight = firstVisiableChildView.getHeight();
                    return (position) * itemHeight - firstVisiableChildView.getTop();
                }
            }
        }
        return 0;
    }

    private void initAdapter() {
        mAdapter = new HomeMultipleItemRvAdapter(100, null);
        // Load-more is handled by loadMore, which picks between template paging and app-list
        // paging from the last item.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);

        // 设置加载更多显示样式
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        mAdapter.getLoadMoreModule().setLoadMoreView(customLoadMoreView);
        //距离末尾还剩多少item时,开始加载更多
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);

        mRecyclerView.setAdapter(mAdapter);
        // scrollState keeps the last state from onScrollStateChanged so that onScrolled can pass
        // it on. doFloatingViewAnimation acts only while the finger drags.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollState = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState 为 0 停止滚动, 为 1 手指拖动, 为 2 手指抛动状态
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 是否滚动到顶部
                boolean locationTop = !recyclerView.canScrollVertically(-1);
                if (locationTop != isLocationTop) {
                    isLocationTop = locationTop;
                    if (isLocationTop) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
                // dy > 0 means the content moved up as the user scrolled down, which slides the
                // ball out.
                doFloatingViewAnimation(scrollState, dy);
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first real network load happens here, not in initView, so hidden tabs do not request
        // data.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // The real offset is reported first. If the list is empty, a fixed 500 is reported
        // afterwards, so the listener's last value is 500.
        if (isVisible) {
            // 避免 fragment切换时，顶部显示了广告热区的位置
            if (mScrollListener != null) {
                mScrollListener.scrollListener(getScrollYDistance());
            }
            if (mAdapter != null && mAdapter.getData().size() == 0) {
                // 如果页面数据为空 刷新广告
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(500);
                }
            }
        }
    }

    private void refresh() {
        // Every paging state goes back to its start: template page 1, app page 0, no failures and
        // no known dataId.
        mPageNumTemplates = 1;
        mPageNumAppList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;
        mAppListDataId = -1;

        // 下拉刷新时设置 禁止加载更多
        if (mAdapter != null) {
            // Load-more is off while the refresh runs. loadMoreTemplates, loadMoreAppList or
            // setEmptyView turn it back on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            // Clears the per-position page numbers used for the "another batch" requests, so each
            // module starts again after a refresh.
            mAdapter.getAnotherDataPageMap().clear();
        }

        requestRecommendData();
    }

    // 上拉加载更多
    private void loadMore() {
        // 获取最后一个itemData
        List<HomeMultipleTypeModel> dataList = mAdapter.getData();
        // An empty list requests nothing. With the end-module marker (1) on the last item, the app
        // list is paged. Its dataId comes from the item's first app entity, or falls back to the
        // remembered one. Without the marker, the next template page is loaded.
        if (dataList.size() > 0) {
            HomeMultipleTypeModel multipleTypeModel = dataList.get(dataList.size() - 1);
            if (multipleTypeModel != null) {
                // 加载更多推荐应用
                if (1 == multipleTypeModel.getHasEndModule()) {
                    if (multipleTypeModel.getHomeAppInfoDatas() != null && multipleTypeModel.getHomeAppInfoDatas().size() > 0) {
                        mAppListDataId = ((BmHomeAppInfoEntity) multipleTypeModel.getHomeAppInfoDatas().get(0)).getDataId();
                        loadMoreAppList(mAppListDataId);
                    } else if (-1 != mAppListDataId) {
                        loadMoreAppList(mAppListDataId);
                    }
                } else {
                    // 加载更多模板数据
                    loadMoreTemplates();
                }
            }
        }
    }

    private void loadMoreTemplates() {
        // Example: after a refresh the page is 1, and the first load-more asks for 2. If that
        // fails, the flag stays set and the retry asks for 2 again.
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates++;
        }
        // 加载更多前置条件是数据已经大于0, 已经包含了EnableLoadMore的判断, 所以在此处手动设置了该属性
        if (null != mAdapter) {
            // The adapter only calls loadMore once data exists, so re-enabling here restores
            // load-more after refresh turned it off.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestRecommendData();
    }

    /**
     * @param dataId 用于翻页
     */
    private void loadMoreAppList(int dataId) {
        // Same retry rule as templates. A failed page keeps its number, and a success moves it up
        // by one on the next call.
        if (!isLoadMoreAppListFail) {
            mPageNumAppList++;
        }
        // 加载更多前置条件是数据已经大于0, 已经包含了EnableLoadMore的判断, 所以在此处手动设置了该属性
        if (null != mAdapter) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestAppListData(dataId);
    }

    /**
     * Every call, load-more pages included, also starts the ball flow. DxCps builds first ask for
     * the activity status through received, whose callback then loads ball info. Other builds load
     * ball info directly.
     */
    private void requestRecommendData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("pageNum", mPageNumTemplates);
            mPresenter.getHomeRecommendData(params);
            if (CheckVersionUtil.isDxCps(getActivity())) {
                Map<String, Object> activity = MD5Util.getPublicParams(getContext());
                activity.put("activityCode", "2018-CSUST");
                activity.put("terminal", "android");
                mPresenter.received(activity);
            } else {
                Map<String, Object> params2 = MD5Util.getPublicParams(getContext());
                mPresenter.getBallInfo(params2);
            }
        }
    }

    private void requestAppListData(int dataId) {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("pageNum", mPageNumAppList);
            // App-list pages always ask for 10 entries for the given module dataId.
            params.put("pageSize", 10);
            params.put("dataId", dataId);
            mPresenter.getInfiniteAppList(params);
        }
    }


    /**
     * Chooses the ball's content. True shows the fixed activity image and page, and false uses
     * mBallInfo. received sets it, and a completed login resets it to false.
     */
    private boolean result;


    @SuppressLint("CheckResult")
    @Override
    public void getHomeRecommendData(boolean isRefresh, int totalPages, List<BmHomeNewTemplates> datas) {
        // A successful response clears the failure flag so the next load-more moves to a new page.
        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // A refresh replaces the whole list and saves the raw templates through the presenter
            // under "homeOneData". A later page is appended only when it is non-empty. Both paths
            // end the load-more spinner.
            if (isRefresh) {
                if (getActivity() != null && mPresenter != null) {
                    mPresenter.saveCacheData(getActivity().getApplication(), "homeOneData", datas);
                }
                List<HomeMultipleTypeModel> multipleTypeModels = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), datas);
                mAdapter.setNewData(multipleTypeModels);
            } else {
                if (datas.size() > 0) {
                    List<HomeMultipleTypeModel> multipleTypeModels = HomeMultipleTypeModel.transformTemplatesDatas(
                            getContext(), datas);
                    mAdapter.addData(multipleTypeModels);
                }
            }
            // 设置加载更多状态已经加载结束
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getInfiniteAppList(List<AppInfoEntity> data) {
        isLoadMoreAppListFail = false;
        // With null or empty data nothing is added and the load-more state is left as it is.
        if (mAdapter != null && data != null && data.size() > 0) {
            List<HomeMultipleTypeModel> multipleTypeModels = HomeMultipleTypeModel.transformAppInfoDatas(getContext(), data);
            mAdapter.addData(multipleTypeModels);

            // 设置加载更多状态已经加载结束
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        // The server reported no more templates, so load-more shows its end state and the refresh
        // indicator stops as successful.
        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // 设置加载更多状态已经加载结束
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        // Same end handling for the endless app list.
        isLoadMoreAppListFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // 设置加载更多状态已经加载结束
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        // Marking the failure keeps mPageNumTemplates unchanged, so the adapter's retry repeats
        // the same page.
        isLoadMoreTemplatesFail = true;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Marking the failure keeps mPageNumAppList unchanged for the retry.
        isLoadMoreAppListFail = true;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    // 更新 换一批数据
    @Override
    public void getAnotherAppDataList(int position, Object pageNum, Object pageSize, Object dataId,
                                      DataObject<List<AppInfoEntity>> data) {
        // The per-module refresh result comes back here with the module position it was requested
        // for.
        if (mAdapter == null) {
            return;
        }
        // 数据不为空
        if (!ObjectUtils.isEmpty(data) && !ObjectUtils.isEmpty(data.getContent())) {
            // Non-empty content replaces only that module's entries in the adapter.
            mAdapter.notifyAnotherDataChanged(position, data);
        } else if (1 != (Integer) pageNum) { // 数据为空, 且当前页不是第一页, 从第一页重新请求
            SparseIntArray pageMap = mAdapter.getAnotherDataPageMap();
            if (null != pageMap) {
                pageMap.put(position, 0);
            }
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("pageNum", 1);
            params.put("pageSize", pageSize);
            params.put("dataId", dataId);
            requestAnotherData(position, params);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The parent is passed only for layout params, and the view is not attached here
            // because setEmptyView installs it.
            View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView(String errMsg) {
        if (mRefreshLayout != null) {
            // A failed load also ends the pull-to-refresh animation as failed.
            mRefreshLayout.finishRefresh(false);
        }
        //页面已销毁时不显示加载失败
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (mRecyclerView != null && getLayoutInflater() != null) {
            // Cached home data from LoadingActivity is shown in place of an error page when it is
            // available.
            if (null != LoadingActivity.homeCache && mAdapter != null) {
                mAdapter.setNewData(HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCache));
            } else {
                View errorView;
                // Without a connection the network-error layout is shown. Otherwise the server
                // message is toasted and the generic failure layout is used. Both retry buttons
                // show loading and run a full refresh.
                if (!BmNetWorkUtils.isConnected()) {
                    errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error,
                            (ViewGroup) mRecyclerView.getParent(), false);
                    TextView reTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                    if (reTry != null) {
                        reTry.setOnClickListener(v -> {
                            showLoadingView();
                            refresh();
                        });
                    }
                } else {
                    if (!TextUtils.isEmpty(errMsg)) {
                        BMToast.show(getActivity(), errMsg);
                    }
                    errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure,
                            (ViewGroup) mRecyclerView.getParent(), false);
                    TextView reTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                    if (reTry != null) {
                        reTry.setOnClickListener(v -> {
                            showLoadingView();
                            refresh();
                        });
                    }
                }
                setEmptyView(errorView);
            }
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result clears both failure flags so later paging starts fresh.
        isLoadMoreTemplatesFail = false;
        isLoadMoreAppListFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mRecyclerView != null && getLayoutInflater() != null) {
            View noDataView = getLayoutInflater()
                    .inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            // The data list is cleared in place and the adapter notified before the empty view is
            // set, because the adapter shows an empty view only when it has no data.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);

            // Load-more is re-enabled here, so it is on again after the refresh disabled it.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * 分类排行榜换一批事件
     */
    @Subscribe
    public void onRecommendCategoryRockerEvent(RecommendCategoryRockerEvent event) {
        // The event carries the module position and its paging values. The response comes back
        // through getAnotherAppDataList with the same position.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    /**
     * 分类排行榜切换标题事件
     */
    @Subscribe
    public void onRecommendCategoryTitleEvent(RecommendCategoryTitleChangeEvent event) {
        // Same request as the batch event, with the new title's dataId and paging values.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    private void requestAnotherData(int position, Map<String, Object> params) {
        // Requests are skipped when the presenter does not exist yet.
        if (params != null && mPresenter != null) {
            mPresenter.getAnotherAppDataList(position, params);
        }
    }

    /**
     * As a sticky subscriber it also gets the most recent ball info posted before this fragment
     * registered in onCreateView.
     */
    @Subscribe(sticky = true)
    public void getBallInfo(SuspensionBallInfo mInfo) {
        showActivityView(mInfo);
    }

    /**
     * 显示悬浮球活动入口
     */
    @SuppressLint("CheckResult")
    private void showActivityView(SuspensionBallInfo mInfo) {
        // Info without an icon hides the ball. Otherwise the info is stored and the ball appears
        // 1.5 s later, with the view work switched to the main thread.
        if (ObjectUtils.isEmpty(mInfo) || TextUtils.isEmpty(mInfo.getIcon())) {
            if (mWelfareContainer != null) {
                mWelfareContainer.setVisibility(View.GONE);
            }
            return;
        }
        this.mBallInfo = mInfo;
        Flowable.timer(1500, TimeUnit.MILLISECONDS).onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(mAlong -> {
            mWelfareContainer.setVisibility(View.VISIBLE);
            mWelfareClose.setVisibility(View.VISIBLE);
            // When result is true, the fixed activity image is loaded as a circle. Otherwise the
            // server icon is loaded, and the container is handed to the image loader's error
            // callback.
            if (result) {
                BmImageLoader.displayCircleImage(this, "https://cdn.example/backstage/uploadFile/20190130135109_282882.gif", mMainWelfare);
            } else {
                BmImageLoader.displayImageErrorCallback(this, mInfo.getIcon(), mMainWelfare, mWelfareContainer);
            }
        });
    }


    @Override
    public int updateProgress(Object appInfoObj) {
        // Runs the report chain for one AppInfo progress update. Reports go through getMap with
        // report flags 1 to 6 chosen by state and appstatus, and the method returns 0.
        AppInfo status = (AppInfo) appInfoObj;
        // 断网重试 状态恢复 直接上报进入下载重试状态
        if (inRetry && status.getState() != 4) {
            BmLogUtils.aTag("lxy_download", "下载重试网络断开上报--" + status.getAppid());
            getMap(status, 4);
            inRetry = false;
        }
        // mSign follows the latest update, so every later report carries this app's sign.
        if (TextUtils.equals("1", status.getSign())) {
            mSign = "1";
        } else {
            mSign = "0";
        }
        // 刷新应用状态
        if (AppCache.isContainId(status.getAppid()) && mAdapter != null) {
            mAdapter.updateProgress(status);
        }
        // 此处用来进行下载上报调用
        // 判断是否有下载中状态 没有 第一次刷新adpater上报
        if ((status.getState() == 0 || status.getState() == 1)
                && (status.getAppstatus() == 0 || status.getAppstatus() == 3)
                && listSave.getId((int) status.getAppid()).equals("-1")) {
            // listSave.getId returns "-1" for ids with no entry. Storing the download URL under
            // the id makes flag 1 fire once per app until handleAppDelete removes the entry.
            listSave.putId(String.valueOf(status.getAppid()), status.getDownloadUrl());
            BmLogUtils.aTag("lxy_download", "下载上报--" + status.getAppid());
            // 已上报后保存ID 防止多次上报
            getMap(status, 1);
        }
        // 状态为2时重置, 允许下一次下载成功上报
        if (status.getState() == 2) {
            // isFlag is one field shared by all apps. A state-2 update of any app re-arms the
            // flag-2 report.
            isFlag = true;
        }
        // 下载成功上报
        if (status.getState() == 5
                && (status.getAppstatus() == 0 || status.getAppstatus() == 3 || status.getAppstatus() == 1)
                && isFlag) {

            // Clearing the flag before reporting makes flag 2 fire once per re-arm, even though
            // state-5 updates repeat.
            isFlag = false;
            BmLogUtils.aTag("lxy_download", "下载成功上报--" + status.getAppid());
            getMap(status, 2);
        }
        // 检测APP是否安装成功
        if (status.getState() == 5 && status.getAppstatus() == 2) {
            BmLogUtils.aTag("lxy_download", "下载安装成功上报--" + status.getAppid());
            // Apps with timeseconds 6 report flag 6, others flag 3. This check has no once-only
            // guard in this method.
            if (status.getTimeseconds() == 6) {
                getMap(status, 6);
            } else {
                getMap(status, 3);
            }
        }

        return 0;
    }

    @Override
    public void handleAppDelete(Object appInfoObj) {
        AppInfo appInfo = (AppInfo) appInfoObj;
        if (mAdapter != null) {
            // The adapter redraws the deleted download's row.
            mAdapter.updateProgress(appInfo);
        }
        BmLogUtils.aTag("lxy_download", appInfo.getAppname() + appInfo.getState());
        // Removing the id lets the next download of this app send the first report again.
        listSave.removeId(String.valueOf(appInfo.getAppid()));
    }


    /**
     * Set by handleExcption and consumed by the next suitable updateProgress call.
     */
    private boolean inRetry;
    /**
     * Guards the flag-2 report. It starts true, so the first state-5 update can report.
     */
    boolean isFlag = true;
    @Override
    public void handleExcption(Object appInfoObj) {
        AppInfo appInfo = (AppInfo) appInfoObj;
        // States 3 and 6 mark a retry that updateProgress later reports as flag 4.
        if (appInfo.getState() == 3 || appInfo.getState() == 6) {
            inRetry = true;
        }
        // Only apps held in AppCache get the exception shown in their rows.
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }

    // 下载完成之后 界面上显示安装
    @Subscribe
    public void onEvent(NotifyAppInstallEvent rx) {
        // The event's payload is cast to AppInfo before the delayed install check starts.
        getApkPageName((AppInfo) rx.object);
    }

    /**
     * 下载完成之后延迟140s 检查是否安装, 未安装则上报安装失败
     */
    @SuppressLint("CheckResult")
    public void getApkPageName(AppInfo status) {
        // Flowable.timer emits on RxJava's computation scheduler. The check runs only if the
        // fragment still has an activity, and it reports flag 5 only when both install checks say
        // the package is missing.
        Flowable.timer(140, TimeUnit.SECONDS).subscribe(aLong -> {
            if (getActivity() == null) {
                return;
            }
            String packageName = status.getApppackagename();

            if (!TextUtils.isEmpty(packageName)) {
                boolean flag = AppUtil.isInstalled(getActivity(), packageName);
                boolean isApp = MODInstalledAppUtils.isAppInstalled(packageName);

                if (!flag && !isApp) {
                    BmLogUtils.aTag("lxy_download", "下载安装失败上报--" + status.getAppid() + ":" + status.getApppackagename() + ":" + packageName);
                    getMap(status, 5);
                }
            }
        }, Throwable::printStackTrace);
    }

    public void getMap(AppInfo appInfo, int type) {
        // App id -10 is never reported.
        if (appInfo.getAppid() == -10) {
            return;
        }
        // Each report carries the app id, the flag, the cached user id and the current mSign.
        Map<String, Object> activity = MD5Util.getPublicParams(getContext());
        activity.put("appId", appInfo.getAppid());
        activity.put("reportFlag", type);
        activity.put("userId", SystemUserCache.getSystemUserCache().id);
        activity.put("featureFlag", mSign);
        if (mPresenter != null) {
            mPresenter.getDownloadReport(activity);
        }
    }


    // 应用卸载
    @Subscribe
    public void onUnInstallApp(UnInstallAppEvent event) {

    }


    //卸载上报
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void apkUnInstallEvent(ApkUninstallReportEvent apkUninstall) {
        // Both appId and package are required. The report uses flag 7 through getNewDownloadReport
        // and sends this app's own package name, or a fixed name when the fragment is detached.
        if (!TextUtils.isEmpty(apkUninstall.getAppId()) && !TextUtils.isEmpty(apkUninstall.getPkg()) && mPresenter != null) {
            Log.i("lxy_download", apkUninstall.getAppId() + "-" + apkUninstall.getPkg());
            Map<String, Object> activity = MD5Util.getPublicParams(getContext());
            activity.put("appId", apkUninstall.getAppId());
            activity.put("reportFlag", 7);
            activity.put("userId", SystemUserCache.getSystemUserCache().id);
            activity.put("packageName", getActivity() != null ? getActivity().getPackageName()
                    : "com.zhangkongapp.joke.pellanix");
            activity.put("featureFlag", mSign);
            // The uninstalled package's entry is removed from the ACache stored at AppCache's
            // path, if that directory exists.
            File file = new File(AppCache.strACachePath);
            if (file.exists() && !TextUtils.isEmpty(apkUninstall.getPkg())) {
                ACache.get(file).remove(apkUninstall.getPkg());
            }
            if (mPresenter != null) {
                mPresenter.getNewDownloadReport(activity);
            }
        }
    }


    @Subscribe
    public void onInstallApp(InstallAppEvent event) {
        // The instanceof check also rules out a null payload. Install events are sent as flag 10.
        if (event != null && event.object != null && event.object instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) event.object;
            getMap(appInfo,10);
        }
    }


    @Subscribe
    public void playingReport(PlayingEvent event) {
        // Play reports use flag 8 without a featureFlag.
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("appId", event.getAppId());
        params.put("reportFlag", 8);
        params.put("userId", SystemUserCache.getSystemUserCache().id);
        if (mPresenter != null) {
            mPresenter.getDownloadReport(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is built, so sticky events such as LoginComplete
        // and SuspensionBallInfo can arrive first. Unregistering in onDestroyView stops all
        // subscribers with the view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        // Other HomeScollEvent flags, including the 1 and 2 this fragment posts itself, are
        // ignored.
        if (event.flag == 3) {
            scrollToTop();
        }
    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            // The jump is immediate, so the top flag is set directly instead of waiting for
            // onScrolled.
            mRecyclerView.scrollToPosition(0);
            isLocationTop = true;
        }
        // Passing the dragging state with -1 counts as an upward scroll, which slides the ball
        // back in when it was out.
        doFloatingViewAnimation(1, -1);
    }

    /**
     * 开始轮播
     */
    public void startBannerScroll() {
        if (mAdapter != null) {
            // The banner is looked up in the row at adapter position 0. The lookup yields null
            // when that row is not bound, and then nothing happens.
            CycleViewPager banner = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.banner);
            if (banner != null) {
                banner.startAutoScroll(true);
            }
        }
    }

    /**
     * 结束轮播
     */
    public void stopBannerScroll() {
        if (mAdapter != null) {
            CycleViewPager banner = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.banner);
            if (banner != null) {
                banner.stopAutoScroll();
            }
        }
    }

    /**
     * 登录完成后获取签到及领取状态
     */
    @Subscribe(sticky = true)
    public void onEvent(LoginComplete event) {
        if (event.complete) {
            // The presenter can still be null if the sticky event arrives before initView has run,
            // so it is created on demand.
            if (mPresenter == null) {
                mPresenter = new BmHomeRecommendPresenter(getActivity(), this);
            }
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            // The same params map is passed first for the sign info and then, with activityName
            // added, for the receive info.
            mPresenter.userSignInfo(params);

            params.put("activityName", "2019-WeeklyMonthly-Card");
            mPresenter.getReceiveInfo(params);

            // result goes back to false. DxCps builds recompute it through received, which then
            // reloads the ball.
            result = false;
            if (CheckVersionUtil.isDxCps(getActivity())) {
                Map<String, Object> activity = MD5Util.getPublicParams(getContext());
                activity.put("activityCode", "2018-CSUST");
                activity.put("terminal", "android");
                mPresenter.received(activity);
            }
        }
    }

    @Override
    public void userSignInfo(UserSignInfo info) {
        mSignInfo = info;
        // No sign info or no points means signing is done. SignSuccessEvent(true) is posted only
        // if the receive info is missing or its isReceive is 1 or 2. Otherwise false is posted and
        // the status stored as not signed.
        if (mSignInfo == null || mSignInfo.getPointAmount() <= 0) {
            SystemUserCache.putSignStatus(true);
            // 没有领取信息或已领取时通知签到状态
            if (ObjectUtils.isEmpty(mReceiveInfo) || 1 == mReceiveInfo.getIsReceive() || 2 == mReceiveInfo.getIsReceive()) {
                EventBus.getDefault().post(new SignSuccessEvent(true));
            }
        } else {
            SystemUserCache.putSignStatus(false);
            EventBus.getDefault().post(new SignSuccessEvent(false));
        }
    }

    @Override
    public void getReceiveInfo(TaskReceiveInfo info) {

        // Non-null info replaces mReceiveInfo. isReceive 0 caches it as "receive_info" and posts
        // SignSuccessEvent(false). Null info removes the cache entry but keeps the previous
        // mReceiveInfo.
        if (info != null) {
            mReceiveInfo = info;
            // 未领取时缓存领取信息
            if (mReceiveInfo.getIsReceive() == 0) {
                if (!ObjectUtils.isEmpty(getContext())) {
                    ACache.get(getContext()).put("receive_info", mReceiveInfo);
                }
                EventBus.getDefault().post(new SignSuccessEvent(false));
            }
        } else {
            if (!ObjectUtils.isEmpty(getContext())) {
                ACache.get(getContext()).remove("receive_info");
            }
        }
    }

    @Override
    public void received(BmHomeActivityInfo info) {
        // result becomes true only for status 1 with isContent false. Every other case, null
        // included, gives false.
        if (info != null) {
            if (info.getStatus() == 1 && !info.isContent()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        // Ball info is always reloaded so that showActivityView uses the new result.
        Map<String, Object> params3 = MD5Util.getPublicParams(getContext());
        mPresenter.getBallInfo(params3);
    }

    /**
     * 悬浮窗收起/展开动画
     *
     * @param newState  滚动状态, 仅手指拖动时执行
     * @param dirToTop  滚动距离, 大于0 页面向下滚动，否则页面向上滚
     */
    private void doFloatingViewAnimation(int newState, int dirToTop) {
        // Example: while dragging, dy=12 gives dir=true. If the ball is shown, it slides 0→40dp
        // right over 200 ms and mIsFloatViewClose becomes true. Further downward drags return
        // early until dy ≤ 0 slides it back. dy=0 counts as upward.
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        boolean dir = dirToTop > 0;     // 向下 true ； 向上 false
        if (mIsFloatViewClose == dir) { // 列表往上滚且悬浮窗已展开 || 列表往下滚且悬浮框已收起 ==> 不执行
            return;
        }

        if (getActivity() == null || mWelfareContainer == null) {
            return;
        }
        mIsFloatViewClose = dir;

        ObjectAnimator animator;
        if (dir) {  //向下滚动收起悬浮窗
            animator = ObjectAnimator.ofFloat(mWelfareContainer, "translationX", 0, DisplayUtils.dp2px(getActivity(), 40f));
        } else {    //向上滚动展开悬浮窗
            animator = ObjectAnimator.ofFloat(mWelfareContainer, "translationX", DisplayUtils.dp2px(getActivity(), 40f), 0);
        }

        animator.setDuration(200);
        animator.start();
    }
}
