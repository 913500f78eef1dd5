/*
 * Handles a failed adult-status lookup: it prints the trace, then writes -1 as adult status to the
 * user cache and the saved authentication bean, setting real-name status to 1.
 */
package com.torvenix.pellanix.usercenter.vm

import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils

object ModuleAuthErrorHandler {
    operator fun invoke(e: Throwable) {
        e.printStackTrace()
        SystemUserCache.accessor.commonAdultStatus = -1
        val bean = ApkDownLoadUtils.getAuthenticationBean()
        bean?.apply {
            commonRealNameStatus = 1
            commonAdultStatus = -1
        }
        ApkDownLoadUtils.saveAuthenticationBean(bean)
    }
}
