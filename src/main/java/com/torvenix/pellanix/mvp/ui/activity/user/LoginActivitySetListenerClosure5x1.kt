/*
 * Weibo login click action: ticks the agreement checkbox, shows a progress dialog, logs a
 * login-page statistics event, then starts SINA platform authorization with the activity's
 * authListener.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import app.util.StatisticsUtils
import com.torvenix.pellanix.usercenter.R
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginActivitySetListenerClosure5x1(private val loginActivity: LoginActivity) : () -> Unit {
    override fun invoke() {
        // If binding is null the tick is skipped, but the dialog, event and authorization still
        // run.
        loginActivity.binding?.cbAgreement?.isChecked = true
        loginActivity.showProgressDialog(loginActivity.getString(R.string.please_wait), true)
        StatisticsUtils.onEvent(loginActivity, loginActivity.getString(R.string.login_page), loginActivity.getString(R.string.weibo_login))
        loginActivity.startPlatformAuth(SHARE_MEDIA.SINA, loginActivity.authListener)
    }
}
