/*
 * Shows a paged home feed in a RecyclerView and keeps it in step with a presenter through the
 * BmHomeBoutiqueContract view callbacks. Pull-to-refresh and first visibility request template
 * page 1. Load-more looks at the last list item: if it carries the end-module mark, the next page
 * comes from the recommendation list keyed by a captured dataSetId; otherwise it comes from the
 * next template page. Two scroll listeners report the scroll offset, post HomeScollEvent 1 or 2
 * when the top state flips, and slide the floating wish entry. Cached templates from
 * LoadingActivity are shown at start and again when a request fails.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pellanix.basecommonlib.dialog.RealAuthenticationPostDialog;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.BoutiqueCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmHomeBoutiqueContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeBoutiquePresenter;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.activity.search.BmVowActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.widget.banner.cyclebanner.CycleViewPager;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBoutiqueFragment extends BaseObserverStateBarLazyFragment implements BmHomeBoutiqueContract.View, JudgePageInTop {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeMultipleItemRvAdapter mAdapter;
    private BmHomeBoutiqueContract.Presenter mPresenter;
    private BmHomeTabFragment.OnScrollListener mScrollListener;
    /**
     * Starts true. It is updated only when getScrollYDistance() changes between zero and non-zero,
     * and by scrollToTop(). Each flip posts one HomeScollEvent.
     */
    private boolean isLocationTop = true;
    /**
     * Reset to 1 by refresh(). loadMoreTemplates() raises it before each request unless the last
     * template load-more failed, so a failed page is asked for again with the same number.
     */
    private int mPageNumTemplates = 1;
    /**
     * Starts at 0 so that the first recommendation load-more, which increments before requesting,
     * asks for page 1.
     */
    private int mPageNumAdvList = 0;
    /**
     * Set only by the load-more fail callbacks. Cleared by the success, end and no-data callbacks,
     * and by refresh().
     */
    private boolean isLoadMoreTemplatesFail = false;
    private boolean isLoadMoreAdvFail = false;
    /**
     * 推荐列表区分资源位，dataSetId 首次为-1，上拉加载时，将此值赋值为列表最后一项的 dataSetId
     */
    private int mAdvListDataSetId = -1;
    boolean isFlag = true;
    /**
     * Floating wish entry. It is visible only when the "wish_icon" preference is non-empty, and
     * doFloatingViewAnimation() slides it sideways.
     */
    private RelativeLayout mBoutiqueContainer;
    private ImageView mMainBoutique;
    private ImageView mBoutiqueClose;


    public static HomeBoutiqueFragment newInstance() {
        return new HomeBoutiqueFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_boutique;
    }

    /**
     * The listener receives the offset from getScrollYDistance() on every scroll and on each
     * visibility change; null means nothing is reported.
     */
    public void setOnScrollListener(BmHomeTabFragment.OnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    public boolean isLocationTop() {
        return isLocationTop;
    }

    /**
     * Rx subscriptions converted with this are disposed when the fragment reaches ON_DESTROY.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));


    }

    /**
     * Order matters: the RecyclerView must be found before initAdapter() attaches the adapter, and
     * the adapter must exist before the cache check below can fill it.
     */
    @Override
    protected void initView(View rootView) {
        //设置P
        mPresenter = new BmHomeBoutiquePresenter(getActivity(), this);
        //绑定view 资源
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mBoutiqueContainer = rootView.findViewById(R.id.id_rl_activity_main_boutique_container);
        mMainBoutique = rootView.findViewById(R.id.id_iv_main_boutique);
        mBoutiqueClose = rootView.findViewById(R.id.id_iv_boutique_main_close);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //SmartRefreshLayout 刷新事件
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        //初始化adater
        initAdapter();

        // onScrolled does not receive the scroll state, so this listener stores the latest state
        // from onScrollStateChanged. doFloatingViewAnimation() acts only while it is DRAGGING.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 当RecyclerView向下滚动时 dy>0 向上滚动时 dy<0
                if (mScrollListener != null) {
                    // 通知当前滚动距离
                    mScrollListener.scrollListener(getScrollYDistance());
                }
                //控制悬浮窗动画效果
                doFloatingViewAnimation(scrollState, dy);
            }
        });
        //已经缓存加载过的数据
        if (LoadingActivity.homeBoutiqueCache != null && mAdapter != null) {
            // Cached templates are shown at once without a request; the real request waits for
            // onFragmentFirstVisible(). With no cache, the loading placeholder fills the list
            // instead.
            List<HomeMultipleTypeModel> datas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeBoutiqueCache);
            mAdapter.setNewInstance(datas);
        } else {
            showLoadingView();
        }

        //设置点击事件
        setOnClick();
        // The stored icon URL both decides whether the wish entry is visible and supplies its
        // image.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("wish_icon"))) {
            BmImageLoader.displayImage(getContext(),DataPreferencesUtil.getString("wish_icon"),mMainBoutique);
            mBoutiqueContainer.setVisibility(View.VISIBLE);
        }else {
            mBoutiqueContainer.setVisibility(View.GONE);
        }
    }
    /**
     * 设置点击事件
     * */
    @SuppressLint("CheckResult")
    private void setOnClick(){
        //开启许愿界面(先进行实名认证)
        RxView.clicks(mMainBoutique)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o ->{
                    /*实名认证*/
                    Intent intent = new Intent(getActivity(), RealAuthenticationPostDialog.class);
                    // throttleFirst ignores further clicks for COMMON_TWO seconds after one is
                    // accepted. Request code 5002 is matched in onActivityResult, which opens the
                    // wish page after a successful result.
                    intent.putExtra("moduleCode", "community_real_name_type");
                    startActivityForResult(intent, 5002);
                });
        //关闭悬浮窗
        RxView.clicks(mBoutiqueClose)
                .throttleFirst(AtConstants.COMMON_TWO, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Hidden only for this view; initView() decides visibility again from the
                    // preference when the view is recreated.
                    mBoutiqueContainer.setVisibility(View.GONE);
                });

    }
    /**
     * 计算recyclerView 顶部离内容顶部的距离
     */
    public int getScrollYDistance() {
        // Estimates the offset by assuming every item above has the same height as the first
        // visible one. Example: first visible position 3, height 200, top -50 gives 3*200 - (-50)
        // = 650. At the very top, position 0 with top 0 gives 0. Returns 0 when no first visible
        // view can be found.
        int position = 0, itemTop = 0, itemHeight = 0;

        if(mRecyclerView!=null){
            // The cast relies on the LinearLayoutManager installed in initView().
            LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
            if(layoutManager!=null){
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(position);
                if(firstVisibleChildView==null){
                    return 0;
                }
                itemHeight = firstVisibleChildView.getHeight();
                itemTop = firstVisibleChildView.getTop();
            }
        }
        return (position) * itemHeight - itemTop;
    }

    private void initAdapter() {
        // Starts with no data. Load-more requests are routed to loadMore(), and the footer uses
        // CustomLoadMoreView.
        mAdapter = new HomeMultipleItemRvAdapter(200, null);
        //设置加载更多监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);

        // Posts only on a transition, because the new top state is compared with the stored one.
        // HomeScollEvent(2) means the list reached the top and HomeScollEvent(1) means it left the
        // top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollYDistance = getScrollYDistance();
                boolean isLocationTop_now = false;

                if (scrollYDistance == 0) isLocationTop_now = true;
                if (isLocationTop_now == isLocationTop) return;
                isLocationTop = isLocationTop_now;
                if (isLocationTop) {
                    EventBus.getDefault().post(new HomeScollEvent(2));
                } else {
                    EventBus.getDefault().post(new HomeScollEvent(1));
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // The first network request is made only when the fragment first becomes visible, not when
        // the view is created.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        // Reports the current offset. If the list is empty, a fixed 500 is reported after it, so
        // the last value the listener receives for an empty list is 500.
        if (isVisibleToUser) {
            if (mScrollListener != null) {
                mScrollListener.scrollListener(getScrollYDistance());
            }
            if (mAdapter != null && mAdapter.getData().size() == 0) {
                if(mScrollListener != null) {
                    mScrollListener.scrollListener(500);
                }
            }
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Clears all paging state so the next load-more starts from template page 2 or
        // recommendation page 1, with a new dataSetId.
        mPageNumTemplates = 1;
        mPageNumAdvList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreAdvFail = false;
        mAdvListDataSetId = -1;
        if (mAdapter != null) {
            // Load-more is disabled while the refresh runs and turned back on by the next
            // loadMore*() call or by setEmptyView(). Clearing the page map makes the category
            // sections start their paging again.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            mAdapter.getAnotherDataPageMap().clear();
        }
        requestBoutiqueData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        //调用上拉加载接口, 两个列表依次调接口
        List<HomeMultipleTypeModel> datas = mAdapter.getData();
        // Nothing is requested for an empty list or a null last item.
        if (datas.size() <= 0) return;

        HomeMultipleTypeModel multipleTypeModel = datas.get(datas.size() - 1);

        if (multipleTypeModel == null) return;

        // A last item with hasEndModule == 1 marks the end of template data, so further pages come
        // from the recommendation list.
        if (1 == multipleTypeModel.getHasEndModule()) {
            // 推荐列表，加载更多
            if (mAdvListDataSetId == -1) {
                // Captured once from the first end-module item and reused for every later
                // recommendation page until refresh() resets it to -1.
                mAdvListDataSetId = multipleTypeModel.getDataSetId();
            }
            loadMoreAdvList(mAdvListDataSetId);
        } else {
            // 最后一个是模板接口返回的数据类型，继续调用模板接口
            loadMoreTemplates();
        }
    }

    /**
     * 模板接口加载更多
     */
    private void loadMoreTemplates() {
        // Example: page 2 fails and sets the flag; the next attempt sends page 2 again; a success
        // clears the flag, and the call after that sends page 3.
        if (!isLoadMoreTemplatesFail) mPageNumTemplates++;

        if (mAdapter != null) {
            // Turns load-more back on after refresh() disabled it.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        requestBoutiqueData();
    }

    /**
     * 推荐列表接口加载更多
     */
    private void loadMoreAdvList(int dataSetId) {
        // Follows the same retry rule as templates: the page number advances only if the previous
        // recommendation request did not fail.
        if (!isLoadMoreAdvFail) mPageNumAdvList++;

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }

        requestAdvListData(dataSetId);
    }

    private void requestBoutiqueData() {
        if (mPresenter != null) {
            // The common parameters from MD5Util are extended with the current template page
            // number.
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("pageNum", mPageNumTemplates);
            mPresenter.getHomeBoutiqueData(params);
        }
    }

    private void requestAdvListData(int dataSetId) {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(getActivity());
            params.put("pageNum", mPageNumAdvList);
            // The page size is fixed at 10 and sent with the dataSetId captured in loadMore().
            params.put("pageSize", 10);
            params.put("dataSetId", dataSetId);
            mPresenter.getInfiniteAdvList(params);
        }
    }


    /**
     * The flag chooses between replacing and appending. When true, the new list replaces all items
     * and is also cached. When false, a non-empty page is appended and an empty one adds nothing.
     * The refresh spinner finishes as successful, and the load-more footer completes, in both
     * cases.
     */
    @Override
    public void getHomeBoutiqueData(boolean isRequestMiddleItemTitleData,
                                    int dataSetId, List<BmHomeNewTemplates> data) {
        isLoadMoreTemplatesFail = false;

        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            if (isRequestMiddleItemTitleData) {
                if (getActivity() != null && mPresenter != null) {
                    // Stored through the presenter under "homeBoutiqueData".
                    mPresenter.saveCacheData(getActivity().getApplication(), "homeBoutiqueData", data);
                }
                List<HomeMultipleTypeModel> datas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), data);
                mAdapter.setNewData(datas);
            } else if (data.size() > 0) {
                List<HomeMultipleTypeModel> datas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), data);
                mAdapter.addData(datas);
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getInfiniteAdvList(List<BmHomeAppInfoEntity> datas) {
        // Items are appended and the footer completed only when at least one item arrived; a null
        // or empty list changes neither.
        isLoadMoreAdvFail = false;

        if (mAdapter != null && datas != null && datas.size() > 0) {
            List<HomeMultipleTypeModel> dataList = HomeMultipleTypeModel.transformAdvDatas(datas);
            mAdapter.addData(dataList);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * pageNum must be an Integer, because the cast below requires it. An empty result on a later
     * page wraps the section back to page 1: for example, an empty page 3 sets the page map entry
     * for this position to 0 and requests pageNum 1 with the same pageSize and dataId. An empty
     * first page is ignored.
     */
    @Override
    public void getAnotherAppDataList(int position, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> openApiResult) {
        if (mAdapter == null) return;
        if (ObjectUtils.isEmpty(openApiResult) || ObjectUtils.isEmpty(openApiResult.getContent())) {
            if ((Integer) (pageNum) != 1) { // 判断是第一页，不等于第一页
                SparseIntArray map = mAdapter.getAnotherDataPageMap();
                if (map != null) map.put(position, 0);
                Map<String, Object> params = MD5Util.getPublicParams(getActivity());
                params.put("pageNum", 1);
                params.put("pageSize", pageSize);
                params.put("dataId", dataId);
                requestAnotherData(position, params);
                return;
            }
            return;
        }

        // Only non-empty results reach the adapter, which updates the section at this position.
        mAdapter.notifyAnotherDataChanged(position, openApiResult);
    }

    @Override
    public void showLoadingView() {
        // Like every placeholder here, this goes through setEmptyView(), which also removes all
        // current items.
        if (mRecyclerView == null) return;
        View mLoadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(mLoadingView);
    }

    @Override
    public void showErrorView(String errorMessage) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        // Returns early when BmGlideUtils.checkContext reports true for the current activity.
        if(BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView == null || getLayoutInflater() == null) return;
        //使用缓存数据
        if (LoadingActivity.homeBoutiqueCache != null && mAdapter != null) {
            mAdapter.setNewData(HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeBoutiqueCache));
            return;
        }
        View errorView = null;
        if (!BmNetWorkUtils.isConnected()) { // 网络错误
            errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            TextView netErrorReTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            if (netErrorReTry != null) {
                netErrorReTry.setOnClickListener(v -> {
                    showLoadingView();
                    refresh();
                });
            }
        } else {
            BMToast.show(getActivity(), errorMessage);
            errorView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            TextView dataErrorReTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            if (dataErrorReTry != null) {
                dataErrorReTry.setOnClickListener(v -> {
                    showLoadingView();
                    refresh();
                });
            }
        }
        setEmptyView(errorView);
    }

    @Override
    public void showNoDataView() {
        // Treated as a finished request: the refresh spinner ends as successful, and the no-data
        // view replaces all items.
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mRecyclerView == null || getLayoutInflater() == null) return;

        View mNoDataView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(mNoDataView);
    }

    /**
     * Ends the shared load-more footer, so it stops offering more pages, and clears the template
     * retry flag.
     */
    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Same as loadMoreTemplatesEnd(), but for the recommendation list; both end the same footer.
     */
    @Override
    public void loadMoreAdvEnd() {
        isLoadMoreAdvFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreTemplatesFail() {
        isLoadMoreTemplatesFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAdvFail() {
        isLoadMoreAdvFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * The data list is cleared and the adapter notified before the empty view is set, so the
     * placeholder is what the adapter displays. Load-more is then enabled again.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    /**
     * 移除应用
     */
    @Override
    public void handleAppDelete(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if(mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
    }
    /**
     * 下载进度回调
     */
    @Override
    public int updateProgress(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if(AppCache.isContainId(appInfo.getAppid())) {
            if(mAdapter != null) {
                mAdapter.updateProgress(appInfo);
            }
        }
        return 0;
    }
    /**
     * 下载异常回调
     */
    @Override
    public void handleExcption(Object object) {
        // Forwards download errors only for apps whose id is in AppCache.
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }

    /**
     * Runs on the posting thread, the EventBus default. It requests the category section at the
     * event's position with the event's page values, and the result returns through
     * getAnotherAppDataList().
     */
    @Subscribe
    public void onBoutiqueCategoryRockerEvent(BoutiqueCategoryRockerEvent event) {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }
    @Subscribe
    public void onBoutiqueCategoryTitleEvent(BoutiqueCategoryTitleChangeEvent event) {
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());
        params.put("pageNum", event.getPageNum());
        params.put("pageSize", event.getPageSize());
        params.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), params);
    }

    private void requestAnotherData(int position, Map<String, Object> params) {
        // A null parameter map or a missing presenter means no request is made.
        if (params == null) return;
        if (mPresenter != null) {
            mPresenter.getAnotherAppDataList(position, params);
        }
    }
    /**
     * Setting isLocationTop here means the listener that sees the resulting zero offset finds no
     * change and posts no event. A simulated drag with dy -1 then expands the floating entry.
     */
    public void scrollToTop(){
        if (mRecyclerView != null){
            mRecyclerView.scrollToPosition(0);
            isLocationTop = true;
        }
        // 回到顶部时展开悬浮窗
        doFloatingViewAnimation(RecyclerView.SCROLL_STATE_DRAGGING, -1);
    }
    /**
     * Registering here pairs with unregistering in onDestroyView(), so each recreated view
     * registers once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册事件订阅
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        //取消事件订阅
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread. Only flag 3 is acted on; the flags 1 and 2 posted by this
     * fragment are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        if (event.flag==3){
            scrollToTop();
        }
    }

    /**
     * The banner is expected at adapter position 0 under vp_banner_view. Nothing happens when that
     * view is not currently bound.
     */
    public void startBannerScroll() {
        if (mAdapter != null) {
            CycleViewPager cycleViewPager = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.vp_banner_view);
            if (cycleViewPager == null) return;
            cycleViewPager.startAutoScroll(true);
        }
    }

    /**
     * Stops the same banner that startBannerScroll() starts, and does nothing if it is not bound.
     */
    public void stopBannerScroll() {
        if (mAdapter != null) {
            CycleViewPager cycleViewPager = (CycleViewPager) mAdapter.getViewByPosition(0, R.id.vp_banner_view);
            if (cycleViewPager == null) return;
            cycleViewPager.stopAutoScroll();
        }
    }
    /**
     * 控制悬浮窗动画效果
     *  @param newState 滚动状态 SCROLL_STATE_IDLE:停止, SCROLL_STATE_DRAGGING:触摸后滚动, SCROLL_STATE_SETTLING:触摸后抬起手指滚动
     * @param dy 滚动状态 0:停止,  正数:向下滚动,  负数:向上滚动
     */
    private boolean mIsFloatViewClose;
    /**
     * Acts only during a finger drag. dy > 0 collapses the entry and dy <= 0 expands it, and an
     * animation starts only when the target differs from the current state. Example: dragging with
     * dy 12 while expanded animates translationX from 0 to 40dp over 200 ms; further positive dy
     * does nothing.
     */
    private void doFloatingViewAnimation(int newState, int dy) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return;
        boolean targetCollapse = dy > 0;
        if (mIsFloatViewClose == targetCollapse || getActivity() == null) return;
        if (mBoutiqueContainer == null) return;
        mIsFloatViewClose = targetCollapse;
        ObjectAnimator anim;
        if (targetCollapse) {
            // translationX moves the container right by 40dp converted to pixels; expanding
            // animates back to 0.
            anim = ObjectAnimator.ofFloat(mBoutiqueContainer, "translationX", 0, DisplayUtils.dp2px(getActivity(), 40));
        } else {
            anim = ObjectAnimator.ofFloat(mBoutiqueContainer, "translationX", DisplayUtils.dp2px(getActivity(), 40), 0);
        }
        anim.setDuration(200);
        anim.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The per-user "vow_is_exam" cache entry chooses the page: when
        // it is empty, the web view opens with type "vow"; otherwise BmVowActivity opens and an
        // analytics event is logged.
        if (requestCode == 5002 && resultCode == -1) {
            ACache mCache = ACache.get(getActivity());
            String vowIsExam = mCache.getAsString("vow_is_exam" + SystemUserCache.getSystemUserCache().id);
            if (TextUtils.isEmpty(vowIsExam)) {
                startActivity(new Intent(getActivity(), BmWebViewActivity.class).putExtra("type", "vow"));
            }else {
                Intent intent = new Intent(getActivity(), BmVowActivity.class);
                startActivity(intent);
                TCAgent.onEvent(getActivity(), "游戏分类", "许愿");
            }
        }
    }
}
