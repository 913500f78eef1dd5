/*
 * Shows the page named by the "webUrl" intent extra in a WebView from the com.tencent.smtt SDK and
 * exposes a JavaScript bridge named "obj". initView reads the extras, wires the action bar and
 * retry views, then calls initWebview. That method configures cookies, cache, JavaScript and the
 * clients, and then calls loadUrl, which checks connectivity before it loads anything.
 * MyWebViewClient stores each started page's URL in pageUrl. The bridge's getUserInfo returns data
 * only when that page's host matches webUrl's host. The offline and loadlose panels are shown by
 * the load paths and client callbacks and hidden again by the retry handlers.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.forum.eventbus.DressUpEvent;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.resource.Provider;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SyvimexMallActivity extends SyvimexActivity {

    @BindView(R.id.id_bab_activity_forum_actionBar)
    SyvimexActionBar actionBar;

    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;

    @BindView(R.id.activity_user_offline)
    LinearLayout offline;

    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;

    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;

    private TextView retryLoadLose;
    private String webUrl;
    private String title;
    private long currentTime;
    /**
     * onPageStarted writes this field and the bridge methods read it, possibly on another thread.
     * The volatile modifier makes sure the latest page URL is seen.
     */
    private volatile String pageUrl;

    /**
     * Compares the host of the current page with the host of the start URL, ignoring case. It
     * returns false if either URL is null, or if either has no host. The page URL is copied to a
     * local first so it cannot change between the null check and the parse.
     */
    private boolean isTrustedPage() {
        String page = pageUrl;
        if (page == null || webUrl == null) {
            return false;
        }
        String host = Uri.parse(webUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(page).getHost());
    }

    @Override
    public String getClassName() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);
        // webUrl is read once here and reused by every load and retry path below.
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The retry button inside the load-failure panel.
        retryLoadLose = (TextView) loadlose.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
        retryLoadLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the full web view setup again instead of only reloading, and then hides the
                // failure panel.
                initWebview();
                loadlose.setVisibility(View.GONE);
            }
        });
        initWebview();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web history first. Only when no history is left does it set
        // result code 3002 and close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(3002);
            super.onBackPressed();
        }
    }

    private void initWebview() {
        //跨域问题处理
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21 and above, third-party cookies are allowed for this web view. Older versions
        // only have the global accept-cookie switch.
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= 21) {
            // Compatibility mode lets a secure page load some insecure sub-resources instead of
            // blocking all of them.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 启动应用缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", 0).getPath());
        // Caps the app cache at 5 * 1024 * 1024 = 5,242,880 bytes, kept in the app's private
        // "cache" directory.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        // 设置支持js
        webSettings.setJavaScriptEnabled(true);
        //与js交互的桥梁
        mWebView.addJavascriptInterface(new JavaScriptCallBack(), "obj");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        loadUrl(webUrl);
        // The offline panel acts as a retry button. It hides itself, waits 200 ms on a new thread,
        // then calls loadUrl on the main thread. The listener is set again each time initWebview
        // runs.
        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(200);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new MySubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                loadUrl(webUrl);
                            }
                        });
            }
        });
    }

    /**
     * When the device is offline, this shows the offline panel, hides the failure panel, stops the
     * spinner and returns without loading. When online, it hides the offline panel and loads the
     * URL. Null checks cover views that have already been released by unbind.
     */
    private void loadUrl(String url) {
        if (!BmNetWorkUtils.isConnected()) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
            return;
        } else {
            if (offline != null)
                offline.setVisibility(View.GONE);
        }

        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        mWebView.reload();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Retry button of the no-network page, bound through SyvimexMallActivity_ViewBinding. It shows
     * the progress bar, waits 100 ms off the main thread, then stops the bar and calls loadUrl.
     * loadUrl itself decides between the offline panel and a real load.
     */
    @OnClick({com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onclick(View v) {
        offline.setVisibility(View.GONE);
        webViewLoading.startProgress();
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                Thread.sleep(100);
                emitter.onNext("");
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        webViewLoading.stopAnim();
                        loadUrl(webUrl);
                    }
                });
    }

    // JS通信接口
    public class JavaScriptCallBack {

        /**
         * Returns a JSON string with userId, AccessId, AccessToken, AccessSign and time, or null
         * when the host check fails or JSON building throws. The time is in seconds: for example,
         * 12,345 ms becomes 12. AccessSign is MD5(MD5("syvimex" + ACCESS_ID + ":" + type + ":" +
         * seconds) + ACCESS_SECRET), and the same seconds value is sent in "time".
         */
        @JavascriptInterface
        public String getUserInfo(String type) {
            if (!isTrustedPage()) {
                return null;
            }
            currentTime = System.currentTimeMillis() / 1000;
            SystemUserCache userCache = SystemUserCache.getSystemUserCache();
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userCache.id);
                jsonObject.put("AccessId", Provider.getProperty("ACCESS_ID"));
                jsonObject.put("AccessToken", BmConstants.ACCESSTOKEN);
                jsonObject.put("AccessSign", MD5Util.MD5(MD5Util.MD5("syvimex" + Provider.getProperty("ACCESS_ID") + ":" + type + ":" + currentTime) + Provider.getProperty("ACCESS_SECRET")));
                jsonObject.put("time", String.valueOf(currentTime));
                return jsonObject.toString();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @JavascriptInterface
        public void informUpdate(int type) {
            // A sticky post keeps the last DressUpEvent, so subscribers that register later still
            // receive it.
            EventBus.getDefault().postSticky(new DressUpEvent(type));
        }

        @JavascriptInterface
        public void goLogin() {
            // Opens the login screen on top of this activity, which stays in the back stack.
            startActivity(new Intent(SyvimexMallActivity.this, LoginActivity.class));
        }

        @JavascriptInterface
        public void closeBmWebViewActivity() {
            finish();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
                                       SslError sslError) {
            // Cancelling the handler stops any load that reports a certificate error.
            sslErrorHandler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows the failure panel, but hides it again when the device is offline, since the
            // offline panel covers that case.
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
            if (!BmNetWorkUtils.isConnected()) {
                if (loadlose != null) {
                    loadlose.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // An empty URL, or one starting with http or ftp (which includes https), returns false
            // so the web view loads it itself. Any other scheme goes to the system as an Intent
            // carrying the URI. Any exception from startActivity is printed, and the URL is still
            // reported as handled.
            if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return false;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before anything else so that bridge calls from the new page are checked against
            // that page's host.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
            if (webViewLoading != null) {
                webViewLoading.startProgress();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Replaces the title from the intent with the loaded document's title after each page
            // finishes.
            if (actionBar != null) {
                actionBar.setMiddleTitle(webView.getTitle(), com.torvenix.braroria.R.color.black_000000);
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
            // If the connection dropped during the load, the web view is hidden and the offline
            // panel shown instead.
            if (!BmNetWorkUtils.isConnected() && offline != null) {
                offline.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            }
            super.onPageFinished(webView, url);
        }

    }

    /**
     * Only forwards the title callback; the action-bar title is set in onPageFinished.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }
    }
}
