/*
 * Runs one user-center service request as a suspend function value that can drive a flow, emitting
 * the paged reply's content list.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.api.UserCenterApi
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean
import kotlinx.coroutines.flow.FlowCollector

/**获取代金券消费记录**/
class MineRepoUserRecordClosure2(private val params: Map<String, Any>) :
    suspend (FlowCollector<List<UseRecordsBean>?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<UseRecordsBean>?>) {
        // Emits once; a null reply or null content arrives downstream as null, and call errors are
        // not caught.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(UserCenterApi::class.java)
                .getBmCardFlowingList(params).data()?.content
        )
    }
}
