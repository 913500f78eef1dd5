/*
 * Shows the titles a user owns and the titles not yet owned as two three-column grids and keeps
 * their selections in step. DressUpPresenter loads both lists; showDressUp fills the two adapters,
 * and selection changes in either grid are mirrored into the other and forwarded to the hosting
 * DressUpActivity. A TitleUpdateEvent with value 0 triggers a reload whose result replaces the
 * data without notifying the own-title listener. The host must be a DressUpActivity, since the
 * fragment casts getActivity to it.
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
import com.pellanix.forum.ui.adapter.TitleAdapter;
import com.pellanix.forum.ui.adapter.TitleNewAdapter;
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

import app.util.holder.TitleUpdateEvent;
import core.forum.module.config.ForumConstants;
import forum.presenter2.DressUpPresenter;
import forum.view.DressUpView;
import app.util.ToastUtils;

public class TitleFragment extends SyvimexFragment implements DressUpView {

    @BindView(6609) public ImageView mIvTitleShrink;
    @BindView(7768) public PageRecyclerView mRecyclerTitleNew;
    @BindView(7769) public PageRecyclerView mRecyclerTitleOwn;

    public DressUpPresenter presenter;
    public TitleAdapter ownTitleAdapter;
    public TitleNewAdapter newTitleAdapter;
    public DressUpActivity dressUpActivity;
    /**
     * Defaults to false, so the load started from onViewCreated takes the branch that also calls
     * notifyListener unless a TitleUpdateEvent with 0 arrived first; the event sets it and
     * showDressUp clears it after one use.
     */
    public boolean isInitialLoad;


    public static TitleFragment newInstance() {
        Bundle bundle = new Bundle();
        TitleFragment fragment = new TitleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initData() {
        presenter.loadDressUp("0");
    }

    private void initView() {
        // One decoration instance is shared by both grids; it is removed before being added so a
        // grid does not carry it twice.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(2, 0xFFF1F1F1);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerTitleOwn.setLayoutManager(layoutManager);
        mRecyclerTitleOwn.removeItemDecoration(decoration);
        mRecyclerTitleOwn.addItemDecoration(decoration);
        ownTitleAdapter = new TitleAdapter(activity, presenter);
        mRecyclerTitleOwn.setAdapter(ownTitleAdapter);
        /** 监听已有头衔的点击事件，并将结果传给dressupactivity */
        ownTitleAdapter.setListener(new TitleAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Map<Integer, CheckBox> checkBoxMap, ArrayList<TitleInfo> titleInfos) {
                // A change in the owned grid is copied into the other grid before the activity is
                // told, so both adapters agree when the activity reacts.
                newTitleAdapter.syncSelection(checkBoxMap, titleInfos);
                dressUpActivity.updateTitles(titleInfos, 0, 1);
            }

            @Override
            public void onBoxesChanged(Map<Integer, CheckBox> checkBoxMap) {

            }
        });

        layoutManager = new GridLayoutManager(activity, 3);
        mRecyclerTitleNew.setLayoutManager(layoutManager);
        mRecyclerTitleNew.removeItemDecoration(decoration);
        mRecyclerTitleNew.addItemDecoration(decoration);
        newTitleAdapter = new TitleNewAdapter(activity, this);
        mRecyclerTitleNew.setAdapter(newTitleAdapter);
        newTitleAdapter.setListener(new TitleNewAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Map<Integer, CheckBox> checkBoxMap, ArrayList<TitleInfo> titleInfos, boolean isUninstall) {
                // The uninstall flag from the new-title grid is passed on so the owned grid can
                // apply that case.
                ownTitleAdapter.setSelectionState(checkBoxMap, titleInfos, isUninstall);
                dressUpActivity.updateTitles(titleInfos, 0, 0);
            }

            @Override
            public void onBoxesChanged(Map<Integer, CheckBox> checkBoxMap) {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.dz_fragment_title;
    }

    @OnClick(6609) public void onClickIvHeadShrink() {
        // Toggles the owned grid; the arrow sits at 0 degrees while the grid is shown and 180
        // while it is hidden.
        if (mRecyclerTitleOwn.getVisibility() == View.GONE) {
            mRecyclerTitleOwn.setVisibility(View.VISIBLE);
            mIvTitleShrink.setRotation(0);
        } else {
            mRecyclerTitleOwn.setVisibility(View.GONE);
            mIvTitleShrink.setRotation(180);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showDressUp(DressUpBean bean) {
        if (bean == null || bean.data == null) return;
        // Both branches replace both lists; only the non-initial branch also calls notifyListener
        // on the owned adapter afterwards.
        if (isInitialLoad) {
            ownTitleAdapter.updateData(bean.data.haveTitle);
            newTitleAdapter.updateData(bean.data.notTitle);
            isInitialLoad = false;
        } else {
            ownTitleAdapter.updateData(bean.data.haveTitle);
            newTitleAdapter.updateData(bean.data.notTitle);
            ownTitleAdapter.notifyListener();
        }
    }

    @Override
    public void showDressUpTitles(MsgInfo data, ArrayList<TitleInfo> titles) {
        // Only the success state forwards the titles to the activity; any other state shows the
        // server message as a toast.
        if (data.state == ForumConstants.DEFAULT_SUCCESS_STATE) {
            dressUpActivity.updateTitles(titles, 1, 0);
        } else {
            ToastUtils.show(getContext(), data.msg);
        }
    }

    @Override
    public void showDressUpMessage(MsgInfo response, String clanId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Unregistering with each view keeps the unconditional register in onViewCreated from
        // registering the same instance twice when the view is recreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // The presenter is created before initView because the owned-title adapter is built with
        // it, and the activity cast must succeed before any selection callback can fire.
        presenter = new DressUpPresenter(activity, this);
        dressUpActivity = (DressUpActivity) getActivity();
        initView();
        initData();
    }

    @Subscribe
    public void informUpdateTitle(TitleUpdateEvent event) {
        if (event.getValue() == 0) {
            // Only value 0 triggers a reload; other values are ignored.
            isInitialLoad = true;
            initData();
        }

    }
}
