/*
 * Routes each emitted page by vm.pageNum and clears endReached on every emission. A non-empty list
 * goes to bmCardList. A null or empty result goes to emptyEvent on page 1 and to
 * emptyLoadMoreEvent on later pages.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import kotlinx.coroutines.flow.FlowCollector

class BmbCardListCollector(private val vm:AllBmBeanCardVM) :FlowCollector<List<BmCardBean>?> {
    override suspend fun emit(value: List<BmCardBean>?) {
        if (vm.pageNum == 1) {
            vm.endReached = false
            if (!value.isNullOrEmpty()) {
                vm.bmCardList.postValue(value)
            } else {
                vm.emptyEvent.postValue(Unit)
            }
        } else {
            vm.endReached = false
            if (!value.isNullOrEmpty()) {
                vm.bmCardList.postValue(value)
            } else {
                vm.emptyLoadMoreEvent.postValue(Unit)
            }
        }
    }

}
