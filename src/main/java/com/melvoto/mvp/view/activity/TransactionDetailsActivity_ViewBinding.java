package com.melvoto.mvp.view.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

/**
 * Binds the views of TransactionDetailsActivity to its @BindView fields by id and its @OnClick method; unbind clears them.
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  private View view_btn_audit_status;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", SyvimexActionBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.purchaseSuccess = Utils.findRequiredViewAsType(source, R.id.purchase_success, "field 'purchaseSuccess'", LinearLayout.class);
    target.successfulSale = Utils.findRequiredViewAsType(source, R.id.successful_sale, "field 'successfulSale'", LinearLayout.class);
    target.linearDetails = Utils.findRequiredViewAsType(source, R.id.linear_details, "field 'linearDetails'", LinearLayout.class);
    target.detailsTime = Utils.findRequiredViewAsType(source, R.id.details_time, "field 'detailsTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_audit_status, "field 'btnAuditStatus' and method 'onViewClicked'");
    target.btnAuditStatus = Utils.castView(view, R.id.btn_audit_status, "field 'btnAuditStatus'", Button.class);
    view_btn_audit_status = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvGameDownload = Utils.findRequiredViewAsType(source, R.id.tv_game_download, "field 'tvGameDownload'", TextView.class);
    target.tvDistrictService = Utils.findRequiredViewAsType(source, R.id.tv_district_service, "field 'tvDistrictService'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvShelfTime = Utils.findRequiredViewAsType(source, R.id.tv_shelf_time, "field 'tvShelfTime'", TextView.class);
    target.purchaseTime = Utils.findRequiredViewAsType(source, R.id.purchase_time, "field 'purchaseTime'", TextView.class);
    target.tvCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_creation_time, "field 'tvCreationTime'", TextView.class);
    target.purchaseOrderNo = Utils.findRequiredViewAsType(source, R.id.purchase_order_no, "field 'purchaseOrderNo'", TextView.class);
    target.purchaseAmount = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'purchaseAmount'", TextView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", BmRoundCardImageView.class);
    target.linearInSale = Utils.findRequiredViewAsType(source, R.id.linear_in_sale, "field 'linearInSale'", LinearLayout.class);
    target.tvInformationState = Utils.findRequiredViewAsType(source, R.id.tv_information_state, "field 'tvInformationState'", TextView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'tvGameName'", TextView.class);
    target.tvSellingTime = Utils.findRequiredViewAsType(source, R.id.tv_selling_time, "field 'tvSellingTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
    target.tvAmountAccount = Utils.findRequiredViewAsType(source, R.id.tv_amount_account, "field 'tvAmountAccount'", TextView.class);
    target.linearBtnStatus = Utils.findRequiredViewAsType(source, R.id.linear_btn_status, "field 'linearBtnStatus'", LinearLayout.class);
    target.tvTrumpetName = Utils.findRequiredViewAsType(source, R.id.tv_trumpet_name, "field 'tvTrumpetName'", TextView.class);
    target.tvTwoLevelCipher = Utils.findRequiredViewAsType(source, R.id.tv_two_level_cipher, "field 'tvTwoLevelCipher'", TextView.class);
    target.transactionClosed = Utils.findRequiredViewAsType(source, R.id.transaction_closed, "field 'transactionClosed'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvRecommendHint = Utils.findRequiredViewAsType(source, R.id.tv_recommend_hint, "field 'tvRecommendHint'", TextView.class);
    target.linearLevelCipher = Utils.findRequiredViewAsType(source, R.id.linear_level_cipher, "field 'linearLevelCipher'", LinearLayout.class);
    target.transactionImgList = Utils.findRequiredViewAsType(source, R.id.transactionImgList, "field 'transactionImgList'", PatternListView.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.editPrice, "field 'editPrice'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.viewRecoveryAmount = Utils.findRequiredViewAsType(source, R.id.viewRecoveryAmount, "field 'viewRecoveryAmount'", View.class);
    target.tvRecoveryAmount = Utils.findRequiredViewAsType(source, R.id.tvRecoveryAmount, "field 'tvRecoveryAmount'", TextView.class);
    target.tvExpectPriceCount = Utils.findRequiredViewAsType(source, R.id.tvExpectPriceCount, "field 'tvExpectPriceCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.scrollView = null;
    target.purchaseSuccess = null;
    target.successfulSale = null;
    target.linearDetails = null;
    target.detailsTime = null;
    target.btnAuditStatus = null;
    target.tvGameDownload = null;
    target.tvDistrictService = null;
    target.tvPrice = null;
    target.tvShelfTime = null;
    target.purchaseTime = null;
    target.tvCreationTime = null;
    target.purchaseOrderNo = null;
    target.purchaseAmount = null;
    target.ivGameIcon = null;
    target.linearInSale = null;
    target.tvInformationState = null;
    target.tvGameName = null;
    target.tvSellingTime = null;
    target.tvOrderNo = null;
    target.tvServiceCharge = null;
    target.tvAmountAccount = null;
    target.linearBtnStatus = null;
    target.tvTrumpetName = null;
    target.tvTwoLevelCipher = null;
    target.transactionClosed = null;
    target.tvReason = null;
    target.tvRecommendHint = null;
    target.linearLevelCipher = null;
    target.transactionImgList = null;
    target.editPrice = null;
    target.tvTitle = null;
    target.tvIntroduction = null;
    target.viewRecoveryAmount = null;
    target.tvRecoveryAmount = null;
    target.tvExpectPriceCount = null;
    view_btn_audit_status.setOnClickListener(null);
    view_btn_audit_status = null;
  }
}
