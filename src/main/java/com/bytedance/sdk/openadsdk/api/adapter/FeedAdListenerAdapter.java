/*
 * Turns bridge load events into FeedAdListener calls and wraps each loaded ad Bridge in
 * FeedAdImpl. On a successful load event, the list under key 20030 is filtered down to its Bridge
 * elements and handed to onFeedAdLoad. On the failure event, onError gets the result's code and
 * message. FeedAdImpl adds feed-only getters that read the ad's ValueSet by integer key. Its
 * setters wrap the app's listeners in adapters such as FeedVideoAdListenerAdapter and pass them to
 * the ad bridge under key 20034.
 */
package com.bytedance.sdk.openadsdk.api.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.api.BridgeHelper;
import com.bytedance.sdk.openadsdk.api.adapter.feed.VideoRewardAdapter;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

import java.util.ArrayList;
import java.util.List;

public class FeedAdListenerAdapter extends BaseEventHandler<TTAdNative.FeedAdListener> {

    public FeedAdListenerAdapter(TTAdNative.FeedAdListener listener) {
        super(listener);
    }

    /**
     * A 1002 event whose result is null or not successful matches neither branch and is dropped
     * without a callback. The listener is checked only after the values are read, so a null
     * listener drops the event too.
     */
    @Override
    public ValueSet onEvent(int event, Result result) {
        // 1002: ads loaded, 1001: load failed
        if (event == 1002 && result != null && result.isSuccess()) {
            ValueSet values = result.values();
            if (values != null) {
                List<?> datas = values.objectValue(20030, List.class);
                if (listener != null) {
                    // If key 20030 holds no list, toFeedAds returns null and onFeedAdLoad receives
                    // null rather than an empty list.
                    List<TTFeedAd> feedAds = toFeedAds(datas);
                    listener.onFeedAdLoad(feedAds);
                }
            }
        } else if (event == 1001) {
            if (listener != null) {
                // A null result still reports an error, falling back to code -10000 and the
                // message "unknown error".
                listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
            }
        }
        // Whatever the event, the return value is the base class's null.
        return super.onEvent(event, result);
    }

    /**
     * Keeps only Bridge elements, in order, wrapping each in a new FeedAdImpl; other entries are
     * skipped, so a list of three items with one non-Bridge gives two ads. A null input gives
     * null, and an empty input gives an empty list.
     */
    private List<TTFeedAd> toFeedAds(List<?> datas) {
        List<TTFeedAd> list = null;
        if (datas != null) {
            list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Object o = datas.get(i);
                if (o instanceof Bridge) {
                    Bridge bridge = (Bridge) o;
                    FeedAdImpl feedAd = new FeedAdImpl(bridge);
                    list.add(feedAd);
                }
            }
        }
        return list;
    }


    /**
     * Extends the native ad wrapper with feed-specific reads; bridge, values, hasBridge and
     * hasValues come from NativeAdImpl. Each getter falls back to 0 or null when no ValueSet is
     * held.
     */
    public static class FeedAdImpl extends NativeAdAdapter.NativeAdImpl implements TTFeedAd {

        public FeedAdImpl(Bridge bridge) {
            super(bridge);
        }

        @Override
        public int getAdViewHeight() {
            return hasValues() ? values.intValue(6106) : 0;
        }

        @Override
        public int getAdViewWidth() {
            return hasValues() ? values.intValue(6105) : 0;
        }

        @Override
        public CustomizeVideo getCustomVideo() {
            if (hasValues()) {
                // A new CustomizeVideo wrapper is built on every call around the video bridge
                // stored under key 6104; if there is no bridge there, the result is null.
                final Bridge videoBridge = values.objectValue(6104, Bridge.class);
                if (videoBridge != null) {
                    return new CustomizeVideo() {
                        @Override
                        public String getVideoUrl() {
                            // The video bridge's values are fetched again on each call rather than
                            // cached, and a null ValueSet yields a null URL.
                            ValueSet values = videoBridge.values();
                            return values != null ? values.stringValue(1028) : null;
                        }

                        @Override
                        public void reportVideoAutoStart() {
                            videoBridge.call(1034, null, null);
                        }

                        @Override
                        public void reportVideoBreak(long currentPosition) {
                            // Playback positions travel under key 20054 in every report that takes
                            // one. reportVideoError and reportVideoStartError use the same error
                            // keys: 20051 for errorCode and 20050 for extraCode.
                            ValueSet values = BridgeHelper.create().add(20054, currentPosition).build();
                            videoBridge.call(1033, values, null);
                        }

                        @Override
                        public void reportVideoContinue(long currentPosition) {
                            ValueSet values = BridgeHelper.create().add(20054, currentPosition).build();
                            videoBridge.call(1031, values, null);
                        }

                        @Override
                        public void reportVideoError(long currentPosition, int errorCode, int extraCode) {
                            ValueSet values = BridgeHelper.create().add(20054, currentPosition)
                                    .add(20051, errorCode).add(20050, extraCode).build();
                            videoBridge.call(1036, values, null);
                        }

                        @Override
                        public void reportVideoFinish() {
                            videoBridge.call(1032, null, null);
                        }

                        @Override
                        public void reportVideoPause(long currentPosition) {
                            ValueSet values = BridgeHelper.create().add(20054, currentPosition).build();
                            videoBridge.call(1030, values, null);
                        }

                        @Override
                        public void reportVideoStart() {
                            videoBridge.call(1029, null, null);
                        }

                        @Override
                        public void reportVideoStartError(int errorCode, int extraCode) {
                            ValueSet values = BridgeHelper.create().add(20051, errorCode)
                                    .add(20050, extraCode).build();
                            videoBridge.call(1035, values, null);
                        }
                    };
                }
            }
            return null;
        }

        @Override
        public double getVideoDuration() {
            return hasValues() ? values.doubleValue(6103) : 0;
        }

        @Override
        public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> dislikeViews, TTNativeAd.AdInteractionListener listener, MediationViewBinder viewBinder) {
        }

        @Override
        public void setVideoAdListener(VideoAdListener listener) {
            if (hasBridge()) {
                // The app listener is wrapped in a FeedVideoAdListenerAdapter, an EventListener,
                // and passed under key 20034 to call 6101. With no bridge, the listener is
                // silently not set.
                ValueSet values = BridgeHelper.create().add(20034, new FeedVideoAdListenerAdapter(listener)).build();
                bridge.call(6101, values, null);
            }
        }

        @Override
        public void setVideoRewardListener(VideoRewardListener listener) {
            if (hasBridge()) {
                // Same pattern as setVideoAdListener, with VideoRewardAdapter and call 6102.
                ValueSet values = BridgeHelper.create().add(20034, new VideoRewardAdapter(listener)).build();
                bridge.call(6102, values, null);
            }
        }
    }
}
