/*
 * Shows the user's usable cards and cash vouchers, with data coming from CouponPackageVM. On lazy
 * init the fragment registers with EventBus, prepares two lists, wraps the scroll content in a
 * LoadSir loading view and sends the first request. The answer arrives through the view model's
 * cardWrapData, and bindCardWrap then fills both lists or switches to an error or timeout state. A
 * sticky HeKaSuccessEvent triggers the same request again. Item taps open detail screens by
 * indexing into the last bound CardWrapBean, so the indexes only match once data has been bound.
 */
package com.torvenix.pellanix.usercenter.ui.fragment.cashflow

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.util.LoadSirHelper
import app.config.view.ItemState
import app.core.base.config.AppConfig
import app.usercenter.build.BR2
import app.util.RequestParams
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
import com.torvenix.pellanix.usercenter.databinding.FragmentCanUsedBinding
import com.torvenix.pellanix.usercenter.event.HeKaSuccessEvent
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNCHECKED_CAST")
class BmCanUsedFragment : LazyVmFragment<FragmentCanUsedBinding>(), OnItemChildClickListener, OnItemClickListener {
    private val couponViewModel: CouponPackageVM by viewModels<CouponPackageVM>()
    private var beanCardAdapter: BmBeanCardAdapter? = null
    private var cashCouponAdapter: CashCouponAdapter? = null
    private var loadService: LoadService<*>?=null
    /**
     * Holds the last non-null response. The click handlers read it by list position, so before the
     * first bind it is null and their extras are null.
     */
    private var cardWrap: CardWrapBean?=null

    /**
     * Sends page AppConfig.pageIndex with page size 10 and flag "1". The response comes back
     * through cardWrapData, not as a return value.
     */
    private fun request(){
        val map = RequestParams.buildTimeSignedParams(context)
        map["pageNum"] = AppConfig.pageIndex.toString()
        map["pageSize"] = "10"
        map["flag"] = "1"
        couponViewModel.requestCardWrap(map)

    }

    override fun getDataBindingConfig(): ItemState? {
        val config = ItemState(getLayoutId(), couponViewModel)
        config.putTag(BR2.viewModel, couponViewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_can_used
    }

    /**
     * Because the subscription is sticky, an event posted before register() in lazyInit is
     * delivered right when it registers. That causes a request in addition to the one lazyInit
     * sends. Delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun heKaEvent(eventBus: HeKaSuccessEvent) {

        request()

    }

    override fun lazyInit() {
        EventBus.getDefault().register(this)
        baseBinding?.recyclerUsable?.apply {
            // Both adapters start with no data. They are attached to their RecyclerViews only in
            // bindCardWrap.
            beanCardAdapter = BmBeanCardAdapter(null, AppConfig.emptyCount, true)
            beanCardAdapter?.addChildClickViewIds(R.id.linear_card, R.id.check_box)
            beanCardAdapter?.setOnItemChildClickListener(this@BmCanUsedFragment)
            layoutManager = LinearLayoutManager(this@BmCanUsedFragment.context)
        }
        baseBinding?.recyclerUnused?.apply {
            cashCouponAdapter = CashCouponAdapter(null, AppConfig.emptyCount)
            cashCouponAdapter?.setOnItemClickListener(this@BmCanUsedFragment)
            layoutManager = LinearLayoutManager(this@BmCanUsedFragment.context)
        }

        // The LoadSir service is created only if none exists yet. Its retry callback shows loading
        // again and repeats the request.
        loadService ?: apply {
            loadService = LoadSir.getDefault().register(baseBinding?.scrollContent) {
                loadService?.showCallback(LoadingCallback::class.java)//点击加载中
                request()
            }
        }
        loadService?.showCallback(LoadingCallback::class.java)//加载中

        // Sets the view model's flag and available values before the first request goes out.
        couponViewModel.flag.value = "1"
        couponViewModel.available.value = true
        request()
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        couponViewModel.cardWrapData.observe(this){
            bindCardWrap(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The check_box child click reaches this method too, but only linear_card opens card
        // details. The position indexes cardWrap.bmbCards.
        if (view.id == R.id.linear_card){
            startActivity(
                Intent(context, BmCardDetailsActivity::class.java)
                    .putExtra("relationId", cardWrap?.bmbCards?.get(position)?.relationId)
            )
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The id and relationId go through string templates, so a missing value is passed as the
        // text "null".
        startActivity(
            Intent(context, VoucherDetailsActivity::class.java)
            .putExtra("id", "${cardWrap?.vouchers?.get(position)?.id}")
            .putExtra("flag", AppConfig.pageIndex.toString())
            .putExtra("relationId", "${cardWrap?.vouchers?.get(position)?.relationId}")
        )
    }

    fun getCouponPackageVM(): CouponPackageVM = couponViewModel

    @SuppressLint("SetTextI18n")
    private fun bindCardWrap(couponBean: CardWrapBean?) {
        // A null bean means the load failed. That case goes to the elvis branch below instead of
        // updating the lists.
        couponBean?.apply {
            loadService?.showSuccess()
            cardWrap=couponBean
            //取出卡
            baseBinding?.tvCount?.text = "查看全部(${bmbCardTotal})"
            // Each section is hidden when its total equals AppConfig.emptyCount and shown
            // otherwise. For example, a total of 3 is shown as "查看全部(3)" and the section stays
            // visible.
            baseBinding?.layoutEmpty?.visibility = if (bmbCardTotal == AppConfig.emptyCount) View.GONE else View.VISIBLE
            beanCardAdapter?.setList(bmbCards)
            // The adapter is attached again on every bind, after its list has been replaced.
            baseBinding?.recyclerUsable?.adapter = beanCardAdapter
            //现金券
            baseBinding?.tvTip?.text = "查看全部(${voucherTotal})"
            baseBinding?.layoutList?.visibility = if (voucherTotal == AppConfig.emptyCount) View.GONE else View.VISIBLE
            cashCouponAdapter?.setList(vouchers)
            baseBinding?.recyclerUnused?.adapter = cashCouponAdapter

            // The empty page appears only when both lists are non-null and have emptyCount items.
            // If either list is null, the size comparison is false and the empty page is not
            // shown.
            if (bmbCards?.size == AppConfig.emptyCount && vouchers?.size == AppConfig.emptyCount){
                LoadSirHelper.showEmptyCallback(loadService, getString(R.string.empty_record), R.drawable.no_data_page)
            }
        } ?: apply {
            // With no network the timeout page is shown; any other failure shows the generic error
            // page.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else{
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }

    }

}
