/*
 * Shows the seller's on-sale listings in a paged list and handles each row's actions: cancelling
 * with a chosen reason, re-editing the price, viewing bargaining offers and switching bargaining
 * on or off. A child click first records clickedPosition and goodsId. The popups, dialogs and
 * LiveData observers that run later read those fields back, so they always act on the most
 * recently clicked row. Both price paths, the edit popup and an accepted bargain offer, set
 * newPrice and priceCents and then go through showPriceEditReminder. The modifyPriceResult
 * observer then writes newPrice into that row. EventBus is registered in lazyInit and unregistered
 * in onDestroy.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.base.event.LoginFlagEvent
import app.dialog.DialogFactory
import app.util.ChannelUtils
import app.util.PreferenceHelper
import app.util.PriceFormatter
import app.util.RequestParams
import app.util.ToastUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.shared.core.download.util.toIntOrDefault
import app.shared.core.download.util.toLongOrDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.InSaleAdapter
import com.torvenix.accounttransaction.ui.widget.BargainDetailDialog
import com.torvenix.accounttransaction.viewModel.BargainListViewModel
import com.torvenix.accounttransaction.viewModel.InSaleViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.pellanix.accounttransaction.databinding.EditingPricePopBinding
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInSaleBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder
import com.kingja.loadsir.core.LoadSir
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import u.s.a.f.x0
import java.util.concurrent.TimeUnit

/**
 * 买入-在售
 */
class InSaleFragment : BasePageLoadFragment<InAuditBean, FragmentInSaleBinding>(), OnItemClickListener, OnItemChildClickListener {

    /**
     * Created in createAdapter. Observers and click handlers reach rows through it by
     * clickedPosition.
     */
    var saleAdapter: InSaleAdapter? = null
    /**
     * Goods id of the last clicked row, sent as "id" by the cancel, price, bargain-status and
     * bargain-list requests. It is 0 when the row is missing.
     */
    private var goodsId = 0
    private var clickedPosition = 0
    /**
     * Target bargaining state chosen on click, before the request. The bargainStatusResult
     * observer applies it to the row and then resets it to 0.
     */
    private var bargainStatus = 0
    /**
     * Holds only the latest popup; opening the cancel or edit popup replaces it.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Filled either from the edit text as yuan times 100 or directly from a bargain offer's
     * expectedPrice.
     */
    private var priceCents: Long = 0 //转成分为单位
    /**
     * A fraction, set by updateServiceChargeViews before the edit popup's price stream starts
     * reading it.
     */
    private var serviceChargeRate: Double = 0.0 //服务费率
    /**
     * Null until a sticky TradingRedDotBean event arrives, so the red-dot decrement is skipped
     * until then.
     */
    private var redDotBean: TradingRedDotBean? = null
    private var bargainDialog: BargainDetailDialog? = null
    /**
     * Display price used in the reminder text and written into the row after a successful change.
     * It is cleared when the edit popup opens and after success.
     */
    private var newPrice: String = ""

    private val inSaleViewModel by viewModels<InSaleViewModel>()
    private val bargainListViewModel by viewModels<BargainListViewModel>()

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun createViewModel(): InSaleViewModel = inSaleViewModel


    /**
     * Registers the four child view ids so that taps on them reach onItemChildClick instead of
     * onItemClick.
     */
    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        saleAdapter = InSaleAdapter().apply {
            addChildClickViewIds(R.id.tv_cancel_transaction, R.id.tv_re_edit, R.id.tv_view_bargaining, R.id.tv_close_bargaining)
            setOnItemClickListener(this@InSaleFragment)
            setOnItemChildClickListener(this@InSaleFragment)
        }
        return saleAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_in_sale

