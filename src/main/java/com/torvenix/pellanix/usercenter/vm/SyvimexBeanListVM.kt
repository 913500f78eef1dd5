/*
 * Loads paged Syvimex bean entries for one user through UserInfoRepo, sending userId, transFlag
 * and the base class's current page.
 */
package com.torvenix.pellanix.usercenter.vm

import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo

class SyvimexBeanListVM : BasePageLoadViewModel() {

    val userInfoRepo: UserInfoRepo = UserInfoRepo.getInstance()

    var userId: Long = 0L

    var transFlag: String = ""

    override suspend fun fetchPage(): Any? {
        // The map starts empty, so no basic params and no page size are sent.
        return userInfoRepo.getSyvimexBeanList(mutableMapOf<String, Any>().apply {
            put("userId", userId)
            put("transFlag", transFlag)
            put("pageNum", page)
        })
    }
}
