/*
 * Lists forum sections in a paged recycler view, filled by a DiscussSectionPresenterImpl that
 * reports back through the DiscussSectionView callbacks. initViews creates the presenter, attaches
 * the adapter and the pull-to-refresh listener, then requests the first load. Pull-to-refresh and
 * a tap on any of the three status panels (offline, load failed, empty) all rerun the same full
 * load through presenter.initialized(). Each result callback stops the refresh spinner, closes the
 * loading dialog and sets which status panel is visible, so at most one panel shows after any
 * result.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.adapter.DiscussSectionAdapter;
import com.pellanix.forum.ui.presenter.impl.DiscussSectionPresenterImpl;
import com.pellanix.forum.ui.view.DiscussSectionView;
import com.pellanix.forum.widget.recyclerview.refresh.OnPageRefreshListener;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.R;

/**
 * 版块列表页
 */
public class DiscussSectionActivity extends BaseAppCompatActivity implements DiscussSectionView {
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.forum_recycle)
    PageRecyclerView forum_recycle;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;

    private DiscussSectionAdapter mAdapter;
    private DiscussSectionPresenterImpl presenter;

    @Override
    public void initViews() {
        // Created first because the refresh listener and all three retry handlers call into it.
        presenter=new DiscussSectionPresenterImpl(this,this);
        initView();
        // Runs after initView so the adapter already exists when showForumList fills it.
        presenter.initialized();
    }

    private  void initView() {
        mAdapter=new DiscussSectionAdapter(this);
        forum_recycle.setupAdapter(new LinearLayoutManager(this), true, mAdapter);
        if (swipeRefreshLayout !=null){
            swipeRefreshLayout.setListener(new OnPageRefreshListener() {

                @Override
                public void onRefresh() {
                    // A pull reloads from scratch rather than fetching a next page.
                    presenter.initialized();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All three retry taps do the same thing: they rerun the initial load whatever the panel was.
     */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile(){
        presenter.initialized();
    }
    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose(){
        presenter.initialized();
    }
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty(){
        presenter.initialized();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_layout_section;
    }

    @Override
    public String getClassName() {
        return "DiscussSectionActivity";
    }


    @Override
    public void showForumList(BoradBean data) {
        if (swipeRefreshLayout !=null){
            swipeRefreshLayout.setRefreshState(false);
        }
        // Clears before adding, so every load or refresh replaces the list with the latest
        // response rather than appending to it.
        mAdapter.getItems().clear();
        mAdapter.getItems().addAll(data.show_modelData_list);
        mAdapter.notifyDataSetChanged();
        // Besides closing the dialog, hideLoading hides all status panels, so a success after an
        // earlier error removes the error panel.
        hideLoading();
    }

    @Override
    public void showLoading(String message) {
        // The message argument is not shown; only the shared loading dialog appears.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        if (offline!=null){
            offline.setVisibility(View.GONE);
        }
        if (emptyView!=null){
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose!=null){
            loadlose.setVisibility(View.GONE);
        }
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {
        if (swipeRefreshLayout !=null){
            swipeRefreshLayout.setRefreshState(false);
        }
        if (offline!=null){
            offline.setVisibility(View.GONE);
        }
        // Only the empty panel stays visible; tapping it retries the load.
        if (emptyView!=null){
            emptyView.setVisibility(View.VISIBLE);
        }
        if (loadlose!=null){
            loadlose.setVisibility(View.GONE);
        }
        hideLoadingDialog();
    }

    @Override
    public void showError(String message) {
        if (swipeRefreshLayout !=null){
            swipeRefreshLayout.setRefreshState(false);
        }
        // The panel is chosen by current connectivity, not by the message. With no network the
        // offline panel shows; with network available, for example after a server error, the
        // load-failed panel shows instead.
        if (!BmNetWorkUtils.isNetworkAvailable()){
            if (offline!=null){
                offline.setVisibility(View.VISIBLE);
            }
            if (emptyView!=null){
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose!=null){
                loadlose.setVisibility(View.GONE);
            }
        }else{
            if (offline!=null){
                offline.setVisibility(View.GONE);
            }
            if (emptyView!=null){
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose!=null){
                loadlose.setVisibility(View.VISIBLE);
            }

        }
        hideLoadingDialog();
    }
}
