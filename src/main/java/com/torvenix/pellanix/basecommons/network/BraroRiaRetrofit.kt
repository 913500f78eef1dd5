/*
 * Lazily created RetrofitManager singleton for the game-video host, with its base URL supplied by
 * BmBaseUrlConfig instead of a UrlConfig key.
 */
package com.torvenix.pellanix.basecommons.network

import com.pellanix.basecommonlib.utils.BmBaseUrlConfig

/**
 * 游戏视频域名
 */
class BraroRiaRetrofit : RetrofitManager() {

    /**
     * The base URL comes from BmBaseUrlConfig rather than UrlConfig.
     */
    override fun getBaseUrl(): String {
        return BmBaseUrlConfig.getVideoUrl()
    }


    companion object {

        /**
         * Renamed on the JVM so it does not clash with the getter of the instance property.
         */
        @JvmName("getInstance1")
        fun getInstance(): BraroRiaRetrofit {
            return instance
        }

        val instance: BraroRiaRetrofit by lazy { BraroRiaRetrofit() }
    }
}
