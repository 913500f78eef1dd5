package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.data.model.messageCenter.MessageCountEntity;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadIdPresenter;
import com.torvenix.pellanix.mvp.presenter.UserMessageSubListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.SyvimexFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TabMsgSubFragment extends SyvimexFragment implements UserMessageReadIdContract.View, UserMessageSubListContract.View {
    private static final int PAGE_SIZE = 10;
    private int                             mPageNum = 1;
    private SmartRefreshLayout              mRefreshLayout;
    private RecyclerView                    mRecyclerView;
    private BmMessageAdapter                mAdapter;
    private UserMessageSubListContract.Presenter mPresenter;//请求数据
    private UserMessageReadIdContract.Presenter  mMsgReadPresenter;//设置消息已读
    private String                          mTargetId;
    private String                          mType;
    private boolean                         isLoadMoreFail;//记录loadMore是否已经失败

    @Override
    public int layoutId() {
        return R.layout.fragment_message_list;
    }

    public static TabMsgSubFragment newInstance(String type, String targetId) {
        TabMsgSubFragment fragment = new TabMsgSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("targetId", targetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
            mTargetId = getArguments().getString("targetId");
        }
        initView(view);
    }

    private void initView(View rootView) {
        // 初始化Presenter以及控件
        mPresenter = new UserMessageSubListPresenter(getContext(), this);
        mMsgReadPresenter = new UserMessageReadIdPresenter(getContext(), this);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mAdapter = new BmMessageAdapter(null, 4);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        //上拉加载更多样式
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserMessageEntity item = (UserMessageEntity) adapter.getData().get(position);
                if(item != null){
                    Bundle bundle=new Bundle();
                    bundle.putString("title",item.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), item.getJumpRule(),bundle);
                    if(item.getReadState() != 1){
                        if(mMsgReadPresenter != null){
                            Map<String,Object> map = MD5Util.getPublicParams(getContext());
                            map.put("type",1);
                            map.put("targetId",item.getId());
                            mMsgReadPresenter.setMsgReadIdState(map);
                        }
                        item.setReadState(1);
                        adapter.notifyItemChanged(position);

                        //未读数减一 并通知更新子页面小数字
                        long replyPraiseTotalNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum() - 1;
                        MessageCountEntity.getInstance().setReplyPraiseTotalNum(replyPraiseTotalNum);
                        if("1".equals(mTargetId)){
                            long replyNum = MessageCountEntity.getInstance().getReplyNum() - 1;
                            MessageCountEntity.getInstance().setReplyNum(replyNum);
                        }else if("2".equals(mTargetId)){
                            long praiseNum = MessageCountEntity.getInstance().getPraiseNum() - 1;
                            MessageCountEntity.getInstance().setPraiseNum(praiseNum);
                        }
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        showLoadingView();
        refresh();
    }
    public void clearAllRedPoint() {
        //更新数据 清空小红点
        if(mAdapter != null){
            List<UserMessageEntity> data = mAdapter.getData();
            for (UserMessageEntity item:data) {
                item.setReadState(1);
                item.setUnreadNum(0);
            }
            mAdapter.notifyDataSetChanged();
        }

        //更新子页面小数字
        long replyPraiseTotalNum = MessageCountEntity.getInstance().getReplyPraiseTotalNum();
        if("1".equals(mTargetId)){
            long replyNum = MessageCountEntity.getInstance().getReplyNum();
            MessageCountEntity.getInstance().setReplyNum(0);
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(replyPraiseTotalNum-replyNum);
        }else{
            long praiseNum = MessageCountEntity.getInstance().getPraiseNum();
            MessageCountEntity.getInstance().setPraiseNum(0);
            MessageCountEntity.getInstance().setReplyPraiseTotalNum(replyPraiseTotalNum-praiseNum);
        }
        EventBus.getDefault().post(MessageCountEntity.getInstance());

    }

    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (mPresenter != null) {
            Map<String,Object> map = MD5Util.getPublicParams(getContext());
            if(!TextUtils.isEmpty(mType)){
                map.put("type",mType);
            }
            map.put("pageNum",String.valueOf(mPageNum));
            map.put("pageSize",String.valueOf(PAGE_SIZE));
            if(!TextUtils.isEmpty(mTargetId)){
                map.put("targetId",mTargetId);
            }
            mPresenter.getUserMessageSubList(map);
        }
    }

    @Override
    public void getMessageSubList(boolean isRefresh, List<UserMessageEntity> msgList) {
        isLoadMoreFail = false;
        // 刷新成功
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewInstance(msgList);
        } else {
            if(msgList.size() > 0){
                mAdapter.addData(msgList);
            }
        }

        int listSize = msgList != null ? msgList.size() : 0;
        //处理下拉刷新的情况
        if (isRefresh && listSize < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getMsgReadIdState(Message msgList) {

    }

    /**
     * 页面加载中数据为空
     */
    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }

    }

    /**
     * 页面无数据为空
     */
    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            View view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(view);
        }
    }

    /**
     * 页面错误数据为空
     */
    @Override
    public void showErrorView(String msg) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View view;
            if(!BmNetWorkUtils.isConnected()){
                view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            }else{
                view = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(view);

            //当页面数据加载失败点击重试的回调
            ((TextView) view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry)).setOnClickListener(view1 -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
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

    /*
     *填充空布局
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
