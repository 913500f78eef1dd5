/*
 * When given a child user, shows its childUserName in tvTrumpetName, stores its childUserId on the
 * activity, then triggers a fresh detail request.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean

class GiftDetailsActivityOnClickClosure4x1x1(private val activity:GiftDetailsActivity) : Function1<ChildUsersBean, Unit> {
    override fun invoke(child: ChildUsersBean) {
        activity.binding?.tvTrumpetName?.text = child.childUserName
        activity.setChildUserId(child.childUserId)
        activity.triggerRequestDetail()
    }
}
