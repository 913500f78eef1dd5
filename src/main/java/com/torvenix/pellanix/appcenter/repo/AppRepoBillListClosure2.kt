/*
 * Fetches consumption bills for the query in map via TaurusDomainRetrofit and emits the page
 * wrapper of BillBean entries as one value per invoke.
 */
package com.torvenix.pellanix.appcenter.repo

import app.appcenter.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

/**
 * ModelPageInfo here is the import alias for AtModelPageInfo, so the flow's element type is that
 * class.
 */
class AppRepoBillListClosure2(
    val map: Map<String, Any?>
) : suspend (FlowCollector<ModelPageInfo<BillBean>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ModelPageInfo<BillBean>>) {
        // Emits just the one page the map selects; nothing here loops over further pages.
        collector.emit(
            TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getConsumeBills(map).data()
        )
    }
}
