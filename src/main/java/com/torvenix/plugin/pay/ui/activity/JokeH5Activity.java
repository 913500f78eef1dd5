/*
 * Shows a payment web page in a WebView and hands payment-app links to the installed apps.
 * onCreate reads the address from the "joke_uri" extra and builds a loading dialog that cannot be
 * dismissed; initWebView then loads the page. The client shows the dialog when each page starts
 * and dismisses it when each page finishes. A navigation to a weixin, alipayqr or alipays scheme
 * is sent out as an ACTION_VIEW intent and this activity finishes; the two Alipay schemes also set
 * JokePlugin.isAliH5, which JokePayActivity reads on its next resume.
 */
package com.torvenix.plugin.pay.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.utils.LightProgressDialog;

public class JokeH5Activity extends Activity {

    public WebView webView;
    public AlertDialog loadingDialog;
    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must be started with extras that hold "joke_uri"; if there are no extras,
        // getExtras() returns null and this line throws.
        url = getIntent().getExtras().getString("joke_uri");
        loadingDialog = LightProgressDialog.create(this, "载入中，请稍候...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVisibility(View.GONE);
        setContentView(webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                logMessage("onPageFinished:" + url);
                if (loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                logMessage("onPageStarted:" + url);
                // Redirects can fire onPageStarted again within one load; the isShowing check
                // stops the dialog from being shown again while it is visible.
                if (loadingDialog != null && !loadingDialog.isShowing())
                    loadingDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                logMessage("shouldOverrideUrlLoading:" + url);
                // Hand payment app schemes over to the installed client
                if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:")) {
                    // When the intent starts, returning true cancels the WebView load and the
                    // screen closes.
                    try {
                        if (url.startsWith("alipayqr:") || url.startsWith("alipays:")) {
                            JokePlugin.isAliH5 = true;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        finish();
                        return true;
                    } catch (ActivityNotFoundException e) {
                        logMessage("ActivityNotFoundException:" + e.getMessage());
                        if (url.startsWith("weixin:")) {
                            Toast.makeText(JokeH5Activity.this, "未安装客户端", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                }
                // Returning false lets the WebView load every other URL itself.
                return false;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    /**
     * Logs at info level only when JokePlugin.isShowLog is set and the text is not empty.
     */
    private void logMessage(String s) {
        if (JokePlugin.isShowLog) {
            if (!TextUtils.isEmpty(s))
                Log.i("JokeH5Activity", s);
        }
    }
}
