// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk, which no registry serves: it
// loads no network ad; a load answers with a plain placeholder ad and calls the app's listeners.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads: each load answers on the main thread with a placeholder ad, or with an error when the
 * slot has no code id.
 */
public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        default void onRewardVideoCached() {}

        default void onRewardVideoCached(TTRewardVideoAd ad) {}
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        default void onFullScreenVideoCached() {}

        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(java.util.List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(java.util.List<TTDrawFeedAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(java.util.List<TTNativeAd> ads);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    static boolean invalid(AdSlot slot) {
        return slot == null || slot.codeId == null || slot.codeId.isEmpty();
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    listener.onError(40006, "code id is empty");
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd(slot);
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    listener.onError(40006, "code id is empty");
                } else {
                    listener.onSplashAdLoad(new TTSplashAd(context));
                }
            }
        });
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        loadSplashAd(slot, listener, 3000);
    }

    /** Runs the answer on the main thread: the error for a slot without code id, else the load. */
    private void answer(final AdSlot slot, final Runnable load, final ErrorSink error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (invalid(slot)) {
                    error.onError(40006, "code id is empty");
                } else {
                    load.run();
                }
            }
        });
    }

    private interface ErrorSink {
        void onError(int code, String message);
    }

    private static int count(AdSlot slot) {
        return Math.max(1, slot.adCount);
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        }, listener::onError);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                java.util.List<TTNativeExpressAd> ads = new java.util.ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new TTNativeExpressAd(context, slot));
                listener.onNativeExpressAdLoad(ads);
            }
        }, listener::onError);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(slot, listener); }
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(slot, listener); }
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(slot, listener); }
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) { loadExpress(slot, listener); }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                java.util.List<TTFeedAd> ads = new java.util.ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new TTFeedAd(slot));
                listener.onFeedAdLoad(ads);
            }
        }, listener::onError);
    }

    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                java.util.List<TTDrawFeedAd> ads = new java.util.ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new TTDrawFeedAd(slot));
                listener.onDrawFeedAdLoad(ads);
            }
        }, listener::onError);
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                java.util.List<TTNativeAd> ads = new java.util.ArrayList<>();
                for (int i = 0; i < count(slot); i++) ads.add(new TTNativeAd(slot));
                listener.onNativeAdLoad(ads);
            }
        }, listener::onError);
    }

    public void loadInteractionAd(final AdSlot slot, final InteractionAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        }, listener::onError);
    }

    public void loadBannerAd(final AdSlot slot, final BannerAdListener listener) {
        answer(slot, new Runnable() {
            @Override
            public void run() {
                listener.onBannerAdLoad(new TTBannerAd(context));
            }
        }, listener::onError);
    }
}
