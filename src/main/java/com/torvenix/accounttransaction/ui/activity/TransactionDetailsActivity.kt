/*
 * Shows the details of one account transaction for its seller and carries out the seller's actions
 * on it. These actions are editing the sale price, switching bargaining on or off, cancelling or
 * taking the item off sale, viewing bargain offers and opening images full screen. Two
 * activity-scoped view models hold the data. The activity observes their LiveData and turns each
 * event into view changes, toasts and an InventoryRefreshEvent on the EventBus. Price editing and
 * cancelling each open a bottom PopupWindow kept in the shared popupWindow field and then send a
 * request built with RequestParams.buildBasicParams. Pending values such as newPrice,
 * newPriceCent, bargainStatus and cancelReason are written when the user acts and read again when
 * the view model reports success.
 */
package com.torvenix.accounttransaction.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.ui.widget.BargainDetailDialog
import com.torvenix.accounttransaction.viewModel.BargainListViewModel
import com.torvenix.accounttransaction.viewModel.TransactionDetailViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityAccountTransactionDetailsBinding
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBinding
import com.torvenix.pellanix.accounttransaction.databinding.EditingPricePopBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.onDebounceClick
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.MultiItemTypeAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import core.rx.text.widget.TextObservables
import core.app.base.binding.BR
import core.app.base.commons.config.DataBindingConfig
import core.app.base.commons.event.InventoryRefreshEvent
import core.app.base.commons.utils.DestroyUtil
import core.app.base.commons.utils.PriceFormatUtils
import app.util.RequestParams
import core.app.base.commons.utils.SPUtils
import app.util.ToastUtils
import app.dialog.DialogFactory
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import core.app.widget.Builder

/**
 * Reachable through the ARouter path below. The caller passes "id", "reductionUserNum" and
 * "status" extras, which initView reads.
 */
@Route(path = "/transaction/TransactionDetailsActivity")
class TransactionDetailsActivity : BmBaseActivity<ActivityAccountTransactionDetailsBinding>() {

    /**
     * Both view models are assigned in initViewModel and are scoped to this activity; every use
     * goes through a safe call except applyCancelledState, which uses !!.
     */
    private var viewModel: TransactionDetailViewModel? = null
    private var bargainListViewModel: BargainListViewModel? = null


    /**
     * 虚拟布局管理类
     */
    var loadService: LoadService<*>? = null

    /**
     * 弹窗
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Built by setupReasonAdapter once the reason list arrives, and stays null until then, so the
     * cancel popup shows an empty list if it is opened earlier.
     */
    private var reasonAdapter: CommonAdapter<ReportReasonEntity>? = null

    private var imageBannerAdapter: ImageBannerAdapter? = null

    /**
     * 用于点击图片查看大图
     */
    val imageUrls = arrayListOf<String>()

    /**
     * 交易id
     */
    private var transactionId: String? = null

    /**
     * 是否有降价用户数量的标识
     */
    private var reductionUserNum = 0

    /**
     * 界面状态所需标识（不可改变）
     */
    private var status: String? = null

    /**
     * Holds the currently selected cancel reason; it is written by the popup's default selection
     * or by a click, sent as "reason", and shown again in applyCancelledState.
     */
    private var cancelReason: String? = null

    /**
     * 议价状态标识
     */
    private var bargainStatus = 0

    /**
     * 修改的价格
     */
    private var newPrice = ""

    /**
     * 修改的价格(单位：分)
     */
    private var newPriceCent = 0L

    /**
     * 手续费率：0.05 X%,系数会有小数点，根据详情数据进行换算
     */
    private var serviceChargeRate = 0.0

    /**
     * 交易红点数值
     */
    private var tradingRedDot: TradingRedDotBean? = null

    /**
     * The screen name comes from the same string resource as the action bar title set in initView.
     */
    override fun getClassName(): String = getString(R.string.transaction_details)

