/*
 * Carries the caller's inputs for one ad load: game id and name, width in dp, banner container and
 * ad count. The Builder writes into a single AdParams that build() returns as is, so setters
 * called after build() still change the returned object.
 */
package com.cmcm.cmgame.adnew.data;

import android.view.ViewGroup;

import androidx.annotation.IntRange;

/**
 * 加载广告传入的参数.
 */
public class AdParams {
    public static final int DEFAULT_LOAD_AD_COUNT = 1;

    public String gameId;
    public String gameName;
    public int widthDp;
    public ViewGroup bannerContainer;
    public int loadAdCount;

    /**
     * loadAdCount starts at 1, so params whose count is never set still ask for one ad.
     */
    public AdParams() {
        loadAdCount = DEFAULT_LOAD_AD_COUNT;
    }

    public static Builder createBuild() {
        return new Builder();
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public int getLoadAdCount() {
        return loadAdCount;
    }

    public static class Builder {
        public final AdParams params;

        public Builder() {
            params = new AdParams();
        }

        public AdParams build() {
            return params;
        }

        public Builder setGameId(String gameId) {
            params.gameId = gameId;
            return this;
        }

        public Builder setBannerContainer(ViewGroup container) {
            params.bannerContainer = container;
            return this;
        }

        public Builder setWidthDp(int widthDp) {
            params.widthDp = widthDp;
            return this;
        }

        /**
         * The annotation is only a lint hint, so zero and negative counts are also rejected at
         * runtime. For example, 0 throws IllegalArgumentException and leaves the previous count in
         * place.
         */
        public Builder setLoadAdCount(@IntRange(from = 1) int count) {
            if (count <= 0) {
                throw new IllegalArgumentException("loadAdCount must > 0");
            }

            params.loadAdCount = count;
            return this;
        }
    }
}
