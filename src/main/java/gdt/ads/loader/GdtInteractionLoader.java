/*
 * Loads one interstitial through BaseAdLoader's doLoadSelf hook, using the activity, adId,
 * adConfig and adSource set up by the base class. When the ad arrives it is wrapped in an
 * InterstitialAdResult and passed to adListener as a one-item list. Exposure, click and close
 * callbacks that arrive later are forwarded to that result's operation listener proxy, so whoever
 * shows the result hears of them. destroy releases the SDK ad before the base class cleans up.
 */
package gdt.ads.loader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.result.InterstitialAdResult;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdLoadListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class GdtInteractionLoader extends GdtAdLoader {
    /**
     * Kept so that destroy can release it; the receive callback also reads it to build the result.
     */
    public UnifiedInterstitialAD interstitialAd;
    /**
     * Set only when an ad is received while adListener is non-null; until then exposure, click and
     * close events are dropped.
     */
    public AbstractAdResult<?> adResult;

    public GdtInteractionLoader(@NonNull Activity activity,
                                @NonNull AdConfig config,
                                AdSource adSource,
                                @Nullable IAdLoadListener listener,
                                @Nullable AdParams adParams) {
        super(activity, config, adSource, listener, adParams);
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void doLoadSelf() {

        // Each call builds a new SDK object and overwrites this field, so destroy releases only
        // the most recent one.
        interstitialAd = new UnifiedInterstitialAD(activity, adId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADReceive");
                // With no listener no result is created, so adResult stays null and later
                // callbacks are ignored.
                if (adListener != null) {
                    List<AbstractAdResult<?>> results = new ArrayList<>();
                    adResult = new InterstitialAdResult(interstitialAd, adConfig, adSource);
                    results.add(adResult);
                    adListener.onAdLoaded(results);
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(AdError error) {
                logWithAdParams(String.format("GdtInteractionLoader onNoAD, eCode = %d, eMsg = %s", error.getErrorCode(), error.getErrorMsg()));
                if (adListener != null) {
                    // The SDK error code and message are passed to the listener unchanged, after
                    // being logged along with the ad params.
                    adListener.onAdFailed("onNoAD", error.getErrorCode(), error.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {
                
            }

            @Override
            public void onADExposure() {
                if (adResult != null) {
                    // The proxy stands between the SDK and whatever listener is attached to the
                    // result, so showing code does not have to register with the SDK.
                    adResult.getAdOperationListenerProxy().onAdShowed();
                }
            }

            @Override
            public void onADClicked() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADClicked");
                if (adResult != null) {
                    adResult.getAdOperationListenerProxy().onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                Log.i("gamesdk_AdLoader", "GdtInteractionLoader onADClosed");
                if (adResult != null) {
                    adResult.getAdOperationListenerProxy().onAdClosed();
                }
            }

            @Override
            public void onRenderSuccess() {
                Log.i("gamesdk_AdLoader", "onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                Log.i("gamesdk_AdLoader", "onRenderFail");
            }
        });


        // The result or the failure arrives later through the listener above, not from this call.
        interstitialAd.loadAD();
    }
}
