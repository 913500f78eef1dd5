/*
 * Shows a dialog announcing a VIP level upgrade, built entirely from one VipUnreadSumBean. The
 * init block sets the layout and a transparent window background, fills a horizontal award list,
 * wires the click handlers and then sets the texts. The value of discountPlan picks one of two
 * presentations. When it is 0, the dialog shows rebate text and a button that opens bean.url
 * through JumpRouter. Any other value shows privilege text and a button that opens
 * LeadingTheWayActivity. The receive callback runs only from the claim button, and each of the
 * three buttons dismisses the dialog after it acts.
 */
package com.torvenix.pellanix.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.utils.singleClick
import com.torvenix.pellanix.bean.VipUnreadSumBean
import com.torvenix.pellanix.usercenter.ui.activity.LeadingTheWayActivity
import com.torvenix.pellanix.weight.adapter.VIPUpgradeAdapter
import app.dialog.register.BindingDialog
import app.util.JumpRouter
import com.torvenix.pellanix.databinding.DialogVipUpgradeBinding

/**
 * VIP等级升级弹窗
 */
class VIPUpgradeDialog(
    private val mContext: Context,
    private val bean: VipUnreadSumBean,
    private val receive: () -> Unit
) : BindingDialog<DialogVipUpgradeBinding>(mContext) {

    private var adapter: VIPUpgradeAdapter? = null

    /**
     * The content view is set before the window and child views are configured. Since binding is
     * nullable, every view access here is a safe call that does nothing if binding is null.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding?.root?.let { setContentView(it) }
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initRecyclerView()
        initEvent()
        updateTexts()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTexts() {
        // The rebate is inserted with %d, so a rebate of 5 gives text ending in "5返还".
        if (bean.discountPlan == 0) {
            binding?.tvViewAwardTypes?.text = "前往八门币商城"
            binding?.tvRewardType?.text = String.format("可享八门币卡%d返还", bean.rebate)
            binding?.ivRewardType?.setImageResource(R.drawable.ic_bmb_card)
        } else {
            binding?.tvViewAwardTypes?.text = "查看特权"
            binding?.tvRewardType?.text = "可享领成就加成特权"
            binding?.ivRewardType?.setImageResource(R.drawable.ic_medal)
        }
        binding?.tvUpgradeLevel?.text = "恭喜，您已升级至VIP${bean.level}"
        binding?.tvUpgradeReward?.text = bean.title
    }

    private fun initEvent() {
        binding?.ivCloseDialog?.singleClick {
            //关闭弹窗
            dismiss()
        }
        binding?.tvGetItNow?.singleClick {
            //立即领取
            receive.invoke()
            dismiss()
        }
        binding?.tvViewAwardTypes?.singleClick {
            // This repeats the discountPlan test in updateTexts so the button's label and its
            // destination always match.
            if (bean.discountPlan == 0) {
                JumpRouter.openJumpUrl(mContext, bean.url, null)
            } else {
                //新手必做
                context.startActivity(Intent(context, LeadingTheWayActivity::class.java))
            }
            dismiss()
        }
    }

    private fun initRecyclerView() {
        // Taps outside the dialog do not close it, so the close button is the way out on screen;
        // this call does not change back-key handling.
        setCanceledOnTouchOutside(false)
        adapter = VIPUpgradeAdapter(bean.awardList)
        binding?.recycleView?.apply {
            layoutManager = LinearLayoutManager(this@VIPUpgradeDialog.context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // The qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@VIPUpgradeDialog.adapter
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_vip_upgrade
    }

    companion object {
        /**
         * This flag lives in the companion, so all instances share it; nothing in this class reads
         * or writes it, which leaves keeping it in step to callers.
         */
        var isShown: Boolean = false
    }
}
