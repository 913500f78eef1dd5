/*
 * Shows one goods listing and lets the user act on it. The view models are fetched in
 * initViewModel and read by getDataBindingConfig, so they must exist first. initView reads the
 * launch extras, builds the header and related-goods list, and wraps normalLayout in a LoadSir
 * placeholder. Each onResume reloads: in system mode it asks for the goods status first, then
 * loads details; otherwise it loads details directly. The observers then fill the banner, buy
 * button, download button, recommendation and guide, and handle the price-reminder dialog, sharing
 * goodsId, isClinch, isAutoClinch, goodsDetails and goodsDepreciate.
 */
package com.torvenix.accounttransaction.ui.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.commons.binding.DataBindingConfig
import app.config3.WebUrlConfig
import app.util.GsonHolder
import app.util.PreferenceHelper
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util.ToastUtils
import app.dialog.DialogFactory
import app.core.base.config.AppConfig
import app.download.task.EntityChecker
import accounttransaction.home.util.NumberFormats
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.core.base.library.BR
import app.util2.PackageUtils
import app.core.trade.event.EventMessage
import app.core.trade.utils.formatCentsFloor
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.torvenix.accounttransaction.bean.GoodsDetailsBean
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.accounttransaction.viewModel.CommodityDetailsViewModel
import com.torvenix.accounttransaction.viewModel.TreasureGuideViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityCommodityDetailsBinding
import com.torvenix.pellanix.accounttransaction.databinding.CommodityDetailsHeadBinding
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.utils.clicks
import com.torvenix.pellanix.basecommons.view.dialog.BmPriceReminderDialog
import com.torvenix.pellanix.basecommons.viewmodel.AtEnableVerifyViewModel
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.Subscribe

/**
 * 商品详情
 */
@Route(path = "/transaction/CommodityDetailsActivity")
class CommodityDetailsActivity : BaseObserverFragmentActivity<ActivityCommodityDetailsBinding>() {
    /**
     * Read from the "game_id" extra, 0 when absent; the guide is loaded only when it is above
     * ZERO_CODE.
     */
    private var gameId: Long = 0
    /**
     * Set from the "id" extra, or "" when absent; reminder calls parse it to Long and use 0 when
     * it is not numeric.
     */
    private var goodsId: String? = null
    /**
     * Inflated in initRecyclerView and added as the related list's header, so it stays null until
     * then.
     */
    var headBinding: CommodityDetailsHeadBinding? = null

    private var viewModel: CommodityDetailsViewModel? = null
    private var treasureGuideViewModel: TreasureGuideViewModel?=null
    private var verifyViewModel: AtEnableVerifyViewModel?=null
    /**
     * Wraps normalLayout; its retry callback reloads in the same way onResume does.
     */
    var mLoadSir: LoadService<*>? = null
    private var relGoodsAdapter: AtHomeAdapter?=null
    private var treasureGuideView: TreasureGuideAttachView?=null//小百科

    /**
     * Feeds the horizontal screenshot list inside the header.
     */
    private var bannerAdapter:ImageBannerAdapter? = null
    /**
     * Starts from the "is_clinch" extra; goodsStatus overwrites it with whether the status is "4",
     * before details are requested with it.
     */
    private var isClinch = false
    /**
     * Set only by goodsStatus, true when the status is "5"; the commodity observer then forces the
     * clinch state on.
     */
    private var isAutoClinch = false
    /**
     * Chooses between goodsStatus and direct loadTransactionData, both on resume and on retry.
     */
    private var isSystem=false
    /**
     * Cached reminder flag from verifyInfo; the dialog opens with its toggle on only when this
     * equals AppConfig.appMode.
     */
    private var goodsDepreciate = 0
    /**
     * Captured in onAction, so depreciateResult can flip the toggle of the dialog the user is
     * acting in.
     */
    private var priceReminderDialog: BmPriceReminderDialog?=null
    /**
     * Last details received; refreshBuyButton, setAppStatus, updateProgress and the reminder click
     * read it, and all skip work while it is null.
     */
    private var goodsDetails: GoodsDetailsBean?=null

    override fun getLayoutId(): Int = R.layout.activity_commodity_details

    override fun initViewModel() {
        viewModel = getActivityViewModel(CommodityDetailsViewModel::class.java)
        treasureGuideViewModel=getActivityViewModel(TreasureGuideViewModel::class.java)
        verifyViewModel=getActivityViewModel(AtEnableVerifyViewModel::class.java)

    }

