/*
 * Lazily created RetrofitManager singleton whose base URL is read from UrlConfig under the
 * TAURUS_DOMAIN key.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.net.UrlConfig

class TaurusDomainRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return UrlConfig.getProperty("TAURUS_DOMAIN")
    }

    companion object {

        /**
         * Renamed on the JVM so it does not clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("getInstance1")
        fun getInstance(): TaurusDomainRetrofit {
            return instance
        }

        val instance: TaurusDomainRetrofit by lazy { TaurusDomainRetrofit() }
    }
}
