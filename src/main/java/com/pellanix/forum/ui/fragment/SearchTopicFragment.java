/*
 * Shows topic search results in a paged list. A SearchKeyEvent posted on EventBus sets the keyword
 * and asks TopicListPresenter for page 0. Scrolling makes the load-more adapter request later
 * pages through the same presenter. Results return through the TopicListView callbacks, which
 * replace or append adapter data and report the outcome to the load callback saved by the latest
 * page request. The isLoaded flag gates those scroll requests, and pull-to-refresh reloads page 0
 * at most once per 2050 ms window.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.forum.ui.adapter.SearchTopicAdapter;
import com.pellanix.forum.ui.base.SyvimexFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.holder.SearchKeyEvent;
import forum.presenter2.TopicListPresenter;
import forum.view.TopicListView;
import app.util.ToastUtils;

public class SearchTopicFragment extends SyvimexFragment implements TopicListView {

    @BindView(6350) public LinearLayout mEmptyView;
    @BindView(5906) public ContentStatusView csv;
    @BindView(6352) public LinearLayout mLayoutOffLine;
    @BindView(6351) public LinearLayout mLayoutLoadLose;
    @BindView(7766) public PageRecyclerView recyclerPost;
    @BindView(8100) public PageSwipeRefreshLayout swipeRefreshLayout;

    public Handler handler = new Handler();
    public TopicListPresenter presenter;
    public SearchTopicAdapter searchTopicAdapter;
    public BaseLoadMoreAdapter<TopicListInfo> loadMoreAdapter;
    /**
     * Callback handed over by the most recent load request; showError, showTopicList and
     * showTopicCount report through it, so they rely on a request having passed through the load
     * listener first.
     */
    public BaseLoadMoreAdapter.LoadCallback loadMoreListener;
    public int currentPage = 0;
    /**
     * Set true by a refresh or a delivered page and false by showTopicCount; while false, the load
     * listener drops scroll-triggered page requests.
     */
    public boolean isLoaded = false;//控制重复请求
    public String searchKey;//搜索关键字
    public long lastRefreshTime;

    private void initListeners() {

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Example: a pull at 10,000 ms after one at 9,000 ms gives 1,000 < 2050, so the
            // spinner stops with no load; the time is stored either way below, so a further pull
            // at 11,500 ms is rejected too (1,500 < 2050).
            if (System.currentTimeMillis() - lastRefreshTime >= 2050) {
                handler.post(() -> {
                    isLoaded = true;
                    loadData(loadMoreAdapter);
                });
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            lastRefreshTime = System.currentTimeMillis();
        });
        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no children the offset counts as 0, so refresh stays enabled on an empty
                // list; once the first laid-out child's top moves above the list's edge the value
                // goes negative and swipe-to-refresh is turned off, letting the pull scroll the
                // list instead.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    public static SearchTopicFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchTopicFragment fragment = new SearchTopicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        //视图的背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //刷新指示器的颜色，你可以设置1或者更多的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(layoutManager);
        searchTopicAdapter = new SearchTopicAdapter(getContext(), "1");
        loadMoreAdapter = new BaseLoadMoreAdapter<TopicListInfo>(searchTopicAdapter, "custom");
        // The callback and page are stored before anything else so the view callbacks answer this
        // request; the presenter call is posted and made only if isLoaded is still true when the
        // posted task runs.
        loadMoreAdapter.setLoadListener((page, pageSize, listener) -> {
            loadMoreListener = listener;
            currentPage = page;
            handler.post(() -> {
                if (isLoaded) {
                    presenter.loadTopics(searchKey, currentPage, pageSize, "");
                }
            });
        });

        recyclerPost.setAdapter(loadMoreAdapter);

        initListeners();
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_search_topic;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {
        ToastUtils.show(getContext(), error);
        loadMoreListener.onFailure();//加载失败
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicList(TopicListInfo info) {
        // Re-opens load-more after any delivered page, including one that follows a no-data or
        // error count.
        isLoaded = true;
        // Page 0 replaces the list and any later page appends to it.
        if (currentPage == 0) {
            ArrayList<TopicInfo> data = info.data;
            searchTopicAdapter.updateData(data);
            loadMoreListener.onSuccess();
        } else {
            ArrayList<TopicInfo> data = info.data;
            searchTopicAdapter.appendData(data);
            loadMoreListener.onSuccess();
        }
    }

    @Override
    public void showTopicCount(int count) {
        // Blocks further scroll loads until a refresh or a delivered page sets the flag again;
        // counts other than the two handled below change only this flag.
        isLoaded = false;
        if (count == 1001) {//没有数据
            searchTopicAdapter.getDataSet().clear();
            loadMoreListener.onNoData();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (count == 1002) {//错误
            loadMoreListener.onFailure();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    private void loadData(BaseLoadMoreAdapter adapter) {
        // Requests page 0 of size 10 through the adapter's own load listener, so the callback
        // built here becomes loadMoreListener and currentPage resets to 0; each outcome maps onto
        // the matching adapter state.
        adapter.getLoadListener().loadData(0, 10, new BaseLoadMoreAdapter.LoadCallback() {
            @Override
            public void onEmpty() {
                adapter.setLoadEmptyPage();
            }

            @Override
            public void onNoData() {
                adapter.setLoadNoData();
            }

            @Override
            public void onFailure() {
                adapter.setLoadEnd();
            }

            @Override
            public void onSuccess() {
                adapter.resetLoadState();
                adapter.notifyDataSetChanged();
            }
        });
        // The spinner stops as soon as the request is queued, not when results arrive.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Subscribe
    public void getSearchKey(SearchKeyEvent event) {
        // A new keyword restarts at page 0 and calls the presenter directly, bypassing the
        // isLoaded gate; loadMoreListener keeps whatever callback the last adapter request left.
        currentPage = 0;
        searchKey = event.getValue();
        presenter.loadTopics(event.getValue(), 0, 10, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Created once and kept across view recreation; it must exist before any posted load task
        // runs.
        if (presenter == null) presenter = new TopicListPresenter(getContext(), this);
        initView();
    }
}
