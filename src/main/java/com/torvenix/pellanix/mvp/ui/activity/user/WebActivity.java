/*
 * Hosts a web payment page in an X5 WebView and turns the page's navigations and JavaScript calls
 * into app launches and an activity result. initView reads the start URL from the intent and calls
 * initData. initData configures the WebView, installs the URL-routing client, creates the loading
 * dialog and loads the URL with any params appended. WeChat, Alipay and QQ links are handed to
 * external apps instead of being loaded, and the page reports payment outcomes through the bridge
 * named by NAME_SPASE. The status field holds the latest outcome, and the Back key and every
 * bridge method except showDialog return a result under the "money" extra with result code
 * REQUEST_CODE_BM before finishing.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.plugin.pay.utils.LightProgressDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Iterator;
import java.util.List;

public class WebActivity extends SyvimexActivity {
    /**
     * Name under which JavaScriptCallBack is exposed to page scripts, so the page calls, for
     * example, bmsdk.onPaymentSuccess(...).
     */
    public static final String NAME_SPASE = "bmsdk";
    /**
     * Links starting with this prefix are Alipay QR pages, and the rest of the URL after it is
     * taken as the code posted to mHandler.
     */
    private static final String ALIPAY_QRCODE_URL_PREFIX = "https://qr.alipay.com/";
    /**
     * Template with {urlCode} and {time} placeholders to be substituted before it is used.
     */
    private static final String ALIPAY_INTENT_URL = "intent://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=https%3A%2F%2Fqr.alipay.com%2F{urlCode}%3F_s%3Dweb-other&_t={time}#Intent;scheme=alipayqr;package=com.eg.android.AlipayGphone;end";
    /**
     * Delay in milliseconds used when posting the Alipay QR message on API 23 and below.
     */
    private static final long ALIPAY_DELAY_TIME = 1500;
    private static final int GO_TO_ALIPAY = 1000;
    /**
     * Outcome returned to the caller as the "money" extra; it starts as "requesting" and becomes
     * "success" or "fail" only through the bridge callbacks.
     */
    private String status = "requesting";
    private WebView       webView;
    private String        url;
    /**
     * Extra query pairs appended to url in initData, so it must be assigned before initView runs
     * for its pairs to be sent.
     */
    public  Bundle        params;
    private AlertDialog progress;
    /**
     * Stops gotoAlipay from launching Alipay twice for repeated navigations; it is set after a
     * successful launch and cleared in onResume.
     */
    private volatile boolean isGotoAlipay;
    private LocalBroadcastManager lbm;
    /**
     * Passed to setResult as the result code, so the caller sees 2 as resultCode.
     */
    private int REQUEST_CODE_BM = 2;

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("bm_sdk_web_url");
        lbm = LocalBroadcastManager.getInstance(this);
        webView = (WebView) findViewById(R.id.bm_web_main_webView);
        // webView must be found first because initData configures it straight away.
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.bm_layout_act_web;
    }

    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= 21) {
            // mixed content in compatibility mode: no insecure scripts
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // Caps the app cache at 5 * 1024 * 1024 = 5,242,880 bytes, stored in the private "cache"
        // directory set above.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // Registers the bridge; JavaScript is enabled just above so page scripts can call it.
        webView.addJavascriptInterface(new JavaScriptCallBack(this), NAME_SPASE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlstring) {
                if (urlstring.startsWith(ALIPAY_QRCODE_URL_PREFIX)) {
                    String aliPayUrlCode = urlstring.replace(ALIPAY_QRCODE_URL_PREFIX, "");
                    Message msg = Message.obtain();
                    msg.what = GO_TO_ALIPAY;
                    msg.obj = aliPayUrlCode;
                    // API 24 and up posts at once; API 23 and below waits ALIPAY_DELAY_TIME.
                    if (android.os.Build.VERSION.SDK_INT > 23) {
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendMessageDelayed(msg, ALIPAY_DELAY_TIME);
                    }
                } else if (urlstring.startsWith("weixin://")) {
                    // Without WeChat the user gets a toast, and the page steps back one history
                    // entry so it does not sit on a link it cannot load.
                    if (checkWxClient(WebActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlstring));
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebActivity.this, "未检测到微信客户端", Toast.LENGTH_SHORT).show();
                        if (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                    return true;
                } else if (urlstring.startsWith("alipayqr") || urlstring.startsWith("alipays")) {
                    if (checkAliPay(WebActivity.this)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlstring));
                        startActivity(intent);
                    } else {
                        Toast.makeText(WebActivity.this, "未检测到支付宝客户端", Toast.LENGTH_SHORT).show();
                    }
                } else if (urlstring.startsWith("mqqapi://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlstring));
                    startActivity(intent);
                    // The activity closes after the hand-off only when the original start URL
                    // contains "jubaopay".
                    if (urlstring.startsWith("mqqapi://") && url.contains("jubaopay")){
                        finish();
                    }
                    return true;
                } else if (urlstring.startsWith("intent://platformapi/startapp") || urlstring.startsWith("alipays://platformapi/startapp")) {
                    if (!isGotoAlipay) {
                        gotoAlipay(urlstring);
                    }
                    return true;
                }  else if (urlstring.startsWith("intent://") && urlstring.contains("com.tencent.mm")) {
                        // Parsed the same way as in gotoAlipay: component and selector are cleared
                        // and BROWSABLE is added, so the system picks the target by action, data
                        // and category; parse or launch failures are only logged.
                        try {
                            Intent intent = Intent.parseUri(urlstring, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, urlstring);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                // The null check skips the dialog if a page starts before progress is assigned; it
                // is shown again for each new page.
                if (progress != null&&!progress.isShowing()) {
                    progress.show();
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Dismisses the dialog once loading finishes.
                if (progress != null&&progress.isShowing()) {
                    progress.dismiss();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        StringBuffer stringBuffer = new StringBuffer();
        if (params != null) {
            stringBuffer.append("params1=1&");
            Iterator<String> iterator = params.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = params.get(key) + "";
                stringBuffer.append(key + "=");
                stringBuffer.append(value);
                stringBuffer.append("&");
            }
        }
        // Created before loadurl so that onPageStarted for the first page finds it; touches
        // outside the dialog do not close it.
        progress = LightProgressDialog.create(WebActivity.this, "载入中，请稍候...");
        progress.setCanceledOnTouchOutside(false);
        loadurl(webView, url + stringBuffer.toString());
        System.out.println("url========" + url + stringBuffer.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void loadurl(final WebView view, final String url) {
        view.loadUrl(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the Alipay launch guard when the user comes back, so a later Alipay link can
        // launch the app again.
        isGotoAlipay = false;
    }

    public class JavaScriptCallBack {
        private Context context;
        public JavaScriptCallBack(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void showDialog(String message) {
        }
        /*获取关闭按钮点击*/
        @JavascriptInterface
        public void back2Game() {
            // Closes the page and returns the current status unchanged.
            Intent intent = new Intent();
            intent.putExtra("money", status);
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }
        /*绑定手机号*/
        @JavascriptInterface
        public void bindMobile() {
            // Same as back2Game: the current status is returned and the activity finishes.
            Intent intent = new Intent();
            intent.putExtra("money", status);
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }
        @JavascriptInterface
        public void onPaymentSuccess(String message) {
            // Marks success, opens TransactionDetailsActivity with the caller's own "money" extra
            // forwarded, then returns "success".
            status = "success";
            startActivity(new Intent(WebActivity.this, TransactionDetailsActivity.class).putExtra("money", getIntent().getStringExtra("money")));
            Intent intent = new Intent();
            intent.putExtra("money", "success");
            setResult(REQUEST_CODE_BM, intent);
            finish();
        }
        @JavascriptInterface
        public void onPaymentError(int resultCode, String message,String tradeNo) {
            // Marks failure, sends the code, message and trade number as a local ACTION_PAY_ERROR
            // broadcast through lbm for in-process receivers, then returns "fail".
            status = "fail";
            Intent intent = new Intent("com.torvenix.sdk.ACTION_PAY_ERROR");
            intent.putExtra("orderNo", tradeNo);
            intent.putExtra("code", resultCode);
            intent.putExtra("message", message);
            lbm.sendBroadcast(intent);
            Intent  intent1 = new Intent();
            intent1.putExtra("money", "fail");
            setResult(REQUEST_CODE_BM, intent1);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity with the current status instead of stepping through WebView
        // history; other keys get default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent();
        intent.putExtra("money", status);
        setResult(REQUEST_CODE_BM, intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }

    /*检查微信客户端是否存在*/
    private boolean checkWxClient(Context context) {
        // Scans every installed package name for the WeChat package, and returns false when the
        // list is null or has no match.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                if (pInfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /*检查支付宝客户端是否存在*/
    public static boolean checkAliPay(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * Bound to the main looper, so posted messages are handled on the UI thread; onDestroy removes
     * any that are still pending.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GO_TO_ALIPAY:
                    break;
            }
        }
    };

    private void gotoAlipay(String alipayUrl) {
        try {
            // Parses an intent-scheme URI into an Intent and clears component and selector, so
            // only action, data and the BROWSABLE category pick the target. isGotoAlipay is set
            // only after startActivity returns, so a logged failure leaves the guard false and a
            // later link can try again.
            Intent intent = Intent.parseUri(alipayUrl, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
            isGotoAlipay = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a delayed GO_TO_ALIPAY message that could otherwise be delivered after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Child views are removed before destroy, and the field is nulled afterwards so the
        // destroyed view is no longer reachable through it.
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }
}
