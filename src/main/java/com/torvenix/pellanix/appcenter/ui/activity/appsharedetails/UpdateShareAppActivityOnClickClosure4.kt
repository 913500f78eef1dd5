/*
 * Click handler that opens the web view screen with the configured agreementH5Url and a fixed
 * title, routing through RouterNavigator with a Bundle.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.os.Bundle
import android.view.View
import app.core.base.config.AppConfig
import app.util.RouterNavigator

object UpdateShareAppActivityOnClickClosure4 : Function1<View, Unit> {
    override fun invoke(view: View) {
        val bundle = Bundle()
        // The "url" and "title" keys must match what the web view screen reads.
        bundle.putString("url", AppConfig.agreementH5Url)
        bundle.putString("title", "协议")
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }
}
