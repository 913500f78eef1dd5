/*
 * Builds the request for one page of a tag's app list and returns the repository's flow for it.
 * The page number comes from the inherited page field, and an optional feature filter narrows the
 * results.
 */
package com.torvenix.pellanix.appcenter.vm.oneyuan

import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.ZeroYuanZoneRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel

class OneYuanTagVM : BasePageLoadViewModel<AppInfoEntity>() {
    var dataId = 0
    var featurePropertyIds: String? = null
    private val repo by lazy { ZeroYuanZoneRepo() }

    override suspend fun fetchPage(): Flow<List<AppInfoEntity>?> {
        val map = RequestParams.buildBasicParams(application).apply {
            this["dataId"] = dataId
            // The page is sent as a string and the page size is fixed at 10, so page one asks for
            // items 1–10.
            this["pageNum"] = "$page"
            this["pageSize"] = 10.toString()
            // A null or empty featurePropertyIds leaves the key out of the map entirely, so the
            // filter is sent only when it holds text.
            featurePropertyIds?.let {
                if (it.isNotEmpty()) {
                    this["featurePropertyIds"] = it
                }
            }
        }
        return repo.getCommonList(map)
    }
}
