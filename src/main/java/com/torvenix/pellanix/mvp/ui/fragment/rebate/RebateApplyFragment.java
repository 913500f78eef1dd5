/*
 * Lists the games that can be applied for a rebate, loaded in one request with no paging. Its
 * first appearance shows a loading page and calls requestData. The presenter then answers through
 * showData, showErrorView or showNoDataView. Tapping an item's apply button opens
 * RebateApplySubmitActivity with the whole list and the tapped position. An OK result from that
 * screen triggers a refresh that reloads the list.
 */
package com.torvenix.pellanix.mvp.ui.fragment.rebate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplyPresenter;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplySubmitActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

public class RebateApplyFragment extends BaseLazyFragment implements RebateApplyContract.View {


    /**
     * Built on the first requestData call and reused afterwards.
     */
    private RebateApplyContract.Presenter mPresenter;

    private SmartRefreshLayout mRefreshLayout;

    private RecyclerView mRecyclerView;

    private RebateApplyAdapter mAdapter;

    /**
     * Link in the no-data view that opens the submit screen in guide mode.
     */
    private TextView tv_see_use_case;

    /**
     * Request code for the submit screen, matched in onActivityResult.
     */
    public static int REBATE_APPLY_REQUEST_CODE = 3001;

    public static RebateApplyFragment newInstance() {
        return new RebateApplyFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_rebate_apply;
    }

    @Override
    protected void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        initAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // A pull reloads the full list with the same parameters as the first load.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> requestData());
    }

    private void initAdapter() {

        mAdapter = new RebateApplyAdapter(getActivity(), R.layout.item_rebate_apply, null);
        // Registering the child view ID lets the listener below receive clicks on the apply
        // button.
        mAdapter.addChildClickViewIds(R.id.bt_apply);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.bt_apply) {
                if (mAdapter != null) {
                    List<RebateApplyBean.ContentBean> datas = mAdapter.getData();
                    Intent mIntent = new Intent(getActivity(), RebateApplySubmitActivity.class);
                    // The adapter's list is passed as an ArrayList of Parcelable, so the cast only
                    // holds if the adapter actually keeps an ArrayList.
                    mIntent.putParcelableArrayListExtra("rebate_games", (ArrayList<? extends Parcelable>) datas);
                    // The position tells the submit screen which of the passed games was tapped.
                    mIntent.putExtra("rebate_games_position", position);
                    startActivityForResult(mIntent, REBATE_APPLY_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        showLoadingView();
        requestData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REBATE_APPLY_REQUEST_CODE) {
            // Only an OK result reloads. autoRefresh starts a refresh on the layout, which reaches
            // requestData through the listener set in initView.
            if (resultCode == Activity.RESULT_OK) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        }
    }

    private void requestData() {
        if (mPresenter == null) {
            mPresenter = new RebateApplyPresenter(this);
        }

        // Only the shared public parameters are sent; there is no page or filter.
        Map<String, Object> params = MD5Util.getPublicParams(getActivity());

        mPresenter.getRebateApplyData(params);
    }

    @Override
    public void showData(List<RebateApplyBean.ContentBean> list) {
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            // setNewData replaces the whole list with the new result.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View loadingView =
                    LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView() {
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) return;
        if (mRecyclerView != null) {
            View loadFailView;
            // The no-network page is chosen when there is no connection, the generic failure page
            // otherwise. Both use the same retry text ID.
            if (!BmNetWorkUtils.isConnected()) {
                loadFailView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error,
                        (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                loadFailView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure,
                        (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(loadFailView);
            TextView textView = loadFailView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading page again before repeating the request.
            textView.setOnClickListener(v -> {
                        showLoadingView();
                        requestData();
                    }
            );
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showNoDataView() {
        mRefreshLayout.finishRefresh(true);

        // Stops when BmGlideUtils.checkContext reports true for the activity.
        if (mRefreshLayout == null || BmGlideUtils.checkContext(getActivity())) return;

        View noDataView =
                LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_rebate_apply, (ViewGroup) mRecyclerView.getParent(), false);
        tv_see_use_case = noDataView.findViewById(R.id.tv_see_use_case);

        // throttleFirst lets only the first tap in each two-second window through, so quick taps
        // open the guide screen once. The screen is opened without a request code, so it never
        // triggers the reload in onActivityResult.
        RxView.clicks(tv_see_use_case).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent mIntent = new Intent(getActivity(),RebateApplySubmitActivity.class);
                mIntent.putExtra("isGuild",true);
                startActivity(mIntent);
            }
        });
        setEmptyView(noDataView);

    }

    /**
     * Clears the list in place and notifies the adapter so the given view shows as the empty view.
     * Unlike the recommend list, load-more is not touched.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Shows or hides the host RebateActivity's hint text. Nothing happens if the host is another
     * activity or the hint view is null.
     */
    private void showHintbar(boolean isVisib) {
        if (getActivity() != null && getActivity() instanceof RebateActivity) {
            RebateActivity mActivity = (RebateActivity) getActivity();
            if (mActivity.getTvHint() != null) {
                if (isVisib) {
                    mActivity.getTvHint().setVisibility(View.VISIBLE);
                } else {
                    mActivity.getTvHint().setVisibility(View.GONE);
                }
            }
        }
    }
}
