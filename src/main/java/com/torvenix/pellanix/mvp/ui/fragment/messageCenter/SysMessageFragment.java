package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.usercenter.event.MessageCountEntity;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UserMessageListContract;
import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageListPresenter;
import com.torvenix.pellanix.mvp.presenter.UserMessageReadIdPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmMessageAdapter;
import app.util.JumpRouter;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SysMessageFragment extends BaseLazyFragment implements UserMessageListContract.View, UserMessageReadIdContract.View {

    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private BmMessageAdapter mAdapter;
    private int mPageNum = 1;
    private boolean isLoadMoreFail;

    private UserMessageListContract.Presenter mMsgListPresenter;
    private UserMessageReadIdContract.Presenter mMsgReadPresenter;

    public static SysMessageFragment newInstance() {
        Bundle args = new Bundle();
        SysMessageFragment fragment = new SysMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void initView(View view) {
        mMsgListPresenter = new UserMessageListPresenter(getContext(), this);
        mMsgReadPresenter = new UserMessageReadIdPresenter(getContext(), this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new BmMessageAdapter(3);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserMessageEntity msgEntity = (UserMessageEntity) adapter.getData().get(position);
                if (msgEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", msgEntity.getTitle());

                    JumpRouter.openJumpUrl(getContext(), msgEntity.getJumpRule(), bundle);

                    if (mMsgReadPresenter != null) {
                        Map<String, Object> paramMap = MD5Util.getPublicParams(getContext());
                        paramMap.put("type", 3);
                        paramMap.put("targetId", msgEntity.getId());
                        mMsgReadPresenter.setMsgReadIdState(paramMap);
                    }

                    // Prompt type 1 counts a single unread mark, type 2 carries an unread count
                    if (1 == msgEntity.getPromptType() && 1 != msgEntity.getReadState()) {
                        msgEntity.setReadState(1);
                        adapter.notifyItemChanged(position);
                        long systemNum = MessageCountEntity.getInstance().getSystemNum() - 1;
                        MessageCountEntity.getInstance().setSystemNum(systemNum);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());
                    } else if (2 == msgEntity.getPromptType() && msgEntity.getUnreadNum() > 0) {
                        long systemNum = MessageCountEntity.getInstance().getSystemNum() - msgEntity.getUnreadNum();
                        MessageCountEntity.getInstance().setSystemNum(systemNum);
                        EventBus.getDefault().post(MessageCountEntity.getInstance());

                        msgEntity.setUnreadNum(0);
                        adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    private void refresh() {
        mPageNum = 1;
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore() {
        // After a failed load the same page is requested again
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        if (mMsgListPresenter != null) {
            Map<String, Object> paramMap = MD5Util.getPublicParams(getContext());
            paramMap.put("type", 3);
            paramMap.put("pageNum", String.valueOf(mPageNum));
            paramMap.put("pageSize", String.valueOf(PAGE_SIZE));
            mMsgListPresenter.getUserMessageList(paramMap);
        }
    }

    @Override
    public void getMessageList(boolean isRefresh, List<UserMessageEntity> messageList) {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setNewInstance(messageList);
        } else if (messageList != null && messageList.size() > 0) {
            mAdapter.addData(messageList);
        }
        int size = messageList != null ? messageList.size() : 0;
        if (isRefresh && size < PAGE_SIZE) {
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void getMsgReadIdState(Message bmMessage) {
    }

    @Override
    public void getMessageCount(MessageCountEntity entity) {
        EventBus.getDefault().post(entity);
    }

    public void clearAllRedPoint() {
        if (mAdapter != null) {
            for(UserMessageEntity entity : mAdapter.getData()) {
                entity.setReadState(1);
                entity.setUnreadNum(0);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView == null) {
            return;
        }
        View emptyView = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(emptyView);
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout == null) {
            return;
        }
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(emptyView);
    }

    @Override
    public void showErrorView(String msg) {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView == null) {
            return;
        }
        View errorView;
        if (!BmNetWorkUtils.isConnected()) {
            errorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
        } else {
            errorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
        }

        setEmptyView(errorView);

        TextView tvReTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
        tvReTry.setOnClickListener(v -> {
            showLoadingView();
            refresh();
        });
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

    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }
}
