package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.FeedAdParams;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.MGFeedAd;
import com.valretix.openapi.adT.MGBannerAdImpl;
import com.valretix.openapi.adT.MGFeedAdImpl;
import com.valretix.platform.banner.BAVContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Baidu banner and native feed ads through the real aggregator: each block's only platform is
 * Baidu (the feed at adapter version 2), answered by the Baidu stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdsTest {
    private AdTests server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startConfigServer() throws Exception {
        server = new AdTests().serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{\"appBlockIdList\":["
                + "{\"ourBlockId\":\"bd-banner\",\"rate\":1.0,\"showLimit\":\"0\"},"
                + "{\"ourBlockId\":\"bd-feed\",\"rate\":1.0,\"showLimit\":\"0\"}],\"thirdBlockList\":["
                + "{\"blockId\":\"bd-banner\",\"prioritConfig\":[{\"thirdPartyName\":\"Baidu\",\"thirdPartyBlockId\":\"7001\"}]},"
                + "{\"blockId\":\"bd-feed\",\"prioritConfig\":[{\"thirdPartyName\":\"Baidu\",\"thirdPartyBlockId\":\"7002\",\"adsVersion\":2}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Baidu\",\"thirdPartyAppkey\":\"bd-app\"}]}}");
        activity = AdTests.startSdk();
    }

    @After
    public void stopConfigServer() {
        server.stop();
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void baiduBannerShowsInItsContainerAndClosesFromTheCloseButton() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        MGBannerAd ad = new MGBannerAdImpl(activity, new AdSlot.Builder().setBlockId("bd-banner").build(), AdTests.recordBanner(events));
        ad.load();
        AdTests.waitFor(events, 1);
        assertEquals("[loaded]", events.toString());

        ad.show(container);
        AdTests.waitFor(events, 2);
        // The adapter reports its first display itself; the SDK's impression may report it again.
        assertEquals("[loaded, show]", events.subList(0, 2).toString());
        BAVContainer frame = (BAVContainer) container.getChildAt(0);
        TextView close = find(frame, TextView.class);
        assertEquals("关闭", close.getText().toString());
        assertEquals(View.VISIBLE, close.getVisibility());

        int shown = events.size();
        close.performClick();
        AdTests.waitFor(events, shown + 1);
        assertEquals("close", events.get(events.size() - 1));
        // The banner view is gone; only the close button stays in the frame.
        assertEquals(1, frame.getChildCount());
    }

    @Test
    public void baiduBannerLoadsAgainAfterItWasShown() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        MGBannerAd ad = new MGBannerAdImpl(activity, new AdSlot.Builder().setBlockId("bd-banner").build(), AdTests.recordBanner(events));
        ad.load();
        AdTests.waitFor(events, 1);
        ad.show(container);
        // The adapter's own show and then the SDK's impression.
        AdTests.waitFor(events, 3);
        find((BAVContainer) container.getChildAt(0), TextView.class).performClick();
        AdTests.waitFor(events, 4);

        // The second load reuses the container that show moved into the caller's view.
        events.clear();
        ad.load();
        AdTests.waitFor(events, 1);
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void baiduFeedAdReportsItsImpressionAndTheClickOfABoundView() throws Exception {
        final List<MGFeedData> ads = loadFeed();
        assertEquals("[loaded]", events.toString());
        assertEquals("百度广告 1", ads.get(0).getTitle());

        FrameLayout item = new FrameLayout(activity);
        FrameLayout media = new FrameLayout(activity);
        Button action = new Button(activity);
        item.addView(media);
        item.addView(action);
        activity.setContentView(item);
        ads.get(0).registerView(item, media, Arrays.<View>asList(action), Collections.<View>emptyList(), new MGFeedAd.FeedADInteractCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
        });
        AdTests.waitFor(events, 2);
        assertTrue(media.getChildCount() > 0);
        action.performClick();
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, show, click]", events.toString());
    }

    @Test
    public void baiduFeedAdReportsATapOnItsVideoView() throws Exception {
        final List<MGFeedData> ads = loadFeed();

        FrameLayout item = new FrameLayout(activity);
        FrameLayout media = new FrameLayout(activity);
        item.addView(media);
        activity.setContentView(item);
        ads.get(0).registerView(item, media, Collections.<View>emptyList(), Collections.<View>emptyList(), new MGFeedAd.FeedADInteractCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
        });
        AdTests.waitFor(events, 2);
        // The video view the adapter puts in the media container hands its tap to the SDK.
        media.getChildAt(0).performClick();
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, show, click]", events.toString());
    }

    private List<MGFeedData> loadFeed() throws Exception {
        final List<MGFeedData> ads = new ArrayList<>();
        new MGFeedAdImpl(activity, new FeedAdParams.Builder().setBlockId("bd-feed").build(), new MGFeedAd.FeedADLoadCallback() {
            @Override public void onLoaded(List<MGFeedData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        AdTests.waitFor(events, 1);
        return ads;
    }
}
