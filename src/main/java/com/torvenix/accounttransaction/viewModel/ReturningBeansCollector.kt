/*
 * Stores the rebate config value in preferences under account_transaction_return_bmd. Each
 * emission replaces the stored entry: a decoded value on success, null otherwise.
 */
package com.torvenix.accounttransaction.viewModel

import app.util.PreferenceHelper
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.net.URLDecoder

/**
 * @Description : 返利配置收集器
 */
internal class ReturningBeansCollector(scope: CoroutineScope) : FlowCollector<CommonSingleConfig?> {

    /**
     * 保存返利配置
     * @param config 返利配置
     */
    private suspend fun saveReturningConfig(config: CommonSingleConfig?) {
        // A null config clears the stored entry instead of leaving an old value in place.
        if (config != null) {
            try {
                // The value is URL-decoded as UTF-8. For example, "a%20b" becomes "a b" and a plus
                // sign becomes a space.
                val value = URLDecoder.decode(config.value, "UTF-8")
                PreferenceHelper.INSTANCE.putString("account_transaction_return_bmd", value)
            } catch (e: Exception) {
                // A failed decode, such as a malformed percent sequence, clears the entry instead
                // of storing the raw text.
                PreferenceHelper.INSTANCE.putString("account_transaction_return_bmd", null)
            }
        } else {
            PreferenceHelper.INSTANCE.putString("account_transaction_return_bmd", null)
        }
    }

    override suspend fun emit(value: CommonSingleConfig?) {
        saveReturningConfig(value)
    }

}
