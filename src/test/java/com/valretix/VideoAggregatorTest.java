package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.adT.MGVideoAdImpl;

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
 * The reward video job through the real aggregator: the config server names the platforms of the
 * media block, the aggregator loads them (Pangle stand-in behind the Toutiao adapter) and plays the
 * one that loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoAggregatorTest {
    private HttpServer server;
    private String config;

    @Before
    public void startConfigServer() throws Exception {
        // The aggregator keeps its directors, pools and factories for the process; each test starts a new one.
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/adx/v2/intergration", exchange -> {
            byte[] body = config.getBytes(StandardCharsets.UTF_8);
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

    /** A video block whose priority platforms are Toutiao blocks, in this order. */
    private static String videoConfig(String block, String... toutiaoBlocks) {
        StringBuilder prior = new StringBuilder();
        for (String id : toutiaoBlocks) {
            prior.append(prior.length() == 0 ? "" : ",")
                    .append("{\"thirdPartyName\":\"Toutiao\",\"thirdPartyBlockId\":\"").append(id).append("\"}");
        }
        return "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"" + block + "\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"" + block + "\",\"prioritConfig\":[" + prior + "]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyAppkey\":\"5001\"}]}}";
    }

    private static class Recorder implements MGVideoAd.VideoCallback {
        final List<String> events = new ArrayList<>();

        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadedFailed(int code, String msg) { events.add("loadFailed:" + code); }
        @Override public void onPlay() { events.add("play"); }
        @Override public void onPlayFailed(int code, String msg) { events.add("playFailed:" + code); }
        @Override public void onClick() { events.add("click"); }
        @Override public void onReward(boolean finishPlay) { events.add("reward:" + finishPlay); }
        @Override public void onClose() { events.add("close"); }
    }

    /** Runs the main looper until the recorder holds count events (the config comes back on another thread). */
    private static void waitFor(Recorder recorder, int count) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void initSdk(Activity activity) {
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsFromTheNextPlatformWhenOneFailsAndPaysTheReward() throws Exception {
        config = videoConfig("video-1", "", "901");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        initSdk(activity);
        Recorder recorder = new Recorder();
        MGVideoAd ad = new MGVideoAdImpl(activity, "video-1", recorder);

        ad.load();
        waitFor(recorder, 1);
        assertEquals("[loaded]", recorder.events.toString());
        assertTrue(ad.isValid());

        ad.show();
        waitFor(recorder, 5);
        assertEquals("[loaded, play, click, reward:true, close]", recorder.events.toString());
    }

    @Test
    public void rewardVideoFailsToLoadWhenEveryPlatformFails() throws Exception {
        config = videoConfig("video-2", "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        initSdk(activity);
        Recorder recorder = new Recorder();
        MGVideoAd ad = new MGVideoAdImpl(activity, "video-2", recorder);

        ad.load();
        waitFor(recorder, 1);
        assertEquals("[loadFailed:1500]", recorder.events.toString());
    }

    @Test
    public void showBeforeLoadIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        initSdk(activity);
        Recorder recorder = new Recorder();
        MGVideoAd ad = new MGVideoAdImpl(activity, "video-3", recorder);

        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[playFailed:2500]", recorder.events.toString());
    }
}
