/*
 * Dispatches splash load and render events to a CSJSplashAdListener and wraps the rendered ad's
 * Bridge, found under key 20004, in SplashAdImpl. SplashAdImpl reads the splash, card and
 * click-eye views and other display data by key from the ValueSet captured at construction. It
 * forwards show, bidding and listener-registration actions to the Bridge as numbered calls.
 * Listener setters wrap the app's listener in an adapter passed under key 20034, and the show
 * methods pass the target container under key 20060.
 */
package com.bytedance.sdk.openadsdk.api.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.api.BridgeHelper;
import com.bytedance.sdk.openadsdk.api.adapter.download.DownloadListenerAdapter;
import com.bytedance.sdk.openadsdk.api.adapter.splash.SplashCardAdapter;
import com.bytedance.sdk.openadsdk.api.adapter.splash.SplashClickEyeAdapter;
import com.bytedance.sdk.openadsdk.api.adapter.splash.SplashInteractionAdapter;
import com.bytedance.sdk.openadsdk.mediation.bridge.splash.MediationSplashDefaultImpl;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

import java.util.Map;

public class SplashAdListenerAdapter extends BaseEventHandler<TTAdNative.CSJSplashAdListener> {

    public SplashAdListenerAdapter(TTAdNative.CSJSplashAdListener listener) {
        super(listener);
    }

    /**
     * The listener is checked once for all events, so a null listener drops every event, including
     * failures.
     */
    @Override
    public ValueSet onEvent(int event, Result result) {
        // 1002/1001: load success/failure, 1006/1007: render success/failure
        if (listener != null) {
            if (event == 1002) {
                // Load success carries no ad; the ad object only arrives with the render events.
                listener.onSplashLoadSuccess();
            } else if (event == 1001) {
                CSJAdError error = new CSJAdError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
                listener.onSplashLoadFail(error);
            } else if (event == 1007) {
                // Render failure needs a result but not values. Without values, the listener still
                // gets the error, with a null ad.
                if (result != null) {
                    ValueSet values = result.values();
                    CSJAdError error = new CSJAdError(result.code(), result.message());
                    SplashAdImpl splashAd = null;
                    if (values != null) {
                        Bridge data = values.objectValue(20004, Bridge.class);
                        splashAd = new SplashAdImpl(data);
                    }
                    listener.onSplashRenderFail(splashAd, error);
                }
            } else if (event == 1006) {
                if (result != null) {
                    ValueSet values = result.values();
                    // Render success is reported only when values are present; otherwise the event
                    // is dropped.
                    if (values != null) {
                        Bridge data = values.objectValue(20004, Bridge.class);
                        SplashAdImpl splashAd = new SplashAdImpl(data);
                        listener.onSplashRenderSuccess(splashAd);
                    }
                }
            }
        }
        return super.onEvent(event, result);
    }

    public static class SplashAdImpl implements CSJSplashAd {
        public final Bridge bridge;
        public ValueSet values;

        public SplashAdImpl(Bridge bridge) {
            this.bridge = bridge;
            // hasBridge reads the field, so it must follow the assignment above; values stays null
            // when the bridge is null.
            if (hasBridge()) {
                this.values = bridge.values();
            }
        }

        private boolean hasValues() {
            return this.values != null;
        }

        private boolean hasBridge() {
            return this.bridge != null;
        }

        @Override
        public int getInteractionType() {
            // Views and display data come from fixed keys 6140 to 6145, and each getter returns 0
            // or null when no values are held.
            return hasValues() ? values.intValue(6143) : 0;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            return hasValues() ? values.objectValue(6144, Map.class) : null;
        }

        @Override
        public MediationSplashManager getMediationManager() {
            // A new default manager is returned on every call, independent of the bridge.
            return new MediationSplashDefaultImpl();
        }

        @Override
        public View getSplashCardView() {
            return hasValues() ? values.objectValue(6142, View.class) : null;
        }

        @Override
        public int[] getSplashClickEyeSizeToDp() {
            if (hasValues()) {
                // The empty-array fallback applies only when no values are held; with values
                // present, a missing key yields whatever objectValue returns.
                return values.objectValue(6145, int[].class);
            }
            return new int[0];
        }

        @Override
        public View getSplashClickEyeView() {
            return hasValues() ? values.objectValue(6141, View.class) : null;
        }

        @Override
        public View getSplashView() {
            return hasValues() ? values.objectValue(6140, View.class) : null;
        }

        @Override
        public void hideSkipButton() {
            if (hasBridge()) {
                bridge.call(6146, null, null);
            }
        }

        @Override
        public void loss(Double ecpm, String reason, String winReason) {
            if (hasBridge()) {
                // Same keys and call numbers as the native express ad's bidding methods: price
                // under 20023, reasons under 20024 and 20025, and calls 6089 for loss, 6088 for
                // win and 6090 for setPrice.
                ValueSet set = BridgeHelper.create().add(20023, ecpm).add(20024, reason).add(20025, winReason).build();
                bridge.call(6089, set, null);
            }
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new DownloadListenerAdapter(listener)).build();
                bridge.call(6147, set, null);
            }
        }

        @Override
        public void setPrice(Double ecpm) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20023, ecpm).build();
                bridge.call(6090, set, null);
            }
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new SplashInteractionAdapter(listener)).build();
                // The splash, card and click-eye listeners are registered through calls 6148, 6151
                // and 6150, each wrapped in its own adapter.
                bridge.call(6148, set, void.class);
            }
        }

        @Override
        public void setSplashCardListener(SplashCardListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new SplashCardAdapter(listener)).build();
                bridge.call(6151, set, void.class);
            }
        }

        @Override
        public void setSplashClickEyeListener(SplashClickEyeListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new SplashClickEyeAdapter(listener)).build();
                bridge.call(6150, set, void.class);
            }
        }

        @Override
        public void showSplashCardView(ViewGroup container, Activity ownerActivity) {
            if (hasBridge()) {
                // Only the card view also needs the owner Activity, under key 20033. The splash
                // and click-eye views are shown with the container alone, through calls 6152 and
                // 6153.
                ValueSet set = BridgeHelper.create().add(20060, container)
                        .add(20033, ownerActivity).build();
                bridge.call(6154, set, void.class);
            }
        }

        @Override
        public void showSplashClickEyeView(ViewGroup container) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20060, container).build();
                bridge.call(6153, set, void.class);
            }
        }

        @Override
        public void showSplashView(ViewGroup container) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20060, container).build();
                bridge.call(6152, set, void.class);
            }
        }

        @Override
        public void startClickEye() {
            if (hasBridge()) {
                // Starts click-eye through call 6149 with no arguments; nothing happens when the
                // bridge is null.
                bridge.call(6149, null, void.class);
            }
        }

        @Override
        public void win(Double ecpm) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20023, ecpm).build();
                bridge.call(6088, set, null);
            }
        }
    }
}
