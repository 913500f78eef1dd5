/*
 * Runs the payment flow for one order: it lists payment channels, starts the chosen one and, once
 * the user comes back, queries the server and reports the outcome to JokePlugin. onCreate copies
 * the launch extras into params. It then shows channels from the JSON in "Pay_Channel", or asks
 * the JokePayImpl presenter for them; the presenter gets this activity as its JokePayView. When
 * the user confirms a channel, payPending is set and presenter.selH5OrApp is called.
 * showOrderInfo, given a pay type and an order, starts the Alipay SDK or a web page. After that,
 * onResume or the Alipay callback calls startPolling, and showPayResult reports the result and
 * closes the activity.
 */
package com.torvenix.plugin.pay.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.jokepay.JokeAliPay;
import com.torvenix.plugin.pay.jokepay.JokePay;
import com.torvenix.plugin.pay.jokepay.JokeWapPay;
import com.torvenix.plugin.pay.jokepay.PayResult;
import com.torvenix.plugin.pay.ui.present.JokePayImpl;
import com.torvenix.plugin.pay.ui.view.JokePayView;
import com.torvenix.plugin.pay.utils.DensityUtils;
import com.torvenix.plugin.pay.utils.JokePromptDialog;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import com.torvenix.plugin.pay.utils.ResourceUtils;
import com.torvenix.plugin.pay.utils.statusbar.StatusBarUtils;
import com.torvenix.plugin.pay.widget.adapter.PayChannelAdapter;

import java.util.HashMap;
import java.util.Set;

import com.google.gson.Gson;

public class JokePayActivity extends Activity implements JokePayView {

    public TextView amountText;
    public ListView channelList;
    public LinearLayout channelLayout;
    public ImageButton backButton;
    public JokePayImpl presenter;
    public HashMap<String, String> params;
    public AlertDialog loadingDialog;
    public String payChannel;
    public JokePromptDialog confirmDialog;
    public JokePromptDialog promptDialog;
    /**
     * Set when the user confirms a channel; onResume consumes it, so only the first return after a
     * payment launch starts a result query.
     */
    public boolean payPending = false;
    /**
     * Starts at creation time, so taps on a channel in the first second after launch are ignored
     * too.
     */
    public long lastClickTime = System.currentTimeMillis();

    public Handler pollHandler;
    public Runnable pollRunnable;
    public AlertDialog queryDialog;
    /**
     * Counts onResume calls; the first is the initial display, so only later calls mean the user
     * came back from another screen.
     */
    public int resumeCount = 0;
    public JokePay payment;
    public long pendingTime;
    /**
     * Static and shared by all instances; startPolling multiplies it by 3000 to get the delay in
     * milliseconds.
     */
    public static long queryInterval = 3;

