package com.cmcm.cmgame.gamedata;

/**
 * The express (template) ad sizes the host gives the SDK for its banner, interstitial,
 * full-screen and game-end feed ads. The host app configures none, so each is null and the
 * loaders ask for their own default sizes.
 */
public final class AdConfigStore {
    private static CmGameAppInfo.TTExpressAdConfig bannerExpressConfig;
    private static CmGameAppInfo.TTExpressAdConfig interactionExpressConfig;
    private static CmGameAppInfo.TTExpressAdConfig fullScreenExpressConfig;
    private static CmGameAppInfo.TTExpressAdConfig feedExpressConfig;

    private AdConfigStore() {
    }

    public static CmGameAppInfo.TTExpressAdConfig getBannerExpressConfig() {
        return bannerExpressConfig;
    }

    public static CmGameAppInfo.TTExpressAdConfig getInteractionExpressConfig() {
        return interactionExpressConfig;
    }

    public static CmGameAppInfo.TTExpressAdConfig getFullScreenExpressConfig() {
        return fullScreenExpressConfig;
    }

    public static CmGameAppInfo.TTExpressAdConfig getFeedExpressConfig() {
        return feedExpressConfig;
    }
}
