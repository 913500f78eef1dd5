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
 * The buyer's purchased orders (the records page's "purchased" tab): the list a page at a time, and
 * above it how many trumpets were bought (firstText) and what they cost, in yuan, as a spending
 * (secondText).
 */
class AlreadyPurchasedViewModel : BasePageLoadViewModel<InAuditBean>() {

    private val repo = AccountTransactionRepo.instance

    val firstText = MutableLiveData<String>()

    val secondText = MutableLiveData<String>()

    override suspend fun fetchPage(): Flow<List<InAuditBean>?> {
        val params = RequestParams.buildBasicParams(application)
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.alreadyPurchased(params)
    }

    fun loadStatistics() {
        viewModelScope.launch {
            repo.alreadyPurchasedStatistics(RequestParams.buildBasicParams(application))
                .catch { handlerError(it) }
                .collect {
                    it ?: return@collect
                    firstText.value = it.totalChildUserId.toString()
                    secondText.value = "-" + NumberFormats.formatCentsFloor(it.totalExpensesAmount)
                }
        }
    }
}
