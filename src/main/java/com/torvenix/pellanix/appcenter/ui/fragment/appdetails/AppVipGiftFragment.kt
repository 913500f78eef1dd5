/*
 * Shows an app's VIP gift bags in a list and drives buying or claiming them for a chosen child
 * user ("trumpet"). onViewCreated reads the arguments, builds the adapter and calls request(),
 * which asks AppVipGiftVM for the gift list and, when logged in, the VIP privilege data. observe()
 * turns each LiveData result into the list, its header and footer, dialogs or navigation. A buy
 * click stores selectedGiftBag and calls checkVip, and the vipStatus observer reads that stored
 * bag when the answer arrives. EventBus events and the needsRefresh flag checked in onResume
 * reload the list after purchases, claims or a trip out to the game.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppVipGiftBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.adapter.AppVipGiftAdapter
import com.torvenix.pellanix.appcenter.ui.dialog.SelectTrumpetDialog
import com.torvenix.pellanix.appcenter.vm.appdetails.AppVipGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.utils.withArguments
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.downframework.data.entity.AppInfo

import java.math.BigDecimal
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import com.torvenix.pellanix.appcenter.BR
import app.core.base.config.AppConfig
import app.util2.PackageUtils
import app.download.task.AppChecks
import app.download.task.DownloadRecord
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.ToastUtils
import app.util.UpgradeVipDialog
import app.util.VipDayManager
import app.dialog.DialogFactory
import app.config.view.ItemState
import app.util2.DownloadTaskHelper
import app.config2.helper.AppDownloadHelper

/**
 * Implements both adapter click interfaces itself, and onViewCreated registers this instance as
 * the item and child-click listener.
 */
