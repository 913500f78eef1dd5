/*
 * Builds a hidden in-app browser layer: a white full-screen RelativeLayout added to the caller's
 * parent, holding a JavaScript-enabled WebView and a 28dp close image in the top-left corner.
 * Callers pass a URL to load() and call show() to reveal the layer; hide() takes it out of layout
 * again. Web links stay inside the WebView, while URLs with other schemes are handed to the system
 * as view intents. Clicking the close image calls the callback's onBack and then hides the layer
 * when a callback is set.
 */
package com.valretix.room.valretix.platform.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valretix.commom.utils.DensityUtil;
import com.valretix.commom.utils.ResourceUtil;

public class BrowserViewProxy implements View.OnClickListener {
    public final int ID_URL_EDIT_TEXT = 0x5F0208;
    /**
     * This id is set on the close image so onClick can pick out its clicks.
     */
    public final int ID_URL_BACK_BUTTON = 0x5F0209;
    public BrowserViewCallback mCallback;
    public WebView mWvBrowser;

    public ViewGroup mRoot;
    public Activity mActivity;

    public String mTargetUrl;

    /**
     * The layer is attached to parent at construction and set to GONE at once, so it takes no
     * space and draws nothing until show(). targetUrl is only stored here; load() takes the URL to
     * open.
     */
    public BrowserViewProxy(Activity activity, ViewGroup parent, String targetUrl, BrowserViewCallback callback) {
        mCallback = callback;
        mActivity = activity;
        mTargetUrl = targetUrl;

        mRoot = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mRoot.setBackgroundColor(Color.WHITE);
        parent.addView(mRoot, params);

        initWebView();
        mRoot.setVisibility(View.GONE);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWvBrowser = new WebView(mActivity);
        mWvBrowser.requestFocus();
        // Zoom, single-column layout, overview mode and a wide viewport fit pages to the screen
        // width; JavaScript and DOM storage are on for page scripts.
        mWvBrowser.getSettings().setSupportZoom(true);
        mWvBrowser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvBrowser.getSettings().setLoadWithOverviewMode(true);
        mWvBrowser.getSettings().setUseWideViewPort(true);
        mWvBrowser.getSettings().setJavaScriptEnabled(true);
        mWvBrowser.getSettings().setDomStorageEnabled(true);
        mWvBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The "http" prefix test also matches "https", so every web URL falls through to
                // loading in this same WebView. Any other URL, such as a tel: link, becomes an
                // ACTION_VIEW intent that starts only if some activity resolves it, and returning
                // true keeps the WebView from loading it either way.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                	/*
                	 * 如果不是http或https的url，则是跳转到媒体app
                	 * */
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                            mActivity.startActivity(intent);
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If building or starting the intent throws, returning false leaves the URL to
                    // the WebView's default handling.
                    return false;
                }
                // 在当前的webview中跳转到新的url
                view.loadUrl(url);
               
                return true;
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, 123);
        params.addRule(RelativeLayout.ABOVE, 456);
        mRoot.addView(mWvBrowser, params);


        ImageView bt = new ImageView(mActivity);
        bt.setId(ID_URL_BACK_BUTTON);
        bt.setImageDrawable(ResourceUtil.getDrawableResource(mActivity, "adx_close.png"));
        // The close image is 28dp square with an 8dp margin on each side, converted to pixels for
        // the device and pinned top-left; it is added after the WebView, so it draws above it.
        params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(mActivity, 28),
        		DensityUtil.dip2px(mActivity, 28));
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        int margin = DensityUtil.dip2px(mActivity, 8);
        params.setMargins(margin, margin, margin, margin);
        bt.setVisibility(View.VISIBLE);

        bt.setOnClickListener(this);
        mRoot.addView(bt, params);
    }

    public void load(String url) {
        mWvBrowser.loadUrl(url);
    }

    public void show() {
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mRoot.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The callback runs first, and the layer is hidden only when a callback is set.
        if (id == ID_URL_BACK_BUTTON) {// 点击后退，关闭内置浏览器
            if (null != mCallback) {
                mCallback.onBack();
                mRoot.setVisibility(View.GONE);
            }
        }
    }

    public interface BrowserViewCallback {
        void onBack();
    }
}
