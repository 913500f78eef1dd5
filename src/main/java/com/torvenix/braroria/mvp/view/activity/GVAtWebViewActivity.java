/*
 * Shows a single web page, given by the "webUrl" intent extra, in a Tencent WebView wrapped by a
 * LoadSir load service. initViews reads the extras, registers the reload handler and picks the
 * first status page, then sets up the action bar and the WebView; the URL loads only when the
 * network is connected, otherwise the timeout page stays until the user taps reload. The inner
 * WebViewClient keeps http, https and ftp links inside the view, hands other schemes to the
 * system, refuses SSL errors and switches to the content view when a page finishes.
 */
package com.torvenix.braroria.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.common.util.StatusBarUtil;

/**
 * @Description 专用于webview页面
 */
public class GVAtWebViewActivity extends Activity {

    public WebView webView;
    /**
     * Target URL from the intent; the reload handler reuses it, so a retry always loads the
     * starting page, not the last one visited.
     */
    public String webUrl;
    public String title;
    public SyvimexActionBar actionBar;
    /**
     * LoadSir wrapper around webView that swaps between the timeout, error, loading and content
     * pages.
     */
    public LoadService loadService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_at_activity_webview);
        initViews();
    }

    public void initViews() {
        webUrl = getIntent().getStringExtra("webUrl");
        title = getIntent().getStringExtra("title");
        webView = findViewById(R.id.gv_web_webView);
        actionBar = findViewById(R.id.actionBar);
        // 设置状态栏为白色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white), 0);

        //LoadSir重新加载，当用户点击重新加载就回调到这里
        loadService = LoadSir.getDefault().register(webView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载处理
                loadUrl(webUrl);
            }
        });
        // A timeout or error page is shown first; when the network is connected, initWebView
        // replaces it straight away with the loading page.
        if (!BmNetWorkUtils.isNetworkConnected()) {
            //网络错误显示超时回调
            loadService.showCallback(TimeoutCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        initActionBar();
        initWebView();
    }

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle("联系客服");
        actionBar.getBackBtn().setOnClickListener( view -> finish());
    }

    /**
     * Cookies, caching, JavaScript and the download and client handlers are set before loading, so
     * the first request already runs with them; offline, loading is skipped and the timeout page
     * waits for reload.
     */
    private void initWebView() {
        if (BmNetWorkUtils.isNetworkConnected()) {
            // Replaces the error page shown by initViews with the loading page, which
            // onPageFinished later clears.
            loadService.showCallback(LoadingCallback.class);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        // Before Lollipop, third-party cookie control is unavailable, so only general cookie
        // acceptance is turned on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is never allowed.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // 设置缓存
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // Cache lives in the app's private "cache" directory, capped at 5 * 1024 * 1024 =
        // 5,242,880 bytes.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 设置支持插件
        settings.setPluginState(WebSettings.PluginState.ON);
        // Downloads leave the app: WebDownloadListener passes the URL to a viewing intent.
        webView.setDownloadListener(new WebDownloadListener());
        webView.setWebViewClient(new AtWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        if (BmNetWorkUtils.isNetworkConnected()) {
            loadUrl(webUrl);
        }
    }

    /**
     * Shared by initWebView and the reload handler; does nothing if webView is null.
     */
    private void loadUrl(String webUrl) {
        if (webView != null) {
            webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only at its start does it close the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before destroying it, and swallows any error so a
        // failure here does not escape onDestroy.
        try {
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                webView.destroy();
            }
        } catch (Throwable throwable) {
        }
    }

    public class AtWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Empty URLs and those starting with http, https or ftp return false so the WebView
            // loads them itself.
            if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("https") || url.startsWith("ftp")) {
                return false;
            }
            // Any other scheme, for example tel:, goes to the system as an intent with only data
            // set; if no app handles it the exception is printed and the URL is still consumed.
            try {
                Uri parse = Uri.parse(url);
                Intent intent = new Intent();
                intent.setData(parse);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Every SSL error cancels the load, so pages with certificate errors are never shown.
            sslErrorHandler.cancel();
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // Each finished page replaces the LoadSir status page with the WebView and makes it
            // visible.
            loadService.showSuccess();
            if (null != GVAtWebViewActivity.this.webView) {
                GVAtWebViewActivity.this.webView.setVisibility(View.VISIBLE);
            }
        }
    }


    public class WebDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Any download link is opened through an ACTION_VIEW intent instead of being fetched
            // here; the user agent, content disposition, MIME type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
