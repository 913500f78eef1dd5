/*
 * Shows a full-screen, non-cancellable dialog that renders a VipCustomerBean's HTML text and
 * offers QQ, WeChat and close actions. The init block sets the content view, sizes the window,
 * disables cancelling and then wires the views in initView.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.view.ViewGroup
import app.dialog.register.BindingDialog
import app.util.QqUtils
import app.download.util.CommonUtils
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.setSafeClick
import com.torvenix.pellanix.bean.VipCustomerBean
import com.torvenix.pellanix.databinding.DialogVipCustomerServiceBinding

class VIPCustomerServiceDialog(context: Context,
                               private val info: VipCustomerBean):
    BindingDialog<DialogVipCustomerServiceBinding>(context) {
    init {
        binding?.root?.let { setContentView(it) }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        // With cancelling off, only the handlers below close the dialog.
        setCancelable(false)
        initView()

    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_customer_service
    }
    private fun initView() {
        binding?.tvContent?.text = CommonUtils.htmlToSpanned(info.text)
        // qqType 1 opens a chat with the QQ number and 2 opens qqUrl; every tap dismisses.
        binding?.tvQqContact?.setSafeClick {
            if (info.qqType == 1) {
                QqUtils.openQqChat(context, info.qq.toString())
            } else if (info.qqType == 2) {
                QqUtils.openUrl(context, info.qqUrl)
            }
            dismiss()
        }
        binding?.tvWechatContact?.setSafeClick {
            // wechatUrl opens only for qqType 1; other types just dismiss.
            if (info.qqType == 1) {
                QqUtils.openUrl(context, info.wechatUrl)
            }
            dismiss()
        }
        binding?.ivCloseDialog?.setSafeClick {
            dismiss()
        }
    }
}
