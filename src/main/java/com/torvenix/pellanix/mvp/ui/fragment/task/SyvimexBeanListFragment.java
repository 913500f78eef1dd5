/*
 * Shows one user's paged bean transaction records in a list, filtered to income or expenditure by
 * the int passed to newInstance. onViewCreated reads that int, creates the presenter and calls
 * initView. initView wires the adapter, the LoadSir state pages and the refresh and load-more
 * listeners, then asks for the first page. Every request goes through refresh(), and the presenter
 * answers in querySyvimexBeanRecord, which fills the list or shows a state page. pageNum and fail
 * are shared between these calls: pull-to-refresh resets pageNum to 1, and loadMore advances it
 * unless the last response failed.
 */
package com.torvenix.pellanix.mvp.ui.fragment.task;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.SyvimexBeanRecordInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.SyvimexBeanListContract;
import com.torvenix.pellanix.mvp.presenter.SyvimexBeanListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.task.SyvimexBeanAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SyvimexBeanListFragment extends SyvimexFragment implements SyvimexBeanListContract.View, OnRefreshListener {

    /**
     * Wraps refreshLayout so that loading, empty, error and timeout pages can replace the list. It
     * is assigned in onLoadOnClick, which must run before any showCallback call.
     */
    private LoadService loadService;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SyvimexBeanAdapter mBeanAdapter;
    private SyvimexBeanListContract.Presenter presenter;


    /**
     * Page being requested, starting at 1. Page 1 responses replace the list or show a state page,
     * while higher pages append to it.
     */
    private int pageNum = 1;
    /**
     * 1 selects income records and 2 selects expenditure; the value is read from the fragment
     * arguments in onViewCreated.
     */
    private int requestParams;
    /**
     * True after a response with no content. loadMore then requests the same page again instead of
     * advancing, so a failed page 3 is asked for again as page 3.
     */
    private boolean fail;
    private EventBus eventBus;



    @Override
    public int layoutId() {
        return R.layout.fragment_syvimex_bean_list;
    }

    /**
     * Stores params under "requestParams" in the arguments Bundle, where onViewCreated reads it
     * back.
     */
    public static SyvimexBeanListFragment newInstance(int params) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestParams", params);
        SyvimexBeanListFragment f = new SyvimexBeanListFragment();
        f.setArguments(bundle);
        return f;
    }

    private void onLoadOnClick() {
        // Tapping a state page shows the loading page and calls refresh() with the current
        // pageNum. State pages appear only for page 1 failures or an empty page 1, so this retry
        // always re-requests page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, (Callback.OnReloadListener) v -> {
        loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestParams = getArguments().getInt("requestParams");

        // A private EventBus instance; onDestroyView unregisters from this same instance.
        eventBus = new EventBus();
        eventBus.register(this);

        presenter = new SyvimexBeanListPresenter(this);

        initView();
    }

    private void initView() {
        mBeanAdapter = new SyvimexBeanAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mBeanAdapter);

        // Must come before the showCallback call below, because loadService is only assigned
        // inside onLoadOnClick.
        onLoadOnClick();
        loadService.showCallback(LoadingCallback.class);
        refresh();

        // Paging is driven by the adapter's load-more module, so the refresh layout only provides
        // pull-to-refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        mBeanAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mBeanAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    private void refresh() {
        String transFlag = "";
        // Maps requestParams to the server flag: 1 gives "income" and 2 gives "expenditure". For
        // any other value neither branch runs, and the initial value is sent.
        if (requestParams == 1) {
            transFlag = "income";   //收入
        } else if(requestParams == 2){
            transFlag =  "expenditure";     //支出
        }
        SystemUserCache instance = SystemUserCache.getSystemUserCache();
        // Sends the cached user's id with the flag and the current pageNum; the result comes back
        // through querySyvimexBeanRecord.
        presenter.querySyvimexBeanRecord(instance.id, transFlag, pageNum);
    }


    public void loadMore() {
        if (!fail){
            pageNum++;
        }
        refresh();
    }

    @Override
    public void listUserGifts(List<UserGiftEntity> releaseGiftDetail) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }


    @Override
    public void querySyvimexBeanRecord(AtModelPageInfo<SyvimexBeanRecordInfo> modelPageInfo) {
        // Both spinners are stopped first, whatever the outcome, so neither stays visible after a
        // response or a failure.
        refreshLayout.finishRefresh();
        mBeanAdapter.getLoadMoreModule().loadMoreComplete();
        // A null page or null content counts as a failure, while an empty list counts as success.
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {
            fail = false;
            if (pageNum == 1) {
                // An empty first page shows the empty-record page in place of the list.
                if (modelPageInfo.getContent().size() == 0){
                        LoadSirUtils.initEmptyView(loadService, getString(com.torvenix.forum.R.string.empty_record), com.torvenix.forum.R.drawable.no_data_page);
                } else {
                    loadService.showSuccess();
                    mBeanAdapter.setNewInstance(modelPageInfo.getContent());
                }
            } else {
                if (modelPageInfo.getContent().size() != 0){
                    mBeanAdapter.addData(modelPageInfo.getContent());
                }
            }
        } else {
            fail = true;
            if (pageNum == 1) {
                // On page 1 the whole list is replaced by a state page: the timeout page when
                // there is no network, the generic error page otherwise. On later pages only the
                // footer is marked as failed, so the items already loaded stay.
                if (!BmNetWorkUtils.isNetworkAvailable()){
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                mBeanAdapter.getLoadMoreModule().loadMoreFail();
            }
        }
        if (modelPageInfo != null && modelPageInfo.getContent() != null) {
            // A page shorter than 10 means there are no more pages. With fewer than 6 items in
            // total the footer is hidden, otherwise an end footer is shown. For example, a first
            // page of 4 hides it, while 10 loaded plus 3 more (13 total) shows it. A full page of
            // 10 sets the preload number to 6, so the next load starts 6 items before the end.
            if (modelPageInfo.getContent().size() < 10) {
                //不足一页，不显示上拉加载
                if (mBeanAdapter.getData().size() < 6) {
                    mBeanAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mBeanAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else if (modelPageInfo.getContent().size() == 10) {
                //可能有下一页
                mBeanAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1 so that the response is handled as a first page and replaces the list.
        pageNum = 1;
        refresh();
    }
}
