/*
 * Hosts a gift area with three tabs (ordinary, recharge and VIP) inside a game's detail screen,
 * each backed by its own child fragment. lazyInit reads the fragment arguments and asks the view
 * model for gift counts. The giftTab observer then reveals only the tabs whose count passes
 * AppConfig.pageIndex, creates their fragments and picks the first one to show. After that, tab
 * clicks recolour the three tabs and swap fragments through showTabFragment. A red dot on the My
 * Gift entry is driven both by GiftCountEvent over EventBus and by the view model's
 * redPointVisibility, and the stored code is sent back when the user opens My Gift.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import com.torvenix.pellanix.appcenter.BR
import app.config.view.ItemState
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.util.ChannelUtils
import app.util.ImageLoader
import app.util.RequestParams
import app.util.RouterNavigator
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.event.GiftCountEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsGiftTabBinding
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsGiftTabVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageHEntity
import com.torvenix.pellanix.basecommons.utils.withArguments
import com.torvenix.pellanix.basecommons.utils.clickWithDelay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 *Description: 游戏礼包信息界面
 */
class AppDetailsGiftTabFragment : LazyVmFragment<FragmentAppDetailsGiftTabBinding>() {

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val VALUE_SIX = 6
        const val VALUE_SEVEN = 7
        const val VALUE_EIGHT = 8
        const val VALUE_NINE = 9

        //标签选中
        const val TAB_GIFT = 1
        const val TAB_RECHARGE = 2
        const val TAB_VIP = 3

