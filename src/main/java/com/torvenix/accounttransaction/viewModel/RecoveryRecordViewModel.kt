/*
 * Loads recovery-record statistics and paged recovery records from the AccountTransactionRepo
 * singleton. recordStatistics posts its result to statisticsLiveData. fetchPage overrides the base
 * page loader and sends the current page number.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.accounttransaction.bean.RecoveryRecordStatisticsBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RecoveryRecordViewModel : BasePageLoadViewModel() {

    val repo = AccountTransactionRepo.getInstance()

    val statisticsLiveData = MutableLiveData<RecoveryRecordStatisticsBean?>()

    fun recordStatistics() {
        viewModelScope.launch {
            val map = RequestParams.buildBasicParams(getApplication())
            repo.getRecordStatistics(map)
                .catch {
                    // Failures are not reported anywhere: observers just receive null.
                    statisticsLiveData.postValue(null)
                }
                .collect {
                    statisticsLiveData.postValue(it)
                }
        }
    }

    override suspend fun fetchPage(): Any? {
        val map = RequestParams.buildBasicParams(getApplication())
        // The page value comes from BasePageLoadViewModel.
        map["pageNum"] = page
        return repo.getRecoveryRecords(map)
    }

}
