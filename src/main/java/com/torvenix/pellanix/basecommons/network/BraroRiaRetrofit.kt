package com.torvenix.pellanix.basecommons.network

import app.common.lib.net.util.VideoUtil

/**
 * 游戏视频域名
 */
class BraroRiaRetrofit : RetrofitManager() {

    /**
     * The base URL comes from VideoUtil rather than UrlConfig.
     */
    override fun getBaseUrl(): String {
        return VideoUtil.getVideoUrl()
    }


    companion object {

        /**
         * Avoids the JVM clash with the getter of instance.
         */
        @JvmName("getInstance1")
        fun getInstance(): BraroRiaRetrofit {
            return instance
        }

        val instance: BraroRiaRetrofit by lazy { BraroRiaRetrofit() }
    }
}
