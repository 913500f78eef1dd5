package com.valretix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.valretix.ads.api.ExpressNativeAdData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A Pangle (Toutiao) template ad through the real aggregator: the block's only platform is "Toutiao";
 * the SDK renders its view, which reports its show once on a window and its click.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToutiaoTemplateTest {
    private AdTests server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startConfigServer() throws Exception {
        server = new AdTests().serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"tt-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"tt-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyBlockId\":\"9001\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Toutiao\",\"thirdPartyAppkey\":\"5001\"}]}}");
    }

    @After
    public void stopConfigServer() {
        server.stop();
    }

    @Test
    public void toutiaoTemplateAdRendersThenReportsShowOnAWindowAndClick() throws Exception {
        Activity activity = AdTests.startSdk();
        List<ExpressNativeAdData> ads = AdTests.loadExpress(activity, "tt-1", events);
        assertEquals("[loaded]", events.toString());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ExpressNativeAdData ad = ads.get(0);
        ad.setNativeAdInteractionListener(AdTests.recordExpress(events));
        ad.render();
        AdTests.waitFor(events, 2);
        View view = ad.getExpressNativeAdView();
        container.addView(view);
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, render, show]", events.toString());

        view.performClick();
        AdTests.waitFor(events, 4);
        assertEquals("[loaded, render, show, click]", events.toString());
    }
}
