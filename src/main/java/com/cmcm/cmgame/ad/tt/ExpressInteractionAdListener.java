package com.cmcm.cmgame.ad.tt;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.utils.GameAdUtils;

/**
 * Interaction callbacks of an express interaction ad.
 */
public class ExpressInteractionAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final InteractionAdLoader owner;

    public ExpressInteractionAdListener(InteractionAdLoader owner) {
        this.owner = owner;
    }

    /**
     * Reports action 1 and notifies GameAdUtils before the owner's ad holder. The holder is
     * optional and skipped when null.
     */
    @Override
    public void onAdShow(View view, int type) {
        InteractionAdLoader.reportAction(owner, (byte) 1);
        GameAdUtils.onAdAction(InteractionAdLoader.getSceneName(owner), 10, 1);

        if (InteractionAdLoader.getAdHolder(owner) != null) {
            InteractionAdLoader.getAdHolder(owner).onAdShow();
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        InteractionAdLoader.reportAction(owner, (byte) 2);
        GameAdUtils.onAdAction(InteractionAdLoader.getSceneName(owner), 10, 2);
    }

    /**
     * A render failure is only reported (action 40) and logged. The owner's holder is not told.
     */
    @Override
    public void onRenderFail(View view, String msg, int code) {
        InteractionAdLoader.reportAction(owner, (byte) 40);
        GameLog.debug("gamesdk_GL_EI_AD", "express onRenderFail:" + code + ":" + msg);
    }

    /**
     * The owner shows the rendered ad at once.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        InteractionAdLoader.showInteractionAd(owner);
    }
}
