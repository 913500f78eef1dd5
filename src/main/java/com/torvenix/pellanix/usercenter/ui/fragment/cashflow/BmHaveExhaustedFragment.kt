/*
 * Shows two lists, one of cards and one of vouchers, that come from a single paged request sent
 * with flag "2", and switches the page between loading, content, empty, timeout and error states.
 * lazyInit builds both adapters, registers the LoadSir state layer over nestedView, sets the view
 * model's flag and availability, and then sends the first request. observe receives the resulting
 * CardWrapBean, fills both lists and their headings, and keeps the bean in cardWrap. The two click
 * handlers read items from cardWrap by adapter position, so they depend on the most recent result
 * having arrived.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.view.ItemState
import app.util.RequestParams
import app.core.base.config.AppConfig
import app.usercenter.build.BR2
import app.common.util.LoadSirHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter
import com.torvenix.pellanix.usercenter.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CardWrapBean
import com.torvenix.pellanix.usercenter.databinding.FragmentHaveExhaustedBinding
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

class BmHaveExhaustedFragment : LazyVmFragment<FragmentHaveExhaustedBinding>(), OnItemChildClickListener ,
    OnItemClickListener{

    /**
     * Scoped to this fragment; couponViewModel exposes the same instance to the binding and to the
     * rest of the class.
     */
    private val viewModel by viewModels<CouponPackageVM>()

    private var beanCardAdapter: BmBeanCardAdapter?= null
    private var cashCouponAdapter: CashCouponAdapter?= null
    /**
     * Holds the last non-null result. Click positions index straight into its bmbCards and
     * vouchers, so these must be the same lists passed to setList.
     */
    private var cardWrap: CardWrapBean? = null




    /**
     * The view model is tagged under BR2.viewModel so the layout's binding expressions can reach
     * it.
     */
    override fun getDataBindingConfig(): ItemState? {
        val config = ItemState(getLayoutId(), couponViewModel)
        config.putTag(BR2.viewModel, couponViewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_have_exhausted
    }

    private var loadService: LoadService<*>? = null
    override fun lazyInit() {
        baseBinding?.let { baseBinding ->
            baseBinding.recyclerViewFirst.apply {
                // Created without data; the list arrives through setList in observe, which also
                // attaches the adapter to the RecyclerView.
                beanCardAdapter = BmBeanCardAdapter(null, AppConfig.pageIndex,false)
                // Both ids are routed to onItemChildClick, but only linear_card is handled there.
                beanCardAdapter?.addChildClickViewIds(R.id.linear_card,R.id.check_box)
                beanCardAdapter?.setOnItemChildClickListener(this@BmHaveExhaustedFragment)
                layoutManager = LinearLayoutManager(this@BmHaveExhaustedFragment.context)
            }
        }

        baseBinding?.let { baseBinding ->
            baseBinding.recyclerViewSecond.apply {
                cashCouponAdapter = CashCouponAdapter(null, AppConfig.pageIndex)
                cashCouponAdapter?.setOnItemClickListener(this@BmHaveExhaustedFragment)
                layoutManager = LinearLayoutManager(this@BmHaveExhaustedFragment.context)
            }
        }

        //=================================LoadSir页面状态管理框架初始化===============================
        if (loadService == null) {
            // Registered only once; its reload handler shows loading again and repeats request().
            loadService = LoadSir.getDefault().register(
                baseBinding?.nestedView
            ) {
                loadService?.showCallback(LoadingCallback::class.java)
                request()
            }
        }
        loadService?.showCallback(LoadingCallback::class.java)

        // The flag matches the "flag" request parameter, and the view model state is set before
        // the first request goes out.
        couponViewModel.flag.value = "2"
        couponViewModel.available.value = false
        request()
    }


    private fun request() {
        // Starts from time-signed base parameters. Each call sends the same pageNum (from
        // AppConfig.appMode), size 10 and flag "2", so nothing here moves to later pages.
        val params = RequestParams.buildTimeSignedParams(context)
        params["pageNum"] = AppConfig.appMode.toString()
        params["pageSize"] = "10"
        params["flag"] = "2"
        couponViewModel.requestCardWrap(params)
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // A non-null value shows the content; a null value is treated as a failed request.
        couponViewModel.cardWrapData.observe(this) {
            it?.let {
                loadService?.showSuccess()

                cardWrap = it
                baseBinding?.tvHaveExhaustedOne?.text = "查看全部(${it.bmbCardTotal})"
                // The "view all" row is hidden when the total equals AppConfig.pageIndex. The
                // voucher row below follows the same rule.
                baseBinding?.layoutFirst?.visibility = if (it.bmbCardTotal == AppConfig.pageIndex) View.GONE else View.VISIBLE
                beanCardAdapter?.setList(it.bmbCards)
                // The adapter is reassigned after each emission, once its list has been replaced.
                baseBinding?.recyclerViewFirst?.adapter = beanCardAdapter
                baseBinding?.tvHaveExhaustedTwo?.text = "查看全部(${it.voucherTotal})"
                baseBinding?.layoutSecond?.visibility = if (it.voucherTotal == AppConfig.pageIndex) View.GONE else View.VISIBLE
                cashCouponAdapter?.setList(it.vouchers)
                baseBinding?.recyclerViewSecond?.adapter = cashCouponAdapter

                // The empty page appears only when both sizes equal AppConfig.pageIndex. If either
                // list is null, its size is null, the comparison is false, and the empty page is
                // not shown.
                if (it.bmbCards?.size == AppConfig.pageIndex && it.vouchers?.size == AppConfig.pageIndex) {
                    LoadSirHelper.showEmptyCallback(
                        loadService,
                        getString(R.string.empty_record),
                        R.drawable.no_data_page
                    )
                }
            } ?: let {
                // Without a network connection the timeout page is chosen; otherwise the error
                // page is shown. The reload handler registered in lazyInit is used for both.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id) {
            R.id.linear_card -> {
                // If cardWrap or its card list is null, the extra is null rather than an exception
                // being thrown.
                startActivity(
                    Intent(context,BmCardDetailsActivity::class.java)
                        .putExtra("relationId", cardWrap?.bmbCards?.get(position)?.relationId)
                )
            }
        }
    }


    /**
     * toString turns a missing id or relationId into the text "null" instead of leaving the extra
     * out.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        startActivity(
            Intent(context, VoucherDetailsActivity::class.java)
                .putExtra("id", cardWrap?.vouchers?.get(position)?.id.toString())
                .putExtra("flag", AppConfig.appMode.toString())
                .putExtra("relationId", cardWrap?.vouchers?.get(position)?.relationId.toString())
        )
    }

    /**
     * Every read returns the fragment-scoped viewModel instance.
     */
    val couponViewModel: CouponPackageVM
        get() = viewModel
}