    /**
     * Passes the detail view model both as the layout's main variable and as the BR.click handler,
     * so layout click bindings call into that view model.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(layoutId, viewModel)
        config.addBindingParam(BR.click, viewModel)
        return config
    }

    override fun getLayoutId(): Int = R.layout.activity_account_transaction_details

    /**
     * Registers for EventBus events here; the matching unregister is in onDestroy, and without it
     * the activity would stay referenced by the bus.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        // LoadSir wraps the scroll view so it can switch between content and an error page;
        // tapping the error page reloads the detail through the view model.
        loadService = LoadSir.getDefault().register(binding?.contentScrollView, Callback.OnReloadListener {
            viewModel?.loadDetail()
        })
        // transactionId is used only for the bargain toggle request, while the other requests take
        // the id from viewModel.getTransactionId().
        transactionId = intent?.extras?.getString("id")
        reductionUserNum = intent?.extras?.getInt("reductionUserNum", 0)!!
        status = intent?.extras?.getString("status")
        binding?.run {
            actionBar.run {
                setBackBtnResource(R.drawable.back_black)
                setMiddleTitle(getString(R.string.transaction_details))
                backBtn?.setOnClickListener { v -> onBackClicked(v) }
                // Clicks on the right title are debounced for one second, so a double tap opens
                // only one cancel popup.
                rightTitle?.onDebounceClick(1000L) {
                    openCancelTransactionPopup(this@TransactionDetailsActivity, binding?.contentScrollView)
                }
            }
        }

        binding?.run {
            actionButton.onDebounceClick(1000L) {
                // The action button does something only for an audit-rejected listing, and then it
                // opens the sell form with this transaction's id so it can be edited and sent
                // again.
                if (viewModel?.observable?.isAuditRejected() == true){
                    startActivity(Intent(this@TransactionDetailsActivity,IWantSellActivity::class.java).putExtra("id", viewModel?.getTransactionId()))
                }
            }
        }

        // onModifyPrice takes the buyer's expected price, which is already in the same unit as
        // newPriceCent, and goes straight to the confirm dialog without opening the edit popup.
        // onDismiss lowers the bargain red dot count by one and marks the message as read.
        val bargainDetailDialog = BargainDetailDialog(this,
            onRetry = {
                bargainListViewModel?.reload()
            },
            onModifyPrice = {
                newPrice = PriceFormatUtils.formatPrice(it.expectedPrice)
                newPriceCent = it.expectedPrice
                showPriceEditDialog()
            },
            onDismiss = {
                tradingRedDot?.reduceBargainRed(1)
                bargainListViewModel?.sellerReadExpectMsg(it)
            })

        // Passes the detail's service charge proportion, or an empty string when it is missing,
        // which bindPriceHints treats as no service charge.
        binding?.statusView?.onDebounceClick {
            binding?.contentScrollView?.let { scrollView ->
                openEditPricePopup(this, scrollView, viewModel?.observable?.getDetailsBean()?.serviceChargeProportion ?: "")
            }
        }

        binding?.remarkView?.onDebounceClick {
            val detailsBean = viewModel?.observable?.getDetailsBean()
            // Requests the opposite of the current state: a current value of 1 asks for 0, and any
            // other value asks for 1. The requested value waits in bargainStatus until closeEvent
            // fires onBargainToggled.
            bargainStatus = if (detailsBean?.bargainStatus == 1) 0 else 1
            val parms: MutableMap<String, Any> =
                RequestParams.buildBasicParams(this)
            parms["id"] = transactionId ?: ""
            parms["bargainStatus"] = bargainStatus
            viewModel?.modifyBargain(parms)
        }

        // Shows a progress dialog and sets bargainId from the transaction id, or 0 when that id is
        // not numeric; the bargainList observer below closes the dialog.
        binding?.orderNoView?.onDebounceClick {
            showProgressDialog(getString(R.string.loading_please_wait))
            bargainListViewModel?.bargainId = viewModel?.getTransactionId()?.toLongOrNull() ?: 0L
        }


        // Every emission of the bargain list first closes the progress dialog opened by the
        // orderNoView tap and then hands the load state to the bargain dialog to render.
        bargainListViewModel?.bargainList?.observe(this, Observer {
            dismissProgressDialog()
            bargainDetailDialog.renderLoadState(it)
        })

        imageBannerAdapter = ImageBannerAdapter()
        binding?.transactionRecyclerView?.run {
            // Turning off nested scrolling and focus keeps the horizontal image strip from taking
            // scroll gestures or focus away from the outer scroll view.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            layoutManager = LinearLayoutManager(this@TransactionDetailsActivity, RecyclerView.HORIZONTAL, false)
            adapter = imageBannerAdapter
        }

        // The URL list is filled only on the first click, from the adapter data at that moment,
        // and items with null URLs are skipped. Later calls to setNewImages do not rebuild it.
        imageBannerAdapter?.setOnItemClickListener { _, _, position ->
            val imageUrlBean = imageBannerAdapter?.getItem(position) as ImageBean?
            val imageUrl = imageUrlBean?.image_url

            if (imageUrls.size <= 0) {
                imageBannerAdapter?.run {
                    data.forEach {
                        imageUrls.add(it.image_url ?: return@forEach)
                    }
                }
            }
            // indexOf returns the first match, so with duplicate URLs the viewer opens at the
            // first copy. A clicked item with no URL gives -1 and opens nothing.
            val index = imageUrls.indexOf(imageUrl)
            if (index >= 0) {
                val bundle = Bundle()
                bundle.putInt("selet", 2)
                bundle.putInt("code", index)
                bundle.putStringArrayList("imageuri", imageUrls)
                val intent = Intent(this, ViewBigImageActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(TransactionDetailViewModel::class.java)
        bargainListViewModel = getActivityViewModel(BargainListViewModel::class.java)
    }

    /**
     * setTransactionId must run first because the status and transactionIn checks below read
     * values it sets from the intent.
     */
    override fun loadData() {
        viewModel?.setTransactionId(intent)
        // After a payment success a tip dialog is shown, with the transactionIn text when there is
        // one. After an apply success a prompt is shown that cannot be dismissed by touching
        // outside it.
        if (TextUtils.equals("paySuccess", viewModel?.status)) {
            if (!TextUtils.isEmpty(viewModel?.transactionIn)) {
                Builder.create(this)
                    .tips(viewModel?.transactionIn)
                    .show()
            } else {
                Builder.create(this)
                    .show()
            }
        } else if (TextUtils.equals("applySuccess", viewModel?.status)) {
            Builder.create(this)
                .setCanceledTouchOutside(false)
                .title(getString(R.string.warm_prompt))
                .message(getString(R.string.edit_tips))
                .cancel(getString(R.string.fine))
                .show()
        }
    }


