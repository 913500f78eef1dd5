/*
 * Lazily created RetrofitManager singleton whose base URL is read from UrlConfig under the
 * SYVIMEX_LAYOUT_DOMAIN key.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.net.UrlConfig

/**
 * 布局域名接口
 */
class BmLayoutDomainRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return UrlConfig.getProperty("SYVIMEX_LAYOUT_DOMAIN")
    }

    companion object {

        /**
         * Public read-only view of the private lazy instance, so the first access creates it.
         */
        val instance: BmLayoutDomainRetrofit
            get() = BmLayoutDomainRetrofit.instances

        private val instances: BmLayoutDomainRetrofit by lazy { BmLayoutDomainRetrofit() }
    }
}
