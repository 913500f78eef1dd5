package com.valretix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.NativeData;
import com.valretix.room.valretix.platform.express.ExpressNativeView;
import com.valretix.room.valretix.platform.natived.AdLoadListener;
import com.valretix.room.valretix.platform.natived.NativeAd;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The self-platform (ADX) native and template ads through the real aggregator: each block's only
 * platform is "Valretix", whose DSP config gives one ad with its texts, icon and image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxNativeTest {
    private AdTests server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private byte[] dspBody;

    @Before
    public void startAdServer() throws Exception {
        server = new AdTests();
        server.serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{\"appBlockIdList\":["
                + "{\"ourBlockId\":\"native-1\",\"rate\":1.0,\"showLimit\":\"0\"},"
                + "{\"ourBlockId\":\"express-1\",\"rate\":1.0,\"showLimit\":\"0\"}],\"thirdBlockList\":["
                + "{\"blockId\":\"native-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-n\"}]},"
                + "{\"blockId\":\"express-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyBlockId\":\"adx-e\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}");
        dspBody = ("{\"ret\":0,\"data\":{\"adType\":10,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"adName\":\"Star Game\",\"adDesc\":\"Play now\",\"iconUrl\":\"" + server.base + "img/icon.png\","
                + "\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},\"eventTraking\":{},"
                + "\"extraInfo\":{\"imgUrls\":[\"" + server.base + "img/core.png\"]}}]}}").getBytes(StandardCharsets.UTF_8);
        server.serve("/adx/v2/dsp", () -> dspBody).serve("/img/", AdTests.PNG);
        activity = AdTests.startSdk();
    }

    @After
    public void stopAdServer() {
        server.stop();
    }

    @Test
    public void adxNativeAdGivesItsTextsAndReportsShowAndClickOfTheBoundViews() throws Exception {
        List<NativeData> ads = AdTests.loadNative(activity, "native-1", events);
        assertEquals("[loaded]", events.toString());
        assertEquals("Star Game", ads.get(0).getTitle());
        assertEquals("Play now", ads.get(0).getDescription());

        FrameLayout container = new FrameLayout(activity);
        Button button = AdTests.bindNative(ads.get(0), container, events);
        button.performClick();
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, show, click]", events.toString());
    }

    @Test
    public void adxTemplateAdRendersItsViewAndReportsShowClickAndClose() throws Exception {
        List<ExpressNativeAdData> ads = AdTests.loadExpress(activity, "express-1", events);
        assertEquals("[loaded]", events.toString());

        FrameLayout container = new FrameLayout(activity);
        View view = AdTests.showExpress(container, ads.get(0), events);
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, render, show]", events.toString());

        view.performClick();
        AdTests.waitFor(events, 4);
        view.findViewById(ExpressNativeView.ID_AD_CLOSE_BUTTON).performClick();
        AdTests.waitFor(events, 5);
        assertEquals("[loaded, render, show, click, close]", events.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void adxTemplateAdWhoseImageCannotBeFetchedReportsTheRenderFailure() throws Exception {
        dspBody = new String(dspBody, StandardCharsets.UTF_8).replace("img/core.png", "gone/core.png")
                .getBytes(StandardCharsets.UTF_8);
        List<ExpressNativeAdData> ads = AdTests.loadExpress(activity, "express-1", events);
        assertEquals("[loaded]", events.toString());

        AdTests.showExpress(new FrameLayout(activity), ads.get(0), events);
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, renderFailed:2700, showFailed:2700]", events.toString());
    }

    @Test
    public void adxNativeLoadFailsWhenTheDspAnswersNoAd() throws Exception {
        dspBody = "{\"ret\":0,\"data\":{\"adType\":10,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[]}}"
                .getBytes(StandardCharsets.UTF_8);
        AdTests.loadNative(activity, "native-1", events);
        assertEquals("[loadFailed:1500]", events.toString());
    }

    @Test
    public void adxNativeAdWithAnUnsupportedTypeFailsWith4011() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("param_app_key", "adx-app");
        params.put("param_block_id", "adx-n");
        params.put("param_ad_type", 7);
        new NativeAd(activity, params, new AdLoadListener() {
            @Override public void onAdLoaded(List<NativeAdData> list) { events.add("loaded"); }
            @Override public void onAdLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).loadAd();
        AdTests.waitFor(events, 1);
        assertEquals("[loadFailed:4011]", events.toString());
    }
}
