/*
 * Wraps a native express ad view. The view is rendered when the result is bound and then attached
 * to the caller's banner container when it is shown. The same view is what getView returns.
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
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 原生渲染广告封装类
 */
public class NativeAdResult extends AbstractAdResult<NativeExpressADView> {

    public NativeAdResult(@NonNull NativeExpressADView nativeExpressADView,
            @NonNull AdConfig config, @NonNull AdSource source) {
        super(nativeExpressADView, config, source);
    }

    @Nullable
    @Override
    public View getView() {
        return originObj;
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdParams params, @Nullable IAdOperationListener listener) {
        // Rendering starts at bind time, before onHandleShow places the view.
        originObj.render();
    }

    @Override
    public void onHandleShow(Activity activity) {
        View adView = getView();
        // A view that already has a parent is not added again, because Android throws when a child
        // that has a parent is added to another group. A repeated show call therefore does
        // nothing.
        if (adView != null && adView.getParent() == null) {
            // Without params or a banner container, the ad stays unattached.
            if(adParams != null && adParams.getBannerContainer() != null){
                adParams.getBannerContainer().addView(adView);
            }
        }
    }
}