    /**
     * Connects each view model LiveData to its handler. The pending fields written by the click
     * handlers are applied and reset only when the matching success event arrives here.
     */
    override fun observe() {
        viewModel?.run {
            /*图片列表*/
            images?.observe(this@TransactionDetailsActivity, Observer { t ->
                setNewImages(this@TransactionDetailsActivity, t)
            })

            /*修改价格*/
            toastEvent?.observe(this@TransactionDetailsActivity, Observer {
                onPriceModified(this@TransactionDetailsActivity)
            })

            /*议价状态*/
            closeEvent?.observe(this@TransactionDetailsActivity, Observer {
                onBargainToggled(this@TransactionDetailsActivity)
            })

            successState?.observe(this@TransactionDetailsActivity, Observer { t ->
                onLoadStateChanged(this@TransactionDetailsActivity, t)
            })

            refreshState?.observe(this@TransactionDetailsActivity, Observer { t ->
                applyCancelledState(this@TransactionDetailsActivity, t)
            })

            reportReasons?.observe(this@TransactionDetailsActivity, Observer { t ->
                setupReasonAdapter(this@TransactionDetailsActivity, t)
            })



        }
    }

    /**
     * Pairs with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    /**
     * 取消弹窗
     */
    private fun openCancelTransactionPopup(ctx: TransactionDetailsActivity, view: ScrollView?) {
        ctx.showCancelTransactionPopup(view)
    }

    /**
     * 修改价格弹窗
     */
    private fun openEditPricePopup(ctx: TransactionDetailsActivity, view: View,priceCut:String) {
        ctx.showEditPricePopup(view, priceCut)
    }

    /**
     * 交易图片
     */
    private fun setNewImages(ctx: TransactionDetailsActivity, t: MutableList<ImageBean>?) {
        t?.let {
            ctx.imageBannerAdapter?.setNewInstance(it)
        }
    }

