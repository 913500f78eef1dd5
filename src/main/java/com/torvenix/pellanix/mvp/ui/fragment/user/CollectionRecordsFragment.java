/*
 * Shows the user's received gift codes in a paged list with pull-to-refresh and adapter-driven
 * load-more. Each request sends pageNum with a page size of 10, and the presenter answers through
 * this class's view callbacks. myGiftRecord replaces or appends data; the empty, error and network
 * callbacks clear the list and show a placeholder; loadMoreFail and loadMoreEnd finish paging.
 * isLoadMoreFail makes a retried load-more ask for the same page again. A GiftSuccessEvent reloads
 * page 1, and recordCount re-posts gift counts on EventBus.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.eventbus.GiftReceiveCountEvent;
import com.torvenix.pellanix.data.eventbus.GiftSuccessEvent;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.presenter.MyGiftPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CollectionRecordsAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionRecordsFragment extends SyvimexFragment implements OnItemChildClickListener,
                                                                        OnItemClickListener,
                                                                        MyGiftContract.View,
                                                                        OnRefreshListener {

    private MyGiftContract.Presenter mPresenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private CollectionRecordsAdapter mAdapter;

    /**
     * 1-based page number. refresh resets it and loadMore advances it.
     */
    private int pageNum = 1;

    /**
     * Set by loadMoreFail and cleared by every data, empty or end response. For example, if page 2
     * fails, the next loadMore asks for page 2 again instead of page 3.
     */
    private boolean isLoadMoreFail;

    @Override
    public int layoutId() {
        return R.layout.collection_records_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, skipped when a recreated view finds this
        // instance registered; a GiftSuccessEvent reloads from page 1.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new MyGiftPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CollectionRecordsAdapter(null);
        mAdapter.addChildClickViewIds(R.id.tv_gift_copy);
        // Load-more starts when the list scrolls within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // The refresh layout's own load-more is off, so paging comes only from the adapter's
        // load-more module.
        mRefreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(CollectionRecordsFragment.this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // The loading placeholder occupies the list until the first response replaces it.
        showLoadingView();
        refresh();
    }

    public void refresh() {
        pageNum = 1;
        request();
    }

    /**
     * On failure pageNum stays put, so the same page is requested again. On success it moves
     * forward by one, for example from 2 to 3.
     */
    private void loadMore() {
        if (!isLoadMoreFail) {
            pageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public void request() {
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", pageNum);
        // This 10 is the threshold myGiftRecord compares the first page against.
        params.put("pageSize", 10);
        mPresenter.userCdkList(params);
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The RecyclerView's parent is used only for layout parameters; attachToRoot is false
            // because the adapter shows the view.
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showErrorView(String message) {
        // The refresh spinner is stopped before the checkContext early return, so it stops even
        // when no placeholder is inflated.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            final View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading placeholder again and reloads from page 1.
            reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showNetWorkError() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            final View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        // The refresh indicator is finished as failed, and the adapter shows its load-more failure
        // footer.
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Clears the current items first because the adapter displays its empty view only while its
     * data is empty. Load-more is then re-enabled for the next successful load.
     */
    private void setEmptyView(View esetEmptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(esetEmptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void myGiftRecord(boolean isRefresh, List<UserGiftBagInfo> userGiftBagInfos) {
        // This runs for both outcomes, so a later load-more advances the page.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // A refresh replaces the whole list; a later page is appended only when it has items.
        if (isRefresh) {
            mAdapter.setNewData(userGiftBagInfos);
        } else {
            if (userGiftBagInfos.size() > 0) {
                mAdapter.addData(userGiftBagInfos);
            }
        }

        int size = userGiftBagInfos != null ? userGiftBagInfos.size() : 0;
        // A first page with fewer than 10 items, for example 4, ends paging at once. Any other
        // page only marks the load complete, so a short later page allows another load unless
        // loadMoreEnd is called.
        if (isRefresh && size < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void receiveGiftSuccess() {

    }

    @Override
    public void getCanDrawList(boolean isRefresh, List<AppGiftBagListEntity> list) {

    }

    @Override
    public void recordCount(int canReceiveGiftCount, int receiveGiftCount) {
        // Re-posts both counts so that other subscribers to GiftReceiveCountEvent receive them.
        EventBus.getDefault().post(new GiftReceiveCountEvent(canReceiveGiftCount, receiveGiftCount));
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions bound with this converter are disposed when the fragment reaches
        // ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        UserGiftBagInfo userGiftBagInfo = (UserGiftBagInfo) adapter.getData().get(position);
        if (view.getId() == R.id.tv_gift_copy) {
            // Puts the row's CDK on the clipboard under the label "text" and confirms with a
            // toast.
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            //将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("text", userGiftBagInfo.getCdk()));
            BMToast.show(getActivity(), "复制成功~");
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Opens the app details screen with the gift's appId passed as a string.
        UserGiftBagInfo userGiftBagInfo = (UserGiftBagInfo) adapter.getData().get(position);
        startActivity(new Intent(getActivity(), BmAppDetailActivity.class)
                .putExtra("appId", String.valueOf(userGiftBagInfo.getAppId())));
    }

    @Subscribe
    public void refreshInfo(GiftSuccessEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than when the view is destroyed is why onViewCreated checks
        // isRegistered before registering.
        EventBus.getDefault().unregister(this);
    }
}
