/*
 * Shows a paged list of apps whose vouchers can be claimed for free and handles claiming them.
 * lazyInit seeds the adapter from HomeListCache, and showData saves each successful load back to
 * that cache and to disk. A voucher tap stores the row, voucher index and voucher in fields and
 * asks the view model to claim it. The messageLiveData observer then reads those same fields to
 * mark that voucher as claimed and redraw its coupon view, so each reply is applied to whichever
 * voucher was tapped last.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.appcenter.cache.HomeListCache
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.appcache.CacheManagerVM
import com.torvenix.pellanix.appcenter.ui.adapter.ZeroYuanTagAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanTagVM
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import java.math.BigDecimal

/**
 * 0元体验
 */
class ZeroYuanTagFragment : BasePageLoadFragment<AppInfoEntity, FragmentZeroYuanListBinding>() {
    private val viewModel by viewModels<ZeroYuanTagVM>()
    private val cacheManagerViewModel by viewModels<CacheManagerVM>()

    companion object {
        // The id is put in the arguments under "data_id", where lazyInit reads it back with 0 as
        // the default.
        fun newInstance(data_id: Int) = ZeroYuanTagFragment().apply {
            arguments = Bundle().apply {
                putInt("data_id", data_id)
            }
        }
    }

    var tagAdapter: ZeroYuanTagAdapter? = null
    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refresh_layout
    }

    /**
     * Only wires a listener into an adapter that lazyInit has already built; while tagAdapter is
     * null this returns null.
     */
    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? =
        tagAdapter?.apply {
            voucherListener = (object : ZeroYuanTagAdapter.VoucherItemListener {
                override fun onVoucherClick(
                    adapterPosition: Int,
                    voucherPosition: Int,
                    voucher: AppVoucherEntity?
                ) {
                    // The tapped positions and voucher are kept in fields before the request is
                    // sent because the claim result arrives later through messageLiveData, which
                    // carries only a message string.
                    val params = RequestParams.buildBasicParams(this@ZeroYuanTagFragment.context)
                    this@ZeroYuanTagFragment.position = adapterPosition
                    this@ZeroYuanTagFragment.voucherPosition = voucherPosition
                    this@ZeroYuanTagFragment.voucher = voucher
                    params["adapterPosition"] = adapterPosition
                    params["voucherPosition"] = voucherPosition
                    // A null voucher is sent with id 0.
                    params["id"] = voucher?.id ?: 0
                    createViewModel().receiveVouchers(voucher, params)

                    val bean = this@ZeroYuanTagFragment.tagAdapter?.getItem(adapterPosition)

                    this@ZeroYuanTagFragment.context?.let {
                        StatisticsUtils.report(
                            it, getString(R.string.received_have_fun), bean?.app?.name ?: "" // 参与领取
                        )
                    }
                }
            })
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_list
    }

    override fun lazyInit() {
        // Cached apps are shown at once; when a cache exists, load-more is turned off. This runs
        // before super.lazyInit().
        tagAdapter = ZeroYuanTagAdapter(HomeListCache.collectCouponApps)
        if(HomeListCache.collectCouponApps!=null){
            setLoadMoreEnabled(false)
            Log.i("Sam.Lee", "有缓存数据")
        }
        dataId = arguments?.getInt("data_id", 0)
        createViewModel().dataId = dataId ?: 0
        // Any message other than "success" is shown as a toast.
        createViewModel().messageLiveData.observe(this) {
            if (TextUtils.equals(it, "success")) {
                val bean = tagAdapter?.getItem(position)
                // The voucher's receiveStatus is set to 1 whether or not its row view can be found
                // below, and the index is checked against the voucher list size first.
                if (bean?.vouchers != null && voucherPosition < (bean.vouchers?.size ?: 0)) {
                    bean.vouchers?.get(voucherPosition)?.receiveStatus = 1
                }

                // Gives a view only when this view can be found for the row, for example while the
                // row is on screen; if it is missing or not a LinearLayout, only the data change
                // above applies.
                val recyclerViewHolder = tagAdapter?.getViewByPosition(
                    position,
                    R.id.ll_coupon_container
                )
                val llCouponContainer = if (recyclerViewHolder is LinearLayout) {
                    recyclerViewHolder
                } else {
                    null
                }

                if (llCouponContainer != null && voucherPosition < llCouponContainer.childCount) {
                    val itemView = llCouponContainer.getChildAt(voucherPosition)
                    context?.apply {
                        itemView.background =
                            ContextCompat.getDrawable(this, R.drawable.bg_zero_yuan_coupon_gray)
                        itemView.findViewById<TextView>(R.id.btn_coupon_receive)?.apply {
                            text = getString(R.string.one_received)
                            setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                        }
                    }

                    // Progress stays 0 when at most one voucher remains. Example: remainNum 5 and
                    // totalNum 20 give 4/20 = 0.20, which is 20%. remainNum 2 and totalNum 300
                    // give 1/300, which rounds down to 0.00, is raised to 0.01, and shows as 1%.
                    var progress = 0
                    if ((voucher?.remainNum ?: 0) > 1 && !(voucher?.totalNum == 0)) {
                        val remain: BigDecimal =
                            BigDecimal.valueOf(voucher?.remainNum?.toLong() ?: 0)
                                .subtract(BigDecimal.valueOf(1))
                        // share left after this claim, shown as at least 1%
                        val fen = remain.divide(
                            BigDecimal.valueOf(
                                voucher?.totalNum?.toLong() ?: 0
                            ),
                            2,
                            BigDecimal.ROUND_DOWN
                        ).toDouble().coerceAtLeast(0.01)
                        progress = BigDecimal.valueOf(fen).multiply(BigDecimal.valueOf(100)).toInt()
                    }
                    itemView.findViewById<TextView>(R.id.tv_coupon_percent)?.text = "$progress%"
                    itemView.findViewById<ProgressBar>(R.id.progress_bar)?.progress =
                        progress

                }


            } else {
                ToastUtils.showMessage(context, it)
            }
        }
        super.lazyInit()
    }

    override fun createViewModel(): ZeroYuanTagVM {
        return viewModel
    }
    /**
     * Only successful loads are cached, and only while the fragment has a context; a list that is
     * not a MutableList is stored as null.
     */
    override fun showData(success: Boolean, list: List<AppInfoEntity>?) {
        super.showData(success, list)
        if (success && context!=null){
            cacheManagerViewModel.saveCacheData(requireContext(),"collectCoupons",list as? MutableList<AppInfoEntity>)
            HomeListCache.collectCouponApps=list as? MutableList<AppInfoEntity>
            Log.i("Sam.Lee","新数据")
        }
    }

    /**
     * These are written by the voucher tap and read by the messageLiveData observer; they start at
     * 0 and null before any tap.
     */
    private var position: Int = 0
    private var voucherPosition: Int = 0
    private var voucher: AppVoucherEntity? = null

    private var dataId: Int? = 0
}
