package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cmcm.cmgame.cmint.cmdo.cmdo.DialogOwner;
import com.cmcm.cmgame.cmint.cmdo.cmdo.QuitDialogView;
import com.cmcm.cmgame.gamedata.CmGameAppInfo;
import com.cmcm.cmgame.ui.menu.MoreMenuPopup;
import com.galrenex.leto.game.base.dialog.GraphicCodeDialog;
import com.galrenex.leto.game.base.mgc.thirdparty.ILetoGraphCodeVerifyListener;
import com.valretix.ValretixAdsError;
import com.valretix.adutil.parser.NativeAdBean;
import com.valretix.adutil.parser.NativeCustomBean;
import com.valretix.listener.InterstitialAdEventListener;
import com.valretix.room.valretix.oldadx.AdxInterstitialNativeActivity;
import com.valretix.room.valretix.oldadx.AdxInterstitialNativeManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The games' and ads' screens that nothing in the program opens yet, each opened as its caller
 * would and shown with its views: the template interstitial, the graphic code dialog, the game
 * quit dialog and the game page's more menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the SDKs alone, without the host app's start-up
public class ScreensNothingOpensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void templateInterstitialShowsItsPageThenTheAdAndReportsAClose() throws Exception {
        File template = folder.newFolder("ys");
        Files.write(new File(template, "index.html").toPath(), "<html></html>".getBytes());
        NativeAdBean ad = new NativeAdBean();
        ad.platformName = "Valretix";
        ad.title = "Road Racer";
        List<String> events = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdxInterstitialNativeManager.getInstance().showAd(host,
                new NativeCustomBean("block-1", ad, template.getPath(), "5", "4.5", "下载"),
                new InterstitialAdEventListener() {
                    @Override public void onCacheReady(String blockId) { events.add("cache"); }
                    @Override public void onAdShow(String blockId, String platform) { events.add("show:" + blockId + ":" + platform); }
                    @Override public void onAdClick(String blockId) { events.add("click"); }
                    @Override public void onAdClose(String blockId) { events.add("close:" + blockId); }
                    @Override public void onAdFailed(String blockId, ValretixAdsError error, String msg) { events.add("failed:" + msg); }
                });

