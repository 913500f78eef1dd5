/*
 * Acts as the collector for user-info flows. For each non-null value it saves the phone through
 * SystemUserCache.accessor, then posts -1006 on the default EventBus; null values are skipped.
 */
package com.torvenix.pellanix.basecommons.utils

import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus

object PhoneInfoCollector : FlowCollector<BmNewUserInfo?> {
    override suspend fun emit(value: BmNewUserInfo?) {
        handleUserInfo(value)
    }

    suspend fun handleUserInfo(info: BmNewUserInfo?) {
        if (info != null) {
            SystemUserCache.accessor.savePhone(info.phone)
            EventBus.getDefault().post(-1006)
        }
    }
}
