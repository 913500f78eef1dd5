/*
 * Shows an ad landing page in a WebView, loading either a URL or raw HTML taken from the launching
 * intent. Interaction is reported in one of two ways, chosen by the "is_finish" extra. When it is
 * true, a video landing click or close is reported directly through the advert's VideoReportEvent.
 * When it is false, HtmlEvent objects are posted on EventBus2 instead. Touches are reported only
 * after JsBridge signals onPageFinished. Downloads started by the page go through DownloadHandler:
 * an APK link for a known advert goes to handleDownloadAd, and anything else is handed to the
 * system with ACTION_VIEW.
 */
package com.calsator.libs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.calsator.libs.R;
import com.calsator.libs.b.AdDispatcher;
import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.bean.VideoBean;
import com.calsator.libs.c.EventBus2;
import com.calsator.libs.e.AdHelper;
import com.calsator.libs.e.AppUtil2;
import com.calsator.libs.e.JsBridge;
import com.calsator.libs.e.Logger;
import com.calsator.libs.e.NetworkUtil;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.report.AdReporter;
import com.calsator.libs.report.VideoReportEvent;
import com.calsator.libs.ui.dialog.DialogActivity;

/**
 * 广告点击后的着陆页Web页面
 */
public class WebAdActivity extends Activity implements View.OnClickListener, JsBridge.JsCallback {


    /**
     * Holds the page URL, or the HTML markup itself when openType is 1; read from the "webUrl"
     * extra.
     */
    private String webUrl;
    private String logTag = getClass().getSimpleName();
    private Context context;
    private WebView webView;
    /**
     * Set only by the JsBridge callback onPageFinished; before that, finger-up touches on the
     * WebView report nothing.
     */
    private boolean pageLoaded = false;
    /**
     * Only the value 1 is treated specially; any other value, including the default 0 when the
     * extra is absent, is loaded as a URL.
     */
    private int openType;
    /**
     * Selects the reporting path in both the touch listener and reportClose: true uses
     * VideoReportEvent, false posts HtmlEvent.
     */
    private boolean finishOnClose;
    /**
     * May be null when the intent carries no "bean"; every use checks for null first.
     * DownloadHandler overwrites its downloadUrl before calling handleDownloadAd.
     */
    private AdvertModel advert;
    private AdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qys_dynamic_webview);
        context = this;

        // Must run before setupWebView, because the load decision reads openType and webUrl.
        parseIntent();
        adHelper = AdHelper.getInstance(context);

        Logger.info(logTag, "PluginWebAdActivity onCreate url = " + webUrl);
        // Assigns the webView field that setupWebView and every later WebView call rely on, so it
        // must come first.
        bindViews();
        setupWebView();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        webUrl = intent.getStringExtra("webUrl");
        advert = (AdvertModel) intent.getSerializableExtra("bean");
        openType = intent.getIntExtra("type", 0);
        finishOnClose = intent.getBooleanExtra("is_finish", false);
    }

    private void bindViews() {
        webView = (WebView) findViewById(R.id.web_view);

        findViewById(R.id.back_tv).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);

        // Returns false so the WebView still scrolls and follows links; the listener only observes
        // the finger lifting.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (pageLoaded) {
                        // 播放页点击上报
                        if (finishOnClose) {
                            // Both instanceof checks guard the casts below; a model whose data or
                            // reportEvent is another type is simply not reported.
                            if (advert != null
                                    && advert.data instanceof VideoBean
                                    && advert.reportEvent instanceof VideoReportEvent) {
                                ((VideoReportEvent) advert.reportEvent).reportLandingClick((VideoBean) advert.data);
                            }
                        } else {
                            // 发出广告点击事件通知
                            HtmlEvent adevent = new HtmlEvent();
                            adevent.setReady(true);
                            EventBus2.getInstance().post(adevent);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Attaches JsBridge with this activity as the callback, so the page can drive onPageFinished
     * and onClose. It then installs the download handler and starts the load.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        // java交互类$SDK，添加到webview上
        JsBridge webSDK = new JsBridge(this, webView);
        webSDK.setCallback(this);

        webView.setDownloadListener(new DownloadHandler());

        if (openType == 1) {
            // type为1时webUrl是html内容
            webView.loadDataWithBaseURL(null, webUrl, "text/html", "utf-8", null);

        } else {
            webView.loadUrl(webUrl);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views and the cache are cleared before destroy(); the WebView must not be used
        // after destroy.
        webView.removeAllViews();
        webView.clearCache(true);
        webView.destroy();
        Logger.info(logTag, "PluginWebAdActivity onDestroy");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks WebView history; only with no history left does default handling run,
        // which ends in onBackPressed and so in reportClose.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no history, back_tv finishes without reportClose; only close_btn and the system
        // back key send a close report.
        if (id == R.id.back_tv) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.close_btn) {
            reportClose();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        reportClose();
        super.onBackPressed();
    }

    /**
     * Mirrors the touch listener's split between video reporting and HtmlEvent. Called before
     * finish, from both the close button and onBackPressed.
     */
    private void reportClose() {
        if (finishOnClose) {
            if (advert != null
                    && advert.data instanceof VideoBean
                    && advert.reportEvent instanceof VideoReportEvent) {
                ((VideoReportEvent) advert.reportEvent).reportLandingClose((VideoBean) advert.data);
            }
        } else {
            HtmlEvent adevent = new HtmlEvent();
            adevent.setClosed(true);
            EventBus2.getInstance().post(adevent);
        }
    }

    @Override
    public void onLowMemory() {
        // Frees child views under memory pressure while keeping the WebView itself usable.
        webView.removeAllViews();
        System.gc();
        super.onLowMemory();
    }

    @Override
    public void onPageFinished() {
        pageLoaded = true;
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    public void onEvent() {

    }

    /**
     * Uses the advert's packageName. If that app is installed, an open is reported and the app is
     * launched instead of downloading. Otherwise a download is started directly on Wi-Fi, or after
     * confirmation in DialogActivity on any other network.
     */
    private void handleDownloadAd() {
        if (advert == null)
            return;
        if (AppUtil2.isInstalled(context, advert.packageName)) {
            // 如果app已安装
            AdReporter.reportAppOpen(advert);
            adHelper.launchApp(advert.packageName);
        } else {
            if (!NetworkUtil.isWifi(context)) {
                // The advert travels in the "bean" extra, which DialogActivity reads back.
                Intent it = new Intent(context, DialogActivity.class);
                it.putExtra("bean", advert);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            } else {
                AdDispatcher.getInstance().startDownload(advert);
            }
        }
    }

    /**
     * 文件下载处理
     */
    private class DownloadHandler implements DownloadListener {

        /**
         * Decides between the advert's own download flow and handing the URL to the system.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // An APK is recognised by either signal: a URL ending in ".apk" with mimetype
            // "application/octet-stream" still counts.
            if ("application/vnd.android.package-archive".equals(mimetype) || (url != null && url.endsWith(".apk"))) {
                if (advert != null) {
                    advert.downloadUrl = url;
                    handleDownloadAd();
                    // The landing page closes once the download or app launch has been handed off.
                    WebAdActivity.this.finish();
                } else {
                    // With no advert there is no download flow, so the APK URL goes to whatever
                    // app handles ACTION_VIEW.
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            } else {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

    }

}
