package com.cmcm.cmgame.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.IGameExitInfoCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.SDKUtil;
import com.cmcm.cmgame.utils.SdkStateHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an H5 game's page in the SDK's own web view. The time the page is in front is counted;
 * when the page is left, the play time goes to the host's play-time and exit callbacks and to the
 * "cmgamesdk_game_state" local broadcast.
 */
public abstract class BaseH5GameActivity extends Activity {
    public static final String EXTRA_GAME_ID = "ext_game_id";
    public static final String EXTRA_GAME_NAME = "ext_game_name";
    public static final String EXTRA_GAME_URL = "ext_game_url";
    public static final String ACTION_GAME_STATE = "cmgamesdk_game_state";

    protected String gameId;
    protected String gameName;
    protected String gameUrl;
    protected WebView webView;
    private long resumedAt;
    private long playedMillis;
    private boolean pageLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        gameId = intent.getStringExtra(EXTRA_GAME_ID);
        gameName = intent.getStringExtra(EXTRA_GAME_NAME);
        gameUrl = intent.getStringExtra(EXTRA_GAME_URL);

        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                onWebViewPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onWebViewPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    onWebViewReceivedError();
                }
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View moveView = CmGameSdk.getMoveView();
        if (moveView != null && moveView.getParent() == null) {
            root.addView(moveView);
        }
        setContentView(root);
        sendGameState("start", 0);
        if (gameUrl != null) {
            webView.loadUrl(SDKUtil.appendCommonParams(gameUrl));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumedAt > 0) {
            playedMillis += SystemClock.elapsedRealtime() - resumedAt;
            resumedAt = 0;
        }
    }

    @Override
    protected void onDestroy() {
        View moveView = CmGameSdk.getMoveView();
        if (moveView != null && moveView.getParent() instanceof ViewGroup) {
            ((ViewGroup) moveView.getParent()).removeView(moveView);
        }
        reportPlayTime();
        webView.destroy();
        super.onDestroy();
    }

    /** Seconds the game's page has been in front so far. */
    public int getPlayTimeSeconds() {
        long millis = playedMillis;
        if (resumedAt > 0) {
            millis += SystemClock.elapsedRealtime() - resumedAt;
        }
        return (int) (millis / 1000);
    }

    private void reportPlayTime() {
        int seconds = getPlayTimeSeconds();
        IGamePlayTimeCallback playTimeCallback = SdkStateHolder.getGamePlayTimeCallback();
        if (playTimeCallback != null) {
            playTimeCallback.gamePlayTimeCallback(gameId, seconds);
        }
        IGameExitInfoCallback exitInfoCallback = SdkStateHolder.getGameExitInfoCallback();
        if (exitInfoCallback != null) {
            JSONObject info = new JSONObject();
            try {
                info.put("gameId", gameId);
                info.put("gameName", gameName);
                info.put("playTime", seconds);
            } catch (JSONException e) {
                GameLog.e("gamesdk_h5", "exit info " + e);
            }
            exitInfoCallback.gameExitInfoCallback(info.toString());
        }
        sendGameState("exit", seconds);
    }

    private void sendGameState(String state, long playTimeSeconds) {
        Intent intent = new Intent(ACTION_GAME_STATE);
        intent.putExtra("game_id", gameId);
        intent.putExtra("game_name", gameName);
        intent.putExtra("launch_from", "game_list");
        intent.putExtra("game_type", 0);
        intent.putExtra("game_state", state);
        intent.putExtra("play_time", playTimeSeconds);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void onWebViewPageStarted(String url) {
        GameLog.d("gamesdk_h5", "page started " + url);
    }

    public void onWebViewPageFinished(String url) {
        pageLoaded = true;
        GameLog.d("gamesdk_h5", "page finished " + url);
    }

    public void onWebViewReceivedError() {
        pageLoaded = false;
        GameLog.w("gamesdk_h5", "page failed " + gameUrl);
    }

    public boolean isPageLoaded() {
        return pageLoaded;
    }

    /** The game's name as shown to the player, for reports. */
    public String getGameNameShow() {
        return gameName;
    }

    /** This page runs in the system web view, not in X5. */
    public boolean isX5() {
        return false;
    }
}
