/*
 * Wraps a TTNativeExpressAd shown as a feed item. onBind installs ExpressRenderListener and, when
 * the ad offers filter words, a DislikeDialog wired to TTDislikeListener, then starts render. The
 * bind result arrives later through onRenderSuccess. The rendered flag, which that listener sets,
 * lets a later bind skip render. onHandleShow puts the express view into the banner container
 * once.
 */
package com.cmcm.cmgame.ad.result.tt;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.adnew.data.AdConfig;
import com.cmcm.cmgame.adnew.data.AdParams;
import com.cmcm.cmgame.adnew.listener.IAdOperationListener;
import com.cmcm.cmgame.adnew.result.AbstractAdResult;
import com.cmcm.cmgame.adnew.source.AdSource;
import com.cmcm.cmgame.feedad.DislikeDialog;

import java.util.List;

/**
 * 描述：穿山甲个性化模板 Feed 广告结果
 */
public class TTExpressFeedAdResult extends AbstractAdResult<TTNativeExpressAd> {

    /**
     * Set through setRendered by ExpressRenderListener when rendering succeeds, and read in
     * onBind.
     */
    public boolean rendered;

    public TTExpressFeedAdResult(@NonNull TTNativeExpressAd originStub, @NonNull AdConfig adConfig, @NonNull AdSource source) {
        super(originStub, adConfig, source);
    }

    /**
     * Static helper that stores the flag on the given result and returns the same value.
     */
    public static boolean setRendered(TTExpressFeedAdResult result, boolean rendered) {
        result.rendered = rendered;
        return rendered;
    }

    @Override
    public boolean isCallbackBindImmediately() {
        // The bind callback here comes from ExpressRenderListener or from the rendered check in
        // onBind, not from the bind call itself.
        return false;
    }

    @Nullable
    @Override
    public View getView() {
        // Null when no SDK ad is held.
        return originObj != null ? originObj.getExpressAdView() : null;
    }

    @Override
    public void destroy() {
        // The base cleanup runs before the SDK ad is destroyed.
        super.destroy();
        if (originObj != null) {
            originObj.destroy();
        }
    }

    @Override
    public void onBind(@NonNull Activity activity, @Nullable AdParams adParams, @Nullable IAdOperationListener adOperationListener) {
        // Installed before render so that the render outcome reaches this result.
        originObj.setExpressInteractionListener(new ExpressRenderListener(this));
        DislikeInfo dislikeInfo = originObj.getDislikeInfo();
        List<FilterWord> words = dislikeInfo != null ? dislikeInfo.getFilterWords() : null;
        // No dialog is set when the ad offers no filter words.
        if (words != null && !words.isEmpty()) {
            DislikeDialog filterWordDialog = new DislikeDialog(activity, words);
            filterWordDialog.setSelectListener(new TTDislikeListener(this, adParams));
            originObj.setDislikeDialog(filterWordDialog);
        }

        // Covers a rebind after an earlier render: success is reported at once, and the ad is not
        // rendered again.
        if (rendered) {
            getAdOperationListenerProxy().onBindAdCallback(true);
            return;
        }

        originObj.render();
    }

    @Override
    public void onHandleShow(Activity activity) {
        View view = getView();
        // A missing or already attached view is skipped, so repeated shows add it only once.
        if (view == null || view.getParent() != null) {
            return;
        }
        if (adParams == null) {
            return;
        }
        if (adParams.getBannerContainer() == null) {
            return;
        }

        adParams.getBannerContainer().addView(view);
    }
}