    /**
     * Sizes the window in dp from the display's shape: taller than wide gives 330x470 and locks to
     * sensor portrait, otherwise it gives 470x310 and sensor landscape. The channel layout gets
     * the same pixel size so that it fills the window.
     */
    private void adjustWindowLayout() {
        Display disp = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams winAttr = getWindow().getAttributes();
        if (disp.getWidth() < disp.getHeight()) {
            winAttr.width = DensityUtils.dpToPx(this, 330);
            winAttr.height = DensityUtils.dpToPx(this, 470);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            winAttr.width = DensityUtils.dpToPx(this, 470);
            winAttr.height = DensityUtils.dpToPx(this, 310);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        channelLayout = (LinearLayout) findViewById(ResourceUtils.getIdId("joke_pay_linear"));
        FrameLayout.LayoutParams laParams = new FrameLayout.LayoutParams(winAttr.width,
                winAttr.height);
        channelLayout.setLayoutParams(laParams);
        getWindow().setAttributes(winAttr);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Reuses the existing query dialog when it is hidden; otherwise builds a new one that the back
     * key and outside taps cannot dismiss.
     */
    private void showQueryDialog() {
        if (queryDialog != null && !queryDialog.isShowing()) {
            queryDialog.show();
        } else {
            queryDialog = LightProgressDialog.create(this, "正在查询交易状态,请稍后...");
            queryDialog.setCanceledOnTouchOutside(false);
            queryDialog.setCancelable(false);
            queryDialog.show();
        }
    }

    private void dismissQueryDialog() {
        if (queryDialog != null && queryDialog.isShowing()) {
            queryDialog.dismiss();
        }
    }

    // Queries the order's payment result after the configured delay
    private void startPolling() {
        showQueryDialog();
        pollHandler = new Handler();
        pollRunnable = new Runnable() {

            @Override
            public void run() {
                if (presenter != null) {
                    presenter.queryPayResult(JokePlugin.JokeOrderNo, JokePlugin.Identification);
                }
            }
        };
        // Posts a single query, not a repeating one; with the default interval of 3, the delay is
        // 3 * 3000 = 9000 ms. The query uses the order number and identification held in
        // JokePlugin.
        pollHandler.postDelayed(pollRunnable, JokePayActivity.queryInterval * 3000);
    }

    @Override
    public void onBackPressed() {
        // Reports the cancellation to JokePlugin before the activity closes; the back button set
        // up in initViews also comes through here.
        JokePlugin.onPayCancel();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId("joke_activity_pay"));
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        ++resumeCount;
        // Queries only when the user has returned after launch, a payment is pending and
        // JokePlugin holds an order number.
        if (resumeCount > 1 && payPending && !TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
            // A link to the Alipay app from the H5 page sets isAliH5; the user is asked to confirm
            // first, but both buttons start the same query, so the answer only delays it.
            if (JokePlugin.isAliH5) {
                JokePlugin.isAliH5 = false;
                confirmDialog = JokePromptDialog
                        .with(this)
                        .setContent("请确认本次交易支付状态!")
                        .setRightButtonText("已支付")
                        .setLeftButtonText("我没有支付")
                        .setOnclick(new JokePromptDialog.OnClickListener() {

                            @Override
                            public void onRightClick(JokePromptDialog dialog, View v) {
                                startPolling();
                                dialog.dismiss();
                            }

                            @Override
                            public void onLiftClick(JokePromptDialog dialog, View v) {
                                startPolling();
                                dialog.dismiss();
                            }
                        });
                confirmDialog.show();
            } else {
                startPolling();
            }
            // Cleared once the query or the confirmation is set up, so later resumes do nothing
            // until another channel is confirmed.
            payPending = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the confirmation and removes the pending delayed query, so the query does not
        // reach the presenter after destruction.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (pollHandler != null) {
            pollHandler.removeCallbacks(pollRunnable);
            pollHandler = null;
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPayChannel(JokePayChannelBean bean) {
        // With an empty channel list the channel layout stays hidden, as initViews left it.
        if (bean.getContent().size() < 1) {
            return;
        }
        final PayChannelAdapter adapter = new PayChannelAdapter(JokePayActivity.this, bean.getContent());
        channelList.setAdapter(adapter);
        channelList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        channelLayout.setVisibility(View.VISIBLE);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#00c8f0"));
        channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A tap counts only when more than 1000 ms have passed since the last accepted
                // tap; because abs is used, a clock set backwards by more than a second also lets
                // a tap through.
                long currentTime = System.currentTimeMillis() - JokePayActivity.this.lastClickTime;
                if (Math.abs(currentTime) > 1000) {
                    // Only the right button goes on: it marks the payment pending and asks the
                    // presenter to choose the H5 or app route for the tapped channel, using the
                    // launch params.
                    JokePromptDialog.with(JokePayActivity.this).setContent("交易完成后，记得重新进入游戏界面哦").setRightButtonText("我知道了").setOnclick(new JokePromptDialog.OnClickListener() {

                        @Override
                        public void onRightClick(JokePromptDialog dialog, View v) {
                            payPending = true;
                            presenter.selH5OrApp(bean.getContent().get(position), params);
                            dialog.dismiss();
                        }

                        @Override
                        public void onLiftClick(JokePromptDialog dialog, View v) {

                        }
                    }).show();
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });
    }

    private void initViews() {
        channelLayout = (LinearLayout) findViewById(ResourceUtils.getIdId("joke_pay_linear"));
        channelLayout.setVisibility(View.GONE);
        channelList = (ListView) findViewById(ResourceUtils.getIdId("joke_pay_listView"));
        backButton = (ImageButton) findViewById(ResourceUtils.getIdId("joke_pay_back"));
        amountText = (TextView) findViewById(ResourceUtils.getIdId("bm_pay_order_amount"));
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        loadingDialog = LightProgressDialog.create(this, "载入中，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        presenter = new JokePayImpl(this, this);
        params = new HashMap<>();
        Bundle bundle = this.getIntent().getExtras();
        String appId = bundle.getString("appId");
        payChannel = bundle.getString("Pay_Channel");
        // Each extra is copied as a string, and extras of any other type are stored as null;
        // packageName is written last, so it replaces any extra with that name.
        Set<String> key = bundle.keySet();
        for (String k : key) {
            params.put(k, bundle.getString(k));
        }
        params.put("packageName", getPackageName());
        // totalAmount must be a numeric string and is shown divided by 100, so "1250" displays as
        // 12.5; a missing or non-numeric value throws here.
        amountText.setText("" + Float.parseFloat(bundle.getString("totalAmount")) / 100);
        // Channels given as JSON are parsed with Gson and shown directly; otherwise they are
        // fetched for appId, which String.valueOf turns into "null" when the extra is absent.
        if (!TextUtils.isEmpty(payChannel)) {
            JokePayChannelBean payChannelBean = new Gson().fromJson(payChannel, JokePayChannelBean.class);
            showPayChannel(payChannelBean);
        } else {
            presenter.getPayChannel(String.valueOf(appId));
        }

    }

    /**
     * Affects only queries posted after this call; a query that is already waiting keeps its
     * delay.
     */
    public static void setQueryInterval(long qryInterval) {
        queryInterval = qryInterval;
    }

    @Override
    public void showOrderInfo(String payType, JokeOrderInfoBean bean) {
        // The app types in the first group are accepted but start nothing; "appalipay" runs the
        // Alipay SDK; the two wapappwm types open the pay URL in JokeH5Activity; any other type
        // shows an error toast.
        switch (payType) {
            case "appunionpay":
            case "appjtunionpay":
            case "appqqpay":
            case "appjtqqpay":
            case "appjtjdpay":
            case "appwechatpay":
            case "appjtwechatpay":
            case "appjtalipay":
            case "appheealipay":
            case "appheewechatpay":
                break;
            case "appalipay":
                // Cleared so that onResume does not also query when the SDK's screen closes;
                // instead the SDK callback starts the single query and ignores what the PayResult
                // contains.
                payPending = false;
                payment = new JokeAliPay(new JokeAliPay.AliPayResult() {

                    @Override
                    public void aliPayResult(PayResult payResult) {
                        if (!TextUtils.isEmpty(JokePlugin.JokeOrderNo)) {
                            startPolling();
                        }
                    }
                });
                payment.pay(this, bean);
                break;
            case "wapappwmwechatpay":
            case "wapappwmalipay":
                if (!TextUtils.isEmpty(bean.getContent().getPayUrl())) {
                    payment = new JokeWapPay(JokeWapPay.H5Pay, bean.getContent().getPayUrl());
                    payment.pay(this, null);
                } else {
                    showError("支付异常");
                }
                break;
            default:
                showError("无此支付通道");
                break;
        }
    }

    @Override
    public void showPayResult(JokePayResultBean bean) {
        // A null result is ignored, and the query dialog stays up.
        if (bean != null) {
            dismissQueryDialog();
            if (bean != null) {
                // Status 1 with payStatus 1 counts as success, status 1 with any other payStatus
                // is failure code 0, and any other status is failure code -1; in each non-null
                // case the activity finishes.
                if (bean.getStatus() == 1) {
                    if (bean.getContent().getPayStatus() == 1) {
                        JokePlugin.onPaySucc();
                    } else {
                        JokePlugin.onPayFailure(0, "支付失败");
                    }
                } else {
                    JokePlugin.onPayFailure(-1, "服务器异常");
                }

            } else {
                JokePlugin.onPayFailure(-1, "服务器异常");
            }
            finish();
        }
    }

    @Override
    public void onFilish(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it; initData has already read the
        // first intent's extras and does not run again.
        setIntent(intent);
    }
}
