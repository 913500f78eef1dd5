/*
 * Lists the user's gift-bag application records in a paged list of 10 per request, with
 * pull-to-refresh and load-more. onViewCreated wires the presenter, adapter and listeners and
 * shows the loading view. The first request comes from onResume, which reloads page 1 every time
 * the fragment resumes. The presenter answers through myGiftRecord or one of the state callbacks.
 * These set the shared isLoadMoreFail flag, which loadMore reads to choose between the next page
 * and a retry. Tapping a record opens its app's detail screen, and tapping its result view acts on
 * the record's status.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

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
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.data.appdetails.AppGiftBagListEntity;
import com.torvenix.pellanix.data.model.gift.UserGiftBagInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.MyGiftContract;
import com.torvenix.pellanix.mvp.presenter.MyGiftPresenter;
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.ApplicationRecordAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import app.util.JumpRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
申请记录
 */

public class ApplicationRecordFragment  extends SyvimexFragment implements OnItemChildClickListener,
        OnItemClickListener,MyGiftContract.View, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private ApplicationRecordAdapter mAdapter;
    /**
     * Page to request; refresh() resets it to 1 and loadMore advances it.
     */
    private int pageNum = 1;
    private MyGiftContract.Presenter mPresenter;


    @Override
    public int layoutId() {
        return R.layout.application_record_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter = new MyGiftPresenter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ApplicationRecordAdapter(null);
        // Registers tv_gift_result as a clickable child; without this, onItemChildClick is not
        // called for taps on it.
        mAdapter.addChildClickViewIds(R.id.tv_gift_result);//复制cdk点击事件
        // Triggers load-more once the list is scrolled to within 6 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        // Paging comes from the adapter's load-more module, so the refresh layout only provides
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter.setOnItemClickListener(this);//item点击事件
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());

        // Only the loading view is shown here. The first request is sent by refresh() in onResume,
        // which runs after the view is created.
        showLoadingView();
    }

    /**
     * 刷新
     */
    public void refresh() {
        pageNum = 1;
        request();
    }

    /**
     * Set by loadMoreFail and cleared by the other result callbacks. While it is true, loadMore
     * requests the same page again instead of the next one, so a failed page 2 is requested as
     * page 2 again.
     */
    private boolean isLoadMoreFail;

    /**
     * 加载更多
     */
    private void loadMore() {
        if (!isLoadMoreFail){
            pageNum++;
        }
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    public void request() {
        Map<String, Object> publicParams = MD5Util.getPublicParams(getContext());
        // The pageSize of 10 matches the threshold myGiftRecord uses to end paging.
        publicParams.put("pageNum", pageNum);
        publicParams.put("pageSize", 10);
        mPresenter.userNoCdkList(publicParams);
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    @Override
    public void showErrorView(String message) {
        // The refresh indicator is stopped before the context check, so it stops even when the
        // method returns early.
        mRefreshLayout.finishRefresh(false);
        if(BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mRecyclerView != null) {
            // The retry on the failure page shows the loading view and reloads from page 1.
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView tvRetry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            tvRetry.setOnClickListener(v ->{
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        // Clears the flag and stops the refresh before the context check, so both happen even when
        // the method returns early.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    //网络错误
    @Override
    public void showNetWorkError() {
        // Works like showErrorView but uses the network-error page; its retry also shows the
        // loading view and reloads page 1.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())){
            return;
        }
        if (mRecyclerView != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
            TextView tvRetry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            tvRetry.setOnClickListener(v ->{
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        // Makes the next loadMore retry the same page; the loaded items stay and only the footer
        // shows the failure.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        // Stops the refresh with success before the footer is marked as ended, so no further page
        // is requested.
        mRefreshLayout.finishRefresh(true);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 刷新emptyview
     * @param view
     */
    private void setEmptyView(View view) {
        if(mAdapter != null){
            // The empty view only appears when the adapter holds no items, so the data is cleared
            // and the adapter notified before the view is set. Load-more is switched back on for
            // later pages.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void myGiftRecord(boolean isRefresh,List<UserGiftBagInfo> userGifts) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);//结束刷新
        if (mAdapter == null){return;}
        // isRefresh from the presenter selects between replacing the list with setNewData and
        // appending to it. An empty append adds nothing.
        if(isRefresh){
            mAdapter.setNewData(userGifts);
        } else {
            if(userGifts.size() > 0){
                mAdapter.addData(userGifts);
            }
        }
        // Only a refresh with fewer than 10 records ends paging and hides the footer, for example
        // 3 records on page 1. A short later page only completes the load here.
        int size = userGifts != null ? userGifts.size() : 0;
        if (isRefresh && size < 10) {
            // 少于十条
            mAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }




    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_gift_result) {
            UserGiftBagInfo itemInfo = (UserGiftBagInfo) adapter.getData().get(position);
            // Status 2 shows the record's single cdk in the codes dialog. Status 4 opens the
            // gift-package apply screen with the application id and the app id. Any other status
            // does nothing.
            switch (itemInfo.getStatus()){
                case 2:
                    //显示复制dialog
                    List<String> startList = new ArrayList();
                    startList.add(itemInfo.getCdk());
                    BmSeeGiftCodesDialog giftCodesDialog = new BmSeeGiftCodesDialog(getActivity(), startList);
                    giftCodesDialog.show();
                    break;
                case 4:
                    JumpRouter.INSTANCE.openGiftPackageApply(view.getContext(),2, itemInfo.getGiftBagApplicationId(),itemInfo.getAppId());
                    break;
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//点击跳转详情页
        // The record's app id is converted with String.valueOf and passed to the detail screen as
        // the "appId" extra.
        UserGiftBagInfo itemInfo = (UserGiftBagInfo) adapter.getData().get(position);
        startActivity(new Intent(getActivity(), BmAppDetailActivity.class).putExtra("appId", String.valueOf(itemInfo.getAppId())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, and resets paging to page 1 before requesting
        // it again.
        refresh();
    }

    @Override
    public void receiveGiftSuccess() {

    }

    @Override
    public void recordCount(int reservationCount, int regainCode) {

    }

    @Override
    public void getCanDrawList(boolean isRefresh, List<AppGiftBagListEntity> appGiftBagEntityList) {

    }
}
