/*
 * Runs a purchase screen that either buys the goods directly after a confirmation dialog, or
 * creates a payment order through a chosen pay channel and then polls for the result. Both paths
 * begin with viewModel.queryGoodsStatus(). The window flag, set by the submit button or by a
 * channel click, decides which branch handleGoodsDetails takes once the goods details arrive, and
 * a changed price stops both. A channel payment stores the order numbers in companion fields and
 * hands signed parameters to JokePayImpl. On the next resume it asks the user whether they paid,
 * then queries viewModel.queryOrder after three-second delays. Success on either path posts sticky
 * EventBus events, opens TransactionDetailsActivity and finishes this screen.
 */
package com.torvenix.accounttransaction.ui.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.ApplyBean
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.ui.rvadapter.AtPaymentPageAdapter
import com.torvenix.accounttransaction.viewModel.BuyNowViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean
import com.torvenix.pellanix.basecommons.eventbus.transaction.RechargeSuccessBus
import com.torvenix.pellanix.basecommons.utils.setDebounceClickListener
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import com.torvenix.plugin.pay.http.bean.JokePayResultBean
import com.torvenix.plugin.pay.ui.present.JokePayImpl
import com.torvenix.plugin.pay.ui.view.JokePayView
import com.torvenix.plugin.pay.utils.JokePromptDialog
import com.torvenix.plugin.pay.utils.LightProgressDialog
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import accounttransaction.model.Utils
import app.treasure.dialog.TipDialog
import app.core.common.binding.BR
import app.config.view.ItemState
import app.core.common.base.event.LoginFlagEvent
import app.core.common.base.network.api.ApiUrls
import app.util.ChannelUtils
import app.util.DisplayUtils
import app.util.GsonHolder
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.Md5Utils
import app.util.PackageInfoHelper
import app.util.PreferenceHelper
import app.util.PriceFormatter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.dialog.BuyTemplateDialog
import app.dialog.DialogFactory
import app.dialog.TimerDialog
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.net.UrlConfig

/**
 * Implements JokePayView so the activity itself can be passed as the view argument to
 * JokePayImpl.selH5OrAppByCF on both order paths.
 */
