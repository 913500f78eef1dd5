package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.pellanix.webmodule.utils.JavaScriptCallback;

import org.greenrobot.eventbus.EventBus;

import app.core.base.config.AppConfig;

/**
 * The video etiquette page that "page.video.publish" opens while the user has not passed it (no
 * "is_exam" mark): a web view on the "url" extra, or on AppConfig.videoEtiquetteH5Url when the
 * caller hands none (the video home and the jump routers hand none). The page calls the app through
 * "obj", as on the app's other web screens: it asks for its user and closes itself. Leaving it, the
 * video home asks the server again whether the exam is passed (VideoFragmentBus 2), so that 发布 opens
 * the release screen once it is.
 */
@Route(path = "/braroRia/GVWebViewActivity")
public class GVWebViewActivity extends BaseBraroRiaActivity {

    public WebView webView;

    @Override
    public String getClassName() {
        return "GVWebViewActivity";
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_activity_plain;
    }

    @Override
    public void initView() {
        TextView title = findViewById(R.id.gv_plain_title);
        title.setText("视频礼仪");
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PageBridge(), "obj");
        ((ViewGroup) title.getParent()).addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(TextUtils.isEmpty(url) ? AppConfig.videoEtiquetteH5Url : url);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().post(new VideoFragmentBus(2));
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /** What the etiquette page calls. */
    public class PageBridge {
        @JavascriptInterface
        public String getUserInfo(String type) {
            return JavaScriptCallback.userInfo(type);
        }

        @JavascriptInterface
        public void closePage() {
            runOnUiThread(GVWebViewActivity.this::finish);
        }
    }
}
