package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.view.ItemState
import app.config2.helper.AppDownloadHelper
import app.dialog.DialogFactory
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.util2.DownloadTaskHelper
import app.util2.PackageUtils
import app.download.task.DownloadRecord
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.utils.SystemUserCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.BR
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityGiftDetailsBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GiftDetailsTrumpetAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.pellanix.appcenter.vm.appdetails.GiftDetailsVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import org.greenrobot.eventbus.EventBus

/**
 * One gift's details, opened from the app details' gift lists (AppGiftFragment,
 * AppRechargeGiftFragment, AppVipGiftFragment's free gifts), the one-yuan zone and the
 * "gift.detail" jump. Its callers hand it "appId" and "giftBagId" (strings), and the gift lists
 * also "app", "appPackage", "appPackageH5", "mH5GameFlag", "mNewGame" and "childUserId" (the
 * trumpet the gift goes to). It shows the server's gift (api/app-surround/v5/gift-bag/detail), the
 * code the user got and the codes each of the user's trumpets got (GiftDetailsTrumpetAdapter); its
 * receive button asks the server for a code (get-cdk) under the same
 * rules as the list: a new game's gifts wait for its launch, and a game without trumpets is
 * downloaded or started first. A code got is kept on the server, shown here and handed back to
 * the list (a sticky ReceiveGiftEvent) so that it reloads.
 */
@Route(path = "/appCenter/GiftDetailsActivity")
class GiftDetailsActivity : BmBaseActivity<ActivityGiftDetailsBinding>() {

    val viewModel: GiftDetailsVM by viewModels()

    private var appId: String? = null
    private var giftBagId: String? = null
    private var childUserId = 0
    private var app: AppEntity? = null
    private var appPackage: AppPackageEntity? = null
    private var isH5Game = false
    private var isNewGame = false
    private var childUsers: MutableList<ChildUsersBean>? = null

    override fun getDataBindingConfig(): ItemState =
        ItemState(getLayoutId(), viewModel).apply { putTag(BR.vm, viewModel) }

    override fun getLayoutId(): Int = R.layout.activity_gift_details

    override fun getClassName(): String? = javaClass.simpleName

    override fun initView() {
        val extras = intent.extras
        appId = extras?.get("appId")?.toString()
        giftBagId = extras?.get("giftBagId")?.toString()
        childUserId = extras?.get("childUserId")?.toString()?.toIntOrNull() ?: 0
        app = extras?.getSerializable("app") as AppEntity?
        appPackage = extras?.getSerializable("appPackage") as AppPackageEntity?
        isH5Game = extras?.getBoolean("mH5GameFlag", false) ?: false
        isNewGame = extras?.getBoolean("mNewGame", false) ?: false
        binding?.actionBar?.setMiddleTitle(getString(R.string.gift_details_title))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.linearGiftReceive?.throttleClick { receive() }
        binding?.tvAppGiftCopy?.setOnClickListener { copy(binding?.tvAppGiftCode?.tag as String?) }
        binding?.tvAppGiftCopyTwo?.setOnClickListener { copy(binding?.tvAppGiftCodeTwo?.tag as String?) }
        binding?.tvTrumpetSwitch?.setOnClickListener { switchTrumpet() }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
    }

    override fun loadData() {
        triggerRequestDetail()
    }

    override fun observe() {
        viewModel.giftDetailsData.observe(this) { showDetails(it) }
        viewModel.appGiftCdk.observe(this) { entity ->
            dismissProgressDialog()
            val cdk = entity?.cdk
            if (TextUtils.isEmpty(cdk)) {
                if (!TextUtils.isEmpty(entity?.msg)) ToastUtils.show(this, entity?.msg)
                return@observe
            }
            showCode(cdk)
            EventBus.getDefault().postSticky(ReceiveGiftEvent(ReceiveGiftEvent.TYPE_RECEIVE).apply { isReceived = true })
            triggerRequestDetail()
        }
        viewModel.errorTrigger.observe(this) { dismissProgressDialog() }
    }

    fun setChildUserId(id: Int) {
        childUserId = id
    }

    /** Asks the server for the gift as the chosen trumpet sees it. */
    fun triggerRequestDetail() {
        val params = RequestParams.buildBasicParams(this)
        params["appId"] = appId.toString()
        params["giftBagId"] = giftBagId.toString()
        if (childUserId != 0) params["childUserId"] = childUserId
        viewModel.giftDetails(params)
    }

