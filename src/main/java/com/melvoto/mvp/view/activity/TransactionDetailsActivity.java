/*
 * Shows the details of one trade listing or order and lets the seller cancel it or change its
 * price. initView registers a LoadSir wrapper and reads the intent extras through initData. It
 * then either calls http() at once or first asks the presenter for the goods status; the
 * goodsStatus callback fills status and orderNo and then calls http(). http() picks a presenter
 * request by the status code "1" to "6", and inAuditDetails fills the screen from the returned
 * TransactionDetailsBean, branching on the same code. The cancel and edit-price popups share the
 * popupWindow field; cancelTransactionSuccess and onSuccess update the screen and post an
 * EditPriceBus event.
 */
package com.melvoto.mvp.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.R;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.TransactionDetailsBean;
import com.melvoto.mvp.contract.TransactionDetailsContract;
import com.melvoto.mvp.presenter.TransactionDetailsPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.AtImageUtils;
import com.melvoto.utils.DataFormatUtils;
import com.pellanix.basecommonlib.adapter.commadapter.CommonAdapter;
import com.pellanix.basecommonlib.adapter.commadapter.MultiItemTypeAdapter;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.pellanix.basecommonlib.interfaces.PatternEntity;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.DisplayUtils;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmRoundCardImageView;
import com.pellanix.basecommonlib.widget.PatternListView;
import com.pellanix.basecommonlib.widget.viewbigimage.ViewBigImageActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.LoadingCallback;
import com.torvenix.downframework.AlreadyPurchasedDialog;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 交易详情
 */
@Route(path = "/transaction/TransactionDetailsActivity")
public class TransactionDetailsActivity extends AtBaseActivity implements TransactionDetailsContract.View {

