package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.adT.MGBannerAdImpl;
import com.valretix.openapi.adT.MGFeedAdImpl;
import com.valretix.platform.banner.BAVContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Baidu banner and native feed ads through the real aggregator: each block's only platform is
 * Baidu (the feed at adapter version 2), answered by the Baidu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdsTest {
    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startConfigServer() throws Exception {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("{\"ret\":0,\"data\":{\"appBlockIdList\":["
                + "{\"ourBlockId\":\"bd-banner\",\"rate\":1.0,\"showLimit\":\"0\"},"
                + "{\"ourBlockId\":\"bd-feed\",\"rate\":1.0,\"showLimit\":\"0\"}],\"thirdBlockList\":["
                + "{\"blockId\":\"bd-banner\",\"prioritConfig\":[{\"thirdPartyName\":\"Baidu\",\"thirdPartyBlockId\":\"7001\"}]},"
                + "{\"blockId\":\"bd-feed\",\"prioritConfig\":[{\"thirdPartyName\":\"Baidu\",\"thirdPartyBlockId\":\"7002\",\"adsVersion\":2}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Baidu\",\"thirdPartyAppkey\":\"bd-app\"}]}}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/adx/v2/intergration", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ValretixAdsConfig.CONFIG_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void baiduBannerShowsInItsContainerAndClosesFromTheCloseButton() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        MGBannerAd ad = new MGBannerAdImpl(activity, new AdSlot.Builder().setBlockId("bd-banner").build(), new MGBannerAd.BannerAdCallback() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onCLose() { events.add("close"); }
        });
        ad.load();
        waitFor(1);
        assertEquals("[loaded]", events.toString());

        ad.show(container);
        waitFor(2);
        // The adapter reports its first display itself; the SDK's impression may report it again.
        assertEquals("[loaded, show]", events.subList(0, 2).toString());
        BAVContainer frame = (BAVContainer) container.getChildAt(0);
        TextView close = find(frame, TextView.class);
        assertEquals("关闭", close.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());

        int shown = events.size();
        close.performClick();
        waitFor(shown + 1);
        assertEquals("close", events.get(events.size() - 1));
        // The banner view is gone; only the close button stays in the frame.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void baiduFeedAdReportsItsImpressionAndTheClickOfABoundView() throws Exception {
        final List<MGFeedData> ads = new ArrayList<>();
        new MGFeedAdImpl(activity, new FeedAdParams.Builder().setBlockId("bd-feed").build(), new MGFeedAd.FeedADLoadCallback() {
            @Override public void onLoaded(List<MGFeedData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(1);
        assertEquals("[loaded]", events.toString());
        assertEquals("百度广告 1", ads.get(0).getTitle());

        FrameLayout item = new FrameLayout(activity);
        FrameLayout media = new FrameLayout(activity);
        Button action = new Button(activity);
        item.addView(media);
        item.addView(action);
        activity.setContentView(item);
        ads.get(0).registerView(item, media, Arrays.<View>asList(action), Collections.<View>emptyList(), new MGFeedAd.FeedADInteractCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
        });
        waitFor(2);
        assertTrue(media.getChildCount() > 0);
        action.performClick();
        waitFor(3);
        assertEquals("[loaded, show, click]", events.toString());
    }
}
