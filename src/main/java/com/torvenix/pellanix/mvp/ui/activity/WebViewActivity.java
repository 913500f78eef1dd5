/*
 * Hosts a web page whose address, title, bridge name and id arrive as intent extras. When there is
 * no network it shows an offline panel instead of loading, and when a load fails it shows a
 * failure panel with a retry. initView reads the extras and wires the clicks, then initWebview
 * sets up cookies, settings, a JavaScript bridge and the clients before the first load. The page
 * client records each started URL in currentPageUrl, and the bridge's h5Parameter checks that URL
 * against the host of webUrl before returning signed request parameters. The bridge also opens the
 * recharge screen, and the page then polls returnStatus, which onActivityResult sets.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.AppVersionUtil;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.usercenter.ui.activity.AboutUsActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.BmRechargeActivity;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.util.TecentUtil;
import com.torvenix.resource.Provider;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under a route path so callers can open it by path, passing the webUrl, title, bmsdk
 * and id extras.
 */
@Route(path = "/app/WebViewActivity")
public class WebViewActivity extends SyvimexActivity {

        private String title;
        @BindView(R.id.id_bab_activity_forum_actionBar)
        SyvimexActionBar actionBar;
        @BindView(R.id.id_wv_activity_forum_webview)
        WebView mWebView;
        @BindView(R.id.activity_user_offline)
        LinearLayout offline;
        @BindView(R.id.activity_user_loadlose)
        LinearLayout loadlose;
        private TextView retryLoadLose;
        /**
         * Set true on every back press and false on every URL override; the page reads it through
         * the bridge's persisted().
         */
        private boolean persisted;
        /**
         * Name under which the bridge object is exposed to page script.
         */
        private String webUse;
        /**
         * Holds -1 when the id extra is absent; handed to the page by getNoticeId.
         */
        private int id;
        @BindView(R.id.webView_loading)
        CommonProgressBar webViewLoading;

        /**
         * Request code for the recharge screen, matched again in onActivityResult.
         */
        private int REQUETT_CODE = 1;
        /**
         * Replaced by the money extra of the recharge result.
         */
        private String paymoney = "requesting";
        String webUrl;
        /**
         * Kept as a string because the page reads it through goPayByAndroidResult; it becomes
         * "true" once the recharge screen returns data and is never reset.
         */
        String returnStatus = "false";
        /**
         * Written by the page client as each page starts and read by bridge calls; volatile so a
         * bridge call running off the main thread sees the latest value.
         */
        private volatile String currentPageUrl;

