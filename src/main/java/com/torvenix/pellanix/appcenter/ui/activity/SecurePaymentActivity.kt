/*
 * Runs the secure payment screen for a gift bag: it shows the price from the launch extras, asks
 * GiftOrderVM for payment channels with a signed request and lists them in PaymentPageAdapter.
 * Tapping a channel, at most once per two seconds, builds order parameters and hands them to
 * orderVM.pay. When the activity resumes after a payment was started and the shared tradeNo is
 * set, a prompt opens either a timer dialog or a query dialog, and each choice schedules a status
 * query three seconds later. The view model's LiveData results then close the dialogs, post
 * VipGiftBuySuccessEvent and finish, or retry and report failure.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.config.AppConfig
import app.dialog.TimerDialog
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ChannelUtils
import app.util.Md5Utils
import app.util.PackageInfoHelper
import app.util.RequestParams
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.core.net.UrlConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivitySecurePaymentBinding
import com.torvenix.pellanix.appcenter.vm.GiftOrderVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.adapter.PaymentPageAdapter
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * ARouter uses this path to open the screen, so callers navigating by path must use exactly this
 * string.
 */
@Route(path = "/appCenter/SecurePaymentActivity")
class SecurePaymentActivity : BmBaseActivity<ActivitySecurePaymentBinding>(){

    /**
     * These values live on the class, not the instance, so every SecurePaymentActivity shares
     * them; onResume, onQueryTimer and onPaySuccess read them.
     */
    companion object {
        var orderNo: String? = null
        var tradeNo : String? = null
    }

    /**
     * Scoped to this activity, so the same GiftOrderVM survives configuration changes and backs
     * all three observed results.
     */
    private val orderVM: GiftOrderVM by viewModels()


    override fun getClassName(): String {
        return getString(R.string.secure_payment)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_secure_payment
    }

