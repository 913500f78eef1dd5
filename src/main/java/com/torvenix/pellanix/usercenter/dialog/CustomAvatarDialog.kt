/*
 * Shows a full-width dialog that slides in with the bottom animation style and offers a custom
 * avatar upload, a default avatar choice, a link to the avatar rules page and a close button.
 * Everything is wired in init: the binding is set as content, an audit limit notice is shown or
 * hidden, and each tap calls the matching callback passed by the caller or opens the web page.
 */
package com.torvenix.pellanix.usercenter.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.AppBrand
import app.util.RouterNavigator
import app.dialog2.BaseDialog
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBinding

class CustomAvatarDialog(
    context: Context?,
    onSelectCustom: () -> Unit,
    onSelectDefault: () -> Unit,
    onClose: () -> Unit,
) : BaseDialog(context) {
    /**
     * Inflated with a null parent as a property, so it already exists when the init block below
     * runs.
     */
    val binding: DialogCustomAvatarBinding = DialogCustomAvatarBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
    )

    init {
        setContentView(binding.root)
        // Called after setContentView, so the window spans the screen width and is only as tall as
        // its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.BottomAnimStyle)

        // Skipped when context is null, leaving the notice as the layout defines it.
        context?.run {
            // A missing cache instance or value counts as 0 and hides the notice; for example 3
            // shows the auditing_avatar_limit_days string formatted with 3.
            val limitDays = SystemUserCache.getInstance()?.auditLimitDays ?: 0
            if (limitDays == 0) {
                binding.tvPictureUploadLimit.visibility = View.GONE
            } else {
                binding.tvPictureUploadLimit.visibility = View.VISIBLE
                binding.tvPictureUploadLimit.text = getString(R.string.auditing_avatar_limit_days, limitDays)
            }
        }

        /**
         * 头像规则跳转
         */
        val regulationClick: (view: View) -> Unit = {
            val bundle = Bundle()
            bundle.putString("url", AppBrand.getUserAgreementUrl(context) + "#3")
            bundle.putString("title", context?.getString(R.string.about_user))
            RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
        }
        // Opens the web view route with the user agreement URL plus the #3 fragment, titled with
        // the about_user string.
        binding.rlRegulations.clickNoRepeat(body = regulationClick)


        /**
         * 自定义头像
         */
        val customClick: (view: View) -> Unit = {
            onSelectCustom.invoke()
        }
        binding.llUploadHeadDialog.clickNoRepeat(body = customClick)

        /**
         * 选择默认头像
         */
        val defaultClick: (view: View) -> Unit = {
            onSelectDefault.invoke()
        }
        binding.selectDefaultDialog.clickNoRepeat(body = defaultClick)
        val closeClick: (view: View) -> Unit = {
            onClose.invoke()
        }
        // Tapping close only invokes onClose; nothing in this class dismisses the dialog itself.
        binding.dialogClose.clickNoRepeat(body = closeClick)
    }
}
