/*
 * Runs a top-up payment screen: it loads the available pay channels, then places an order for the
 * chosen one, launches the payment, and finally polls the order status. The channel list is
 * requested from the presenter in initView and arrives through getChannel. A click then goes
 * through otherPay, otheyPay2 and bmGroupPayNew to presenter.bmbpayV2, and showOrderInfo receives
 * the order for the chosen pay way. After an in-app payment callback, or when the user returns to
 * the screen and confirms in a prompt, queryPayResult asks the presenter for the order status 3
 * seconds later. The outcome is reported through showPaySuccess or showError, which close
 * whichever waiting dialog is open.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melvoto.mvp.bean.RechargeSuccessBus;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.BmTimerDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.PaymentPageContract;
import com.torvenix.pellanix.mvp.presenter.PaymentPagePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.PaymentPageAdapter;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页面
 */
public class PaymentPageActivity extends SyvimexActivity implements OnItemClickListener, PaymentPageContract.View, JokePayView {

    @BindView(com.torvenix.forum.R.id.bm_pay_order_amount)
    TextView payOrderAmount;
    @BindView(R.id.pay_recycleView)
    RecyclerView payRecycleView;
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    private PaymentPageContract.Presenter presenter;

    /**
     * Channel list from the last getChannel call; onItemClick indexes into it by adapter position.
     */
    private List<JokePayChannelBean.PayChannelBean> content;
    private PaymentPageAdapter adapter;
    private JokePay jokePay;
    private JokePromptDialog jokePromptDialog;
    /**
     * Amount in cents as a double, derived from the "money" extra in initView.
     */
    private double payMoney;
    private String productName;
    private String nikeName;
    private BmTimerDialog timerDialg;
    private AlertDialog quertDialg;
    /**
     * Set by a channel click and cleared once onResume has shown its confirmation prompt, so the
     * prompt appears at most once per payment attempt.
     */
    private boolean isPaying = false;
    /**
     * Counts onResume calls; the first one is the screen opening, so only later ones mean the user
     * came back from paying.
     */
    private int openSum = 0;
    private AlertDialog progress;
    /**
     * Holds the delayed status queries so onDestroy can cancel any that have not fired yet.
     */
    private final CompositeDisposable queryDisposables = new CompositeDisposable();
    /**
     * Order number that queryPayResult passes to presenter.queryOrder; it is static and public, so
     * any code can set it, and onResume prompts only when it is non-empty.
     */
    public static String PayOrderNo;

    @Override
    public int layoutId() {
        return R.layout.payment_page_activity;
    }