    override fun getClassName(): String = getString(R.string.commodity_details)

    /**
     * Binds viewModel and its headObservable into the layout; if viewModel were still null, both
     * params would be null.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        config.addBindingParam(BR.observable, viewModel?.headObservable)
        return config
    }

    override fun initView() {
        // Missing extras fall back to 0, false and "", so the loaders below always see a non-null
        // goodsId.
        gameId =  intent?.getLongExtra("game_id",0)?:0
        isClinch = intent?.getBooleanExtra("is_clinch",false)?:false
        isSystem=intent?.getBooleanExtra("system",false)?:false
        goodsId = intent?.getStringExtra("id")?:""

        viewModel?.setShowTitle(intent?.getBooleanExtra("title",false)?:false)
        initActionBar()
        initRecyclerView()

        treasureGuideView= TreasureGuideAttachView(this@CommodityDetailsActivity)

        // The lambda reads mLoadSir only when retry runs, after the assignment has completed; in
        // system mode it retries only when goodsId is non-empty.
        mLoadSir=LoadSir.getDefault()
                .register(binding?.normalLayout){
                    mLoadSir?.showCallback(LoadingCallback::class.java)
                    if (isSystem) {
                        if (!TextUtils.isEmpty(goodsId)) {
                            goodsStatus()
                        }
                    }
                    else
                        loadTransactionData()
                }
    }

    override fun observe() {
        viewModel?.run {
            // A null recommendation still resets the view, with empty text and
            // AppConfig.defaultCount as both count and status.
            recommendLiveData?.observe(this@CommodityDetailsActivity){
                viewModel?.run {
                    it?.apply {
                        setRecommend(recommendDesc?:"",recommendCount,recommendStatus)
                    }?:setRecommend("",AppConfig.defaultCount,AppConfig.defaultCount)
                }
            }

            // Every click is logged, but logged-out users go no further. The price is formatted by
            // formatCentsFloor and parsed as an int, 0 if unparsable. The dialog opens only when
            // that int exceeds AppConfig.sixCount; otherwise a toast says the price cannot go
            // lower. Nothing happens before details arrive.
            headObservable?.priceReminderEvent?.observe(this@CommodityDetailsActivity){
                StatisticsUtils.onEvent(this@CommodityDetailsActivity, "商品详情", "降价提醒")
                if (SystemUserCache.isNotLoggedIn()) {
                    return@observe
                }
                goodsDetails?.apply {
                    if (NumberFormats.parseIntOrDefault(formatCentsFloor(price), 0) > AppConfig.sixCount) {
                        showPriceReminderDialog(this)
                    } else {
                        ToastUtils.show("商品已是最低价格，不能再议价~")
                    }
                }
            }

            headObservable?.cancelReminderEvent?.observe(this@CommodityDetailsActivity){
                StatisticsUtils.onEvent(this@CommodityDetailsActivity, "商品详情", "不再提醒")
                // goodsId is parsed with a 0 fallback, so a non-numeric id sends 0.
                viewModel?.cancelPriceReminder(NumberFormats.parseLongOrDefault(goodsId,0L))     //取消降价提醒
            }

            // The emitted value becomes the reminder status, and a success toast follows.
            priceReminderLiveData?.observe(this@CommodityDetailsActivity){    //设置降价提醒
                viewModel?.headObservable?.apply {
                    setReminderStatus(it)
                }
                ToastUtils.show(this@CommodityDetailsActivity, "设置成功~")
            }

            // Shows the content, then loads the guide when gameId is positive (toInt truncates).
            // An empty related list hides the recommend area; a null list is not counted as empty
            // and goes to setNewInstance as null.
            commodityLiveData?.observe(this@CommodityDetailsActivity){
                mLoadSir?.showSuccess()
                if (gameId>ZERO_CODE)  treasureGuideViewModel?.loadGuide(gameId.toInt())
                    if (it.relGoodsList?.isEmpty() == true) headObservable?.setRecommendVisibility(View.GONE)
                    else relGoodsAdapter?.setNewInstance(it.relGoodsList?.toMutableList())
                // The field is stored before refreshBuyButton and setAppStatus because both read
                // it rather than the argument.
                it.goodsDetails?.let {
                        goodsDetails=it
                        bannerAdapter?.setNewInstance(goodsDetails?.goodsScreenshotsList)
                        refreshBuyButton()
                        setAppStatus()
                    }

                // This runs after refreshBuyButton, so for status "5" it overrides the clinch flag
                // and price set there: clinch shown and enabled, reminder off, price 0.
                if (isAutoClinch){
                    viewModel?.headObservable?.clinchVisible?.set(isAutoClinch)
                    viewModel?.headObservable?.setReminderStatus(false)
                    viewModel?.fieldClinch?.set(isAutoClinch)
                    viewModel?.setAutoClinch(isAutoClinch)
                    viewModel?.updatePrice(0)
                    viewModel?.clinchEnabled?.set(isAutoClinch)
                }
            }
        }
        // A non-empty guide list is attached to the related adapter; an empty or null one is
        // removed.
        treasureGuideViewModel?.guideList?.observe(this@CommodityDetailsActivity){
            relGoodsAdapter?.run {
                //添加小百科数据
                it?.apply {
                    if (size>0)
                        treasureGuideView?.showGuide(this@run,this)
                    else
                        treasureGuideView?.hideGuide(this@run)
                }?:treasureGuideView?.hideGuide(this@run)
            }
        }

        verifyViewModel?.verifyInfo?.observe(this@CommodityDetailsActivity){
            goodsDepreciate=it.goodsDepreciate

        }

        // goodsDepreciate is updated only when a dialog with a toggle has been captured. true
        // stores AppConfig.appMode and switches the toggle on; false stores AppConfig.defaultCount
        // and switches it off.
        verifyViewModel?.depreciateResult?.observe(this@CommodityDetailsActivity){
            it?.apply {
                priceReminderDialog?.toggleButton?.run {
                    if (it){
                        goodsDepreciate=AppConfig.appMode
                        toggleOn()
                    }
                    else{
                        goodsDepreciate=AppConfig.defaultCount
                        toggleOff()
                    }
                }
            }
        }
    }

    /**
     * Reloads every time the screen returns, so changes made elsewhere show up. Unlike retry,
     * system mode here calls goodsStatus even when goodsId is empty. Recommendations are requested
     * alongside, with "" for a null id.
     */
    override fun onResume() {
        super.onResume()
        mLoadSir?.showCallback(LoadingCallback::class.java)
        if (isSystem)
            goodsStatus()
        else
            loadTransactionData()

        viewModel?.getGoodsRecommend(goodsId ?: "")
    }

