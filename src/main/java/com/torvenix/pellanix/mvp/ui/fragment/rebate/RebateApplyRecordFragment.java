/*
 * Shows a paged list of rebate application records with pull-to-refresh and scroll-to-load-more,
 * getting the pages from RebateApplyRecordPresenter and receiving the results through the
 * contract's view callbacks. refresh resets the page number to 1 and turns off load-more. loadMore
 * moves to the next page unless the last load-more failed. Both then call request, which adds the
 * paging values to the public parameters. Loading, error and empty states replace the list's rows
 * through setEmptyView. A tap on an item's button branches on the application status: resubmit,
 * view gift codes, or contact customer service.
 */
package com.torvenix.pellanix.mvp.ui.fragment.rebate;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.torvenix.pellanix.data.model.rebate.QQContactBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RebateApplyRecordContract;
import com.torvenix.pellanix.mvp.presenter.RebateApplyRecordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateApplyReSubmitActivity;
import com.torvenix.pellanix.mvp.ui.activity.rebate.RebateGiftCodeActivity;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyRecordAdapter;
import com.torvenix.pellanix.mvp.ui.dialog.BmSeeGiftCodesDialog;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.basecommonres.base.BaseLazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 申请记录页面
 */
public class RebateApplyRecordFragment extends BaseLazyFragment implements RebateApplyRecordContract.View {
    /**
     * 页码
     */
    private int mPageNum = 1;
    /**
     * 每页大小
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RebateApplyRecordAdapter mAdapter;
    private RebateApplyRecordContract.Presenter mPresenter;
    /**
     * 上次加载更多是否失败
     */
    private boolean isLoadMoreFail;
    private TextView mTvGiftCode;
    /**
     * 从重新申请页面返回，这个界面刷新界面状态
     */
    public static int REBATE_APPLY_RECORD_REQUEST_CODE = 3002;

    public static RebateApplyRecordFragment newInstance() {
        return new RebateApplyRecordFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_rebate_apply_record;
    }

