/*
 * Backs a paged list of apps fetched by date, where fetchPage, called by the base class, sends
 * basic string params plus the base class's current page and a fixed page size of 10.
 */
package com.torvenix.pellanix.appcenter.vm.newgame

import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

class NewGameStartVM : BasePageLoadViewModel<AppInfoEntity>() {
    private val repo by lazy{ AppRepo()}

    override suspend fun fetchPage() = repo.getAppListByDate(RequestParams.buildBasicStringParams(application).apply {
        put("pageNum", page.toString())
        put("pageSize", 10.toString())
    })


}
