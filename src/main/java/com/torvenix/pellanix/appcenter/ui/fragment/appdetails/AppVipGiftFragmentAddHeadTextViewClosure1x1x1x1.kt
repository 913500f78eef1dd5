/*
 * Selection callback for a sub-account. It copies the sub-account's id and name into the fragment
 * before calling request, so the reload uses the newly chosen sub-account.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean

/**
 * 选中小号后记录小号信息并刷新
 */
class AppVipGiftFragmentAddHeadTextViewClosure1x1x1x1(
    private val fragment: AppVipGiftFragment
) : (ChildUsersBean) -> Unit {

    override fun invoke(childUser: ChildUsersBean) {
        fragment.childUserId = childUser.childUserId
        fragment.childUserName = childUser.childUserName
        fragment.request()
    }
}
