/*
 * Lists platform coupons in a paged, refreshable view, giving the base page-load fragment its ids,
 * layout, view model and adapter. newInstance stores the receive status in the arguments, lazyInit
 * reads it back and builds the adapter, and a tapped row opens the details screen with that
 * status. If the stacking switch preference equals "on", a hint row is revealed that opens the
 * stacking rule dialog.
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
import com.torvenix.pellanix.usercenter.adapter.PlatformCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.databinding.FragmentPlatformCouponBinding
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.PlatformCouponVM

//平台券fragment
class PlatformCouponFragment : BasePageLoadFragment<CashCouponBean, FragmentPlatformCouponBinding>(), OnItemClickListener {

    /**
     * The same fragment-scoped instance is returned by createViewModel.
     */
    private val viewModel: PlatformCouponVM by viewModels()
    /**
     * Null before lazyInit, so createAdapter returns null if it is asked earlier.
     */
    var couponAdapter: PlatformCouponAdapter? = null
    /**
     * Filled from the arguments in lazyInit and passed on as flag.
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

    override fun createViewModel(): PlatformCouponVM {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_platform_coupon
    }

    companion object {
        /**
         * The status may be null, and a null status reaches the details screen unchanged.
         */
        fun newInstance(voucherStatus: String?) = PlatformCouponFragment().apply {
            Bundle().apply {
                putString("voucher_receive_status", voucherStatus)
            }.also {
                arguments = it
            }
        }
    }

    override fun initView() {
        super.initView()
        //判断券叠加开关是否打开
        if (TextUtils.equals("on", PreferenceHelper.getString("superposition_voucher_switch"))) {
            baseBinding?.hintLayout?.visibility = View.VISIBLE
            baseBinding?.hintLayout?.setOnClickListener { showRuleDialog(it) }
        }
    }

    override fun lazyInit() {
        voucherStatus = arguments?.getString("voucher_receive_status")
        couponAdapter = PlatformCouponAdapter(null)
        couponAdapter?.setOnItemClickListener(this)
        // The adapter must exist before the base class continues, because createAdapter only reads
        // the field.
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
        // The fixed rule text is followed by the activity start and end times with a dash between
        // them.
        val content = "在活动期内，游戏详情页领取的专属券支持与平台券叠加。专属券与卡叠加，或专属券与平台券叠加只能二选一。活动时间：" +
                AppConfig.voucherActivityStartTime + "-" + AppConfig.voucherActivityEndTime
        // Nothing is shown once the fragment has lost its context.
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
