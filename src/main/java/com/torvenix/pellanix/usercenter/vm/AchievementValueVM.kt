package com.torvenix.pellanix.usercenter.vm

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo

class AchievementValueVM : BasePageLoadViewModel() {

    private val userInfoRepo: UserInfoRepo = UserInfoRepo.getInstance()

    var transFlag: String = ""

    override suspend fun fetchPage(): Any? {
        val params = RequestParams.buildBasicParams(getApplication())
        // transFlag is sent even when still empty, so callers should set it before the first page
        // loads.
        params["transFlag"] = transFlag
        params["pageNum"] = page
        // Page size is fixed at 10 items per request.
        params["pageSize"] = 10
        return userInfoRepo.getAchievementValueList(params)
    }
}
