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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnUpFetchListener;
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.UserMessageSubListContract;
import com.torvenix.pellanix.mvp.presenter.UserMessageSubListPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.BmSysSubMessageAdapter;
import com.torvenix.pellanix.util.PageJumpUtil;
import com.torvenix.basecommonres.base.SyvimexFragment;

import java.util.List;
import java.util.Map;

public class SysMsgSubFragment extends SyvimexFragment implements UserMessageSubListContract.View {
    private static final int PAGE_SIZE = 10;

    private RecyclerView mRecyclerView;

    private BmSysSubMessageAdapter mAdapter;

    private UserMessageSubListContract.Presenter mPresenter;

    private String mType;
    private String mTargetId;
    private int mPageNum;
    private boolean isLoadMoreFail;

    public static SysMsgSubFragment newInstance(String type, String targetId) {
        Bundle args = new Bundle();
        SysMsgSubFragment fragment = new SysMsgSubFragment();
        args.putString("type", type);
        args.putString("targetId", targetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message_sys_sublist;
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

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new BmSysSubMessageAdapter(null);
        mAdapter.getUpFetchModule().setOnUpFetchListener(new OnUpFetchListener() {
            @Override
            public void onUpFetch() {
                requestData();
            }
        });
        mAdapter.getUpFetchModule().setUpFetchEnable(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                UserMessageEntity msgEntity = (UserMessageEntity) adapter.getData().get(position);
                if (msgEntity != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", msgEntity.getTitle());
                    PageJumpUtil.jumpToPage(getContext(), msgEntity.getJumpRule(), bundle);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new UserMessageSubListPresenter(getContext(), this);

        showLoadingView();
        requestData();
    }

    private void requestData() {
        // After a failed load the same page is requested again
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(true);
        }
        if (mPresenter != null) {
            Map<String, Object> paramMap = MD5Util.getPublicParams(getContext());
            if (!TextUtils.isEmpty(mType)) {
                paramMap.put("type", mType);
            }
            paramMap.put("pageNum", String.valueOf(mPageNum));
            paramMap.put("pageSize", String.valueOf(PAGE_SIZE));
            if (!TextUtils.isEmpty(mTargetId)) {
                paramMap.put("targetId", mTargetId);
            }
            mPresenter.getUserMessageSubList(paramMap);
        }
    }

    @Override
    public void getMessageSubList(boolean isRefresh, List<UserMessageEntity> msgSubList) {
        isLoadMoreFail = false;
        if (mAdapter == null) {
            return;
        }
        if (isRefresh) {
            mAdapter.setList(msgSubList);
            scrollToBottom();
        } else if (msgSubList != null && msgSubList.size() > 0) {
            // Older messages are fetched upwards and prepended
            mAdapter.addData(0, msgSubList);
        }
        int size = msgSubList != null ? msgSubList.size() : 0;
        if (size < PAGE_SIZE) {
            mAdapter.getUpFetchModule().setUpFetchEnable(false);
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
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        View emptyView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false);
        setEmptyView(emptyView);
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    @Override
    public void showErrorView(String msg) {
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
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
            isLoadMoreFail = true;
            showLoadingView();
            requestData();
        });
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mAdapter != null) {
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
            mAdapter.getUpFetchModule().setUpFetching(false);
        }
    }

    private void scrollToBottom() {
        if (mRecyclerView == null || mAdapter == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int itemCount = mAdapter.getHeaderLayoutCount() + mAdapter.getData().size() - 1;
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(itemCount, 0);
        }
    }
}
