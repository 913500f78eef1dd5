/*
 * Converts bridge load events into NativeExpressAdListener calls and exposes each loaded express
 * ad through NativeExpressAdImpl. A successful load reads the list under key 20030, keeps its
 * Bridge entries in order and wraps each one. The failure event reports the result's code and
 * message, defaulting to -10000 and "unknown error". NativeExpressAdImpl reads display data from
 * the ValueSet captured at construction and forwards every action to its Bridge as a numbered
 * call, packing arguments with BridgeHelper and wrapping app listeners in adapters under key
 * 20034. With a null bridge, getters return defaults and actions do nothing.
 */
package com.bytedance.sdk.openadsdk.api.adapter;

import android.app.Activity;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.api.BridgeHelper;
import com.bytedance.sdk.openadsdk.api.adapter.dislike.DislikeCallbackAdapter;
import com.bytedance.sdk.openadsdk.api.adapter.download.DownloadListenerAdapter;
import com.bytedance.sdk.openadsdk.api.express.event.DismissEventAdapter;
import com.bytedance.sdk.openadsdk.api.express.event.InteractionEventAdapter;
import com.bytedance.sdk.openadsdk.api.express.event.VideoEventAdapter;
import com.bytedance.sdk.openadsdk.api.dislike.DislikeImpl;
import com.bytedance.sdk.openadsdk.api.dislike.FilterWordImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeDefaultImpl;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeExpressAdListenerAdapter extends BaseEventHandler<TTAdNative.NativeExpressAdListener> {

    public NativeExpressAdListenerAdapter(TTAdNative.NativeExpressAdListener listener) {
        super(listener);
    }

    @Override
    public ValueSet onEvent(int event, Result result) {
        // 1002: ads loaded, 1001: load failed
        if (event == 1002 && result != null && result.isSuccess()) {
            ValueSet values = result.values();
            // Both values and listener must be present. A missing list under 20030 gives
            // onNativeExpressAdLoad a null list, not an empty one.
            if (values != null && listener != null) {
                List<?> datas = values.objectValue(20030, List.class);
                List<TTNativeExpressAd> expressAds = toNativeExpressAds(datas);
                listener.onNativeExpressAdLoad(expressAds);
            }
        } else if (event == 1001) {
            if (listener != null) {
                listener.onError(result != null ? result.code() : -10000, result != null ? result.message() : "unknown error");
            }
        }
        return super.onEvent(event, result);
    }

    /**
     * Null input gives null and an empty list gives an empty list. Non-Bridge entries are dropped,
     * so the result can be shorter than the input.
     */
    private List<TTNativeExpressAd> toNativeExpressAds(List<?> datas) {
        List<TTNativeExpressAd> list = null;
        if (datas != null) {
            list = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                Object data = datas.get(i);
                if (data instanceof Bridge) {
                    NativeExpressAdImpl impl = new NativeExpressAdImpl((Bridge) data);
                    list.add(impl);
                }
            }
        }
        return list;
    }


    public static class NativeExpressAdImpl implements TTNativeExpressAd {

        public final Bridge bridge;
        /**
         * Taken from bridge.values() once in the constructor, and left null when the bridge is
         * null, which is what every getter's hasValues guard checks.
         */
        public ValueSet values;

        public NativeExpressAdImpl(Bridge bridge) {
            this.bridge = bridge;
            if (bridge != null) {
                this.values = bridge.values();
            }
        }

        private boolean hasValues() {
            return values != null;
        }

        private boolean hasBridge() {
            return bridge != null;
        }

        @Override
        public void destroy() {
            if (hasBridge()) {
                bridge.call(6009, null, null);
            }
        }

        @Override
        public TTAdDislike getDislikeDialog(Activity activity) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20033, activity).build();
                // The returned Bridge is wrapped in DislikeImpl without a null check, so the app
                // gets a DislikeImpl whenever this ad has a bridge.
                Bridge bridge = this.bridge.call(6012, set, Bridge.class);
                return new DislikeImpl(bridge);
            }
            return null;
        }

        @Override
        public DislikeInfo getDislikeInfo() {
            if (hasValues()) {
                // The dislike data lives in a separate Bridge under key 6003; without it, or
                // without values, the method returns null. The anonymous DislikeInfo queries that
                // bridge on every getter call instead of caching.
                final Bridge bridge = values.objectValue(6003, Bridge.class);
                if (bridge != null) {
                    return new DislikeInfo() {
                        @Override
                        public List<FilterWord> getFilterWords() {
                            List<?> data = bridge.call(6030, null, List.class);
                            // An empty or missing list returns null rather than an empty list, but
                            // a non-empty list with no Bridge entries returns an empty one.
                            if (data != null && data.size() > 0) {
                                List<FilterWord> list = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    Object o = data.get(i);
                                    if (o instanceof Bridge) {
                                        Bridge wordData = (Bridge) o;
                                        FilterWordImpl word = new FilterWordImpl(wordData);
                                        list.add(word);
                                    }
                                }
                                return list;
                            }
                            return null;
                        }

                        @Override
                        public PersonalizationPrompt getPersonalizationPrompt() {
                            // If call 6035 returns null, there is no prompt. Otherwise the name
                            // and URL are fetched from the prompt bridge each time they are read,
                            // through calls 6033 and 6031.
                            Bridge promptData = bridge.call(6035, null, Bridge.class);
                            if (promptData != null) {
                                return new PersonalizationPrompt() {
                                    @Override
                                    public String getName() {
                                        return promptData.call(6033, null, String.class);
                                    }

                                    @Override
                                    public String getUrl() {
                                        return promptData.call(6031, null, String.class);
                                    }
                                };
                            }
                            return null;
                        }
                    };
                }
            }
            return null;
        }

        @Override
        public View getExpressAdView() {
            return hasValues() ? values.objectValue(6001, View.class) : null;
        }

        @Override
        public int getImageMode() {
            // Defaults to 0 when no values are held; getInteractionType below follows the same
            // rule.
            return hasValues() ? values.intValue(6002) : 0;
        }

        @Override
        public int getInteractionType() {
            return hasValues() ? values.intValue(6007) : 0;
        }

        @Override
        public Map<String, Object> getMediaExtraInfo() {
            if (hasValues()) {
                // The map is read as a raw Map and returned unchecked as Map<String, Object>.
                return values.objectValue(6017, Map.class);
            }
            return null;
        }

        @Override
        public MediationNativeManager getMediationManager() {
            // A new default manager is returned on every call and does not use this ad's bridge.
            return new MediationNativeDefaultImpl();
        }

        @Override
        public void loss(Double ecpm, String reason, String winReason) {
            if (hasBridge()) {
                // Bidding results share key 20023 for the price across loss, win and setPrice.
                // loss adds the reason under 20024 and the winner's reason under 20025, and the
                // three methods map to calls 6089, 6088 and 6090.
                ValueSet set = BridgeHelper.create().add(20023, ecpm).add(20024, reason).add(20025, winReason).build();
                bridge.call(6089, set, null);
            }

        }

        @Override
        public void render() {
            if (hasBridge()) {
                bridge.call(6008, null, null);
            }
        }

        @Override
        public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20056, canInterruptVideoPlay).build();
                bridge.call(6016, set, null);
            }
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            if (hasBridge()) {
                // The callback adapter and the activity go in one ValueSet, under keys 20034 and
                // 20033.
                ValueSet set = BridgeHelper.create().add(20034, new DislikeCallbackAdapter(callback))
                        .add(20033, activity).build();
                bridge.call(6010, set, null);
            }
        }

        @Override
        public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
            if (hasBridge()) {
                ValueSet values = BridgeHelper.create().add(20014, dialog).build();
                bridge.call(6011, values, void.class);
            }
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new DownloadListenerAdapter(listener)).build();
                bridge.call(6006, set, null);
            }
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            if (hasBridge()) {
                // This overload wraps the listener in InteractionEventAdapter and uses call 6004.
                // The AdInteractionListener overload below uses DismissEventAdapter and call 6005,
                // so the two register different adapters.
                ValueSet set = BridgeHelper.create().add(20034, new InteractionEventAdapter(listener)).build();
                bridge.call(6004, set, null);
            }
        }

        @Override
        public void setExpressInteractionListener(AdInteractionListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new DismissEventAdapter(listener)).build();
                bridge.call(6005, set, null);
            }
        }

        @Override
        public void setPrice(Double price) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20023, price).build();
                bridge.call(6090, set, null);
            }
        }

        @Override
        public void setSlideIntervalTime(int interval) {
            if (hasBridge()) {
                // The interval is passed through unchanged under key 20059; no range is checked
                // here.
                ValueSet set = BridgeHelper.create().add(20059, interval).build();
                bridge.call(6014, set, null);
            }
        }

        @Override
        public void setVideoAdListener(ExpressVideoAdListener listener) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20034, new VideoEventAdapter(listener)).build();
                bridge.call(6015, set, null);
            }
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            if (hasBridge()) {
                ValueSet set = BridgeHelper.create().add(20033, activity).build();
                // Key 20033 carries the Activity here, as in getDislikeDialog and
                // setDislikeCallback.
                bridge.call(6013, set, null);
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
