/*
 * Shows one paged list of apps, either the collected list or the played list, chosen by the
 * boolean "status" argument passed to getInstance. initView creates the presenter, the adapter and
 * the LoadSir service, then request sends pageNum and a page size of 10. List results arrive in
 * myCollectList, which picks the loading, error, empty or content state and decides whether paging
 * has ended. Pull-to-refresh resets pageNum to 1, while the adapter's load-more module advances
 * it, and the fail flag keeps a failed page from being skipped. In the collected list a long press
 * confirms a cancellation, and collectStatus then removes the row stored in cuPosition.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.CollectionContract;
import com.torvenix.pellanix.mvp.presenter.CollectionPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.MyCollectAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.BaseObserverFragment;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.torvenix.downframework.data.entity.AppInfo;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * 我的 -- 我的收藏 --
 * 我的继续 -- 玩过的游戏 --
 */
public class MyCollectFragment extends BaseObserverFragment implements OnItemLongClickListener, CollectionContract.View,OnRefreshListener{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CollectionContract.Presenter presenter;
    private MyCollectAdapter mAdapter;
    private LoadService loadService;
    /**
     * Set from the "status" argument in onViewCreated; true selects presenter.collectList and
     * enables the cancel dialog on long press, false selects presenter.myPlayList.
     */
    private boolean status; //区分我的收藏和玩过的游戏
    /**
     * Row index chosen in the long-press dialog; collectStatus removes this index when the cancel
     * reply has status 1, so it must still point at the same row when the reply arrives.
     */
    private int cuPosition;
    /**
     * 1-based page to request next; onRefresh resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;
    /**
     * True after a null list result; loadMore then asks for the same page again instead of the
     * next one.
     */
    private boolean fail; //失败状态


    /**
     * 无数据，点击重新加载
     */
    private void onLoadOnClick() {
        // LoadSir wraps refreshLayout so the loading, error, timeout and empty pages can replace
        // the list; the reload listener shows loading and resends the current pageNum.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                request();
            }
        });
    }

    /**
     * Stores the list kind in the arguments, where onViewCreated reads it back.
     */
    public static MyCollectFragment getInstance(boolean status){
        MyCollectFragment f = new MyCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("status", status);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A Bundle without this key reads false, which selects the played list.
        status = getArguments().getBoolean("status");
        initView();
    }

    private void initView() {
        // Created before request() runs, because request calls the presenter.
        presenter = new CollectionPresenter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; myCollectList fills it through setNewData or addData.
        mAdapter = new MyCollectAdapter(null);
        recyclerView.setAdapter(mAdapter);
        // Must run before request so that loadService exists when a result reaches myCollectList.
        onLoadOnClick();
        request();
        loadService.showCallback(LoadingCallback.class);
        // SmartRefreshLayout only handles pull-to-refresh; the adapter's load-more module, set up
        // below, does the paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnItemLongClickListener(this);
        // Load-more calls loadMore, which advances pageNum only when the last reply did not fail.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * Builds the shared signed parameters and adds paging; pageSize 10 must match the literal 10
     * that myCollectList uses to detect the last page.
     */
    public void request(){
        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("pageNum", pageNum);
        params.put("pageSize", 10);
        if(status){
            presenter.collectList(params);
        } else {
            presenter.myPlayList(params);
        }
    }

    @Override
    public void myCollectList(List<AppInfoEntity> data) {
        // Both indicators are stopped first so that neither keeps spinning, whatever the outcome.
        refreshLayout.finishRefresh();
        mAdapter.getLoadMoreModule().loadMoreComplete();
        if(data == null){
            fail = true;
            // A failure on the first page replaces the whole list with a state page; a failure on
            // a later page only marks the load-more footer as failed and keeps the loaded rows.
            if (pageNum == 1) {
                // 网络不见了、服务器异常
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }else{
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            fail = false;
            // On page 1 a non-empty list replaces the adapter data, which is how a refresh drops
            // older pages; an empty page 1 shows the empty page.
            if (pageNum == 1) {
                if(data.size() == 0){
                    LoadSirUtils.initEmptyView(loadService, "暂无数据", com.torvenix.forum.R.drawable.no_data_page);
                }else{
                    loadService.showSuccess();
                    mAdapter.setNewData(data);
                }
            } else if (data.size() != 0) {
                mAdapter.addData(data);
            }
        }

        //加载完成后，判断是否到底
        if (data != null ) {   // 到底了
            // A short page means there is no more data. Example: page 1 returns 4 items, the
            // adapter holds 4, fewer than 6, so loadMoreEnd(true); page 3 returns 3 items after 20
            // rows, the adapter holds 23, so loadMoreEnd(false).
            if (data.size() < 10){
                if(mAdapter.getData().size() < 6){
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }else if(data.size() == 10){
                // A full page of 10 leaves paging open and sets the pre-load number to 6, so the
                // next page is requested before the last row is reached.
                mAdapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void collectStatus(DataObject data) {
        // Null data is ignored, and no row is removed unless the reply status is 1.
        if(data != null){
            if(!BmGlideUtils.checkContext(getContext())){
                if(data.getStatus() == 1){   // 1为取消成功
                    BMToast.show(getContext(), getString(R.string.canceled));
                    // The list is changed directly, so notifyDataSetChanged redraws all rows.
                    mAdapter.getData().remove(cuPosition);
                    mAdapter.notifyDataSetChanged();
                } else {
                    BMToast.show(getContext(), data.getMsg());
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        // Page 1 makes myCollectList replace the data instead of appending it; fail is left
        // unchanged here and is reset by the reply.
        pageNum = 1;
        request();
    }

    private void loadMore(){
        // Example: page 2 fails, so fail becomes true and the next load-more requests page 2
        // again; after a success pageNum moves on to 3.
        if (!fail)
            pageNum++;
        request();
    }

    @Override
    public int layoutId() {
        return R.layout.my_collect_fragment;
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the collected list offers cancellation; in the played list a long press does
        // nothing.
        if(status){
            BMDialogUtils.getDialogTwoBtn(getContext(), "是否取消收藏该游戏?", "是", "否",  (dia, i) -> {
                // cuPosition is set only on confirmation, just before the cancel request, so
                // collectStatus removes the row that was pressed.
                if(i == 2){   //确定
                    cuPosition = position;
                    Map<String, Object> params = MD5Util.getPublicParams(getContext());
                    params.put("appId", mAdapter.getData().get(position).getApp().getId());
                    presenter.cancelCollect(params);
                }
            }).show();
        }
        // Returns false, so the long click is not reported as consumed.
        return false;
    }

    @Override
    public int updateProgress(Object appInfo) {
        // mAdapter is null until initView runs, so download updates that arrive earlier are
        // dropped; the argument must be an AppInfo or the cast fails.
        if (mAdapter != null) {
            AppInfo info = (AppInfo) appInfo;
            mAdapter.updateProgress(info);
        }
        // Returns 0 whatever the adapter did.
        return 0;
    }

    @Override
    public void handleExcption(Object appInfo) {
        AppInfo info = (AppInfo) appInfo;
        if (mAdapter != null) {
            mAdapter.showException(info);
        }
    }

    @Override
    public void handleAppDelete(Object appInfo) {
        // A deleted app is shown through the same showException call as a download error.
        AppInfo info = (AppInfo) appInfo;
        if (mAdapter != null) {
            mAdapter.showException(info);
        }
    }
}
