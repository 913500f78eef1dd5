/*
 * Shows two three-column grids of head frames: one filled from haveHeadFrame and one from
 * notHeadFrame, both from a single DressUpPresenter request. The presenter calls back into
 * showDressUp, which hands each list to its adapter. The two adapters are wired to each other, so
 * a check in one grid clears checks in the other, and each check is passed on to the hosting
 * DressUpActivity. An EventBus TitleUpdateEvent with value 1 triggers a reload, and the
 * subscription lasts from onViewCreated to onDestroyView.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.adapter.HeadAdapter;
import com.pellanix.forum.ui.adapter.HeadNewAdapter;
import com.pellanix.forum.ui.base.SyvimexFragment;
import com.pellanix.forum.widget.common.GridDividerItemDecoration;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ToastUtils;
import app.util.holder.TitleUpdateEvent;
import core.forum.module.config.ForumConstants;
import forum.presenter2.DressUpPresenter;
import forum.view.DressUpView;

/**
 * 头像页面
 */

public class HeadFragment extends SyvimexFragment implements DressUpView {
    @BindView(R.id.recycler_head_own_pendant)
    public PageRecyclerView mRecyclerHeadOwn;

    @BindView(R.id.recycler_head_new_pendant)
    public PageRecyclerView mRecyclerHeadNew;

    @BindView(R.id.iv_head_shrink)
    public ImageView mIvHeadShrink;

    public HeadAdapter mOwnAdapter;
    public HeadNewAdapter mNewAdapter;
    public DressUpPresenter mPresenter;
    public DressUpActivity mDressUpActivity;
    // 收到更新事件后置为 true，下次数据返回时走更新分支
    public boolean mUpdatePending;

    /**
     * The arguments are an empty Bundle, and nothing in this fragment reads them.
     */
    public static HeadFragment newInstance() {
        Bundle args = new Bundle();
        HeadFragment fragment = new HeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_head;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDressUp(DressUpBean response) {
        // A null response or null data is ignored and leaves both grids unchanged. Both adapters
        // are dereferenced, so this must not run before initData has created them.
        if (response != null && response.data != null) {
            // The flag picks the refresh path only for the first response after an update event;
            // it is cleared here so later loads go back to replacing the data.
            if (mUpdatePending) {
                mOwnAdapter.updateData(response.data.haveHeadFrame);
                mNewAdapter.updateData(response.data.notHeadFrame);
                mUpdatePending = false;
            } else {
                mOwnAdapter.updateData(response.data.haveHeadFrame);
                mNewAdapter.updateData(response.data.notHeadFrame);
            }
        }
    }

    @Override
    public void showDressUpMessage(MsgInfo msgInfo, String id) {
        // On the success state the activity gets the item id with 1 as the second argument. Any
        // other state only shows the server message as a toast and does not call the activity.
        if (msgInfo.state == ForumConstants.DEFAULT_SUCCESS_STATE) {
            mDressUpActivity.updateDressUp(id, 1);
        } else {
            ToastUtils.show(getContext(), msgInfo.msg);
        }
    }

    @Override
    public void showDressUpTitles(MsgInfo msgInfo, ArrayList<TitleInfo> titles) {

    }

    private void loadHeadData() {
        // This is the same request as the initial load, and its result comes back through
        // showDressUp.
        mPresenter.loadDressUp("1");
    }

    @Subscribe
    public void informUpdateHead(TitleUpdateEvent event) {
        // Other event values are ignored. The flag is set before the request so that the response
        // it produces sees it.
        if (event.getValue() == 1) {
            mUpdatePending = true;
            loadHeadData();
        }
    }

    @OnClick(R.id.iv_head_shrink)
    public void onClickIvHeadShrink() {
        // Only mRecyclerHeadOwn collapses. The arrow is turned 180 degrees while the grid is
        // hidden and back to 0 when it is shown.
        if (mRecyclerHeadOwn.getVisibility() == View.GONE) {
            mRecyclerHeadOwn.setVisibility(View.VISIBLE);
            mIvHeadShrink.setRotation(0);
        } else {
            mRecyclerHeadOwn.setVisibility(View.GONE);
            mIvHeadShrink.setRotation(180);
        }
    }

    @Override
    public void onDestroyView() {
        // This undoes the registration made in onViewCreated, so no events are delivered to this
        // fragment after its views are destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so each view lifetime
        // registers once. EventBus throws if the same subscriber is registered twice without
        // unregistering.
        EventBus.getDefault().register(this);
        // The presenter must exist before initData, which issues the first request and passes the
        // presenter to HeadAdapter.
        mPresenter = new DressUpPresenter(activity, this);
        // The cast throws ClassCastException if the host activity is not a DressUpActivity.
        mDressUpActivity = (DressUpActivity) getActivity();
        initData();
    }

    private void initData() {
        loadHeadData();

        int dividerSpace = 2;
        // This is an opaque ARGB colour for the grid lines, and the same decoration instance is
        // added to both grids.
        int dividerColor = 0xfff1f1f1;

        GridDividerItemDecoration decoration = new GridDividerItemDecoration(dividerSpace, dividerColor);
        GridLayoutManager managerHeadOwn = new GridLayoutManager(activity, 3);
        mRecyclerHeadOwn.setLayoutManager(managerHeadOwn);
        mRecyclerHeadOwn.removeItemDecoration(decoration);
        mRecyclerHeadOwn.addItemDecoration(decoration);
        mOwnAdapter = new HeadAdapter(activity, mPresenter);
        mRecyclerHeadOwn.setAdapter(mOwnAdapter);
        // When an item is checked here, the listener passes its map to mNewAdapter.clearCheckState
        // and then sends the style to the activity with 0 as the second argument. A cleared state
        // here is applied to mNewAdapter instead.
        mOwnAdapter.setOnHeadCheckListener(new HeadAdapter.OnHeadCheckListener() {
            @Override
            public void onCheckCleared(Map<Integer, CheckBox> map) {
                mNewAdapter.applyCheckState(map);
            }

            @Override
            public void onHeadChecked(Map<Integer, CheckBox> keys, String style) {
                if (keys != null) {
                    mNewAdapter.clearCheckState(keys);
                }
                mDressUpActivity.updateDressUp(style, 0);
            }
        });

        GridLayoutManager managerHeadNew = new GridLayoutManager(activity, 3);
        mRecyclerHeadNew.setLayoutManager(managerHeadNew);
        mRecyclerHeadNew.removeItemDecoration(decoration);
        mRecyclerHeadNew.addItemDecoration(decoration);
        mNewAdapter = new HeadNewAdapter(activity, this);
        mRecyclerHeadNew.setAdapter(mNewAdapter);
        // This mirrors the listener above with the roles of the two adapters swapped, so either
        // grid can clear the other.
        mNewAdapter.setOnHeadCheckListener(new HeadNewAdapter.OnHeadCheckListener() {
            @Override
            public void onCheckCleared(Map<Integer, CheckBox> map) {
                mOwnAdapter.applyCheckState(map);
            }

            @Override
            public void onHeadChecked(Map<Integer, CheckBox> keys, String style) {
                if (keys != null) {
                    mOwnAdapter.clearCheckState(keys);
                }
                mDressUpActivity.updateDressUp(style, 0);
            }
        });
    }


}
