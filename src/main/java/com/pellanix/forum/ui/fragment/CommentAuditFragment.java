/*
 * Shows a paged list of comment audit entries, requested from AuditPresenter with type "3" and ten
 * items per page, in a pull-to-refresh list where tapping an entry opens CommentDetailActivity.
 * onViewCreated creates the presenter and asks for page 0, then initView wraps AuditAdapter in a
 * BaseLoadMoreAdapter. That adapter's load listener stores the page index and callback, then posts
 * the presenter call. Results come back through showAuditResult, which replaces or appends data
 * and reports to the stored callback, and through showAuditCount, which handles the status codes.
 * The shared isLoading flag gates each listener request: a result sets it true, showAuditCount
 * clears it, and a refresh sets it before asking for page 0.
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

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;
import forum.presenter2.AuditPresenter;
import forum.view.AuditView;

public class CommentAuditFragment extends SyvimexFragment implements AuditView {

    @BindView(7764)
    public PageRecyclerView recyclerPost;
    @BindView(8100)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(5906)
    public ContentStatusView csv;

    @BindView(6350)
    public LinearLayout mEmptyView;
    @BindView(6351)
    public LinearLayout mLayoutLoadLose;
    @BindView(6352)
    public LinearLayout mLayoutOffLine;

    public AuditAdapter auditAdapter;
    public AuditPresenter presenter;
    public BaseLoadMoreAdapter<AuditInfo> loadMoreAdapter;
    public BaseLoadMoreAdapter.LoadCallback loadMoreCallback;
    public LinearLayoutManager layoutManager;

    /**
     * Holds what auditAdapter.getDataSet returned when initView ran; item clicks index into it by
     * adapter position.
     */
    public List<AuditInfo> comments;
    public Handler handler = new Handler();
    /**
     * Written only by the load listener, right after loadMoreCallback is stored, so a nonzero
     * value means a callback is present; 0 selects the replace branch in showAuditResult.
     */
    public int pageIndex = 0;
    /**
     * Starts false, so listener requests made before the first result arrives are skipped; the
     * first request in loadData does not check it.
     */
    public boolean isLoading = false;
    /**
     * Starts at 0, so the first pull always passes the 2050 ms gap check.
     */
    public long lastRefreshTime;
    public ArrayList<AuditInfo> firstPageData;
    public ArrayList<AuditInfo> nextPageData;
    /**
     * Counts loadData calls from 1; only the first creates the presenter and requests page 0,
     * while every call rebuilds the views.
     */
    public int loadCount = 1;
    public String forumId;
    /**
     * The bundle carries no forumId key, so onViewCreated reads null for it unless a caller adds
     * one.
     */
    public static CommentAuditFragment newInstance() {
        Bundle bundle = new Bundle();
        CommentAuditFragment commentAuditFragment = new CommentAuditFragment();
        commentAuditFragment.setArguments(bundle);
        return commentAuditFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_audit;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bd = getArguments();
        if(bd != null){
            forumId = bd.getString("forumId");
        }
        loadData();
    }

    /**
     * The loadCount check keeps a recreated view from building a second presenter or requesting
     * page 0 again, while initView still rebuilds the adapters against the new views.
     */
    private void loadData(){

        if (loadCount==1){
            presenter = new AuditPresenter(getActivity(),this);
            presenter.loadAuditList("3",0, 10,forumId);
        }
        loadCount++;
        initView();
    }



    @Override
    public void showAudit(AuditBean auditBean) {


    }

    @Override
    public void showAuditMessage(MsgInfo msgInfo) {
        ToastUtils.show(getContext(), msgInfo.msg);
    }

    @Override
    public void showAuditResult(AuditBean auditBean) {
        // Setting isLoading here lets later load-more and refresh requests from the adapter's
        // listener reach the presenter.
        isLoading = true;
        // A pageIndex of 0 replaces the list, while any later one appends.
        if (pageIndex == 0) {
            firstPageData = auditBean.data;
            auditAdapter.updateData(firstPageData);
            // loadMoreCallback is set only in loadData. A result that comes back before any
            // load-more request gets here with a null callback, and then no callback is told.
            if (loadMoreCallback != null) {
                loadMoreCallback.onSuccess();
            }
        }else{
            // Reached only after the listener set a nonzero pageIndex, which also stored
            // loadMoreCallback, so the callback here belongs to that request.
            nextPageData = auditBean.data;
            auditAdapter.appendData(nextPageData);
            loadMoreCallback.onSuccess();
        }

    }

    @Override
    public void showAuditCount(int count) {
        // Clearing isLoading blocks further loadAuditList calls from loadData until a refresh
        // sets it true again.
        isLoading = false;
        // Other counts only clear isLoading. 1001 empties the adapter's data and reports no data,
        // and 1002 reports failure; both then redraw through loadMoreAdapter, the adapter attached
        // to the list.
        if (count == 1001){
            auditAdapter.getDataSet().clear();
            if (loadMoreCallback != null) {
                loadMoreCallback.onNoData();
            }
            loadMoreAdapter.notifyDataSetChanged();
        }else if (count == 1002){
            if (loadMoreCallback != null) {
                loadMoreCallback.onFailure();
            }
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(String message) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
    }



    private void initView() {
        swipeRefreshLayout.setProgressViewOffset(false, 150, 350);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerPost.setLayoutManager(layoutManager);

        // The audit adapter gets the same presenter and type "3" used for requests; the list shows
        // it through the BaseLoadMoreAdapter wrapper.
        auditAdapter = new AuditAdapter(getContext(),presenter,"3");
        loadMoreAdapter = new BaseLoadMoreAdapter<>(auditAdapter, "");

        loadMoreAdapter.setLoadListener(new BaseLoadMoreAdapter.LoadDataListener() {
            @Override
            public void loadData(int pageIndex,int pageSize, BaseLoadMoreAdapter.LoadCallback callback) {
                // Both values are stored before posting, so showAuditResult, which runs later, can
                // choose replace or append and answer this request.
                loadMoreCallback = callback;
                CommentAuditFragment.this.pageIndex = pageIndex;
                // Posting defers the request to a later turn of the handler's loop, and isLoading
                // is read at that point, not when the listener fires.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isLoading)
                            presenter.loadAuditList("3",CommentAuditFragment.this.pageIndex, pageSize,forumId);
                    }
                });
            }
        });

        recyclerPost.setAdapter(loadMoreAdapter);

        comments = auditAdapter.getDataSet();

        initListeners();

    }

    private void initListeners() {
        auditAdapter.setOnItemClickListener(new BMBaseAdapter.onRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent i = new Intent(getContext(), CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen receives only the comment id of the tapped entry.
                bundle.putString("b_comment_id", comments.get(position).b_comment_id);
                i.putExtras(bundle);
                getActivity().startActivity(i);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull less than 2050 ms after the previous one only stops the spinner. Since
                // every pull resets lastRefreshTime, pulls at 1000 ms and then 2500 ms after an
                // accepted one are both refused, because 2500 - 1000 = 1500.
                long currentTime = System.currentTimeMillis();

                if (currentTime - lastRefreshTime >= 2050) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // isLoading must be true before requestAdapterPage, or loadData will
                            // skip the presenter call.
                            isLoading = true;
                            requestAdapterPage(loadMoreAdapter);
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
                // Pull-to-refresh is enabled only while the topmost attached row's top edge is at
                // or below the list's top; with no rows, headerTop is 0 and it stays enabled.
                int headerTop = (recyclerView != null && recyclerView.getChildCount() != 0) ? recyclerView.getChildAt(0).getTop() : 0;
                swipeRefreshLayout.setEnabled(headerTop >= 0);
            }
        });

    }

    /**
     * Asks for page 0 with size 10 through the adapter's load listener, so the result replaces the
     * list.
     */
    private void requestAdapterPage(final BaseLoadMoreAdapter adapter) {
        // Each outcome maps to a load-more state: empty page, no data, end on failure, or a reset
        // plus redraw on success.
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
        // 暂停刷新动画
        if (swipeRefreshLayout != null) {
            // This runs before the posted presenter call is made, so the spinner stops before the
            // request leaves.
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
