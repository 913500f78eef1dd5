/*
 * Listens for clicks in a common dialog. Only the click value 3 does anything: it builds a bundle
 * with the module code and the authentication type, then opens the real-name page through the
 * router. Every other click value is ignored.
 */
package com.torvenix.accounttransaction.viewModel

import android.os.Bundle
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.RouterNavigator
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * @Description : 实名认证弹框监听器
 */
class RealNameDialogListener : BmCommonDialog.DialogListener {
    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
        // 点击类型为3时跳转实名认证页面
        if (which == 3) {
            val bundle = Bundle()
            bundle.putString("moduleCode", "common_real_name_type")
            // Sends the cached real-name type when one is set. If it is null, AppConfig.pageIndex
            // is sent instead.
            bundle.putInt(
                "authentication_type",
                SystemUserCache.accessor.commonRealNameType ?: AppConfig.pageIndex
            )
            RouterNavigator.navigateWithBundle(bundle, "/userCenter/RealNameActivity")
        }
    }
}
