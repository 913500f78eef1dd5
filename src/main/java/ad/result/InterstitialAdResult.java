/*
 * Wraps a unified interstitial ad in the shared ad-result type so callers can show and release it
 * like any other result. Showing and destroying are handed to the wrapped ad, and no view is
 * exposed.
 */
package ad.result;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdOperationListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 插屏广告结果封装
 */
public class InterstitialAdResult extends AbstractAdResult<UnifiedInterstitialAD> {
    public InterstitialAdResult(@NonNull UnifiedInterstitialAD interstitialAD,
            @NonNull AdConfig config, @NonNull AdSource source) {
        super(interstitialAD, config, source);
    }

    @Override
    public void onBind(@NonNull Activity activity,
            @Nullable AdParams params, @Nullable IAdOperationListener listener) {

    }

    @Override
    public void onHandleShow(Activity activity) {
        // Nothing is shown when no wrapped ad is held.
        if (originObj != null) {
            originObj.show();
        }
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the wrapped ad itself is released.
        super.destroy();
        if (originObj != null) {
            originObj.destroy();
        }
    }

    @Nullable
    @Override
    public View getView() {
        // Returns null because the interstitial is shown through onHandleShow rather than placed
        // in a layout.
        return null;
    }
}
