/*
 * Shows a paged list of AppInfoEntity items for either the free-gift region or the one-yuan gift
 * region, chosen by the type argument. The adapter starts from data cached under dataId, and each
 * refreshed page from OneYuanColumnVM is saved back to that cache. VIP privilege data is requested
 * in lazyInit and again after login, and fills the growth-value text and recharge differences
 * shown in the upgrade dialog. Refreshed items decide whether the buy button is visible. EventBus
 * events and the needRefresh flag, set when the user leaves for upgrade or recharge pages, trigger
 * reloads.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.appcache.CacheManagerVM
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.event.ReceiveGiftEvent
import com.torvenix.pellanix.appcenter.data.event.VipGiftBuySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentFreeGiftOneYuanBinding
import com.torvenix.pellanix.appcenter.ui.activity.OneYuanBoughtActivity
import com.torvenix.pellanix.appcenter.ui.adapter.FreeGiftOneYuanAdapter
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanColumnVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.forum.bean.LoginComplete
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.util.CommonUtils
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ImageLoader
import app.util.JumpRouter
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.UpgradeVipDialog
import app.util.VipDayManager
import java.math.BigDecimal
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FreeGiftOneYuanFragment : BasePageLoadFragment<AppInfoEntity, FragmentFreeGiftOneYuanBinding>() {

    /**
     * Read from the arguments in lazyInit; it is both the view model's id and, as a string, the
     * cache key.
     */
    private var dataId = 0
    /**
     * Compared against FREE_GIFT_REGION and ONE_GIFT_REGION to pick the header, event and purchase
     * behaviour; any other value turns those branches off.
     */
    private var type: String? = null
    /**
     * vipValue divided by 100, truncated to two decimals and formatted without trailing zeros, so
     * 12345 becomes "123.45" and 12300 becomes "123"; null until privileges load.
     */
    private var vipValueText: String? = null
    private var totalRechargeText: String? = null
    /**
     * Taken from the first entity with gift bags on a refresh; 0 keeps the buy button visible.
     */
    private var userVipLevel = 0
    /**
     * Set by the dialog actions that leave this screen, and consumed once in onResume.
     */
    private var needRefresh = false
    /**
     * Null until lazyInit builds it with a context; createAdapter returns this field as is.
     */
    private var giftAdapter: FreeGiftOneYuanAdapter? = null
    /**
     * Last non-null privilege result; getRechargeDifference answers "0" while it is null.
     */
    private var vipPrivilege: VipPricilegeBean? = null

    private val cacheManagerVM by viewModels<CacheManagerVM>()
    private val oneYuanColumnVM by viewModels<OneYuanColumnVM>()

    companion object {
        const val DATA_ID_KEY = "data_id"
        const val TYPE_KEY = "type"

        const val FREE_GIFT_REGION = "free-gift-region"
        const val ONE_GIFT_REGION = "one-gift-region"

        fun newInstance(dataId: Int, type: String): FreeGiftOneYuanFragment {
            return FreeGiftOneYuanFragment().apply {
                arguments = Bundle().apply {
                    putInt(DATA_ID_KEY, dataId)
                    putString(TYPE_KEY, type)
                }
            }
        }
    }

    override fun getRecyclerViewId(): Int = R.id.recycler_view
    override fun getRefreshLayoutId(): Int = R.id.refresh_layout

    override fun getLayoutId(): Int = R.layout.fragment_free_gift_one_yuan

    /**
     * Order matters: arguments are read and the view model id is set before the adapter and
     * privilege request, and super.lazyInit runs last. A non-empty cache disables load-more; with
     * no context the adapter is never built.
     */
    override fun lazyInit() {
        dataId = arguments?.getInt(DATA_ID_KEY, 0) ?: 0
        type = arguments?.getString(TYPE_KEY)
        createViewModel().dataId = dataId

        context?.let { ctx ->
            val cached = cacheManagerVM.getCacheData<AppInfoEntity>(ctx, dataId.toString())?.toMutableList()
            giftAdapter = FreeGiftOneYuanAdapter(cached, type)
            if (!cached.isNullOrEmpty()) {
                setLoadMoreEnabled(false)
                Log.i("Dev.Sample", "有缓存数据")
            }
        }

        // Falls back to an empty SystemUserCache when no user is cached, so the privilege request
        // is still sent.
        val params = RequestParams.buildSignedParamsWithContext(
            context, SystemUserCache.accessor.current() ?: SystemUserCache()
        )
        createViewModel().getAllPrivilege(params)

        super.lazyInit()
    }

    override fun createViewModel(): OneYuanColumnVM = oneYuanColumnVM

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // Only a present cache with isLoginStatus false routes to login; a null cache goes on to
        // the purchase dialog for the required level.
        giftAdapter?.setVipLevelListener(object : FreeGiftOneYuanAdapter.VipLevelListener {
            override fun onVipLevelInsufficient(appId: Int, requiredLevel: Int) {
                val userCache = SystemUserCache.accessor.current()
                if (userCache != null && !userCache.isLoginStatus) {
                    RouterNavigator.navigate("/userCenter/LoginActivity")
                } else {
                    val diff = getRechargeDifference(requiredLevel)
                    showPurchaseDialog(appId, requiredLevel, diff)
                }
            }
        })
        return giftAdapter
    }

    override fun observe() {
        super.observe()
        // A received CDK reloads the list, and loaded privileges fill the texts used by the dialog
        // and recharge math.
        createViewModel().cdkLiveData.observe(this) { entity -> onCdkReceived(entity) }
        createViewModel().privilegeLiveData.observe(this) { privilege -> onVipPrivilegeLoaded(privilege) }
    }

    override fun showData(isRefresh: Boolean, data: List<AppInfoEntity>?) {
        // Add VIP header only for one-gift-region
        if (TextUtils.equals(ONE_GIFT_REGION, type) && !ImageLoader.isContextDestroyed(context)) {
            giftAdapter?.removeAllHeaderView()
            val header = createVipGiftHeader()
            if (header != null) giftAdapter?.addHeaderView(header)
        }

        // Only refresh pages are cached, so the cache holds the first page; if data is not a
        // MutableList the cast gives null.
        if (isRefresh && context != null) {
            cacheManagerVM.saveCacheData(requireContext(), dataId.toString(),
                data as? MutableList<AppInfoEntity>)
        }
        Log.i("Dev.Sample", "新数据")
        super.showData(isRefresh, data)

        // Extract userVipLevel for button visibility
        if (data != null && isRefresh && AppChecks.isNotEmpty(data)) {
            // The return inside the inline forEach exits showData at the first entity with gift
            // bags; if none has any, userVipLevel and the button stay unchanged.
            run {
                data.forEach { entity ->
                    if (AppChecks.isNotEmpty(entity.vipGiftBags)) {
                        userVipLevel = entity.vipGiftBags?.get(0)?.userVipLevel ?: 0
                        updateButton(entity.vipGiftBags?.get(0)?.text)
                        return
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before refreshing so one return from the upgrade or recharge page causes one
        // reload.
        if (needRefresh) {
            needRefresh = false
            showLoadingView()
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarded because registering the same subscriber twice throws in EventBus; unregistered
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiveGiftEvent) {
        // Removed at once so the sticky event is not delivered again on a later registration; only
        // type 1 received events refresh, and only in the free region.
        EventBus.getDefault().removeStickyEvent(event)
        if (event.type == 1 && event.isReceived) {
            if (TextUtils.equals(FREE_GIFT_REGION, type)) {
                createViewModel().refresh()
            }
        }
    }

    @Subscribe
    fun successfulPurchase(event: VipGiftBuySuccessEvent?) {
        // Opens the bought page with the order number when one is present, then reloads the list
        // behind it.
        if (TextUtils.equals(ONE_GIFT_REGION, type)) {
            val intent = Intent(activity, OneYuanBoughtActivity::class.java)
            event?.let { intent.putExtra("bmbOrderNo", it.bmbOrderNo) }
            startActivity(intent)
            showLoadingView()
            refresh()
        }
    }

    /**
     * Sticky and never removed here, so the last LoginComplete is delivered again whenever this
     * fragment registers, reloading privileges each time.
     */
    @Subscribe(sticky = true)
    fun onEvent(loginComplete: LoginComplete) {
        if (loginComplete.complete) {
            val params = RequestParams.buildSignedParamsWithContext(
                context, SystemUserCache.accessor.current() ?: SystemUserCache()
            )
            createViewModel().getAllPrivilege(params)
        }
    }

    private fun updateButton(text: String?) {
        val binding = baseBinding as? FragmentFreeGiftOneYuanBinding ?: return
        binding.tvImmediatelyBecomeVip?.let { btn ->
            btn.text = text
            btn.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r22)
            btn.setOnClickListener { view -> onBuyButtonClick(view) }
            val userCache = SystemUserCache.accessor.current()
            // Visible when the cached user is logged out or has VIP level 0; hidden otherwise.
            if ((userCache != null && !userCache.isLoginStatus) || userVipLevel == 0) {
                btn.visibility = View.VISIBLE
            } else {
                btn.visibility = View.GONE
            }
        }
    }

    private fun onBuyButtonClick(view: View?) {
        val userCache = SystemUserCache.accessor.current()
        if (userCache != null && !userCache.isLoginStatus) {
            RouterNavigator.navigate("/userCenter/LoginActivity")
        } else {
            // The button always targets level 1 with appId 0, so the difference is measured to the
            // first level entry.
            val recharge = getRechargeDifference(1)
            showPurchaseDialog(0, 1, recharge)
        }
    }

    private fun createVipGiftHeader(): View? {
        // Returns null when the activity is gone; showData then adds no header.
        if (ImageLoader.isContextDestroyed(activity)) return null
        val header = View.inflate(context, R.layout.item_one_yuan_vip_gift_head, null)
        header.findViewById<TextView>(R.id.tv_one_yuan_head_content).text =
            CommonUtils.htmlToSpanned(getString(R.string.one_special_tips))
        return header
    }

    private fun showPurchaseDialog(appId: Int, vipLevel: Int, recharge: String?) {
        context?.let { ctx ->
            val userCache = SystemUserCache.accessor.current()
            // vipValueText and totalRechargeText stay null in the formatted text if privileges
            // have not loaded yet.
            val dialog = UpgradeVipDialog.Builder(ctx)
                .setAvatarUrl(userCache?.headUrl)
                .setNickname(userCache?.nickname)
                .setCumulativeRecharge(
                    CommonUtils.htmlToSpanned(
                        String.format(getString(R.string.cumulative_recharge), totalRechargeText, vipValueText)
                    ),
                    vipValueText
                )
                .setNeedValue(true, appId, vipLevel, getString(R.string.upgrade_vip_gift), recharge)
                .setBuyCardListener { dialog, which -> onUpgradeConfirm(dialog, which) }
                .setRechargeListener { dialog, which -> onRechargeConfirm(recharge, dialog, which) }
                .setCancelListener { dialog, which -> onDialogDismiss(dialog, which) }
                .create()
            dialog.show()
        }
    }

    private fun onUpgradeConfirm(dialog: DialogInterface, which: Int) {
        // Flags a reload for onResume before leaving for the weekly page.
        needRefresh = true
        JumpRouter.openJumpUrl(context, AppConfig.specialWeeklyH5Url, null)
        dialog.dismiss()
    }

    private fun onRechargeConfirm(recharge: String?, dialog: DialogInterface, which: Int) {
        needRefresh = true
        dialog.dismiss()
        val bundle = Bundle()
        val vipDay = VipDayManager()
        // While the VIP-day activity is active, the remaining value from vipValueText replaces the
        // computed difference as growthValue.
        if (vipDay.isActivityActive()) {
            bundle.putString("growthValue", vipDay.getRemainingValue(vipValueText))
        } else {
            bundle.putString("growthValue", recharge)
        }
        RouterNavigator.navigateWithBundle(bundle, "/userCenter/BmRechargeActivity")
    }

    private fun onDialogDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onCdkReceived(entity: AppGiftCdkEntity?) {
        // A null entity causes no reload.
        if (entity != null) {
            createViewModel().refresh()
        }
    }

    private fun onVipPrivilegeLoaded(privilegeBean: VipPricilegeBean?) {
        if (privilegeBean != null) {
            vipPrivilege = privilegeBean
            val df = DecimalFormat("#.##")
            val ext = privilegeBean.userExtend
            if (ext != null) {
                // Truncates rather than rounds: 12349 gives 123.48 before formatting.
                vipValueText = df.format(
                    BigDecimal.valueOf((ext.vipValue ?: 0).toLong())
                        .divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
                )
                totalRechargeText = ext.totalRechargeStr
            }
        }
    }

    /**
     * Converts both amounts from hundredths and subtracts. For relativeVipLevel 1, with
     * neededAmount 50000 at index 0 and vipValue 12345, the result is 500.00 - 123.45 = "376.55".
     * If the user already exceeds the target, e.g. needed 10000, the result is "-23.45".
     */
    fun getRechargeDifference(relativeVipLevel: Int): String {
        val privilege = vipPrivilege ?: return "0"
        val ext = privilege.userExtend
        val currentValue = ext?.vipValue ?: 0

        val df = DecimalFormat("#.##")

        var neededAmount = 0
        if (privilege.userVipLevels != null) {
            // Clamp negative index to 0
            var idx = relativeVipLevel - 1
            // Level 0 or below maps to the first entry, the same as level 1.
            if (idx < 0) idx = 0
            if (idx < (privilege.userVipLevels?.size ?: 0)) {
                neededAmount = privilege.userVipLevels?.get(idx)?.neededAmount ?: 0
            } else {
                // A level past the end of the list answers "0", as does a null list.
                return "0"
            }
        } else {
            return "0"
        }

        val current = BigDecimal.valueOf(currentValue.toLong())
            .divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)
        val needed = BigDecimal.valueOf(neededAmount.toLong())
            .divide(BigDecimal.valueOf(100L), 2, BigDecimal.ROUND_DOWN)

        return df.format(needed.subtract(current))
    }

    /**
     * Returns the highest level whose neededAmount is at most totalRechargeYuan, in any list
     * order; for levels (1,100), (2,500), (3,1000) and 600 it returns 2. It returns 0 for a null
     * list or when no level is reached.
     */
    private fun findMatchedVipLevel(
        totalRechargeYuan: Int,
        vipLevels: List<VipPricilegeBean.UserVipLevelsEntity>?
    ): Int {
        var vipLevel = 0
        if (vipLevels != null) {
            for (vipLevelEntity in vipLevels) {
                if (totalRechargeYuan >= vipLevelEntity.neededAmount) {
                    if (vipLevel < vipLevelEntity.level) {
                        vipLevel = vipLevelEntity.level
                    }
                }
            }
        }
        return vipLevel
    }
}