        @Override
        public void initView() {
            actionBar.setVisibility(View.VISIBLE);
            webUrl = getIntent().getStringExtra("webUrl");
            title = getIntent().getStringExtra("title");
            webUse = getIntent().getStringExtra("bmsdk");
            id = getIntent().getIntExtra("id", -1);
            // A missing or empty bmsdk extra falls back to "obj" as the bridge name.
            if(TextUtils.isEmpty(webUse)){
                webUse = "obj";
            }
            retryLoadLose = loadlose.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry runs the whole WebView setup again, which re-registers the bridge and clients,
            // rather than only reloading.
            retryLoadLose.setOnClickListener(v -> {
                initWebview();
                loadlose.setVisibility(View.GONE);
            });
            // Hides the offline panel, shows progress, waits 100 ms on a new thread, then loads
            // webUrl on the main thread; loadUrl shows the panel again if the network is still
            // down.
            offline.setOnClickListener(view -> {
                offline.setVisibility(View.GONE);
                webViewLoading.startProgress();
                Flowable.create(new FlowableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
                        Thread.sleep(100);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                loadUrl(webUrl);
                            }
                        });
            });
            actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
            actionBar.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
            // Routed through onBackPressed so the toolbar button also walks the web history.
            actionBar.getBackBtn().setOnClickListener(view -> onBackPressed());
            initWebview();
        }

        @Override
        public int layoutId() {
            return R.layout.activity_forum;
        }

        @Override
        public String getClassName() {
            return null;
        }

    @Override
    public void onBackPressed() {
        // Set before the history check, so it reads true whether the press goes back a page or
        // closes the screen.
        persisted = true;
        if(mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
        }else {
            // The result code 3002 goes to the caller only when the title extra equals the mall
            // string; title must be non-null here, since equals is called on it.
            if(title.equals(getString(R.string.syvimex_mall))){
                setResult(3002);
            }
            super.onBackPressed();
        }
    }

    /**
     * 初始化WebView
     */
    private void initWebview() {
        // From Lollipop on, third-party cookies are accepted for this view; older versions only
        // switch on cookies in general.
        CookieManager instance = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            instance.setAcceptCookie(true);
        }
        WebSettings settings = mWebView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 0 is the always-allow mixed-content mode, so HTTP resources load inside HTTPS
            // pages.
            settings.setMixedContentMode(0);
        }
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        // The limit works out to 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        // Page script reaches the bridge through this name, for example obj.h5Parameter(url,
        // params) when the default name is in use.
        mWebView.addJavascriptInterface(new JavaScriptCallBack(this), webUse);
        mWebView.setDownloadListener(new WebViewDownLoadListener());

        // Both clients are set before loadUrl so the first page's start, finish and error
        // callbacks are handled.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());

        loadUrl(webUrl);
    }

    /**
     * Checks connectivity on each call. When offline, it shows the offline panel and stops the
     * spinner without touching the WebView; when online, it hides the panel and loads the URL. The
     * null checks cover views already cleared by unbinding.
     */
    final void loadUrl(String url) {
        if (!BmNetWorkUtils.isConnected()) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if(webViewLoading != null){
                webViewLoading.stopAnim();
            }

        }else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if(mWebView != null){
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Compares hosts only, ignoring letter case; scheme, port and path are not compared. Returns
     * false when either URL is empty or the page URL has no host.
     */
    private boolean isTrustedPage() {
        // The volatile field is read once so that the empty check and the parse use the same
        // value.
        String page = currentPageUrl;
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(webUrl)) {
            return false;
        }
        Uri pageUri = Uri.parse(page);
        Uri baseUri = Uri.parse(webUrl);
        String host = pageUri.getHost();
        return host != null && host.equalsIgnoreCase(baseUri.getHost());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is detached from its parent before it is destroyed, and any error during
            // teardown is swallowed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(mWebView);
            }
            mWebView.removeJavascriptInterface("obj");
            if (mWebView != null) {
                mWebView.destroy();
            }
        } catch (Throwable t) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public class JavaScriptCallBack {

        //桥传参
        long currentTime;
        private Context mContext;

        public JavaScriptCallBack(Context mContext) {
            this.mContext = mContext;
        }

        @JavascriptInterface//添加qq
        public void addQQFriend(String paramString) {
            TecentUtil.addQQFriend(mContext,paramString);
        }

        @JavascriptInterface//qq群
        public void joinQQGroup(String paramString) {
            TecentUtil.joinQQGroup(mContext,paramString);
        }

        /**
         * Returns null unless the current page's host matches webUrl's. Otherwise it parses params
         * as a query string and adds userId and time, then returns JSON holding the credentials, a
         * signature over url and time, and a sign computed from the map.
         */
        @JavascriptInterface
        public String h5Parameter(String url,String params){
            if (!isTrustedPage()) {
                return null;
            }

            HashMap<String, String> hashMap = new HashMap<String, String>();

            if (!TextUtils.isEmpty(params)) {
                // For example, "a=1&b=2=3&c" gives a→1 and b→2, with text after a second '='
                // dropped; c is skipped because it has no value, and so is "a=", since split drops
                // the trailing empty part.
                String[] ps = params.split("&");
                for (String p : ps) {
                    String[] pm = p.split("=");
                    if (pm.length > 1) hashMap.put(pm[0], pm[1]);
                }
            }

            currentTime = System.currentTimeMillis() / 1000;
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();

            // These are added after the page's pairs, so any userId or time key sent by the page
            // is replaced.
            hashMap.put("userId",String.valueOf(systemUserCache.id));
            hashMap.put("time",String.valueOf(currentTime));

            // MD5 is applied twice: the inner hash covers the fixed prefix, the access id, the url
            // and the time joined by colons, and the access secret is appended before the outer
            // hash.
            String accessSign = MD5Util.MD5(MD5Util.MD5("syvimex" + Provider.getProperty("ACCESS_ID") + ":" + url + ":" + currentTime) + Provider.getProperty("ACCESS_SECRET"));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("AccessId", Provider.getProperty("ACCESS_ID"));
                // Uses BmConstants.ACCESSTOKEN when it is non-empty and falls back to the cached
                // user token otherwise.
                jsonObject.put("AccessToken", TextUtils.isEmpty(BmConstants.ACCESSTOKEN) ? SystemUserCache.getSystemUserCache().token : BmConstants.ACCESSTOKEN);
                jsonObject.put("AccessSign", accessSign);
                jsonObject.put("appId","0");
                jsonObject.put("taurusAppId", Provider.getProperty("TAURUS_APP_ID"));
                jsonObject.put("userId",systemUserCache.id);
                jsonObject.put("sign", MD5Util.getSrcSign(hashMap));
                jsonObject.put("time",String.valueOf(currentTime));
                jsonObject.put("platformId",1);
                jsonObject.put("platformSource","2");
                jsonObject.put("productId",4);
                jsonObject.put("terminal","android");
                jsonObject.put("statisticsNo",CheckVersionUtil.getTjId(WebViewActivity.this));
                jsonObject.put("source", "PELLANIX_3.7.9_3709010");
                jsonObject.put("packageName",AppVersionUtil.getAppProcessName(WebViewActivity.this));
                jsonObject.put("childUserId","0");
                return jsonObject.toString();
            } catch (JSONException e) {
                // On a JSON failure the page gets null, just as it does for an untrusted page.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Lets the page tell whether the last navigation came from a back press (true) or a link
         * override (false).
         */
        @JavascriptInterface
        public boolean persisted(){
            return persisted;
        }

        @JavascriptInterface
        public void goPayByAndroid(){
            // Opens the recharge screen for a result; the page then polls goPayByAndroidResult to
            // learn the outcome.
            Intent intent = new Intent(WebViewActivity.this, BmRechargeActivity.class);
            startActivityForResult(intent, REQUETT_CODE);
        }
        @JavascriptInterface
        public String goPayByAndroidResult(){
            return returnStatus;
        }


        @JavascriptInterface
        public int getNoticeId(){
            return id;
        }


        /**
         * The argument is not read; every call just opens AboutUsActivity.
         */
        @JavascriptInterface
        public void onPaymentSuccess(String s){
            startActivity(new Intent(WebViewActivity.this, AboutUsActivity.class));
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the recharge request code is handled. A result without data, as when the user backs
        // out of the screen, leaves returnStatus and paymoney unchanged.
        if (requestCode == REQUETT_CODE) {
            if(data != null){
                paymoney = data.getStringExtra("money");
                returnStatus = "true";
            }
        }
    }


    private class MyWebViewClient extends WebViewClient {


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load, so pages with certificate errors are not shown.
            handler.cancel();
        }



        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The failure panel stays visible until its retry is tapped.
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(loadlose != null){
                loadlose.setVisibility(View.VISIBLE);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            persisted = false;
            if(TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")){
                return false;
            }else {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent();
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView,url,bitmap);
            // This is the value isTrustedPage checks when the bridge is called.
            currentPageUrl = url;
            if(webViewLoading != null){
                webViewLoading.startProgress();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(webViewLoading != null){
                webViewLoading.stopAnim();
            }

            if(mWebView != null){
                mWebView.setVisibility(View.VISIBLE);
            }

            // When offline, the title extra is kept; when online, the page's own title replaces
            // it.
            if (!BmNetWorkUtils.isConnected()) {
                    actionBar.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
            } else {
                if (actionBar != null) {
                    actionBar.setMiddleTitle(view.getTitle(), com.torvenix.braroria.R.color.black_000000);
                }
            }
        }
    }

    /**
     * Downloads are handed to the system with ACTION_VIEW on the download URL instead of being
     * fetched inside the app.
     */
    class WebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
