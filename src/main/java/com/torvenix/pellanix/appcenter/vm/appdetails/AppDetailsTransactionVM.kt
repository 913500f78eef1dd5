/*
 * Loads pages of sale transaction listings for the paging base class. It builds string params from
 * the current page, an optional game id and an optional sort.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import android.text.TextUtils
import app.util.RequestParams
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.repo.AtCommonRepo

class AppDetailsTransactionVM : BasePageLoadViewModel<AtHomeBean>() {
    var sortField: String? = null

    var sortOrder: String? = null

    /**
     * 游戏id
     */
    var gameId : Long = 0L


    override suspend fun fetchPage(): Flow<List<AtHomeBean>?> {
        return repo.getTransactionList( "sale", RequestParams.buildBasicStringParams(application).apply {
            put("pageNum", page.toString())
            // A gameId of 0 means no game filter, so the parameter is left out.
            if(gameId != 0L ) put("gameId", gameId.toString())
            // The field and the order are each added only when non-empty, and only the first
            // sortList slot is ever filled.
            if(!TextUtils.isEmpty(sortField)) put("sortList[0].field", sortField ?: "")
            if(!TextUtils.isEmpty(sortOrder)) put("sortList[0].orderBy", sortOrder ?: "")
        })
    }

    /**
     * Uses the shared instance from AtCommonRepo instead of creating its own repository.
     */
    private val repo = AtCommonRepo.getInstanceLazy()
}
