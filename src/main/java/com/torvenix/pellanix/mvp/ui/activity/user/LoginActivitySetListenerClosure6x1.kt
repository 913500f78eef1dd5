/*
 * WeChat login click action: ticks the agreement checkbox and logs a statistics event, then
 * branches on whether UMShareAPI reports WeChat installed. If it is installed, it asks loginVM for
 * the WeChat channel configuration, sending the basic request params plus this app's package name,
 * and starts WeChat authorization once non-null data arrives. If not, it shows a short toast
 * asking the user to install WeChat. Unlike the QQ and Weibo actions, no progress dialog is shown.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.widget.Toast
import androidx.lifecycle.Observer
import app.util.PackageInfoHelper
import app.util.RequestParams
import app.util.StatisticsUtils
import app.core.base.config.AppConfig
import com.torvenix.pellanix.usercenter.R
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginActivitySetListenerClosure6x1(private val loginActivity: LoginActivity) : () -> Unit {
    override fun invoke() {
        loginActivity.binding?.cbAgreement?.isChecked = true
        StatisticsUtils.onEvent(loginActivity, loginActivity.getString(R.string.login_page), loginActivity.getString(R.string.wx_login))
        if (UMShareAPI.get(loginActivity).isInstall(loginActivity, SHARE_MEDIA.WEIXIN)) {
            val params = RequestParams.buildBasicStringParams(loginActivity)
            params["packageName"] = PackageInfoHelper.getPackageName(loginActivity)
            // A null loginVM skips the request silently, with no toast or other feedback. The
            // observer is tied to the activity's lifecycle.
            loginActivity.loginVM?.configuration(AppConfig.wechatChannel, params)?.observe(loginActivity, Observer { wechatConfigData ->
                if (wechatConfigData != null) {
                    loginActivity.startWeChatAuth(wechatConfigData)
                }
            })
        } else {
            Toast.makeText(loginActivity, loginActivity.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
        }
    }
}
