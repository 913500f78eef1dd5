/*
 * Handles a fetched peas balance. For a non-null value it writes the amount to SystemUserCache and
 * then asks the view model to show a toast with the same amount. A null value is ignored.
 */
package com.torvenix.pellanix.welfarecenter.viewmodel

import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * @Desc 八门豆
 *
 */
class SyvimexPeasCollector(private val model: EarnBeansCenterViewModel) : FlowCollector<SyvimexPeasBean?> {
    override suspend fun emit(value: SyvimexPeasBean?) {
        if (value != null) {
            SystemUserCache.updateAmount(value.amount)
            model.showEarnBeansToast(value.amount)
        }
    }
}
