/*
 * Shows a coupon list fetched with flag "3" and switches a LoadSir load service between loading,
 * success, empty, timeout and error screens. lazyInit builds the adapter, registers the load
 * service around nestedView, tags the view model and sends the first request. The cardWrapData
 * observer then fills the adapter and picks the screen state. Item clicks read the cached response
 * to open the details activity. The observer uses loadService and couponAdapter only through safe
 * calls, so a response arriving before lazyInit changes nothing on screen.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.view.ItemState
import app.util.RequestParams
import app.usercenter.build.BR2
import app.core.base.config.AppConfig
import app.common.util.LoadSirHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.databinding.FragmentExpiredBinding
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

/**
 * @description 优惠券已过期
 */
class BmExpiredFragment: LazyVmFragment<FragmentExpiredBinding>(), OnItemClickListener {

    val viewModel: CouponPackageVM by viewModels()

    private var couponAdapter: CashCouponAdapter? = null
    private var loadService: LoadService<*>? = null
    /**
     * Holds the last non-null response, so positions in onItemClick match the voucher list handed
     * to the adapter.
     */
    private var cardWrap: CardWrapBean? = null

    override fun getDataBindingConfig(): ItemState? {
        return ItemState(getLayoutId(), viewModel).apply { putTag(BR2.viewModel, viewModel) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_expired

    override fun lazyInit() {
        baseBinding?.run {
            rvCoupon.run {
                // The adapter starts with no data and is attached to the RecyclerView only in the
                // observer, so the list stays blank until the first response.
                couponAdapter = CashCouponAdapter(null, AppConfig.pageIndex).apply {
                    setOnItemClickListener(this@BmExpiredFragment)
                }
                layoutManager = LinearLayoutManager(this@BmExpiredFragment.context)
            }

            // Registering only once keeps a repeated lazyInit from wrapping nestedView twice. The
            // reload listener shows loading and repeats the same request.
            if (loadService == null) {
                loadService = LoadSir.getDefault().register(baseBinding?.nestedView, Callback.OnReloadListener {
                    loadService?.showCallback(LoadingCallback::class.java)
                    request()
                })
            }

            loadService?.showCallback(LoadingCallback::class.java)
            // These view model values are set before the request, which sends the same flag "3" in
            // its parameters.
            this@BmExpiredFragment.viewModel.flag.value = "3"
            this@BmExpiredFragment.viewModel.available.value = false

            request()
        }
    }

    private fun request() {
        val params = RequestParams.buildTimeSignedParams(context)
        // pageNum comes from AppConfig.appMode and pageSize is fixed at 10. No later page is
        // requested here.
        params["pageNum"] = AppConfig.appMode.toString()
        params["pageSize"] = "10"
        params["flag"] = "3"
        viewModel.requestCardWrap(params)
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        viewModel.cardWrapData.observe(this) {
            // A null value is treated as a failed load. Connectivity decides between the timeout
            // and error screens.
            if (it != null) {
                loadService?.showSuccess()
                cardWrap = it
                baseBinding?.bmExpiredTxtTwo?.text = "查看全部(${it.voucherTotal})"
                // The header is hidden exactly when voucherTotal equals AppConfig.pageIndex.
                baseBinding?.layoutHeader?.isVisible = !(it.voucherTotal == AppConfig.pageIndex)
                couponAdapter?.setList(cardWrap?.vouchers)
                baseBinding?.rvCoupon?.adapter = couponAdapter
                // This runs after showSuccess and replaces it with the empty screen. That happens
                // only when both lists are non-null with size equal to AppConfig.pageIndex. If
                // either list is null, the success state stays.
                if (it.bmbCards != null && it.bmbCards?.size == AppConfig.pageIndex && it.vouchers != null && it.vouchers?.size == AppConfig.pageIndex){
                    LoadSirHelper.showEmptyCallback(loadService, getString(R.string.empty_record), R.drawable.no_data_page)
                }
            }else{
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    /**
     * The position indexes cardWrap.vouchers directly. The "flag" extra carries AppConfig.appMode,
     * not the "3" used in the request.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(context, VoucherDetailsActivity::class.java)
            .putExtra("id", cardWrap?.vouchers?.get(position)?.id.toString())
            .putExtra("flag" , AppConfig.appMode.toString())
            .putExtra("relationId", cardWrap?.vouchers?.get(position)?.relationId.toString())
        startActivity(intent)
    }
}