    @Override
    protected void initView(View root) {
        mTvGiftCode = root.findViewById(R.id.tv_gift_code);
        mRefreshLayout = root.findViewById(R.id.refresh_layout);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The presenter is created before any request is made; request still recreates it if it is
        // null.
        this.mPresenter = new RebateApplyRecordPresenter(this);
        initAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mTvGiftCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RebateGiftCodeActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive only through setNewData or addData in
        // showData.
        mAdapter = new RebateApplyRecordAdapter(getActivity(), R.layout.item_rebate_apply_record, null);
        // Only bt_apply is registered, so the child click listener below sees taps on that button
        // alone.
        mAdapter.addChildClickViewIds(R.id.bt_apply);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        // 上拉加载更多每行显示的底部视图样式
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        mAdapter.getLoadMoreModule().setLoadMoreView(customLoadMoreView);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The record at the tapped position must be non-null, and only records with a
                // rebate application react to the tap.
                if (view.getId() == R.id.bt_apply && mAdapter != null && mAdapter.getData().get(position) != null) {
                    RebateApplyRecordBean.ContentBean contentBean = mAdapter.getData().get(position);
                    if (contentBean.getRebateApplication() != null) {
                        // Status 4 opens the resubmit screen with the application id, started for
                        // a result so that onActivityResult can reload the list afterwards.
                        if (mAdapter.getData().get(position).getRebateApplication().getStatus() == 4) {
                            int id = mAdapter.getData().get(position).getRebateApplication().getId();
                            Intent intent = new Intent(getActivity(), RebateApplyReSubmitActivity.class);
                            intent.putExtra("rebate_application_id", id);
                            startActivityForResult(intent, REBATE_APPLY_RECORD_REQUEST_CODE);
                        } else if (2 == mAdapter.getData().get(position).getRebateApplication().getStatus() && contentBean.getRebateApplication().getCdks() != null && contentBean.getRebateApplication().getCdks().size() > 0) {
                            List<String> cdksList = new ArrayList<>();
                            for (RebateApplyRecordBean.ContentBean.CdksBean cdksBean : contentBean.getRebateApplication().getCdks()) {
                                cdksList.add(cdksBean.getCdk());
                            }
                            BmSeeGiftCodesDialog bmSeeGiftCodesDialog = new BmSeeGiftCodesDialog(getContext(), cdksList);
                            bmSeeGiftCodesDialog.show();
                        } else {
                            // Any other status, or status 2 without codes, asks for the config key
                            // customer_service_qq; the reply arrives in getCustomerService.
                            if (mPresenter != null) {
                                mPresenter.getCustomerService("customer_service_qq");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        // On the first visible showing, the loading placeholder is put in place before page 1 is
        // requested, so the list never sits blank while it waits.
        super.onFragmentFirstVisible();
        showLoadingView();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the resubmit screen reloads the list. autoRefresh runs the
        // refresh listener set in initView, and that listener calls refresh.
        if (requestCode == REBATE_APPLY_RECORD_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    private void refresh() {
        // Page 1 is requested again even after several pages have been loaded; showData then
        // replaces the rows instead of appending to them.
        mPageNum = 1;
        if (mAdapter != null) {
            // 先禁用自动加载更多，等加载结束后再开始
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        request();
    }

    private void loadMore() {
        // After a failed load-more the page number is left as it is, so the retry fetches the same
        // page. For example, if page 2 failed, the next loadMore requests page 2 again, not page
        // 3.
        if (!isLoadMoreFail) {
            mPageNum++;
        }
        if (mAdapter != null) {
            // 开启加载更多
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        request();
    }

    private void request() {
        if (mPresenter == null) {
            mPresenter = new RebateApplyRecordPresenter(this);
        }
        // The paging values are sent as strings alongside the public parameters from MD5Util.
        Map<String, Object> paramsMap = MD5Util.getPublicParams(getActivity());
        paramsMap.put("pageNum", String.valueOf(mPageNum));
        paramsMap.put("pageSize", String.valueOf(PAGE_SIZE));
        mPresenter.getRebateRecordData(paramsMap);
    }

    @Override
    public void showData(boolean isRefresh, List<RebateApplyRecordBean.ContentBean> data) {
        // Clearing the failure flag lets the next loadMore advance the page number.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter == null) {
            return;
        }
        // isRefresh decides between replacing all rows and appending the new page.
        if (isRefresh) {
            mAdapter.setNewData(data);
        } else {
            if (data.size() > 0) {
                mAdapter.addData(data);
            }
        }
        int size = data != null ? data.size() : 0;
        // A refresh that returns fewer than PAGE_SIZE rows ends load-more at once. For example, 7
        // rows lead to loadMoreEnd(true), while 10 rows lead to loadMoreComplete, so the next
        // scroll asks for page 2. Later pages always complete here; their end is signalled through
        // loadMoreEnd instead.
        if (isRefresh && size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFail() {
        // Setting this flag makes the next loadMore repeat the page that just failed, and the
        // refresh indicator is closed as unsuccessful.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        // The server reported no further pages, so the footer switches to its end state and the
        // page counter is left unchanged.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void getCustomerService(DataObject<CommonSingleConfig> commonSingleConfigResponse) {
        // The config value is URL-encoded JSON. It is decoded as UTF-8 and parsed into a
        // QQContactBean. The method returns early when checkContext reports true for the activity.
        // Otherwise it stores the QQ number in the shared BmConstants field and passes it to
        // TecentUtil.
        if (commonSingleConfigResponse != null) {
            if (commonSingleConfigResponse.getContent() != null && commonSingleConfigResponse.getContent().getValue() != null) {
                try {
                    String value = URLDecoder.decode(commonSingleConfigResponse.getContent().getValue(), "UTF-8");
                    QQContactBean qqContactBean = new Gson().fromJson(value, QQContactBean.class);
                    if (BmGlideUtils.checkContext(getActivity())) {
                        return;
                    }
                    BmConstants.CustomerServiceQQ = qqContactBean.getCustomerServiceQQ();
                    TecentUtil.QQEnterpriseNumber(getActivity(), qqContactBean.getCustomerServiceQQ());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            // The view is inflated with the RecyclerView's parent for layout parameters but is not
            // attached, because the adapter places it.
            View loadingView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(loadingView);
        }
    }

    @Override
    public void showErrorView() {
        // The refresh indicator is closed as failed before the context check, so it stops even
        // when no error view is shown.
        mRefreshLayout.finishRefresh(false);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRecyclerView != null) {
            View errorView;
            // Without a network connection the network-error layout is chosen; otherwise the
            // generic load-failure layout is used.
            if (!BmNetWorkUtils.isConnected()) {
                errorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                errorView = LayoutInflater.from(getActivity()).inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
            }
            setEmptyView(errorView);
            TextView reTry = errorView.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry shows the loading placeholder again and reloads from page 1.
            reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        // An empty result still counts as a successful refresh and clears the load-more failure
        // flag.
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.checkContext(getActivity())) {
            return;
        }
        if (mRefreshLayout != null) {
            View noDataView = LayoutInflater.from(getActivity()).inflate(R.layout.view_page_rebate_record_empty, (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(noDataView);
        }
    }

    /**
     * The adapter's rows are cleared and the adapter notified before the empty view is set, so the
     * placeholder stands alone instead of beside stale records.
     */
    private void setEmptyView(View emptyView) {
        if (mAdapter != null) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(emptyView);
        }

    }

}