    override fun loadData() {
        // Supplies verifyInfo, which seeds goodsDepreciate for the dialog.
        verifyViewModel?.loadVerifyInfo()
    }

    /**
     * Filled only while empty, on the first banner tap, so later taps keep using the URLs
     * collected then.
     */
    private val imageUrls = ArrayList<String>()

    private fun initRecyclerView() {
        binding?.relGoodRecycler?.run {
            layoutManager = LinearLayoutManager(this@CommodityDetailsActivity)
            setHasFixedSize(true)
            relGoodsAdapter= AtHomeAdapter(ArrayList())
            headBinding=CommodityDetailsHeadBinding.inflate(layoutInflater).apply {
                // Adds the strike-through flag without clearing other paint flags.
                tvOriginalPrice.paintFlags = tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                setVariable(BR.observable, this@CommodityDetailsActivity.viewModel?.headObservable)
                setVariable(BR.viewModel, this@CommodityDetailsActivity.viewModel)
            }
            bannerAdapter=ImageBannerAdapter()
            headBinding?.bannerRecycler?.run {
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                isFocusable = false
                layoutManager = LinearLayoutManager(this@CommodityDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
                adapter=bannerAdapter
            }
            // Looks up the tapped URL in imageUrls; a null URL or one not in the list gives -1,
            // and nothing opens. Example: with three non-null screenshots, tapping the third sends
            // code 2 with all three URLs.
            bannerAdapter?.setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? ImageBean)?.image_url.also {
                    // Each item is cast to ImageBean, and only non-null URLs are added, so
                    // positions shift past null entries.
                    if (imageUrls.size<=0) adapter.data.forEach { img-> img as ImageBean
                        img.image_url?.run {
                            imageUrls.add(this)
                        }
                    }
                    imageUrls.indexOf(it).takeIf { it>=0 }?.run {
                        val bundle = Bundle().apply {
                            putInt("selet", 2)
                            putInt("code", this@run)
                            putStringArrayList("imageuri", imageUrls)
                        }
                        val intent = Intent(this@CommodityDetailsActivity, ViewBigImageActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }

            // The header is added before the adapter is attached, so it appears above the related
            // goods from the first layout.
            headBinding?.root?.apply { relGoodsAdapter?.addHeaderView(this) }

            adapter=relGoodsAdapter
            // Uses the extra's value; a later goodsStatus change to isClinch does not repeat this
            // call.
            viewModel?.setClinch(isClinch)
            // Acts only for a logged-in user (cached id non-null). The seller opens transaction
            // details with status "2", or "4" plus orderNo once clinchTime is set. The buyer opens
            // status "1" with orderNo. Anyone else opens another details screen with is_clinch
            // derived from clinchTime. Every branch then finishes this screen.
            relGoodsAdapter?.setOnItemClickListener { adapter, view, position ->
                (relGoodsAdapter?.getItem(position) as? AtHomeBean)?.also {
                    var enable=SystemUserCache.getCache()?.id
                    if (enable!=null)
                    {
                        if (it.userId==enable)
                        {
                            var transactionDetailsBox= Intent(this@CommodityDetailsActivity, TransactionDetailsActivity::class.java)
                            transactionDetailsBox.putExtra("id", it.goodsId.toString())
                            when {
                                TextUtils.isEmpty(it.clinchTime) -> {
                                    transactionDetailsBox.putExtra("status","2")
                                }
                                else -> {
                                    transactionDetailsBox.apply {
                                        putExtra("orderNo", it.orderNo)
                                        putExtra("status", "4")
                                    }

                                }
                            }
                            transactionDetailsBox.putExtra("transactionIn", true)   //交易中进入
                            startActivity(transactionDetailsBox)

                        }
                        else if (it.buyUserId==enable){
                            var transactionDetailsBox= Intent(this@CommodityDetailsActivity, TransactionDetailsActivity::class.java)
                            transactionDetailsBox.putExtra("id", it.goodsId.toString())
                            transactionDetailsBox.putExtra("orderNo", it.orderNo)
                            transactionDetailsBox.putExtra("status", "1")
                            transactionDetailsBox.putExtra("transactionIn", true)   //交易中进入
                            startActivity(transactionDetailsBox)
                        }else{
                            var intent = Intent(this@CommodityDetailsActivity, CommodityDetailsActivity::class.java)
                            intent.putExtra("id", it.goodsId.toString())
                            intent.putExtra("is_clinch", !TextUtils.isEmpty(it.clinchTime))
                            startActivity(intent)
                        }
                        this@CommodityDetailsActivity.finish()
                    }

                }

            }
        }
    }
    /**
     * Binds details, marks clinch when clinchTime is non-empty and shows the price, 0 when null.
     * For unsold goods it parses the "bm_anniversary_config" preference as a JSON map. A non-empty
     * "activity_buy_cutton_content" value is shown; otherwise the text is hidden. A parse failure
     * leaves the view unchanged.
     */
    private fun refreshBuyButton(){
        viewModel?.apply {
            headObservable?.bindGoodsDetails(goodsDetails)
            fieldClinch?.set(if (TextUtils.isEmpty(goodsDetails?.clinchTime)) false else true)
            updatePrice(goodsDetails?.price?: 0)
        }
        if (TextUtils.isEmpty(goodsDetails?.clinchTime)) {
            val appConfigEvaluate = PreferenceHelper.getString("bm_anniversary_config")
            if (appConfigEvaluate.isNotEmpty()) {
                var map: Map<String, Any>? = null
                try {
                    map= GsonHolder.gson.fromJson<Map<String, Any>>(appConfigEvaluate, object : TypeToken<Map<String, Any>>() {

                    }.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                map?.run {
                    val content = get("activity_buy_cutton_content")
                    if (content != null && !TextUtils.isEmpty(content as CharSequence?)) {
                        binding?.tvActivityContent?.run {
                            text=content
                            visibility=View.VISIBLE
                        }
                    } else {
                        binding?.tvActivityContent?.visibility=View.GONE
                    }
                }

            }
        }
    }

    /**
     * 初始化 ActionBar
     */
    private fun initActionBar() {
        // Back finishes the screen; the right button is throttled to one click per 1000 ms and
        // opens the customer-service web page through the router.
        binding?.actionBar?.run {
            setMiddleTitle(R.string.commodity_details,"#000000")
            setBackBtnResource(R.drawable.back_black)
            setRightBtnResource(R.drawable.kefu_icon)
            backBtn?.setOnClickListener { finish() }
            rightBtn?.clicks(1000L) {
                //联系客服
                StatisticsUtils.onEvent(this@CommodityDetailsActivity,"商品详情","联系客服")
                val bundle=Bundle().apply {
                    putString("url", WebUrlConfig.getCustomerServiceUrl())
                }
                RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
            }
        }
    }

    /**
     * When the header carries an appInfo, status becomes 2 if its package is installed, and the
     * progress button is refreshed. Without one, and when details include a non-empty
     * appPackageH5, the button is shown from a fresh AppInfo with status 4.
     */
    private fun setAppStatus() {
        var isShow = false
        headBinding?.viewModel?.headObservable?.appInfo?.apply {
            //检查是否已安装
            if (PackageUtils.isPackageInstalled(this@CommodityDetailsActivity, apppackagename)) {
                appstatus = 2
            }
            isShow = true
            updateProgressButton(this)
        }
        if (!isShow) {
            if (EntityChecker.isEmpty(goodsDetails)) {
                return
            }
            if (!EntityChecker.isEmpty(goodsDetails?.appPackageH5)) {
                val appInfo = AppInfo()
                appInfo.appstatus = 4
                headBinding?.headItem?.progressButton?.updateStatus(appInfo)
            }
        }
    }

    /**
     * Download progress arrives here as Any and is cast to AppInfo. It reaches the button only
     * after details load and when its appid matches the bound goods' appId; super's result is
     * always returned.
     */
    override fun updateProgress(obj: Any): Int {
        var appInfo = obj as AppInfo
        if (goodsDetails != null) {
            if (appInfo.appid == viewModel?.headObservable?.goodsDetailsBean?.appId) {
                updateProgressButton(appInfo)
            }
        }

        return super.updateProgress(obj)
    }

    private fun updateProgressButton(appInfo: AppInfo) {
        headBinding?.headItem?.progressButton?.run {
            updateProgress(appInfo.progress)
            updateStatus(appInfo)
        }
    }

    /**
     * 降价提醒设置
     */
    private fun showPriceReminderDialog(goodsDetails: GoodsDetailsBean) {
        // The dialog shows the current price from formatCentsFloor and opens its toggle from
        // goodsDepreciate. Flag 4 enables and flag 5 disables reminders through verifyViewModel.
        // Flag 3 submits the target price, parsed with a 0 fallback, and skips an empty target.
        DialogFactory.showPriceReminder(this@CommodityDetailsActivity,
                "降价提醒设置", "同一商品一天内仅可设置降价一次！",
                getString(R.string.current_price, formatCentsFloor(goodsDetails.price)),
                formatCentsFloor(goodsDetails.price), goodsDepreciate==AppConfig.appMode,
                object : BmPriceReminderDialog.ReminderActionListener {
                    override fun onAction(dialog: BmPriceReminderDialog?, flag: Int) {
                        priceReminderDialog=dialog
                        when (flag) {
                            4 -> {
                                verifyViewModel?.updateDepreciate(true,0)
                            }
                            5 -> {
                                verifyViewModel?.updateDepreciate(false,0)
                            }
                            3 -> {
                                val price = priceReminderDialog?.targetPrice//降价的目标价格
                                if (!price.isNullOrEmpty()){
                                    viewModel?.setPriceReminder(NumberFormats.parseLongOrDefault(goodsId,0L), NumberFormats.parseLongOrDefault(price, 0L))
                                }
                            }
                        }
                    }
                })
                .show()
    }

    /**
     * Status "4" sets isClinch and "5" sets isAutoClinch before details load with them. On
     * failure, an available network shows the error view and no network shows the timeout view.
     */
    private fun goodsStatus(){
        viewModel?.run {
            getGoodsStatus(goodsId,{
                isClinch=TextUtils.equals("4",it.status)
                isAutoClinch= TextUtils.equals("5",it.status)
                loadTransactionData()
            },{
                if (BmNetWorkUtils.isNetworkAvailable()) mLoadSir?.showCallback(ErrorCallback::class.java)
                else mLoadSir?.showCallback(TimeoutCallback::class.java)
            })
        }

    }

    private fun loadTransactionData(){
        // Clears the previous state first, so a reload does not mix old and new details.
        viewModel?.resetData()
        viewModel?.getCommodityDetails(isClinch, goodsId)
    }

    /**
     * Any EventMessage, whatever its content, closes this screen.
     */
    @Subscribe
    fun EventBusCloseActivity(event: EventMessage?) {
        finish()
    }

    companion object{
        const val ZERO_CODE=0
    }
}
