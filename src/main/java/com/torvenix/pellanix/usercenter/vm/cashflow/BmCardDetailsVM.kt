/*
 * Loads a card's details for a screen: cardDetails launches a coroutine in the view-model scope,
 * collects the repository flow and posts each emitted card to cardDetailsLiveData.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.BmCardBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BmCardDetailsVM : BaseViewModel() {
    val repo: MineRepo by lazy { MineRepo() }

    val cardDetailsLiveData = MutableLiveData<BmCardBean>()

    fun cardDetails(map: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCardDetails(map)
                    .catch {
                        handlerError(it)
                        cardDetailsLiveData.postValue(null)
                    }
                    .collect { cardDetailsLiveData.postValue(it) }
        }
    }
}
