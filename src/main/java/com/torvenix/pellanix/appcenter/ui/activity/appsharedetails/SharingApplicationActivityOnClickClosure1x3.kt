/*
 * Opens the web view screen through the router with a bundle that carries AppConfig.biuH5Url as
 * the url and a fixed title.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appsharedetails

import android.os.Bundle
import android.view.View
import app.core.base.config.AppConfig
import app.util.RouterNavigator

object SharingApplicationActivityOnClickClosure1x3 : (View) -> Unit {
    override fun invoke(view: View) {
        val bundle = Bundle().apply {
            putString("url", AppConfig.biuH5Url)
            putString("title", "协议")
        }
        RouterNavigator.navigateWithBundle(bundle,"/webModule/WebViewActivity")
    }
}
