package com.cmcm.cmgame.feedad;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.report.AdErrorReport;

import java.util.List;

/**
 * Receives the result of one load request. A successful batch replaces the owner's ad queue, and
 * the first ad is shown right away only when showOnLoad is set.
 */
public class FeedAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressFeedAd owner;
    public final boolean showOnLoad;

    public FeedAdLoadListener(ExpressFeedAd owner, boolean showOnLoad) {
        this.owner = owner;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public void onError(int code, String message) {
        GameLog.info(ExpressFeedAd.TTFEED_TAG, "loadAd onError code: " + code + " message: " + message);
        // The ad queue is left as it was, so ads loaded earlier can still be shown.
        ExpressFeedAd.reportAction(this.owner, (byte) 21);
        AdErrorReport.report("onError-游戏退出模板信息流", code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty batch changes nothing and never triggers a show.
        if (!ads.isEmpty()) {
            for (TTNativeExpressAd ad : ads) {
                GameLog.info(ExpressFeedAd.TTFEED_TAG, "loadAd onNativeAdLoad imageMode: " + ad.getImageMode() + " type:" + ad.getInteractionType());
            }
            // Clearing before adding keeps only the newest batch in the queue.
            ExpressFeedAd.getAds(this.owner).clear();
            ExpressFeedAd.getAds(this.owner).addAll(ads);
            // Uses the container, scene and position saved by the last showAd call. reloadAd
            // passes false, so preloading never displays anything.
            if (this.showOnLoad) {
                this.owner.showAd(ExpressFeedAd.getContainer(this.owner), ExpressFeedAd.getSceneName(this.owner), ExpressFeedAd.getAdPosition(this.owner));
            }
        }
    }
}
