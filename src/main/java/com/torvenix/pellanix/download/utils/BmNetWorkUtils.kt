package com.torvenix.pellanix.download.utils

import com.pellanix.basecommonlib.utils.BmNetWorkUtils as BaseNetWorkUtils

/**
 * Network state as the download and page-load code asks for it (Kotlin `BmNetWorkUtils.x()`,
 * Java `BmNetWorkUtils.x()` and `BmNetWorkUtils.Companion.x()`); the state itself is read by
 * com.pellanix.basecommonlib.utils.BmNetWorkUtils.
 */
class BmNetWorkUtils {
    companion object {
        @JvmStatic
        fun isNetworkAvailable(): Boolean = BaseNetWorkUtils.isNetworkAvailable()

        @JvmStatic
        fun isNetworkConnected(): Boolean = BaseNetWorkUtils.isNetworkAvailable()

        @JvmStatic
        fun isConnected(): Boolean = BaseNetWorkUtils.isConnected()

        @JvmStatic
        fun isWifiConnected(): Boolean = BaseNetWorkUtils.isWifiConnected()

        @JvmStatic
        fun isWifi(): Boolean = BaseNetWorkUtils.isWifiConnected()

        @JvmStatic
        fun isMobileNetwork(): Boolean = BaseNetWorkUtils.isMobileData()

        @JvmStatic
        fun isMobileData(): Boolean = BaseNetWorkUtils.isMobileData()
    }
}
