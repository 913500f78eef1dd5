package com.torvenix.pellanix.mvp.ui.activity.messageCenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.mvp.contract.AppColumnListContract;
import com.torvenix.pellanix.mvp.contract.NoticeDetailsContract;
import com.torvenix.pellanix.mvp.presenter.AppColumnListPresenter;
import com.torvenix.pellanix.mvp.presenter.NoticeDetailsPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.BaseObserverFragmentActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.forum.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通知详情页：展示通知内容及关联的游戏列表
 */
@Route(path = "/appCenter/GoodGamePushActivity")
public class GoodGamePushActivity extends BaseObserverFragmentActivity implements AppColumnListContract.View, NoticeDetailsContract.View {

    /**
     * Intent extra key read in initView; the same key is also sent as the "id" request parameter
     * for the notice details call.
     */
    private static final String MSG_ID = "id";
    private RecyclerView mRecyclerView;
    /**
     * Page numbers start at 1; refresh() always resets to 1 before requesting.
     */
    private int mPageNum = 1;
    private String mMsgId;
    private int mDataId;

    private AppColumnListAdapter mAdapter;
    /**
     * Set only by loadMoreFail(); while true, the next loadMore() requests the same page again
     * instead of advancing.
     */
    private boolean isLoadMoreFail;

    private static final int PAGE_SIZE = 10;
    private AppColumnListContract.Presenter mPresenter;
    private NoticeDetailsContract.Presenter mNoticePresenter;
    SyvimexActionBar mActionbar;
    private TextView mTvContent;

    @Override
    public String getClassName() {
        return getString(R.string.bm_good_game_push_page);
    }

    @Override
    public int layoutId() {
        return com.torvenix.pellanix.help.R.layout.activity_good_game_push;
    }

    @Override
    public void initView() {
        mActionbar = (SyvimexActionBar) findViewById(com.torvenix.pellanix.help.R.id.ab_title);
        mActionbar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        mActionbar.setMiddleTitle("好游速递");
        mActionbar.getBackBtn().setOnClickListener(v -> onBackPressed());
        mTvContent = (TextView) findViewById(com.torvenix.pellanix.help.R.id.tv_good_game_push_content);
        mRecyclerView = (RecyclerView)findViewById(com.torvenix.pellanix.help.R.id.recycler_view);
        if(getIntent() != null){
            mMsgId =getIntent().getStringExtra(MSG_ID);
        }
        mAdapter = new AppColumnListAdapter(null,"好游速递");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new AppColumnListPresenter(this,this);
        mNoticePresenter = new NoticeDetailsPresenter(this,this);
        requestDetailData();
    }

    /**
     * Asks for the notice details first; the game list request waits for that reply because it
     * needs the dataId from it.
     */
    private void requestDetailData() {
        Map<String, Object> params = MD5Util.getPublicParams(this);
        // With no id extra the request is still sent, only without the "id" parameter.
        if (!TextUtils.isEmpty(mMsgId)) {
            params.put("id", mMsgId);
        }
        mNoticePresenter.getNoticeDetails(params);
    }

    /**
     * A null reply leaves the page unchanged and never loads the game list, so mDataId stays 0.
     */
    @Override
    public void getNoticeDetails(NoticeDetails noticeDetails) {
        if (noticeDetails != null){
            // Must be stored before refresh(), since requestData() sends it as "dataId".
            mDataId = noticeDetails.getDataId();
            if (mActionbar != null && !TextUtils.isEmpty(noticeDetails.getTitle())) {
                mActionbar.setMiddleTitle(noticeDetails.getTitle());
            }
            if (mTvContent != null && !TextUtils.isEmpty(noticeDetails.getContent())){
                mTvContent.setText(noticeDetails.getContent());
            }
            // The loading view clears the adapter's data before the first page is requested.
            showLoadingView();
            refresh();
        }
    }