class BuyNowActivity : BmBaseActivity<ActivityBuyNowBinding>(),
    JokePayView {

    private val viewModel: BuyNowViewModel by viewModels()

    /**
     * Set when an order response with content arrives; handlePayResult acts on a success only
     * while this is true and clears it, so one started order leads to at most one navigation.
     */
    private var paymentStarted: Boolean = false
    /**
     * Becomes true only in the success branch of handlePayResult; both success handlers add the
     * multiple extra only when it is set.
     */
    private var paySucceeded: Boolean = false
    /**
     * Picks the branch in handleGoodsDetails: true (from the submit button) shows the confirm
     * dialog and buys directly; false (from a channel click) creates a pay order for
     * selectedChannel.
     */
    private var window: Boolean = false
    /**
     * Counts onResume calls so the first resume after creation never shows the payment prompt.
     */
    private var resumeCount: Int = 0
    /**
     * Set by a channel click and cleared right after onResume shows the prompt, so the prompt
     * appears once per payment attempt.
     */
    private var awaitingPaymentReturn: Boolean = false

    /**
     * Channel item taken from the adapter on the last pay click; handleGoodsDetails creates an
     * order only when this is non-null.
     */
    private var selectedChannel: JokePayChannelBean.PayChannelBean? = null
    private var payChannelAdapter: AtPaymentPageAdapter? = null

    /**
     * 对话框配置
     */
    private var loadingDialog: AlertDialog? = null
    private var promptDialog: JokePromptDialog? = null

    /**
     * 商品相关配置
     */
    private var goodsIcon: String? = null
    private var goodsTitle: String? = null
    private var goodsName: String? = null
    private var roleName: String? = null
    private var activityConfig: Map<String, String>?= null

    /**
     * 交易加载框
     */
    private var queryDialog: AlertDialog? = null
    /**
     * Countdown dialog; showError reads its number view to decide whether to poll again or give
     * up.
     */
    private var waitingDialog: TimerDialog? = null


    /**
     * Fills the header from the intent values read in initView, so it must run after them; a
     * missing icon extra is passed as an empty string, and the price text is HTML built from the
     * pay_price resource and viewModel.price.
     */
    private fun initGoodsView() {
        ImageLoader2.loadRoundImageWithPlaceholder(this, goodsIcon ?: "", binding?.helpImage, 5, R.drawable.customer_agent)
        viewModel.totalText.value = goodsTitle
        viewModel.discountText.value = goodsName
        viewModel.buyPageUnused.value =
            CommonUtils.htmlToSpanned(getString(R.string.pay_price, viewModel.price))
    }


    /**
     * Uses the companion's lastClickTime with a 2000 ms window that is measured from the last
     * accepted click. Example: last accepted at 7000, click at 10000 gives a difference of 3000,
     * which is recorded and returns false; a click at 11500 gives 1500, which returns true and
     * leaves 10000 stored.
     */
    private fun isRepeatedClick(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > 2000) {
            lastClickTime = currentTimeMillis
            return false
        }
        return true
    }

    /**
     * Returns the map from buildSignedParams and never returns null; the Bundle filled inside run
     * stays local to this function.
     */
    private fun buildOrderParams(): HashMap<String, String>? {
        val map: HashMap<String, String> = buildSignedParams()
        val bundle = Bundle()
        bundle.run {
            putString("userId", SystemUserCache.getInstance()?.userId.toString())
            putString("productName", viewModel.coinLabel)
            return map
        }
    }

    // 构造带签名的支付参数
    private fun buildSignedParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Amount is coinCount times 100 as text; for an integer coinCount of 5 this gives "500".
        map["totalAmount"] = ((viewModel.coinCount * 100).toString())
        map["productName"] = viewModel.coinLabel ?: ""
        map["roleName"] = roleName ?: ""
        map["userId"] = SystemUserCache.getInstance()?.let { it.userId.toString() } ?: ""
        map["appId"] = UrlConfig.getProperty("TAURUS_APP_ID")
        map["packageName"] = ChannelUtils.getCurrentProcessName(this)
        map["platformId"] = "2"
        map["nickName"] = roleName ?: ""
        map["statisticsNo"] = ChannelUtils.getChannelType(this)
        map["payProcess"] = "4"
        // The right side is evaluated before the put, so the signature covers every entry above
        // but not the sign key itself; any key added after this line would be outside the
        // signature.
        map["sign"] = Md5Utils.getSign(map)
        return map
    }

    /**
     * The adapter takes two content strings and the activity flag from the view model, and reports
     * clicks only on the child view R.id.pay. onClick must run after this function, because it
     * reads payChannelAdapter to attach the item listener.
     */
    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding?.recyclerView?.layoutManager = linearLayoutManager
        payChannelAdapter = AtPaymentPageAdapter(
            viewModel.wechatContent,
            viewModel.alipayContent,
            viewModel.isActivityEnabled()
        )
        payChannelAdapter?.addChildClickViewIds(R.id.pay)
        binding?.recyclerView?.adapter = payChannelAdapter
    }

    /**
     * Schedules a single order query after three seconds. The timer emits once; subscribeOn puts
     * the wait on the io scheduler and observeOn delivers the tick on the main thread, where
     * queryOrderStatus calls the view model. Repeats happen only because showError calls this
     * again.
     */
    @SuppressLint("CheckResult")
    private fun pollOrderStatus() {
        if (buildOrderParams() != null) {
            Flowable.timer(3L, TimeUnit.SECONDS).onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    queryOrderStatus(it)
                }
        }
    }

    /**
     * A new non-cancelable dialog is built when none exists or the current one is already showing;
     * otherwise the stored, hidden one is shown again. It is dismissed by showError or by a
     * successful handlePayResult.
     */
    private fun showQueryDialog() {
        if (queryDialog == null || queryDialog?.isShowing == true) {
            queryDialog = LightProgressDialog.create(this, getString(R.string.query_transaction_status))
            queryDialog?.setCanceledOnTouchOutside(false)
            queryDialog?.setCancelable(false)
        }
        queryDialog?.show()
    }

    /**
     * Same reuse rule as showQueryDialog, but for the countdown dialog whose number drives the
     * retry loop in showError.
     */
    private fun showWaitingDialog() {
        if (waitingDialog == null || waitingDialog?.isShowing == true) {
            waitingDialog = TimerDialog(this)
            waitingDialog?.setCanceledOnTouchOutside(false)
            waitingDialog?.setCancelable(false)
        }
        waitingDialog?.show()
    }

    // 取消加载框时不做处理
    private fun onCancelDialog(di: DialogInterface?) {
    }

    override fun getClassName(): String {
        return getString(R.string.buy_now)
    }

    /**
     * Registers the view model under BR.viewModel so the layout's data binding variable refers to
     * this activity's view model.
     */
    override fun getDataBindingConfig(): ItemState? {
        val config = ItemState(getLayoutId(), viewModel)
        config.addTag(BR.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_buy_now
    }

    override fun hideLoading() {

    }

    /**
     * Order matters here: the intent extras and price must be stored before initGoodsView reads
     * them, and setupRecyclerView must run before onClick.
     */
    override fun initView() {

        loadingDialog = LightProgressDialog.create(this, getString(R.string.loading_please_wait))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.setOnCancelListener {
            onCancelDialog(it)
        }

        initActionBar()
        val user = SystemUserCache.getInstance()

        // A null or empty nickname falls back to userName; without a cached user both are null and
        // roleName stays null.
        roleName = if (TextUtils.isEmpty(user?.nickname)) user?.userName else user?.nickname
        goodsIcon = intent?.getStringExtra("icon")
        goodsTitle = intent?.getStringExtra("goodsTitle")
        goodsName = intent?.getStringExtra("goodsName")
        // This string is later compared character by character with the formatted server price in
        // handleGoodsDetails.
        viewModel.price = intent?.getStringExtra("goodsPrice")
        viewModel.goodsId = intent?.getStringExtra("id")
        initGoodsView()
        setupRecyclerView()
        onClick()

        TipDialog(this, 1).show()
        viewModel.loadBmBiAccount()
        // The preference holds a JSON object of string values. An empty string skips parsing
        // entirely; a parse failure is printed and leaves activityConfig null, so none of the
        // banner setup below runs.
        val activityMsg = PreferenceHelper.getString("bm_anniversary_config")
        if (activityMsg.isNotEmpty()) {
            activityConfig = try {
                val type = object : com.google.gson.reflect.TypeToken<Map<String, String>>() {}.type
                GsonHolder.gson.fromJson(activityMsg, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            activityConfig?.let {
                if (!it["activity_banner_url"].isNullOrEmpty()) {
                    // The banner height is parsed with a 0f default and converted from dp to
                    // pixels for the content layout's full-width layout params.
                    val height = CommonUtils.parseFloatOrDefault(it["activity_banner_height"], 0f)
                    binding?.searchLayout?.visibility = View.VISIBLE
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dpToPxValue(this, height)
                    )
                    binding?.contentLayout?.layoutParams = params
                    ImageLoader2.loadRoundImage(this, it["activity_banner_url"], binding?.shareImage, 20)
                } else {
                    binding?.searchLayout?.visibility = View.GONE
                }

                if (!it["activity_banner_url_2"].isNullOrEmpty()) {
                    ImageLoader2.loadRoundImage(this, it["activity_banner_url_2"], binding?.closeImage, 20)
                    binding?.closeImage?.visibility = View.VISIBLE
                } else {
                    binding?.closeImage?.visibility = View.GONE
                }

                // The tip text is only ever made visible here, never hidden, so its default
                // visibility comes from the layout.
                if (!it["activity_buy_page_content"].isNullOrEmpty()) {
                    binding?.tipText?.text = it["activity_buy_page_content"]
                    binding?.tipText?.visibility = View.VISIBLE
                }

                // The click parameter is named _ so that it inside the lambda still refers to the
                // config map, which supplies the jump URL.
                binding?.shareImage?.setDebounceClickListener { _ ->
                    StatisticsUtils.onEvent(this, "交易页", "交易广告图")
                    JumpRouter.openJumpUrl(this, it["activity_jump_url"], null)
                }

                binding?.closeImage?.setDebounceClickListener { _ ->
                    StatisticsUtils.onEvent(this, "交易页", "交易广告图二")
                    JumpRouter.openJumpUrl(this, it["activity_jump_url_2"], null)
                }
            }
        }
    }

    /**
     * The right button opens the transaction help web page and the back button finishes the
     * activity.
     */
    private fun initActionBar() {
        binding?.actionBar?.run {
            showMiddleTitleByRes(R.string.buy_now, "#000000")
            setActionBarBackgroundColor("#FFFFFF")
            setBackBtnResource(R.drawable.back_black)
            setRightBtnResource(R.drawable.kefu_icon)
            rightBtn?.setOnClickListener {
                openCustomerService(it)
            }
            backBtn?.setOnClickListener {
                finishActivity(it)
            }
        }
    }

    private fun onClick() {
        // Marks the direct-purchase path before asking for the current goods status; the answer
        // arrives in handleGoodsDetails.
        binding?.submitButton?.setDebounceClickListener {
            setWindow(true)
            viewModel.queryGoodsStatus()
        }

        binding?.searchLayout?.setDebounceClickListener {
            // With no parsed config, a null URL is passed to openJumpUrl.
            JumpRouter.openJumpUrl(this, activityConfig?.get("activity_jump_url"), null)
        }

        payChannelAdapter?.setOnItemChildClickListener { adapter, view, position ->
            onPayItemClick(
                adapter,
                view,
                position
            )
        }
    }

    override fun loadData() {

    }

    /**
     * Routes each view model LiveData to one handler, with the activity as lifecycle owner;
     * payPanelVisible turning false dismisses the progress dialog shown during a direct purchase.
     */
    override fun observe() {
        viewModel.payPanelVisible.observe(this) {
            if (!it) {
                dismissProgressDialog()
            }
        }

        viewModel.messageLive.observe(this) {showError(it)}

        viewModel.payResultLive.observe(this) {handlePayResult(it)}

        viewModel.payChannelsLive.observe(this) {setAdapterList(it)}

        viewModel.goodsDetailsLive.observe(this) { handleGoodsDetails(it) }

        viewModel.applyLive.observe(this) { handleApplyResult(it) }
    }

    /**
     * Doubles as the retry step of order polling. If the countdown dialog exists and shows a
     * number above 1, it polls again and returns. Example: "5" schedules another query in three
     * seconds, while "1" falls through to the failure toast.
     */
    override fun showError(message: String?) {

        if (waitingDialog != null) {
            if (waitingDialog?.getNumView()?.text.toString().toInt() > 1) {
                pollOrderStatus()
                return
            }
        }

        // Reached only when the countdown has run down to 1 or less; the dialog is dropped so the
        // next showWaitingDialog builds a fresh one.
        if (waitingDialog != null) {
            ToastUtils.showToast(this, "交易失败，如有疑问，请联系客服")
            waitingDialog?.dismiss()
            waitingDialog = null
        }

        // On the query dialog path the given message is shown; with neither dialog present, the
        // message is not shown at all.
        if (queryDialog != null) {
            ToastUtils.showToast(this, message)
            queryDialog?.dismiss()
            queryDialog = null
        }
    }

    /**
     * Shows the dialog built in initView only when it is not already on screen.
     */
    override fun showLoading() {
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.show()
        }
    }

    override fun showOrderInfo(orderNo: String?, orderInfo: JokeOrderInfoBean?) {}

    override fun showPayChannel(payChannel: JokePayChannelBean?) {}

    override fun showPayResult(result: JokePayResultBean?) {}

    override fun onFilish(message: String?) {

    }

    /**
     * The prompt needs three things: this is not the first resume, a channel payment was started,
     * and an order number has been stored. Clicking a channel clears payOrderNo, so a leftover
     * number from an earlier attempt cannot trigger it.
     */
    override fun onResume() {
        super.onResume()
        resumeCount++
        if (resumeCount > 1 && awaitingPaymentReturn && !TextUtils.isEmpty(payOrderNo)) {
            promptDialog = JokePromptDialog.with(this).setContent(getString(R.string.confirm_payment_status)).setRightButtonText(getString(
                R.string.paid
            )).setLeftButtonText(getString(R.string.i_no_pay)).setOnclick(object : JokePromptDialog.OnClickListener {
                // The left button, with the i_no_pay text, shows the query dialog, and the right
                // button, with the paid text, shows the countdown dialog. Both poll once, but only
                // the countdown dialog makes showError keep polling after a failure.
                override fun onLiftClick(dialog: JokePromptDialog, view: View) {
                    showQueryDialog()
                    pollOrderStatus()
                    dialog.dismiss()
                }

                override fun onRightClick(dialog: JokePromptDialog, view: View) {
                    showWaitingDialog()
                    pollOrderStatus()
                    dialog.dismiss()
                }
            })
            promptDialog?.show()
            // Cleared after showing, so later resumes do not prompt again until a new channel
            // click.
            awaitingPaymentReturn = false
        }
    }

    private fun setWindow(window: Boolean) {
        this.window = window
    }

    /**
     * Starts the payBmbV2 order path: this function, preparePayment and submitPayment build the
     * request, and responses go to handleSdkPayOrder.
     */
    private fun payWithChannel(channelBean: JokePayChannelBean.PayChannelBean?) {
        val bundle = Bundle()
        val user = SystemUserCache.getInstance()
        bundle.putString("userId", if (user == null) "" else (user.userId.toString()))
        bundle.putString("productName", viewModel.coinLabel)
        preparePayment(bundle, channelBean)
    }

    private fun preparePayment(bundle: Bundle, channelBean: JokePayChannelBean.PayChannelBean?) {
        // submitPayment reads the amount back from this bundle key.
        bundle.putString("totalAmount", ((viewModel.coinCount * 100).toString()))
        submitPayment(bundle, channelBean, this)
    }

    /**
     * Takes totalAmount from the bundle and the remaining fields from the user cache, the view
     * model and the channel helpers. The signed map goes to payBmbV2, and each value the returned
     * LiveData emits, observed with this activity as owner, calls handleSdkPayOrder.
     */
    fun submitPayment(bundle: Bundle, channelBean: JokePayChannelBean.PayChannelBean?, presenter: JokePayView?) {
        val params = HashMap<String, String?>()
        val currentUser = SystemUserCache.getInstance()
        params["userId"] = if (currentUser == null) "" else currentUser.userId.toString()
        params["totalAmount"] = bundle.getString("totalAmount")
        params["appId"] = UrlConfig.getProperty("TAURUS_APP_ID")
        params["statisticsNo"] = ChannelUtils.getChannelType(this)
        params["platformId"] = "1"
        params["platformSource"] = "2"
        params["type"] = "3"
        params["productName"] = viewModel.coinLabel
        params["roleName"] = roleName
        params["packageName"] = ChannelUtils.getCurrentProcessName(this)
        params["nickName"] = roleName
        // Version text joins a prefix, the version code and the version name; for code 120 and
        // name 1.2.0 it is "PELLANIX_120_1.2.0".
        params["versionName"] = ("PELLANIX_" + PackageInfoHelper.getVersionCode(
            this
        ).toString() + "_" + PackageInfoHelper.getVersionName(this))
        //请求前添加md5验证参数
        params["sign"] = Md5Utils.getSign(params)
        viewModel.payBmbV2(params).observe(this) { handleSdkPayOrder(bundle, channelBean, presenter, it) }

    }

    /**
     * Order request used by handleGoodsDetails after a channel click; it starts from
     * RequestParams.buildBasicParams, and the resulting content goes to handlePayContent.
     */
    private fun requestPayOrder(bundle: Bundle, channelBean: JokePayChannelBean.PayChannelBean?, presenter: JokePayView?) {
        val params = RequestParams.buildBasicParams(this)
        params["appId"] = UrlConfig.getProperty("TAURUS_APP_ID")
        // The price is parsed as a decimal, and a value that fails to parse becomes 0 before
        // being multiplied by 100. For example, "25" gives "2500".
        params["totalAmount"] = ((viewModel.price?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO).movePointRight(2).toLong().toString())
        params["packageName"] = ChannelUtils.getCurrentProcessName(this)
        params["versionName"] = ("PELLANIX_" + PackageInfoHelper.getVersionCode(
            this
        ).toString() + "_" + PackageInfoHelper.getVersionName(this))
        params["platformSource"] = "2"
        params["goodsId"] = viewModel.goodsId ?: ""
        // The two amounts come from different sources: totalAmount from the goods price string,
        // needRechargeAmount from coinCount.
        params["needRechargeAmount"] = ((viewModel.coinCount * 100).toString())
        viewModel.payOrder(params).observe(this) { handlePayContent(bundle, channelBean, presenter, it) }

    }

    /**
     * Only clicks on the pay child view count, and a second click within 2000 ms is ignored.
     */
    private fun onPayItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.pay) {
            if(isRepeatedClick()){
                return
            }
            // Switches handleGoodsDetails to the channel order branch.
            setWindow(false)
            awaitingPaymentReturn = true
            // payOrderNo is a companion field shared across instances, so it is cleared before a
            // new order replaces it.
            payOrderNo = null
            // Stores the clicked row's item for use when the goods status response arrives.
            selectedChannel = payChannelAdapter?.getItem(position) as JokePayChannelBean.PayChannelBean?
            viewModel.queryGoodsStatus()
        }
    }

    /**
     * Opens the transaction help URL through the router's web view route.
     */
    private fun openCustomerService(view: View) {
        val bundle = Bundle()
        bundle.putString("url", ApiUrls.getTransactionUrl())
        RouterNavigator.navigate(bundle, "/webModule/WebViewActivity")
    }

    private fun finishActivity(view: View) {
        finish()
    }

    /**
     * A response without content is ignored and paymentStarted stays unchanged. Unlike
     * handlePayContent, this does not update accountOrderNo, so a later success passes whatever
     * value that companion field already held.
     */
    private fun handleSdkPayOrder(bundle: Bundle, channelBean: JokePayChannelBean.PayChannelBean?, presenter: JokePayView?, res: SdkPayOrderBean) {
        val content = res.content
        if (content != null) {
            paymentStarted = true
            payOrderNo = content.orderNo
            bmbOrderNo = content.bmbOrderNo
            val user = SystemUserCache.getInstance()
            val nick = if (TextUtils.isEmpty(user?.nickname)) user?.userName else user?.nickname

            // The bundle already holds userId, productName and totalAmount from the request; the
            // server's order fields are added, and totalAmount is overwritten with the server
            // amount.
            bundle.putString("appOrderNo", content.orderNo)
            bundle.putString("notifyUrl", content.notifyUrl)
            bundle.putString("attach", content.attach.toString())
            bundle.putString("roleName", nick)
            bundle.putString("appId", content.appId)
            bundle.putString("signature", content.signature)
            bundle.putString("totalAmount", content.amount.toString())
            val configParams = HashMap<String, String?>()
            // Every bundle value was put as a string, so getString copies each entry into the map
            // handed to the pay plugin.
            for (key in bundle.keySet()) {
                configParams[key] = bundle.getString(key)
            }

            configParams["packageName"] = ChannelUtils.getCurrentProcessName(this)
            JokePayImpl.selH5OrAppByCF(channelBean, configParams, presenter, this)
        }
    }

    private fun handlePayContent(bundle: Bundle, channelBean: JokePayChannelBean.PayChannelBean?, presenter: JokePayView?, content: SdkPayOrderBean.ContentBean?) {
        if (content != null) {
            paymentStarted = true
            payOrderNo = content.orderNo
            bmbOrderNo = content.bmbOrderNo
            // This number is what TransactionDetailsActivity later receives as orderNo after a
            // successful channel payment.
            accountOrderNo = content.accountOrderNo
            val user = SystemUserCache.getInstance()
            val nick = if (TextUtils.isEmpty(user?.nickname)) user?.userName else user?.nickname
            bundle.putString("appOrderNo", content.orderNo)
            bundle.putString("notifyUrl", content.notifyUrl)
            bundle.putString("attach", content.attach.toString())
            bundle.putString("roleName", nick)
            bundle.putString("appId", content.appId)
            bundle.putString("signature", content.signature)
            bundle.putString("totalAmount", content.amount.toString())
            val configParams = HashMap<String, String?>()
            for (key in bundle.keySet()) {
                configParams[key] = bundle.getString(key)
            }

            configParams["packageName"] = ChannelUtils.getCurrentProcessName(this)
            JokePayImpl.selH5OrAppByCF(channelBean, configParams, presenter, this)
        }
    }

    /**
     * A success counts only with payStatus 1 while paymentStarted is true; anything else goes
     * through showError, which either keeps polling or reports failure.
     */
    private fun handlePayResult(res: PayResultBean) {
        if (res.payStatus == 1 && paymentStarted) {
            paymentStarted = false
            paySucceeded = true
            waitingDialog?.dismiss()
            queryDialog?.dismiss()

            // Sticky posts keep the latest instance of each event, so subscribers that register
            // later still receive it.
            EventBus.getDefault().postSticky(RechargeSuccessBus())
            EventBus.getDefault().postSticky(Utils())
            EventBus.getDefault().postSticky(LoginFlagEvent(true))
            val intent = Intent(this@BuyNowActivity, TransactionDetailsActivity::class.java)
            intent.run {
                putExtra("orderNo", accountOrderNo)
                putExtra("status", "1")
                putExtra("transactionIn", true)
                // Always true on this path, because paySucceeded was set a few lines above.
                if(paySucceeded){
                    putExtra("multiple", viewModel.multiple)
                }
                putExtra("paySuccess", "paySuccess")
                startActivity(intent)
                finish()
            }

        } else {
            showError(getString(R.string.payment_failed))
        }
    }

    /**
     * Replaces the whole channel list in the adapter with the list from payChannelsLive.
     */
    private fun setAdapterList(list: MutableList<JokePayChannelBean.PayChannelBean>) {
        payChannelAdapter?.setNewInstance(list)
    }

    /**
     * Runs for both paths after queryGoodsStatus; a null result does nothing, which leaves the
     * user on the page.
     */
    private fun handleGoodsDetails(res: GoodsDetailsBean?) {
        if (res == null) {
            return
        }
        // The strings must match exactly: an extra of "25" against a formatted price of "25.00"
        // would be treated as a price change.
        if (TextUtils.equals(viewModel.price, PriceFormatter.formatPrice(res.price))) {
            if (this@BuyNowActivity.window) {
                DialogFactory.showAltDialog(
                    this,
                    getString(R.string.confirm_purchase),
                    viewModel.price + "元",
                    viewModel.couponValue + "元",
                    getString(R.string.cancel),
                    getString(R.string.confirm_purchase),
                    object : BuyTemplateDialog.BuyTemplateListener {
                        override fun onButtonClick(dialog: BuyTemplateDialog?, which: Int) {
                            // Only a which value of 3 starts the purchase; the result returns
                            // through applyLive to handleApplyResult.
                            if (which == 3) {
                                showProgressDialog(getString(R.string.under_purchase))
                                val params = RequestParams.buildBasicParams(this@BuyNowActivity)
                                params["id"] = viewModel.goodsId ?: ""

                                viewModel.buyGoods(params)
                            }
                        }
                    }).show()
            } else {
                // Copied to a local val for the null check; with no channel selected, nothing
                // happens.
                val channel = selectedChannel
                if (channel != null) {
                    val bundle = Bundle()
                    bundle.run {
                        val user = SystemUserCache.getInstance()
                        putString("userId", if (user == null) "" else user.userId.toString())
                        putString("productName", viewModel.coinLabel)
                        // Inside run, this refers to the Bundle, so this@BuyNowActivity is needed
                        // to pass the activity as the pay view.
                        requestPayOrder(bundle, channel, this@BuyNowActivity)
                    }
                }
            }
        } else {
            val title = getString(R.string.warm_prompt)
            val msg = getString(R.string.price_change_tips)
            val confirm = getString(R.string.return_product_details)
            // Shown when the price differs; a click flag of 3 closes this screen, and any other
            // flag leaves it open.
            DialogFactory.showTitledDialog(this, title, msg, confirm, object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(bmCommonDialog: BmCommonDialog?, clickFlag: Int) {
                    if (clickFlag == 3) {
                        finish()
                    }
                }
            }).show()
        }
    }

    /**
     * The progress dialog is dismissed first; navigation happens only when the response carries a
     * non-empty order number.
     */
    private fun handleApplyResult(res: ApplyBean?) {
        dismissProgressDialog()
        val orderNo = res?.orderNo
        if (!orderNo.isNullOrEmpty()){
            EventBus.getDefault().postSticky(
                RechargeSuccessBus()
            )
            EventBus.getDefault().postSticky(Utils())
            EventBus.getDefault().postSticky(LoginFlagEvent(true))
            val intent = Intent(this@BuyNowActivity, TransactionDetailsActivity::class.java)
            intent.run {
                putExtra("orderNo", orderNo)
                putExtra("status", "1")
                putExtra("transactionIn", true)
                if(paySucceeded){
                    putExtra("multiple", viewModel.multiple)
                }
                putExtra("paySuccess", "paySuccess")
                startActivity(intent)
                finish()
            }
        }
    }
    /**
     * The emitted timer value is ignored; the query always uses the companion's payOrderNo as set
     * by the last order response.
     */
    private fun queryOrderStatus(time: Long?) {
        viewModel.queryOrder(payOrderNo)
    }

    /**
     * Fields here belong to the class rather than an instance, so every BuyNowActivity shares them
     * and they keep their values after the activity finishes, until they are overwritten or
     * cleared.
     */
    companion object {

        private var lastClickTime: Long = 0
        private var payOrderNo: String? = null
        private var bmbOrderNo: String? = null
        private var accountOrderNo: String? = null

        @JvmStatic
        fun releaseResources() {
        }

        @JvmStatic
        fun clearCache() {
        }

        @JvmStatic
        fun resetState() {
        }

        @JvmStatic
        fun dispose() {
        }
    }
}
