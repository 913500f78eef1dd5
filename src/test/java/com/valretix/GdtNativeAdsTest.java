package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.NativeData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GDT self-rendered and template ads through the real aggregator: each block's only platform is
 * GDT, answered by the GDT stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GdtNativeAdsTest {
    private AdTests server;
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void startAdServer() throws Exception {
        server = new AdTests().serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{\"appBlockIdList\":["
                + "{\"ourBlockId\":\"native-1\",\"rate\":1.0,\"showLimit\":\"0\"},"
                + "{\"ourBlockId\":\"express-1\",\"rate\":1.0,\"showLimit\":\"0\"}],\"thirdBlockList\":["
                + "{\"blockId\":\"native-1\",\"prioritConfig\":[{\"thirdPartyName\":\"GDT\",\"thirdPartyBlockId\":\"3001\"}]},"
                + "{\"blockId\":\"express-1\",\"prioritConfig\":[{\"thirdPartyName\":\"GDT\",\"thirdPartyBlockId\":\"3002\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"GDT\",\"thirdPartyAppkey\":\"1101\"}]}}");
        activity = AdTests.startSdk();
    }

    @After
    public void stopAdServer() {
        server.stop();
    }

    @Test
    public void gdtSelfRenderedAdIsBoundInTheSdkContainerAndReportsShowAndClick() throws Exception {
        List<NativeData> ads = AdTests.loadNative(activity, "native-1", events);
        assertEquals("[loaded]", events.toString());
        assertEquals("广点通广告 1", ads.get(0).getTitle());

        FrameLayout container = new FrameLayout(activity);
        Button button = AdTests.bindNative(ads.get(0), container, events);
        assertTrue(container.getChildAt(0) instanceof NativeAdContainer);
        button.performClick();
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, show, click]", events.toString());
    }

    @Test
    public void gdtSelfRenderedAdKeepsTheOtherViewsOfItsContainer() throws Exception {
        List<NativeData> ads = AdTests.loadNative(activity, "native-1", events);

        FrameLayout container = new FrameLayout(activity);
        Button button = new Button(activity);
        TextView label = new TextView(activity);
        container.addView(button);
        container.addView(label);
        ads.get(0).bindAdToView(container, Collections.<View>singletonList(button), null, AdTests.recordNative(events));
        AdTests.waitFor(events, 2);
        assertEquals("[loaded, show]", events.toString());
        assertTrue(container.getChildAt(0) instanceof NativeAdContainer);
        assertSame(container, label.getParent());
    }

    @Test
    public void gdtTemplateAdReportsItsExposureOnAWindowAndItsClick() throws Exception {
        List<ExpressNativeAdData> ads = AdTests.loadExpress(activity, "express-1", events);
        assertEquals("[loaded]", events.toString());

        View view = AdTests.showExpress(new FrameLayout(activity), ads.get(0), events);
        AdTests.waitFor(events, 2);
        assertEquals("[loaded, show]", events.toString());

        ((ViewGroup) view).getChildAt(0).performClick();
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, show, click]", events.toString());
    }
}
