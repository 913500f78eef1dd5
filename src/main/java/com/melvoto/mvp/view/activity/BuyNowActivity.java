/*
 * Screen for buying a listed item: it shows the item passed in through intent extras, lets the
 * user take part of the price from their account balance, and either buys from the balance alone
 * or charges the rest through a chosen payment channel. BuyNowPresenter callbacks drive the flow:
 * getBmBiAccount sets the balance, getChannel fills the channel list, showShopDetails rechecks the
 * price before any purchase, and goodsBuy opens the order details once an order number comes back.
 * A channel payment runs otherPay, otheyPay2, bmGroupPayNew, then the presenter, and showOrderInfo
 * launches the chosen pay method. Afterwards onResume or the pay callback starts queryPayResult,
 * which showError repeats while the countdown dialog still counts, until showPaySuccess ends it.
 * The flags bmbBuy, isPaying and isPaySuccess, and the static order numbers, carry state between
 * these steps.
 */
package com.melvoto.mvp.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
 * description 购买商品页面
 */
public class BuyNowActivity extends AtBaseActivity implements BuyNowContract.View, JokePayView {
    @BindView(R.id.action_bar)
    SyvimexActionBar actionBar;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.transaction_img)
    ImageView transactionImg;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.sub_money)
    TextView subMoney;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.img_choice)
    ImageView imgChoice;
    @BindView(R.id.tv_pay_welfare)
    TextView mTvPayWelfare;
    private String icon;
    private String goodsName;
    private String goodsTitle;
    private String nikeName;//用户昵称
    private String price;
    private String id;
    /**
     * Loading dialog used by showLoading; it is created in initView, so showLoading does nothing
     * before that.
     */
    private AlertDialog progress;
    /**
     * Balance in whole units: the server amount divided by 100 with truncation, e.g. 1250 becomes
     * 12; stays 0 if no account arrives.
     */
    private int totalSyvimexBi = 0;
    /**
     * Whether the balance offset is on; imgChoice toggles it and picks setPayPrice or setMoeny.
     */
    private boolean isUseSyviMexBi = false;
    /**
     * Channel texts read from stored settings in initView and handed to the adapter when
     * initActionBar builds it.
     */
    private String weChatContent,aliPayContent;
    private JokePromptDialog jokePromptDialog;
    /**
     * Counts onResume calls; the first is the initial showing, so only later ones mean a return to
     * this screen.
     */
    private int openSum = 0;

    private JokePay jokePay;
    /**
     * Amount taken from the balance, set only by setPayPrice and shown in the buy confirmation
     * dialog; null until then.
     */
    private String money;
    private AlertDialog quertDialg;
    private BmTimerDialog timerDialg;
    /**
     * True for a balance-only purchase through btnBuy, false for a channel payment;
     * showShopDetails reads it to pick the path.
     */
    private boolean bmbBuy;
    /**
     * Set on a channel tap and cleared once onResume shows the status prompt or the appalipay path
     * starts, so the prompt appears at most once per payment.
     */
    private boolean isPaying = false;
    /**
     * Set by showPaySuccess; makes goodsBuy also request the reward and pass multiple to the next
     * screen.
     */
    private boolean isPaySuccess;
    private String multiple;

    private JokePayChannelBean.PayChannelBean channelBean;
    @BindView(R.id.pay_recycle_view)
    RecyclerView payRecycleView;
    /**
     * Backing list given to the adapter; while it is empty, setPayPrice and setMoeny request
     * channels.
     */
    private List<JokePayChannelBean.PayChannelBean> content;
    private BuyNowContract.Presenter mPresenter;
    private String productName;

    /**
     * Amount left to pay in whole units; sent as cents, e.g. 20 becomes "2000".
     */
    private int payIntPrice;
    /**
     * Sent with the reward request in goodsBuy; static, so the value persists across instances of
     * this screen.
     */
    public static String bmbOrderNo;
    /**
     * Order number of the current channel payment, queried by queryPayResult; onResume prompts
     * only when it is non-empty, and each channel tap clears it.
     */
    public static String PayOrderNo;
    /**
     * Time of the last accepted channel tap for delayReq; static, so the 2-second window spans
     * instances.
     */
    private static long ExitTime;

    AtPaymentPageAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.buy_now_activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        progress = LightProgressDialog.create(this, "载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        // Empty listener: a back press still closes the dialog but triggers nothing else.
        progress.setOnCancelListener(dialog -> { });
        // Optional settings stored as a JSON string map; when absent, the banner keeps its layout
        // visibility and the channel texts and multiple stay null.
        if(!TextUtils.isEmpty(DataPreferencesUtil.getString("account_transaction_return_bmd"))){
            Type type = new TypeToken<Map<String,String>>(){}.getType();
            //解析是使用fromJson
            Map<String,String> map = new Gson().fromJson(DataPreferencesUtil.getString("account_transaction_return_bmd"),type);
            // The banner text is HTML and is rendered with Html.fromHtml; an empty or missing
            // value hides the banner.
            if(!TextUtils.isEmpty(map.get("buy_page_content"))){
                mTvPayWelfare.setText(Html.fromHtml(map.get("buy_page_content")));
                mTvPayWelfare.setVisibility(View.VISIBLE);
            }else {
                mTvPayWelfare.setVisibility(View.GONE);
            }
            weChatContent = map.get("wechat_content");
            aliPayContent = map.get("alipay_content");
            multiple = map.get("multiple");
        }
        // Falls back to the user name when no nickname is set; used as roleName and nickName in
        // payment parameters.
        nikeName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ? SystemUserCache.getSystemUserCache().userName :
                SystemUserCache.getSystemUserCache().nikeName;

        mPresenter = new BuyNowPresenter(this, this);
        // Must run after the settings are read, because it builds the adapter with the channel
        // texts, and before onCLick, which attaches a listener to that adapter.
        initActionBar();
        // The balance comes back through getBmBiAccount, which then lays out the full-price view.
        mPresenter.getBmBiAccount();
        icon = getIntent().getStringExtra("icon");
        goodsTitle = getIntent().getStringExtra("goodsTitle");
        goodsName = getIntent().getStringExtra("goodsName");
        price = getIntent().getStringExtra("goodsPrice");
        id = getIntent().getStringExtra("id");

        bindData();
        onCLick();
        new BmNotesDialog(mContext, 1).show();
    }

    //点击事件
    @SuppressLint("CheckResult")
    private void onCLick() {
        // Toggling the offset recomputes the amount due and swaps the check icon.
        imgChoice.setOnClickListener(view -> {
            //选择抵扣八门币
            if (isUseSyviMexBi) {
                isUseSyviMexBi = false;
                setMoeny();
                imgChoice.setImageResource(R.drawable.ic_pay_unselect);
            } else {
                isUseSyviMexBi = true;
                setPayPrice();
                imgChoice.setImageResource(R.drawable.ic_pay_select);
            }

        });
        //立即购买
        RxView.clicks(btnBuy)
                .throttleFirst(AtConstants.COMMON_ONE, TimeUnit.SECONDS)
                .subscribe(click -> {
                    // throttleFirst drops repeat taps within the window; the price is rechecked
                    // first, and showShopDetails then asks for confirmation.
                    bmbBuy = true;
                    mPresenter.getShopDetails(id);
                });

        //支付
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the pay view inside an item counts, and delayReq drops taps within 2 seconds of
            // the last accepted one.
            if (view.getId() ==  com.melvoto.R.id.pay){
                if (delayReq()) return;
                bmbBuy = false;
                isPaying = true;
                // Cleared so onResume does not prompt about an earlier order before a new one is
                // created.
                PayOrderNo = null;
                // Kept for showShopDetails, which pays with this channel after the price check
                // passes.
                channelBean = (JokePayChannelBean.PayChannelBean) mAdapter.getData().get(position);
                mPresenter.getShopDetails(id);
            }
        });
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.buy_now, "#000000");
        actionBar.setActionBarBackgroundColor("#FFFFFF");
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setRightBtnResource(R.drawable.kefu_icon);
        actionBar.getRightBtn().setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", AtConstants.CUSTOMER_SERVICE);
            ARouter.getInstance().build("/webModule/WebViewActivity").with(bundle).navigation();
        });
        actionBar.getBackBtn().setOnClickListener(view -> finish());

        // Vertical list of payment channels; the adapter starts on the empty content list and
        // getChannel fills it.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        payRecycleView.setLayoutManager(layoutManager2);
        content = new ArrayList<>();
        mAdapter = new AtPaymentPageAdapter(content, weChatContent, aliPayContent);
        // Registering the pay view id lets the child click listener in onCLick receive taps on it.
        mAdapter.addChildClickViewIds(com.melvoto.R.id.pay);
        payRecycleView.setAdapter(mAdapter);
    }

    //赋值展示
    private void bindData() {
        // A null icon is passed as an empty string, and the loader is given a fallback image
        // resource.
        BmImageLoader.displayRoundImage(mContext, icon == null ? "" : icon, transactionImg, 5, R.drawable.customer_agent);
        tvIntroduction.setText(goodsTitle);
        tvGameName.setText(goodsName);
        // pay_price is a format string with HTML markup, filled with the raw price text.
        allPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_price), price)));
    }

    //设置抵扣后的价格
    private void setPayPrice() {
        // Price text parsed as whole units, 0 if unparsable; e.g. price 30 with balance 10 leaves
        // 20 to pay, while balance 50 covers all of it.
        int stringToInt = CommonUtils.getStringToInt(price, 0);
        if (stringToInt - totalSyvimexBi > 0) {
            if (totalSyvimexBi == 0) {
                subMoney.setText("0");
            } else {
                money = String.valueOf(totalSyvimexBi);
                subMoney.setText("-" + totalSyvimexBi);
            }
            // With price 30 and balance 10 this gives 20, and productName is built from that
            // amount.
            payIntPrice = (stringToInt - totalSyvimexBi);
            productName = payIntPrice + "个八门币";
            payPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_allprice), String.valueOf(payIntPrice))));
            payLayout.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.GONE);

            // Channels are requested while the list is empty; sign is put after appId so it is
            // computed over it.
            if (content == null || content.size() == 0){
                HashMap<String, String> paramsChannel = new HashMap<>();
                paramsChannel.put("appId", Provider.getProperty("TAURUS_APP_ID"));
                paramsChannel.put("sign", MD5Util.getSign(paramsChannel));
                mPresenter.getChannel(paramsChannel);
            }
        } else {
            // The balance covers the whole price, so the amount due shows 0, the offset equals the
            // price, and btnBuy replaces the channel list.
            if (stringToInt == 0) {
                subMoney.setText("0");
            } else {
                money = price;
                subMoney.setText("-" + price);
            }
            payPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_allprice), "0")));
            payLayout.setVisibility(View.GONE);
            btnBuy.setVisibility(View.VISIBLE);
        }
    }


    /**
     * View with the offset off: the whole price is payable through a channel.
     */
    private void setMoeny() {
        payLayout.setVisibility(View.VISIBLE);
        btnBuy.setVisibility(View.GONE);
        subMoney.setText(String.valueOf(totalSyvimexBi));
        // An unparsable price gives 0 here as well.
        payIntPrice = CommonUtils.getStringToInt(price, 0);
        productName = payIntPrice + "个八门币";

        payPrice.setText(Html.fromHtml(String.format(getString(R.string.pay_allprice), price)));

        if (content == null || content.size() == 0){
            HashMap<String, String> paramsChannel = new HashMap<>();
            paramsChannel.put("appId", Provider.getProperty("TAURUS_APP_ID"));
            paramsChannel.put("sign", MD5Util.getSign(paramsChannel));
            mPresenter.getChannel(paramsChannel);
        }
    }

    /**
     * 获取八门币
     */
    @Override
    public void getBmBiAccount(BmBiAccoutBean bean) {
        // A null account leaves the balance as it was; setMoeny runs in both cases.
        if (bean != null) {
            totalSyvimexBi = bean.getBmbAmount() / 100;
        }
        setMoeny();
    }

    //查看商品是否改价
    @Override
    public void showShopDetails(CommodityBean commodityBean) {
        // Stops when the response is empty, or when checkContext reports true for this activity.
        if (ObjectUtils.isEmpty(commodityBean))return;
        if (BmGlideUtils.checkContext(this)) return;

        if (ObjectUtils.isEmpty(commodityBean.getGoodsDetails()))return;
        // The server price goes through centToYuanRemoveDecimal and is compared as text with the
        // price from the intent, so any difference in the strings counts as a change.
        String s = DataFormatUtils.centToYuanRemoveDecimal(Long.valueOf(commodityBean.getGoodsDetails().getPrice()));
        if (TextUtils.equals(price, s)) {
            // A balance-only purchase asks for confirmation showing price and offset; only a
            // callback value of 3 starts goodsBuy.
            if (bmbBuy) {
                BMDialogUtils.getDialogTwoBtn(this, "确认购买", price + "元", money + "元", "取消", "确认购买", (dialog, which) -> {
                    if (which == 3) {
                        showProgressDialog("正在购买中");
                        mPresenter.goodsBuy(id);
                    }
                }).show();
            } else {
                otherPay(channelBean);
            }

        } else {
            // Changed price: the dialog's one button finishes this screen so the user returns to
            // the item page.
            BMDialogUtils.getDialogOneBtn(this, getString(R.string.warm_prompt), "当前商品价格有变动，请返回商品详情页刷新价格后重新购买。", "返回商品详情页", (dialog, which) -> {
                if (which == 3) {
                    finish();
                }
            }).show();
        }
    }

    /**
     * 点击防抖
     */
    private boolean delayReq(){
        // Accepts a tap when more than 2000 ms have passed since the last accepted one; taps at 0
        // s and 1.5 s accept only the first.
        if (System.currentTimeMillis() - ExitTime > 2000){
            ExitTime = System.currentTimeMillis();
            return false;
        }else{
            return true;
        }
    }

    //支付赋值
    private void otherPay(JokePayChannelBean.PayChannelBean bean) {
        // The bundle carries the user id and product name; otheyPay2 adds the amount in cents.
        Bundle mBundle = new Bundle();
        mBundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        mBundle.putString("productName", productName);
        otheyPay2(mBundle, bean);

    }

    //其他支付
    private void otheyPay2(Bundle mBundle, JokePayChannelBean.PayChannelBean bean) {
        mBundle.putString("totalAmount", String.valueOf(payIntPrice * 100));
        bmGroupPayNew(mBundle, bean , this);
    }

    /**
     * Sign is put last so it is computed over every other entry.
     */
    private HashMap<String, String> initPayParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("totalAmount", String.valueOf(payIntPrice * 100));
        params.put("productName", productName);
        params.put("roleName", nikeName);
        params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        params.put("packageName", CheckVersionUtil.getAppProcessName(this));
        params.put("platformId", "2");
        params.put("nickName", nikeName);
        params.put("statisticsNo", CheckVersionUtil.getTjId(this));
        params.put("payProcess", "4");
        params.put("sign", com.pellanix.basecommonlib.utils.MD5Util.getSign(params));
        return params;
    }

    /**
     * 支付方式选择
     * @param mBundle
     */
    public  void bmGroupPayNew(Bundle mBundle, JokePayChannelBean.PayChannelBean beans, JokePayView mView){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(com.pellanix.basecommonlib.utils.SystemUserCache.getSystemUserCache().id));
        // Copied from the bundle, so otheyPay2 must have set totalAmount before this call.
        params.put("totalAmount", mBundle.getString("totalAmount"));
        params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        params.put("statisticsNo", com.pellanix.basecommonlib.utils.CheckVersionUtil.getTjId(this));
        params.put("platformId", String.valueOf(1));
        params.put("platformSource", "2");
        params.put("type", "3");
        params.put("productName", productName);
        params.put("roleName", nikeName);
        params.put("packageName", CheckVersionUtil.getAppProcessName(this));
        params.put("nickName", nikeName);
        params.put("versionName", "PELLANIX_3.7.9_3709010");
        // Sign covers every entry put above; a new parameter has to be added before this line to
        // be signed.
        params.put("sign", com.pellanix.basecommonlib.utils.MD5Util.getSign(params));
        mPresenter.bmbpayV2(mBundle, params, beans, mView, this);
    }

    //获取当前支付通道
    @Override
    public void getChannel(JokePayChannelBean channelBean) {
        //设置支付通道
        if (channelBean != null && channelBean.getContent() != null) {
            // A null response or null content keeps the current list.
            mAdapter.setNewData(channelBean.getContent());
        }
    }

    //支付成功
    @Override
    public void showPaySuccess() {
        // Flag set before goodsBuy so its reply also requests the reward; both waiting dialogs are
        // closed first.
        isPaySuccess = true;
        if (timerDialg != null) {
            timerDialg.dismiss();
        }
        if (quertDialg != null) {
            quertDialg.dismiss();
        }
        mPresenter.goodsBuy(id);
    }

    @Override
    public void goodsBuy(String orderNo) {
        // Dismissed on every reply; an empty order number ends the flow here and leaves the screen
        // open.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(orderNo)) {
            if (isPaySuccess){
                Map<String, Object> publicParams = MD5Util.getPublicParams(BuyNowActivity.this);
                publicParams.put("orderNo", orderNo);
                publicParams.put("bmbOrderNo", bmbOrderNo);
                publicParams.put("activityCode", "account-transaction-return-bmd");
                mPresenter.grantBmd(publicParams);
            }
            // Sticky events are also delivered to subscribers that register after they are posted.
            EventBus.getDefault().postSticky(new RechargeSuccessBus());
            EventBus.getDefault().postSticky(new ActivityCloseBus());
            EventBus.getDefault().postSticky(new EditPriceBus(true));

            Intent intent = new Intent(mContext, TransactionDetailsActivity.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("status", "1");
            intent.putExtra("transactionIn", true);
             if (isPaySuccess){
                 intent.putExtra("multiple", multiple);
             }
            intent.putExtra("paySuccess", "paySuccess");
            startActivity(intent);
            finish();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Prompts only on a later resume, after a channel tap, and when there is an order number
        // to query.
        openSum += 1;
        if (openSum > 1 && isPaying) {
            if (!TextUtils.isEmpty(PayOrderNo)) {
                jokePromptDialog = JokePromptDialog.with(this)
                        .setContent("请确认本次交易支付状态!")
                        .setRightButtonText("已支付")
                        .setLeftButtonText("我没有支付")
                        .setOnclick(new JokePromptDialog.OnClickListener() {
                            @Override
                            public void onRightClick(JokePromptDialog dialog, View view) {
                                // Paid answer: the countdown dialog is shown, and its number lets
                                // showError keep retrying.
                                showTimerDialog();
                                queryPayResult();
                                dialog.dismiss();
                            }

                            @Override
                            public void onLiftClick(JokePromptDialog dialog, View view) {
                                // Unpaid answer still queries, but with the plain query dialog, so
                                // the first error ends it.
                                showQueryDialog();
                                queryPayResult();
                                dialog.dismiss();
                            }
                        });
                jokePromptDialog.show();
                // Cleared so later resumes do not prompt again for this payment.
                isPaying = false;
            }
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.buy_now);
    }

    /**
     * 去拉取支付
     */
    @Override
    public void showOrderInfo(String payType, JokeOrderInfoBean bean) {
        // payType picks how the order is opened; unknown values show an error.
        switch (payType) {
            case "appalipay":
                // The pay callback starts the query itself, so onResume must not prompt as well.
                isPaying = false;
                jokePay = new JokeAliPay(result -> {
                    // Queries only when the plugin holds an order number.
                    if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)){
                        showQueryDialog();
                        queryPayResult();
                    }
                });
                jokePay.pay(this, bean);
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay":
                //WAP支付
                if (TextUtils.isEmpty(bean.getContent().getPayUrl())) {
                    showError("支付异常");
                } else {
                    jokePay = new JokeWapPay("joke_H5", bean.getContent().getPayUrl());
                    jokePay.pay(this, null);
                }
                break;
            default:
                showError("无此支付通道");
                break;
        }
    }

    @Override
    public void showLoading() {
        // Showing again while already visible does nothing.
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    @Override
    public void onFilish(String msg) {
    }

    @Override
    public void showError(String msg) {
        // While the countdown reads above 1, an error only schedules another query 3 seconds
        // later, so polling continues until success or the count runs out.
        if (timerDialg != null && Integer.parseInt(timerDialg.num.getText().toString()) > 1) {
            queryPayResult();
        } else {
            // Otherwise each open waiting dialog is closed and nulled with a toast: a fixed
            // message for the countdown, the given message for the query dialog.
            if (timerDialg != null) {
                BMToast.show(this, "交易失败，如有疑问，请联系客服");
                timerDialg.dismiss();
                timerDialg = null;
            }
            if (quertDialg != null) {
                BMToast.show(this, msg);
                quertDialg.dismiss();
                quertDialg = null;
            }
        }
    }

    /**
     * 显示查询dialog
     */
    private void showQueryDialog() {
        // A new dialog is made when none exists or the current one is showing; otherwise the
        // existing one is shown again.
        if (quertDialg == null || quertDialg.isShowing()) {
            quertDialg = LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            quertDialg.setCanceledOnTouchOutside(false);
            quertDialg.setCancelable(false);
        }
        quertDialg.show();
    }

    private void showTimerDialog() {

        // Same reuse rule as showQueryDialog, applied to the countdown dialog.
        if (timerDialg == null || timerDialg.isShowing()) {
            timerDialg = new BmTimerDialog(this);
            timerDialg.setCanceledOnTouchOutside(false);
            timerDialg.setCancelable(false);
        }
        timerDialg.show();
    }

    @Override
    public void showPayChannel(JokePayChannelBean payChannelBean) {
    }

    @Override
    public void showPayResult(JokePayResultBean resultBean) {
    }

    /**
     * Returns the signed map from initPayParams, which is never null.
     */
    private HashMap<String, String> getPayParams() {
        HashMap<String, String> params = initPayParams();
        Bundle mBundle = new Bundle();
        mBundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        mBundle.putString("productName", productName);
        return params;
    }

    @Override
    public void hideLoading() {
    }

    //查询是否支付成功
    private void queryPayResult() {
        // A 3-second timer, then queryOrder with PayOrderNo; observeOn makes the presenter call
        // run on the main thread.
        if (getPayParams() != null) {
            Flowable.timer(3, TimeUnit.SECONDS)
                    .onBackpressureBuffer()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(aLong -> mPresenter.queryOrder(PayOrderNo));
        }
    }
}
