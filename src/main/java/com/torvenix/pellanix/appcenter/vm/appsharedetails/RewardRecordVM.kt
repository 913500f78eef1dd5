/*
 * Gives the paging base class one page of share reward records at a time, ten per page, for the
 * target in targetId.
 */
package com.torvenix.pellanix.appcenter.vm.appsharedetails

import app.util.RequestParams
import com.torvenix.pellanix.appcenter.repo.AppRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.download.bean.ShareRewardBean
import kotlinx.coroutines.flow.Flow

class RewardRecordVM: BasePageLoadViewModel<ShareRewardBean>() {
    /**
     * Set this before any page loads, because each fetch reads its current value; otherwise 0 is
     * sent.
     */
    var targetId: Long = 0
    val repo: AppRepo by lazy { AppRepo() }

    override suspend fun fetchPage(): Flow<List<ShareRewardBean>> {
        val map = RequestParams.buildBasicParams(application)
        map["systemModule"] = "APP_SHARE"
        map["targetId"] = targetId
        // page is read from the base class each time a page is fetched.
        map["pageNum"] = page
        map["pageSize"] = 10
        return repo.listRewardRecord(map)
    }
}
