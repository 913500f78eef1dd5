/*
 * Shows a paged list of the user's items on sale, fetched through InSalePresenter, and lets the
 * user open an item's details, cancel its sale with a chosen reason, or change its price through
 * bottom popups. The first page is requested only once the view exists and the fragment is
 * visible; viewCreated and notLoaded coordinate this between onViewCreated and setUserVisibleHint.
 * The presenter answers through inSale, reason and onSuccess, which update the adapter and the
 * LoadSir state layer that wraps refreshLayout. A row tapped in onItemChildClick sets goodsId and
 * position, which the popup actions and onSuccess read later. An EditPriceBus event reloads the
 * list from page 1.
 */
package com.melvoto.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.R;
import com.melvoto.mvp.adapter.InSaleAdapter;
import com.melvoto.mvp.bean.EditPriceBus;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.contract.InSaleContract;
import com.melvoto.mvp.presenter.InSalePresenter;
import com.melvoto.mvp.view.activity.TransactionDetailsActivity;
import com.melvoto.mvp.view.fragment.base.AtBaseFragment;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.ViewHolder;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.dialog.BmCommonDialog;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.utils.LoadSirUtils;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 在售交易列表
 */
public class InSaleFragment extends AtBaseFragment implements InSaleContract.View, OnItemChildClickListener, OnItemClickListener,OnRefreshLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private boolean viewCreated;   //视图是否加载完毕
    private boolean notLoaded;     //视图加载完成后，只有fragment第一次显示才加载数据
    private InSalePresenter presenter;
    private InSaleAdapter adapter;
    /**
     * One-based page number sent as pageNum: loadMore raises it, refresh resets it to 1, and
     * inSale lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Sent as the request size, but inSale decides whether more pages exist by comparing with the
     * literal 10, not with this field.
     */
    private int pageSize = 10;
    /**
     * Created in onLoadOnClick around refreshLayout; it must exist before inSale or onViewCreated
     * switch states on it.
     */
    private LoadService loadService;
    /**
     * Initial list handed to InSaleAdapter in initData.
     */
    private List<InAuditBean> inAuditBeans;

    public TextView tvEdit;
    public TextView tvPrice;
    public TextView tvWaitingTime;
    public TextView tvServiceCharge;
    private Button btnEditInput;
    private Button btnSubmit;
    public EditText etPrice;
    /**
     * Raw text of the price input, or "" when the input is cleared. It drives the 6 to 10000 check
     * and the reminder text, and it is written into the row when "editPrice" succeeds.
     */
    private String newPrice;
    /**
     * Goods id of the row whose child view was tapped last; both the cancel request and the price
     * request send it.
     */
    private int goodsId;
    /**
     * Copy taken when the cancel request is sent, so onSuccess removes that row by id even if
     * goodsId changes before the answer arrives.
     */
    private int cancelGoodsId;
    //删除弹框数据
    public TextView complete;
    public RecyclerView recycler;
    /**
     * Null until reason() receives a non-empty list; the cancel popup sets whatever this holds as
     * its adapter.
     */
    private CommonAdapter<ReportShareBean> commonAdapter;
    /**
     * Currently selected cancel reason text. Opening the cancel popup sets it to the first reason,
     * and tapping a reason replaces it.
     */
    private String reason;
    /**
     * Row index of the last child click; onSuccess updates this row after a price change.
     */
    private int position;
    /**
     * Fraction rather than percent: a proportion of "5" is stored as 0.05 by
     * initUploadAndPoundage.
     */
    private double pricePoundage;    //手续费

    @Override
    public int layoutId() {
        return R.layout.in_sale_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set once per fragment instance rather than per view, so a recreated view does not start
        // this first load again.
        notLoaded = true;
    }

    private void onLoadOnClick() {
        // The reload handler shows the loading state and fetches page 1 again.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //点击重试时触发的操作
                loadService.showCallback(LoadingCallback.class);
                refresh();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        // Registration happens per view creation, but unregistering is done in onDestroy; a second
        // onViewCreated without onDestroy finds the instance already registered and skips it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        inAuditBeans = new ArrayList<>();
        // A new presenter is built for each created view, and reason() asks for the cancel reasons
        // that arrive in reason(List).
        presenter = new InSalePresenter(getContext(), this);
        presenter.reason();
        // Must run before the loading state is shown below, because loadService is created here.
        onLoadOnClick();
        // The loading state is shown immediately; the first page is fetched here if the fragment
        // is already visible, otherwise when setUserVisibleHint sees it become visible.
        loadService.showCallback(LoadingCallback.class);
        // Must come before refresh(), which calls adapter.getLoadMoreModule() and would fail on a
        // null adapter.
        initData();
        if (getUserVisibleHint() && notLoaded) {
            notLoaded = false;
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated keeps refresh() from running before onViewCreated has built the presenter
        // and adapter, since the visibility hint can arrive first.
        if (isVisibleToUser && notLoaded && viewCreated) {
            notLoaded = false;//避免每次都加载
            refresh();
        }
    }

    private void initData() {

        adapter = new InSaleAdapter(inAuditBeans);
        // Only these two child views reach onItemChildClick; taps elsewhere on a row go to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.setHasFixedSize(false);
        this.recyclerView.setNestedScrollingEnabled(false);
        //设置加载更多的底部样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Shared by the cancel popup and the price popup; opening either replaces this reference, and
     * their buttons dismiss whichever popup it currently holds.
     */
    private PopupWindow popupWindow;

    /**
     * 初始化弹框
     *
     * @param view
     */
    private void initPopupWindow(View view) {

        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        // Measuring with 0 for both specs (UNSPECIFIED) gives the content its natural size for the
        // constructor; commonPopupWindow then changes it to full width and wrapped height.
        contentView.measure(0,0);
        popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        complete = contentView.findViewById(R.id.tv_complete);
        recycler = contentView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Preselects the first reason each time the popup opens and clears older flags. Example:
        // reasons A and B, with B picked last time; reopening flags A and sets reason to A's text.
        if (commonAdapter != null && commonAdapter.getDatas().size() > 0) {
            for (ReportShareBean reportShareBean : commonAdapter.getDatas()) {
                reportShareBean.setFlag(false);
            }
            commonAdapter.getDatas().get(0).setFlag(true);
            reason = commonAdapter.getDatas().get(0).getContent();
        }
        recycler.setAdapter(commonAdapter);
        // Sends the pull-off request with fixed platformId 1 and productId 4, the statistics id,
        // the terminal name, the goods id and the chosen reason; onSuccess handles the "cancel"
        // answer.
        complete.setOnClickListener(v -> {
            if (TextUtils.isEmpty(reason)) {
                BMToast.show(getActivity(),getString(R.string.please_select_cancel_reason));
                return;
            }
            popupWindow.dismiss();

            Map<String, Object> params = new HashMap<>();
            params.put("platformId", 1);
            params.put("productId", 4);
            params.put("statisticsNo", CheckVersionUtil.getTjId(getContext()));
            params.put("terminal","android");
            params.put("id", goodsId);
            params.put("reason",reason);
            cancelGoodsId = goodsId;
            presenter.pullOffShelves(params);
        });
        commonPopupWindow(complete);
    }
    @SuppressLint({"CheckResult", "StringFormatMatches"})
    private void initPopupWindowEdit(View view,String serviceChargeProportion) {
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.editing_price_pop, null);
        contentView.measure(0,0);
        popupWindow = new PopupWindow(contentView, contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        tvEdit = contentView.findViewById(R.id.tv_edit);
        etPrice = contentView.findViewById(R.id.et_price);
        tvPrice = contentView.findViewById(R.id.tv_price);
        tvWaitingTime = contentView.findViewById(R.id.tv_waiting_time);
        tvServiceCharge = contentView.findViewById(R.id.tv_service_charge);
        btnEditInput = contentView.findViewById(R.id.btn_edit_input);
        btnSubmit = contentView.findViewById(R.id.btn_submit);
        // Sets pricePoundage for this row before the text listener below uses it to compute the
        // net amount.
        initUploadAndPoundage(serviceChargeProportion,tvServiceCharge,tvWaitingTime);
        commonPopupWindow(tvEdit);
        // RxBinding textChanges emits the current text on subscription, so the empty field first
        // clears tvPrice and newPrice. The net amount is the price minus the larger of the fee
        // (int)(price*rate) and minimum_sum. Example: price 100 and rate 0.05 give a fee of 5;
        // minimum_sum 3 shows 95, while minimum_sum 8 shows 92. With no fee, minimum_sum is
        // subtracted only when it is positive.
        RxTextView.textChanges(etPrice).debounce(0, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(n -> {
            String price = n.toString();
            // Non-numeric input becomes 0 for the display math, and likewise for priceLong
            // below.
            int priceStr = CommonUtils.getStringToInt(n.toString(),0);
            if (!TextUtils.isEmpty(price)) {
                if (pricePoundage==0){
                    if (SystemUserCache.getSystemUserCache().minimum_sum>0){
                        tvPrice.setText(String.valueOf(priceStr-SystemUserCache.getSystemUserCache().minimum_sum));
                    }else {
                        tvPrice.setText(String.valueOf(priceStr));
                    }
                }else {
                    if ((int) (priceStr * pricePoundage)< SystemUserCache.getSystemUserCache().minimum_sum){
                        tvPrice.setText(String.valueOf(priceStr-SystemUserCache.getSystemUserCache().minimum_sum));
                    }else {
                        tvPrice.setText(String.valueOf(priceStr-(int) (priceStr * pricePoundage)));
                    }
                }
                newPrice = price;
                // Whole units scaled to hundredths: "25" becomes 2500. It changes only on
                // non-empty input, so clearing the field leaves the last value in place.
                priceLong = CommonUtils.getStringToLong(price,0)*100;
            } else {
                tvPrice.setText("");
                newPrice = "";
            }
        });
        RxView.clicks(btnEditInput).subscribe(n -> {
            popupWindow.dismiss();
        });
        RxView.clicks(btnSubmit).subscribe(n -> {
            // Accepts 6 to 10000 whole units, inclusive; empty or non-numeric text falls back to 0
            // and is rejected here.
            if (CommonUtils.getStringToLong(newPrice,0) <6 || CommonUtils.getStringToLong(newPrice,0)>10000){
                BMToast.show(getContext(),getString(R.string.price_limit_6_10000));
                return;
            }
            popupWindow.dismiss();
            if(!TextUtils.isEmpty(newPrice)){
                String content;
                // The stored time limit fills the reminder when present; otherwise 10 is used,
                // matching the waiting-time label.
                if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
                    content = String.format(getString(R.string.price_edit_reminder), DataPreferencesUtil.getString("modify_price_time_limit"), newPrice);
                }else {
                    content = String.format(getString(R.string.price_edit_reminder),10,newPrice);
                }
                BmCommonDialog bmCommonDia = BMDialogUtils.getDialogTwoBtnHtml(getContext(), getString(R.string.sale_price_edit_reminder),content,"取消","确定",(dialog, which) -> {
                    // Only the callback value 3 sends the request; any other button just closes
                    // the dialog.
                    if (which==3){
                        sendParams();
                    }
                });
                bmCommonDia.show();
            }

        });
    }
    private long priceLong;
    /**
     * Adds the goods id and the price in hundredths to MD5Util's public parameters. Both values
     * are read at confirm time, not when the popup opened.
     */
    private void sendParams() {

        Map<String, Object> params = MD5Util.getPublicParams(getContext());
        params.put("id", goodsId);
        params.put("price", priceLong);
        presenter.modifyPrice(params);

    }

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The background drawable together with
     * outside-touchable lets a tap outside close the popup, and focusable lets the price field
     * take keyboard input. The anchor view only supplies the window to attach to.
     */
    public void commonPopupWindow(View view) {
        popupWindow.setWidth(-1);
        popupWindow.setHeight(-2);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the details with status "2", the goods id as a string and the transactionIn flag
        // set.
        startActivity(new Intent(getActivity(), TransactionDetailsActivity.class)
                .putExtra("status", "2")
                .putExtra("id", String.valueOf(this.adapter.getData().get(position).getGoodsId()))
                .putExtra("transactionIn",true));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        this.position = position;
        // Stored before the popup opens and read only when its action completes, so these always
        // refer to the most recently tapped row.
        goodsId =  this.adapter.getData().get(position).getGoodsId();
        int id = view.getId();
        if (id == R.id.tv_re_edit) {
            initPopupWindowEdit(this.refreshLayout,this.adapter.getData().get(position).getServiceChargeProportion());
        } else if (id == R.id.tv_cancel_transaction) {
            initPopupWindow(this.refreshLayout);
        }
    }
    @Override
    public void inSale(List<InAuditBean> policeCasePageBeans) {
        // Both indicators are stopped whichever one started the request.
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        // A null list means the request failed. On page 1 the timeout view shows when there is no
        // network, otherwise the error view; on a later page the page number is rolled back so the
        // next load-more asks for it again.
        if (policeCasePageBeans == null) {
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
            // Page 1 replaces the list or shows the empty view; later pages append, and an empty
            // later page changes nothing.
            if (page == 1) {
                if (policeCasePageBeans.size() == 0) {
                    LoadSirUtils.initEmptyView(loadService, 11);
                } else {
                    loadService.showSuccess();
                    adapter.setList(policeCasePageBeans);
                }
            } else {
                if (policeCasePageBeans.size() != 0) {
                    adapter.addData(policeCasePageBeans);
                }
            }
        }

        if (policeCasePageBeans != null) {
            // Fewer than 10 rows marks the last page: 7 rows turn load-more off, 10 turn it back
            // on. A null result leaves the setting unchanged.
            if (policeCasePageBeans.size() < 10) {
                // 不足一页了
                refreshLayout.setEnableLoadMore(false);
            } else {
                // 满足一页了
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void reason(List<ReportShareBean> reportShareBeans) {
        // No adapter is built when the list is null or empty, or when BmGlideUtils.checkContext
        // returns true for the activity.
        if (reportShareBeans==null||reportShareBeans.size()<=0||BmGlideUtils.checkContext(getActivity())){
            return;
        }
        commonAdapter = new CommonAdapter<ReportShareBean>(getActivity(), R.layout.cancel_transaction_item, reportShareBeans) {

            @Override
            protected void convert(ViewHolder holder, ReportShareBean reportShareBean, int position) {
                holder.setText(R.id.tv_reason,reportShareBean.getContent());
                CheckBox cbReport = holder.getView(R.id.cb_report);
                cbReport.setChecked(reportShareBean.getFlag());
            }
        };
        // Single selection: every flag is cleared, the tapped one is set, and reason follows it
        // before the list redraws.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (ReportShareBean reportShareBean : commonAdapter.getDatas()) {
                    reportShareBean.setFlag(false);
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

    @Override
    public void onSuccess(String type) {
        // Removes the cancelled row by id. When it is the only row left or is no longer listed,
        // page 1 is reloaded instead, so a one-row list ends on the empty view.
        if (TextUtils.equals("cancel",type)){
            int index = indexOfGoods(cancelGoodsId);
            if (this.adapter.getData().size()>1 && index >= 0){
                this.adapter.getData().remove(index);
                this.adapter.notifyDataSetChanged();
            }else {
                refresh();
            }
        }else if (TextUtils.equals("editPrice",type)){
            // Writes the submitted price into the row at the stored position, then clears newPrice
            // for the next edit.
            this.adapter.getData().get(position).setNewPrice(newPrice);
            this.adapter.notifyItemChanged(position);
            newPrice = "";
        }
        // The same success toast is shown for both answer types and for any other type.
        BMToast.show(getActivity(), getString(R.string.modify_success));
    }

    /**
     * Linear search by goods id; returns -1 when no row matches.
     */
    private int indexOfGoods(int id) {
        List<InAuditBean> data = this.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getGoodsId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }
    /**
     * 加载更多 分页处理
     */
    private void loadMore() {
        // page is advanced before the request and is rolled back in inSale when the request fails.
        page++;
        http();
    }

    private void refresh() {
        page = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        http();
    }

    /**
     * Sends fixed platformId 1 and productId 4 with the current page and size; the answer arrives
     * in inSale.
     */
    private void http() {
        Map<String, Object> params = new HashMap<>();
        params.put("platformId", 1);
        params.put("productId", 4);
        params.put("pageNum", page);
        params.put("pageSize", pageSize);
        presenter.inSale(params);
    }

    @Subscribe
    public void updateData(EditPriceBus bus) {
        // This reloads from page 1, so the list is replaced rather than appended to.
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * @describe 初始化 手续费和预计审核时间
     */
    @SuppressLint("StringFormatMatches")
    private void initUploadAndPoundage(String serviceChargeProportion, TextView tvServiceCharge, TextView tvWaitingTime) {
        // A missing, zero or non-numeric proportion is shown as no fee, and this branch resets
        // this.pricePoundage to 0.
        if (CommonUtils.getStringToInt(serviceChargeProportion,0)!=0){
            // Example: "5" stores 0.05 and shows "(手续费5%)". Any value that parses to 0 takes the
            // else branch.
            int pricePoundage = CommonUtils.getStringToInt(serviceChargeProportion,0);
            this.pricePoundage = pricePoundage*1.0/100;
            if (pricePoundage == 0) {
                tvServiceCharge.setText("(无手续费)");
            }else {
                tvServiceCharge.setText("(手续费" + serviceChargeProportion + "%)");
            }
        }else {
            this.pricePoundage = 0;
            tvServiceCharge.setText("(无手续费)");
        }
        // Shows the stored modify_price_time_limit value when present, otherwise 10.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), DataPreferencesUtil.getString("modify_price_time_limit")));
        }else {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time),10));
        }
    }
}