    @BindView(R.id.actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.purchase_success)
    LinearLayout purchaseSuccess;
    @BindView(R.id.successful_sale)
    LinearLayout successfulSale;
    @BindView(R.id.linear_details)
    LinearLayout linearDetails;
    @BindView(R.id.details_time)
    TextView detailsTime;
    @BindView(R.id.btn_audit_status)
    Button btnAuditStatus;
    @BindView(R.id.tv_game_download)
    TextView tvGameDownload;
    @BindView(R.id.tv_district_service)
    TextView tvDistrictService;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_shelf_time)
    TextView tvShelfTime;
    @BindView(R.id.purchase_time)
    TextView purchaseTime;
    @BindView(R.id.tv_creation_time)
    TextView tvCreationTime;
    @BindView(R.id.purchase_order_no)
    TextView purchaseOrderNo;
    @BindView(R.id.purchase_amount)
    TextView purchaseAmount;
    @BindView(R.id.iv_game_icon)
    BmRoundCardImageView ivGameIcon;
    @BindView(R.id.linear_in_sale)
    LinearLayout linearInSale;
    @BindView(R.id.tv_information_state)
    TextView tvInformationState;
    @BindView(R.id.game_name)
    TextView tvGameName;
    @BindView(R.id.tv_selling_time)
    TextView tvSellingTime;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_amount_account)
    TextView tvAmountAccount;
    @BindView(R.id.linear_btn_status)
    LinearLayout linearBtnStatus;
    @BindView(R.id.tv_trumpet_name)
    TextView tvTrumpetName;
    @BindView(R.id.tv_two_level_cipher)
    TextView tvTwoLevelCipher;
    @BindView(R.id.transaction_closed)
    LinearLayout transactionClosed;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_recommend_hint)
    TextView tvRecommendHint;

    @BindView(R.id.linear_level_cipher)
    LinearLayout linearLevelCipher;
    @BindView(R.id.transactionImgList)
    PatternListView transactionImgList;
    @BindView(R.id.editPrice)
    Button editPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.viewRecoveryAmount)
    View viewRecoveryAmount;
    @BindView(R.id.tvRecoveryAmount)
    TextView tvRecoveryAmount;
    @BindView(R.id.tvExpectPriceCount)
    TextView tvExpectPriceCount;

    /**
     * True means the intent already carries a usable status, so details load at once; false means
     * the status is first looked up from goodsId.
     */
    private boolean transactionIn;
    private TransactionDetailsPresenter presenter;
    public TextView complete;
    public RecyclerView recycler;
    /**
     * Built in reason(); stays null when the reason list is null or empty, so the cancel popup
     * then shows a list without an adapter and preselects nothing.
     */
    private CommonAdapter<ReportShareBean> commonAdapter;
    private String orderNo;
    private String goodsId;
    /**
     * String code "1" to "6" that selects both the request in http() and the section shown in
     * inAuditDetails; goodsStatus() can replace it.
     */
    private String status;
    /**
     * Compared against "paySuccess" and "applySuccess" after details load to decide which dialog
     * to show; multiple, when non-empty, becomes that dialog's body text.
     */
    private String paySuccess;
    private String multiple;
    /**
     * Currently selected cancel reason, shared by the preselect in initPopupWindow, the adapter's
     * item clicks, the complete button and cancelTransactionSuccess.
     */
    private String reason;
    /**
     * Becomes true only when setBtnStateBg sees audit status 3 (rejected); it gates the re-edit
     * navigation in onViewClicked.
     */
    private boolean flag;
    public EditText etPrice;
    public TextView tvPri;
    /**
     * Service charge as a fraction, e.g. a proportion of "5" becomes 0.05; 0 makes the price
     * preview show the typed price unchanged.
     */
    private double pricePoundage;
    /**
     * Last non-null bean passed to inAuditDetails; the image viewer and the edit-price button read
     * it.
     */
    private TransactionDetailsBean detailsBean;
    public TextView tvEdit;
    /**
     * One field for both popups; each open of either popup replaces it, and the button lambdas
     * dismiss whichever was created last.
     */
    private PopupWindow popupWindow;
    public TextView popServiceCharge;
    public TextView tvWaitingTime;
    /**
     * Wraps scrollView with loading, error and success states; it is handed to the presenter in
     * initData, so it must exist before that call.
     */
    public LoadService mLoadSir;
    private Button btnEditInput, btnSubmit;
    /**
     * Raw text typed in the edit popup, in whole yuan; onSuccess shows it in tvPrice and then
     * clears it.
     */
    private String newPrice;
    /**
     * The same price in cents, sent as the "price" parameter of modifyPrice.
     */
    private long priceLong;


    @Override
    public void initView() {
        // Registered before initData so the presenter receives a non-null LoadService; a reload
        // from the error page re-runs http() with the current status and ids.
        mLoadSir = LoadSir.getDefault().register(scrollView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                http();
            }
        });
        initActionBar();
        // Must run before the branch below, because it fills transactionIn, goodsId and presenter
        // from the intent.
        initData();
        if (transactionIn) {
            http();
        } else {
            // Lookup path: goodsStatus() receives the answer, stores status and orderNo, then
            // calls http(). With an empty goodsId nothing is requested and the layout keeps its
            // defaults.
            if (!TextUtils.isEmpty(goodsId)) {
                Map<String, Object> allGoodsParams = MD5Util.getPublicParams(this);
                allGoodsParams.put("id", goodsId);
                presenter.goodsStatus(allGoodsParams);
            }
        }


    }

    /**
     * 初始化顶部
     */
    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.transaction_details));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }

    /**
     * 请求网络
     */
    public void http() {
        // At least one id is needed; when both are empty the method returns without even showing
        // the loading state.
        if (!TextUtils.isEmpty(goodsId) || !TextUtils.isEmpty(orderNo)) {
            if (mLoadSir != null) {
                mLoadSir.showCallback(LoadingCallback.class);
            }
            Map<String, Object> allGoodsParams = MD5Util.getPublicParams(this);
            // Statuses 1 and 4 are keyed by orderNo, the rest by goodsId; e.g. status "4" with
            // orderNo "A1" sends orderNo=A1 to alreadySoldDetails.
            if (TextUtils.equals("1", status)) {
                allGoodsParams.put("orderNo", orderNo);
                presenter.alreadyPurchasedDetails(allGoodsParams);
            } else if (TextUtils.equals("2", status)) {
                // Only statuses 2 and 3 get the cancel title and fetch the cancel reasons, so only
                // they can open the cancel popup with a list.
                actionBar.setRightTitle(getString(R.string.cancel_transaction));
                //取消原因
                presenter.reason();
                allGoodsParams.put("id", goodsId);
                presenter.InSaleDetails(allGoodsParams);
            } else if (TextUtils.equals("3", status)) {
                actionBar.setRightTitle(getString(R.string.cancel_transaction));
                //取消原因
                presenter.reason();
                allGoodsParams.put("id", goodsId);
                presenter.inAuditDetails(allGoodsParams);
            } else if (TextUtils.equals("4", status)) {
                allGoodsParams.put("orderNo", orderNo);
                presenter.alreadySoldDetails(allGoodsParams);
            } else if (TextUtils.equals("5", status)) {
                allGoodsParams.put("id", goodsId);
                presenter.closedDetails(allGoodsParams);
            } else if (TextUtils.equals("6", status)) {
                allGoodsParams.put("id", goodsId);
                // Status 6 reuses the inAuditDetails request; inAuditDetails then shows the closed
                // section with the user's cancel time and reason.
                presenter.inAuditDetails(allGoodsParams);
            } else {
                // A null or unknown status shows the error page; retrying calls http() again with
                // the same status.
                mLoadSir.showCallback(ErrorCallback.class);
            }
        }
    }

    @Override
    public int layoutId() {
        return R.layout.transaction_details_activity;
    }

    @Override
    public String getClassName() {
        return getString(R.string.transaction_details);
    }

    @SuppressLint("CheckResult")
    public void initData() {
        presenter = new TransactionDetailsPresenter(this, this, mLoadSir);
        // Each extra is null when absent; a null status ends in the error callback of http().
        goodsId = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        orderNo = getIntent().getStringExtra("orderNo");
        paySuccess = getIntent().getStringExtra("paySuccess");
        multiple = getIntent().getStringExtra("multiple");
        transactionIn = getIntent().getBooleanExtra("transactionIn", false);

        //点击图片显示
        transactionImgList.setOnClickResultlistener(uri -> {
            // Clicks before the details arrive are ignored.
            if (detailsBean != null) {
                ArrayList<PatternEntity> patterns = detailsBean.getPatterns();
                if (patterns.size() > 0) {
                    int num = patterns.size();
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < patterns.size(); i++) {
                        images.add(patterns.get(i).getImage_url());
                    }
                    // Matching uses contains, so the clicked uri may wrap the stored url with
                    // other text; the first match wins, and indexOf gives the first position when
                    // the same url appears twice, e.g. urls [a, b, a] and a click on a open the
                    // viewer at 0.
                    for (int j = 0; j < num; j++) {
                        if (uri.contains(patterns.get(j).getImage_url())) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("selet", 2);
                            bundle.putInt("code", images.indexOf(patterns.get(j).getImage_url()));
                            bundle.putStringArrayList("imageuri", images);
                            Intent intent = new Intent(this, ViewBigImageActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        });
        // Throttled to one click per second; the bean's service charge proportion string goes to
        // the popup. The button is only made visible in the status 2 branch of inAuditDetails,
        // after detailsBean is set.
        RxView.clicks(editPrice)//修改价格
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> initPopupWindowEdit(scrollView, detailsBean.getServiceChargeProportion()));
        // 取消交易
        RxView.clicks(actionBar.getRightTitle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> initPopupWindow(scrollView));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void inAuditDetails(TransactionDetailsBean bean) {
        // The success state is shown before the null check, so a null bean still removes the
        // loading view but leaves every field at its layout default.
        mLoadSir.showSuccess();
        if (bean != null) {
            detailsBean = bean;
            // Branches: 1 purchased, 2 on sale with price editing, 3 under audit, 4 sold, 5 pulled
            // off the shelves, 6 cancelled by the user; 5 and 6 hide the details block and show
            // the closed block.
            if (TextUtils.equals("1", status)) {
                purchaseSuccess.setVisibility(View.VISIBLE);
                detailsTime.setText(getString(R.string.upper_shelf));
                purchaseTime.setText(bean.getCreateTime());
                tvShelfTime.setText(bean.getShelvesTime());
                purchaseOrderNo.setText(bean.getOrderNo());
                // Amounts arrive in cents and are formatted as yuan by DataFormatUtils.
                purchaseAmount.setText(DataFormatUtils.centToYuanRemoveDecimal(bean.getAmount()));
                tvInformationState.setText(R.string.information_audited);
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.main_color), 8));
                tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color), String.valueOf(bean.getChildUserCreateDays()), DataFormatUtils.centToYuanRemoveDecimal(bean.getTotalRecharge()))));
                setRecommendInfo(bean.getRecommendCount());
            } else if (TextUtils.equals("2", status)) {
                editPrice.setVisibility(View.VISIBLE);
                viewRecoveryAmount.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setVisibility(View.VISIBLE);
                tvRecoveryAmount.setText(Html.fromHtml(String.format(getString(R.string.recovery_amount), DataFormatUtils.centToYuanRemoveDecimal(bean.getStandardRecycleAmount()))));
                detailsTime.setText(getString(R.string.at_submit));
                tvShelfTime.setText(bean.getCreateTime());
                tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color), String.valueOf(bean.getChildUserCreateDays()), DataFormatUtils.centToYuanRemoveDecimal(bean.getTotalRecharge()))));
                // Passes audit status 2 so the in-sale section shows and the bottom audit button
                // is hidden; the audit reason is not used for that status.
                setBtnStateBg(2, getString(R.string.information_audited), "");
                setRecommendInfo(bean.getRecommendCount());
                // The expected-price-reduction line appears only when at least one user is
                // counted.
                if (bean.getPriceReductionUserNum() > 0) {
                    tvExpectPriceCount.setText(String.format(getString(R.string.expect_price_reduction_num), bean.getPriceReductionUserNum()));
                    tvExpectPriceCount.setVisibility(View.VISIBLE);
                } else {
                    tvExpectPriceCount.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals("3", status)) {
                detailsTime.setText(getString(R.string.at_submit));
                tvShelfTime.setText(bean.getCreateTime());
                // The audit status from the server drives the label colour, the button and the
                // hint text; a rejection also enables re-editing.
                setBtnStateBg(bean.getAuditStatus(), bean.getAuditStatusName(), bean.getAuditReason());
            } else if (TextUtils.equals("4", status)) {
                detailsTime.setText(getString(R.string.upper_shelf));
                tvShelfTime.setText(bean.getShelvesTime());
                tvInformationState.setText(R.string.information_audited);
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.main_color), 8));
                successfulSale.setVisibility(View.VISIBLE);//已售完
                tvSellingTime.setText(bean.getCreateTime());
                tvOrderNo.setText(bean.getOrderNo());
                // A zero or negative fee shows the no-fee text instead of the amount.
                if (bean.getServiceCharge() <= 0) {
                    tvServiceCharge.setText(getString(R.string.no_service_charge));
                } else {
                    tvServiceCharge.setText("(手续费" + DataFormatUtils.centToYuanRemoveDecimal(bean.getServiceCharge()) + ")：");

                }
                tvAmountAccount.setText(DataFormatUtils.centToYuanRemoveDecimal(bean.getRealAmount()));
                tvCreationTime.setText(Html.fromHtml(String.format(getString(R.string.details_color_main_color), String.valueOf(bean.getChildUserCreateDays()), DataFormatUtils.centToYuanRemoveDecimal(bean.getTotalRecharge()))));
                setRecommendInfo(bean.getRecommendCount());
            } else if (TextUtils.equals("5", status)) {
                detailsTime.setText(getString(R.string.at_submit));
                tvShelfTime.setText(bean.getPullOffShelvesTime());
                transactionClosed.setVisibility(View.VISIBLE);//已关闭
                linearDetails.setVisibility(View.GONE);
                // A null reason shows only the reason label.
                tvReason.setText(getString(R.string.reason) + (bean.getPullOffShelvesReason() == null ? "" : bean.getPullOffShelvesReason()));
            } else if (TextUtils.equals("6", status)) {
                detailsTime.setText(getString(R.string.at_close));//关闭时间
                linearDetails.setVisibility(View.GONE);
                transactionClosed.setVisibility(View.VISIBLE);//已关闭
                tvShelfTime.setText(bean.getUserCancelCreateTime());
                tvReason.setText(getString(R.string.reason) + (bean.getUserCancelReason() == null ? "" : bean.getUserCancelReason()));
            }
            ivGameIcon.setIconImage(bean.getIcon());
            ivGameIcon.setTagImage(bean.getAppCornerMarks());
            tvGameName.setText(bean.getGameName());
            int downloadCount = bean.getDownloadCount();
            // Counts of ten thousand or more are shown in units of ten thousand with integer
            // division, e.g. 25000 shows as 2 and 9999 shows as 9999; the size name is appended
            // only when non-empty.
            if (downloadCount >= 10000) {
                if (!TextUtils.isEmpty(bean.getSizeName())) {
                    tvGameDownload.setText((downloadCount / 10000) + "万人在玩" + " | " + bean.getSizeName());
                } else {
                    tvGameDownload.setText((downloadCount / 10000) + "万人在玩");
                }
            } else {
                if (!TextUtils.isEmpty(bean.getSizeName())) {
                    tvGameDownload.setText(downloadCount + "人在玩" + " | " + bean.getSizeName());
                } else {
                    tvGameDownload.setText(downloadCount + "人在玩");
                }
            }
            tvTrumpetName.setText(bean.getChildName());
            // The game service info is rendered as HTML.
            tvDistrictService.setText(Html.fromHtml(bean.getGameServiceInfo()));
            tvPrice.setText(DataFormatUtils.centToYuanRemoveDecimal(bean.getPrice()));
            // Title, introduction and game info rows start hidden and are shown only when their
            // text is non-empty.
            if (!TextUtils.isEmpty(bean.getTradeTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(bean.getTradeTitle());
            }
            if (!TextUtils.isEmpty(bean.getProductDesc())) {
                tvIntroduction.setVisibility(View.VISIBLE);
                tvIntroduction.setText(bean.getProductDesc());
            }
            if (!TextUtils.isEmpty(bean.getGameInfo())) {
                linearLevelCipher.setVisibility(View.VISIBLE);
                tvTwoLevelCipher.setText(bean.getGameInfo());
            }
            transactionImgList.setImages(this, bean.getPatterns());

            // The intent extras are never cleared, so this dialog appears again each time details
            // arrive, including after a reload.
            if (TextUtils.equals("paySuccess", paySuccess)) {
                if (!TextUtils.isEmpty(multiple)) {
                    AlreadyPurchasedDialog.createNewDialog(this).
                            setDialogBuyContent(multiple).show();
                } else {
                    AlreadyPurchasedDialog.createNewDialog(this).show();
                }
            } else if (TextUtils.equals("applySuccess", paySuccess)) {
                AlreadyPurchasedDialog.createNewDialog(this)
                        .setIsVisibility(false)
                        .setDialogTitle(getString(R.string.warm_prompt))
                        .setDialogContent(getString(R.string.edit_tips))
                        .setBtnText(getString(R.string.fine)).show();
            }


        }
    }

    /**
     * Turns an audit status into the label text and colour, the bottom button and the hint text,
     * and makes the bottom button bar visible.
     */
    public void setBtnStateBg(int status, String statusName, String auditReason) {
        tvInformationState.setText(statusName);
        linearBtnStatus.setVisibility(View.VISIBLE);
        // Reserves dp49 below the scroll view while the bottom bar is visible;
        // cancelTransactionSuccess sets the margin back to 0 when it hides the bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.dp49));
        scrollView.setLayoutParams(layoutParams);
        // Values other than 0 to 3 only set the label text and show the bar, leaving colours and
        // the button untouched.
        switch (status) {
            case 0://待审核
                tvInformationState.setTextColor(getResources().getColor(R.color.color_AB47BC));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_AB47BC), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.awaiting_audit));
                btnAuditStatus.setText(R.string.to_be_reviewed);
                tvCreationTime.setText(getString(R.string.please_wait_for_review));
                break;
            case 1://审核中
                tvInformationState.setTextColor(getResources().getColor(R.color.color_FF9800));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_FF9800), 8));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.official_audit));
                btnAuditStatus.setText(R.string.in_audit);
                tvCreationTime.setText(getString(R.string.reviewing_please_wait));
                break;
            case 2://已通过
                tvInformationState.setTextColor(getResources().getColor(R.color.color_22A658));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_22A658), 8));
                btnAuditStatus.setVisibility(View.GONE);
                linearInSale.setVisibility(View.VISIBLE);
                break;
            case 3://已拒绝
                // Enables onViewClicked to open the edit screen for the rejected listing.
                flag = true;
                tvInformationState.setTextColor(getResources().getColor(R.color.color_E63946));
                tvInformationState.setBackground(AtImageUtils.setTextViewBg(this, getResources().getColor(R.color.color_E63946), 8));
                tvCreationTime.setText(auditReason);
                tvCreationTime.setTextColor(getResources().getColor(R.color.color_E63946));
                btnAuditStatus.setBackground(getResources().getDrawable(R.drawable.re_edit));
                btnAuditStatus.setText(R.string.re_edit);
                break;
        }
    }

    /**
     * 设置推荐信息
     */
    private void setRecommendInfo(int count) {
        // Always visible once called; a count of 0 shows the not-recommended text, any other count
        // is formatted into an HTML hint, e.g. 3 fills the placeholder with "3".
        tvRecommendHint.setVisibility(View.VISIBLE);
        if (count != 0) {
            tvRecommendHint.setText(Html.fromHtml(String.format(getString(R.string.recommend_num_hint),
                    String.valueOf(count))));
        } else {
            tvRecommendHint.setText(getString(R.string.goods_not_recommended));
        }
    }

    /**
     * Adds one "name(score)" tag to the grid and skips entries with an empty name, e.g. name
     * "Speed" and score 8 add the tag "Speed(8)".
     */
    private void addChildScoreView(GridLayout scoreContainer, String childName, int childScore) {
        if (TextUtils.isEmpty(childName)) return;
        TextView tvScoreType = (TextView) getLayoutInflater().inflate(R.layout.layout_item_goods_score_tag, null);
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // Weight 1.0 on an undefined column makes the tags share the grid's columns evenly.
        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.0f);
        tvScoreType.setLayoutParams(layoutParams);
        // Long names are capped at 104dp and two lines, ending in an ellipsis.
        tvScoreType.setMaxWidth(DisplayUtils.dp2px(this, 104));
        tvScoreType.setMaxLines(2);
        tvScoreType.setEllipsize(TextUtils.TruncateAt.END);
        tvScoreType.setText(childName + "(" + childScore + ")");
        scoreContainer.addView(tvScoreType);
    }

    @Override
    public void reason(List<ReportShareBean> list) {
        // Without reasons no adapter is created, so no reason can be chosen from the list.
        if (list != null && list.size() > 0) {
            commonAdapter = new CommonAdapter<ReportShareBean>(this, R.layout.cancel_transaction_item, list) {
                @Override
                protected void convert(com.pellanix.basecommonlib.adapter.commadapter.ViewHolder holder, ReportShareBean reportBean, int position) {
                    holder.setText(R.id.tv_reason, reportBean.getContent());
                    ((CheckBox) holder.getView(R.id.cb_report)).setChecked((reportBean.getFlag()));
                }
            };
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Single choice: every flag is cleared before the clicked item is set, and the
                    // clicked item's text becomes the reason sent on confirm.
                    for (ReportShareBean reportBean : commonAdapter.getDatas()) {
                        reportBean.setFlag(false);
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

    @SuppressLint("SetTextI18n")
    @Override
    public void cancelTransactionSuccess() {
        // Switches the screen to the closed state: editing, cancelling, the details block and the
        // bottom bar are hidden.
        transactionClosed.setVisibility(View.VISIBLE);//取消成功
        editPrice.setVisibility(View.GONE);
        actionBar.getRightTitle().setVisibility(View.GONE);
        linearDetails.setVisibility(View.GONE);
        linearBtnStatus.setVisibility(View.GONE);
        // Shows the reason that was sent, taken from the shared reason field.
        tvReason.setText(getString(R.string.reason) + reason);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        scrollView.setLayoutParams(layoutParams);
        // Tells EventBus subscribers that this listing changed.
        EventBus.getDefault().post(new EditPriceBus());


    }

    @Override
    public void onSuccess() {
        // Shows the typed whole-yuan text, not a reformatted amount, then clears it so a later
        // submit needs new input.
        tvPrice.setText(newPrice);
        EventBus.getDefault().post(new EditPriceBus());
        BMToast.show(this, getString(R.string.modify_success));
        newPrice = "";
    }

    @Override
    public void goodsStatus(TradingCommodityInfo bean) {
        // Replaces the intent values with the looked-up ones, then loads details through the
        // normal status switch.
        status = bean.getStatus();
        orderNo = bean.getOrderNo();
        http();
    }


    @OnClick(R.id.btn_audit_status)
    public void onViewClicked() {
        // Has an effect only after a rejected audit; the edit screen receives the same goods id.
        if (flag) {
            startActivity(new Intent(this, IWantSellActivity.class).putExtra("id", goodsId));
        }
    }

    private void initPopupWindow(View view) {
        View mView = LayoutInflater.from(view.getContext()).inflate(R.layout.cancel_transaction_pop, null);
        // Measuring with unspecified specs gives the content's natural size for the constructor;
        // commonPopupWindow later resets it to full width and wrapped height.
        mView.measure(0, 0);
        popupWindow = new PopupWindow(mView, mView.getMeasuredWidth(), mView.getMeasuredHeight(), false);
        complete = mView.findViewById(R.id.tv_complete);
        recycler = mView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        // Every open resets the selection to the first reason, so confirming without a click sends
        // that first reason.
        if (commonAdapter != null) {
            if (commonAdapter.getDatas().size() > 0) {
                for (ReportShareBean reportBean : commonAdapter.getDatas()) {
                    reportBean.setFlag(false);
                }
                commonAdapter.getDatas().get(0).setFlag(true);
                reason = commonAdapter.getDatas().get(0).getContent();
            }
        }
        recycler.setAdapter(commonAdapter);
        complete.setOnClickListener(v -> {
            // An empty reason keeps the popup open and shows a toast.
            if (!TextUtils.isEmpty(reason)) {
                popupWindow.dismiss();
                Map<String, Object> allGoodsParams = MD5Util.getPublicParams(TransactionDetailsActivity.this);
                allGoodsParams.put("reason", reason);
                // Status 2 pulls the listing off the shelves and status 3 cancels the sale; for
                // any other status the popup closes and nothing is sent.
                if (TextUtils.equals("2", status)) {
                    allGoodsParams.put("id", goodsId);
                    presenter.pullOffShelves(allGoodsParams);
                } else if (TextUtils.equals("3", status)) {
                    allGoodsParams.put("id", goodsId);
                    presenter.cancelSale(allGoodsParams);
                }


            } else {
                BMToast.show(TransactionDetailsActivity.this, getString(R.string.please_select_cancel_reason));
            }
        });
        commonPopupWindow(complete);

    }

    /**
     *  显示popupWindow
     */
    public void commonPopupWindow(View view) {
        // Shows the current popupWindow full width at the bottom of the screen with the bottom
        // animation.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable lets outside touches dismiss the popup on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // Focusable, so the price field can get the keyboard and back closes the popup.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     *  显示 修改价格的 popupWindow
     */
    @SuppressLint({"CheckResult", "StringFormatMatches"})
    private void initPopupWindowEdit(View view, String serviceCharge) {
        // Builds the edit-price popup: a live preview of the price after the fee, a keep-price
        // button and a submit flow that confirms before calling modifyPrice.
        View mView = LayoutInflater.from(view.getContext()).inflate(R.layout.editing_price_pop, null);
        mView.measure(0, 0);
        popupWindow = new PopupWindow(mView, mView.getMeasuredWidth(), mView.getMeasuredHeight(), false);
        tvEdit = mView.findViewById(R.id.tv_edit);
        tvWaitingTime = mView.findViewById(R.id.tv_waiting_time);
        etPrice = mView.findViewById(R.id.et_price);//编辑器
        tvPri = mView.findViewById(R.id.tv_price);//扣除手续费后的价格
        btnEditInput = mView.findViewById(R.id.btn_edit_input);
        popServiceCharge = mView.findViewById(R.id.tv_service_charge);
        btnSubmit = mView.findViewById(R.id.btn_submit);

        // Runs before the text subscription so the first preview already uses this listing's fee
        // fraction.
        initUploadAndPoundage(serviceCharge, popServiceCharge, tvWaitingTime);

        commonPopupWindow(tvEdit);

        //输入价格后计算扣除手续费后的价格
        RxTextView.textChanges(etPrice)
                .debounce(0, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    // RxBinding emits the current text on subscribe, so the first run sees an
                    // empty field, clears the preview and resets newPrice and priceLong.
                    String s = charSequence.toString();
                    // Non-numeric text falls back to 0 here and in the parse of the same text
                    // below.
                    int priceEdit = CommonUtils.getStringToInt(charSequence.toString(), 0);
                    if (!TextUtils.isEmpty(s)) {
                        if (pricePoundage == 0) {
                            tvPri.setText(String.valueOf(priceEdit));
                        } else {
                            // The fee is truncated to an int, e.g. 100 at 0.05 gives 5; if 5 is at
                            // least minimum_sum the preview shows 95.
                            int result = (int) (priceEdit * pricePoundage);
                            // A fee below the configured minimum is replaced by the minimum, e.g.
                            // 100 with fee 5 and minimum_sum 10 shows 90.
                            if (result < SystemUserCache.getSystemUserCache().minimum_sum) {
                                tvPri.setText(String.valueOf(priceEdit - SystemUserCache.getSystemUserCache().minimum_sum));
                            } else {
                                tvPri.setText(String.valueOf(priceEdit - result));
                            }
                        }
                        // 修改后价格
                        newPrice = s;
                        // The server expects the price in cents, so whole yuan are multiplied by
                        // 100 (for example 25 becomes 2500).
                        priceLong = CommonUtils.getStringToLong(s, 0) * 100;
                    } else {
                        tvPri.setText("");
                        newPrice = "";
                        priceLong = 0;
                    }
                });
        // Keeps the old price by closing the popup without a request.
        RxView.clicks(btnEditInput).subscribe(o -> popupWindow.dismiss());//保持原价

        //提交修改
        RxView.clicks(btnSubmit).subscribe(o -> {
            // Only whole prices from 6 to 10000 inclusive are accepted; empty or non-numeric text
            // parses to 0 and gets the limit toast.
            if (CommonUtils.getStringToLong(newPrice, 0) >= 6 && CommonUtils.getStringToLong(newPrice, 0) <= 10000) {
                popupWindow.dismiss();
                if (!TextUtils.isEmpty(newPrice)) {
                    String str = "";
                    // The reminder uses the stored time limit when present, otherwise 10, together
                    // with the new price.
                    if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
                        str = String.format(getString(R.string.price_edit_reminder), DataPreferencesUtil.getString("modify_price_time_limit"), newPrice);
                    } else {
                        str = String.format(getString(R.string.price_edit_reminder), 10, newPrice);
                    }
                    BMDialogUtils.getDialogTwoBtnHtml(TransactionDetailsActivity.this, getString(R.string.sale_price_edit_reminder),
                            str, getString(R.string.cancel), getString(R.string.confirm), (alertDialog, which) -> {
                                // 3：确认按钮
                                if (which == 3) {
                                    // Sent only on confirm, with the goods id and the price in
                                    // cents.
                                    Map<String, Object> allGoodsParams = MD5Util.getPublicParams(TransactionDetailsActivity.this);
                                    allGoodsParams.put("id", goodsId);
                                    allGoodsParams.put("price", priceLong);
                                    presenter.modifyPrice(allGoodsParams);
                                }
                            }).show();
                }
            } else {
                BMToast.show(TransactionDetailsActivity.this, getString(R.string.price_limit_6_10000));
            }
        });

    }

    @SuppressLint("StringFormatMatches")
    private void initUploadAndPoundage(String serviceCharge, TextView popServiceCharge, TextView tvWaitingTime) {
        // The proportion is a whole percent string; empty or non-numeric text parses to 0 and
        // shows the no-fee text. pricePoundage is only assigned when the value is non-zero, so a
        // zero keeps the fraction from any earlier call.
        if (CommonUtils.getStringToInt(serviceCharge, 0) != 0) {
            int i = CommonUtils.getStringToInt(serviceCharge, 0);
            // e.g. "5" becomes 0.05 and the label shows the fee as 5%.
            pricePoundage = (i * 1.0) / 100;
            if (CommonUtils.getStringToInt(serviceCharge, 0) == 0) {
                popServiceCharge.setText(getString(R.string.no_service_charge));
            } else {
                popServiceCharge.setText("(手续费" + serviceCharge + "%" + ")");
            }
        } else {
            popServiceCharge.setText(getString(R.string.no_service_charge));
        }
        // The waiting-time hint uses the stored time limit, or 10 when none is stored.
        if (!TextUtils.isEmpty(DataPreferencesUtil.getString("modify_price_time_limit"))) {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), DataPreferencesUtil.getString("modify_price_time_limit")));
        } else {
            tvWaitingTime.setText(String.format(getString(R.string.waiting_time), 10));
        }
    }

    /**
     * 计算账号交易服务费
     */
    private long getServiceCharge(long price, short sellServiceProportion, long minimum_sum) {
        // A zero proportion returns 0 without applying the minimum.
        if (sellServiceProportion == 0) {
            return 0;
        }
        // Integer division rounds the fee down to a whole 100, e.g. price 12345 at 5 gives 61725,
        // then 617, then 6, then 600.
        long serviceCharge = price * sellServiceProportion / 100 / 100 * 100;
        // The minimum is a floor: with minimum_sum 300 the 600 stays, with minimum_sum 800 the
        // result is 800.
        return serviceCharge <= minimum_sum ? minimum_sum : serviceCharge;
    }
}
