package com.valretix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.valretix.openapi.MGSplashAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    private AdTests server;

    @Before
    public void startAdServer() throws Exception {
        server = new AdTests();
        server.serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"splash-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"splash-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-1\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}");
        server.serve("/adx/v2/dsp", "{\"ret\":0,\"data\":{\"adType\":4,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},"
                + "\"eventTraking\":{},\"extraInfo\":{\"imgUrls\":[\"" + server.base + "img/splash-1.png\"],\"waitTime\":3,\"showTime\":2}}]}}");
        // A 2x4 (portrait) PNG.
        server.serve("/img/splash-1.png", Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAAECAIAAAArjXluAAAAEElEQVR4nGMwTjsDRAzYKACXhAsp51AylwAAAABJRU5ErkJggg=="));
    }

    @After
    public void stopAdServer() {
        server.stop();
    }

    @Test
    public void adxSplashShowsItsImageInTheContainerAndClosesWhenItsTimeRunsOut() throws Exception {
        Activity activity = AdTests.startSdk();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();
        MGSplashAd splash = AdTests.splash(activity, "splash-1", container, events);

        splash.loadAndShow();
        AdTests.waitForEvent(events, "show", 10);
        assertEquals(1, container.getChildCount());
        AdTests.waitForEvent(events, "close", 100);

        assertEquals("[ready, show, close]", events.toString());
    }
}
