/*
 * Shows a paged, refreshable list of game-exclusive coupons by supplying the base page-load
 * fragment with its layout, list and refresh ids, view model and adapter. The receive status given
 * to newInstance travels through the arguments, is read in lazyInit and is forwarded to the
 * details screen when a row is tapped. When the stored stacking switch reads "on", a hint row
 * opens a dialog with the stacking rule.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import app.util.PreferenceHelper
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.GameExclusiveCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.databinding.FragmentGameExclusiveCouponBinding
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.GameExclusiveCouponVM

//游戏专属券fragment
class GameExclusiveCouponFragment : BasePageLoadFragment<CashCouponBean, FragmentGameExclusiveCouponBinding>(), OnItemClickListener {

    /**
     * Fragment-scoped view model that createViewModel hands back each time.
     */
    private val viewModel: GameExclusiveCouponVM by viewModels()
    /**
     * Stays null until lazyInit assigns it, and createAdapter only returns this field.
     */
    var couponAdapter: GameExclusiveCouponAdapter? = null
    /**
     * Status read from the arguments and forwarded under the key flag.
     */
    private var voucherStatus: String? = null

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun createAdapter(): BaseQuickAdapter<CashCouponBean, BaseViewHolder>? {
        return couponAdapter
    }

    override fun createViewModel(): GameExclusiveCouponVM {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_exclusive_coupon
    }

    companion object {
        /**
         * A null status is stored as-is, so the details screen then receives a null flag.
         */
        fun newInstance(voucherStatus: String?) = GameExclusiveCouponFragment().apply {
            Bundle().apply {
                putString("voucher_receive_status", voucherStatus)
            }.also {
                arguments = it
            }
        }
    }

    override fun initView() {
        super.initView()
        //判断是否显示券叠加提示
        if (TextUtils.equals("on", PreferenceHelper.getString("superposition_voucher_switch"))) {
            baseBinding?.llVoucherCombinationHint?.visibility = View.VISIBLE
            baseBinding?.llVoucherCombinationHint?.setOnClickListener { showRuleDialog(it) }
        }
    }

    override fun lazyInit() {
        voucherStatus = arguments?.getString("voucher_receive_status")
        couponAdapter = GameExclusiveCouponAdapter(null)
        couponAdapter?.setOnItemClickListener(this)
        // The adapter is built first so that createAdapter returns it rather than null.
        super.lazyInit()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.data[position] as CashCouponBean).let {
            startActivity(
                Intent(activity, VoucherDetailsActivity::class.java)
                    .putExtra("id", it.id.toString())
                    .putExtra("flag", voucherStatus)
                    .putExtra("relationId", it.relationId.toString())
            )
        }
    }

    private fun showRuleDialog(view: View?) {
        // The rule text ends with the start and end times joined by a dash.
        val content = "在活动期内，游戏详情页领取的专属券支持与平台券叠加。专属券与卡叠加，或专属券与平台券叠加只能二选一。活动时间：" +
                AppConfig.voucherActivityStartTime + "-" + AppConfig.voucherActivityEndTime
        // The dialog is skipped when the fragment has no context.
        context?.let {
            DialogFactory.showConfirmDialog(
                it,
                getString(R.string.warm_prompt),
                content,
                null
            ).show()
        }
    }
}
