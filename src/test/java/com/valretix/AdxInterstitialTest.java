package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.adT.MGInterstitialAdImpl;
import com.valretix.room.valretix.oldadx.AdxInterstitialActivity;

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
import java.util.List;

/**
 * The self-platform (ADX) interstitial through the real aggregator: the block's only platform is
 * "Valretix"; its DSP config names an image, which is cached and shown in AdxInterstitialActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxInterstitialTest {
    private HttpServer server;
    private String base;

    @Before
    public void startAdServer() throws Exception {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"inter-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"inter-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-1\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}");
        serve("/adx/v2/dsp", "{\"ret\":0,\"data\":{\"adType\":2,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},"
                + "\"eventTraking\":{},\"extraInfo\":{\"imgUrls\":[\"" + base + "img/inter-1.png\"],\"border\":\"#3366CC\"}}]}}");
        serve("/img/inter-1.png", "not really a png, the cache keeps any bytes");
        server.start();
        ValretixAdsConfig.CONFIG_HOST = base;
    }

    private void serve(String path, String text) {
        server.createContext(path, exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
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

    private static class Recorder implements MGInterstitialAd.InterstitialCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        @Override public void onShow() { events.add("show"); }
        @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onClose() { events.add("close"); }
    }

    private static void waitFor(Recorder recorder, int count) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static View adImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == android.R.id.content) {
                return child;
            }
            if (child instanceof ViewGroup && adImage((ViewGroup) child) != null) {
                return adImage((ViewGroup) child);
            }
        }
        return null;
    }

    @Test
    public void adxInterstitialCachesItsImageShowsItsActivityAndReportsTheClick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Recorder recorder = new Recorder();
        MGInterstitialAd ad = new MGInterstitialAdImpl(activity, "inter-1", recorder);

        ad.load();
        waitFor(recorder, 1);
        assertEquals("[loaded]", recorder.events.toString());
        assertTrue(ad.isValid());

        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AdxInterstitialActivity.class.getName(), started.getComponent().getClassName());
        AdxInterstitialActivity screen = Robolectric.buildActivity(AdxInterstitialActivity.class, started).setup().get();
        waitFor(recorder, 2);
        assertEquals("[loaded, show]", recorder.events.toString());

        // The ad image carries android.R.id.content too, inside the window's content frame.
        ViewGroup frame = screen.findViewById(android.R.id.content);
        adImage(frame).performClick();
        waitFor(recorder, 4);
        assertEquals("[loaded, show, click, close]", recorder.events.toString());
        assertTrue(screen.isFinishing());
    }
}
