package com.torvenix.forum.user.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.pellanix.forum.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import app.loadmore.CustomLoadMoreView;
import app.util.RequestParams;

/**
 * One paged list of a forum user's page (their posts, their replies), loaded when first shown,
 * PAGE_SIZE rows a request from the row offset page_start, for the user the page shows
 * (ForumUserActivity.getByUserId, else the signed-in user), as the favourites tab asks for its rows.
 */
public abstract class ForumUserListFragment<T> extends BaseStateBarLazyFragment {
    public static final int PAGE_SIZE = 10;

    /** The offset of the last page shown; a failed page leaves it, so the next try asks for the same rows. */
    public int pageStart;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    /** Asks the tab's presenter for the page the params name. */
    protected abstract void load(Map<String, String> params);

    @Override
    public int layoutId() {
        return R.layout.fragment_forum_user_list;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.rlv_forum_user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = createAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> request(pageStart + PAGE_SIZE));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        request(0);
    }

    public void request(int start) {
        Map<String, String> params = RequestParams.Companion.buildLoginParams(getContext());
        String id = ((ForumUserActivity) getActivity()).getByUserId();
        params.put("user_id", !TextUtils.isEmpty(id) ? id : String.valueOf(SystemUserCache.loadUserCache().userId));
        params.put("page_start", String.valueOf(start));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        load(params);
    }

    /** A first page replaces the rows, a later one is added; a page shorter than PAGE_SIZE is the last. */
    public void showList(boolean refresh, List<T> list) {
        if (refresh) {
            pageStart = 0;
            adapter.setNewData(list);
        } else {
            pageStart += PAGE_SIZE;
            adapter.addData(list);
        }
        if (list.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(refresh);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void showNoDataView() {
        showEmptyView(R.layout.view_default_page_no_data);
    }

    public void showLoadingView() {
        showEmptyView(R.layout.view_default_page_loading);
    }

    /** The first page failed: the failure page, whose retry asks for it again. */
    public void showErrorView() {
        showEmptyView(R.layout.view_default_page_load_failure)
                .findViewById(R.id.id_tv_defaultPage_loadFailure_reTry).setOnClickListener(v -> request(0));
    }

    public void showLoadMoreEmpty() {
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    public void showLoadMoreError() {
        adapter.getLoadMoreModule().loadMoreFail();
    }

    private View showEmptyView(int layout) {
        View view = getLayoutInflater().inflate(layout, (ViewGroup) recyclerView.getParent(), false);
        adapter.setNewData(null);
        adapter.setEmptyView(view);
        return view;
    }

    public <X> AutoDisposeConverter<X> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
