/*
 * Supplies each page for the base paging view model by building time-signed request params, adding
 * paging fields and asking MineRepo for the list flow.
 */
package com.torvenix.pellanix.usercenter.vm

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.RevenueExpenditureBeanNew
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.Flow

class RevenueExpenditureVM: BasePageLoadViewModel() {

    val repo: MineRepo by lazy { MineRepo() }

    override suspend fun fetchPage(): Flow<RevenueExpenditureBeanNew?> {

        val buildTimeSignedParams = RequestParams.buildTimeSignedParams(BaseApplication.getBaseApplication())
        buildTimeSignedParams.apply {
            // The inherited page counter is sent as a string next to a fixed page size of 10, so
            // page 3 becomes "3".
            put("pageNum", page.toString())
            put("pageSize", "10")
        }

        return repo.getFlowingList(buildTimeSignedParams)
    }
}
