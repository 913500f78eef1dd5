package com.torvenix.accounttransaction.viewModel

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.BmLog
import app.util.RequestParams
import app.util.ToastUtils
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.bean.TrumpetEntity
import com.torvenix.accounttransaction.ui.activity.AddGameActivity
import com.torvenix.accounttransaction.ui.activity.SelectTrumpetActivity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.FileUploadUtils
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.regex.Pattern

/**
 * 我要出售ViewModel
 */
class IWantSellViewModel : AtBaseViewModel() {
    // ========== 状态管理 ==========
    var entrust = false
    var childId: Int = 0  // 0=未选择小号, >0=已选择小号
    var gameId: Int = 0
    /**
     * Passed to SelectTrumpetActivity only when it is Serializable; onGameSelected clears it
     * whenever the game changes.
     */
    var trumpetList: List<TrumpetEntity>? = null
    /**
     * Fee as a fraction of the price, such as 0.05 for 5%; 0.0 means no fee, and then the received
     * amount equals the price.
     */
    var serviceChargeRate: Double = 0.0
    /**
     * Flat minimum fee used by populateDetails and in the fee tip; the tip mentions it only when
     * it is above 0.
     */
    var fixedPoundage: Int = 0
    /**
     * Filled by populateDetails with one entry per saved screenshot, using "" where a screenshot
     * has no URL, so positions stay in step with goodsScreenshots.
     */
    var screenshotUrls: ArrayList<String?>? = null
    var goodsScreenshots: MutableList<ImageBean>? = null
    /**
     * Sent as deleteScreenshotsIds only on re-submission when goodsScreenshots is not empty, then
     * expanded to indexed keys by flattenScreenshotsAndApply.
     */
    var deleteScreenshotIds = ArrayList<Int>()
    var transactionDetails: TransactionDetailsBean? = null
    /**
     * Treats characters in the two surrogate-pair ranges and the U+2600–U+27FF block as emoji;
     * find() rejects input that contains any one of them.
     */
    private val emoji: Pattern = Pattern.compile(
        "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )
    /**
     * Starts true but is overwritten with noPoundage by updatePoundageTip; when false, the
     * 3-screenshot minimum is skipped and "yes" is sent for screenshotsEntrust.
     */
    var screenshotRequired = true

    // ========== 绑定属性 ==========
    val gameName = MutableLiveData<String>()
    /**
     * Hidden once populateDetails has filled the form.
     */
    val progressVisible = MutableLiveData(true)
    val childName = MutableLiveData<String>()
    val gameServiceInfo = MutableLiveData<String>()
    val gameServiceError = MutableLiveData<Boolean>()
    /**
     * Both flags read the cached user's commonRealNameType2 once, at construction: value 1 sets
     * this one and value 0 sets noPoundage.
     */
    val screenshotsEntrust =
        MutableLiveData(SystemUserCache.accessor.getUser()?.commonRealNameType2 == 1)
    val noPoundage = MutableLiveData(SystemUserCache.accessor.getUser()?.commonRealNameType2 == 0)
    val poundageTip = MutableLiveData<String>()
    val receiveAmount = MutableLiveData<String>()
    val price = MutableLiveData<String>()
    val tradeTitle = MutableLiveData<String>()
    val productDesc = MutableLiveData<String>()
    val shopDescError = MutableLiveData<Boolean>()
    val gameInfo = MutableLiveData<String>()
    val screenshots = MutableLiveData<List<String?>>()
    /**
     * validateInput posts Unit here instead of submitting, so the observer decides when
     * submitRequest runs.
     */
    val submitResult = MutableLiveData<Unit>()
    val detailsLiveData = MutableLiveData<TransactionDetailsBean>()
    val statusMessage = MutableLiveData<String>()
    val submitStatus = MutableLiveData<String>()

    // ========== 工具类 ==========
    private val imageBucket = "example-public-prod"
    private val imageUploadPath = "account-transaction/images"
    /**
     * The default bucket and path can be replaced inside uploadScreenshots when the server returns
     * both values as non-empty.
     */
    internal val fileUploader =
        FileUploadUtils("ACCOUNT_TRANSACTION", imageBucket, imageUploadPath)

    // ========== 核心处理方法 ==========

    /**
     * 验证输入并提交
     */
    private fun validateInput() {
        // 验证游戏选择
        if (gameId == 0 && !entrust) {
            // With entrust true, game and child selection are not required, since the
            // re-submission is identified by transactionDetails.id.
            ToastUtils.show(context, R.string.please_addgame)
            return
        }

        // 验证小号选择
        if (childId == 0 && !entrust) {
            ToastUtils.show(context, R.string.please_minnumber)
            return
        }

        // 验证区服信息
        val gameService = gameServiceInfo.value ?: ""
        if (TextUtils.isEmpty(gameService)) {
            ToastUtils.show(context, R.string.please_input_minnumber)
            return
        }
        // 检查emoji
        if (emoji.matcher(gameService).find()) {
            ToastUtils.showText(context, "游戏区服不支持表情")
            return
        }
        // 检查区服字数
        if (gameService.length < 2 || gameService.length > 20) {
            ToastUtils.showText(context, "游戏区服字数,需2-20字")
            // Only this check and the short-description check set an error flag; the other
            // failures just show a toast.
            gameServiceError.value = true
            return
        }

        // 验证价格
        val priceStr = price.value ?: ""
        if (TextUtils.isEmpty(priceStr)) {
            ToastUtils.show(context, R.string.please_sellprice)
            return
        }
        // Validation works in whole units; for example, "6" passes and "5" or "10001" fails.
        val priceValue = CommonUtils.getStringToLong(priceStr, 0L)
        if (priceValue < 6 || priceValue > 10000) {
            ToastUtils.showText(context, "出售价格在6-10000之间")
            return
        }

        val receiveValue = receiveAmount.value

        // 验证标题
        val title = tradeTitle.value ?: ""
        if (TextUtils.isEmpty(title)) {
            ToastUtils.show(context, R.string.please_title)
            return
        }

        // 检查title是否包含emoji
        if (emoji.matcher(title).find()) {
            ToastUtils.showText(context, context.getString(R.string.str_transaction_not_support_emoji))
            return
        }

        // Only a minimum title length is checked here.
        if (title.length < 5) {
            ToastUtils.show(context, R.string.pleas_title_size)
            return
        }

        // 验证商品描述
        val shopDec = productDesc.value ?: ""
        // The description is optional: an empty value skips both the length and emoji checks, but
        // any non-empty text needs 10 or more characters.
        if (!TextUtils.isEmpty(shopDec)) {
            if (shopDec.length < 10) {
                ToastUtils.show(context, R.string.please_shopdec_size)
                shopDescError.value = true
                return
            }
            // 检查描述是否包含emoji
            if (emoji.matcher(shopDec).find()) {
                ToastUtils.showText(context, context.getString(R.string.str_goods_not_support_emoji))
                return
            }
        }

        // 检查游戏二级密码
        val strTwoPwd = gameInfo.value ?: ""
        if (!TextUtils.isEmpty(strTwoPwd) && emoji.matcher(strTwoPwd).find()) {
            ToastUtils.showText(context, "二级密码不支持表情")
            return
        }

        // 验证截图
        val screenshotList = screenshots.value
        // Elvis binds tighter than "<", so a null list counts as 0 screenshots and fails whenever
        // screenshotRequired is true.
        if (screenshotList?.size ?: 0 < 3 && screenshotRequired) {
            ToastUtils.showText(context, "最少需要添加3张商品截图")
            return
        }

        // 验证通过，触发提交
        submitResult.value = Unit
    }

    /**
     * 提交申请
     */
    fun submitRequest() {
        // On re-submission with a null transactionDetails, no id, screenshot or screenshotsEntrust
        // keys are added, so restartTransaction takes its no-upload branch.
        viewModelScope.launch {
            // 准备请求参数
            val params = RequestParams.buildBasicParams(context)

            if (entrust) {
                transactionDetails?.let { details ->
                    params["id"] = details.id
                    if (screenshotRequired) {
                        // The screenshot count is checked again here because submitRequest can run
                        // without validateInput.
                        if (screenshots.value?.size ?: 0 < 3) {
                            ToastUtils.showText(context, "请至少上传三张以上的图片")
                            return@launch
                        }
                        params["screenshotsEntrust"] = "no"
                        // Both branches send the same screenshots; the only difference is that
                        // deleted IDs are attached when saved screenshots exist.
                        if (goodsScreenshots?.size ?: 0 > 0) {
                            params["screenshots"] = screenshots.value ?: ""
                            params["deleteScreenshotsIds"] = deleteScreenshotIds
                        } else {
                            params["screenshots"] = screenshots.value ?: ""
                        }
                    } else {
                        params["screenshotsEntrust"] = "yes"
                    }
                }
            } else {
                // Fresh listings always set screenshotsEntrust, so transactionStart always finds
                // the key when called from here.
                params["childUserId"] = childId
                if (screenshotRequired) {
                    params["screenshotsEntrust"] = "no"
                    // 需要上传图片
                    if (screenshots.value?.size ?: 0 < 3) {
                        ToastUtils.showText(context, "请至少上传三张以上的图片")
                        return@launch
                    }
                    params["screenshots"] = screenshots.value ?: ""
                } else params["screenshotsEntrust"] = "yes"
            }

            // 添加通用字段
            params["gameInfo"] = gameInfo.value ?: ""
            params["gameServiceInfo"] = gameServiceInfo.value ?: ""
            val priceValue = price.value ?: ""
            val priceLong = CommonUtils.getStringToLong(priceValue, 0L)
            // The price is sent in hundredths: "50" becomes 5000. If parsing yields 0, the text
            // gets "00" appended as a string instead.
            if (priceLong == 0L)
                params["price"] = priceValue + "00"
            else
                params["price"] = priceLong * 100
            params["tradeTitle"] = tradeTitle.value ?: ""
            params["productDesc"] = productDesc.value ?: ""

            // 显示确定提交的loading
            submitStatus.value = "正在提交申请中"
            // 提交申请数据
            if (entrust) {
                // 二次提交
                restartTransaction(params)
            } else transactionStart(params)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the upload keys kept by fileUploader when the ViewModel is destroyed;
        // uploadScreenshots also clears them before each batch.
        fileUploader.clearObjectKeys()
    }

    // ========== 订单提交相关方法 ==========

    /**
     * 重新申请交易（二次提交）
     * 需要时先上传商品截图，再提交
     *
     * @param params 请求参数，包含截图等数据
     */
    internal fun restartTransaction(params: MutableMap<String, Any?>) {
        // A missing screenshotsEntrust key reads as null, so it falls to the else branch, as does
        // "yes".
        if ("no" == params["screenshotsEntrust"]) {
            val screenshots = params["screenshots"] as List<String?>?
            BmLog.logVerboseWithTag("dev", "restartTransaction screenshots:${screenshots?.size}")

            if (screenshots != null) {
                uploadScreenshots(screenshots, params)
            } else {
                // 没有截图需要上传，直接简化参数索引结构后提交数据
                flattenScreenshotsAndApply(params)
            }
        } else {
            // 无需上传截图，删除这个字段
            params.remove("screenshots")

            // 没有截图需要上传，直接简化参数索引结构后提交数据
            flattenScreenshotsAndApply(params)
        }
    }

    /**
     * 加载小号服务名称（游戏区服）
     * 根据childId查询游戏区服名称
     */
    fun loadChildServiceName() {
        // Asks for the server info of the selected child account; the response flow is mapped and
        // its errors handled by closures, and the result is collected by ServiceNameValuePoster.
        viewModelScope.launch {
            // 构建请求参数
            val params = RequestParams.buildBasicParams(context)
            params["childUserId"] = childId

            // 调用服务接口获取小号游戏区服信息
            val responseFlow = accountTransactionRepo.getChildServiceName(params)
            flow(
                IWantSellViewModelChildServiceNameInvokeSuspendInlinedTransformClosure1x1(
                    responseFlow,
                    this@IWantSellViewModel
                )
            ).catch(IWantSellViewModelChildServiceNameClosure1x2(this@IWantSellViewModel))
                .collect(ServiceNameValuePoster(this@IWantSellViewModel))
        }
    }

    /**
     * 提交开始交易申请
     * 需要时先上传商品截图，再提交
     */
    internal fun transactionStart(params: MutableMap<String, Any?>) {
        // 检测是否包含需要上传的图片字段
        if (params.containsKey("screenshotsEntrust")) {
            // The "no" case uploads when a screenshot list is present; every other path submits
            // directly, removing the screenshots key first when the value is not "no".
            if ("no" == params["screenshotsEntrust"]) {
                val screenshots = params["screenshots"] as List<String?>?
                if (screenshots != null) {
                    uploadScreenshots(
                        screenshots,
                        params
                    )
                } else {
                    applyTransactionReal(params)
                }
            } else {
                params.remove("screenshots")
                applyTransactionReal(params)
            }
        } else applyTransactionReal(params)
    }

    /**
     * ------------------------点击方法-------------------------------------
     */
    fun onSubmitClick(view: View) {
        // Validation runs only while a network connection is available.
        if (BmNetWorkUtils.isNetworkAvailable())
            validateInput()
        else
            ToastUtils.show(context, context.getString(R.string.network_err))
    }

    fun onSelectTrumpetClick(view: View) {
        if (gameId != 0) {
            // The server field is cleared before a new child account is picked.
            gameServiceInfo.value = ""
            val intent = Intent(view.context, SelectTrumpetActivity::class.java)
            trumpetList?.run {
                // The safe cast passes null when the list is not Serializable, so that extra is
                // then null.
                intent.putExtra("gameArry", this as? Serializable)
            }
            intent.putExtra("gameId", gameId.toString())
            intent.putExtra("selectTrumpet", true)
            // The current child is passed only once one has been chosen (childId above 0).
            if (childId != 0) intent.putExtra("childId", childId.toString())
            view.context.startActivity(intent)
        } else {
            ToastUtils.showMessage(context, context.getString(R.string.str_please_add_game))
        }
    }

    fun onAddGameClick(view: View) {
        view.context.startActivity(
            Intent(view.context, AddGameActivity::class.java).putExtra(
                "addGame",
                true
            )
        )
    }

    fun onGameSelected(gameId: Int, gameName: String) {
        this.gameName.value = gameName
        // The name is always refreshed, but the child, server and account list are reset only when
        // the game really changes, so choosing the same game again keeps them.
        if (this.gameId != gameId) {
            this.gameId = gameId
            childName.value = ""
            gameServiceInfo.value = ""
            trumpetList = null
            childId = 0
        }
    }

    /**
     * 将截图和待删除截图ID展开为带下标的参数，然后提交重新申请
     */
    internal fun flattenScreenshotsAndApply(params: MutableMap<String, Any?>) {
        // Lists are expanded to indexed keys; for example, ids [7, 9] become
        // "deleteScreenshotsIds[0]"=7 and "deleteScreenshotsIds[1]"=9, and the original key is
        // removed. An empty or null list just drops the key.
        if (params.containsKey("deleteScreenshotsIds")) {
            val ids = params["deleteScreenshotsIds"] as List<*>?
            if (ids != null && ids.isNotEmpty()) {
                for (i in ids.indices) {
                    params["deleteScreenshotsIds[$i]"] = ids[i]
                }
                params.remove("deleteScreenshotsIds")
            } else {
                params.remove("deleteScreenshotsIds")
            }
        }
        if (params.containsKey("screenshots")) {
            val urls = params["screenshots"] as List<*>?
            if (urls != null && urls.isNotEmpty()) {
                for (i in urls.indices) {
                    params["screenshots[$i]"] = urls[i]
                }
                params.remove("screenshots")
            } else {
                params.remove("screenshots")
            }
        }
        // The restartApply flow is collected by RestartApplyCollector, and its errors go to the
        // catch closure.
        viewModelScope.launch {
            accountTransactionRepo.restartApply(params)
                .catch(IWantSellViewModelRestartApplyClosure1x1(this@IWantSellViewModel))
                .collect(RestartApplyCollector(this@IWantSellViewModel))
        }
    }

    /**
     * 显示已有交易记录
     */
    fun showTransaction(orderId: String?) {
        // Loading is done by the closure given the orderId and this ViewModel.
        viewModelScope.launch(block = IWantSellViewModelShowTransactionClosure(orderId, this))
    }

    /**
     * 用交易详情回填界面字段
     *
     * @param mDetails 详情bean
     */
    fun populateDetails(mDetails: TransactionDetailsBean) {
        // 保存详细数据到本地
        transactionDetails = mDetails
        // 从data中获取数据并更新UI字段
        gameName.value = mDetails.gameName
        // Must run before the fee fields below, because updatePoundageTip reads noPoundage and
        // sets serviceChargeRate and screenshotRequired.
        progressVisible.value = false
        childName.value = if (!TextUtils.isEmpty(mDetails.childName ?: "")) {
            mDetails.childName
        } else {
            "小号*"
        }
        gameServiceInfo.value = mDetails.gameServiceInfo
        // The saved price is stored in hundredths, so dividing by 100 gives whole units, for
        // example 5000 → 50.
        val priceInCents = mDetails.price / 100
        val rateInt = CommonUtils.getStringToInt(mDetails.serviceChargeProportion, 0)
        serviceChargeRate = (rateInt * 1.0 / 10000.0)
        // The proportion is divided by 100 before it goes to the tip; for example, "500" gives
        // 0.05 above, then "5" is passed on, and updatePoundageTip sets the rate again to 5/100 =
        // 0.05.
        val chargeRateStr = CommonUtils.getStringToInt(mDetails.serviceChargeProportion, 0) / 100
        // 刷新提示手续费字段
        updatePoundageTip(chargeRateStr.toString())
        price.value = priceInCents.toString()
        // Example with price 50, rate 0.05 and fixedPoundage 5: 2.5 < 5, so the received amount is
        // 45; if the price is below the fixed fee, the result is 0.
        val rec = when {
            serviceChargeRate == 0.0 -> priceInCents
            (priceInCents * serviceChargeRate) < fixedPoundage -> {
                if (priceInCents - fixedPoundage >= 0) priceInCents - fixedPoundage else 0L
            }

            else -> {
                (priceInCents - (priceInCents * serviceChargeRate))
            }
        }
        receiveAmount.value = rec.toString()
        tradeTitle.value = mDetails.tradeTitle
        productDesc.value = mDetails.productDesc
        gameInfo.value = mDetails.gameInfo
        // Only the exact string "yes" turns this flag on.
        screenshotsEntrust.value = "yes" == mDetails.screenshotsEntrust
        // 设置商品截图
        if (mDetails.goodsScreenshotsList != null) {
            // A null or empty saved list leaves goodsScreenshots, screenshotUrls and screenshots
            // as they were.
            if (mDetails.goodsScreenshotsList?.isEmpty() != true) {
                // 创建新列表,丢弃旧的图片数据
                goodsScreenshots = ArrayList()
                screenshotUrls = ArrayList()
                // 添加新的图片数据到goodsScreenshots列表
                mDetails.goodsScreenshotsList?.let { goodsScreenshots?.addAll(it) }
                // 提取每张图片的URL,构建screenshots列表
                for (i in 0 until (mDetails.goodsScreenshotsList?.size ?: 0)) {
                    if (TextUtils.isEmpty(mDetails.goodsScreenshotsList?.get(i)?.url)) {
                        screenshotUrls?.add("")
                    } else screenshotUrls?.add(mDetails.goodsScreenshotsList?.get(i)?.url)
                }
                screenshots.value = screenshotUrls
            }
        }
    }

    /**
     * 更新手续费提示
     */
    fun updatePoundageTip(chargeProportion: String) {
        // Runs before the rate check, so every call refreshes the screenshot requirement, whatever
        // the proportion.
        screenshotRequired = noPoundage.value ?: false
        if (CommonUtils.getStringToInt(chargeProportion, 0) != 0) {
            val proportion = CommonUtils.getStringToInt(chargeProportion, 0)
            // The proportion is a percent here, so "5" gives 0.05; an input of 0 or text that
            // cannot be parsed keeps the old rate and shows the no-fee tip.
            serviceChargeRate = (proportion * 1.0 / 100.0)
            if (proportion == 0) poundageTip.value = context.getString(
                R.string.str_sell_no_poundage
            )
            else {
                if (fixedPoundage > 0) {
                    poundageTip.value = context.getString(
                        R.string.str_sell_poundage_tips_1,
                        chargeProportion,
                        fixedPoundage
                    )
                } else {
                    poundageTip.value = context.getString(
                        R.string.str_sell_poundage_tips_2,
                        chargeProportion
                    )
                }
            }
        } else {
            poundageTip.value = context.getString(R.string.str_sell_no_poundage)
        }
    }

    /**
     * 更新实际到账提示
     */
    fun updateReceiveAmount(sequence: CharSequence?) {
        // Empty input clears the shown amount. With rate 0.05 and minimumSum 10, the input 100
        // gives 5 < 10, so "90"; the input 300 gives 15 ≥ 10, so "285.0", because that branch does
        // Double math.
        val receiveAmountResult = if (!TextUtils.isEmpty(sequence)) {
            val d = CommonUtils.getStringToInt(sequence.toString(), 0)
            when {
                serviceChargeRate == 0.0 -> d.toString()
                else -> {
                    // This uses the cached user's minimumSum, not fixedPoundage as populateDetails
                    // does; a missing user counts as 0.
                    val minimumSum = SystemUserCache.accessor.getUser()?.minimumSum ?: 0
                    if ((d * serviceChargeRate) < minimumSum) {
                        val amount = d - minimumSum
                        if (amount < 0) "0" else amount.toString()
                    } else (d - (d * serviceChargeRate)).toString()
                }
            }
        } else ""
        receiveAmount.value = receiveAmountResult
    }

    /**
     * 上传商品截图文件，上传完成后继续提交
     *
     * @param screenshots 待上传的截图文件列表（混合本地路径和网络URL）
     * @param params 请求参数
     */
    private fun uploadScreenshots(
        screenshots: List<String?>,
        params: MutableMap<String, Any?>
    ) {
        // 清空之前的上传结果记录
        fileUploader.clearObjectKeys()

        // 定义跳过条件：已是网络URL的文件在二次上传时跳过
        val skipCondition: (List<String?>, Int) -> Boolean = { list, index ->
            list[index]?.startsWith("http") == true && entrust
        }

        // 获取最新的上传配置，然后开始上传
        fileUploader.fetchUploadInfo(viewModelScope) { imagesInfo ->
            // 处理返回数据，更新上传配置
            imagesInfo?.let {
                // The uploader keeps its current bucket and path unless the server returns both as
                // non-empty.
                val newBucket = it.imagesBucket
                val newPath = it.imagesUploadPath
                if (!newBucket.isNullOrEmpty() && !newPath.isNullOrEmpty()) {
                    fileUploader.bucket = newBucket
                    fileUploader.uploadPath = newPath
                }
            }

            // 执行图片批量上传，并设置跳过条件
            fileUploader.uploadFiles(
                screenshots,
                skipConditions = arrayOf(skipCondition),
                onSuccess = IWantSellViewModelUploadClosure1x1(params, this@IWantSellViewModel),
                onError = IWantSellViewModelUploadClosure1x2(this@IWantSellViewModel)
            )
        }
    }

    /**
     * 提交交易申请到服务端
     */
    internal fun applyTransactionReal(params: MutableMap<String, Any?>) {
        // The submission request and its result handling are done by the closure given params and
        // this ViewModel.
        viewModelScope.launch(block = IWantSellViewModelApplyTransactionRealClosure(params, this))
    }
}