    /**
     * Load-more stays off during a refresh so a scroll cannot request page 2 while page 1 is still
     * in flight.
     */
    private void refresh(){
        this.mPageNum = 1;
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        requestData();
    }
    /**
     * Example: page 2 fails, so the flag is true and the retry asks for page 2 again; after a
     * success the flag is false and the next call asks for page 3.
     */
    private void loadMore(){
        if(!this.isLoadMoreFail) mPageNum ++;

        if (mAdapter != null)
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            Map<String, Object> params = MD5Util.getPublicParams(this);
            params.put("dataId", mDataId);
            params.put("pageNum", String.valueOf(mPageNum));
            params.put("pageSize", String.valueOf(PAGE_SIZE));
            mPresenter.getAppColumnList(params);
        }
    }

    /**
     * Clears the retry flag first, so any reply that arrives counts as a success for the page
     * logic.
     */
    @Override
    public void getAppColumnList(boolean isRefresh, List<AppInfoEntity> entity) {
        this.isLoadMoreFail = false;
        if(mAdapter == null)
            return;

        if(isRefresh){ //刷新数据
            mAdapter.setNewInstance(listed(entity));
        }else{ //加载数据
            // entity is dereferenced here without a null check, unlike the dataCount line below.
            if(entity.size()>0) mAdapter.addData(listed(entity));
        }

        int dataCount = entity != null ? entity.size() : 0;
        // Only a first page shorter than PAGE_SIZE ends paging here; for example 7 of 10 items
        // ends it. A short later page calls loadMoreComplete, and the end of data then relies on
        // the presenter calling loadMoreEnd().
        if(isRefresh && dataCount < PAGE_SIZE){
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        }else{
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * The presenter hands the first generation's AppInfoEntity; the app-centre list adapter shows
     * basecommons' form of the same reply: the fields it reads are carried over.
     */
    private static List<com.torvenix.pellanix.basecommons.bean.AppInfoEntity> listed(List<AppInfoEntity> entities) {
        List<com.torvenix.pellanix.basecommons.bean.AppInfoEntity> out = new ArrayList<>();
        for (AppInfoEntity e : entities) {
            com.torvenix.pellanix.basecommons.bean.AppInfoEntity item = new com.torvenix.pellanix.basecommons.bean.AppInfoEntity();
            item.setApp(e.getApp());
            item.setAndroidPackage(e.getAndroidPackage());
            item.setAppCount(e.getAppCount());
            item.setTags(e.getTags());
            item.setAppKeywords(e.getAppKeywords());
            item.setUserDetail(e.getUserDetail());
            item.setJumpUrl(e.getJumpUrl());
            if (e.getAppDetail() != null) {
                item.setAppDetail(new com.torvenix.pellanix.basecommons.bean.AppDetailEntity());
                item.getAppDetail().setFeatures(e.getAppDetail().getFeatures());
            }
            if (e.getCategory() != null) {
                item.setCategory(new com.torvenix.pellanix.basecommons.bean.CategoryEntity());
                item.getCategory().setName(e.getCategory().getName());
            }
            if (e.getAppCornerMarks() != null) {
                item.setAppCornerMarks(new ArrayList<>());
                for (com.pellanix.basecommonlib.entity.AppCornerMarkEntity mark : e.getAppCornerMarks()) {
                    item.getAppCornerMarks().add(new com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity(mark.getAppId(), mark.getCornerMarkUrl(), mark.getId()));
                }
            }
            out.add(item);
        }
        return out;
    }

    @Override
    public void showLoadingView() {
        if(mRecyclerView == null)
            return;

        View loadingView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup)mRecyclerView.getParent(), false);
        setEmptyView(loadingView);
    }

    @Override
    public void showNoDataView() {
        this.isLoadMoreFail = false;
        // Returns when checkContext reports true for this activity.
        if(BmGlideUtils.checkContext(this))
            return;
        View loadingView = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup)mRecyclerView.getParent(), false);
        setEmptyView(loadingView);
    }

    @Override
    public void showErrorView(String errorMessage) {
        // Returns when checkContext reports true for this activity, before any layout is inflated.
        if(BmGlideUtils.checkContext(this))
            return;
        if(mRecyclerView == null)
            return;

        View errorView = null;
        // With no network the network-error page is shown; otherwise the generic load-failure page
        // is shown. Both layouts must contain the retry view id used below.
        if(!BmNetWorkUtils.isConnected()){
            errorView = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
        }else{
            errorView = LayoutInflater.from(this).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
        }

        setEmptyView(errorView);
        TextView reTryBtn = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
        // Retry goes back through refresh(), so it reloads from page 1 with the dataId already
        // stored, not by asking for the notice again.
        reTryBtn.setOnClickListener(v -> {
            this.showLoadingView(); //重新显示加载页面
            refresh(); //请求数据
        });
    }

    @Override
    public void loadMoreFail() { //加载更多失败
        this.isLoadMoreFail = true;
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadMoreEnd() { //没有更多数据
        this.isLoadMoreFail = false;
        if (mAdapter != null)
            mAdapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Every placeholder view wipes the loaded list first, then turns load-more back on.
     */
    private void setEmptyView(View emptyView){
        if(mAdapter != null){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Progress reaches the adapter only for app ids present in AppCache; the base class is always
     * called.
     */
    @Override
    public int updateProgress(Object object) {
        AppInfo info = (AppInfo) object;
        if (AppCache.isContainId(info.getAppid())) {
            if (mAdapter != null) {
                mAdapter.updateProgress(info);
            }
        }
        return super.updateProgress(object);
    }

    @Override
    public void handleAppDelete(Object object) {
        AppInfo appInfo = (AppInfo) object;

        // Unlike progress and exception updates, deletions are not filtered by AppCache.
        if (mAdapter != null) {
            mAdapter.updateProgress(appInfo);
        }
    }

    @Override
    public void handleExcption(Object object) {
        AppInfo appInfo = (AppInfo) object;
        if (AppCache.isContainId(appInfo.getAppid())) {
            // mAdapter is used here without the null check that the other handlers do.
            mAdapter.refreshItem(appInfo);
        }
    }
}
