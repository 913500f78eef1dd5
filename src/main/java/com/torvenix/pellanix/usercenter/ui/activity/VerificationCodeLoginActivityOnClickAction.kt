package com.torvenix.pellanix.usercenter.ui.activity

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.bean.BmUserInfo
import com.torvenix.pellanix.usercenter.R

class VerificationCodeLoginActivityOnClickAction(private val `this$0`: VerificationCodeLoginActivity,
                                                 private val `$code`: String) : Function0<Unit> {
    override fun invoke() {
        // Marks the agreement as accepted before the request is sent.
        `this$0`.binding?.agreementCheckBox?.isChecked = true
        `this$0`.showProgressDialog(`this$0`.resources.getString(R.string.loading))
        val map = RequestParams.buildParams(`this$0`)
        map["autogenerationUsername"] = "true"
        map["phone"] = `this$0`.phone.toString()
        map["smsCaptcha"] = `$code`
        // The observer follows the activity lifecycle. A null result only closes the dialog, and a
        // non-null result completes the login.
        `this$0`.viewModel?.codeLogin(map)?.observe(`this$0`) { info: BmUserInfo? ->
            // 无用户信息时关闭加载框
            if (info == null) {
                `this$0`.dismissProgressDialog()
            } else {
                `this$0`.onLoginSuccess(info)
            }
        }
    }
}