    @Override
    public void initView() {
        initActionBar();
        progress = LightProgressDialog.create(this,"载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        progress.setOnCancelListener(dialog -> {

        });
        // The presenter is created before getChannel is called on it, and every later request goes
        // through this instance.
        presenter = new PaymentPagePresenter(this);
        // Request for the channel list: the appId is chosen by the launch source, and the sign is
        // added last.
        HashMap<String, String> tparams = new HashMap<>();
        //1是主引导app充值 2是其他
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1){
            tparams.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        }else {
            tparams.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        // The sign is computed from the entries already in the map, so it must come after every
        // other parameter.
        tparams.put("sign", MD5Util.getSign(tparams));
        presenter.getChannel(tparams);
        // The "money" extra must be a decimal string, or parsing throws; for example, "12.5"
        // becomes 1250.0 cents.
        payMoney = Double.parseDouble(getIntent().getStringExtra("money")) * 100;
        productName = getIntent().getStringExtra("money") + "个八门币";
        payOrderAmount.setText(getIntent().getStringExtra("money"));
        // 获得用户名字
        nikeName = TextUtils.isEmpty(SystemUserCache.getSystemUserCache().nikeName) ?
                SystemUserCache.getSystemUserCache().userName:SystemUserCache.getSystemUserCache().nikeName ;
    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.security_payment, "#000000");
        actionBar.setActionBarBackgroundColor("#ffffff");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.getBackBtn().setOnClickListener(v -> this.finish());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        payRecycleView.setLayoutManager(layoutManager);
    }

    @Override
    public void getChannel(JokePayChannelBean payChannelBean) {

        if (!ObjectUtils.isEmpty(payChannelBean)) {
            content = payChannelBean.getContent();
            adapter = new PaymentPageAdapter(content);
            payRecycleView.setAdapter(adapter);
            adapter.setOnItemClickListener(PaymentPageActivity.this);

        }
    }

    @Override
    public void showPaySuccess() {
        if (timerDialg != null) {
            timerDialg.dismiss();
        }
        if (quertDialg != null) {
            quertDialg.dismiss();
        }
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1){
            //充值成功
            BMToast.show(this,"充值成功");
            EventBus.getDefault().postSticky(new RechargeSuccessBus());
        }else {
            //0或者其它数字
            startActivity(new Intent(this, TransactionDetailsActivity.class).putExtra("money", getIntent().getStringExtra("money")));
        }
        finish();
    }

    @Override
    public void showPayChannel(JokePayChannelBean payChannels) {
    }

    @Override
    public void showPayResult(JokePayResultBean payResult) {
    }
    @Override
    public String getClassName() {
        return getString(R.string.security_payment);
    }

    @Override
    public void onResume() {
        super.onResume();
        openSum++;
        if (openSum>1&&isPaying&&!TextUtils.isEmpty(PayOrderNo)){
            jokePromptDialog = JokePromptDialog.with(this)
                    .setContent("请确认本次交易支付状态!")
                    .setRightButtonText("已支付")
                    .setLeftButtonText("我没有支付")
                    .setOnclick(new JokePromptDialog.OnClickListener() {
                        @Override
                        public void onRightClick(JokePromptDialog dialog, View v) {
                            showTimerDialog();
                            queryPayResult();
                            dialog.dismiss();
                        }

                        @Override
                        public void onLiftClick(JokePromptDialog dialog, View v) {
                            showQueryDialog();
                            queryPayResult();
                            dialog.dismiss();
                        }
                    });
            jokePromptDialog.show();
            // Cleared right after the prompt is shown, so later resumes do not prompt again until
            // the next channel click.
            isPaying = false;
        }
    }



    /**
     * Static, so the 2-second window is shared by every instance of this screen.
     */
    private static long ExitTime;//点击间隔
    /**
     * Returns true to reject a click that comes within 2000 ms of the last accepted one. Only
     * accepted clicks move the timestamp, so with clicks at 0, 1500 and 2500 ms, the click at 1500
     * is rejected and the click at 2500 is accepted.
     */
    private boolean delayReq() {
        if (System.currentTimeMillis() - ExitTime > 2000) {
            ExitTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Collects the user id and product name for the order request, and the amount is added in
     * otheyPay2.
     */
    private void otherPay(JokePayChannelBean.PayChannelBean payChannelBean) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", productName);
        otheyPay2(bundle, payChannelBean);
    }

    private void otheyPay2(Bundle bundle, JokePayChannelBean.PayChannelBean payChannelBean) {
        // The order request sends whole cents, so the amount is rounded to the nearest cent:
        // 1250.0 becomes "1250".
        bundle.putString("totalAmount", String.valueOf((int) Math.round(payMoney)));
        bmGroupPayNew(bundle,payChannelBean,this);
    }

    // 生成支付请求参数
    private HashMap<String, String> initPayParams() {
        HashMap<String, String> params = new HashMap<>();
        // 金额
        params.put("totalAmount", String.valueOf(payMoney));
        // 产品名
        params.put("productName", productName);
        // 游戏角色名
        params.put("roleName", nikeName);
        // 用户ID
        params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        //1是主引导app充值 2是其他
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1){
            params.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        }else {
            params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        // 包名
        params.put("packageName", AppVersionUtil.getAppProcessName(this));

        params.put("platformId", "1");

        // 平台类型
        params.put("platformSource", "2");

        // 昵称
        params.put("nickName", nikeName);
        // 游戏统计号
        params.put("statisticsNo", CheckVersionUtil.getTjId(this));
        // 支付方式
        params.put("payProcess", "4");
        // 签名
        params.put("sign", MD5Util.getSign(params));

        return params;
    }

    /**
     * Builds the signed order request from the bundle's rounded amount, the user, the app id
     * chosen by launch source, and fixed platform values, then passes it with the channel and view
     * to presenter.bmbpayV2.
     */
    public void bmGroupPayNew(Bundle bundle, JokePayChannelBean.PayChannelBean payChannelBean, JokePayView payView) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("totalAmount", bundle.getString("totalAmount"));
        if (getIntent().getIntExtra(BmConstants.PAY_FROM_STATUS, 0) == 1){
            params.put("appId", getIntent().getStringExtra(BmConstants.PAY_APPID));
        }else {
            params.put("appId", Provider.getProperty("TAURUS_APP_ID"));
        }
        // 游戏统计号
        params.put("statisticsNo", CheckVersionUtil.getTjId(this));
        // 平台ID
        params.put("platformId", "1");
        // 平台类型
        params.put("platformSource", "2");
        // 开发平台类型
        params.put("type", "1");
        // 产品名
        params.put("productName", productName);
        params.put("roleName", nikeName);
        // 包名
        params.put("packageName", AppVersionUtil.getAppProcessName(this));
        // 昵称
        params.put("nickName", nikeName);
        // 版本号
        params.put("versionName", "PELLANIX_3.7.9_3709010");
        // 签名
        params.put("sign", MD5Util.getSign(params));
        // The sign was computed over all the entries above, so no parameter may be added after it.
        presenter.bmbpayV2(bundle,params,payChannelBean,payView,this);
    }



    /**
     * URL编码，为空或编码失败时返回空串
     * @param converter 需要编码的字符串
     */

    public String encode(String converter) {
        // An empty or null input skips encoding and returns "", the same result as an encoding
        // failure.
        if (!TextUtils.isEmpty(converter)) {
            try {
                return URLEncoder.encode(converter, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    @Override
    public void showLoading() {
        // Shows the shared loading dialog only when it is not already visible, so repeated calls
        // do not stack it.
        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }
    @Override
    public void hideLoading() {

    }



    @Override
    public void showOrderInfo(String payWay, JokeOrderInfoBean payResult) {
        switch (payWay) {
            case "appalipay":
                isPaying = false;
                jokePay = new JokeAliPay(result -> {
                    // The callback queries only when the payment plugin holds an order number.
                    if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                        showQueryDialog();
                        queryPayResult();
                    }
                });
                jokePay.pay(this,payResult);
                break;
            case "wapappwmalipay":
            case "wapappwmwechatpay":
                // An order without a pay URL cannot be opened, so it is reported as an error
                // instead.
                if (TextUtils.isEmpty(payResult.getContent().getPayUrl())){
                    showError("支付异常");
                }else {
                    jokePay = new JokeWapPay("joke_H5",payResult.getContent().getPayUrl());
                    jokePay.pay(this,null);
                }
                break;
            default:
                showError("无此支付通道");
                break;//未知支付方式
        }
    }


    @Override
    public void showError(String errorMsg) {
        // While the timer dialog shows a count above 1, a failure is treated as "not paid yet" and
        // another query is scheduled. The count is parsed from the dialog's text.
        if (timerDialg != null && Integer.parseInt(timerDialg.num.getText().toString()) > 1) {
            queryPayResult();//倒计时未结束，继续查询
        } else {
            // With no waiting dialog open, the error is shown as is; with a dialog open, the
            // message depends on which one is open.
            if (timerDialg == null && quertDialg == null) {
                BMToast.show(this, errorMsg);
            }
            if (timerDialg != null) {
                BMToast.show(this, "交易失败，如有疑问，请联系客服");
                timerDialg.dismiss();
                // Set to null so the next showTimerDialog creates a fresh dialog instead of
                // reusing this one.
                timerDialg = null;
            }
            if (quertDialg != null) {
                BMToast.show(this, errorMsg);
                quertDialg.dismiss();
                quertDialg = null;
            }
        }
    }

    private void showQueryDialog() {
        // A hidden dialog is shown again. Otherwise a new one is created, including when one is
        // already visible, and it replaces the reference. It cannot be cancelled, so the user
        // waits for the query result.
        if (quertDialg != null && !quertDialg.isShowing()) {
            quertDialg.show();
        } else {
            quertDialg = com.torvenix.plugin.pay.utils.LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            quertDialg.setCanceledOnTouchOutside(false);
            quertDialg.setCancelable(false);
            quertDialg.show();
        }
    }

    private void showTimerDialog() {
        // Uses the same reuse-or-create rule as showQueryDialog, with a non-cancellable countdown
        // dialog.
        if (timerDialg != null && !timerDialg.isShowing()) {
            timerDialg.show();
        } else {
            timerDialg = new BmTimerDialog(this);
            timerDialg.setCanceledOnTouchOutside(false);
            timerDialg.setCancelable(false);
            timerDialg.show();
        }
    }

    //生成查询用的支付参数
    private HashMap<String, String> getPayParams() {
        // initPayParams always returns a map, so the null check in queryPayResult always passes.
        HashMap<String, String> params = initPayParams();
        Bundle bundle = new Bundle();
        bundle.putString("userId", String.valueOf(SystemUserCache.getSystemUserCache().id));
        bundle.putString("productName", productName);
        return params;
    }

    //延迟3秒查询后台支付订单状态
    private void queryPayResult() {
        if (getPayParams() != null) {
            // Waits 3 seconds, then calls presenter.queryOrder on the main thread with the current
            // PayOrderNo. Each call adds another pending timer to queryDisposables.
            queryDisposables.add(Flowable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(aLong -> presenter.queryOrder(PayOrderNo)));
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the pending timers before teardown, so no query fires for a destroyed screen.
        queryDisposables.clear();
        super.onDestroy();
    }


    @Override
    public void onFilish(String why) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside the channel list, then ignores clicks that come too soon after
        // the last accepted one.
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
