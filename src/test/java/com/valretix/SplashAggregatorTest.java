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
import java.util.List;

/**
 * The splash job as the app runs it: MGAds.creator().splashObtain(...).loadAndShow() fetches the
 * splash config, loads the configured platform (Pangle stand-in behind the Toutiao adapter) into
 * the container and tells the app each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAggregatorTest {
    private static final String CONFIG = "{\"ret\":0,\"data\":{"
            + "\"appBlockIdList\":[{\"ourBlockId\":\"splash-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
            + "\"thirdBlockList\":[{\"blockId\":\"splash-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyBlockId\":\"801\"}]}],"
            + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyAppkey\":\"5001\"}]}}";
    private HttpServer server;

    @Before
    public void startConfigServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adx/v2/intergration", exchange -> {
            byte[] body = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ValretixAdsConfig.CONFIG_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
    }

    @Test
    public void splashShowsInTheContainerAndClosesOnce() throws Exception {
        // A normal permission, granted at install on a device.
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
        for (int i = 0; i < 500 && !events.contains("close") && !events.toString().contains("failed"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("[ready, show, click, close]", events.toString());
        assertEquals(1, container.getChildCount());
    }
}
