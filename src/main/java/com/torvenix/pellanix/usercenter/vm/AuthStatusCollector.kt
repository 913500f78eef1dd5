/*
 * Receives a nullable adult-status result from a flow and writes it to both the shared user cache
 * and the saved authentication bean, setting real-name status to 1 in every case.
 */
package com.torvenix.pellanix.usercenter.vm

import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

object AuthStatusCollector : FlowCollector<ModuleUserAuthenBean?> {
    override suspend fun emit(value: ModuleUserAuthenBean?) {
        updateAuthStatus(value)
    }

    private suspend fun updateAuthStatus(bean: ModuleUserAuthenBean?) {
        val user = ApkDownLoadUtils.getAuthenticationBean()
        user?.commonRealNameStatus = 1
        if (bean != null) {
            SystemUserCache.accessor.commonAdultStatus = bean.adultStatus
            user?.commonAdultStatus = bean.adultStatus
        } else {
            // A null result stores -1 in both places, the same value ModuleAuthErrorHandler writes
            // when the lookup fails.
            SystemUserCache.accessor.commonAdultStatus = -1
            user?.commonAdultStatus = -1
        }
        ApkDownLoadUtils.saveAuthenticationBean(user)
    }
}