    override fun lazyInit() {
        // The retry callback reloads both the list and the cancel reasons, because the cancel
        // popup needs the reasons.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout) {
            showLoadingView()
            refresh()
            inSaleViewModel.loadCancelReasons()
        }
        inSaleViewModel.loadCancelReasons()
        super.lazyInit()
        EventBus.getDefault().register(this)
    }

    override fun observe() {
        super.observe()
        inSaleViewModel.apply {
            cancelReasonList.observe(viewLifecycleOwner) {
                bindCancelReasons(it)
            }
            // The payload is ignored. The row and the new state come from clickedPosition and
            // bargainStatus, set when the row was clicked, and any positive value counts as
            // opened.
            bargainStatusResult.observe(viewLifecycleOwner) {
                val bargainTransactionBean = saleAdapter?.getItem(clickedPosition)
                bargainTransactionBean?.bargainStatus = bargainStatus
                saleAdapter?.notifyItemChanged(clickedPosition)
                if (bargainStatus > 0) {
                    ToastUtils.show("议价已开启")
                } else {
                    ToastUtils.show("议价已关闭")
                }
                bargainStatus = 0
            }
            cancelTransactionResult.observe(viewLifecycleOwner) {
                // With more than one row, the clicked row is removed locally. Removing the last
                // row triggers a full refresh instead, so the page reloads rather than showing an
                // empty adapter.
                if (saleAdapter?.data != null) {
                    if (saleAdapter?.data!!.size > 1) {
                        saleAdapter?.data?.removeAt(clickedPosition)
                        saleAdapter?.notifyDataSetChanged()
                    } else {
                        this@InSaleFragment.refresh()
                    }
                    ToastUtils.show("取消成功")
                }
            }
            // Copies the pending newPrice into the clicked row, then clears it so a later popup
            // starts empty.
            modifyPriceResult.observe(viewLifecycleOwner) {
                val bargainTransactionBean = saleAdapter?.getItem(clickedPosition)
                bargainTransactionBean?.newPrice = newPrice
                saleAdapter?.notifyItemChanged(clickedPosition)
                newPrice = ""
                ToastUtils.show(getString(R.string.modify_success))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Position and goodsId are stored before branching because every branch, and the callbacks
     * they start, read them afterwards.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        clickedPosition = position
        val bargainTransactionBean = saleAdapter?.getItem(position)
        goodsId = bargainTransactionBean?.goodsId ?: 0
        when (view.id) {
            R.id.tv_cancel_transaction -> baseBinding?.refreshLayout?.let { showCancelTransactionPopup(it) }
            R.id.tv_re_edit -> baseBinding?.refreshLayout?.let {
                // The row's serviceChargeProportion is passed as a string. A null value becomes
                // "", which updateServiceChargeViews treats as no service charge.
                showEditPricePopup(it, saleAdapter?.getItem(position)?.serviceChargeProportion ?: "")
            }
            R.id.tv_view_bargaining -> {
                //弹对话框 议价详情
                context?.let {
                    // The three callbacks do three jobs. The first reloads the bargain list. The
                    // second takes an offer: its expectedPrice is formatted for newPrice, used
                    // unchanged as priceCents, and then the confirmation dialog opens. The third
                    // lowers the red-dot count by one and marks the message read.
                    val createBargainMsgDialog = BargainDetailDialog(it, {
                        bargainListViewModel.reload()
                    }, {
                        newPrice = PriceFormatter.formatPrice(it.expectedPrice)
                        priceCents = it.expectedPrice
                        showPriceEditReminder()
                    }, {
                        redDotBean?.reduceBargainRed(1)
                        bargainListViewModel.sellerReadExpectMsg(it)
                    })
                    showProgressDialog(getString(R.string.loading_please_wait))
                    bargainDialog = createBargainMsgDialog
                    // The observer is attached only once, with the fragment itself as owner. Later
                    // clicks reuse it, and it always feeds whichever dialog bargainDialog
                    // currently holds.
                    if (!bargainListViewModel.getBargainList().hasObservers()) {
                        bargainListViewModel.getBargainList().observe(this) {
                            dismissProgressDialog()
                            bargainDialog?.setBargainResult(it)
                        }
                    }
                    bargainListViewModel.setBargainId(goodsId)
                }
            }
            R.id.tv_close_bargaining -> {
                // A current status of 1 requests 0. Any other value, including a missing row,
                // requests 1.
                bargainStatus = if (saleAdapter?.getItem(position)?.bargainStatus == 1)
                    0 else 1

                val params = RequestParams.buildBasicParams(context)
                params["id"] = goodsId
                params["bargainStatus"] = bargainStatus
                createViewModel().updateBargainStatus(params)
            }
        }
    }

    /**
     * Opens the details screen for the row with status "2". reductionUserNum is replaced by -1
     * when the count is zero or negative.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        saleAdapter?.getItem(position)?.let {
            startActivity(Intent(activity, TransactionDetailsActivity::class.java)
                .putExtra("status", "2")
                .putExtra("id", it.goodsId.toString())
                .putExtra("transactionIn", true)
                .putExtra("reductionUserNum", if (it.priceReductionUserNum > 0) it.priceReductionUserNum else -1)
            )
        }
    }

    /**
     * Sticky, so a red-dot event posted before this fragment registered is still delivered when it
     * registers. The event is only stored here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onTransactionRedPoint(event: TradingRedDotBean) {
        redDotBean = event
    }

    /**
     * Any login event reloads the list data.
     */
    @Subscribe
    fun updateData(event: LoginFlagEvent?) {
        inSaleViewModel.refreshData()
    }

    /**
     * measure(0, 0) gives the content's natural size for creating the popup, but showPopupAtBottom
     * then overrides it. Each opening resets the selection to the first reason, so cancelReason
     * defaults to that reason's content. If the reasons have not loaded yet, nothing is
     * preselected.
     */
    private fun showCancelTransactionPopup(rootView: View) {
        CancelTransactionPopBinding.inflate(LayoutInflater.from(rootView.context)).let { popupView ->
            val contentView = popupView.root
            contentView.measure(0, 0)
            popupWindow = PopupWindow(contentView, contentView.measuredWidth, contentView.measuredHeight, false)
            val textView = popupView.tvComplete
            val rv_recyclerView = popupView.recyclerView
            //设置布局管理器
            val layoutManager = LinearLayoutManager(activity)
            layoutManager?.orientation = LinearLayoutManager.VERTICAL
            rv_recyclerView.layoutManager = layoutManager
            cancelReasonAdapter.let {
                if (it != null && it.datas.size > 0) {
                    for (i in it.datas.indices) {
                        it.datas[i].isFlag = false
                    }
                    it.datas[0].isFlag = true
                    cancelReason = it.datas[0].content
                }
            }
            rv_recyclerView.adapter = cancelReasonAdapter
            textView.clickNoRepeat {
                // Blocks the request while no reason is chosen, for example when the reason list
                // never loaded.
                if (TextUtils.isEmpty(cancelReason)) {
                    ToastUtils.show(getString(R.string.please_select_cancel_reason))
                    return@clickNoRepeat
                }
                popupWindow?.dismiss()
                // The parameters are built by hand here, not through
                // RequestParams.buildBasicParams. They carry the clicked goodsId and the selected
                // reason text.
                val params = HashMap<String, Any>()
                params["platformId"] = 1
                params["productId"] = 4
                params["statisticsNo"] = ChannelUtils.getChannelType(context)
                params["terminal"] = "android"
                params["id"] = goodsId
                params["reason"] = cancelReason ?: ""
                inSaleViewModel.cancelTransaction(params)
            }

            showPopupAtBottom(textView)
        }
    }

    // 重新编辑的PopWindow
    @SuppressLint("CheckResult")
    private fun showEditPricePopup(rootView: View, maxServerCharge: String) {
        // Cleared so that a price typed in an earlier popup cannot be submitted without new input.
        newPrice = ""
        EditingPricePopBinding.inflate(LayoutInflater.from(rootView.context)).let { popupView ->
            val contentView = popupView.root
            contentView.measure(0, 0)
            popupWindow = PopupWindow(contentView, contentView.measuredWidth, contentView.measuredHeight, false)
            val tv_first_title = popupView.tvServiceCharge
            val tv_expect_price_format = popupView.tvWaitingTime

            // Must run before the subscription below, because the label calculation reads
            // serviceChargeRate.
            updateServiceChargeViews(maxServerCharge, tv_first_title, tv_expect_price_format)

            val priceChanges = x0.l(popupView.priceEditText)
            priceChanges.debounce(0, TimeUnit.MILLISECONDS) //消抖间隔（毫秒）
                .subscribeOn(Schedulers.io()) //定在后台线程执行 debounce 操作符
                .observeOn(AndroidSchedulers.mainThread()) //定在主线程处理
                .subscribe {
                    // Empty text clears the label and leaves newPrice untouched. Otherwise the
                    // label shows the net amount. For example, price 100 at rate 0.05 gives
                    // serviceCharge 5, after truncation by toInt. If minimumSum were 8, the label
                    // shows 100 - 8 = 92; with a smaller minimum it shows 95.
                    val priceStrings = it.toString()
                    val price = it.toString().toIntOrDefault(0)
                    if (TextUtils.isEmpty(priceStrings)) {
                        popupView.labelText.text = ""
                    } else {
                        if (serviceChargeRate == 0.0) {
                            //没有手续费
                            popupView.labelText.text = "$price"
                        } else {
                            //有手续费
                            val serviceCharge = (price * serviceChargeRate).toInt()
                            if (serviceCharge < (SystemUserCache.getExperienceTime()?.minimumSum ?: 0)) {
                                popupView.labelText.text = "${price.minus(
                                    SystemUserCache.getExperienceTime()?.minimumSum
                                        ?: 0)}"
                            } else {
                                popupView.labelText.text = "${price.minus(serviceCharge)}"
                            }
                        }
                        // Converts yuan to cents: "100" gives priceCents 10000.
                        newPrice = priceStrings
                        priceCents = newPrice.toLong() * 100
                    }

                }

            popupView.btnEditInput.clickNoRepeat {
                popupWindow?.dismiss()
            }

            popupView.btnSubmit.clickNoRepeat(1000L) {
                // Accepts whole prices from 6 through 10000 inclusive. Empty or non-numeric text
                // parses to 0 and is rejected with the limit toast.
                if (newPrice.toLongOrDefault(0L) >= 6L && newPrice.toLongOrDefault(0L) <= 10000L) {
                    popupWindow?.dismiss()
                    if (!TextUtils.isEmpty(newPrice)) {
                        showPriceEditReminder()
                    }

                } else {
                    ToastUtils.show(getString(R.string.price_limit_6_10000))
                }
            }

            showPopupAtBottom(popupView.titleText)
        }
    }

    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun updateServiceChargeViews(maxServerCharge: String, tv_first_title: TextView, tv_expect_price_format: TextView) {
        // The proportion is read as a whole-number percent. A value that is missing, zero or
        // unparsable falls to the else branch.
        if (maxServerCharge.toIntOrDefault(0) != 0) {
            val serviceChargeProportionValue = maxServerCharge.toIntOrDefault(0)
            // Converts the whole-number percentage to a fraction, so "5" becomes 0.05. The rate
            // is set to 0 below when the proportion is 0 or unparsable.
            serviceChargeRate = serviceChargeProportionValue * 1.0 / 100

            if (serviceChargeProportionValue == 0) {
                tv_first_title.text = getString(R.string.no_service_charge)
            } else {
                tv_first_title.text = "(手续费$maxServerCharge%)"
            }
        } else {
            serviceChargeRate = 0.0
            tv_first_title.text = getString(R.string.no_service_charge)
        }
        // The waiting-time text uses the stored "modify_price_time_limit" string when one exists,
        // otherwise 10.
        if (!TextUtils.isEmpty(PreferenceHelper.getString("modify_price_time_limit"))) {
            tv_expect_price_format.text = getString(R.string.waiting_time, PreferenceHelper.getString("modify_price_time_limit"))
        } else {
            tv_expect_price_format.text = getString(R.string.waiting_time, 10)
        }
    }

    /**
     * Replaces the measured size with full width and content height. The empty ColorDrawable
     * background, together with outside touchability, lets a tap outside the popup dismiss it.
     * Focusability lets the price field receive keyboard input. The anchor view is used only to
     * find the window.
     */
    private fun showPopupAtBottom(view: View) {
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow?.animationStyle = R.style.AnimBottom

        popupWindow?.setBackgroundDrawable(ColorDrawable())
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isTouchable = true
        popupWindow?.isFocusable = true
        popupWindow?.showAtLocation(view, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * Shared confirmation step for both price paths, so newPrice and priceCents must already be
     * set. The message uses the stored time limit, or 10 when none is stored. Only the confirm
     * button sends the request, with goodsId and priceCents; cancel sends nothing.
     */
    private fun showPriceEditReminder() {
        val modifyTimeLimit =
            if (!TextUtils.isEmpty(PreferenceHelper.getString("modify_price_time_limit"))) {
                getString(R.string.price_edit_reminder, PreferenceHelper.getString("modify_price_time_limit"), newPrice)
            } else {
                getString(R.string.price_edit_reminder, 10.toString(), newPrice)
            }
        activity?.let { context ->
            DialogFactory.buildTypedDialog(context, getString(R.string.sale_price_edit_reminder),
                modifyTimeLimit,
                getString(R.string.cancel),
                getString(R.string.confirm),
                object : DialogFactory.OnDialogClickListener {
                    override fun onConfirm() {
                        val params = RequestParams.buildBasicParams(context)
                        params["id"] = goodsId
                        params["newPrice"] = priceCents
                        createViewModel().modifyPrice(params)
                    }
                }).show()
        }
    }

    /**
     * Stays null until the reasons first arrive through bindCancelReasons.
     */
    private var cancelReasonAdapter: CommonAdapter<ReportReasonEntity>? = null
    private var cancelReason: String? = null
    /**
     * A null or empty list returns early and keeps any earlier adapter. Each row's checkbox
     * mirrors its isFlag. A tap makes that row the only flagged one, records its content as
     * cancelReason and redraws the list.
     */
    private fun bindCancelReasons(reasons: List<ReportReasonEntity>?) {
        if (reasons == null || reasons.isEmpty()) {
            return
        }
        val adapter = object : CommonAdapter<ReportReasonEntity>(activity, R.layout.cancel_transaction_item, reasons) {
            override fun convert(holder: ViewHolder, transactionBean: ReportReasonEntity, i: Int) {
                holder.setText(R.id.tv_reason, transactionBean.content)
                val cb_report = holder.getView<CheckBox>(R.id.cb_report)
                cb_report.isChecked = transactionBean.isFlag
            }
        }
        cancelReasonAdapter = adapter
        //添加Item的点击监听器
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                for (i in adapter.datas.indices) {
                    adapter.datas[i].isFlag = false
                }
                adapter.datas[position].isFlag = true
                cancelReason = adapter.datas[position].content
                adapter.notifyDataSetChanged()
            }

            // Returns false, so a long press is not consumed.
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })

    }
}
