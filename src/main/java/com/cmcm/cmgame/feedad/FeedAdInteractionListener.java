/*
 * Handles the SDK's express ad callbacks for one ExpressFeedAd. Each show and click is logged and
 * reported twice: once through the owner's action report and once through GameAdUtils with the
 * saved ad position. A successful render puts the rendered view into the owner's ad container and
 * starts the next load. Render failures are ignored.
 */
package com.cmcm.cmgame.feedad;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

public class FeedAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressFeedAd manager;

    public FeedAdInteractionListener(ExpressFeedAd manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(View view, int type) {
        GameLog.info(ExpressFeedAd.TTFEED_TAG, "onAdClicked and mCodeId: " + ExpressFeedAd.getCodeId(this.manager));
        // Both reports use 2 for a click; onAdShow uses 1.
        ExpressFeedAd.reportAction(this.manager, (byte) 2);
        GameAdUtils.onAdAction(ExpressFeedAd.getAdPosition(this.manager), 14, 2);
    }

    @Override
    public void onAdShow(View view, int type) {
        GameLog.info(ExpressFeedAd.TTFEED_TAG, "onAdShow and mCodeId: " + ExpressFeedAd.getCodeId(this.manager));
        ExpressFeedAd.reportAction(this.manager, (byte) 1);
        GameAdUtils.onAdAction(ExpressFeedAd.getAdPosition(this.manager), 14, 1);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        GameLog.info(ExpressFeedAd.TTFEED_TAG, "onRenderSuccess and mCodeId: " + ExpressFeedAd.getCodeId(this.manager));
        // adContainer is null after dismissAd, so a render that finishes after dismissal is
        // discarded and no preload starts.
        if (ExpressFeedAd.getAdContainer(this.manager) != null) {
            ExpressFeedAd.getAdContainer(this.manager).removeAllViews();
            ExpressFeedAd.getAdContainer(this.manager).addView(view);
            // Preload the next ad once this one is on screen.
            this.manager.reloadAd();
        }
    }
}
