package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.NativeData;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.adT.MGExpressAdImpl;
import com.valretix.openapi.adT.MGNativeImpl;
import com.valretix.room.valretix.platform.express.ExpressNativeView;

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
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * The self-platform (ADX) native and template ads through the real aggregator: each block's only
 * platform is "Valretix", whose DSP config gives one ad with its texts, icon and image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxNativeTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startAdServer() throws Exception {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        serve("/adx/v2/intergration", ("{\"ret\":0,\"data\":{\"appBlockIdList\":["
                + "{\"ourBlockId\":\"native-1\",\"rate\":1.0,\"showLimit\":\"0\"},"
                + "{\"ourBlockId\":\"express-1\",\"rate\":1.0,\"showLimit\":\"0\"}],\"thirdBlockList\":["
                + "{\"blockId\":\"native-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-n\"}]},"
                + "{\"blockId\":\"express-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-e\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        serve("/adx/v2/dsp", ("{\"ret\":0,\"data\":{\"adType\":10,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"adName\":\"Star Game\",\"adDesc\":\"Play now\",\"iconUrl\":\"" + base + "img/icon.png\","
                + "\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},\"eventTraking\":{},"
                + "\"extraInfo\":{\"imgUrls\":[\"" + base + "img/core.png\"]}}]}}").getBytes(StandardCharsets.UTF_8));
        serve("/img/", PNG);
        server.start();
        ValretixAdsConfig.CONFIG_HOST = base;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void stopAdServer() {
        server.stop(0);
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void adxNativeAdGivesItsTextsAndReportsShowAndClickOfTheBoundViews() throws Exception {
        final List<NativeData> ads = new ArrayList<>();
        new MGNativeImpl(activity, new AdSlot.Builder().setBlockId("native-1").build(), new MGNativeAd.NativeAdLoadCallback() {
            @Override public void onLoaded(List<NativeData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(1);
        assertEquals("[loaded]", events.toString());
        assertEquals("Star Game", ads.get(0).getTitle());
        assertEquals("Play now", ads.get(0).getDescription());

        FrameLayout container = new FrameLayout(activity);
        Button button = new Button(activity);
        container.addView(button);
        ads.get(0).bindAdToView(container, Collections.<View>singletonList(button), null, new MGNativeAd.NativeAdInteractCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
        });
        waitFor(2);
        button.performClick();
        waitFor(3);
        assertEquals("[loaded, show, click]", events.toString());
    }

    @Test
    public void adxTemplateAdRendersItsViewAndReportsShowClickAndClose() throws Exception {
        final List<ExpressNativeAdData> ads = new ArrayList<>();
        new MGExpressAdImpl(activity, new AdSlot.Builder().setBlockId("express-1").build(), new MGExpressAd.ExpressAdLoadCallback() {
            @Override public void onLoaded(List<ExpressNativeAdData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(1);
        assertEquals("[loaded]", events.toString());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ExpressNativeAdData ad = ads.get(0);
        ad.setNativeAdInteractionListener(new MGExpressAd.ExpressAdInteractCallback() {
            @Override public void onRender() { events.add("render"); }
            @Override public void onRenderFailed(int code, String msg) { events.add("renderFailed:" + code); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClose() { events.add("close"); }
        });
        View view = ad.getExpressNativeAdView();
        container.addView(view);
        ad.render();
        waitFor(3);
        assertEquals("[loaded, render, show]", events.toString());

        view.performClick();
        waitFor(4);
        view.findViewById(ExpressNativeView.ID_AD_CLOSE_BUTTON).performClick();
        waitFor(5);
        assertEquals("[loaded, render, show, click, close]", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
