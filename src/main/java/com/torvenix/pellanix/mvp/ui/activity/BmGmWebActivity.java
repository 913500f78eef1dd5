/*
 * Shows a game's web page for the app given by the "appId" extra. initView sets up the action bar
 * and the two error views, then initWebview configures cookies, settings and clients. If a user id
 * is cached, initWebview asks BmGmWebPresenter for login parameters. The presenter calls back
 * gmLoginParam, which loads the returned URL through loadUrl only when the request succeeded and
 * the device is online. MyWebViewClient drives the progress bar, the load-failure view and the
 * title, and sends non-web schemes to other activities. The offline and loadlose views are the
 * error states, and tapping either one repeats the presenter request.
 */
package com.torvenix.pellanix.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.SyvimexActionBar;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.appinfo.GmGameBean;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.BmGmWebContract;
import com.torvenix.pellanix.mvp.presenter.BmGmWebPresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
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

public class BmGmWebActivity extends SyvimexActivity implements BmGmWebContract.View {

    @BindView(R.id.id_bab_activity_forum_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_wv_activity_forum_webview)
    WebView mWebView;
    @BindView(R.id.activity_user_offline)
    LinearLayout offline;
    @BindView(R.id.activity_user_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.webView_loading)
    CommonProgressBar webViewLoading;
    private String webUrl;
    private String title;
    private TextView retryLoadLose;
    private BmGmWebContract.Presenter presenter;
    /**
     * Set to -1 when the intent has no "appId" extra; it is passed unchanged to the presenter.
     */
    private int appId;

    @Override
    public int layoutId() {
        return R.layout.activity_forum;
    }

    @Override
    public void initView() {
        actionBar.setVisibility(View.VISIBLE);
        appId = getIntent().getIntExtra("appId", -1);
        title = getIntent().getStringExtra("title");

        // The retry button sits inside the loadlose layout and is looked up through the braroria
        // module's R class.
        retryLoadLose = this.loadlose.findViewById(com.torvenix.braroria.R.id.id_tv_defaultPage_loadFailure_reTry);
        retryLoadLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reruns all of initWebview, which creates a new presenter and asks for the
                // login parameters again before the failure view is hidden.
                initWebview();
                loadlose.setVisibility(View.GONE);
            }
        });

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offline.setVisibility(View.GONE);
                webViewLoading.startProgress();
                // Waits 100 ms on a new thread and then handles the single empty-string emission
                // on the main thread, where it checks connectivity again before touching views or
                // calling the presenter.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(100);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MySubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                if (BmNetWorkUtils.isConnected()) {
                                    if (offline != null) {
                                        offline.setVisibility(View.GONE);
                                    }
                                    presenter = new BmGmWebPresenter(BmGmWebActivity.this);
                                    // A cached id of -1 means no request is made.
                                    if (SystemUserCache.getSystemUserCache().id != -1) {
                                        presenter.gmLoginParam(appId, SystemUserCache.getSystemUserCache().id);
                                    }
                                } else {
                                    if (offline != null) {
                                        offline.setVisibility(View.VISIBLE);
                                    }
                                    if (webViewLoading != null) {
                                        webViewLoading.stopAnim();
                                    }
                                }
                            }
                        });
            }
        });
        // The back button goes through onBackPressed, so a tap and the system back key close the
        // screen the same way.
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_black);
        actionBar.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initWebview();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        // On Android versions prior to 5.0, cookie manager can automatically enable the ability of using third party cookies
        CookieManager cookieManager = CookieManager.getInstance();
        // On API 21+ third-party cookies are allowed for this WebView; older versions only get
        // cookies turned on globally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        WebSettings settings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // compatibility mode: allow passive mixed content, block insecure scripts
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        // The app cache is capped at 5 * 1024 * 1024 = 5,242,880 bytes and stored in the private
        // "cache" directory.
        settings.setAppCacheMaxSize(5 * 1024 * 1024);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setDownloadListener(new WebViewDownLoadListener());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Connectivity here only toggles the offline view and stops the progress bar. The
        // presenter request below runs either way, and loadUrl checks the network again before
        // loading.
        if (!BmNetWorkUtils.isConnected()) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
        }
        // A fresh presenter replaces any earlier one on every call, including retries.
        presenter = new BmGmWebPresenter(this);
        if (SystemUserCache.getSystemUserCache().id != -1) {
            presenter.gmLoginParam(appId, SystemUserCache.getSystemUserCache().id);
        }
    }

    /**
     * WebViewClient
     * 功能：处理网页加载过程
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * 证书校验失败时取消加载
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            handler.cancel();
        }

        /**
         * 加载出错时显示加载失败页
         */
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // The failure view stays visible until its retry button is tapped.
            super.onReceivedError(webView, errorCode, description, failingUrl);
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // Because "https" also starts with "http", only URLs not beginning with "http" or
                // "ftp" take this path. For example, "tel:123" is put into an Intent as its data
                // and started, and returning true stops the WebView from loading it. A failed
                // startActivity is caught and printed, and true is still returned.
                if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("ftp")) {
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
            }
            // Empty URLs and http/https/ftp URLs return false, so the WebView loads them itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (webViewLoading != null) {
                // Progress restarts on every page start, including redirects, and is stopped in
                // onPageFinished.
                webViewLoading.startProgress();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
            if (mWebView != null) {
                mWebView.setVisibility(View.VISIBLE);
            }
            // When offline, the title from the intent is kept. Otherwise the loaded page's own
            // title replaces it.
            if (!BmNetWorkUtils.isConnected()) {
                actionBar.setMiddleTitle(title, com.torvenix.braroria.R.color.black_000000);
            } else if (actionBar != null) {
                actionBar.setMiddleTitle(webView.getTitle(), com.torvenix.braroria.R.color.black_000000);
            }
        }
    }

    /**
     * Downloads are not handled in the WebView: each download URL is opened with ACTION_VIEW so
     * another app handles it.
     */
    class WebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The WebView is removed from its parent before destroy. Any Throwable raised during
            // this teardown is swallowed.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.removeJavascriptInterface("obj");
            if (mWebView != null) {
                mWebView.destroy();
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getClassName() {
        // Returns null, unlike screens that report their title here.
        return null;
    }

    private void loadUrl(String url) {
        // When offline, the offline view is shown and progress stops without loading, so the URL
        // is loaded only when the device is connected.
        if (!BmNetWorkUtils.isConnected()) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (webViewLoading != null) {
                webViewLoading.stopAnim();
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (mWebView != null) {
                mWebView.loadUrl(url);
            }
        }
    }

    @Override
    public void gmLoginParam(GmGameBean bean) {
        // Progress is stopped first, whatever the result.
        if (webViewLoading != null) {
            webViewLoading.stopAnim();
        }
        // On a failed request nothing is loaded and no error view is shown. On success the URL is
        // kept in webUrl and handed to loadUrl.
        if (bean.isReqResult()) {
            webUrl = bean.getWebUrl();
            loadUrl(bean.getWebUrl());
        }
    }

    /**
     * Holds only the Context passed to its constructor.
     */
    public class JavaScriptCallBack {

        private Context mContext;

        public JavaScriptCallBack(Context c) {
            mContext = c;
        }
    }
}
