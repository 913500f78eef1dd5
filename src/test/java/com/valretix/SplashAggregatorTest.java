package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.valretix.openapi.MGSplashAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    private AdTests server;

    @Before
    public void startConfigServer() throws Exception {
        server = new AdTests().serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"splash-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"splash-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyBlockId\":\"801\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyAppkey\":\"5001\"}]}}");
    }

    @After
    public void stopConfigServer() {
        server.stop();
    }

    @Test
    public void splashShowsInTheContainerAndClosesOnce() throws Exception {
        Activity activity = AdTests.startSdk();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        MGSplashAd splash = AdTests.splash(activity, "splash-1", container, events);

        splash.loadAndShow();
        AdTests.waitForEvent(events, "close", 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("[ready, show, click, close]", events.toString());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aSecondBlockIsShownFromItsOwnConfig() throws Exception {
        Activity activity = AdTests.startSdk();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> first = new ArrayList<>();
        AdTests.splash(activity, "splash-1", container, first).loadAndShow();
        AdTests.waitForEvent(first, "close", 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        AdTests other = new AdTests().serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"splash-2\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"splash-2\",\"prioritConfig\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyBlockId\":\"802\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyAppkey\":\"5001\"}]}}");
        try {
            final List<String> second = new ArrayList<>();
            AdTests.splash(activity, "splash-2", container, second).loadAndShow();
            AdTests.waitForEvent(second, "close", 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

            assertEquals("[ready, show, click, close]", second.toString());
        } finally {
            other.stop();
        }
    }
}
