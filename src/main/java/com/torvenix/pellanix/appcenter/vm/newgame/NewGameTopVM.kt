/*
 * A page-loading ViewModel that builds the request for one page of an app column and returns the
 * repository's flow.
 */
package com.torvenix.pellanix.appcenter.vm.newgame

import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import kotlinx.coroutines.flow.Flow

class NewGameTopVM:BasePageLoadViewModel<AppInfoEntity>() {

    var dataId: String? = "0"


    private val repo by lazy { AppRepo() }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val map = RequestParams.buildBasicStringParams(application)
        // dataId starts as "0". If it is set to null, it is sent as an empty string.
        map["dataId"] = dataId?:""
        // The page number comes from the base class's page counter.
        map["pageNum"] = page.toString()
        map["pageSize"] = 10.toString()

        return repo.getAppColumnList(map)
    }
}
