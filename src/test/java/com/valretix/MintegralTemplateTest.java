package com.valretix;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.room.mobvista.platform.nativead.DefaultMintegralNativeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A Mintegral template ad through the real aggregator: the block's only platform is "Mobvista";
 * its campaign is drawn in the default Mintegral native view, which reports show, click and close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MintegralTemplateTest {
    private AdTests server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startConfigServer() throws Exception {
        server = new AdTests().serve("/adx/v2/intergration", "{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"mtg-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"mtg-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Mobvista\",\"thirdPartyBlockId\":\"p1,u1\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Mobvista\",\"thirdPartyAppkey\":\"mtg-key\",\"thirdPartyAppsecret\":\"mtg-app\"}]}}");
    }

    @After
    public void stopConfigServer() {
        server.stop();
    }

    @Test
    public void mintegralTemplateAdRendersItsCampaignAndReportsShowClickAndClose() throws Exception {
        Activity activity = AdTests.startSdk();
        List<ExpressNativeAdData> ads = AdTests.loadExpress(activity, "mtg-1", events);
        assertEquals("[loaded]", events.toString());

        FrameLayout container = new FrameLayout(activity);
        View view = AdTests.showExpress(container, ads.get(0), events);
        AdTests.waitFor(events, 3);
        assertEquals("[loaded, render, show]", events.toString());
        assertEquals("广告 1", ((TextView) view.findViewById(DefaultMintegralNativeView.ID_TITLE_TEXT_VIEW)).getText().toString());

        view.performClick();
        AdTests.waitFor(events, 4);
        view.findViewById(DefaultMintegralNativeView.ID_AD_CLOSE_BUTTON).performClick();
        AdTests.waitFor(events, 5);
        assertEquals("[loaded, render, show, click, close]", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
