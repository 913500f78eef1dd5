/*
 * Lazily created RetrofitManager singleton whose base URL is read from UrlConfig under the
 * SYVIMEX_FORUM_DOMAIN key.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.net.UrlConfig

/**
 * 论坛域名接口
 */
class ForumDomainRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return UrlConfig.getProperty("SYVIMEX_FORUM_DOMAIN")
    }

    companion object {

        /**
         * Renamed on the JVM so it does not clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("getInstance1")
        fun getInstance(): ForumDomainRetrofit {
            return instance
        }

        val instance: ForumDomainRetrofit by lazy { ForumDomainRetrofit() }
    }
}
