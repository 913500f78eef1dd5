/*
 * Shows a forum's sections in a refreshable list and switches between offline, load-failed and
 * empty pages depending on how loading ends. initView binds the views, reads the forum id and sets
 * up BoardPresenter and DiscussSectionAdapter. The first load waits until the fragment is first
 * visible; later loads come from pull-to-refresh or a tap on a state page. The presenter answers
 * through showBorad, showBoradEmpty or showError, and each of these stops the refresh spinner and
 * sets which state page is visible.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.adapter.DiscussSectionAdapter;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.pellanix.forum.vm.FootprintVm;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.util.StatisticsUtils;
import app.util.ToastUtils;
import forum.presenter2.BoardPresenter;
import forum.view.BoradView;

@Route(path = "/forum/CommunityDetailFragment")
public class CommunityDetailFragment extends BaseStateBarLazyFragment implements BoradView {
    @BindView(6077)
    public PageRecyclerView forum_recycle;
    @BindView(8099)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(6352)
    public LinearLayout offline;
    @BindView(6351)
    public LinearLayout loadlose;
    @BindView(6350)
    public LinearLayout emptyView;
    @BindView(8708)
    public LinearLayout  permission;

    public BoardPresenter presenter;
    public String            forumId;
    /**
     * Set only by showBorad, so null means no board has loaded yet; showError uses this to choose
     * between the offline page and a toast.
     */
    public BoradBean         forumBoard;
    public Unbinder unbinder;
    public View rootView;

    public DiscussSectionAdapter discussAdapter;

    /**
     * initView reads b_forum_id from these arguments, so the fragment needs them set before its
     * view is created.
     */
    public static CommunityDetailFragment newInstance(String forumId) {
        CommunityDetailFragment fragment = new CommunityDetailFragment();
        Bundle                  bundle   = new Bundle();
        bundle.putString("b_forum_id", forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_layout_communitydetail;
    }

    @Override
    public void initView(View view) {
        rootView = view;
        unbinder = ButterKnife.bind(this, view);
        forumId = getArguments().getString("b_forum_id");
        new FootprintVm().loadFootprint(3);
        initData();
    }


    private void initData() {
        presenter = new BoardPresenter(getContext(), this);
        discussAdapter = new DiscussSectionAdapter(getContext());
        forum_recycle.setupAdapter(new LinearLayoutManager(getContext()),
                true, discussAdapter);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setListener(() -> {
                if (null != presenter) {
                    presenter.load();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // unbind nulls the bound view fields, which is why the methods here null-check each view
        // before use.
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onFragmentFirstVisible() {
        // Loading waits until the page is first shown, so an unseen fragment makes no request; the
        // spinner is turned on before the call.
        super.onFragmentFirstVisible();
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshState(true);
        }

        if (null != presenter) {
            presenter.load();
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        if (isVisibleToUser) {
            StatisticsUtils.onEvent(getContext(), "社区页面点击", "版块");
        }
    }

    @Override
    public void showLoading(String message) {

    }

    /**
     * Hides all three state pages; showBorad calls this after filling the list so that an earlier
     * error page goes away.
     */
    @Override
    public void hideLoading() {
        if (null != offline){
            offline.setVisibility(View.GONE);
        }
        if (null != emptyView){
            emptyView.setVisibility(View.GONE);
        }
        if (null != loadlose){
            loadlose.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshState(false);
        }
        // When offline with nothing loaded or no forum id, the offline page shows. When offline
        // with a board already shown, the list stays and only a toast appears. Any error while
        // connected shows the load-failed page.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            if (null == forumBoard || null == forumId) {
                if (null!=offline){
                    offline.setVisibility(View.VISIBLE);
                }
                if (null!=emptyView){
                    emptyView.setVisibility(View.GONE);
                }
                if (null!=loadlose){
                    loadlose.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.show(getContext(), "请检查网络连接，然后重试！");
            }
        } else {
            if (null!=offline){
                offline.setVisibility(View.GONE);
            }
            if (null!=emptyView){
                emptyView.setVisibility(View.GONE);
            }
            if (null!=loadlose){
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each retry handler hides its own page and reloads; the binding class connects them to taps
     * on those pages.
     */
    @OnClick(6350)
    public void onRetryforEmpty() {
        if(null!=emptyView){
            emptyView.setVisibility(View.GONE);
        }
        presenter.load();
    }

    @OnClick(6351)
    public void onRetryforLoadLose() {
        if(null!=loadlose){
            loadlose.setVisibility(View.GONE);
        }
        presenter.load();
    }

    @OnClick(6352)
    public void onRetryforOnffile() {
        if(null!=offline){
            offline.setVisibility(View.GONE);
        }
        presenter.load();
    }

    @Override
    public void showBorad(BoradBean toInfoBean) {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshState(false);
        }
        forumBoard = toInfoBean;
        // The list is replaced, not appended, so each load shows only the latest
        // show_modelData_list.
        discussAdapter.getDataList().clear();
        discussAdapter.getDataList().addAll(toInfoBean.show_modelData_list);
        discussAdapter.notifyDataSetChanged();
        hideLoading();
    }

    @Override
    public void showBoradEmpty() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshState(false);
        }
        if (null!=offline){
            offline.setVisibility(View.GONE);
        }
        if (null!=emptyView){
            emptyView.setVisibility(View.VISIBLE);
        }
        if (null!=loadlose){
            loadlose.setVisibility(View.GONE);
        }
    }
}
