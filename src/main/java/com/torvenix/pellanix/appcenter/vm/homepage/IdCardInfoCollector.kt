/*
 * Saves a fetched ID card number into preferences, choosing the key by the cached real-name type.
 * It holds no state, so one shared object serves every request.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.base.utils.helper.SpUtil
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo
import kotlinx.coroutines.flow.FlowCollector

object IdCardInfoCollector : FlowCollector<BmUserIDInfo?> {
    override suspend fun emit(value: BmUserIDInfo?) {
        handleIdCardInfo(value)
    }

    private suspend fun handleIdCardInfo(value: BmUserIDInfo?) {
        // A null result is ignored and leaves any stored number untouched.
        value ?: return
        // A type equal to either appMode or mode stores under the appMode key, and any other type
        // falls through to pageIndex.
        if (SystemUserCache.getRealNameType() == AppConfig.appMode ||
            SystemUserCache.getRealNameType() == AppConfig.mode
        ) {
            SpUtil.put(
                BaseApplication.getContext(),
                AppConfig.appMode,
                value.idCardNumber,
                true
            )
        } else {
            SpUtil.put(
                BaseApplication.getContext(),
                AppConfig.pageIndex,
                value.idCardNumber,
                true
            )
        }
    }
}
