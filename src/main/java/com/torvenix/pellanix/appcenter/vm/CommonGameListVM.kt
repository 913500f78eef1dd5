/*
 * Supplies one page of games at a time to the paging base class by adding paging keys to the
 * caller's params.
 */
package com.torvenix.pellanix.appcenter.vm

import com.torvenix.pellanix.appcenter.repo.ThreeClassificationRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity

class CommonGameListVM : BasePageLoadViewModel<AppInfoEntity>() {

    private val repo by lazy { ThreeClassificationRepo() }
    var params = mutableMapOf<String, Any>()

    override suspend fun fetchPage() = run {
        // Overwrites any pageNum or pageSize the caller put in params, so every request asks for
        // 10 items of the current page.
        params["pageNum"] = page
        params["pageSize"] = 10
        repo.getGameListByRule(params)
    }
}
