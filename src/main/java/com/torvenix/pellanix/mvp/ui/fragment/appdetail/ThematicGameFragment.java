/*
 * Shows a paged, vertical list of games for one topic ID and keeps each row's download state
 * current. The view asks the presenter for a page through request(), and the presenter answers
 * through the contract callbacks. Those callbacks fill the adapter, show a loading, empty, failure
 * or network-error page, or end paging. loadMore and those callbacks share pageNum and
 * isLoadMoreFail, so a failed page is asked for again rather than skipped. Download progress,
 * error and delete events arrive over EventBus and are posted to a Handler before they touch the
 * adapter.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;
import com.torvenix.pellanix.mvp.presenter.ThematicGamePresenter;
import com.torvenix.pellanix.mvp.ui.adapter.AppCommonAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.downframework.android.interfaces.NotifyAppDeleteEvent;
import com.torvenix.downframework.android.interfaces.NotifyExceptionEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.forum.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThematicGameFragment extends SyvimexFragment implements ThematicGameContract.View {
    /**
     * Message codes the handler switches on; each onEvent method sends exactly one of them with
     * the event's object.
     */
    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    public AppCommonAdapter mAdapter;
    private int dataId;//专题游戏ID
    /**
     * 1-based page index sent with every request; refresh resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;
    /**
     * True after the presenter reports a failed load-more, so the next loadMore asks for the same
     * page again; every other result callback clears it.
     */
    private boolean isLoadMoreFail;
    private ThematicGameContract.Presenter mPresenter;
    /**
     * Built together with the fragment, so it runs on that thread's Looper. Returning false lets
     * Handler.handleMessage run afterwards as well. Messages whose object is null are dropped.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case PROGRESS_UPDATE:
                if (msg.obj != null)
                    updateProgress(msg.obj);

                break;
            case PROGRESS_EXCEPTION:
                if (msg.obj != null)
                    handleExcption(msg.obj);

                break;
            case APP_DELETE:
                if (msg.obj != null)
                    handleAppDelete(msg.obj);

                break;
        }

        return false;
    });
    /**
     * Stores the topic ID in the arguments bundle, which onViewCreated reads back; a fragment
     * built any other way has no arguments and fails there.
     */
    public static ThematicGameFragment getInstance(int dataId) {
        ThematicGameFragment fragment = new ThematicGameFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataId", dataId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageManage.getInstance().init(getContext());
        // The check avoids registering twice, since EventBus rejects a second registration of the
        // same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        dataId  = getArguments().getInt("dataId");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new AppCommonAdapter(new ArrayList<>());
        mAdapter.setTdTitle("专题详情");
        // Load more is triggered six rows before the end of the list, so the next page is
        // requested before the user reaches the last row.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        //不需要刷新
        mRefreshLayout.setEnableRefresh(false);
        // The presenter must exist before the first request, because request() calls it directly.
        mPresenter = new ThematicGamePresenter(this);
        // The loading page stays as the adapter's empty view until a callback replaces the data or
        // installs another empty view.
        showLoadingView();
        request();
        onClick();
    }

    @Override
    public void onDestroyView() {
        // Unregistering and dropping queued messages here keeps a pending progress update from
        // reaching the adapter after the views are gone.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    private void onClick() {
        // Paging is driven by the adapter's load-more module, so the refresh layout's own
        // load-more is turned off.
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows are cast to AppInfoEntity. Navigation happens only when the entry carries an
            // app, passing its ID as a string under "appId" along with its jump URL.
            AppInfoEntity appInfoEntity = (AppInfoEntity) adapter.getData().get(position);
            if (appInfoEntity.getApp()!=null) {
                Bundle bundle = new Bundle();
                bundle.putString("appId", String.valueOf(appInfoEntity.getApp().getId()));
                PageJumpUtil.jumpToPage(getContext(),appInfoEntity.getApp().getJumpUrl(),bundle);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.thematic_game_fragment;
    }

    /**
     * Restarts from page 1; the retry buttons on the error pages use it.
     */
    public void refresh() {
        pageNum = 1;
        request();
    }
    private void loadMore() {
        // Example: page 2 fails, so isLoadMoreFail is true and the next call sends page 2 again;
        // after page 2 succeeds, the following call moves on to 3.
        if (!isLoadMoreFail)
            pageNum++;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }
    public void request() {
        // Adds the topic ID, the page number and a fixed page size of 10 to the shared public
        // parameters before handing them to the presenter.
        final Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
        publicParams.put("dataId", dataId);
        publicParams.put("pageNum", pageNum);
        publicParams.put("pageSize", 10);
        mPresenter.specialGame(publicParams);
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // Each state page is inflated against the list's parent for its layout parameters but
            // not attached; setEmptyView installs it.
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showErrorView(String message) {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView txtReload = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading page again and restarts from page 1.
            txtReload.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showNetWorkError() {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView txtReload = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            txtReload.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * Clears the rows first so the adapter actually displays the empty view, then re-enables load
     * more for the next listing. Does nothing while the adapter is null.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
    @Override
    public void specialGame(boolean success, List<AppInfoEntity> appInfoEntities) {
        isLoadMoreFail = false;
        // finishRefresh runs even when the adapter is already gone.
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) return;
        // A true flag replaces the whole list with the given page. False appends the entries to
        // the existing rows and skips an empty list. Either way the load-more footer returns to
        // idle.
        if (success) {
            mAdapter.setNewData(appInfoEntities);
        } else {
            if (appInfoEntities.size() > 0) {
                mAdapter.addData(appInfoEntities);
            }
        }
        mAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void setPresenter(ThematicGameContract.Presenter presenter) {
        // Replaces the presenter built in onViewCreated; the check rejects a null presenter.
        mPresenter = CheckUtils.checkNotNull(presenter);
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }
    @Subscribe
    public void onEvent(NotifyProgressEvent event) {
        // Forwards the event's object to the handler, so the adapter is changed on the handler's
        // thread rather than on the posting thread.
        Object task = event.object;
        Message message = new Message();
        message.what = PROGRESS_UPDATE;
        message.obj = task;
        handler.sendMessage(message);
    }


    @Subscribe
    public void onEvent(NotifyExceptionEvent event) {
        Message message = new Message();
        message.what = PROGRESS_EXCEPTION;
        message.obj = event.object;
        handler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(NotifyAppDeleteEvent event) {
        Message message = new Message();
        message.what = APP_DELETE;
        message.obj = event.object;
        handler.sendMessage(message);
    }
    /**
     * The object must be an AppInfo or the cast throws; the return value is always 0.
     */
    public int updateProgress(Object object) {
        AppInfo ctask = (AppInfo) object;
        mAdapter.updateProgress(ctask);
        return 0;
    }

    public void handleExcption(Object object) {
        AppInfo task = (AppInfo) object;
        mAdapter.showException(task);
    }

    /**
     * Makes the same adapter call as the exception case.
     */
    public void handleAppDelete(Object object) {
        AppInfo task = (AppInfo) object;
        mAdapter.showException(task);
    }
}
