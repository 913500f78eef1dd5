/*
 * Shows a paged list of rebate gift codes and lets the user copy a code's card number to the
 * clipboard. Every fetch goes through requestData, which sends the shared public parameters plus
 * the current pageNum to the presenter. The presenter answers through the View callbacks for data,
 * no data, error, load-more failure and load-more end. mPageNum and isLoadMoreFail are the shared
 * paging state: refresh resets both to page 1, and loadMore advances the page only when the last
 * load did not fail. Loading, empty and error states are all set as the adapter's empty view,
 * which also removes any loaded rows.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.RebateGiftCodeContract;
import com.torvenix.pellanix.mvp.presenter.RebateGiftCodePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.RebateGiftCodeAdapter;
import com.torvenix.pellanix.util.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 礼包码
 * </pre>
 */
@Route(path = "/userCenter/RebateGiftCodeActivity")
public class RebateGiftCodeActivity extends SyvimexActivity implements OnItemChildClickListener, RebateGiftCodeContract.View {

    private SyvimexActionBar actionBar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private RebateGiftCodeAdapter mAdapter;
    private RebateGiftCodeContract.Presenter mPresenter;
    /**
     * Page sent as pageNum on the next request; starts at 1 and is set back to 1 by every refresh.
     */
    private int mPageNum = 1;
    /**
     * Set only by loadMoreFail, and cleared by refresh and by the data, no-data and load-end
     * callbacks; it makes the next loadMore retry the same page.
     */
    private boolean isLoadMoreFail;

    @Override
    public int layoutId() {
        return R.layout.activity_rebate_gift_code;
    }

    @Override
    public String getClassName() {
        return getString(R.string.rebate_gift_code);
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.refresh_layout);
        actionBar = findViewById(com.torvenix.basecommonres.R.id.actionBar);
        mRecyclerView = findViewById(R.id.recycler_view);
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Pull-to-refresh always restarts from page 1 through the same path as the first load.
        mRefreshLayout.setOnRefreshListener((refreshLayout -> refresh()));

        // The adapter has to exist before the first refresh, because refresh and the callbacks
        // only touch it when it is non-null.
        initAdapter();
        initActionBar();

        //加载数据
        mPresenter = new RebateGiftCodePresenter(RebateGiftCodeActivity.this, this);

        // The loading layout goes in as the empty view before the first request, so the list shows
        // it until a callback replaces it.
        showLoadingView();

        refresh();
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.rebate_gift_code));
        actionBar.getBackBtn().setOnClickListener((v -> finish()));
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Starts with no data; rows arrive only through getRebateGiftCodeData.
        mAdapter = new RebateGiftCodeAdapter(null);

        //设置子view点击
        mAdapter.addChildClickViewIds(R.id.tv_copy);
        //设置上拉加载监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        // The load-more module calls loadMore when the list is scrolled to its end.
        mAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        //item单击监听
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 刷新
     */
    private void refresh() {
        mPageNum = 1;
        isLoadMoreFail = false;
        if (mAdapter != null) {
            // Load more is off while page 1 reloads, so reaching the list end cannot request
            // another page at the same time; getRebateGiftCodeData turns it back on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Example: the request for page 2 fails, so loadMoreFail sets the flag; the next loadMore
        // leaves mPageNum at 2 and asks for page 2 again instead of page 3.
        if (!isLoadMoreFail) {
            mPageNum++;
        }

        if (mAdapter != null) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData() {
        // Fallback in case requestData runs before initView has created the presenter.
        if (mPresenter == null) {
            mPresenter = new RebateGiftCodePresenter(this, this);
        }
        // Only pageNum is added to the common parameter map, so which page comes back depends
        // entirely on mPageNum.
        Map<String, Object> paramMap = MD5Util.getPublicParams(this);
        paramMap.put("pageNum", mPageNum);

        mPresenter.getRebateGiftCodeData(paramMap);
    }

    @Override
    public void getRebateGiftCodeData(boolean isRefresh, List<RebateGiftCodeBean> list) {
        isLoadMoreFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // The presenter decides isRefresh; a refresh replaces all rows, and a later page is
            // appended only when it holds at least one item.
            if (isRefresh) {
                mAdapter.setNewData(list);
            } else {
                if (list.size() > 0) {
                    mAdapter.addData(list);
                }
            }
            // Re-enabling and completing the load-more state lets the next scroll to the end
            // trigger loadMore again.
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            setEmptyView(getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_loading, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void showErrorView(String msg) {
        if (mRefreshLayout != null) {
            // The refresh spinner is stopped before the early return below, so it never keeps
            // spinning after an error.
            mRefreshLayout.finishRefresh(false);
        }

        // When checkContext returns true for this activity, no error layout is inflated.
        if (BmGlideUtils.checkContext(this)) {
            return;
        }

        if (mRecyclerView != null) {
            View view;
            // No connection shows the network-error layout with no toast; with a connection, the
            // message is toasted and the general load-failure layout is used.
            if (!BmNetWorkUtils.isConnected()) {
                view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_net_work_error, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTry != null) {
                    // Retry puts the loading view back first, then reloads from page 1.
                    reTry.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            } else {
                BMToast.show(this, msg);
                view = getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_load_failure, (ViewGroup) mRecyclerView.getParent(), false);
                TextView reTry = view.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
                if (reTry != null) {
                    reTry.setOnClickListener(v -> {
                        showLoadingView();
                        refresh();
                    });
                }
            }
            // Either error layout replaces whatever rows were loaded.
            setEmptyView(view);
        }
    }

    @Override
    public void showNoDataView() {
        isLoadMoreFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mRecyclerView != null) {
            // The no-data layout also clears the list, so an empty result never leaves old rows
            // visible.
            setEmptyView(getLayoutInflater().inflate(com.torvenix.braroria.R.layout.view_default_page_no_data, (ViewGroup) mRecyclerView.getParent(), false));
        }
    }

    @Override
    public void loadMoreFail() {
        isLoadMoreFail = true;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(false);
        }

        if (mAdapter != null) {
            // The module shows its failed state, and the next loadMore retries the same page
            // because the flag is now set.
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void loadMoreEnd() {
        isLoadMoreFail = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
        }

        if (mAdapter != null) {
            // Tells the module that no further pages exist, so the end of the list stops calling
            // loadMore.
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    /**
     * 设置EmptyView
     *
     * @param view view
     */
    private void setEmptyView(View view) {
        if (mAdapter != null) {
            // The data list is cleared in place and the adapter notified, because the adapter only
            // displays its empty view when it holds no rows.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * item中子view点击
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's own data list; the item is looked up before the view
        // id is checked.
        RebateGiftCodeBean rebateGiftCode = (RebateGiftCodeBean)adapter.getData().get(position);
        if (view.getId() == R.id.tv_copy) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // The clip holds the item's card number as plain text under the label "text".
            ClipData clip = ClipData.newPlainText("text", rebateGiftCode.getCardNo());
            clipboard.setPrimaryClip(clip);
            BMToast.show(this, "复制成功~");
        }
    }
}
