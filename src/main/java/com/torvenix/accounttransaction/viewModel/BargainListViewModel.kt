/*
 * Pages through the bargain list for one id and marks messages as read by the seller. The paging
 * lambda reads bargainId on every request. setBargainId therefore stores the id before calling
 * refresh, so the list restarts for the new id. Until it is called, requests carry 0.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.config.view.PagingResult
import app.util.RequestParams
import com.torvenix.accounttransaction.bean.BargainDetailBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.base.PagingRequestController
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BargainListViewModel : BaseViewModel() {

    private var bargainId = 0L

    val pagingController = PagingRequestController(viewModelScope, 10) {
        it["id"] = bargainId
        //参数
        AccountTransactionRepo.instance.getBargainList(it)
    }

    val bargainList: LiveData<PagingResult<BargainDetailBean>> = pagingController.result

    fun reload() {
        // Requests the next page, using whatever bargainId is current.
        pagingController.loadMore()
    }

    fun setBargainId(id: Long) {
        bargainId = id
        pagingController.refresh()
    }

    fun sellerReadExpectMsg(ids: String) {
        viewModelScope.launch {
            val params = RequestParams.buildBasicParams(BaseApplication.getInstance())
            params["ids"] = ids
            AccountTransactionRepo.instance.sellerRead(params, "seller-read")
                .catch {
                    // Failures are only printed and the empty collect drops the result, so callers
                    // get no feedback either way.
                    it.printStackTrace()
                }.collect {

                }
        }

    }
}
