package com.pelnefen.game.ad.toutiao;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.galrenex.leto.game.base.be.IVideoAdListener;
import com.galrenex.leto.game.base.be.bean.AdConfig;
import com.galrenex.leto.game.base.sdk.LetoAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToutiaoFullVideoADTest {
    private final List<String> events = new ArrayList<>();
    private LetoAdInfo completedInfo;

    private final IVideoAdListener listener = new IVideoAdListener() {
        public void onStimulateSuccess(LetoAdInfo adInfo) { events.add("stimulate"); }
        public void onPresent(LetoAdInfo adInfo) { events.add("present"); }
        public void onClick(LetoAdInfo adInfo) { events.add("click"); }
        public void onDismissed(LetoAdInfo adInfo) { events.add("dismissed"); }
        public void onFailed(LetoAdInfo adInfo, String error) { events.add("failed"); }
        public void onVideoCache(LetoAdInfo adInfo) { events.add("cache"); }
        public void onVideoStart(LetoAdInfo adInfo) { events.add("start"); }
        public void onVideoPause(LetoAdInfo adInfo) { events.add("pause"); }
        public void onVideoComplete(LetoAdInfo adInfo) { events.add("complete"); completedInfo = adInfo; }
        public void onVideoSkip(LetoAdInfo adInfo) { events.add("skip"); }
        public void onAdLoaded(LetoAdInfo adInfo, int id) { events.add("loaded"); }
    };

    private ToutiaoFullVideoAD newAd(Activity activity, String posId) {
        AdConfig config = new AdConfig();
        config.platform = "toutiao";
        config.app_id = "5001";
        config.adType = 15;
        config.interstitial_video_pos_id = posId;
        return new ToutiaoFullVideoAD(activity, null, config, 1, listener);
    }

    @Test
    public void aLoadedVideoIsShownOnceAndReportsItsWholeRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToutiaoFullVideoAD ad = newAd(activity, "945001");
        ad.load();
        assertTrue(ad.loading);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(ad.loaded);

        ad.show();
        assertEquals(Arrays.asList("loaded", "present", "start", "click", "complete", "dismissed"), events);
        assertTrue(completedInfo.isVideoPlayEnd());
        assertTrue(!ad.loaded && !ad.loading);

        ad.show();
        assertEquals(6, events.size());
    }

    @Test
    public void aLoadWithoutPositionIdFailsAndLeavesTheAdUnloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToutiaoFullVideoAD ad = newAd(activity, "");
        ad.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("failed"), events);
        assertTrue(ad.isFailed() && !ad.loaded && !ad.loading);
    }
}
