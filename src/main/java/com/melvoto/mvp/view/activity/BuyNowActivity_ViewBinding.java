package com.melvoto.mvp.view.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melvoto.R;
import com.melvoto.constant.AtConstants;
import com.melvoto.mvp.adapter.AtPaymentPageAdapter;
import com.melvoto.mvp.bean.ActivityCloseBus;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.EditPriceBus;
import com.melvoto.mvp.bean.RechargeSuccessBus;
import com.melvoto.mvp.contract.BuyNowContract;
import com.melvoto.mvp.presenter.BuyNowPresenter;
import com.melvoto.mvp.view.activity.base.AtBaseActivity;
import com.melvoto.utils.DataFormatUtils;
import com.melvoto.weiget.BmNotesDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.dialog.BMDialogUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmTimerDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokePay;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.JokePromptDialog;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.resource.Provider;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

/**
 * Binds the views of BuyNowActivity to its @BindView fields by id; unbind clears them.
 */
public class BuyNowActivity_ViewBinding implements Unbinder {
  private BuyNowActivity target;

  @UiThread
  public BuyNowActivity_ViewBinding(BuyNowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyNowActivity_ViewBinding(final BuyNowActivity target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SyvimexActionBar.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.transactionImg = Utils.findRequiredViewAsType(source, R.id.transaction_img, "field 'transactionImg'", ImageView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.subMoney = Utils.findRequiredViewAsType(source, R.id.sub_money, "field 'subMoney'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    target.imgChoice = Utils.findRequiredViewAsType(source, R.id.img_choice, "field 'imgChoice'", ImageView.class);
    target.mTvPayWelfare = Utils.findRequiredViewAsType(source, R.id.tv_pay_welfare, "field 'mTvPayWelfare'", TextView.class);
    target.payRecycleView = Utils.findRequiredViewAsType(source, R.id.pay_recycle_view, "field 'payRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.tvGameName = null;
    target.tvIntroduction = null;
    target.payPrice = null;
    target.transactionImg = null;
    target.allPrice = null;
    target.subMoney = null;
    target.btnBuy = null;
    target.payLayout = null;
    target.imgChoice = null;
    target.mTvPayWelfare = null;
    target.payRecycleView = null;
  }
}
