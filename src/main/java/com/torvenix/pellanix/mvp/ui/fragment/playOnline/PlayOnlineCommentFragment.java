/*
 * Shows one page of a filtered app list that loads ten entries at a time as the user scrolls.
 * initView reads the filter, data id and package-size range from the arguments, sets up the
 * adapter's load-more module, shows the loading page and asks the presenter for page 1. The
 * presenter answers through the contract callbacks: data, error, no data, load-more failure or
 * end. The page counter and the failure flag are shared by loadMore and those callbacks, so a
 * failed page is asked for again instead of skipped. Every full-page state view goes through
 * setEmptyView, which first empties the list.
 */
package com.torvenix.pellanix.mvp.ui.fragment.playOnline;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;
import com.torvenix.pellanix.mvp.presenter.PlayOnlineClassifyPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.GameListAdapter;
import com.torvenix.basecommonres.base.BaseStateBarLazyFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;
import java.util.Map;

public class PlayOnlineCommentFragment extends BaseStateBarLazyFragment implements PlayOnlineClassifyContract.View {
    RecyclerView mRvList;

    private PlayOnlineClassifyContract.Presenter mPresenter;
    private GameListAdapter mGameAdapter;
    /**
     * Starts at 0 because loadMore increments it before each request, so the first request asks
     * for page 1.
     */
    private int mPageNumAppList = 0;

    /**
     * Set only by loadMoreAppListFail. It is cleared by the success, end and no-data callbacks and
     * by both retry buttons.
     */
    private boolean isLoadMoreFail;

    /**
     * Bundle keys read in initView. newInstance stores the caller's bundle unchanged, so callers
     * must put their values under these keys.
     */
    private static final String FILTER = "filter";
    private static final String DATA_ID = "dataId";
    private static final String PACKAGE_SIZE_START = "packageSizeStart";
    private static final String PACKAGE_SIZE_END = "packageSizeEnd";
    private String mFilter;
    private String mDataId;
    private long mPackageSizeStart;
    private long mPackageSizeEnd;

    public static PlayOnlineCommentFragment newInstance(Bundle bundle) {
        PlayOnlineCommentFragment playOnlineClassifyFragment = new PlayOnlineCommentFragment();
        playOnlineClassifyFragment.setArguments(bundle);
        return playOnlineClassifyFragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_play_online_comment;
    }

    @Override
    protected void initView(View rootView) {
        mRvList = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        if (getArguments() != null) {
            mFilter = getArguments().getString(FILTER);
            mDataId = getArguments().getString(DATA_ID);
            mPackageSizeStart = getArguments().getLong(PACKAGE_SIZE_START, 0);
            // A missing size range falls back to 0 through Long.MAX_VALUE.
            mPackageSizeEnd = getArguments().getLong(PACKAGE_SIZE_END, Long.MAX_VALUE);
        }

        mPresenter = new PlayOnlineClassifyPresenter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        mGameAdapter = new GameListAdapter(null);
        // The load-more module calls loadMore by itself once the list scrolls to within six items
        // of its end (preload number 6).
        mGameAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mGameAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mGameAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRvList.setAdapter(mGameAdapter);

        // The loading page is set before the first request so the list area is never blank while
        // page 1 is on its way.
        showLoadingView();
        loadMore();
    }

    private void loadMore() {
        if (mPresenter != null) {
            // After a failed load the same page is requested again
            if (!isLoadMoreFail) {
                mPageNumAppList++;
            }
            // The shared request parameters are fetched fresh for every request. The paging and
            // filter keys are then added on top of them.
            Map<String, Object> params = MD5Util.getPublicParams(getContext());
            // The filter key is sent only when it has text, while dataId is sent even when it is
            // null.
            if (!TextUtils.isEmpty(mFilter)) {
                params.put("filter", mFilter);
            }
            params.put("terminal", "h5");
            params.put("pageNum", mPageNumAppList);
            // Must stay equal to the threshold of 10 used in getInfiniteAppList to decide whether
            // a first page is the last one.
            params.put("pageSize", 10);
            params.put("dataId", mDataId);
            params.put("packageSizeStart", mPackageSizeStart);
            params.put("packageSizeEnd", mPackageSizeEnd);
            mPresenter.getInfiniteAppList(params);
        }
    }

    @Override
    public void getInfiniteAppList(boolean isRefresh, List<AppInfoEntity> list) {
        isLoadMoreFail = false;
        if (mGameAdapter == null) {
            return;
        }
        if (isRefresh) {
            mGameAdapter.setNewInstance(list);
        } else if (list != null && list.size() > 0){
            mGameAdapter.addData(list);
        }

        int requestNum = list != null ? list.size() : 0;
        if (isRefresh && requestNum < 10) {
            mGameAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mGameAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRvList != null) {
            // The parent is passed only so the layout parameters resolve. attachToRoot is false
            // because the adapter, not the parent, takes the view.
            View emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRvList.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showErrorView(String errorMsg) {

        // Returns early, leaving the current view as it is, when BmGlideUtils.checkContext returns
        // true.
        if(BmGlideUtils.checkContext(getContext())){
            return;
        }

        if (mRvList != null) {
            View emptyView;
            // Without a connection the network-error page is shown. Otherwise the message is
            // toasted and the general load-failure page is shown.
            if (!BmNetWorkUtils.isConnected()) {
                emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRvList.getParent(), false);
                TextView tvReTry = (TextView) emptyView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        // Reset to 0 with the flag cleared, so loadMore increments to 1 and
                        // reloads from the first page.
                        mPageNumAppList = 0;
                        isLoadMoreFail = false;
                        loadMore();
                    });
                }
            }else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    BMToast.show(getContext(), errorMsg);
                }
                emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRvList.getParent(), false);
                TextView tvReTry = (TextView) emptyView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (tvReTry != null) {
                    tvReTry.setOnClickListener(v -> {
                        showLoadingView();
                        mPageNumAppList = 0;
                        isLoadMoreFail = false;
                        loadMore();
                    });
                }
            }
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;

        // The same early return as in showErrorView, but the check is made on the activity rather
        // than the context.
        if(BmGlideUtils.checkContext(getActivity())){
            return;
        }

        if (mRvList != null) {
            View emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRvList.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void loadMoreAppListFail() {
        // Makes the next loadMore, fired by the module's retry, request the same page number
        // again.
        isLoadMoreFail = true;
        if (mGameAdapter != null) {
            mGameAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreAppListEnd() {
        isLoadMoreFail = false;
        if (mGameAdapter != null) {
            mGameAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Clears the items and refreshes the adapter so the empty view is displayed in their place.
     * Load-more is then switched back on, so paging works again after a retry from this state.
     */
    private void setEmptyView(View emptyView) {
        if (mGameAdapter != null) {
            mGameAdapter.getData().clear();
            mGameAdapter.notifyDataSetChanged();
            mGameAdapter.setEmptyView(emptyView);
            mGameAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams that use this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
}
