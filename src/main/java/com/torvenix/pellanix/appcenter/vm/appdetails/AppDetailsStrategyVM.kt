/*
 * Provides pages of strategy entries for one app to the paging base class, which calls fetchPage
 * with its current page.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import app.util.RequestParams
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import kotlinx.coroutines.flow.Flow

class AppDetailsStrategyVM : BasePageLoadViewModel<StrategyListInfo>() {

    override suspend fun fetchPage(): Flow<List<StrategyListInfo>?> {
       return repo.getStrategyList(RequestParams.buildBasicParams(application).apply {
            put("pageNum", page)
            // The page size is fixed at 10 entries.
            put("pageSize", 10)
            put("id", appId)
        })
    }

    /**
     * Set this before the first load, because when left at 0 the value 0 is still sent as id.
     */
    var appId = 0

    private val repo by lazy { AppRepo() }
}
