/*
 * Holds the ad probabilities for the game loading page, each read from the JSON key named in its
 * annotation when Gson deserializes the object. Values are read through getters or set through
 * setters that return this for chaining.
 */
package com.cmcm.cmgame.gamedata;

import androidx.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏加载页，插页广告概率
 */

public final class GameLoadingAdProbability {

    /**
     * The 0 to 100 range comes from an androidx lint annotation only: Gson writes the public field
     * directly, and no code here clamps or checks the value at runtime.
     */
    @SerializedName("ttInteractionProbability")
    @IntRange(from = 0, to = 100)
    public int ttInteractionProbability;

    @SerializedName("ttNativeProbability")
    @IntRange(from = 0, to = 100)
    public int ttNativeProbability;

    @SerializedName("gdtInteractionProbability")
    @IntRange(from = 0, to = 100)
    public int gdtInteractionProbability;

    public int getGdtInteractionProbability() {
        return gdtInteractionProbability;
    }

    public int getTtInteractionProbability() {
        return ttInteractionProbability;
    }

    public int getTtNativeProbability() {
        return ttNativeProbability;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new
     * GameLoadingAdProbability().setGdtInteractionProbability(30).setTtNativeProbability(70) sets
     * two values in one expression.
     */
    public GameLoadingAdProbability setGdtInteractionProbability(@IntRange(from = 0, to = 100) int gdtInteractionProbability) {
        this.gdtInteractionProbability = gdtInteractionProbability;
        return this;
    }

    public GameLoadingAdProbability setTtInteractionProbability(@IntRange(from = 0, to = 100) int ttInteractionProbability) {
        this.ttInteractionProbability = ttInteractionProbability;
        return this;
    }

    public GameLoadingAdProbability setTtNativeProbability(@IntRange(from = 0, to = 100) int ttNativeProbability) {
        this.ttNativeProbability = ttNativeProbability;
        return this;
    }
}
