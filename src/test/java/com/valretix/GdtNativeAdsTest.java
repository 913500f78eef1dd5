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
import com.qq.e.ads.nativ.widget.NativeAdContainer;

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
import java.util.Collections;
import java.util.List;

/**
 * GDT self-rendered and template ads through the real aggregator: each block's only platform is
 * GDT, answered by the GDT stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtNativeAdsTest {
    private HttpServer server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startAdServer() throws Exception {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve("/adx/v2/intergration", ("{\"ret\":0,\"data\":{\"appBlockIdList\":["
                + "{\"ourBlockId\":\"native-1\",\"rate\":1.0,\"showLimit\":\"0\"},"
                + "{\"ourBlockId\":\"express-1\",\"rate\":1.0,\"showLimit\":\"0\"}],\"thirdBlockList\":["
                + "{\"blockId\":\"native-1\",\"prioritConfig\":[{\"thirdPartyName\":\"GDT\",\"thirdPartyBlockId\":\"3001\"}]},"
                + "{\"blockId\":\"express-1\",\"prioritConfig\":[{\"thirdPartyName\":\"GDT\",\"thirdPartyBlockId\":\"3002\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"GDT\",\"thirdPartyAppkey\":\"1101\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        server.start();
        ValretixAdsConfig.CONFIG_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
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
    public void gdtSelfRenderedAdIsBoundInTheSdkContainerAndReportsShowAndClick() throws Exception {
        final List<NativeData> ads = new ArrayList<>();
        new MGNativeImpl(activity, new AdSlot.Builder().setBlockId("native-1").build(), new MGNativeAd.NativeAdLoadCallback() {
            @Override public void onLoaded(List<NativeData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(1);
        assertEquals("[loaded]", events.toString());
        assertEquals("广点通广告 1", ads.get(0).getTitle());

        FrameLayout container = new FrameLayout(activity);
        Button button = new Button(activity);
        container.addView(button);
        ads.get(0).bindAdToView(container, Collections.<View>singletonList(button), null, new MGNativeAd.NativeAdInteractCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
        });
        waitFor(2);
        assertTrue(container.getChildAt(0) instanceof NativeAdContainer);
        button.performClick();
        waitFor(3);
        assertEquals("[loaded, show, click]", events.toString());
    }

    @Test
    public void gdtTemplateAdReportsItsExposureOnAWindowAndItsClick() throws Exception {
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
        waitFor(2);
        assertEquals("[loaded, show]", events.toString());

        ((ViewGroup) view).getChildAt(0).performClick();
        waitFor(3);
        assertEquals("[loaded, show, click]", events.toString());
    }
}