    /**
     * 修改价格成功
     */
    private fun onPriceModified(ctx: TransactionDetailsActivity) {
        ctx.run {
            binding?.priceView?.text = newPrice
            EventBus.getDefault().post(InventoryRefreshEvent())
            ToastUtils.showToast(this, getString(R.string.modify_success))
            newPrice = ""
        }
    }

    /**
     * 议价管理修改成功
     */
    private fun onBargainToggled(ctx: TransactionDetailsActivity) {
        ctx.run {
            viewModel?.observable?.bargainText?.set(if (bargainStatus > 0) getString(R.string.close_bargaining) else getString(R.string.open_bargaining))
            val detailsBean = viewModel?.observable?.getDetailsBean()
            detailsBean?.bargainStatus = bargainStatus
            EventBus.getDefault().post(InventoryRefreshEvent())
            if (bargainStatus > 0) ToastUtils.showToast("议价已开启") else  ToastUtils.showToast("议价已关闭")
            bargainStatus = 0
        }
    }

    /**
     * 加载状态
     */
    private fun onLoadStateChanged(ctx: TransactionDetailsActivity, t: Boolean) {
        if (t) {
            ctx.loadService?.showSuccess()
        } else {
            ctx.loadService?.showCallback(ErrorCallback::class.java)
        }
    }

