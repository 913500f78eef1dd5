package com.vallavan.lib.leto.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrenex.leto.game.base.bean.GameModel;
import com.galrenex.leto.game.base.main.BaseActivity;

/** The SDK's web view: an H5 game's page, full screen. */
public class WebViewActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_SCENE = "scene";

    public static void start(Context context, String title, String url, String appId, int scene) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_SCENE, scene);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The launcher's entry for an H5 game: the game model's page, or appPath when the model has
     * none. The source app, channel, version and client key stay with the launcher.
     */
    public static void launch(Context context, String srcAppId, String srcAppPath, int appVersionType, int appOrientation,
                              String appPath, String channelId, boolean isStandaloneGame, GameModel gameModel,
                              int scene, String clientKey, int isCollect) {
        boolean hasPage = gameModel != null && gameModel.getPackageurl() != null && !gameModel.getPackageurl().isEmpty();
        start(context, gameModel == null ? null : gameModel.getName(), hasPage ? gameModel.getPackageurl() : appPath,
                gameModel == null ? null : gameModel.getAppId(), scene);
    }

    private WebView webView;

    /** The page to open. */
    protected String pageUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(pageUrl());
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
