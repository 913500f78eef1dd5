/*
 * Requests a batch of native express ad views at full width and automatic height, with the batch
 * size taken from getLoadAdCount. Each returned view is wrapped in a NativeAdResult, the list is
 * kept in adResults, and the list is passed to adListener. Later per-view callbacks for exposure,
 * click and close are routed by findResultByView to the matching result's operation listener
 * proxy. A null or empty batch falls through to loadNext, while onNoAD reports failure to the
 * listener.
 */
package gdt.ads.loader;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.result.NativeAdResult;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtNativeExpressLoader extends GdtAdLoader {
    /**
     * Replaced as a whole on each non-empty batch, so callbacks for views from an earlier batch
     * find no match; null before the first batch.
     */
    public List<AbstractAdResult<?>> adResults;

    public GdtNativeExpressLoader(@NonNull Activity activity,
                                  @NonNull AdConfig config,
                                  AdSource adSource,
                                  @Nullable IAdLoadListener listener,
                                  @Nullable AdParams adParams) {
        super(activity, config, adSource, listener, adParams);
    }

    @Override
    public void doLoadSelf() {
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH,
                ADSize.AUTO_HEIGHT), adId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADLoaded");
                // Here neither onAdLoaded nor onAdFailed reaches the listener; control passes to
                // the base class through loadNext.
                if (adList == null || adList.isEmpty()) {
                    loadNext();
                } else {
                    List<AbstractAdResult<?>> results = new ArrayList<>();
                    for (NativeExpressADView adView : adList) {
                        NativeAdResult adResult = new NativeAdResult(adView, adConfig, adSource);
                        results.add(adResult);
                    }
                    // Stored even with no listener attached, so view lookups still work for later
                    // callbacks.
                    adResults = results;
                    if (adListener != null) {
                        adListener.onAdLoaded(results);
                    }
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onRenderFail");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onRenderSuccess");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADExposure");
                // A view that is not in the current batch yields null and the event is dropped.
                AbstractAdResult result = findResultByView(adView);
                if (result != null) {
                    result.getAdOperationListenerProxy().onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADClicked");
                AbstractAdResult result = findResultByView(adView);
                if (result != null) {
                    result.getAdOperationListenerProxy().onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADClosed");
                AbstractAdResult result = findResultByView(adView);
                if (result != null) {
                    result.getAdOperationListenerProxy().onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                Log.i("gamesdk_AdLoader", "GdtNativeExpressLoader onADLeftApplication");
            }

            @Override
            public void onNoAD(AdError error) {
                // %s accepts the int error code, so the format does not throw.
                logWithAdParams(String.format("GdtInteractionLoader onNoAD, eCode = %s, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
                if (adListener != null) {
                    adListener.onAdFailed("onNoAD", error.getErrorCode(), error.getErrorMsg());
                }
            }
        });
        // Video ads start muted; the autoplay policy is passed as the raw value 0.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true).build());
        // The batch that comes back may hold fewer views than requested; onADLoaded wraps however
        // many arrive.
        nativeExpressAD.loadAD(getLoadAdCount());
    }

    @Nullable
    private AbstractAdResult<?> findResultByView(NativeExpressADView adView) {
        if (adResults != null && !adResults.isEmpty()) {
            for (AbstractAdResult<?> adResult: adResults) {
                if (adResult.getView() == adView) {
                    return adResult;
                }
            }
        }
        return null;
    }
}
