package com.valretix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.adT.MGExpressAdImpl;
import com.valretix.room.mobvista.platform.nativead.DefaultMintegralNativeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A Mintegral template ad through the real aggregator: the block's only platform is "Mobvista";
 * its campaign is drawn in the default Mintegral native view, which reports show, click and close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MintegralTemplateTest {
    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startConfigServer() throws Exception {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = ("{\"ret\":0,\"data\":{"
                + "\"appBlockIdList\":[{\"ourBlockId\":\"mtg-1\",\"rate\":1.0,\"showLimit\":\"0\"}],"
                + "\"thirdBlockList\":[{\"blockId\":\"mtg-1\",\"prioritConfig\":[{\"thirdPartyName\":\"Mobvista\",\"thirdPartyBlockId\":\"p1,u1\"}]}],"
                + "\"thirdPartyAppInfo\":[{\"thirdPartyName\":\"Mobvista\",\"thirdPartyAppkey\":\"mtg-key\",\"thirdPartyAppsecret\":\"mtg-app\"}]}}")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/adx/v2/intergration", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ValretixAdsConfig.CONFIG_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopConfigServer() {
        server.stop(0);
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void mintegralTemplateAdRendersItsCampaignAndReportsShowClickAndClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        final List<ExpressNativeAdData> ads = new ArrayList<>();
        new MGExpressAdImpl(activity, new AdSlot.Builder().setBlockId("mtg-1").build(), new MGExpressAd.ExpressAdLoadCallback() {
            @Override public void onLoaded(List<ExpressNativeAdData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(1);
        assertEquals("[loaded]", events.toString());

        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ExpressNativeAdData ad = ads.get(0);
        ad.setNativeAdInteractionListener(new MGExpressAd.ExpressAdInteractCallback() {
            @Override public void onRender() { events.add("render"); }
            @Override public void onRenderFailed(int code, String msg) { events.add("renderFailed:" + code); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClose() { events.add("close"); }
        });
        View view = ad.getExpressNativeAdView();
        container.addView(view);
        ad.render();
        waitFor(3);
        assertEquals("[loaded, render, show]", events.toString());
        assertEquals("广告 1", ((TextView) view.findViewById(DefaultMintegralNativeView.ID_TITLE_TEXT_VIEW)).getText().toString());

        view.performClick();
        waitFor(4);
        view.findViewById(DefaultMintegralNativeView.ID_AD_CLOSE_BUTTON).performClick();
        waitFor(5);
        assertEquals("[loaded, render, show, click, close]", events.toString());
        assertEquals(0, container.getChildCount());
    }
}
