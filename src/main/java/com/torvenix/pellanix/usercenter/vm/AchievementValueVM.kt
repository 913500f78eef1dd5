/*
 * Supplies paged achievement entries to the base page loader. Each fetch builds basic request
 * params, adds the transFlag filter and the current page, and passes them to UserInfoRepo.
 */
package com.torvenix.pellanix.usercenter.vm

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import kotlinx.coroutines.flow.Flow

class AchievementValueVM : BasePageLoadViewModel<AchievementDetailsEntity>() {

    private val userInfoRepo: UserInfoRepo = UserInfoRepo.getInstance()

    /**
     * Sent as transFlag on every fetch; set it before loading so every page uses the same filter.
     */
    var transFlag: String = ""

    override suspend fun fetchPage(): Flow<List<AchievementDetailsEntity>?> {
        val params = RequestParams.buildBasicParams(application)
        params["transFlag"] = transFlag
        params["pageNum"] = page
        // Page number comes from base-class state; page size stays fixed at 10.
        params["pageSize"] = 10
        return userInfoRepo.getAchievementValueList(params)
    }
}
