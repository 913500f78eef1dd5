/*
 * Shows a paged list of AtHomeBean records for one game, whose id arrives through the arguments
 * set by getInstance. onCreate builds the presenter, and onViewCreated sets up the list, wires
 * clicks and starts the first load, which covers the refresh layout with a LoadSir loading or
 * timeout page depending on the network. Every request goes through http() with the shared page
 * field. The presenter answers through getTransactionList, which fills or appends adapter data,
 * switches the LoadSir page and decides whether paging continues. Tapping an item opens one of two
 * detail screens, chosen by whether the item belongs to the cached system user.
 */
package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.adapter.AtHomeAdapter;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.melvoto.mvp.presenter.BmTransactionPresenter;
import com.melvoto.mvp.view.activity.CommodityDetailsActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DetailTransactionFragment extends SyvimexFragment implements BmTransactionContract.View{

    @BindView(R.id.detail_transaction_rv)
    RecyclerView rv;
    @BindView(R.id.detail_transavtion_refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BmTransactionContract.Presenter mPresenter;

    private AtHomeAdapter mAdapter;
    /** 分页开始标志 */
    private int page;
    private List<AtHomeBean>  mDatas;
    /** 游戏ID */
    private long gameId;
    private LoadService loadService;
    @Override
    public int layoutId() {
        return R.layout.detail_transaction_fragment;
    }

    /**
     * Stores gameId in the arguments bundle under "gameId", the same key initView reads it back
     * from.
     */
    public static DetailTransactionFragment getInstance(long gameId){
        DetailTransactionFragment fragment = new DetailTransactionFragment();
        Bundle data = new Bundle();
        data.putLong("gameId", gameId);
        fragment.setArguments(data);
        return  fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Created here so it already exists when onViewCreated triggers the first request through
        // onNetWorkData.
        mPresenter = new BmTransactionPresenter(getActivity(), this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initView creates mAdapter, and both viewClick and onNetWorkData use it.
        initView();
        viewClick();
        onNetWorkData();
    }


    private void initView() {
        mDatas = new ArrayList<>();
        if (getActivity() == null){return;}
        mAdapter = new AtHomeAdapter(mDatas);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout.setEnablePureScrollMode(false);
        rv.setHasFixedSize(false);
        rv.setAdapter(mAdapter);

        // The refresh layout's own refresh and load-more are turned off, so paging is driven only
        // by the adapter's load-more module wired in viewClick.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);

        gameId = getArguments().getLong("gameId");


    }

    private void viewClick() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            AtHomeBean atHomeBean = mAdapter.getData().get(i);
            Intent it;
            // A user id equal to the cached system user's id opens TransactionDetailsActivity with
            // the item id and status "2" when clinch time is empty, or status "4" plus the order
            // number otherwise. Any other item opens CommodityDetailsActivity with its goodsId.
            if (atHomeBean.getUserId() == SystemUserCache.getSystemUserCache().id) {
                it = new Intent(getActivity(), TransactionDetailsActivity.class);
                it.putExtra("id", String.valueOf(atHomeBean.getId()));
                if (TextUtils.isEmpty(atHomeBean.getClinchTime())) {
                    it.putExtra("status", "2");
                }else{
                    it.putExtra("orderNo", atHomeBean.getOrderNo());
                    it.putExtra("status", "4");
                }
                it.putExtra("transactionIn", true);
            }else{
                it = new Intent(getActivity(), CommodityDetailsActivity.class);
                it.putExtra("id", String.valueOf(atHomeBean.getGoodsId()));
                it.putExtra("is_clinch", !TextUtils.isEmpty(atHomeBean.getClinchTime()));
                it.putExtra("title", true);
            }
            startActivity(it);
        });

    }


    @Override
    public void initparameter(boolean isLoadingMore, int newGamePosition) {

    }

    /**
     * 网络请求缺省页
     */
    public void onNetWorkData() {
        // LoadSir is registered lazily here; if refreshLayout is still null, onLoadOnClick returns
        // without registering.
        if (loadService == null){
            onLoadOnClick();
        }
        // A placeholder page is shown only while nothing is loaded; once the adapter holds data,
        // this method does nothing.
        if (mAdapter == null || mAdapter.getData().size() == 0) {
            if(BmNetWorkUtils.isNetworkAvailable()){
                try {
                    loadService.showCallback(LoadingCallback.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refresh();
            }else{
                if (getActivity() != null) {
                    BMToast.showNetworkErrToastWithImage(getActivity(), getString(com.torvenix.basecommonres.R.string.network_err));
                    try {
                        loadService.showCallback(TimeoutCallback.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /***
     * 点击更新
     * */
    private void onLoadOnClick() {
        if (refreshLayout == null){return;}
        // Registering wraps refreshLayout, and tapping the placeholder shows the loading page
        // again and restarts from page 1.
        loadService = LoadSir.getDefault().register(refreshLayout, view -> {

            loadService.showCallback(LoadingCallback.class);
            refresh();

        });
    }


    private void loadMore() {
        // Page advances before the request; a failed page is rolled back in getTransactionList,
        // so the next load-more asks for it again.
        page++;
        http();
    }

    private void refresh(){
        // Adapter load-more is switched off during a first-page request; getTransactionList
        // switches it back on for every response.
        page = 1;
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    private void http(){
        // Only page and gameId vary between requests; the other arguments are fixed literals.
        mPresenter.getTransactionList("sale",page,gameId, "price", "");
    }

    @Override
    public void getTransactionList(List<AtHomeBean> list) {
        if(mAdapter == null || getActivity() == null){return;}
        if(loadService == null){onLoadOnClick();}
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        refreshLayout.finishRefresh();
        // A null list is treated as a failure. On page 1 it shows the timeout page when offline
        // and the error page otherwise. On a later page it steps page back: if loading page 3
        // fails, page returns to 2, and the next load-more asks for 3 again.
        if (list == null) {
            if (page == 1) {
                if(!BmNetWorkUtils.isNetworkAvailable()){
                    loadService.showCallback(TimeoutCallback.class);
                }else{
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
        } else {
            // Page 1 replaces the adapter data, or shows the empty-state view through LoadSirUtils
            // when the list is empty. Later pages are appended only when they are non-empty.
            if (page == 1) {
                if (list.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, "抱歉,暂无相关出售数据", 0);
                } else {
                    loadService.showSuccess();
                    mAdapter.setNewData(list);
                }
            } else {
                if (list.size() != 0) {
                    mAdapter.addData(list);
                }
            }
            // A response shorter than 10 items ends paging. loadMoreEnd gets true when the adapter
            // holds fewer than 6 items in total, for example a first page of 4, and false
            // otherwise, for example 3 items arriving after 20.
            if (list.size() < 10) {
                if (mAdapter.getData().size() < 6) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                // A full page of exactly 10 sets the preload threshold to 6, so the next page is
                // requested before the user scrolls to the very end.
                if (list.size() == 10) {
                    mAdapter.getLoadMoreModule().setPreLoadNumber(6);
                }
            }
        }
    }

}
