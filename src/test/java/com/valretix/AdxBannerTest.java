package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valretix.ads.api.AdSlot;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.adT.MGBannerAdImpl;
import com.valretix.room.valretix.platform.banner.AdxBannerAd;
import com.valretix.room.valretix.platform.banner.BannerView;
import com.valretix.room.valretix.platform.banner.BannerViewImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The self-platform (ADX) banner through the real aggregator: the block's only platform is
 * "Valretix"; its DSP config names an image, which the banner page fetches and shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdxBannerTest {
    private AdTests server;

    @Before
    public void startAdServer() throws Exception {
        server = new AdTests();
        server.serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"banner-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"banner-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Valretix\","
                + "\"thirdPartyBlockId\":\"adx-b\",\"extraInfos\":\"{\\\"interval\\\":60000}\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Valretix\",\"thirdPartyAppkey\":\"adx-app\"}]}}");
        server.serve("/adx/v2/dsp", "{\"ret\":0,\"data\":{\"adType\":7,\"dspId\":\"d1\",\"bidId\":\"b1\",\"adInfo\":[{"
                + "\"basicInfo\":{\"adId\":\"a1\",\"jumpType\":2,\"targetUrl\":\"https://example.com/\"},"
                + "\"eventTraking\":{},\"extraInfo\":{\"imgUrls\":[\"" + server.base + "img/banner.png\"]}}]}}");
        server.serve("/img/banner.png", AdTests.PNG);
    }

    @After
    public void stopAdServer() {
        server.stop();
    }

    @Test
    public void adxBannerShowsItsImageInTheContainerAndReportsClickAndClose() throws Exception {
        Activity activity = AdTests.startSdk();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        MGBannerAd ad = new MGBannerAdImpl(activity, new AdSlot.Builder().setBlockId("banner-1").build(), AdTests.recordBanner(events));

        ad.load();
        AdTests.waitFor(events, 1);
        assertEquals("[loaded]", events.toString());
        assertTrue(ad.isValid());

        ad.show(container);
        AdTests.waitFor(events, 2);
        assertEquals("[loaded, show]", events.toString());
        BannerView banner = (BannerView) container.getChildAt(0);

        banner.performClick();
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, show, click]", events.toString());

        // The close button of the page on top (the last child) is the banner's only TextView there.
        android.view.ViewGroup page = (android.view.ViewGroup) banner.getChildAt(banner.getChildCount() - 1);
        TextView close = (TextView) page.getChildAt(1);
        close.performClick();
        AdTests.waitFor(events, 4);
        assertEquals("[loaded, show, click, close]", events.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void destroyingTheShownBannerStopsItsRefreshCycle() throws Exception {
        Activity activity = AdTests.startSdk();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        List<String> events = new ArrayList<>();
        MGBannerAd ad = new MGBannerAdImpl(activity, new AdSlot.Builder().setBlockId("banner-1").build(), AdTests.recordBanner(events));
        ad.load();
        AdTests.waitFor(events, 1);
        ad.show(container);
        AdTests.waitFor(events, 2);
        BannerViewImpl delegate = (BannerViewImpl) ((BannerView) container.getChildAt(0)).bvi;
        assertNotNull(delegate.mAsyncHandler);

        ad.destroy();
        assertEquals(0, container.getChildCount());
        assertNull(delegate.mAsyncHandler);
    }

    @Test
    public void adxBannerRefreshIntervalIsTheBlocksMillisecondsClampedTo5To120Seconds() {
        AdxBannerAd banner = new AdxBannerAd();
        banner.mExtraInfo = "{\"interval\":3000}";
        assertEquals(5, banner.getRealInterval());
        banner.mExtraInfo = "{\"interval\":45000}";
        assertEquals(45, banner.getRealInterval());
        banner.mExtraInfo = "{\"interval\":300000}";
        assertEquals(120, banner.getRealInterval());
        banner.mExtraInfo = "";
        assertEquals(5, banner.getRealInterval());
    }
}