        /**
         * Builds the fragment and hands the five values to withArguments. lazyInit reads them back
         * under the keys app, appPackage, appPackageH5, mH5GameFlag and newGame, so any key change
         * must be made on both sides.
         */
        fun getInstance(
            app: AppEntity?,
            appPackage: AppPackageEntity?,
            appPackageH5: AppPackageHEntity?,
            isH5: Boolean,
            newGame:Boolean
        ): AppDetailsGiftTabFragment {
            return AppDetailsGiftTabFragment().withArguments(
                AppDetailsGiftTabFragmentCompanionGetInstanceClosure(app, appPackage, appPackageH5, isH5, newGame)
            )
        }
    }

    val viewModel: AppDetailsGiftTabVM by viewModels()
    private var h5GameFlag = false //是否是网页游戏

    //是否是新游
    private var newGame = false

    private var app: AppEntity? = null

    //游戏安装包信息
    private var appPackage: AppPackageEntity? = null

    //游戏安装包信息（h5游戏）
    private var appPackageH5: AppPackageHEntity? = null
    /**
     * The three child fragments stay null until the giftTab observer finds a large enough count
     * for their tab. showTabFragment and hideAllTabs skip the ones that are null, and the click
     * handlers check them to decide which divider lines to show.
     */
    private var giftFragment: AppGiftFragment? = null
    private var rechargeGiftFragment: AppRechargeGiftFragment? = null
    private var vipGiftFragment: AppVipGiftFragment? = null
    /**
     * Set only by a GiftCountEvent that shows the red dot, and sent by cancelRedPoint. A later
     * event that hides the dot does not clear it.
     */
    private var code: String? = null
    /**
     * Mirrors the last GiftCountEvent only. Changes from the view model's redPointVisibility
     * observer do not update it, and it decides whether tapping My Gift calls cancelRedPoint.
     */
    private var hasRedDot: Boolean = false

    /**
     * EventBus subscriber, active between the register call in lazyInit and the unregister call in
     * onDestroy. A true flag records the code and shows the dot, and a false flag only hides the
     * dot.
     */
    @Subscribe
    fun getGiftCount(event: GiftCountEvent) {
        when (event.isShowRedDot) {
            true -> {
                code = event.code
                baseBinding?.myGiftRedPoint?.visibility = View.VISIBLE
            }
            false -> {
                baseBinding?.myGiftRedPoint?.visibility = View.GONE
            }
        }
        hasRedDot = event.isShowRedDot
    }

    /**
     * Binds the same view model instance to the layout's viewModel variable so the layout's data
     * binding expressions can read it.
     */
    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), this.viewModel).apply {
            putTag(BR.viewModel, this@AppDetailsGiftTabFragment.viewModel)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_details_gift_tab
    }

    /**
     * Registers for events before anything else so that a GiftCountEvent posted after the count
     * request can reach the red dot.
     */
    override fun lazyInit() {
        EventBus.getDefault().register(this)
        // If arguments are missing, every field keeps its default, so app stays null and the appId
        // sent below becomes the text "null".
        arguments?.let {
            app = it.getSerializable("app") as AppEntity?
            appPackage = it.getSerializable("appPackage") as AppPackageEntity?
            appPackageH5 = it.getSerializable("appPackageH5") as AppPackageHEntity?
            h5GameFlag = it.getBoolean("mH5GameFlag", false)
            newGame = it.getBoolean("newGame", false)
        }
        // The ordinary tab is coloured as selected up front, before any counts arrive. This
        // matches the observer's fallback, which shows the ordinary gift fragment first unless its
        // count rules it out.
        context?.run {
            baseBinding?.tvOrdinaryGift?.setTextColor(ContextCompat.getColor(this, R.color.color_FFFFFF))
            baseBinding?.linearOrdinaryGift?.setBackgroundColor(ContextCompat.getColor(this, R.color.main_color))
            baseBinding?.tvOrdinaryGiftCount?.setTextColor(ContextCompat.getColor(this, R.color.color_CBE6FF))

            // The request carries the basic parameters plus appId and versionCode, and the answer
            // comes back through viewModel.giftTab, handled in observe.
            RequestParams.buildBasicParams(this).apply {
                put("appId", app?.id.toString())
                put("versionCode", ChannelUtils.getVersionCode(this@run))
                viewModel.bagCount(this)
            }
            // Click listeners are bound here, once the context is known, because each handler
            // needs it to resolve colour resources.
            bindTabClicks(this)
        }
    }

    override fun observe() {
        viewModel.apply {
            // A null entity falls back to the ordinary gift tab alone. Otherwise each tab is
            // handled in turn: a tab appears only when its count is strictly greater than
            // AppConfig.pageIndex, and a null count falls back to pageIndex, which fails that
            // check. Several tabs can be created this way, but only the last showTabFragment call
            // stays visible, because each call hides every tab and then shows its own.
            giftTab.observe(this@AppDetailsGiftTabFragment) { entity ->
                context?.let { context ->
                    if (entity == null) {
                        baseBinding?.linearOrdinaryGift?.visibility = View.VISIBLE
                        giftFragment = AppGiftFragment.getInstance(app, appPackage, appPackageH5, mH5GameFlag = h5GameFlag, mNewGame = newGame)
                        showTabFragment(giftFragment, "gift")
                        return@observe
                    }
                    entity.common.let {
                        if ((it?.count ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                            baseBinding?.tvOrdinaryGiftCount?.text = it?.count.toString()
                            baseBinding?.linearOrdinaryGift?.visibility = View.VISIBLE
                            giftFragment = AppGiftFragment.getInstance(app, appPackage, appPackageH5, mH5GameFlag = h5GameFlag, mNewGame = newGame)
                            showTabFragment(giftFragment, "gift")
                        }
                    }
                    // Recharge becomes the selected tab only when the common count equals
                    // pageIndex exactly. If common is null, that comparison is false, so recharge
                    // is revealed but not selected and no fragment is shown.
                    entity.recharge.let {
                        if ((it?.count ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                            baseBinding?.tvRechargeGiftCount?.text = it?.count.toString()
                            baseBinding?.linearRechargeGift?.visibility = View.VISIBLE
                            rechargeGiftFragment = AppRechargeGiftFragment.getInstance(app, appPackage, h5GameFlag)
                            if (entity.common?.count == AppConfig.pageIndex) {
                                showTabFragment(rechargeGiftFragment, "rechargeGift")
                                baseBinding?.tvRechargeGift?.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                                baseBinding?.tvRechargeGiftCount?.setTextColor(ContextCompat.getColor(context, R.color.color_CBE6FF))
                                baseBinding?.linearRechargeGift?.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color))
                            }
                        }
                    }
                    // For example, if common and recharge both have counts above pageIndex, the
                    // second divider line is shown between the recharge and VIP tabs, and the
                    // ordinary tab stays selected.
                    entity.vip.let {
                        if ((it?.count ?: AppConfig.pageIndex) > AppConfig.pageIndex) {
                            baseBinding?.tvVipGiftCount?.text = it?.count.toString()
                            if ((entity.common?.count
                                    ?: AppConfig.pageIndex) > AppConfig.pageIndex && (entity.recharge?.count
                                    ?: AppConfig.pageIndex) > AppConfig.pageIndex
                            ) {
                                baseBinding?.viewLineTwo?.visibility = View.VISIBLE
                            }
                            baseBinding?.linearVipGift?.visibility = View.VISIBLE
                            // When app is null, pageIndex is passed in place of the app id.
                            vipGiftFragment = AppVipGiftFragment.getInstance(app?.id
                                    ?: AppConfig.pageIndex, app, appPackage, appPackageH5, h5Gamer = h5GameFlag, newGameFlag = newGame)
                            // VIP is auto-selected only when both the common and recharge counts
                            // equal pageIndex, meaning neither of the earlier tabs took the
                            // selection.
                            if (entity.common?.count == AppConfig.pageIndex && entity.recharge?.count == AppConfig.pageIndex) {
                                showTabFragment(vipGiftFragment, "vipGift")
                                baseBinding?.tvVipGift?.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF))
                                baseBinding?.tvVipGiftCount?.setTextColor(ContextCompat.getColor(context, R.color.color_CBE6FF))
                                baseBinding?.linearVipGift?.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color))
                            }
                        }
                    }
                }

            }
            // The emitted value is a View visibility constant and is applied to the dot as is.
            // Null values are ignored.
            redPointVisibility.observe(this@AppDetailsGiftTabFragment) { data ->
                data?.let {
                    baseBinding?.myGiftRedPoint?.visibility = it
                }
            }
        }
    }

    /**
     * Unregisters in onDestroy rather than onDestroyView, so events can still arrive while the
     * view is gone. The handler copes with that because every baseBinding access is null-safe.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sends the code stored by the last red-dot event, or an empty string if none was stored. The
     * view model's redPointCancel handles the result.
     */
    private fun cancelRedPoint() {
        RequestParams.buildBasicParams(context).run {
            put("code", code ?: "")
            viewModel.redPointCancel(this)
        }
    }

    /**
     * Each tab handler applies the full nine-colour scheme with the clicked tab using the selected
     * colours. It then sets the divider lines so that a line shows only between two unselected
     * tabs that both exist, and finally shows that tab's fragment. If the fragment is null, the
     * colours still change but showTabFragment returns without swapping.
     */
    private fun bindTabClicks(context: Context) {
        baseBinding?.linearOrdinaryGift?.clickWithDelay(0) {
            applyTabColors(
                context,
                R.color.color_FFFFFF,
                R.color.color_CBE6FF,
                R.color.main_color,
                R.color.color_505050,
                R.color.color_909090,
                R.color.color_FFFFFF,
                R.color.color_505050,
                R.color.color_909090,
                R.color.color_FFFFFF
            )
            baseBinding?.viewLineOne?.visibility = View.GONE
            if (rechargeGiftFragment != null && vipGiftFragment != null) {
                baseBinding?.viewLineTwo?.visibility = View.VISIBLE
            }
            showTabFragment(giftFragment, "gift")
        }

        // Recharge sits between the other two tabs, so both divider lines next to it are hidden.
        baseBinding?.linearRechargeGift?.clickWithDelay(0) {
            applyTabColors(
                context,
                R.color.color_505050,
                R.color.color_909090,
                R.color.color_FFFFFF,
                R.color.color_FFFFFF,
                R.color.color_CBE6FF,
                R.color.main_color,
                R.color.color_505050,
                R.color.color_909090,
                R.color.color_FFFFFF
            )
            baseBinding?.viewLineOne?.visibility = View.GONE
            baseBinding?.viewLineTwo?.visibility = View.GONE
            showTabFragment(rechargeGiftFragment, "rechargeGift")
        }

        baseBinding?.linearVipGift?.clickWithDelay(0) {
            applyTabColors(
                context,
                R.color.color_505050,
                R.color.color_909090,
                R.color.color_FFFFFF,
                R.color.color_505050,
                R.color.color_909090,
                R.color.color_FFFFFF,
                R.color.color_FFFFFF,
                R.color.color_CBE6FF,
                R.color.main_color
            )
            baseBinding?.viewLineTwo?.visibility = View.GONE
            if (giftFragment != null && rechargeGiftFragment != null) {
                baseBinding?.viewLineOne?.visibility = View.VISIBLE
            }
            showTabFragment(vipGiftFragment, "vipGift")
        }

        // Returns without doing anything when SystemUserCache.isLoginRequired() is true. Otherwise
        // it clears the red dot on the server first, if one is showing, and then routes to the My
        // Gift screen.
        baseBinding?.tvMyGift?.clickWithDelay(1000) {
            if (SystemUserCache.isLoginRequired()) return@clickWithDelay
            if (hasRedDot) {
                cancelRedPoint()
            }
            RouterNavigator.navigate("/appCenter/MyGiftActivity")
        }
    }

    /**
     * Takes nine colour resource ids in three groups of title, count and background, for the
     * ordinary, recharge and VIP tabs in that order.
     */
    private fun applyTabColors(
        context: Context,
        tvOrdinaryGiftColor: Int,
        tvOrdinaryGiftCountColor: Int,
        linearOrdinaryGiftColor: Int,
        tvRechargeGiftColor: Int,
        tvRechargeGiftCountColor: Int,
        linearRechargeGiftColor: Int,
        tvVipGiftColor: Int,
        tvVipGiftCountColor: Int,
        linearVipGiftColor: Int,
    ) {
        baseBinding?.tvOrdinaryGift?.setTextColor(ContextCompat.getColor(context, tvOrdinaryGiftColor))
        baseBinding?.tvOrdinaryGiftCount?.setTextColor(ContextCompat.getColor(context, tvOrdinaryGiftCountColor))
        baseBinding?.linearOrdinaryGift?.setBackgroundColor(ContextCompat.getColor(context, linearOrdinaryGiftColor))

        baseBinding?.tvRechargeGift?.setTextColor(ContextCompat.getColor(context, tvRechargeGiftColor))
        baseBinding?.tvRechargeGiftCount?.setTextColor(ContextCompat.getColor(context, tvRechargeGiftCountColor))
        baseBinding?.linearRechargeGift?.setBackgroundColor(ContextCompat.getColor(context, linearRechargeGiftColor))

        baseBinding?.tvVipGift?.setTextColor(ContextCompat.getColor(context, tvVipGiftColor))
        baseBinding?.tvVipGiftCount?.setTextColor(ContextCompat.getColor(context, tvVipGiftCountColor))
        baseBinding?.linearVipGift?.setBackgroundColor(ContextCompat.getColor(context, linearVipGiftColor))
    }

    /**
     * Returns early when the fragment is detached, when the activity is judged destroyed, or when
     * the tab has no fragment yet. Any one of these makes the transaction invalid or pointless.
     */
    private fun showTabFragment(fragment: Fragment?, tag: String) {
        if (!isAdded || ImageLoader.isContextDestroyed(activity) || fragment == null) {
            return
        }

        val fragmentManager: FragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Adds the fragment only once. Later calls reuse the existing instance and just change
        // which fragment is visible.
        if (!fragment.isAdded && fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.frame_layout, fragment, tag)
        }

        // Hiding must come before show: both act on the same transaction, so the later show wins
        // for the target fragment. Reversing the order would leave every tab hidden.
        hideAllTabs(transaction)
        transaction.show(fragment)
        // Allows the commit even after the fragment state has been saved, so a late observer
        // callback cannot crash. The cost is that this tab switch may be lost if state is
        // restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Hides every tab fragment that exists, including the one about to be shown, whose visibility
     * is restored by the following show call.
     */
    private fun hideAllTabs(transaction: FragmentTransaction) {
        giftFragment?.let(transaction::hide)
        rechargeGiftFragment?.let(transaction::hide)
        vipGiftFragment?.let(transaction::hide)
    }
}