    /**
     * 取消原因列表
     */
    private fun setupReasonAdapter(ctx: TransactionDetailsActivity, t: List<ReportReasonEntity>?) {
        if (t.isNullOrEmpty()) {
            return
        }
        if (DestroyUtil.destroyed(ctx)) {
            return
        }
        reasonAdapter = object : CommonAdapter<ReportReasonEntity>(
            ctx, R.layout.cancel_transaction_item, t
        ) {
            override fun convert(
                holder: ViewHolder?,
                entity: ReportReasonEntity?,
                position: Int
            ) {
                holder?.setText(R.id.tv_reason, entity?.getContent())
                val cbReason = holder?.getView<View>(R.id.cb_report) as CheckBox?
                cbReason?.isChecked = entity?.isFlag ?: false
            }
        }
        reasonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {

            override fun onItemClick(
                v: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                reasonAdapter?.run {

                    datas.forEach { it.isFlag = false }
                    datas[position].isFlag = true
                    cancelReason = datas[position].content
                    notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                v: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean = false

        })
    }

    /**
     * 取消交易成功
     */
    private fun applyCancelledState(ctx: TransactionDetailsActivity, t: Boolean) {
        ctx.run {
            if (t) {
                binding?.actionBar?.rightTitle?.visibility = View.GONE
                val observable = viewModel!!.observable
                observable.setStatusVisibility(View.VISIBLE)
                observable.setBargainVisibility(View.GONE)
                observable.setCancelVisibility(View.GONE)
                observable.setEditVisibility(View.GONE)
                observable.setReasonText(ctx.getString(R.string.reason) + (cancelReason ?: ""))
                observable.setReasonVisibility(View.VISIBLE)
                observable.notifyChange()
                EventBus.getDefault().post(InventoryRefreshEvent())
            }
        }
    }

    /**
     * 底部弹出弹窗
     */
    private fun showPopupAtBottom(anchor: View) {
        popupWindow?.width = LinearLayout.LayoutParams.MATCH_PARENT
        popupWindow?.height = LinearLayout.LayoutParams.WRAP_CONTENT
        popupWindow?.animationStyle = R.style.AnimBottom
        popupWindow?.setBackgroundDrawable(ColorDrawable())
        // 设置弹窗外可点击
        popupWindow?.isOutsideTouchable = true
        // 设置弹窗内可点击
        popupWindow?.isTouchable = true
        // 设置可以获得焦点
        popupWindow?.isFocusable = true
        popupWindow?.showAtLocation(anchor, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
    }

    /**
     * Each call replaces popupWindow with a new window and starts a new text subscription on the
     * new input field.
     */
    @SuppressLint("CheckResult")
    private fun showEditPricePopup(anchor: View, priceCut:String) {
        val editingPricePopBinding = EditingPricePopBinding.inflate(
            LayoutInflater.from(anchor.context), null, false
        )
        val contentView = editingPricePopBinding.root
        // Measuring with a zero spec gives the content's natural size for the first window size;
        // showPopupAtBottom then sets the real width and height.
        contentView.measure(0, 0)
        popupWindow = PopupWindow(
            contentView,
            contentView.measuredWidth, contentView.measuredHeight, false
        )

        val tvRate: TextView = editingPricePopBinding.tvServiceCharge
        val tvTime: TextView = editingPricePopBinding.tvWaitingTime


        bindPriceHints(priceCut, tvRate, tvTime)

        TextObservables.textChanges(editingPricePopBinding.priceEditText)
            .debounce(0, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onPriceInputChanged(this@TransactionDetailsActivity,editingPricePopBinding, it)
            }

        editingPricePopBinding.btnEditInput.onDebounceClick {
            popupWindow?.dismiss()
        }

        editingPricePopBinding.btnSubmit.onDebounceClick(1000L) {

            // newPrice is parsed as a whole number and must be between 6 and 10000. Empty or
            // non-numeric input parses to 0 and is rejected with a toast.
            if (CommonUtils.parseLongOrDefault(newPrice, 0L) < 6 || CommonUtils.parseLongOrDefault(newPrice, 0L) > 10000) {
                ToastUtils.showToast(getString(R.string.price_limit_6_10000))
            } else {
                popupWindow?.dismiss()
                if (!TextUtils.isEmpty(newPrice)) {
                    showPriceEditDialog()
                }
            }

        }

        showPopupAtBottom(anchor)

    }

    /**
     * serviceChargeRate is written only when the proportion is non-zero; a proportion of "5" gives
     * 5 / 100 = 0.05. A zero, empty or unparsable proportion shows the no-charge text and leaves
     * the rate unchanged.
     */
    @SuppressLint("StringFormatMatches", "SetTextI18n")
    private fun bindPriceHints(priceCut:String, tvRate: TextView, tvTime: TextView) {
        if ((priceCut.toDoubleOrNull() ?: 0.0) != 0.0){
            serviceChargeRate =   ( 1.0 * (priceCut.toDoubleOrNull() ?: 0.0) * 1.0/100.0 )
            if ((priceCut.toDoubleOrNull() ?: 0.0) == 0.0){
                tvRate.text = getString(R.string.no_service_charge)
            }else{
                tvRate.text = "(手续费"+priceCut+"%)"
            }
        }else{
            tvRate.text = getString(R.string.no_service_charge)
        }

        // The waiting time comes from the stored "modify_price_time_limit" string, and 10 is used
        // when that string is empty.
        if (!TextUtils.isEmpty(SPUtils.getString("modify_price_time_limit"))){
            tvTime.text = getString(R.string.waiting_time, SPUtils.getString("modify_price_time_limit"))
        }else{
            tvTime.text = getString(R.string.waiting_time, 10)
        }
    }

    /**
     * Shows what the seller would receive after the service charge. When the computed charge is
     * below minimumSum, minimumSum is subtracted instead. For example, with a rate of 0.05 and
     * input 200 the charge is 10, so the result is 190, or 185 when minimumSum is 15.
     */
    private fun onPriceInputChanged(
        ctx: TransactionDetailsActivity,
        editingPricePopBinding:EditingPricePopBinding,
        it: CharSequence
    ) {
        val inputPrice = it.toString()
        val priceCent = CommonUtils.parseIntOrDefault(it.toString(), 0)
        if (TextUtils.isEmpty(inputPrice)) {
            editingPricePopBinding.titleText.text = ""
            ctx.newPrice = ""
        } else {
            if (ctx.serviceChargeRate == 0.toDouble()) {
                editingPricePopBinding.titleText.text = (priceCent).toString() //手续费率为0
            } else {
                val serviceCharge = (priceCent * ctx.serviceChargeRate).toInt()
                val minimumSum = SystemUserCache.getInstance()?.minimumSum ?: 0
                var withdrawPrice = ""
                if (serviceCharge < minimumSum) {
                    withdrawPrice =
                        (priceCent - (SystemUserCache.getInstance()?.minimumSum ?: 0)).toString()
                    editingPricePopBinding.titleText.text = withdrawPrice
                } else {
                    withdrawPrice =
                        (priceCent - serviceCharge).toString()
                    editingPricePopBinding.titleText.text = withdrawPrice
                }
            }
            // Both values are set only for non-empty input. Clearing the field empties newPrice
            // and leaves the last typed price in newPriceCent.
            ctx.newPrice = inputPrice
            ctx.newPriceCent = inputPrice.toLong() * 100
        }
    }


    /**
     * A null anchor opens nothing. The first reason is selected again each time the popup opens,
     * so cancelReason is never left from an earlier opening while reasons exist.
     */
    private fun showCancelTransactionPopup(anchor: ScrollView?) {
        if (anchor == null) {
            return
        }
        val cancelTransactionPopBinding = CancelTransactionPopBinding.inflate(
            LayoutInflater.from(anchor.context), null, false
        )
        val contentView = cancelTransactionPopBinding.root
        contentView.measure(0, 0)
        popupWindow = PopupWindow(
            contentView,
            contentView.measuredWidth, contentView.measuredHeight, false
        )
        val btnComplete: TextView = cancelTransactionPopBinding.tvComplete
        val rvReason: RecyclerView = cancelTransactionPopBinding.recyclerView

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        rvReason.layoutManager = linearLayoutManager
        // 默认选中第一个原因
        reasonAdapter?.run {
            if (datas.size > 0) {
                datas.forEach {
                    it.isFlag = false
                }
                datas[0].isFlag = true
                cancelReason = datas[0].content
            }
        }
        rvReason.adapter = reasonAdapter

        btnComplete.onDebounceClick {
            when {
                TextUtils.isEmpty(cancelReason) -> ToastUtils.showToast(
                    this@TransactionDetailsActivity,
                    getString(R.string.please_select_cancel_reason)
                )
                else -> {
                    popupWindow?.dismiss()
                    val params: MutableMap<String, Any> =
                        RequestParams.buildBasicParams(this)
                    params["reason"] = cancelReason ?: ""
                    // Sale status "2" takes the item off sale and "3" cancels the sale. For any
                    // other status the popup is closed and no request is sent.
                    when {
                        TextUtils.equals("2", viewModel?.saleStatus) -> {
                            params["id"] = viewModel?.getTransactionId().toString()
                            viewModel?.pullOffShelves(params)
                        }
                        TextUtils.equals("3", viewModel?.saleStatus) -> {
                            params["id"] = viewModel?.getTransactionId().toString()
                            viewModel?.cancelSale(params)
                        }
                    }
                }
            }
        }

        showPopupAtBottom(anchor)
    }


    /**
     * Because the subscription is sticky, a red dot event posted before this activity registered
     * is still delivered when it registers. The stored value is used by the bargain dialog's
     * onDismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    fun onTransactionRedPoint(event: TradingRedDotBean) {
        tradingRedDot = event
    }

    /**
     * The message uses the stored time limit, or "10", together with the display price. Only
     * viewId 3 sends a request, and that request carries newPriceCent; success comes back through
     * toastEvent to onPriceModified.
     */
    private fun showPriceEditDialog() {
        val modifyPriceTimeLimit = if (!TextUtils.isEmpty(SPUtils.getString("modify_price_time_limit"))) {
            getString(
                R.string.price_edit_reminder,
                SPUtils.getString("modify_price_time_limit"),
                newPrice
            )
        } else {
            getString(R.string.price_edit_reminder, "10", newPrice)
        }
        DialogFactory.buildTypedDialog(
            this@TransactionDetailsActivity,
            getString(R.string.sale_price_edit_reminder),
            modifyPriceTimeLimit,
            getString(R.string.cancel),
            getString(R.string.confirm),
            object : BmCommonDialog.DialogListener {
                override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
                    // 3 为确认
                    if (viewId == 3) {
                        val params: MutableMap<String, Any> =
                            RequestParams.buildBasicParams(this@TransactionDetailsActivity)
                        params["id"] = viewModel?.getTransactionId().toString() //交易id
                        params["price"] = newPriceCent //交易价格
                        viewModel?.modifyPrice(params)
                    }
                }
            }
        ).show()
    }
}
