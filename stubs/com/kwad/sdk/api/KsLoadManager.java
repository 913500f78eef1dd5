// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: it loads no network
// ad; a load answers with a placeholder ad and calls the app's listeners in order.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads ads for a scene; each load answers on the main thread with placeholder ads, or an error
 * when the scene has no position id.
 */
public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> adList);
    }

    private static final int ERROR_NO_POS_ID = 40003;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(final KsScene scene, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "no position id");
                } else {
                    listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
                }
            }
        });
    }

    public void loadFullScreenVideoAd(final KsScene scene, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "no position id");
                } else {
                    listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
                }
            }
        });
    }

    public void loadSplashScreenAd(final KsScene scene, final SplashScreenAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "no position id");
                } else {
                    listener.onSplashScreenAdLoad(new KsSplashScreenAd());
                }
            }
        });
    }

    /** As many placeholder feed ads as the scene asks for (at least one). */
    public void loadFeedAd(final KsScene scene, final FeedAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "no position id");
                    return;
                }
                List<KsFeedAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, scene.getAdNum()); i++) {
                    ads.add(new KsFeedAd(scene.getHeight()));
                }
                listener.onFeedAdLoad(ads);
            }
        });
    }

    /** As many placeholder native ads as the scene asks for (at least one). */
    public void loadNativeAd(final KsScene scene, final NativeAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (scene.getPosId() <= 0) {
                    listener.onError(ERROR_NO_POS_ID, "no position id");
                    return;
                }
                List<KsNativeAd> ads = new ArrayList<>();
                for (int i = 1; i <= Math.max(1, scene.getAdNum()); i++) {
                    ads.add(new KsNativeAd(i));
                }
                listener.onNativeAdLoad(ads);
            }
        });
    }
}
