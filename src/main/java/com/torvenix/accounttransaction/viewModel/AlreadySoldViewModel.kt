package com.torvenix.accounttransaction.viewModel

import accounttransaction.home.util.NumberFormats
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.RequestParams
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The seller's sold orders (the records page's "sold" tab): the list a page at a time, and above it
 * how many trumpets were sold (firstText) and what they brought in, in yuan (secondText).
 */
class AlreadySoldViewModel : BasePageLoadViewModel<InAuditBean>() {

    private val repo = AccountTransactionRepo.instance

    val firstText = MutableLiveData<String>()

    val secondText = MutableLiveData<String>()

    override suspend fun fetchPage(): Flow<List<InAuditBean>?> {
        val params = RequestParams.buildBasicParams(application)
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.alreadySold(params)
    }

    fun loadStatistics() {
        viewModelScope.launch {
            repo.alreadySoldStatistics(RequestParams.buildBasicParams(application))
                .catch { handlerError(it) }
                .collect {
                    it ?: return@collect
                    firstText.value = it.totalChildUserId.toString()
                    secondText.value = NumberFormats.formatCentsFloor(it.totalIncomeAmount)
                }
        }
    }
}
