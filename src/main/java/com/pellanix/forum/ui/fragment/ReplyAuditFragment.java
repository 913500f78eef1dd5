/*
 * Shows a paged list of audit entries for one forum and connects pull-to-refresh, load-more and
 * item taps to an AuditPresenter, which answers through the AuditView callbacks. onViewCreated
 * calls requestData, which sends the first request and then builds the list in initView and
 * setListeners. Refresh and load-more both go through the listener set on loadMoreAdapter. That
 * listener stores the adapter's callback and page in fields, which showAuditResult and
 * showAuditCount later use to replace or append items and to set the footer state. The refreshing
 * flag is set by results and refreshes and cleared by status codes, and it decides whether a
 * posted load request reaches the presenter.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pellanix.forum.ui.CommentDetailActivity;
import com.pellanix.forum.ui.adapter.AuditAdapter;
import com.pellanix.forum.ui.base.SyvimexFragment;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.pellanix.forum.ui.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.AuditInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import forum.presenter2.AuditPresenter;
import forum.view.AuditView;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReplyAuditFragment extends SyvimexFragment implements AuditView {


    @BindView(R.id.swipe_refresh_Layout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_post)
    public PageRecyclerView recyclerPost;
    @BindView(R.id.csv)
    public ContentStatusView csv;
    @BindView(R.id.id_activity_emptyView)
    public LinearLayout mEmptyView;
    @BindView(R.id.id_activity_offline)
    public LinearLayout mLayoutOffLine;
    @BindView(R.id.id_activity_loadlose)
    public LinearLayout mLayoutLoadLose;

    public LinearLayoutManager layoutManager;
    public AuditAdapter auditAdapter;
    public BaseLoadMoreAdapter<AuditInfo> loadMoreAdapter;
    /**
     * Callback from the load-more adapter's latest loadData call, which the presenter callbacks
     * report outcomes through; it stays null until the first loadData call.
     */
    public BaseLoadMoreAdapter.LoadCallback loadMoreCallback;
    public ArrayList<AuditInfo> refreshData;
    public ArrayList<AuditInfo> loadMoreData;
    public AuditPresenter presenter;


    public String forumId;
    public long lastRefreshTime;
    /**
     * Created on the thread that builds the fragment, so posted load requests run later on that
     * thread's looper instead of inside the adapter's loadData call.
     */
    public Handler handler = new Handler();
    /**
     * showAuditResult treats values 0 to 9 as a fresh list to replace and anything else as a page
     * to append.
     */
    public int pageIndex = 0;// 记录在回调中请求下一页的页数
    /**
     * Same list object that the adapter returned from getDataSet when the listeners were set; item
     * clicks index into it by position.
     */
    public List<AuditInfo> auditList;
    /**
     * Counts requestData calls so that only the first one creates the presenter and requests the
     * first page.
     */
    public int requestCount = 1;
    /**
     * Gate for posted load requests: true after a result or a manual refresh, false after
     * showAuditCount, so a status code stops further load-more requests until a result or refresh
     * sets it again.
     */
    public boolean refreshing = false;



    @Override
    public int layoutId() {
        return R.layout.dz_fragment_audit;
    }

    public static ReplyAuditFragment newInstance() {
        Bundle args = new Bundle();


        // The arguments bundle carries no forumId, so onViewCreated leaves forumId null for
        // instances made here.
        ReplyAuditFragment fragment = new ReplyAuditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after onViewCreated has run, because requestData creates it.
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            forumId = bundle.getString("forumId");
        }
        // Sends the first request and builds the list views; later calls skip the request but
        // build the views again.
        requestData();

    }



    private void requestData() {

        // Only the first call creates the presenter and asks for page 0 with size 10.
        if (requestCount == 1) {
            presenter = new AuditPresenter(getActivity(), this);
            presenter.loadAuditList("2", 0, 10,forumId);
        }
        requestCount += 1;
        initView();


    }

    @Override
    public void showLoading(String title) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showAuditResult(AuditBean auditBean) {
        // Re-opens the gate so the next posted load-more request is sent.
        refreshing = true;

        // Example: a refresh passes p = 0, so pageIndex 0 replaces the adapter's data, while a
        // loadData call with p = 10 takes the else branch and appends.
        if (pageIndex >=0 && pageIndex < 10) {
            refreshData = auditBean.data;
            auditAdapter.updateData(refreshData);
            // loadMoreCallback is null when this result answers the first request from
            // requestData, because that request bypasses the load listener.
            if (loadMoreCallback != null) {
                loadMoreCallback.onSuccess();
            }


        } else {
            loadMoreData = auditBean.data;
            auditAdapter.appendData(loadMoreData);
            loadMoreCallback.onSuccess();
        }
    }

    @Override
    public void showAudit(AuditBean auditBean) {
        // The detail is not drawn here; it is posted on the default EventBus for any subscriber to
        // AuditBean.
        EventBus.getDefault().post(auditBean);

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showAuditMessage(MsgInfo msgInfo) {
        ToastUtils.show(getContext(), msgInfo.msg);
        // Reloads the audit detail for the same forum after the message is shown.
        presenter.loadAuditDetail(forumId);

    }

    @Override
    public void showAuditCount(int code) {
        // Clearing the flag blocks posted load requests until a refresh or another result sets it
        // again.
        refreshing = false;
        // Code 1001 empties the list and puts the footer into no-data state, and code 1002 puts it
        // into failure state and keeps the items; any other code changes only the flag.
        if (code == 1001) {
            auditAdapter.getDataSet().clear();
            if (loadMoreCallback != null) {
                loadMoreCallback.onNoData();
            }
            // The wrapping load-more adapter is the one attached to the RecyclerView, so it is the
            // adapter that must be notified for the cleared items to disappear.
            loadMoreAdapter.notifyDataSetChanged();


        } else if (code == 1002) {
            if (loadMoreCallback != null) {
                loadMoreCallback.onFailure();
            }
            loadMoreAdapter.notifyDataSetChanged();
        }


    }

    private void initView() {
        // The spinner starts at 150 and ends at 350 pixels from the top.
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(layoutManager);
        // The adapter takes the presenter, which requestData creates on its first call before
        // calling initView.
        auditAdapter = new AuditAdapter(getContext(), presenter, "2");
        // Wraps auditAdapter to add load-more paging; this wrapper is what the RecyclerView
        // receives.
        loadMoreAdapter = new BaseLoadMoreAdapter<>(auditAdapter, "");
        loadMoreAdapter.setLoadListener(new BaseLoadMoreAdapter.LoadDataListener() {
            @Override
            public void loadData(int p, int pageSize, BaseLoadMoreAdapter.LoadCallback callback) {
                // Keeps the callback and page in fields so the later presenter callbacks can
                // report to them.
                loadMoreCallback = callback;
                pageIndex = p;
                // Posting defers the request to the handler's looper, so refreshing is checked
                // when the runnable runs, not when loadData was called.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshing == true) {
                            presenter.loadAuditList("2", pageIndex, pageSize,forumId);
                        }


                    }
                });
            }
        });
        recyclerPost.setAdapter(loadMoreAdapter);
        setListeners();
    }

    /**
     * 回调接口
     */
    private void setListeners() {

        auditList = auditAdapter.getDataSet();

        auditAdapter.setOnItemClickListener(new BMBaseAdapter.onRecyclerViewItemClickListener() {


            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                // position indexes the adapter's own data list, so the id belongs to the tapped
                // item.
                bundle.putString("b_comment_id", auditList.get(position).id);
                bundle.putString("forumId", forumId);
                bundle.putBoolean("jumpState", true);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }

        });


        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull less than 2050 ms after the previous pull only hides the spinner.
                // lastRefreshTime is updated on every pull, accepted or not, so with pulls at 0,
                // 1000 and 2500 ms only the first is accepted, because 2500 - 1000 = 1500 is below
                // 2050.
                if (System.currentTimeMillis() - lastRefreshTime >= 2050) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Set before loadAdapterData so that the request it posts passes the
                            // refreshing check.
                            refreshing = true;

                            presenter.loadAuditDetail(forumId);
                            loadAdapterData(loadMoreAdapter);

                        }
                    });
                } else {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
                lastRefreshTime = System.currentTimeMillis();


            }
        });

        recyclerPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Top edge of the first laid-out child; an empty list counts as 0, so refresh
                // stays enabled.
                int top = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                // Refresh is allowed only while the first child is not scrolled above the top
                // edge, so pulling down in the middle of the list scrolls instead of refreshing.
                swipeRefreshLayout.setEnabled(top >= 0);
            }
        });


    }

    private void loadAdapterData(final BaseLoadMoreAdapter adapter) {
        // Goes through the listener set in initView with page 0 and size 10, so this callback
        // becomes loadMoreCallback and the result replaces the list in showAuditResult.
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
        // The spinner is hidden as soon as the request is posted, without waiting for the result.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
