package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGSplashAd;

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
 * The self-platform (ADX) splash through the real aggregator: the block's only platform is
 * "Valretix"; its DSP config names a portrait image, which is cached and shown in the container
 * until its show time runs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxSplashTest {
    private HttpServer server;

    @Before
    public void startAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        serve("/adx/v2/intergration", ("{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"splash-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"splash-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-1\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        serve("/adx/v2/dsp", ("{\"ret\":0,\"data\":{\"adType\":4,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},"
                + "\"eventTraking\":{},\"extraInfo\":{\"imgUrls\":[\"" + base + "img/splash-1.png\"],\"waitTime\":3,\"showTime\":2}}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // A 2x4 (portrait) PNG.
        serve("/img/splash-1.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAAECAIAAAArjXluAAAAEElEQVR4nGMwTjsDRAzYKACXhAsp51AylwAAAABJRU5ErkJggg=="));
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

    @Test
    public void adxSplashShowsItsImageInTheContainerAndClosesWhenItsTimeRunsOut() throws Exception {
        shadowOf((Application) org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        final List<String> events = new ArrayList<>();
        MGSplashAd splash = MGAds.creator().splashObtain(activity, "splash-1", container, null, new MGSplashAd.SplashCallback() {
            @Override public void onReady() { events.add("ready"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onSkip() { events.add("skip"); }
            @Override public void onClose() { events.add("close"); }
            @Override public void onFailed(int code, String message) { events.add("failed:" + code); }
        });

        splash.loadAndShow();
        for (int i = 0; i < 500 && !events.contains("show") && !events.toString().contains("failed"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(1, container.getChildCount());
        for (int i = 0; i < 500 && !events.contains("close") && !events.toString().contains("failed"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        assertEquals("[ready, show, close]", events.toString());
    }
}
