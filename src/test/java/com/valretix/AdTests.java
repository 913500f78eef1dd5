package com.valretix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.valretix.ads.api.AdSlot;
import com.valretix.ads.api.ExpressNativeAdData;
import com.valretix.ads.api.NativeData;
import com.valretix.commom.config.ValretixAdsConfig;
import com.valretix.core.crew.Director;
import com.valretix.core.crew.pool.PlatformPool;
import com.valretix.core.factory.BasePlatformFactory;
import com.valretix.openapi.MGAds;
import com.valretix.openapi.MGBannerAd;
import com.valretix.openapi.MGExpressAd;
import com.valretix.openapi.MGNativeAd;
import com.valretix.openapi.MGSplashAd;
import com.valretix.openapi.adT.MGExpressAdImpl;
import com.valretix.openapi.adT.MGNativeImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * What the ad tests share: the aggregator's config server (and the ADX's DSP and images) on a clean
 * aggregator, the SDK started as the app starts it, and the events an ad reports, kept in a list.
 */
final class AdTests {
    /** A 1x1 PNG, the image an ADX ad names. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer server;
    /** The server's address, where the SDK's config host points. */
    final String base;

    /** Clears what the aggregator keeps for the process (directors, pools, factories) and starts the server. */
    AdTests() throws IOException {
        Director.mDirector.clear();
        PlatformPool.POOL_HOLDER.clear();
        BasePlatformFactory.sFactories.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ValretixAdsConfig.CONFIG_HOST = base;
    }

    /** Answers [path], and the paths below it, with what [body] gives at each request. */
    AdTests serve(String path, Supplier<byte[]> body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.get();
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return this;
    }

    AdTests serve(String path, byte[] body) {
        return serve(path, () -> body);
    }

    AdTests serve(String path, String text) {
        return serve(path, text.getBytes(StandardCharsets.UTF_8));
    }

    void stop() {
        server.stop(0);
    }

    /** A new activity with the SDK started on it, as the app starts it. */
    static Activity startSdk() {
        // a normal permission, granted at install on a device
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ValreTixAdSDK.init(activity, "app-key", new ValreTixAdSDK.InitCallback() {
            @Override public void onSuccess() { }
            @Override public void onError(Throwable throwable) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until [events] holds [count] events (the config comes back on another thread). */
    static void waitFor(List<String> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Loads the native ads of [block], "loaded" or "loadFailed:code" going to [events]. */
    static List<NativeData> loadNative(Activity activity, String block, List<String> events) throws InterruptedException {
        final List<NativeData> ads = new ArrayList<>();
        new MGNativeImpl(activity, new AdSlot.Builder().setBlockId(block).build(), new MGNativeAd.NativeAdLoadCallback() {
            @Override public void onLoaded(List<NativeData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(events, events.size() + 1);
        return ads;
    }

    /** Loads the template ads of [block], "loaded" or "loadFailed:code" going to [events]. */
    static List<ExpressNativeAdData> loadExpress(Activity activity, String block, List<String> events) throws InterruptedException {
        final List<ExpressNativeAdData> ads = new ArrayList<>();
        new MGExpressAdImpl(activity, new AdSlot.Builder().setBlockId(block).build(), new MGExpressAd.ExpressAdLoadCallback() {
            @Override public void onLoaded(List<ExpressNativeAdData> list) { ads.addAll(list); events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
        }).load();
        waitFor(events, events.size() + 1);
        return ads;
    }

    /** Binds the native [ad] to a button in [container], as a feed binds it, and waits for its show; the button is given back. */
    static Button bindNative(NativeData ad, FrameLayout container, List<String> events) throws InterruptedException {
        Button button = new Button(container.getContext());
        container.addView(button);
        ad.bindAdToView(container, Collections.<View>singletonList(button), null, recordNative(events));
        waitFor(events, events.size() + 1);
        return button;
    }

    /** Shows the template [ad] in [container], the content of its activity, and renders it, its steps going to [events]; its view is given back. */
    static View showExpress(FrameLayout container, ExpressNativeAdData ad, List<String> events) {
        ((Activity) container.getContext()).setContentView(container);
        ad.setNativeAdInteractionListener(recordExpress(events));
        View view = ad.getExpressNativeAdView();
        container.addView(view);
        ad.render();
        return view;
    }

    /** Runs the main looper [step] ms at a time until [events] holds [event] or a failure. */
    static void waitForEvent(List<String> events, String event, long step) throws InterruptedException {
        for (int i = 0; i < 500 && !events.contains(event) && !events.toString().contains("failed"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(10);
        }
    }

    static MGNativeAd.NativeAdInteractCallback recordNative(List<String> events) {
        return new MGNativeAd.NativeAdInteractCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
        };
    }

    static MGExpressAd.ExpressAdInteractCallback recordExpress(List<String> events) {
        return new MGExpressAd.ExpressAdInteractCallback() {
            @Override public void onRender() { events.add("render"); }
            @Override public void onRenderFailed(int code, String msg) { events.add("renderFailed:" + code); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onClose() { events.add("close"); }
        };
    }

    static MGBannerAd.BannerAdCallback recordBanner(List<String> events) {
        return new MGBannerAd.BannerAdCallback() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onLoadFailed(int code, String msg) { events.add("loadFailed:" + code); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onShowFailed(int code, String msg) { events.add("showFailed:" + code); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onCLose() { events.add("close"); }
        };
    }

    /** The splash of [block] as the app obtains it on its start screen, in [container], each step going to [events]. */
    static MGSplashAd splash(Activity activity, String block, FrameLayout container, List<String> events) {
        return MGAds.creator().splashObtain(activity, block, container, null, new MGSplashAd.SplashCallback() {
            @Override public void onReady() { events.add("ready"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onClick() { events.add("click"); }
            @Override public void onTick(long millisUntilFinished) { }
            @Override public void onSkip() { events.add("skip"); }
            @Override public void onClose() { events.add("close"); }
            @Override public void onFailed(int code, String message) { events.add("failed:" + code); }
        });
    }
}
