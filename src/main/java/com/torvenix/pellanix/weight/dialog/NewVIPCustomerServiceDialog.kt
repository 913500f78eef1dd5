/*
 * Shows a full-screen dialog built from a NewVipCustomerBean: HTML content as the title, a
 * horizontal goods list or a VIP header when goods are empty, and a contact block when a VIP
 * contact exists. The init block sets the content view, sizes the window and blocks cancelling,
 * then calls initView to fill the views and attach click handlers. The constructor property info
 * is assigned before init runs, so initView can read it. Handlers open QQ or a URL, copy QQ or
 * WeChat IDs, or route to the coupon page.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.register.BindingDialog
import app.util.QqUtils
import app.util.RouterNavigator
import app.download.task.EntityChecker
import app.download.util.CommonUtils
import com.google.gson.Gson
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.setSafeClick
import com.torvenix.pellanix.bean.NewVipCustomerBean
import com.torvenix.pellanix.databinding.DialogNewVipCustomerServiceBinding
import com.torvenix.pellanix.weight.adapter.NewCustomerServiceDialogAdapter

class NewVIPCustomerServiceDialog(context: Context,
    private val info: NewVipCustomerBean):
    BindingDialog<DialogNewVipCustomerServiceBinding>(context) {
    private var adapter: NewCustomerServiceDialogAdapter?=null
    init {
        // The binding is nullable, so the content view is set only when it exists.
        binding?.root?.let { setContentView(it) }
        // Called after setContentView so the window fills the screen in both directions.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        // Back presses and outside taps do nothing, so the click handlers that call dismiss()
        // close the dialog.
        setCancelable(false)
        initView()

    }
    override fun getLayoutId(): Int {
        return R.layout.dialog_new_vip_customer_service
    }
    private fun initView() {
        binding?.tvTitle?.text = CommonUtils.htmlToSpanned(info.content)
        // Non-empty goods get a horizontal list and the general channel label.
        if (!EntityChecker.isEmpty(info.goods)){
            binding?.tvLabel?.text = context.getString(R.string.exclusive_customer_service_channel)
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.HORIZONTAL
            binding?.recyclerView?.layoutManager = manager
            adapter = NewCustomerServiceDialogAdapter()
            // The adapter gets its own mutable copy of goods.
            adapter?.setNewInstance(info.goods.toMutableList())
            binding?.recyclerView?.adapter = adapter
        }else{
            // With no goods, the list is hidden and the header and label switch to the VIP style.
            binding?.recyclerView?.visibility = View.GONE
            binding?.ivHeaderIcon?.setBackgroundResource(R.drawable.ic_vip_customer_service_head_bg)
            binding?.tvLabel?.text = context.getString(R.string.exclusive_vip_customer_service_channel)
        }
        Log.w("initView", "info: ${Gson().toJson(info)}", )
        // With a VIP contact present, the contact block replaces the coupon entry
        if (EntityChecker.isEmpty(info.vipCustomerService)){
            binding?.llContent?.visibility = View.GONE
        }else{
            binding?.tvValue?.visibility = View.GONE
            binding?.llContent?.visibility = View.VISIBLE
        }
        binding?.tvButton?.setSafeClick {
            // qqType 1 opens a chat by QQ number, 2 opens qqUrl, and any other value only
            // dismisses.
            if (info.vipCustomerService.qqType == 1) {
                QqUtils.openQqChat(context, info.vipCustomerService.qq.toString())
            } else if (info.vipCustomerService.qqType == 2) {
                QqUtils.openUrl(context, info.vipCustomerService.qqUrl)
            }
            dismiss()
        }
        binding?.tvFooter?.setSafeClick {
            // Only qqType 1 opens wechatUrl; the dialog is dismissed either way.
            if (info.vipCustomerService.qqType == 1) {
                QqUtils.openUrl(context, info.vipCustomerService.wechatUrl)
            }
            dismiss()
        }
        binding?.ivCloseIcon?.setSafeClick {
            dismiss()
        }
        binding?.tvSubtitle?.setSafeClick {
            // The copy handlers put the ID on the clipboard and show a toast, leaving the dialog
            // open.
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setText(info.vipCustomerService.qq)
            Toast.makeText(context, context.getString(R.string.copy_success), Toast.LENGTH_LONG).show()
        }
        binding?.tvNote?.setSafeClick {
            val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setText(info.vipCustomerService.wechat)
            Toast.makeText(context, context.getString(R.string.copy_success), Toast.LENGTH_LONG).show()
        }
        binding?.tvValue?.setSafeClick {
            // Opens the coupon package screen by route, then closes the dialog.
            RouterNavigator.navigate("/userCenter/CouponPackageActivity")
            dismiss()
        }
    }
}
