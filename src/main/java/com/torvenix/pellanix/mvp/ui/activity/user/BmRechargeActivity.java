/*
 * Runs the recharge screen, where the user picks a preset amount or types one and then pays for
 * it. On start it asks BmRechargePresenter for a promotional banner and asks PaymentPagePresenter
 * for the list of payment channels. The pay button checks the network and the amount, then asks
 * whether recharge is switched on; if it is, PaymentPageActivity opens. Tapping a channel in the
 * list instead builds a signed order request through bmbpayV2, and the order info comes back in
 * showOrderInfo. After an outside payment, onResume and queryPayResult check the order by the
 * static PayOrderNo until showPaySuccess or showError settles it.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvoto.mvp.bean.RechargeSuccessBus;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmTimerDialog;
import com.pellanix.basecommonlib.widget.XRadioGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmRechargeContract;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.pellanix.mvp.presenter.BmRechargePresenter;
import com.torvenix.pellanix.mvp.presenter.PaymentPagePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.PaymentPageAdapter;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokePay;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.JokePromptDialog;
import com.torvenix.resource.Provider;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.util.JumpRouter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import com.alibaba.android.arouter.facade.annotation.Route;

/** Opened by its route by JumpRouter's page.recharge (the BMB mall's 充值) and the VIP privileges. */
@Route(path = "/userCenter/BmRechargeActivity")
public class BmRechargeActivity extends SyvimexActivity
        implements OnItemClickListener, BmRechargeContract.View, PaymentPageContract.View, JokePayView {

    /**
     * Passed to setResult as the result code when the user leaves by the back key or the action
     * bar back button; it is not used as a request code.
     */
    private int REQUETT_CODE = 1;
    /**
     * Request code for the web payment page started in orderNoBean; onActivityResult handles only
     * this code.
     */
    private int REQUEST_CODE_BM = 2;
    /**
     * Static and public, so every instance shares it and code outside this activity can set it;
     * queryPayResult and onResume read it.
     */
    public static String PayOrderNo;

    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.bm_app_pay_num)
    XRadioGroup mBmAppPayNum;
    @BindView(R.id.bm_app_input)
    EditText mBmAppInput;
    @BindView(R.id.pay_pay)
    Button payPay;
    @BindView(R.id.bm_hint)
    TextView bmHint;
    @BindView(R.id.bm_app_pay_select_money)
    TextView selectMoney;
    @BindView(R.id.img_recharge_url)
    ImageView imgRechargeUrl;
    @BindView(R.id.rb_defaut)
    RadioButton rbDefaut;



    private BmRechargeContract.Presenter presenter;
    /**
     * Sent back to the caller as the "money" extra on back. onActivityResult overwrites it with
     * the web page's result, where "requesting" means cancelled and "fail" means failed.
     */
    private String paymoney = "requesting";
    private String sysflag;
    private String activeUrl;
    private String title;
    private AlertDialog progress;
    private String nikeName; //用户昵称

    private PaymentPageContract.Presenter mPresenter;

    /**
     * Amount text read from the input when the pay button or a channel item is tapped; it feeds
     * the extras, the product name and the amount fields.
     */
    private String money;
    /**
     * Set by onItemClick when a payment starts. onResume reads it to show the confirm prompt once
     * and then clears it; the in-app case of showOrderInfo clears it at once.
     */
    private boolean isPaying = false;
    private JokePay jokePay;
    private List<JokePayChannelBean.PayChannelBean> content;
    private PaymentPageAdapter adapter;
    @BindView(R.id.pay_recycleView)
    RecyclerView payRecycleView;
    private AlertDialog quertDialg;
    private JokePromptDialog jokePromptDialog;
    /**
     * Counts onResume calls, so the first resume after creation never shows the payment prompt.
     */
    private int openSum = 0;
    /**
     * Static time of the last accepted channel tap, in milliseconds, shared across instances
     * through delayReq.
     */
    private static long ExitTime;
    private BmTimerDialog timerDialg;
    /**
     * Taken from the intent, defaulting to 0; the value 1 decides where appId comes from and what
     * showPaySuccess does.
     */
    private int payFromStatus;
    private String growthValue;

    @Override
    public int layoutId() {
        return R.layout.bm_activity_recharge;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the caller passed no status.
        payFromStatus = getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0);
        growthValue = getIntent().getStringExtra("growthValue");
        initActionBar();
        initData();
        // 创建加载样式
        progress = LightProgressDialog.create(this, "载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(dialog -> {
        });
        // 获取用户数据
        nikeName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ? SystemUserCache.getSystemUserCache().userName : SystemUserCache.getSystemUserCache().nikeName;
        mPresenter = new PaymentPagePresenter(this);
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        // The sign is put last, so it is computed only from the entries added before it.
        paramsMap.put("sign", MD5Util.getSign(paramsMap));
        // The channel list arrives in getChannel, which fills payRecycleView.
        mPresenter.getChannel(paramsMap);
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.bm_recharge_title, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        // Does the same as onKeyDown: it hands paymoney back to the caller and closes.
        actionBar.getBackBtn().setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("money", paymoney);
            setResult(REQUETT_CODE, intent);
            finish();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The layout manager must be set before getChannel attaches the adapter; without one the
        // RecyclerView lays out no items.
        payRecycleView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Holds the checked preset button; the listener below updates it.
     */
    RadioButton radiopayNumButton;

    @SuppressLint("CheckResult")
    public void initData() {
        presenter = new BmRechargePresenter(this);
        // The banner reply arrives in newYearBean.
        presenter.newYear();
        //设置初始充值金额
        if (TextUtils.isEmpty(growthValue)) {
            mBmAppInput.setText(String.valueOf(30));
            mBmAppPayNum.check(rbDefaut.getId());
        } else {
            mBmAppInput.setText(growthValue);
        }
        mBmAppInput.setSelection(mBmAppInput.getText().length());//游标定位到最后面
        radiopayNumButton = findViewById(R.id.rb_defaut);
        selectMoney.setText(Html.fromHtml("请选择金额<font color=#cccccc>&nbsp;&nbsp;&nbsp;&nbsp;(1元=1八门币)</font>"));
        // Picking a preset copies its label into the input, so each label must be a plain number
        // for checkInfo and the BigDecimal conversions to parse it; the choice is also logged as
        // an analytics event.
        mBmAppPayNum.setOnCheckedChangeListener((group, checkedId) -> {
            radiopayNumButton = findViewById(checkedId);
            mBmAppInput.setText(radiopayNumButton.getText().toString());
            mBmAppInput.setSelection(mBmAppInput.length());
            TCAgent.onEvent(BmRechargeActivity.this, "我的-充值八门币", radiopayNumButton.getText().toString());
        });
        mBmAppInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each setText here fires this watcher again, and a rewritten value no longer
                // triggers a rule, so the calls end. Examples: "12.345" becomes "12.34", "."
                // becomes "0.", "05" becomes "5".
                CharSequence s = editable;
                if (s.toString().contains(".")) {
                    // Counts the digits after the point; the cut keeps the point plus two digits.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mBmAppInput.setText(s);
                        mBmAppInput.setSelection(s.length());
                    }
                }
                if (s.toString().trim().substring(0).equals(".")) {
                    s =  "0" + s.toString().trim() ;
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(2);
                }

                // A leading zero is dropped unless a point follows it, so "0.5" stays as it is but
                // "07" becomes "7".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1,2).equals(".")) {
                    s = s.toString().subSequence(1, s.length());
                    mBmAppInput.setText(s);
                    mBmAppInput.setSelection(1);
                }
            }
        });
        // throttleFirst passes the first tap and ignores further taps for the next 2 seconds.
        RxView.clicks(payPay).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                BMToast.show(BmRechargeActivity.this, com.torvenix.basecommonres.R.string.network_err);
            } else {
                money = mBmAppInput.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    BMToast.show(BmRechargeActivity.this, "充值金额不能为空");
                    return;
                }
                if (!checkInfo(money)) {
                    return;
                }
                // The button stays disabled until the reply in getPayChannelSwitch enables it
                // again.
                payPay.setClickable(false);
                HashMap<String, String> paramsMap = new HashMap<>();
                // Unix time in seconds, included in the signed map.
                paramsMap.put("time", String.valueOf(System.currentTimeMillis() / 1000));
                //	应用id
                paramsMap.put("id", Provider.getProperty("TAURUS_APP_ID"));
                paramsMap.put("sign", MD5Util.getSign(paramsMap));
                // The reply is handled in getPayChannelSwitch.
                presenter.getPayChannelSwitch(paramsMap);
            }
        });
    }

    /**
     * Enables the pay button again before checking, so a rejected amount leaves it usable.
     * Examples: "0" gives the wrong-amount toast, "9.99" and "10000.01" give the range toast, and
     * "10" and "10000" pass.
     */
    private boolean checkInfo(String money) {
        payPay.setClickable(true);
        if (TextUtils.isEmpty(money) || Float.parseFloat(money) == 0) {
            BMToast.show(BmRechargeActivity.this, "充值金额不正确");
            return false;
        } else {
            //金额限制为10~10000
            if (Float.parseFloat(money) > 10000 || Float.parseFloat(money) < 10) {
                BMToast.show(BmRechargeActivity.this, "请输入10~10000以内的金额");
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("money", paymoney);
            setResult(REQUETT_CODE, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_BM) {
            if (data != null) {
                paymoney = data.getStringExtra("money");
                if (TextUtils.equals("requesting", paymoney)) {
                    BMToast.show(this, "取消支付");
                } else if (TextUtils.equals("fail", paymoney)) {
                    BMToast.show(this, "支付失败");
                }
            } else {
                BMToast.show(this, "取消支付");
            }
        }
    }


    @Override
    public void onFilish(String OrderNo) {

    }

    @OnClick(R.id.bm_hint)
    public void contactService(View view) {
        TecentUtil.addQQFriend(this, "100000000");
    }

    @OnClick(R.id.img_recharge_url)
    public void imgactiveUrl(View view) {
        TCAgent.onEvent(this, "我的-充值八门币", "活动");
        Bundle bundle = new Bundle();
        bundle.putString("url", activeUrl);
        bundle.putString("title", title);
        JumpRouter.openWebViewFromBundle(bundle);
    }

    /**
     * 新年代金卷
     */
    @Override
    public void newYearBean(NewYearBean newYearBean) {
        // Ignored unless the request succeeded; the banner image is shown only when sysFlag equals
        // "1".
        if (newYearBean.isRequestSuccess()) {
            sysflag = newYearBean.getContent().getSysFlag();
            activeUrl = newYearBean.getContent().getActiveUrl();
            title = newYearBean.getContent().getTitle();
            if (TextUtils.equals("1", sysflag)) {
                BmImageLoader.displayImage(this, newYearBean.getContent().getImgUrl(), imgRechargeUrl);
                imgRechargeUrl.setVisibility(View.VISIBLE);
            } else {
                imgRechargeUrl.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void orderNoBean(OrderBean orderNoBean) {
        // Only orders of type "WAP" are handled here; the web page's result returns through
        // onActivityResult under REQUEST_CODE_BM.
        if (orderNoBean != null && TextUtils.equals("WAP", orderNoBean.getType())) {
            //跳转H5
            startActivityForResult(new Intent(BmRechargeActivity.this, WebActivity.class)
                            .putExtra("bm_sdk_web_url", orderNoBean.getH5PayUrl())
                            .putExtra("money", money),
                    REQUEST_CODE_BM);

        }
    }

    /**
     * 判断后台是否开启八门币充值
     */
    @Override
    public void getPayChannelSwitch(PayAisleInfoBean payAisleInfoBean) {
        // Enables the button again before anything else, so a null reply or null content ends
        // quietly with the button usable.
        payPay.setClickable(true);
        if (payAisleInfoBean == null || payAisleInfoBean.getContent() == null) {
            return;
        }
        PayAisleInfoBean.ContentBean contentBean = payAisleInfoBean.getContent();
        // Every switch entry with code "bmb_recharge" acts: flag 1 opens the payment page and any
        // other flag shows the closed toast. If no entry has that code, nothing happens.
        for (int i = 0; i < contentBean.getChannelSwitches().size(); i++) {
            PayAisleInfoBean.ContentBean.ChannelSwitches content = contentBean.getChannelSwitches().get(i);
            if (content.getSwitchFlag() == 1 && content.getCode().equals("bmb_recharge")) {
                // Passes on the amount, the caller's status and the caller's appId unchanged.
                startActivity(new Intent(BmRechargeActivity.this, PaymentPageActivity.class)
                        .putExtra("money", money)
                        .putExtra(BmConstants.PAY_FROM_STATUS, payFromStatus)
                        .putExtra(BmConstants.PAY_APPID, getIntent().getStringExtra(BmConstants.PAY_APPID)));
            } else if (content.getSwitchFlag() != 1 && content.getCode().equals("bmb_recharge")) {
                BMToast.show(this, "抱歉，充值暂未开放，如有问题，请联系客服");
            }
        }
    }

    /**
     * 显示计时对话框
     */
    private void showTimerDialog() {

        // A hidden existing dialog is shown again; in every other case a new dialog that cannot be
        // cancelled is created and shown. Its num text drives the retry check in showError.
        if (timerDialg != null && !timerDialg.isShowing()) {
            timerDialg.show();
        } else {
            timerDialg = new BmTimerDialog(this);
            timerDialg.setCanceledOnTouchOutside(false);
            timerDialg.setCancelable(false);
            timerDialg.show();
        }
    }

    @Override
    public void getChannel(JokePayChannelBean jokePayChannelBean) {
        // The channel list is kept in content so that onItemClick can look up the tapped channel
        // by its position.
        if (!ObjectUtils.isEmpty(jokePayChannelBean)) {
            content = jokePayChannelBean.getContent();
            adapter = new PaymentPageAdapter(content);
            payRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void showPayResult(JokePayResultBean payResultBean) {

    }

    @Override
    public void showPayChannel(JokePayChannelBean channelListBean) {

    }

    /**
     * Closes both progress dialogs. When the caller passed status 1, it posts a sticky
     * RechargeSuccessBus so that subscribers registering later still receive it; otherwise it
     * opens TransactionDetailsActivity with the amount. The activity finishes in both cases.
     */
    @Override
    public void showPaySuccess() {
        if (timerDialg != null) {
            timerDialg.dismiss();
        }
        if (quertDialg != null) {
            quertDialg.dismiss();
        }
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            BMToast.show(this, "充值成功");
            EventBus.getDefault().postSticky(new RechargeSuccessBus());
        } else {
            startActivity(new Intent(BmRechargeActivity.this, TransactionDetailsActivity.class)
                    .putExtra("money", money));
        }
        finish();
    }

    @Override
    public void showLoading() {
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // While the timer dialog's number is above 1 the query is tried again instead of failing;
        // for example "5" schedules another query 3 seconds later, while "1" ends the attempt. The
        // text must parse as an int. With neither dialog present, nothing is shown.
        if (timerDialg != null && Integer.parseInt(timerDialg.num.getText().toString()) > 1) {
            queryPayResult();
        } else {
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

    private void showQueryDialog() {
        // Same reuse pattern as showTimerDialog, with a query-status message. This dialog gets no
        // retries in showError.
        if (quertDialg != null && !quertDialg.isShowing()) {
            quertDialg.show();
        } else {
            quertDialg = com.torvenix.plugin.pay.utils.LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            quertDialg.setCanceledOnTouchOutside(false);
            quertDialg.setCancelable(false);
            quertDialg.show();
        }
    }

    /**
     * 距上次请求不足2秒时返回 true
     */
    private boolean delayReq() {
        // Example: if the last accepted tap was at 10000 ms, a tap at 11500 is rejected (1500 is
        // not over 2000), and a tap at 12500 is accepted and becomes the new ExitTime.
        if (System.currentTimeMillis() - ExitTime > 2000) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    /**
     * Starts a channel payment: the bundle carries the user and product, and otheyPay2 adds the
     * amount in cents.
     */
    private void otherPay(JokePayChannelBean.PayChannelBean payChannelBean) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", money + "个八门币");
        otheyPay2(bundle, payChannelBean);
    }

    private void otheyPay2(Bundle bundle, JokePayChannelBean.PayChannelBean payChannelBean) {
        // getIntMoney turns "12.34" into "1234".
        bundle.putString("totalAmount", getIntMoney(money));
        bmGroupPayNew(bundle, payChannelBean, this);
    }

    /**
     * Builds a signed payment map; totalAmount uses getMoney, so "30" becomes "3000" and "12.34"
     * becomes "1234.00".
     */
    private HashMap<String, String> initPayParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        //总金额
        paramsMap.put("totalAmount", getMoney(money));
        //商品名称
        paramsMap.put("productName", money + "个八门币");
        //角色名称
        paramsMap.put("roleName", nikeName);
        //用户ID
        paramsMap.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        //app的id
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            // With status 1 the caller's appId is used; otherwise the app's own id is used.
            paramsMap.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            paramsMap.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        //	包名称
        paramsMap.put("packageName", AppVersionUtil.getAppProcessName(this));
        //平台ID
        paramsMap.put("platformId", String.valueOf(1));
        //平台来源
        paramsMap.put("platformSource", "2");
        //昵称
        paramsMap.put("nickName", nikeName);
        //统计号
        paramsMap.put("statisticsNo", CheckVersionUtil.getTjId(this));
        paramsMap.put("payProcess", "4");
        paramsMap.put("sign", MD5Util.getSign(paramsMap));
        return paramsMap;
    }

    /**
     * Multiplies by 100 and keeps the input's scale: "30" gives "3000" and "12.5" gives "1250.0".
     */
    private String getMoney(String str) {
        BigDecimal bd1 = new BigDecimal(str);
        BigDecimal bd2 = new BigDecimal(100);
        BigDecimal d3 = bd1.multiply(bd2);

        return d3.toString();
    }

    /**
     * intValue drops any fraction, so "12.345" would give 1234; the input watcher limits the text
     * to two decimals, which keeps the product whole.
     */
    private String getIntMoney(String str) {
        BigDecimal bd1 = new BigDecimal(str);
        BigDecimal bd2 = new BigDecimal(100);

        int rs = bd1.multiply(bd2).intValue();
        return String.valueOf(rs);
    }

    /**
     * Builds the signed order request with payment type "1" and hands it to bmbpayV2, together
     * with the bundle, the chosen channel and this activity as the view.
     */
    public void bmGroupPayNew(Bundle bundle, JokePayChannelBean.PayChannelBean payType, JokePayView jokePayView) {
        HashMap<String, String> paramsMap = new HashMap<>();
        //用户ID
        paramsMap.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        paramsMap.put("totalAmount", bundle.getString("totalAmount"));
        //app的id
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1) {
            paramsMap.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        } else {
            paramsMap.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        //统计号
        paramsMap.put("statisticsNo", CheckVersionUtil.getTjId(this));
        //平台ID
        paramsMap.put("platformId", String.valueOf(1));
        //平台来源
        paramsMap.put("platformSource", "2");
        //支付方式
        paramsMap.put("type", "1");
        //商品名称
        paramsMap.put("productName", money + "个八门币");
        //角色
        paramsMap.put("roleName", nikeName);
        //包名
        paramsMap.put("packageName", AppVersionUtil.getAppProcessName(this));
        //昵称
        paramsMap.put("nickName", nikeName);
        //版本名称
        paramsMap.put("versionName", "PELLANIX_3.7.9_3709010");
        // Signed last, so the sign covers every other entry.
        paramsMap.put("sign", MD5Util.getSign(paramsMap));
        mPresenter.bmbpayV2(bundle, paramsMap, payType, jokePayView, this);
    }

    @Override
    public void showOrderInfo(String payType, JokeOrderInfoBean jokeOrderInfoBean) {
        // The case label picks the payment path. The in-app case pays through JokeAliPay and
        // starts a query once JokePlugin.JokeOrderNo is set. Both web cases need a pay URL; any
        // other label is reported through showError.
        switch (payType) {
            case "appalipay":
                // Cleared so that onResume does not prompt; the SDK callback starts the status
                // query instead.
                isPaying = false;
                jokePay = new JokeAliPay(jokeAlipayResult -> {
                    if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                        showQueryDialog();
                        queryPayResult();
                    }
                });
                jokePay.pay(this, jokeOrderInfoBean);
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay":
                if (TextUtils.isEmpty(jokeOrderInfoBean.getContent().getPayUrl())) {
                    showError("支付异常");
                    return;
                }
                // isPaying stays set on this path, so coming back to the activity triggers the
                // confirm prompt in onResume.
                jokePay = new JokeWapPay("joke_H5", jokeOrderInfoBean.getContent().getPayUrl());
                jokePay.pay(this, null);
                break;
            default:
                showError("无此支付通道");
                break;
        }
    }

    private HashMap<String, String> getPayParams() {
        // Returns the signed map from initPayParams; queryPayResult only checks it for null.
        HashMap<String, String> paramsMap = initPayParams();
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", money + "个八门币");
        return paramsMap;
    }

    private void queryPayResult() {
        if (getPayParams() != null) {
            // Waits 3 seconds and then queries PayOrderNo on the main thread. Because showError
            // calls this again while the timer count is above 1, queries repeat every 3 seconds
            // until the count runs down.
            Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                    subscribe(aLong -> mPresenter.queryOrder(PayOrderNo));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is the launch itself. Later resumes, with a payment under way and a
        // known order number, ask the user to confirm once.
        openSum++;
        if (openSum > 1 && isPaying && !TextUtils.isEmpty(PayOrderNo)) {
            jokePromptDialog = JokePromptDialog.with(this)
                    .setContent("请确认本次交易支付状态!")
                    .setRightButtonText("已支付")
                    .setLeftButtonText("我没有支付")
                    .setOnclick(new JokePromptDialog.OnClickListener() {
                        @Override
                        public void onRightClick(JokePromptDialog dialog, View view) {
                            // "Paid" uses the timer dialog, so showError keeps retrying; "not
                            // paid" uses the query dialog, which allows a single attempt.
                            showTimerDialog();
                            queryPayResult();
                            dialog.dismiss();
                        }

                        @Override
                        public void onLiftClick(JokePromptDialog dialog, View view) {
                            showQueryDialog();
                            queryPayResult();
                            dialog.dismiss();
                        }
                    });
            jokePromptDialog.show();
            // Cleared so the prompt appears only once for each payment.
            isPaying = false;
        }
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_recharge_title);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        money = mBmAppInput.getText().toString();
        if (TextUtils.isEmpty(money)) {
            BMToast.show(this, "充值金额不能为空");
            return;
        }
        if (!checkInfo(money)) {
            return;
        }
        if (content.size() <= position) {
            return;
        }
        if (delayReq()) {
            return;
        }
        isPaying = true;
        otherPay(content.get(position));
    }
}
