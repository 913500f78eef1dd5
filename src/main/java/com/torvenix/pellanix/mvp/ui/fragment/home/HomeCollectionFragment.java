/*
 * Shows the home feed in a RecyclerView with pull-to-refresh and paged load-more. refresh and
 * loadMore build a parameter map from the shared public params plus a page counter and hand it to
 * the presenter. The presenter answers through the contract callbacks, which replace or append
 * adapter data, or switch the list to a loading, error or no-data view. Paging runs two sequences:
 * template pages first, then, once the last item flags an end module, topic-list pages. While the
 * view exists, the fragment is an EventBus subscriber: category events fetch per-item app lists,
 * and scroll events can jump the list to the top.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.HomeScollEvent;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryRockerEvent;
import com.torvenix.pellanix.data.eventbus.CollectionCategoryTitleChangeEvent;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmHomeCollectionContract;
import com.torvenix.pellanix.mvp.model.HomeMultipleTypeModel;
import com.torvenix.pellanix.mvp.presenter.BmHomeCollectionPresenter;
import com.torvenix.pellanix.mvp.ui.activity.LoadingActivity;
import com.torvenix.pellanix.mvp.ui.adapter.home.HomeMultipleItemRvAdapter;
import com.torvenix.pellanix.mvp.ui.interfaces.JudgePageInTop;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.base.BaseObserverStateBarLazyFragment;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCollectionFragment extends BaseObserverStateBarLazyFragment implements BmHomeCollectionContract.View, JudgePageInTop {

    private BmHomeCollectionContract.Presenter mPresenter;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HomeMultipleItemRvAdapter mAdapter;

    /**
     * Template paging starts at 1 and topic paging at 0; loadMoreTopicList increments before
     * requesting, so the first topic request sends page 1.
     */
    private int mPageNumTemplates = 1;
    private int mPageNumTopicList = 0;
    /**
     * Not reassigned anywhere in this class, so every topic request sends this id.
     */
    private int mTopicListDataSetId = 123;      //首页底部的无限专题模块，dataSetId默认123

    /**
     * When a load-more fails, these flags stop the page counter from advancing, so the next
     * attempt asks for the same page again; success, end and refresh clear them.
     */
    private boolean isLoadMoreTemplatesFail;                   //加载更多首页逻辑返回数据是否失败
    private boolean isLoadMoreTopicFail;                  //加载专题列表是否失败

    /**
     * Flipped by the top-state scroll listener only when the state changes, forced to true by
     * scrollToTop, and reported through isLocationTop().
     */
    private boolean isLocationTop = true;

    /**
     * Host listener that receives the estimated vertical scroll distance; it may be null, so every
     * use is guarded.
     */
    private BmHomeTabFragment.OnScrollListener mScrollListener;

    public void setOnScrollListener(BmHomeTabFragment.OnScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    public boolean isLocationTop() {
        return isLocationTop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the fragment receives bus events
        // only while its view exists; EventBus rejects a second register of the same subscriber,
        // so the pair must stay balanced.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_collection;
    }

    @Override
    protected void initView(View view) {
        // The presenter is created before anything else because refresh and every request method
        // skip their work when mPresenter is null.
        mPresenter = new BmHomeCollectionPresenter(getActivity(), this);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // The adapter must exist before the cache check below, which needs mAdapter to be
        // non-null.
        initAdapter();
        // Forwards the scroll estimate to the host on every scroll frame.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(getScrollYDistance());
                }
            }
        });

        // Templates cached by LoadingActivity are shown at once; without them, a loading
        // placeholder stays until the first refresh answers.
        if (LoadingActivity.homeCollectionCache != null && mAdapter != null) {
            List<HomeMultipleTypeModel> multipleTypeDatas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCollectionCache);
            mAdapter.setNewData(multipleTypeDatas);
        } else {
            showLoadingView();
        }
    }

    /**
     * 获取RecyclerView的滚轮状态距离
     */
    public int getScrollYDistance() {
        // Estimates the scroll offset as first visible position times that row's height, minus the
        // row's top, treating earlier rows as the same height. Example: position 2, height 300,
        // top -50 gives 2*300+50 = 650. An empty list or a missing first view gives 0, which the
        // top-state listener reads as being at the top.
        int position = 0;
        int itemHeight = 0;
        int itemOffetY = 0;
        if(mRecyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if(layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if(firstVisiableChildView != null) {
                    itemHeight = firstVisiableChildView.getHeight();
                    itemOffetY = firstVisiableChildView.getTop();
                }
            }
        }
        return position * itemHeight - itemOffetY;
    }

    private void initAdapter() {
        mAdapter = new HomeMultipleItemRvAdapter(300, null);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // Load-more requests from the adapter go to loadMore, which picks the template or topic
        // sequence.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Events are posted only when the top state changes, not on every frame: 2 on
                // reaching the top and 1 on leaving it.
                boolean locationTop = getScrollYDistance() == 0;
                if(locationTop != isLocationTop) {
                    isLocationTop = locationTop;
                    if(isLocationTop) {
                        EventBus.getDefault().post(new HomeScollEvent(2));
                    } else {
                        EventBus.getDefault().post(new HomeScollEvent(1));
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Lazy loading: the first network request waits until the fragment first becomes visible.
        refresh();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // On becoming visible, the host gets the current estimate; if the list is empty, a second
        // call then reports 500, which overrides the first.
        if (isVisible) {
            if (mScrollListener != null) {
                mScrollListener.scrollListener(getScrollYDistance());
            }
            if (mAdapter != null && mAdapter.getData().size() == 0) {
                if (mScrollListener != null) {
                    mScrollListener.scrollListener(500);
                }
            }
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Both sequences restart: templates from page 1, topics from page 0, and failure flags are
        // cleared so the counters move again.
        mPageNumTemplates = 1;
        mPageNumTopicList = 0;
        isLoadMoreTemplatesFail = false;
        isLoadMoreTopicFail = false;
        if (mAdapter != null) {
            // Load-more stays off while the refresh is in flight; loadMoreTemplates and
            // loadMoreTopicList turn it back on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
            //刷新列表上下滑数据缓存
            mAdapter.getAnotherDataPageMap().clear();
        }
        requestCollectionData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The sequence is chosen by the last loaded item: hasEndModule 1 means templates are
        // finished and topic paging continues; an empty list requests nothing.
        List<HomeMultipleTypeModel> data = mAdapter.getData();
        if (data.size() > 0) {
            HomeMultipleTypeModel lastModel = data.get(data.size() - 1);
            if (lastModel != null) {
                if (1 == lastModel.getHasEndModule()) {
                    loadMoreTopicList(mTopicListDataSetId);
                } else {
                    loadMoreTemplates();
                }
            }
        }
    }

    /**
     * 加载更多首页模块数据
     */
    private void loadMoreTemplates() {
        // Example: page 3 fails, loadMoreTemplatesFail becomes true, and the next call requests
        // page 3 again instead of page 4.
        if (!isLoadMoreTemplatesFail) {
            mPageNumTemplates++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestCollectionData();
    }

    /**
     * 加载更多专题列表数据
     * @param dataSetId 专题数据集id，默认123
     */
    private void loadMoreTopicList(int dataSetId) {
        if (!isLoadMoreTopicFail) {
            mPageNumTopicList++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestTopicData(dataSetId);
    }

    /**
     * 获取首页模块数据
     */
    private void requestCollectionData() {
        if (mPresenter != null) {
            Map<String, Object> map = MD5Util.getPublicParams(getActivity());
            // The same request serves refresh (page 1) and load-more; only the counter value
            // differs.
            map.put("pageNum", mPageNumTemplates);
            mPresenter.getHomeCollectionData(map);
        }
    }

    /**
     * 获取专题列表数据
     * @param dataSetId 专题数据集id，默认123
     */
    private void requestTopicData(int dataSetId) {
        if (mPresenter != null) {
            Map<String, Object> map = MD5Util.getPublicParams(getActivity());
            map.put("pageNum", mPageNumTopicList);
            // Topic pages use a fixed size of 10.
            map.put("pageSize", 10);
            map.put("dataSetId", dataSetId);
            mPresenter.getInfiniteTopicsList(map);
        }
    }

    @Override
    public void getHomeCollectionData(boolean isRefresh, int loadMoreHasEndModule, List<BmHomeNewTemplates> homeNewTemplates) {
        // Any successful answer clears the failure flag so the next load-more moves on to the
        // following page.
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            // A refresh replaces the whole list and saves the raw templates under
            // "homeCollectionData"; a load-more appends only non-empty pages. Both paths mark
            // load-more complete.
            if (isRefresh) {
                //刷新缓存
                if (getActivity() != null && mPresenter != null) {
                    mPresenter.saveCacheData(getActivity().getApplication(),
                            "homeCollectionData",
                            homeNewTemplates);
                }
                List<HomeMultipleTypeModel> multipleTypeDatas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), homeNewTemplates);
                mAdapter.setNewData(multipleTypeDatas);
            } else {
                if (homeNewTemplates.size() > 0) {
                    List<HomeMultipleTypeModel> multipleTypeDatas = HomeMultipleTypeModel.transformTemplatesDatas(getContext(), homeNewTemplates);
                    mAdapter.addData(multipleTypeDatas);
                }
            }
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getAnotherAppDataList(int itemPosition, Object pageNum, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> dataObject) {
        if (mAdapter == null) return;
        // Non-empty content goes to the adapter for that item. An empty page other than page 1
        // resets the item's page entry to 0 and requests page 1 again. An empty page 1 stops here,
        // so the retry cannot loop. pageNum must hold an Integer for the cast below.
        if (!ObjectUtils.isEmpty(dataObject) && !ObjectUtils.isEmpty(dataObject.getContent())) {
            mAdapter.notifyAnotherDataChanged(itemPosition, dataObject);
        } else if (1 != (int) pageNum) {
            //返回值为空且不是第一页时，重置为第一页
            SparseIntArray anotherDataPageMap = mAdapter.getAnotherDataPageMap();
            if (anotherDataPageMap != null) {
                anotherDataPageMap.put(itemPosition, 0);
            }

            // Example: the item at position 4 reaches an empty page 3; its map entry becomes 0,
            // and page 1 is requested with the same pageSize and dataId.
            Map<String, Object> map = MD5Util.getPublicParams(getActivity());
            map.put("pageNum", 1);
            map.put("pageSize", pageSize);
            map.put("dataId", dataId);
            requestAnotherData(itemPosition, map);    //当前页返回appList为空，就再去请求第1页数据
        }
    }

    @Override
    public void getInfiniteTopicsList(List<BmHomeNewTemplates> infiniteTopicsList) {
        // Only a non-empty list is appended and marks load-more complete; an empty list leaves the
        // load-more state untouched.
        isLoadMoreTopicFail = false;
        if (mAdapter != null) {
            if (infiniteTopicsList != null && infiniteTopicsList.size() > 0) {
                List<HomeMultipleTypeModel> multipleTypeDatas = HomeMultipleTypeModel.transformSpecialTopicDatas(infiniteTopicsList);
                mAdapter.addData(multipleTypeDatas);
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Inflated against the RecyclerView's parent for layout params but not attached;
            // setEmptyView gives it to the adapter.
            View loadingLayout = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingLayout);
        }
    }

    @Override
    public void showErrorView(String errorMessage) {
        // A failed refresh always ends the pull indicator, even when the method returns early.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (!(mRecyclerView == null || getLayoutInflater() == null)) {
            // Cached templates, if present, take the place of an error page.
            if (LoadingActivity.homeCollectionCache != null && mAdapter != null) {
                mAdapter.setNewData(HomeMultipleTypeModel.transformTemplatesDatas(getContext(), LoadingActivity.homeCollectionCache));
            } else {
                View reloadView;
                // With no connection, the network-error page is shown; otherwise, the server
                // message is toasted and the generic failure page is shown. Both retry buttons
                // show the loader and then refresh.
                if (!BmNetWorkUtils.isConnected()) {
                    reloadView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                    TextView tvReload = reloadView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                    if (tvReload != null) {
                        tvReload.setOnClickListener(v -> {
                            showLoadingView();
                            refresh();
                        });
                    }
                } else {
                    BMToast.show(getActivity(), errorMessage);
                    reloadView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                    TextView tvReload = reloadView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                    if (tvReload != null) {
                        tvReload.setOnClickListener(v -> {
                            showLoadingView();
                            refresh();
                        });
                    }
                }
                this.setEmptyView(reloadView);
            }
        }
    }

    @Override
    public void showNoDataView() {
        // No data counts as a finished request, so the failure flag is cleared and the refresh
        // ends as successful.
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mRecyclerView == null || getLayoutInflater() == null) return;
        View nodataView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(nodataView);
    }


    @Override
    public void loadMoreTemplatesFail() {
        // Marks the failure so loadMoreTemplates retries the same page; the adapter shows its
        // load-more failure state.
        isLoadMoreTemplatesFail = true;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTemplatesEnd() {
        isLoadMoreTemplatesFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreTopicsFail() {
        // Same retry rule as templates, applied to the topic counter.
        isLoadMoreTopicFail = true;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreTopicsEnd() {
        isLoadMoreTopicFail = false;
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * The data list is cleared in place and notified before the empty view is set, so the
     * placeholder is what remains visible; load-more is re-enabled for the following page.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public int updateProgress(Object object) {
        // Progress is forwarded only for apps present in AppCache; the return value is always 0.
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid()) && mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
        return 0;
    }

    @Override
    public void handleAppDelete(Object object) {
        // Deletions are forwarded without the AppCache check.
        AppInfo appInfo = (AppInfo) object;
        if (null != mAdapter)
            mAdapter.updateProgress(appInfo);
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        // Exceptions are forwarded only for apps present in AppCache.
        if (AppCache.isContainId(appInfo.getAppid())) {
            mAdapter.showException(appInfo);
        }
    }

    /**
     * 分类切换事件，请求对应页数据
     */
    @Subscribe
    public void onCollectionCategoryRockerEvent(CollectionCategoryRockerEvent event) {
        // The event's position travels with the request, so getAnotherAppDataList can route the
        // reply to the matching list item.
        Map<String, Object> map = MD5Util.getPublicParams(getActivity());
        map.put("pageNum", event.getPageNum());
        map.put("pageSize", event.getPageSize());
        map.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), map);
    }

    /**
     * 分类标题切换事件，请求对应页数据
     */
    @Subscribe
    public void onCollectionCategoryTitleEvent(CollectionCategoryTitleChangeEvent event) {
        // Handled the same way as the rocker event: paging values and the item position go from
        // the event to requestAnotherData.
        Map<String, Object> map = MD5Util.getPublicParams(getActivity());
        map.put("pageNum", event.getPageNum());
        map.put("pageSize", event.getPageSize());
        map.put("dataId", event.getDataId());
        requestAnotherData(event.getPosition(), map);
    }

    /**
     * 请求其他应用或游戏列表
     * @param position 父item的位置
     */
    private void requestAnotherData(int position, Map<String, Object> map) {
        // A null map or a missing presenter drops the request silently.
        if (null != map && mPresenter != null) {
            mPresenter.getAnotherAppDataList(position, map);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Presenter subscriptions are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventScoll(HomeScollEvent event) {
        // Only flag 3 is handled; the 1 and 2 events this fragment posts itself are ignored here.
        if (event.flag == 3) {
            scrollToTop();
        }
    }

    public void scrollToTop() {
        if(mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
            // The flag is set directly, so if the scroll listener then measures distance 0, it
            // sees no change and posts no event for this jump.
            isLocationTop = true;
        }
    }
}
