package com.torvenix.accounttransaction.viewModel

import app.util.RequestParams
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow

/** The user's 小号夺宝 records (TreasureRecordFragment): the treasures he bought codes in, a page at a time. */
class TreasureRecordViewModel : BasePageLoadViewModel<TreasureRecordBean>() {

    private val repo = AccountTransactionRepo.instance

    override suspend fun fetchPage(): Flow<List<TreasureRecordBean>?> {
        val params = RequestParams.buildBasicParams(application)
        params["pageNum"] = page
        params["pageSize"] = 10
        return repo.treasureRecord(params)
    }
}
