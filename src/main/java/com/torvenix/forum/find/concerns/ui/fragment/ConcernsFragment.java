package com.torvenix.forum.find.concerns.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.find.concerns.bean.ConcernsBean;
import com.torvenix.pellanix.forum.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import app.loadmore.CustomLoadMoreView;
import app.util.RequestParams;
import forum.banner.Preconditions;
import forum.concerns.contract.ConcernsContract;
import forum.concerns.model.ConcernsRepository;
import forum.concerns.presenter.ConcernsPresenterImpl;

/**
 * The discover page's follow tab: the posts and videos of the users the reader follows, newest
 * first, PAGE_SIZE a page; a post opens its details.
 */
public class ConcernsFragment extends BaseStateBarLazyFragment implements ConcernsContract.ConcernsView {
    public static final int PAGE_SIZE = 10;

    public ConcernsContract.ConcernsPresenter presenter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ConcernsAdapter adapter;
    public int pageStart = 0;
    public boolean loadFailed = false;

    public static ConcernsFragment newInstance() {
        return new ConcernsFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_concerns;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void setPresenter(ConcernsContract.ConcernsPresenter presenter) {
        this.presenter = Preconditions.requireNonNull(presenter);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_concerns);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        new ConcernsPresenterImpl(this, new ConcernsRepository());
        adapter = new ConcernsAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            ConcernsBean bean = adapter.getData().get(position);
            if (TextUtils.equals("2", bean.getState())) {
                Bundle bundle = new Bundle();
                bundle.putString("topicId", bean.getTarget_id());
                ARouter.getInstance().build("/forum/TopicActivity").with(bundle).navigation();
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener((OnRefreshListener) layout -> refresh());
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        refresh();
    }

    private void refresh() {
        showLoadingView();
        pageStart = 0;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        request();
    }

    /** After a failed page the offset stays, so the retry asks for the same page. */
    private void loadMore() {
        if (!loadFailed) {
            pageStart += PAGE_SIZE;
        }
        request();
    }

    private void request() {
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        presenter.loadConcernsList(params);
    }

    @Override
    public void showConcerns(boolean isRefresh, List<ConcernsBean> list) {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (isRefresh) {
            adapter.setNewInstance(list);
        } else {
            adapter.addData(list);
        }
        if (list.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showNoDataView() {
        loadFailed = false;
        refreshLayout.finishRefresh(true);
        setEmptyView(R.layout.view_default_page_no_data);
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        View view = setEmptyView(R.layout.view_default_page_load_failure);
        view.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> refresh());
    }

    @Override
    public void showEndOfList() {
        loadFailed = false;
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void showLoadMoreError() {
        loadFailed = true;
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showLoadingView() {
        setEmptyView(R.layout.view_default_page_loading);
    }

    /** The adapter shows its empty view only without rows, so they are cleared first. */
    private View setEmptyView(int layout) {
        View view = getLayoutInflater().inflate(layout, (ViewGroup) recyclerView.getParent(), false);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        adapter.setEmptyView(view);
        return view;
    }

    /** A followed user's post or video: title, author, board, first lines and time. */
    public static class ConcernsAdapter extends BaseQuickAdapter<ConcernsBean, BaseViewHolder> implements LoadMoreModule {
        public ConcernsAdapter() {
            super(R.layout.layout_item_forum_post);
        }

        @Override
        protected void convert(BaseViewHolder helper, ConcernsBean item) {
            helper.setText(R.id.tv_post_title, item.getTitle())
                    .setText(R.id.tv_post_content_name, item.getUser_nick())
                    .setText(R.id.tv_post_belongs, item.getForum_name())
                    .setText(R.id.tv_post_content_preview_text, item.getIntroduction())
                    .setText(R.id.tv_post_content_create_time, item.getCreate_time());
        }
    }
}
