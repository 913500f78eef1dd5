/*
 * Backs an in-audit listing: fetchPage loads pages from the repository, loadReportReasons fills
 * reasonList, and cancelSale reports the affected position. Each request starts from the basic
 * parameter map.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity

import app.util.RequestParams

class InAuditViewModel : BasePageLoadViewModel() {
    private val repo = AccountTransactionRepo.new()
    private val cancelResult = MutableLiveData<Int>()
    private val reasonList = MutableLiveData<List<ReportReasonEntity>>()
    fun getReasonList(): MutableLiveData<List<ReportReasonEntity>> {
        return reasonList
    }
    fun getRepo(): AccountTransactionRepo{
        return repo
    }

    fun loadReportReasons(){
        val params = RequestParams.buildBasicParams(getContext())
        // Limits the reasons to the account transaction module.
        params["module"] ="ACCOUNT_TRANSACTION"
        viewModelScope.launch {
            // Failures go to handlerError instead of reaching collect.
            repo.reaSonList(params).catch { handlerError(it) }.collect {
                reasonList.postValue(it)
            }

        }
    }

    override suspend fun fetchPage(): Any {
        val params = RequestParams.buildBasicParams(getContext())
        // Sends the current page number from getPage.
        params.put("pageNum", getPage())
        return repo.getInAuditList(params)
    }

    /**
     * launch returns at once, so callers get the LiveData before the request ends. All calls share
     * cancelResult, which receives the position for each emitted value.
     */
    fun cancelSale(map: Map<String, Any>, position: Int): LiveData<Int> {
        this.viewModelScope.launch {
            repo.cancelSale(map).catch { handlerError(it) }.collect {
                cancelResult.postValue(position)
            }
        }
        return cancelResult
    }


}
