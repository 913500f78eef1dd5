/*
 * Click handler for the user agreement link. It reports an analytics event, then routes to the web
 * view screen with the brand's agreement URL and a localized title.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Bundle
import android.view.View
import app.util.AppBrand
import app.util.RouterNavigator
import app.util.StatisticsUtils
import com.torvenix.pellanix.usercenter.R

// Opens the user agreement page in the web view.
class LoginVMUserAgreementClosure(private val view: View) : (View) -> Unit {
    override fun invoke(it: View) {
        StatisticsUtils.eventReporter.report(view.context, "用户登录页面", "用户协议")
        val bundle = Bundle()
        // The URL and the title are both read from the captured view's context, not from the
        // clicked view argument.
        bundle.putString("url", AppBrand.getUserAgreementUrl(view.context))
        bundle.putString("title", view.context.getString(R.string.about_user))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }
}
