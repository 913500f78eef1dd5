/*
 * Shows user search results in a paged list driven by SearchUserPresenter. A SearchKeyEvent from
 * EventBus stores the keyword and requests page 0 of size 10; further pages are requested by the
 * load-more adapter while isLoaded is true. SearchUserView callbacks fill the adapter from
 * data.list_moderator and report success, failure or no data to the callback stored by the last
 * adapter request. Pull-to-refresh is throttled to one accepted reload per 2050 ms, and a hint
 * text can be shown or hidden from outside.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.forum.http.bean.forum.SearchUserBean;
import com.pellanix.forum.http.bean.forum.SearchUserData;
import com.pellanix.forum.ui.adapter.SearchUserAdapter;
import com.pellanix.forum.ui.base.SyvimexFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.holder.SearchKeyEvent;
import forum.presenter2.SearchUserPresenter;
import forum.view.SearchUserView;
import app.util.ToastUtils;

public class SearchUserFragment extends SyvimexFragment implements SearchUserView {

    @BindView(6350) public LinearLayout mEmptyView;
    @BindView(5906) public ContentStatusView csv;
    @BindView(6352) public LinearLayout mLayoutOffLine;
    @BindView(6351) public LinearLayout mLayoutLoadLose;
    @BindView(7767) public PageRecyclerView recyclerPost;
    @BindView(8100) public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(8547) public TextView mTvSearchUserHint;

    public Handler handler = new Handler();
    public SearchUserPresenter presenter;
    public SearchUserAdapter searchUserAdapter;
    public BaseLoadMoreAdapter<SearchUserData> loadMoreAdapter;
    /**
     * Filled only when the load-more adapter calls the load listener; the view callbacks report
     * through whichever callback was stored last.
     */
    public BaseLoadMoreAdapter.LoadCallback loadMoreListener;
    public int currentPage = 0;
    /**
     * True after a refresh or a delivered page, false after showSearchCount; scroll requests are
     * skipped while it is false.
     */
    public boolean isLoaded = false;//控制重复请求
    public String searchKey;//搜索关键字
    /**
     * Updated on every pull, accepted or not, so rapid repeated pulls keep pushing the next
     * accepted time further out; starting at 0 lets the first pull through.
     */
    public long lastRefreshTime;

    private void initListeners() {

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Example: pulls at 5,000 ms and 6,500 ms differ by 1,500 < 2050, so the second only
            // stops the spinner; a pull at 8,600 ms differs by 2,100 and reloads page 0.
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
                // The top of the first attached child decides: 0 or more, or an empty list, keeps
                // refresh enabled; a negative top means the list is scrolled, so swipe-to-refresh
                // is disabled.
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

    }

    public static SearchUserFragment newInstance() {
        Bundle bundle = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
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
        searchUserAdapter = new SearchUserAdapter(getContext());
        loadMoreAdapter = new BaseLoadMoreAdapter<SearchUserData>(searchUserAdapter, "custom");
        // Stores the callback and page first, then posts the presenter call; the isLoaded check
        // happens when the posted task runs, not when the adapter asks.
        loadMoreAdapter.setLoadListener((page, pageSize, listener) -> {
            loadMoreListener = listener;
            currentPage = page;
            handler.post(() -> {
                if (isLoaded) {
                    presenter.loadSearchUsers(searchKey, currentPage, pageSize);
                }
            });
        });

        recyclerPost.setAdapter(loadMoreAdapter);

        initListeners();
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_search_user;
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
        // Reports the failure to the stored callback, which moves the adapter to its end state,
        // then redraws the list.
        loadMoreListener.onFailure();//加载失败
        loadMoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchUsers(SearchUserBean bean) {
        // Any delivered page re-enables scroll loading even after a no-data or error count.
        isLoaded = true;
        // Page 0 replaces the list and every later page appends. Results come from
        // data.list_moderator, so a null data field fails here.
        if (currentPage == 0) {
            ArrayList<SearchUserData> data = bean.data.list_moderator;
            searchUserAdapter.updateData(data);
            loadMoreListener.onSuccess();
        } else {
            ArrayList<SearchUserData> data = bean.data.list_moderator;
            searchUserAdapter.appendData(data);
            loadMoreListener.onSuccess();
        }
    }

    @Override
    public void showSearchCount(int count) {
        // Stops load-more until a refresh or a delivered page; only the two counts tested below
        // touch the list or callback.
        isLoaded = false;
        if (count == 1001) {//没有数据
            // Empties the backing list so the no-data state does not sit over earlier results.
            searchUserAdapter.getDataSet().clear();
            loadMoreListener.onNoData();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (count == 1002) {//错误
            loadMoreListener.onFailure();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    private void loadData(BaseLoadMoreAdapter adapter) {
        // Goes through the adapter's load listener with page 0 and size 10, so this new callback
        // replaces loadMoreListener and the reload replaces rather than appends.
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
        // Stops the spinner right after queuing the request instead of waiting for the result.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The null check lets callers toggle the hint before the views are bound or after unbind has
     * cleared them; true shows it, false removes it from layout.
     */
    public void setHintVisible(boolean isSetOnSwiped) {
        if (mTvSearchUserHint != null) {
            if (isSetOnSwiped) {
                mTvSearchUserHint.setVisibility(View.VISIBLE);
            } else {
                mTvSearchUserHint.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void getSearchKey(SearchKeyEvent event) {
        // Every new keyword restarts from page 0 and calls the presenter directly, so it is sent
        // even while isLoaded is false.
        currentPage = 0;
        searchKey = event.getValue();
        presenter.loadSearchUsers(event.getValue(), 0, 10);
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
        // Built only when absent, so a recreated view reuses the same presenter until onDestroy
        // releases it.
        if (presenter == null) presenter = new SearchUserPresenter(getContext(), this);
        initView();
    }
}
