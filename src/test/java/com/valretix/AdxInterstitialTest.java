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

import com.valretix.openapi.MGInterstitialAd;
import com.valretix.openapi.adT.MGInterstitialAdImpl;
import com.valretix.room.valretix.oldadx.AdxInterstitialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-platform (ADX) interstitial through the real aggregator: the block's only platform is
 * "Valretix"; its DSP config names an image, which is cached and shown in AdxInterstitialActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxInterstitialTest {
    private AdTests server;

    @Before
    public void startAdServer() throws Exception {
        server = new AdTests();
        server.serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"inter-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"inter-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-1\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}");
        server.serve("/adx/v2/dsp", "{\"ret\":0,\"data\":{\"adType\":2,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},"
                + "\"eventTraking\":{},\"extraInfo\":{\"imgUrls\":[\"" + server.base + "img/inter-1.png\"],\"border\":\"#3366CC\"}}]}}");
        server.serve("/img/inter-1.png", "not really a png, the cache keeps any bytes");
    }

    @After
    public void stopAdServer() {
        server.stop();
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
        Activity activity = AdTests.startSdk();
        Recorder recorder = new Recorder();
        MGInterstitialAd ad = new MGInterstitialAdImpl(activity, "inter-1", recorder);

        ad.load();
        AdTests.waitFor(recorder.events, 1);
        assertEquals("[loaded]", recorder.events.toString());
        assertTrue(ad.isValid());

        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AdxInterstitialActivity.class.getName(), started.getComponent().getClassName());
        AdxInterstitialActivity screen = Robolectric.buildActivity(AdxInterstitialActivity.class, started).setup().get();
        AdTests.waitFor(recorder.events, 2);
        assertEquals("[loaded, show]", recorder.events.toString());

        // The ad image carries android.R.id.content too, inside the window's content frame.
        ViewGroup frame = screen.findViewById(android.R.id.content);
        adImage(frame).performClick();
        AdTests.waitFor(recorder.events, 4);
        assertEquals("[loaded, show, click, close]", recorder.events.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adxInterstitialCountsOneShowWhenItsScreenComesBack() throws Exception {
        Activity activity = AdTests.startSdk();
        Recorder recorder = new Recorder();
        MGInterstitialAd ad = new MGInterstitialAdImpl(activity, "inter-1", recorder);
        ad.load();
        AdTests.waitFor(recorder.events, 1);
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        ActivityController<AdxInterstitialActivity> screen = Robolectric.buildActivity(AdxInterstitialActivity.class, started).setup();
        AdTests.waitFor(recorder.events, 2);

        // back from the browser or from the background
        screen.pause().stop().restart().start().resume();
        AdTests.waitFor(recorder.events, 3);
        assertEquals("[loaded, show]", recorder.events.toString());
    }
}
