package com.torvenix.pellanix.usercenter.ui.activity

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.usercenter.R

class VerificationCodeLoginActivityOnClickAction(private val activity: VerificationCodeLoginActivity,
                                                 private val code: String) : Function0<Unit> {
    override fun invoke() {
        activity.binding?.agreementCheckBox?.isChecked = true
        activity.showProgressDialog(activity.resources.getString(R.string.loading))
        val map = RequestParams.buildParams(activity)
        map["autogenerationUsername"] = "true"
        map["phone"] = activity.phone.toString()
        map["smsCaptcha"] = code
        // A null result only closes the loading dialog; any user info goes to the activity's
        // onLoginSuccess.
        activity.viewModel?.codeLogin(map)?.observe(activity) { info: BmUserInfo? ->
            // 无用户信息时关闭加载框
            if (info == null) {
                activity.dismissProgressDialog()
            } else {
                activity.onLoginSuccess(info)
            }
        }
    }
}
