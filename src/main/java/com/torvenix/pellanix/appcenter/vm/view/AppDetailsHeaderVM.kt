/*
 * Click handlers for an app-details header, each taking its context from the clicked view and
 * opening a fixed AppConfig page in a web view through JumpRouter.
 */
package com.torvenix.pellanix.appcenter.vm.view

import android.content.Context
import android.view.View
import app.core.base.config.AppConfig
import app.util.JumpRouter
import com.torvenix.pellanix.basecommons.base.BaseViewModel

class AppDetailsHeaderVM : BaseViewModel() {
    fun onDiscountGameClick(view: View) {
        val context: Context = view.context
        JumpRouter.openWebView(
            context,
            AppConfig.ZK_DISCOUNTGAME,
            1,
            ""
        )
    }

    fun onCloudPhoneClick(view: View) {
        val context: Context = view.context
        // Differs from the discount handler only in its AppConfig target; the remaining arguments
        // are identical.
        JumpRouter.openWebView(
            context,
            AppConfig.CLOUD_PHONE_APPOINTMENT,
            1,
            ""
        )
    }
}
