package com.cmcm.cmgame.gamedata;

/**
 * What the host app tells the game SDK at start: its app id and host, the ad slot ids of the
 * ad networks, the chance of a reward ad, and which game-centre parts to show.
 */
public class CmGameAppInfo {
    private String appId;
    private String appHost;
    private TTInfo ttInfo;
    private GDTAdInfo gdtAdInfo;
    private int rewardAdProbability;
    private boolean showRewardChallenge;
    private boolean showSearch;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppHost() {
        return appHost;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public TTInfo getTtInfo() {
        return ttInfo;
    }

    public void setTtInfo(TTInfo ttInfo) {
        this.ttInfo = ttInfo;
    }

    public GDTAdInfo getGdtAdInfo() {
        return gdtAdInfo;
    }

    public void setGdtAdInfo(GDTAdInfo gdtAdInfo) {
        this.gdtAdInfo = gdtAdInfo;
    }

    /** Percent (0 to 100) of game starts that may show a reward ad. */
    public int getRewardAdProbability() {
        return rewardAdProbability;
    }

    public void setRewardAdProbability(int rewardAdProbability) {
        this.rewardAdProbability = rewardAdProbability;
    }

    public boolean isShowRewardChallenge() {
        return showRewardChallenge;
    }

    public CmGameAppInfo setShowRewardChallenge(boolean showRewardChallenge) {
        this.showRewardChallenge = showRewardChallenge;
        return this;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public CmGameAppInfo setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
        return this;
    }

    /** Ad slot ids of the TT (Pangle) ad network. */
    public static class TTInfo {
        private String rewardVideoId;
        private String fullVideoId;
        private String gameEndExpressFeedAdId;
        private String gameListExpressFeedId;

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }

        public String getFullVideoId() {
            return fullVideoId;
        }

        public void setFullVideoId(String fullVideoId) {
            this.fullVideoId = fullVideoId;
        }

        public String getGameEndExpressFeedAdId() {
            return gameEndExpressFeedAdId;
        }

        public void setGameEndExpressFeedAdId(String gameEndExpressFeedAdId) {
            this.gameEndExpressFeedAdId = gameEndExpressFeedAdId;
        }

        public String getGameListExpressFeedId() {
            return gameListExpressFeedId;
        }

        public void setGameListExpressFeedId(String gameListExpressFeedId) {
            this.gameListExpressFeedId = gameListExpressFeedId;
        }
    }

    /** App id and ad slot ids of the GDT ad network. */
    public static class GDTAdInfo {
        private String appId;
        private String rewardVideoId;
        private String bannerId;
        private String interId;
        private String playGameInterId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getRewardVideoId() {
            return rewardVideoId;
        }

        public void setRewardVideoId(String rewardVideoId) {
            this.rewardVideoId = rewardVideoId;
        }

        public String getBannerId() {
            return bannerId;
        }

        public String getInterId() {
            return interId;
        }

        public String getPlayGameInterId() {
            return playGameInterId;
        }
    }

    /** The size, in dp, an express (template) ad of the Pangle network is asked for. */
    public static class TTExpressAdConfig {
        private int express_width;
        private int express_height;

        public int getExpress_width() {
            return express_width;
        }

        public int getExpress_height() {
            return express_height;
        }
    }
}