        Intent intent = shadowOf(host).getNextStartedActivity();
        AdxInterstitialNativeActivity screen = Robolectric.buildActivity(AdxInterstitialNativeActivity.class, intent).setup().get();
        WebView page = screen.findViewById(AdxInterstitialNativeActivity.ID_ROOT_AD_WEBVIEW);
        assertEquals("file://" + new File(template, "index.html").getAbsolutePath(), shadowOf(page).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, page.getVisibility());

        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.VISIBLE, screen.mCloseBtn.getVisibility());
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("\"title\":\"Road Racer\""));

        new AdxInterstitialNativeActivity.JavaScriptDelegate(screen).onClose();
        assertEquals(List.of("show:block-1:Valretix", "close:block-1"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void templateInterstitialClosedByItsPageScriptTearsTheWebViewDownOnTheMainThread() throws Exception {
        File template = folder.newFolder("ys");
        Files.write(new File(template, "index.html").toPath(), "<html></html>".getBytes());
        List<String> events = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AdxInterstitialNativeManager.getInstance().showAd(host,
                new NativeCustomBean("block-2", new NativeAdBean(), template.getPath(), "5", "4.5", "下载"),
                new InterstitialAdEventListener() {
                    @Override public void onCacheReady(String blockId) { }
                    @Override public void onAdShow(String blockId, String platform) { }
                    @Override public void onAdClick(String blockId) { }
                    @Override public void onAdClose(String blockId) { events.add("close:" + blockId); }
                    @Override public void onAdFailed(String blockId, ValretixAdsError error, String msg) { }
                });
        AdxInterstitialNativeActivity screen = Robolectric.buildActivity(AdxInterstitialNativeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        List<Boolean> destroyedOnMain = new ArrayList<>();
        screen.mWebView = new WebView(screen) {
            @Override public void destroy() {
                destroyedOnMain.add(Looper.myLooper() == Looper.getMainLooper());
                super.destroy();
            }
        };

        Thread bridge = new Thread(() -> new AdxInterstitialNativeActivity.JavaScriptDelegate(screen).onClose());
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), destroyedOnMain);
        assertEquals(List.of("close:block-2"), events);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void graphicCodeDialogShowsItsControlsAndTellsThatNoGameServerAnswers() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GraphicCodeDialog dialog = new GraphicCodeDialog(host, new ILetoGraphCodeVerifyListener() {
            @Override public void onSucces() { }
            @Override public void onFail(String errCode, String errMsg) { }
            @Override public void onCancel() { }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请选出正确的图片", dialog._titleLabel.getText().toString());
        assertEquals("换一换", dialog._refreshView.getText().toString());
        assertEquals("选完了", dialog._okButton.getText().toString());
        assertEquals(View.VISIBLE, dialog._closeView.getVisibility());
        assertEquals("error: game server not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void graphicCodeDialogsSubmitBeforeAnyQuestionCameKeepsItOpen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GraphicCodeDialog dialog = new GraphicCodeDialog(host, null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        dialog._okButton.performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void quitDialogRecommendsTheKnownGamesAndStartsOrQuits() {
        CmGameSdk.initCmGameSdk(ApplicationProvider.<Application>getApplicationContext(), new CmGameAppInfo(), null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new GameView(host).inflate(host); // the game centre's games, as the SDK knows them
        List<String> calls = new ArrayList<>();
        QuitDialogView dialog = new QuitDialogView(new DialogOwner() {
            @Override public void onDismiss() { calls.add("dismiss"); }
            @NonNull @Override public Context getContext() { return host; }
            @Override public void onGameStart(String gameId) { calls.add("start:" + gameId); }
            @Override public void onQuit() { calls.add("quit"); }
        }, () -> List.of("g1001", "g1005"));
        dialog.initView();
        FrameLayout frame = new FrameLayout(host);
        frame.addView(dialog.getRootView());
        host.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView games = QuitDialogView.getGameRecyclerView(dialog);
        assertEquals(View.VISIBLE, dialog.tipView.getVisibility());
        assertEquals(List.of("Stack Tower", "Tile Match"), List.of(name(games, 0), name(games, 1)));
        assertEquals("继续玩", ((TextView) dialog.findView(R.id.cmgame_sdk_tv_cancel_btn)).getText().toString());

        games.getChildAt(1).performClick();
        dialog.findView(R.id.cmgame_sdk_tv_quit_btn).performClick();
        assertEquals(List.of("dismiss", "start:g1005", "quit"), calls);
    }

    @Test
    public void moreMenuOffersItsEntriesAndHandsATapToItsListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        MoreMenuPopup menu = new MoreMenuPopup(host);
        menu.setListener(new MoreMenuPopup.MoreMenuListener() {
            @Override public void onRefresh() { taps.add("refresh"); }
            @Override public void onLogin() { taps.add("login"); }
            @Override public void onFeedback() { taps.add("feedback"); }
            @Override public void onExit() { taps.add("exit"); }
        });
        menu.measureContent();
        menu.showAtLocation(host.getWindow().getDecorView(), 0, 0, 0);
        menu.slideIn(1);

        ViewGroup items = (ViewGroup) menu.getContentView();
        assertEquals(View.GONE, items.findViewById(R.id.cmgame_sdk_item_login_tv).getVisibility()); // no sign-in service
        assertEquals("刷新", ((TextView) items.findViewById(R.id.cmgame_sdk_item_refresh)).getText().toString());
        assertEquals("反馈", ((TextView) items.findViewById(R.id.cmgame_sdk_item_feedback)).getText().toString());
        assertEquals("退出", ((TextView) items.findViewById(R.id.cmgame_sdk_item_exit)).getText().toString());

        items.findViewById(R.id.cmgame_sdk_item_exit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the slide out
        assertEquals(List.of("exit"), taps);
        assertTrue(!menu.isShowing());
    }

    private static String name(RecyclerView list, int position) {
        View item = list.getChildAt(position);
        return ((TextView) item.findViewById(R.id.game_name)).getText().toString();
    }
}
