/*
 * Builds the same paged request as the tag list but with no feature filter. It adds dataId, the
 * current page and a fixed size of 10 to the basic params and passes them to the repository.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel

class ZeroYuanColumnVM : BasePageLoadViewModel<AppInfoEntity>() {
    var dataId = 0
    private val repo by lazy { ZeroYuanZoneRepo() }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val map = RequestParams.buildBasicParams(application).apply {
            // Sent as whatever value dataId holds when fetchPage runs, which is 0 until a caller
            // assigns it.
            this["dataId"] = dataId
            this["pageNum"] = "$page"
            this["pageSize"] = 10.toString()
        }
        return repo.getCommonList(map)
    }
}
