/*
 * Lazily created RetrofitManager singleton whose base URL is read from UrlConfig under the
 * PUBLIC_REPORT_DOMAIN key.
 */
package com.torvenix.pellanix.basecommons.network

import app.core.net.UrlConfig

/**
 * 公共举报接口
 */
class ReportDomainRetrofit : RetrofitManager() {

    override fun getBaseUrl(): String {
        return UrlConfig.getProperty("PUBLIC_REPORT_DOMAIN")
    }

    companion object {

        /**
         * Renamed on the JVM so it does not clash with the getInstance getter generated for the
         * instance property.
         */
        @JvmName("getInstance1")
        fun getInstance(): ReportDomainRetrofit {
            return instance
        }

        val instance: ReportDomainRetrofit by lazy { ReportDomainRetrofit() }
    }
}