    override fun initView() {
        initActionBar()
        intent.extras?.let {
            // Missing extras fall back to 0 for amount and giftBagId and null for price; these
            // values go straight into the pay request.
            amount = it.getLong("amount",0)
            price = it.getString("priceStr")
            giftBagId = it.getInt("giftBagId",0)
        }
        // With no price, tvPayPrice keeps whatever text the layout gives it.
        if (!price.isNullOrEmpty()){
            binding?.tvPayPrice?.text = price
        }
        // Must run before the RecyclerView block, which reads paymentAdapter and would attach null
        // otherwise.
        initAdapter()
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@SecurePaymentActivity)
            adapter = paymentAdapter
        }
    }

    override fun loadData() {
        val pageData = hashMapOf<String, String>()
        // The signature covers only appId; "sign" is added afterwards, so it is never part of its
        // own signed input.
        pageData["appId"] = UrlConfig.getProperty("TAURUS_APP_ID")
        val sign = Md5Utils.getSign(pageData)
        pageData["sign"] = sign
        orderVM.loadOrder(pageData)
    }

    /**
     * Created with no data; rows arrive later through onPayChannelsLoaded.
     */
    var paymentAdapter: PaymentPageAdapter? = null
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleWithColor(getString(R.string.secure_payment),"#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            onBackClicked(it)
        }
    }

    private fun onBackClicked(view: View) {
        StatisticsUtils.reportEvent(this,"安全支付","返回")
        finish()
    }

    private fun initAdapter() {
        paymentAdapter = PaymentPageAdapter(null)
        // Item clicks are the only way a payment starts.
        paymentAdapter?.setOnItemClickListener { adapter, view, position ->
            onPayChannelClick(adapter, view, position)
        }
    }

    private fun onPayChannelClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        //防止快速重复点击
        if (isFastClick()) {
            return
        }
        // Marks a payment attempt so the next return to the screen asks the user about its status.
        paying = true

        val map = RequestParams.buildBasicParams(this)
        map["amount"] = amount
        map["giftBagId"] = giftBagId
        // Produces a value like "PELLANIX_<versionName>_<versionCode>", e.g.
        // PELLANIX_5.2_520.
        val versionName = "PELLANIX_" + ChannelUtils.getAppVersionName(
            this
        ) + "_" + ChannelUtils.getVersionCode(this)
        map["versionName"] = versionName
        map["platformSource"] = "2"
        map["packageName"] = PackageInfoHelper.AppVersionUtils.getPackageName(this)
        val data= adapter.getItem(position)
        // Items of any other type produce a null bean, and no pay call is made.
        val bean:JokePayChannelBean.PayChannelBean? = if (data is JokePayChannelBean.PayChannelBean){
            data
        }else{
            null
        }
        val extra = Bundle().apply {
            putString("userId", SystemUserCache.userAccessor.getCurrentUser()?.userId.toString())
            putString("productName",price+"个八门币")
        }
        // The pay call gets the extra bundle, the request map, the chosen channel and this
        // activity.
        bean?.let {
            orderVM.pay(extra,map,it,this)
        }
    }
    /**
     * Starts at 0, so the first click is always accepted.
     */
    private var lastClickTime: Long = 0
    private fun isFastClick(): Boolean {
        var flag = true
        val currentClickTime = System.currentTimeMillis()
        // A click counts only after more than 2000 ms since the last accepted click; rejected
        // clicks don't move the window. Clicks at 0, 1500 and 2500 ms after an accepted click: the
        // first two are rejected, the last is accepted.
        if ((currentClickTime - lastClickTime) > 2 * 1000) {
            flag = false
            lastClickTime = currentClickTime
        }
        return flag
    }

    var amount: Long = 0
    var price: String? = null
    var giftBagId: Int = 0
    var paying = false
    var resumeCount = 0
    override fun onResume() {
        super.onResume()
        // The first onResume is the initial display, so only a count above 1 means the user came
        // back to this screen.
        resumeCount++
        //已发起支付且不是第一次onResume时，弹框确认支付状态
        if (resumeCount > 1 && paying && !TextUtils.isEmpty(tradeNo)) {
            promptDialog = JokePromptDialog.with(this)
                .setContent(getString(R.string.confirm_payment_status))
                .setRightButtonText(getString(R.string.paid))
                .setLeftButtonText(getString(R.string.i_no_pay))
                .setOnclick(object : JokePromptDialog.OnClickListener {
                    override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                        //显示查询状态框，3秒后查询支付状态
                        showQueryDialog()
                        queryPayStatusDelayed()
                        dialog.dismiss()

                    }

                    override fun onRightClick(dialog: JokePromptDialog, view: View) {
                        //显示计时框，3秒后查询支付状态
                        showProgressDialog2()
                        queryPayStatusDelayed()
                        dialog.dismiss()

                    }
                })
            promptDialog?.show()
            // Cleared once the prompt is shown, so each pay attempt prompts at most once.
            paying = false

        }
    }

    var promptDialog: JokePromptDialog? = null
        private set

    var loadingDialog: TimerDialog? = null

    /**
     * desc : 显示计时框
     */
    private fun showProgressDialog2() {
        // A null dialog counts as showing, so a missing or visible dialog leads to a new
        // TimerDialog, while a hidden one is shown again.
        val isShowing = loadingDialog?.isShowing ?: true
        if (!isShowing) {
            loadingDialog?.show()
        } else {
            loadingDialog = TimerDialog(this)
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()

        }
    }

    var queryDialog: AlertDialog? = null

    private fun showQueryDialog() {
        // Same rule as showProgressDialog2: a new dialog is built unless one exists and is hidden.
        val isShowing = queryDialog?.isShowing ?: true
        if (!isShowing) {
            queryDialog?.show()
        } else {
            queryDialog = LightProgressDialog.create(this, getString(R.string.query_transaction_status))
            queryDialog?.setCanceledOnTouchOutside(false)
            queryDialog?.setCancelable(false)
            queryDialog?.show()
        }
    }

    override fun observe() {
        // The three streams drive the list, the success path and the failed-query path.
        orderVM.payChannels.observe(this, this::onPayChannelsLoaded)
        orderVM.paySuccess.observe(this, this::onPaySuccess)
        orderVM.queryResult.observe(this,this::onQueryStatusResult)
    }

    private fun onPayChannelsLoaded(bean :JokePayChannelBean?){
        // A null bean or null content leaves the current list unchanged.
        bean?.content?.let { paymentAdapter?.setNewInstance(it) }
    }

    private fun onPaySuccess(d : Unit) {
        // Either dialog may be open depending on which prompt button was pressed, so both are
        // closed.
        loadingDialog?.apply {
            dismiss()
        }
        queryDialog?.apply {
            dismiss()
        }
        // orderNo is the shared companion value, which may be null.
        EventBus.getDefault().post(VipGiftBuySuccessEvent(orderNo))
        finish()
    }

    /**
     * 查询订单状态失败回调
     *
     */
    private fun onQueryStatusResult(msg :String?) {
        if (loadingDialog != null) {
            // While the number in the timer dialog's numView (or AppConfig.pageIndex if it isn't
            // an integer) is greater than AppConfig.appMode, another query is scheduled and the
            // timer dialog stays open.
            if (CommonUtils.parseIntOrDefault(loadingDialog?.numView?.text.toString(), AppConfig.pageIndex) > AppConfig.appMode ) {
                queryPayStatusDelayed()
                return
            } else {
                ToastUtils.showToast(this, "交易失败，如有疑问，请联系客服")
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
        // The query dialog path shows the message from the failed query and closes after one
        // failure, without retrying.
        if (queryDialog != null) {
            ToastUtils.showToast(this, msg)
            queryDialog?.dismiss()
            queryDialog = null
        }
    }

    @SuppressLint("CheckResult")
    private fun queryPayStatusDelayed() {
        // The timer runs off the main thread, and the query callback is delivered back on the main
        // thread. The subscription is kept so it can be disposed when the activity is destroyed.
        queryTimers.add(Flowable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe {
                onQueryTimer(it)
            })
    }

    private val queryTimers = CompositeDisposable()

    override fun onDestroy() {
        // Disposes pending timers so no status query fires after the screen is gone.
        queryTimers.clear()
        super.onDestroy()
    }

    private fun onQueryTimer(t : Long){
        // Uses the shared tradeNo as it is at the moment the timer fires.
        orderVM.queryStatus(tradeNo)
    }

}
