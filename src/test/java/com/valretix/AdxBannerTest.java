package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valretix.ads.api.AdSlot;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.adT.MGBannerAdImpl;
import com.valretix.room.valretix.platform.banner.BannerView;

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
import java.util.List;

/**
 * The self-platform (ADX) banner through the real aggregator: the block's only platform is
 * "Valretix"; its DSP config names an image, which the banner page fetches and shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxBannerTest {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private HttpServer server;

    @Before
    public void startAdServer() throws Exception {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        serve("/adx/v2/intergration", ("{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"banner-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"banner-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\","
                + "\"thirdPartyBlockId\":\"adx-b\",\"extraInfos\":\"{\\\"interval\\\":60000}\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        serve("/adx/v2/dsp", ("{\"ret\":0,\"data\":{\"adType\":7,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},"
                + "\"eventTraking\":{},\"extraInfo\":{\"imgUrls\":[\"" + base + "img/banner.png\"]}}]}}")
                .getBytes(StandardCharsets.UTF_8));
        serve("/img/banner.png", PNG);
        server.start();
        ValretixAdsConfig.CONFIG_HOST = base;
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

    private static class Recorder implements MGBannerAd.BannerAdCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onCLose() { events.add("close"); }
    }

    private static void waitFor(Recorder recorder, int count) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void adxBannerShowsItsImageInTheContainerAndReportsClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Recorder recorder = new Recorder();
        MGBannerAd ad = new MGBannerAdImpl(activity, new AdSlot.Builder().setBlockId("banner-1").build(), recorder);

        ad.load();
        waitFor(recorder, 1);
        assertEquals("[loaded]", recorder.events.toString());
        assertTrue(ad.isValid());

        ad.show(container);
        waitFor(recorder, 2);
        assertEquals("[loaded, show]", recorder.events.toString());
        BannerView banner = (BannerView) container.getChildAt(0);

        banner.performClick();
        waitFor(recorder, 3);
        assertEquals("[loaded, show, click]", recorder.events.toString());

        // The close button of the page on top (the last child) is the banner's only TextView there.
        android.view.ViewGroup page = (android.view.ViewGroup) banner.getChildAt(banner.getChildCount() - 1);
        TextView close = (TextView) page.getChildAt(1);
        close.performClick();
        waitFor(recorder, 4);
        assertEquals("[loaded, show, click, close]", recorder.events.toString());
        assertEquals(0, container.getChildCount());
    }
}
