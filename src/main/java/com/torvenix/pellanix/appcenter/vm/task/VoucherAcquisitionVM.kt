/*
 * Exposes voucher and app-info requests to the UI. Each request method launches a coroutine in
 * viewModelScope, forwards its map to the matching AppRepo flow, and passes failures and emissions
 * to a handler. The inline handlers post into the public LiveData fields, which observers read.
 * All launched work is cancelled when the view model is cleared.
 */
package com.torvenix.pellanix.appcenter.vm.task

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.cashflow.GameVouchersBean
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VoucherAcquisitionVM : BaseViewModel() {

    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val statusText: MutableLiveData<String> = MutableLiveData()
    val vouchersData: MutableLiveData<GameVouchersBean> = MutableLiveData()
    val successState: MutableLiveData<Boolean> = MutableLiveData()
    val receiveResult: MutableLiveData<Unit> = MutableLiveData()
    val appInfoData: MutableLiveData<AppInfoEntity> = MutableLiveData()

    /**
     * Created on first access rather than at construction; lazy's default synchronized mode runs
     * the initializer only once.
     */
    private val repo: AppRepo by lazy(VoucherAcquisitionVMRepoClosure2)

    fun exclusiveList(map: Map<String, Any>) {
        viewModelScope.launch {
            // Each call starts an independent collection, so two quick calls can finish in either
            // order and vouchersData keeps whichever emission posts last.
            repo.exclusiveList(map)
                .catch {
                    it.printStackTrace()
                    // On failure this posts the exception message, which may itself be null, so
                    // observers of errorMessage must still handle a null value from this path.
                    errorMessage.postValue(it.message)
                }.collect {
                    // postValue is used because collection may not run on the main thread; several
                    // posts before the main thread handles them deliver only the latest value.
                    vouchersData.postValue(it)
                }
        }
    }

    fun exclusiveListNotLogin(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.exclusiveListNotLogin(map)
                .catch {
                    it.printStackTrace()
                    errorMessage.postValue(it.message)
                }.collect(ExclusiveListCollector(this@VoucherAcquisitionVM))
        }
    }

    fun getByIdAppInfo(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getByIdAppInfo(map)
                .catch(VoucherAcquisitionVMGetByIdAppInfoClosure1x1())
                .collect(AppInfoCollector(this@VoucherAcquisitionVM))
        }
    }

    fun receiveVouchers(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveVouchers(map)
                .catch(VoucherAcquisitionVMReceiveVouchersClosure1x1(this@VoucherAcquisitionVM))
                .collect(ReceiveVouchersCollector(this@VoucherAcquisitionVM))
        }
    }

    fun receiveWhole(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveWhole(map)
                .catch(VoucherAcquisitionVMReceiveWholeClosure1x1(this@VoucherAcquisitionVM))
                .collect(ReceiveWholeCollector(this@VoucherAcquisitionVM))
        }
    }

    fun batchVisitReport(map: Map<String, Any>) {
        viewModelScope.launch {
            // Failures are only printed and no LiveData changes, so observers get no signal for
            // this request. The empty collect is still needed because a flow does nothing until it
            // is collected.
            repo.batchVisitReport(map)
                .catch {
                    it.printStackTrace()
                }.collect {}
        }
    }

    fun notifyReceiveResult(view: View) {
        // setValue must be called on the main thread; observers are notified on every call even
        // though the value is always Unit.
        receiveResult.value = Unit
    }
}
