/*
 * Shows a full-size white landing page inside a parent container. The page is a JavaScript-enabled
 * WebView with a bridge object, and a transparent tap zone covers the bottom fifth of the screen.
 * Page script reaches the inner JsListener through AdxJavaScriptInterface, and taps reach onClick;
 * both lead to the same two private forwarders, which call LandingViewCallback when one is set.
 * Callers build the proxy and then use one of the three load methods, each of which shows the root
 * only for non-empty input. hide() takes the root off screen.
 */
package com.valretix.room.valretix.platform.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.valretix.adx.listener.AdxJavaScriptListener;
import com.valretix.adx.view.AdxJavaScriptInterface;
import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.LogUtil;
import com.valretix.commom.utils.ScreenUtil;

public class VideoLandingViewProxy implements View.OnClickListener {

    public static final String TAG = "ValretixAds_VideoLandingViewProxy";

    /**
     * May be null; both forwarders check it before calling, so bridge calls and taps are then
     * ignored.
     */
    public LandingViewCallback mCallback;

    public Context mContext;
    public RelativeLayout mRoot;
    public WebView mWvLandingPage;
    public JsListener mJsListener;

    public RelativeLayout mDownLoadZone;

    /**
     * The global name page script uses to reach the bridge object.
     */
    public final String NAME_JS_BRIDGE_OBJECT = "ValretixNativeObject";
    public AdxJavaScriptInterface landingPageJSBridgeObject;

    public final int DEFAULT_CLOSE_BUTTON_SIZE = 28;
    public final int DEFAULT_BUTTON_MARGIN = 8;

    public final int ID_AD_CLOSE_BUTTON = 6226437;
    /**
     * Set on the tap zone so onClick can tell its clicks apart.
     */
    public final int ID_DOWNLOAD_BAR = 6226439;


    /**
     * Close and download calls from page script take the same route as taps on this view; replay
     * is only logged.
     */
    public class JsListener implements AdxJavaScriptListener {

        @Override
        public void onAdClose() {
            LogUtil.d(TAG, "js call onAdClose(): ");
            callCloseClick();
        }

        @Override
        public void onVideoReplay() {
            LogUtil.d(TAG, "js call onVideoReplay(): ");
            LogUtil.d(TAG, "onVideoReplay: ");
        }

        @Override
        public void onDownloadClick() {
            LogUtil.d(TAG, "js call onDownloadClick(): ");
            callDownloadClick();
        }
    }

    /**
     * The root is added to the parent right away. The WebView is added before the tap zone, so the
     * zone sits above it and catches taps on the bottom of the page.
     */
    public VideoLandingViewProxy(Context context, ViewGroup parentContainer, LandingViewCallback callback) {
        this.mContext = context;
        this.mCallback = callback;

        this.mJsListener = new JsListener();

        mRoot = new RelativeLayout(context);
        mRoot.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentContainer.addView(mRoot, params);

        initLandingPage();
        initButton();
        mRoot.setGravity(8);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initLandingPage() {
        mWvLandingPage = new WebView(mContext);
        mWvLandingPage.requestFocus();

        mWvLandingPage.getSettings().setJavaScriptEnabled(true);
        mWvLandingPage.getSettings().setSupportZoom(true);
        mWvLandingPage.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvLandingPage.getSettings().setLoadWithOverviewMode(true);
        mWvLandingPage.getSettings().setUseWideViewPort(true);

        mRoot.addView(mWvLandingPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        landingPageJSBridgeObject = new AdxJavaScriptInterface(mJsListener);
        // Page script reaches the listener as window.ValretixNativeObject; the interface is attached
        // before any load call, so it is present on the first page.
        mWvLandingPage.addJavascriptInterface(landingPageJSBridgeObject, NAME_JS_BRIDGE_OBJECT);
    }

    private void initButton() {
        mDownLoadZone = new RelativeLayout(mContext);
        mDownLoadZone.setId(ID_DOWNLOAD_BAR);
        mDownLoadZone.setBackgroundColor(Color.TRANSPARENT);
        mDownLoadZone.setOnClickListener(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenHeight(mContext) / 5);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRoot.addView(mDownLoadZone, params);

        int marginBottom = DensityUtil.dip2px(mContext, DEFAULT_BUTTON_MARGIN);
    }

    public void loadUrl(String url) {
        // A null or empty url returns early, so nothing loads and visibility stays as it was.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        mWvLandingPage.loadUrl(url);
        mRoot.setVisibility(View.VISIBLE);
    }

    public void loadHtmlCode(String html) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        // The page is built from the given string with a null base URL.
        mWvLandingPage.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        mRoot.setVisibility(View.VISIBLE);
    }

    @SuppressLint("AddJavascriptInterface")
    public void loadHtmlFormLocal(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        // The client is replaced on each call. onPageFinished fires for every later load in this
        // WebView, so replayButton() runs after each one, not only the first.
        mWvLandingPage.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.d(TAG, "load javascript: replayButton");
                mWvLandingPage.loadUrl("javascript:replayButton()");
            }
        });
        mWvLandingPage.loadUrl("file://" + uri);
        mRoot.setVisibility(View.VISIBLE);
    }

    private void callCloseClick() {
        if (mCallback != null) {
            mCallback.onCloseViewClick();
        }

    }

    private void callDownloadClick() {
        if (mCallback != null) {
            mCallback.onDownloadViewClick();
        }
    }

    /**
     * Only the visibility changes; the page stays loaded, and a later load call shows it again.
     */
    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, so only views that carry one of these ids do anything.
        switch (view.getId()) {
            case ID_AD_CLOSE_BUTTON:
                callCloseClick();
                break;
            case ID_DOWNLOAD_BAR:
                LogUtil.d(TAG, "onClick: download bar");
                callDownloadClick();
                break;
            default:
                break;
        }
    }

    public interface LandingViewCallback {
        void onCloseViewClick();

        void onDownloadViewClick();
    }
}