    private fun showDetails(details: GiftDetailsEntity?) {
        val gift = details?.giftBag ?: return
        binding?.tvGiftDescMore?.text = gift.introduction
        binding?.itemGiftCount?.text = gift.remainNum.toString()
        binding?.txtIntroduce?.text = gift.remark
        binding?.tvGiftValidate?.text = details.validityStr
        binding?.linearRequirement?.visibility = if (TextUtils.isEmpty(details.requireStr)) View.GONE else View.VISIBLE
        binding?.tvGiftMustSee?.text = details.requireStr
        childUsers = details.appExclusiveChildUsers?.toMutableList()
        val trumpet = childUsers?.firstOrNull { it.childUserId == childUserId } ?: childUsers?.firstOrNull()
        if (trumpet != null) {
            childUserId = trumpet.childUserId
            binding?.tvTrumpetName?.text = trumpet.childUserName
        }
        binding?.llSwitchTrumpet?.visibility = if (trumpet == null) View.GONE else View.VISIBLE
        binding?.tvTrumpetSwitch?.visibility = if ((childUsers?.size ?: 0) > 1) View.VISIBLE else View.GONE
        binding?.recyclerView?.adapter = GiftDetailsTrumpetAdapter(details.childUserCdkList?.toMutableList(), gift.remark ?: "")
        if (!TextUtils.isEmpty(details.cdk)) {
            showCode(details.cdk)
        } else {
            binding?.llGiftInfo?.visibility = View.GONE
            binding?.tvUnclaimedGift?.visibility = View.VISIBLE
            val left = gift.remainNum > 0
            binding?.tvGiftReceive?.text = getString(if (left) R.string.receive_gift else R.string.gift_none_left)
            binding?.linearGiftReceive?.isEnabled = left
            binding?.linearGiftReceive?.setBackgroundResource(
                if (left) R.drawable.bm_shape_bg_color_theme_r14 else R.drawable.bm_shape_bg_color_c4c4c4_r14)
        }
    }

    private fun showCode(cdk: String?) {
        binding?.tvUnclaimedGift?.visibility = View.GONE
        binding?.llGiftInfo?.visibility = View.VISIBLE
        binding?.tvAppGiftCode?.text = getString(R.string.gift_cdk_label, cdk)
        binding?.tvAppGiftCode?.tag = cdk
        binding?.tvGiftReceive?.text = getString(R.string.received_gift)
        binding?.linearGiftReceive?.isEnabled = false
        binding?.linearGiftReceive?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
    }

    private fun receive() {
        if (SystemUserCache.isGuest()) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
            return
        }
        if (isNewGame) {
            DialogFactory.showConfirmDialog(this, getString(R.string.warm_prompt),
                getString(R.string.appointment_gift_receive_tips), null).show()
            return
        }
        val pkg = appPackage?.packageName
        // A game without trumpets gets its gifts once it is on the device, as in the gift list.
        if (!isH5Game && app != null && app?.taurusGameId == 0L && (childUsers?.size ?: 0) == 0 &&
            !PackageUtils.isPackageInstalled(this, pkg) && !AppDownloadHelper.isAppInstalled(pkg)) {
            DialogFactory.showCommonDialog(this, getString(R.string.please_download_game_before_gift),
                getString(R.string.cancel), getString(R.string.download_game),
                BmCommonDialog.ViewClickListener { _, which ->
                    if (which == 3) DownloadTaskHelper.openDetailsAndDownload(this, buildAppInfo(), null, null)
                }).show()
            return
        }
        showProgressDialog(getString(R.string.requesting))
        val params = RequestParams.buildBasicParams(this)
        params["appId"] = appId.toString()
        params["giftBagId"] = giftBagId.toString()
        params["childUserId"] = childUserId.toString()
        viewModel.getGiftCdk(params)
    }

    private fun switchTrumpet() {
        val users = childUsers ?: return
        if (users.size > 1) SelectTrumpetDialog.create(this, true, users, GiftDetailsActivityOnClickClosure4x1x1(this)).show()
    }

    private fun copy(cdk: String?) {
        if (TextUtils.isEmpty(cdk)) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("cdk", cdk))
        ToastUtils.show(this, getString(R.string.gift_code_copy_success))
    }

    /** The download task of the game's package, as the gift list builds it. */
    private fun buildAppInfo(): AppInfo {
        val pkg = appPackage
        val app = app
        if (pkg == null || app == null) return AppInfo()
        val record = DownloadRecord()
        record.appPackage = pkg
        record.url = app.name
        record.packageName = app.masterName
        record.gameId = app.nameSuffix
        record.md5 = app.icon
        record.retryTimes = app.startMode
        record.versionCode = app.categoryId
        record.state = app.antiAddictionGameFlag
        record.downloadType = app.supportSecondPlay
        return DownloadTaskHelper.buildAppInfoFromVersion(record)
    }
}
