/*
 * A fragment that shows a paged list of goods under audit and lets the user cancel a sale or
 * re-edit a listing. Pages are requested through the presenter by refresh and loadMore, which
 * share the page counter, and inAudit takes each page's result and moves the LoadSir state between
 * loading, error, empty and content. The first page loads only once the view exists and the
 * fragment is visible, whichever of those happens last. Cancelling runs from a row's child click,
 * which records the goods id, through a popup listing the reasons delivered to reason, to
 * cancelSale. onSuccess then marks that row with status 4, and an EditPriceBus event reloads the
 * list from page 1.
 */
package com.melvoto.mvp.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.InAuditAdapter;
import com.melvoto.mvp.bean.EditPriceBus;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.InAuditContract;
import com.melvoto.mvp.presenter.InAuditPresenter;
import com.melvoto.mvp.view.activity.IWantSellActivity;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment itself is the row-click, child-click and refresh/load-more listener; initData wires
 * all three.
 */
public class InAuditFragment extends AtBaseFragment implements InAuditContract.View, OnItemChildClickListener, OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Stays null until reason receives a non-empty list; until then the cancel popup opens with no
     * adapter and nothing to choose.
     */
    private CommonAdapter<ReportShareBean> commonAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Both are reassigned from a fresh layout each time the cancel popup is built.
     */
    public RecyclerView recycler;
    public TextView complete;
    private List<InAuditBean> inAuditBeans;
    private InAuditPresenter presenter;
    private InAuditAdapter adapter;
    /**
     * Page numbers start at 1. loadMore raises the number before its request, refresh resets it to
     * 1, and inAudit lowers it again when a later page fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Row last touched by a child click.
     */
    private int position;
    /**
     * Goods id of the row whose child view was last clicked. It is copied into cancelId only when
     * the cancel is confirmed.
     */
    private int id_2;
    /**
     * Goods id sent with the last cancel request; onSuccess marks the row holding this id.
     */
    private int cancelId;
    private PopupWindow popupWindow;
    /**
     * Content of the selected cancel reason. Opening the popup sets it to the first entry, and
     * tapping a reason replaces it.
     */
    private String reason;
    private LoadService loadService;
    /**
     * Set in onCreate and cleared by the first refresh. Together with viewCreated it makes the
     * first page load once, from either onViewCreated or setUserVisibleHint.
     */
    private boolean notLoaded;
    private boolean viewCreated;


    @Override
    public int layoutId() {
        return R.layout.in_audit_fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notLoaded = true;
    }

    /**
     * Must run before any showCallback, because loadService is null until this registration.
     * Tapping a callback view, such as the error view, shows loading and reloads page 1.
     */
    private void onLoadOnClick() {
        loadService = LoadSir.getDefault().register(refreshLayout, view -> {
            loadService.showCallback(LoadingCallback.class);
            refresh();
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Registered here but unregistered in onDestroy, so a view recreated within the same
        // fragment instance is already registered and is not registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inAuditBeans = new ArrayList<>();
        // A new presenter is made with each view, and the reason list is requested once here,
        // ahead of any cancel popup.
        presenter = new InAuditPresenter(getContext(), this);
        presenter.reason();
        onLoadOnClick();
        // Loading stays on screen until inAudit reports a result. The first request comes from
        // setUserVisibleHint, or from here if the visible hint arrived before the view existed.
        loadService.showCallback(LoadingCallback.class);
        // initData has to come before refresh, because refresh uses the adapter it creates.
        initData();
        if (getUserVisibleHint() && notLoaded) {
            notLoaded = false;
            refresh();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated is required because refresh uses the adapter and loadService, and both are
        // created in onViewCreated.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;
            refresh();
        }
    }


    private void initData() {
        adapter = new InAuditAdapter(inAuditBeans);
        adapter.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds a new popup on every cancel tap and preselects the first reason. For example, with
     * three reasons and the third chosen last time, reopening the popup checks the first one and
     * sets reason to its content.
     */
    private void initPopupWindow(View view) {
        View layout = LayoutInflater.from(view.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        layout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // The measured size only builds the window; commonPopupWindow then resets it to full width
        // and wrapped height.
        popupWindow = new PopupWindow(layout, layout.getMeasuredWidth(), layout.getMeasuredHeight(), false);
        complete = layout.findViewById(R.id.tv_complete);
        recycler = layout.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(mLayoutManager);
        if (commonAdapter != null) {
            if (commonAdapter.getDatas().size() > 0) {
                for (ReportShareBean bean : commonAdapter.getDatas()) {
                    bean.setFlag(false);
                }
                commonAdapter.getDatas().get(0).setFlag(true);
                reason = commonAdapter.getDatas().get(0).getContent();
            }
        }
        recycler.setAdapter(commonAdapter);
        complete.setOnClickListener(v -> {
            if (TextUtils.isEmpty(reason)) {
                BMToast.show(getActivity(), getString(R.string.please_select_cancel_reason));
            } else {
                popupWindow.dismiss();
                Map<String, Object> parameter = new HashMap<>();
                parameter.put("platformId", 1);
                parameter.put("productId", 4);
                parameter.put("statisticsNo", CheckVersionUtil.getTjId(getContext()));
                parameter.put("terminal", "android");
                // cancelId is taken here at confirm time, so onSuccess looks for the row that was
                // actually cancelled.
                cancelId = id_2;
                parameter.put("id", id_2);
                parameter.put("reason", reason);
                presenter.cancelSale(parameter);
            }
        });
        commonPopupWindow(complete);
    }

    /**
     * Shows the popup at the bottom centre of the window that anchorView belongs to. Being
     * focusable and outside-touchable, with a background set, lets a tap outside dismiss it.
     */
    public void commonPopupWindow(View anchorView) {
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with audit status 4 or 5 open the details screen with status "6", and all other
        // rows open it with "3". After onSuccess sets a row to 4, that row opens with "6".
        if (this.adapter.getData().get(position).getAuditStatus() != 4 && this.adapter.getData().get(position).getAuditStatus() != 5) {
            startActivity(new Intent(getActivity(), TransactionDetailsActivity.class).putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId())).putExtra("status", "3").putExtra("transactionIn", true));
        } else {
            startActivity(new Intent(getActivity(), TransactionDetailsActivity.class).putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId())).putExtra("status", "6").putExtra("transactionIn", true));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        // The goods id is read before the branch, so both the cancel button and the re-edit button
        // act on the tapped row.
        id_2 = this.adapter.getData().get(position).getGoodsId();
        int viewId = view.getId();
        if (viewId == R.id.tv_cancel_transaction) {
            // refreshLayout only supplies a window for showAtLocation; the popup itself is placed
            // at the bottom of the screen.
            initPopupWindow(refreshLayout);
        } else if (viewId == R.id.tv_re_edit) {
            startActivity(new Intent(getActivity(), IWantSellActivity.class).putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId())));
        }
    }

    @Override
    public void inAudit(List<InAuditBean> list) {
        // Both are finished on every result, because the request may have come from
        // pull-to-refresh or from the load-more footer.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list means the request failed. A full-page timeout or error view appears only for
        // page 1; a failed later page just stops the footer and steps the page counter back, so
        // the next load-more asks for the failed page again.
        if (list == null) {
            if (page == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService.showCallback(TimeoutCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            } else {
                page--;
            }

        } else {
            if (page == 1) {
                if (list.size() == 0) {
                    // An empty first page shows the empty state through LoadSirUtils without
                    // calling setList.
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(list);
                }
            } else {
                if (list.size() != 0) {
                    adapter.addData(list);
                }
            }
        }
        if (list != null) {
            // A page of fewer than 10 rows is treated as the last page. For example, 7 rows turns
            // load-more off. Exactly 10 rows leaves it on, and if the next page then comes back
            // empty, nothing is added and it turns off. A failed request leaves the flag
            // unchanged.
            if (list.size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void reason(List<ReportShareBean> list) {
        // The adapter is built only for a non-empty list and only when BmGlideUtils.checkContext
        // returns false for the activity; otherwise commonAdapter keeps its earlier value.
        if (list != null && list.size() > 0 && !BmGlideUtils.checkContext(getActivity())) {
            commonAdapter = new CommonAdapter<ReportShareBean>(getActivity(), R.layout.cancel_transaction_item, list) {
                @Override
                protected void convert(ViewHolder holder, ReportShareBean reportBean, int position) {
                    holder.setText(R.id.tv_reason, reportBean.getContent());
                    CheckBox cb_report = holder.getView(R.id.cb_report);
                    cb_report.setChecked(reportBean.getFlag());
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Single choice: every flag is cleared, the tapped one is set, and the whole
                    // list is redrawn, so exactly one checkbox is shown checked.
                    for (ReportShareBean bean : commonAdapter.getDatas()) {
                        bean.setFlag(false);
                    }
                    commonAdapter.getDatas().get(position).setFlag(true);
                    reason = commonAdapter.getDatas().get(position).getContent();
                    commonAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

            });
        }
    }

    @Override
    public void onSuccess() {
        // Marks only the first row whose goods id matches cancelId as status 4 and redraws it. If
        // that row has left the list since, nothing changes.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getGoodsId() == cancelId) {
                adapter.getData().get(i).setAuditStatus(4);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    private void loadMore() {
        // If this page fails, inAudit steps page back, so the next attempt asks for the same
        // number again.
        page++;
        http();
    }

    private void refresh() {
        page = 1;
        // The adapter's own load-more module is kept off, and paging goes only through the refresh
        // layout's footer.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    private void http() {
        // Both page and pageSize are read at the moment of the call, so each request carries the
        // page set just before it.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("platformId", 1);
        parameter.put("productId", 4);
        parameter.put("pageNum", page);
        parameter.put("pageSize", pageSize);
        presenter.inAudit(parameter);
    }

    @Subscribe
    public void updateData(EditPriceBus priceBus) {
        // Reloads from page 1, so the list is replaced rather than appended to.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onViewCreated, which is skipped when the fragment is
        // already registered.
        EventBus.getDefault().unregister(this);
    }
}
