package com.torvenix.pellanix.usercenter.vm.cashflow

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import com.torvenix.pellanix.usercenter.repo.MineRepo
import kotlinx.coroutines.flow.Flow

/** The use records of one Syvimex-coin card (UseRecordsActivity), a page at a time. */
class UseRecordsVM : BasePageLoadViewModel<UseRecordsBean>() {
    private val repo by lazy { MineRepo() }
    private var relationId: String? = null

    fun setRelationId(relationId: String?) {
        this.relationId = relationId
    }

    override suspend fun fetchPage(): Flow<List<UseRecordsBean>?> {
        val params = RequestParams.buildTimeSignedParams(BaseApplication.appContext).apply {
            put("pageNum", page.toString())
            put("pageSize", "10")
            put("relationId", relationId ?: "")
        }
        return repo.getUserRecord(params)
    }
}
