/*
 * Lazily created RetrofitManager singleton whose base URL is read from UrlConfig under the
 * API_DOMAIN key.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.net.UrlConfig

/**
 * API域名接口
 */
class ApiDomainRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return UrlConfig.getProperty("API_DOMAIN")
    }

    companion object {

        /**
         * Renamed on the JVM because the instance property already generates a getInstance getter,
         * and the two would clash.
         */
        @JvmName("getInstance1")
        fun getInstance(): ApiDomainRetrofit {
            return instance
        }

        val instance: ApiDomainRetrofit by lazy { ApiDomainRetrofit() }
    }
}
