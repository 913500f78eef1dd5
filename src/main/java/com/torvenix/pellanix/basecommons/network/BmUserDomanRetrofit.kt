/*
 * Lazily created RetrofitManager singleton whose base URL is read from UrlConfig under the
 * SYVIMEX_USER_DOMAIN key.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.net.UrlConfig

/**
 * 用户域名接口
 */
class BmUserDomanRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return UrlConfig.getProperty("SYVIMEX_USER_DOMAIN")
    }

    companion object {

        /**
         * Renamed on the JVM so it does not clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("getInstance1")
        fun getInstance(): BmUserDomanRetrofit {
            return instance
        }

        val instance: BmUserDomanRetrofit by lazy { BmUserDomanRetrofit() }
    }
}
