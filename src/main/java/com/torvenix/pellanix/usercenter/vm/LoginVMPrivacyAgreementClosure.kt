/*
 * Click handler for the privacy policy link. It first reports an analytics event, then routes to
 * the web view screen with the brand's policy URL and a localized title.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Bundle
import android.view.View
import app.util.AppBrand
import app.util.RouterNavigator
import app.util.StatisticsUtils
import com.torvenix.pellanix.usercenter.R

// Opens the privacy policy page in the web view.
class LoginVMPrivacyAgreementClosure(private val view: View) : (View) -> Unit {
    override fun invoke(it: View) {
        // The event is reported before navigation, using two fixed labels.
        StatisticsUtils.eventReporter.report(view.context, "用户登录页面", "隐私协议")
        val bundle = Bundle()
        // Both the URL and the title come from the captured view's context, not from the view
        // passed to invoke.
        bundle.putString("url", AppBrand.getPolicyUrl(view.context))
        bundle.putString("title", view.context.getString(R.string.bm_privacy_policy))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }
}
