package com.torvenix.braroria.mvp.view.activity;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.pellanix.braroria.R;

import app.core.base.config.AppConfig;

/**
 * The video etiquette page that "page.video.publish" opens while the user has not passed it (no
 * "is_exam" mark): a web view on the "url" extra, or on AppConfig.videoEtiquetteH5Url when the
 * caller hands none (the video home and the jump routers hand none).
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
        ((ViewGroup) title.getParent()).addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        webView.loadUrl(TextUtils.isEmpty(url) ? AppConfig.videoEtiquetteH5Url : url);
    }
}