class AppVipGiftFragment : BaseVmFragment<FragmentAppVipGiftBinding>(), OnItemClickListener,
    OnItemChildClickListener {
    val viewModel: AppVipGiftVM by viewModels()
    /**
     * Read from the arguments in onViewCreated; sent with every list, CDK and event-driven
     * request.
     */
    private var appId = 0
    internal var appEntity: AppEntity? = null
    private var appPackageEntity: AppPackageEntity? = null
    internal var appPackageH5Entity: AppPackageHEntity? = null
    /**
     * Chooses the H5 path (startH5Download) over the native install/launch path when there is no
     * child user to claim with.
     */
    private var h5GameFlag = false
    private var newGameFlag = false
    private var adapter: AppVipGiftAdapter? = null
    /**
     * Both strings stay null until the privilege observer runs, which only happens when request()
     * finds a logged-in user; showRechargeDialog formats them as they are.
     */
    private var vipValueText: String? = null
    private var totalRechargeText: String? = null
    /**
     * Set on each buy click and read later by the vipStatus observer, so it must outlive the
     * checkVip round trip.
     */
    private var selectedGiftBag: com.torvenix.pellanix.basecommons.bean.GiftBagEntity? = null
    /**
     * The latest `receive` value from the gift list, passed on to VipGiftDetailsActivity.
     */
    private var receiveFlag = 0
    /**
     * Zero means no child user is chosen yet: request() then leaves childUserId out, and the
     * gift-list observer fills it from the first child user.
     */
    internal var childUserId = 0
    internal var childUserName: String? = null
    internal var childUsers: MutableList<ChildUsersBean>? = null
    /**
     * Set just before the user leaves to start the game; onResume reloads once and clears it.
     */
    internal var needsRefresh = false
    internal var appInfo: AppInfo? = null
    /**
     * Kept so getNeededAmountText can look up level thresholds after the privilege data has
     * loaded.
     */
    private var vipPrivilege: VipPrivilegeEntity? = null

    /**
     * Binds the view model to the layout under BR.vm.
     */
    override fun getDataBindingConfig(): ItemState? {
        return ItemState(getLayoutId(), viewModel).apply {
            this.putTag(BR.vm, viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_vip_gift
    }

    /**
     * Registers all four observers. Their order does not matter, because each one reacts only to
     * its own LiveData.
     */
    override fun observe() {
        viewModel.vipGiftLiveData.observe(this) { giftEntity ->
            giftEntity?.let {
                // Stored so that a later item click can pass it on to VipGiftDetailsActivity.
                receiveFlag = giftEntity.receive
                // Keeps a child user the user has already picked; the first child user is taken
                // only while none is set.
                if (childUserId == 0) {
                    childUserId = giftEntity.appExclusiveChildUsers?.firstOrNull()?.childUserId ?: 0
                }
                // Copied into a mutable list before addHeadTextView reads its size, so the header
                // reflects this response.
                childUsers = giftEntity.appExclusiveChildUsers?.toMutableList()
                adapter?.updateMode(giftEntity.receive, false)
                adapter?.setUserVipLevel(giftEntity.userVipLevel)
                adapter?.setChildUsers(giftEntity.appExclusiveChildUsers)
                giftEntity.vipGiftBagVoList?.let { giftBags ->
                    if (giftBags.size == AppConfig.pageIndex) {
                        showNoDataView()
                    } else {
                        // Header and footer are removed first, so repeated refreshes don't stack
                        // extra views.
                        adapter?.removeAllHeaderView()
                        // As with childUserId, a name already set is kept and only an empty one is
                        // filled from the first child user.
                        if (TextUtils.isEmpty(childUserName)) {
                            childUserName =
                                giftEntity.appExclusiveChildUsers?.firstOrNull()?.childUserName
                        }
                        adapter?.addHeaderView(addHeadTextView(giftBags.toMutableList(), childUserName))
                        adapter?.setList(giftBags)
                        adapter?.removeAllFooterView()
                        // The footer text comes from the first bag's remark alone, with an empty
                        // string when it is null.
                        adapter?.addFooterView(
                            createInstructionsView(
                                giftBags[0].remark ?: ""
                            )
                        )
                    }
                } ?: run {
                    // A response with no bag list gets the same treatment as a null response: the
                    // network page when offline, else the generic failure page with retry.
                    if (!BmNetWorkUtils.isNetworkConnected()) {
                        showNetworkErrorView()
                    } else {
                        showErrorView()
                    }
                }
            } ?: run {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    showNetworkErrorView()
                } else {
                    showErrorView()
                }
            }
        }
        // Caches the privilege entity and prepares the texts that the recharge dialog shows.
        viewModel.vipPrivilegeLiveData.observe(this) { privilegeEntity ->
            privilegeEntity?.let {
                vipPrivilege = privilegeEntity
                val decimalFormat = DecimalFormat("#.##")
                privilegeEntity.userExtend?.let {
                    // vipValue is divided by 100, rounded down to two places, and formatted
                    // without trailing zeros; 12345 gives "123.45" and 12300 gives "123".
                    vipValueText = decimalFormat.format(
                        BigDecimal.valueOf(it.vipValue.toLong())
                            .divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
                    )
                    totalRechargeText = it.totalRechargeStr
                }
            }
        }
        // Handles the result of checkVip, which is started from onItemChildClick.
        viewModel.vipStatusLiveData.observe(this) { vipStatusBean ->
            vipStatusBean?.let {
                // Condition 0 opens the recharge dialog for level 1, with the current level passed
                // as 0.
                if (it.condition == 0) {
                    showRechargeDialog(
                        0,
                        1,
                        getNeededAmountText(1)
                    )
                } else if (it.condition == 1) {
                    // Paid bags (price above AppConfig.pageIndex) go to the secure payment screen
                    // with the amount, price text and bag id. Otherwise the free-claim flow below
                    // runs.
                    if ((selectedGiftBag?.price
                            ?: AppConfig.pageIndex
                                .toLong()) > AppConfig.pageIndex
                    ) {
                        if (AppChecks.isNotEmpty(selectedGiftBag)) {
                            val bundle = Bundle()
                            bundle.putLong("amount", selectedGiftBag?.price ?: AppConfig.pageIndex.toLong())
                            bundle.putString("priceStr", selectedGiftBag?.priceStr)
                            bundle.putInt("giftBagId", selectedGiftBag?.id ?: AppConfig.pageIndex)
                            RouterNavigator.navigateWithBundle(bundle, "/appCenter/SecurePaymentActivity")
                        }
                    } else {
                        // For new games only a notice dialog is shown, and nothing is claimed.
                        if (newGameFlag) {
                            context?.let { ctx ->
                                DialogFactory.showConfirmDialog(
                                    ctx,
                                    getString(R.string.warm_prompt),
                                    ctx.getString(R.string.appointment_gift_receive_tips),
                                    null
                                ).show()
                            }
                        } else {
                            // With more child users than AppConfig.pageIndex, the CDK is requested
                            // for the current childUserId. Otherwise the user is sent to start or
                            // install the game to create one.
                            val size = childUsers?.size ?: AppConfig.pageIndex
                            if (size > AppConfig.pageIndex) {
                                val params = RequestParams.buildBasicParams(context)
                                params["appId"] = appId.toString()
                                params["giftBagId"] = selectedGiftBag?.id.toString()
                                params["childUserId"] = childUserId.toString()
                                viewModel.getCdk(params)
                                return@observe
                            } else {
                                if (h5GameFlag) {
                                    startH5Download()
                                } else {
                                    showCreateTrumpetDialog()
                                }
                            }
                        }
                    }
                } else {
                    // Any other condition shows the server text as a toast, if there is one.
                    if (!TextUtils.isEmpty(it.text)) {
                        ToastUtils.showToast(context, it.text)
                    }
                }
            }
        }
        // Any CDK result, including null, reloads the list so that the claimed state shows.
        viewModel.cdkLiveData.observe(this) { giftCdkEntity ->
            request()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onViewCreated. Unregistering only in onDestroy keeps events
        // arriving while the view is rebuilt.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so an event posted before registration is still delivered once this fragment
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiveGiftEvent) {
        // Removed at once so a later registration does not receive the same event again.
        EventBus.getDefault().removeStickyEvent(event)
        // Only a successful type-1 receive reloads the list. It always sends childUserId, even
        // when it is zero, unlike request().
        if (event.type == 1 && event.isReceived) {
            val params = RequestParams.buildBasicParams(context)
            params["appId"] = appId
            params["childUserId"] = childUserId
            viewModel.vipGiftList(params)
        }
    }

    /**
     * Only the buy button is handled. Login is required first, then the level check is done
     * locally before asking the server.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.item_btn_gift_buy) {
            if (SystemUserCache.isLoggedOut()) {
                RouterNavigator.navigate("/userCenter/LoginActivity")
                return
            }
            // The bag is stored here for the vipStatus observer to use when checkVip answers.
            selectedGiftBag = this.adapter?.data?.get(position)
            val requiredVipLevel = selectedGiftBag?.restrictionVipLevel ?: 0
            val currentVipLevel = this.adapter?.getUserVipLevel() ?: 0
            // Example: a bag needing level 3 with the adapter reporting level 1 opens the recharge
            // dialog for level 3, with the gap to level 3 from getNeededAmountText.
            if (requiredVipLevel > currentVipLevel) {
                val requiredLevel = requiredVipLevel
                showRechargeDialog(
                    currentVipLevel,
                    requiredLevel,
                    getNeededAmountText(requiredLevel)
                )
            } else {
                // The level is high enough, so the server decides through checkVip, and the result
                // arrives in vipStatusLiveData.
                val params = RequestParams.buildBasicParams(context)
                params["giftBagId"] = selectedGiftBag?.id.toString()
                viewModel.checkVip(params)
            }
        }
    }

    /**
     * The price threshold is the same one used in the vipStatus observer: paid bags open
     * VipGiftDetailsActivity and the rest open GiftDetailsActivity.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val price = this.adapter?.data?.get(position)?.price ?: AppConfig.pageIndex.toLong()
        if (price > AppConfig.pageIndex) {
            val intent = Intent(context, VipGiftDetailsActivity::class.java)
            // This extra is an Int here, but GiftDetailsActivity receives appId and childUserId as
            // Strings, so each receiver must read the matching type.
            intent.putExtra("appId", appId)
            intent.putExtra("giftBagId", this.adapter?.data?.get(position)?.id)
            intent.putExtra("receive", receiveFlag)
            startActivity(intent)
        } else {
            val intent = Intent(context, GiftDetailsActivity::class.java)
            intent.putExtra("appId", appId.toString())
            intent.putExtra("app", appEntity)
            intent.putExtra("appPackage", appPackageEntity)
            intent.putExtra("appPackageH5", appPackageH5Entity)
            intent.putExtra("mH5GameFlag", h5GameFlag)
            intent.putExtra("mNewGame", newGameFlag)
            intent.putExtra(
                "giftBagId",
                this.adapter?.data?.get(position)?.id.toString()
            )
            intent.putExtra("childUserId", childUserId.toString())
            startActivity(intent)
        }
    }

    /**
     * Reloads once after the user comes back from starting the game, which sets needsRefresh.
     */
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            request()
            needsRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroy. A second view creation in the same
        // instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Without arguments, appId stays 0 and all entities stay null; buildAppInfo then returns
        // an empty AppInfo.
        val bundle = arguments
        if (bundle != null) {
            this.appId = bundle.getInt("appId", 0)
            this.appEntity = bundle.getSerializable("app") as AppEntity?
            this.appPackageEntity = bundle.getSerializable("appPackage") as AppPackageEntity?
            this.appPackageH5Entity = bundle.getSerializable("appPackageH5") as AppPackageHEntity?
            this.h5GameFlag = bundle.getBoolean("mH5GameFlag", false)
            this.newGameFlag = bundle.getBoolean("mNewGame", false)
        }
        val recyclerView = baseBinding?.recyclerView
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter starts with no data. The first list arrives through vipGiftLiveData
            // after request().
            adapter = AppVipGiftAdapter(null).also { vipGiftAdapter ->
                vipGiftAdapter.addChildClickViewIds(R.id.item_btn_gift_buy)
                recyclerView.adapter = vipGiftAdapter
                vipGiftAdapter.setOnItemClickListener(this)
                vipGiftAdapter.setOnItemChildClickListener(this)
            }
            // Loading is shown and the request is sent only when the binding has a RecyclerView,
            // so without one nothing is ever loaded.
            showLoadingView()
            request()
        }
    }

    /**
     * Uses the default EventBus thread mode, so it runs on the thread that posts
     * VipGiftBuySuccessEvent and reloads the list.
     */
    @Subscribe
    fun successfulPurchase(event: VipGiftBuySuccessEvent?) {
        val params = RequestParams.buildBasicParams(context)
        params["appId"] = appId
        params["childUserId"] = childUserId
        viewModel.vipGiftList(params)
    }

    private fun getMaxVipLevel(
        newVipLevel: Int,
        vipLevels: MutableList<VipPrivilegeEntity.UserVipLevelsEntity>?
    ): Int {
        var currentVipLevel = 0
        vipLevels?.forEach { vipLevel ->
            if (newVipLevel >= vipLevel.neededAmount && currentVipLevel < vipLevel.level) {
                currentVipLevel = vipLevel.level
            }
        }
        return currentVipLevel
    }

    /**
     * Returns how much more must be recharged, in units of 1/100 of vipValue, to reach
     * neededVipLevel. It returns "0" when privilege data is missing or the level has no entry.
     */
    fun getNeededAmountText(neededVipLevel: Int): String {
        vipPrivilege?.let { privilege ->
            val vipValue = privilege.userExtend?.vipValue ?: 0
            var neededAmountText = "0"
            val decimalFormat = DecimalFormat("#.##")
            // Levels are 1-based and the list is 0-based. Level 0 or below is clamped to the first
            // entry, and an index past the end keeps "0".
            val vipLevelIndex = neededVipLevel - 1
            val vipValueDecimal = BigDecimal.valueOf(vipValue.toLong()).divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
            if (privilege.userVipLevels != null) {
                val safeIndex = if (vipLevelIndex < 0) 0 else vipLevelIndex
                if (safeIndex < (privilege.userVipLevels?.size ?: 0)) {
                    val neededAmount = privilege.userVipLevels?.get(safeIndex)?.neededAmount ?: 0
                    // Example: level 3 reads entry 2; neededAmount 50000 with vipValue 12345 gives
                    // 500.00 − 123.45 = "376.55". If vipValue already exceeds the amount, the
                    // result is negative.
                    neededAmountText = decimalFormat.format(
                        BigDecimal.valueOf(neededAmount.toLong())
                            .divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
                            .subtract(vipValueDecimal)
                    )
                }
            }
            return neededAmountText
        }
        return "0"
    }

    /**
     * Builds the footer that holds the instruction text under the list.
     */
    private fun createInstructionsView(instructions: String): View {
        val view = View.inflate(context, R.layout.gift_instructions_text, null)
        view.findViewById<TextView>(R.id.tv_instructions).text = instructions
        return view
    }

    /**
     * Builds the list header: one-yuan gift hints, plus a status line for the child users that can
     * open a picker.
     */
    private fun addHeadTextView(
        giftBags: MutableList<com.torvenix.pellanix.basecommons.bean.GiftBagEntity>,
        childUserName: String?
    ): View {
        val view = View.inflate(context, R.layout.app_vip_gift_head, null)
        // Without a context, the inflated header is returned with none of its texts set.
        val context = context ?: return view
        val tvTrumpetStatus = view.findViewById<TextView>(R.id.tv_trumpet_status)
        val oneYuanGift = view.findViewById<TextView>(R.id.tv_one_yuan_gift)
        val vipGiftTips = view.findViewById<TextView>(R.id.tv_vip_gift_tips)
        vipGiftTips.text = CommonUtils.htmlToSpanned(getString(R.string.vip_gift_tips))
        // Only the first bag's price decides whether the one-yuan hint and VIP tips are visible.
        if (giftBags[0].price > AppConfig.pageIndex.toLong()) {
            oneYuanGift.visibility = View.VISIBLE
            vipGiftTips.visibility = View.VISIBLE
        } else {
            oneYuanGift.visibility = View.GONE
            vipGiftTips.visibility = View.GONE
        }
        // The child-user count from the latest gift response picks the status text: no child user,
        // exactly one, or several.
        val size = childUsers?.size ?: 0
        when {
            size == AppConfig.pageIndex -> {
                tvTrumpetStatus.text = context.getString(R.string.no_trumpet_tips_gift)
            }

            size == AppConfig.appMode -> {
                val text = String.format(
                    context.getString(R.string.only_one_trumpet),
                    childUserName
                )
                tvTrumpetStatus.text = CommonUtils.htmlToSpanned(text)
            }

            else -> {
                val text = String.format(
                    context.getString(R.string.multiple_trumpets),
                    childUserName
                )
                tvTrumpetStatus.text = CommonUtils.htmlToSpanned(text)
            }
        }
        tvTrumpetStatus.throttleClick {
            // The picker only opens when the count is above AppConfig.appMode, and the selection
            // is handled by the closure built with this fragment.
            if ((childUsers?.size ?: AppConfig.pageIndex) > AppConfig.appMode) {
                childUsers?.let { users ->
                    val dialog = SelectTrumpetDialog.create(
                        context,
                        true,
                        users,
                        AppVipGiftFragmentAddHeadTextViewClosure1x1x1x1(this@AppVipGiftFragment)
                    )
                    dialog.show()
                }
            }
        }
        return view
    }

    /**
     * The first two integers go straight to setNeedValue; callers pass the user's current level
     * (or 0) and the required level.
     */
    private fun showRechargeDialog(
        neededAmount: Int,
        neededVipLevel: Int,
        neededAmountText: String
    ) {
        val appContext = context ?: return
        UpgradeVipDialog.Builder(appContext)
            .setAvatarUrl(SystemUserCache.getCurrentUser()?.getAvatarUrl())
            .setNickname(SystemUserCache.getCurrentUser()?.getNickname())
            .setCumulativeRecharge(
                CommonUtils.htmlToSpanned(
                    String.format(
                        getString(R.string.cumulative_recharge),
                        totalRechargeText,
                        vipValueText
                    )
                ), vipValueText
            )
            .setNeedValue(
                true,
                neededAmount,
                neededVipLevel,
                getString(R.string.upgrade_vip_gift),
                neededAmountText
            )
            .setBuyCardListener { dialog, which ->
                JumpRouter.openJumpUrl(context, AppConfig.specialWeeklyH5Url, null)
                // The buy-card button opens AppConfig.specialWeeklyH5Url before the dialog closes.
                dialog.dismiss()
            }
            .setRechargeListener { dialog, which ->
                dialog.dismiss()
                // The recharge screen gets a growth value. While the VIP-day activity is running
                // it comes from VipDayManager; otherwise it is the shortfall text from
                // getNeededAmountText.
                val bundle = Bundle()
                val vipDayManager = VipDayManager()
                if (vipDayManager.isActivityActive()) {
                    bundle.putString(
                        "growthValue",
                        vipDayManager.getRemainingValue(vipValueText)
                    )
                } else {
                    bundle.putString("growthValue", neededAmountText)
                }
                RouterNavigator.navigateWithBundle(bundle, "/userCenter/BmRechargeActivity")
            }
            .setCancelListener { dialog, which ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Inflated against the RecyclerView's parent so its layout params apply, and shown through the
     * adapter's empty view.
     */
    private fun showLoadingView() {
        val recyclerView = baseBinding?.recyclerView ?: return
        val loadingView = layoutInflater.inflate(
            R.layout.view_default_page_loading,
            recyclerView.parent as ViewGroup,
            false
        )
        setEmptyView(loadingView)
    }

    /**
     * A failure page whose retry button shows loading again and repeats request().
     */
    private fun showErrorView() {
        val activity = activity ?: return
        val recyclerView = baseBinding?.recyclerView ?: return
        val errorView = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_load_failure,
            recyclerView.parent as ViewGroup,
            false
        )
        setEmptyView(errorView)
        val retryButton =
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
        retryButton.setOnClickListener {
            showLoadingView()
            request()
        }
    }

    /**
     * Shown when the gift count equals AppConfig.pageIndex. It has no retry button.
     */
    private fun showNoDataView() {
        val activity = activity ?: return
        val recyclerView = baseBinding?.recyclerView ?: return
        val defaultPageView = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_no_data,
            recyclerView.parent as ViewGroup,
            false
        )
        setEmptyView(defaultPageView)
    }

    /**
     * Shown when a response fails while the device is offline. Its retry works like the failure
     * page.
     */
    private fun showNetworkErrorView() {
        val activity = activity ?: return
        val recyclerView = baseBinding?.recyclerView ?: return
        val errorView = LayoutInflater.from(activity).inflate(
            R.layout.view_default_page_net_work_error,
            recyclerView.parent as ViewGroup,
            false
        )
        setEmptyView(errorView)
        val retryButton =
            errorView.findViewById<TextView>(R.id.id_tv_defaultPage_loadFailure_reTry)
        retryButton.setOnClickListener {
            showLoadingView()
            request()
        }
    }

    /**
     * Clears the adapter's data so the empty view appears, then sets the given view as the empty
     * view.
     */
    private fun setEmptyView(emptyView: View) {
        adapter?.apply {
            data.clear()
            notifyDataSetChanged()
            setEmptyView(emptyView)
            loadMoreModule.isEnableLoadMore = true
        }
    }

    /**
     * Always requests the gift list. The privilege data, which the recharge texts depend on, is
     * requested only for a logged-in user.
     */
    internal fun request() {
        val params = RequestParams.buildBasicParams(context)
        params["appId"] = appId
        // childUserId is left out while it is 0, so the server chooses, and the observer then
        // takes the first child user returned.
        if (childUserId != 0) {
            params["childUserId"] = childUserId
        }
        viewModel.vipGiftList(params)
        val user = SystemUserCache.getCurrentUser()
        if (user != null && user.isLoginStatus) {
            val paramsMap=RequestParams.buildSignedParamsWithContext(context, user)
            viewModel.allPrivilege(paramsMap)
        }
    }

    /**
     * Copies fields of appEntity and appPackageEntity into a DownloadRecord and converts it with
     * DownloadTaskHelper. If either entity is null, it returns an empty AppInfo.
     */
    internal fun buildAppInfo(): AppInfo {
        val appPackage = appPackageEntity
        val app = appEntity
        if (appPackage != null && app != null) {
            val downloadRecord = DownloadRecord().apply {
                setAppPackage(appPackage)
                setUrl(app.name)
                setPackageName(app.masterName)
                setGameId(app.nameSuffix)
                setMd5(app.icon)
                setRetryTimes(app.startMode)
                setVersionCode(app.categoryId)
                setState(app.antiAddictionGameFlag)
                setDownloadType(app.supportSecondPlay)
            }
            return DownloadTaskHelper.buildAppInfoFromVersion(downloadRecord)
        } else {
            return AppInfo()
        }
    }

    /**
     * Confirms, then opens the H5 game in a web view. needsRefresh is set so the list reloads on
     * return.
     */
    private fun startH5Download() {
        val appContext = context ?: return
        DialogFactory.showCommonDialog(
            appContext,
            getString(R.string.game_to_create_trumpet),
            getString(R.string.cancel),
            getString(R.string.start_game),
            BmCommonDialog.ViewClickListener { dialog, which ->
                if (which == 3) {
                    needsRefresh = true
                    appPackageH5Entity?.let { h5Entity ->
                        val appId = (appEntity?.id ?: 0).toLong()
                        // downloadUrl is preferred; playSwitchDownloadUrl is used when downloadUrl
                        // is empty.
                        if (!TextUtils.isEmpty(h5Entity.downloadUrl)) {
                            JumpRouter.openWebViewWithEvent(
                                appContext,
                                h5Entity.downloadUrl,
                                appId,
                                ""
                            )
                        } else {
                            JumpRouter.openWebViewWithEvent(
                                appContext,
                                h5Entity.playSwitchDownloadUrl,
                                appId,
                                ""
                            )
                        }
                    }
                }
            }).show()
    }

    /**
     * Offers to download the game when neither install check finds its package; otherwise offers
     * to launch it. Either way a child user can then be created.
     */
    private fun showCreateTrumpetDialog() {
        val appContext = context ?: return
        if (!PackageUtils.isPackageInstalled(
                appContext,
                appPackageEntity?.packageName
            ) && !AppDownloadHelper.isAppInstalled(appPackageEntity?.packageName)
        ) {
            DialogFactory.showCommonDialog(
                appContext,
                getString(R.string.game_to_create_trumpet),
                getString(R.string.cancel),
                getString(R.string.download_game),
                BmCommonDialog.ViewClickListener { dialog, which ->
                    if (which == 3) {
                        // appInfo is rebuilt on each confirm, so it follows the current entities.
                        appInfo = buildAppInfo()
                        // AppInfo state 2 only shows the download hint toast. Any other state
                        // opens details and downloads.
                        if (appInfo?.state == 2) {
                            ToastUtils.showToast(
                                appContext,
                                getString(R.string.downloadhint)
                            )
                        } else {
                            DownloadTaskHelper.openDetailsAndDownload(
                                appContext,
                                appInfo,
                                null,
                                null
                            )
                        }
                    }
                }).show()
        } else {
            DialogFactory.showCommonDialog(
                appContext,
                getString(R.string.game_to_create_trumpet),
                getString(R.string.cancel),
                getString(R.string.start_game),
                BmCommonDialog.ViewClickListener { dialog, which ->
                    if (which == 3) {
                        // Marked before leaving so onResume reloads. appstatus is set to 2 on the
                        // fresh AppInfo before it is handed to openDetailsAndDownload.
                        needsRefresh = true
                        appInfo = buildAppInfo()
                        appInfo?.appstatus = 2
                        DownloadTaskHelper.openDetailsAndDownload(
                            appContext,
                            appInfo,
                            null,
                            null
                        )
                    }
                }).show()
        }
    }

    companion object {
        /**
         * onViewCreated later reads appId, app, appPackage, appPackageH5, mH5GameFlag and mNewGame
         * from this fragment's arguments.
         */
        fun getInstance(
            appId: Int,
            app: AppEntity?,
            appPackage: AppPackageEntity?,
            appPackageH5: AppPackageHEntity?,
            h5Gamer: Boolean,
            newGameFlag: Boolean,
        ): AppVipGiftFragment {
            return AppVipGiftFragment().withArguments(
                AppVipGiftFragmentCompanionGetInstanceClosure(appId, app, appPackage, appPackageH5, h5Gamer, newGameFlag)
            )
        }
    }
}
