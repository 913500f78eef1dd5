package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import app.download.util.CommonUtils

// 选中子账号后：更新小号显示，记录子账号信息并刷新数据。
class AppGiftFragmentOnItemChildClickClosure5x1x1(
    private val tvTrumpetStatus: TextView?,
    private val fragment: AppGiftFragment
) : (ChildUsersBean) -> Unit {
    override fun invoke(childUser: ChildUsersBean) {
        tvTrumpetStatus?.text = CommonUtils.htmlToSpanned(
            java.lang.String.format(fragment.getString(R.string.multiple_trumpets), childUser.childUserName))
        // Id and name are recorded before requestData so the reload uses the newly selected child
        // account; a null TextView only skips the label update.
        fragment.childUserId = childUser.childUserId
        fragment.childUserName = childUser.childUserName
        fragment.requestData()
    }
}
