/*
 * Loads page-layout content for a page code from the layout-domain API. GameRepo builds its
 * Retrofit service once per instance and wraps each call in BaseHttpFlowRepo's flowWrapper, so
 * callers receive the result as a Flow.
 */
package com.torvenix.forum.repo

import app.layout.PageLayoutApi
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import kotlinx.coroutines.flow.Flow

class GameRepo : BaseHttpFlowRepo() {
    private val retrofit = BmLayoutDomainRetrofit.instance
    private val apiService = retrofit.getApiService(PageLayoutApi::class.java)

    suspend fun getHotClassifyList(pageCode: String?, params: Map<String, String>): Flow<DataHomeContentBean?> = flowWrapper {
        apiService.getDataByPageCode(pageCode, params)
    }

}
