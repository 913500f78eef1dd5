/*
 * Sends a tip-off report and loads report reasons, each by collecting a TipOffRepo flow in
 * viewModelScope and posting what it emits to LiveData. Coroutines stop when the view model is
 * cleared; errors are printed and passed to handlerError.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.repo.TipOffRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class TipOffVm : BaseViewModel() {
    private val repo = TipOffRepo.getInstanceLazy()
    val reasonListLiveData = MutableLiveData<List<ReportReasonEntity>>()
    val reportResult = MutableLiveData<Any>()

    fun reportTipOff(map: Map<String, Any?>) {
        viewModelScope.launch {
            repo.reportTipOff(map)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                }
                .collect {
                    // postValue allows posting from any dispatcher; if several posts land before
                    // the main thread runs, observers see only the last.
                    reportResult.postValue(it)
                }
        }
    }

    fun reasonList(map: Map<String, Any?>) {
        viewModelScope.launch {
            // Failures are printed and passed to handlerError: reasonListLiveData keeps its old
            // value.
            repo.reasonList(map)
                .catch {
                    it.printStackTrace()
                    handlerError(it)
                }
                .collect {
                    reasonListLiveData.postValue(it)
                }
        }
    }
}
