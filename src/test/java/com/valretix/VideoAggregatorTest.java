package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.valretix.openapi.MGVideoAd;
import com.valretix.openapi.adT.MGVideoAdImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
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
    private AdTests server;
    private String config;

    @Before
    public void startConfigServer() throws Exception {
        server = new AdTests().serve("/adx/v2/intergration", () -> config.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void stopConfigServer() {
        server.stop();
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

    @Test
    public void rewardVideoLoadsFromTheNextPlatformWhenOneFailsAndPaysTheReward() throws Exception {
        config = videoConfig("video-1", "", "901");
        Activity activity = AdTests.startSdk();
        Recorder recorder = new Recorder();
        MGVideoAd ad = new MGVideoAdImpl(activity, "video-1", recorder);

        ad.load();
        AdTests.waitFor(recorder.events, 1);
        assertEquals("[loaded]", recorder.events.toString());
        assertTrue(ad.isValid());

        ad.show();
        AdTests.waitFor(recorder.events, 5);
        assertEquals("[loaded, play, click, reward:true, close]", recorder.events.toString());
    }

    @Test
    public void rewardVideoFailsToLoadWhenEveryPlatformFails() throws Exception {
        config = videoConfig("video-2", "");
        Activity activity = AdTests.startSdk();
        Recorder recorder = new Recorder();
        MGVideoAd ad = new MGVideoAdImpl(activity, "video-2", recorder);

        ad.load();
        AdTests.waitFor(recorder.events, 1);
        assertEquals("[loadFailed:1500]", recorder.events.toString());
    }

    @Test
    public void showBeforeLoadIsRefused() {
        Activity activity = AdTests.startSdk();
        Recorder recorder = new Recorder();
        MGVideoAd ad = new MGVideoAdImpl(activity, "video-3", recorder);

        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[playFailed:2500]", recorder.events.toString());
    }
}
