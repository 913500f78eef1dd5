/*
 * Fetches a voucher's details from MineRepo's flow inside the view-model scope and posts each
 * emitted result, or null after a failure, to detailsLiveData for observers.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VoucherDetailsVM : BaseViewModel() {

    /**
     * Built on first access and reused by every later call.
     */
    val repo: MineRepo by lazy {
        MineRepo()
    }

    val detailsLiveData: MutableLiveData<CashCouponDetailsBean> = MutableLiveData()

    fun voucherDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getVoucherDetails(map).catch {
                handlerError(it)
                // After handlerError runs, observers receive null, so they must handle a null
                // value.
                detailsLiveData.postValue(null)
            }.collect {
                detailsLiveData.postValue(it)
            }
        }
    }

}
