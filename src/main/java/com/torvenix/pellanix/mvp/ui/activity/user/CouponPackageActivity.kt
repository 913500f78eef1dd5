/*
 * Hosts a coupon package screen with three fragment pages in a view pager and a tab indicator kept
 * in step with them. initView registers with EventBus and then builds the action bar, the pages
 * and the indicator. The pager must already hold its pages before the indicator is bound to it,
 * and onDestroy unregisters from the bus. loadData sets the right-hand label from the cached
 * user's discount plan. When a points event arrives, the cached points are updated and the
 * refreshed user is posted back on the bus for other subscribers.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.content.Context
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.config.view.ItemState
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.usercenter.build.BR2
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setupViewPager
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.SyvimexPeas
import com.torvenix.pellanix.usercenter.databinding.ActivityCouponPackageBinding
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmCanUsedFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmExpiredFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.BmHaveExhaustedFragment
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/userCenter/CouponPackageActivity")
class CouponPackageActivity : BmBaseActivity<ActivityCouponPackageBinding>() {

    val viewModel: CouponPackageVM by viewModels()
    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun getLayoutId() = R.layout.activity_coupon_package
    override fun getClassName(): String = getString(R.string.card_wrap_title)
    /**
     * The view model is also stored under the BR2.viewModel tag so the layout's viewModel variable
     * can be bound to it.
     */
    override fun getDataBindingConfig(): ItemState = ItemState(getLayoutId(), viewModel).apply {
        this.putTag(BR2.viewModel, viewModel)
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        initActionBar()
        setupFragments()
        initMagicIndicator()
    }

    override fun loadData() {
        // The label depends only on whether the cached user's discount plan equals the configured
        // VIP plan.
        val isShowVip = SystemUserCache.getUser()?.discountPlan == AppConfig.vipDiscountPlan
        if (isShowVip) {
            binding?.rightText?.text = getString(R.string.to_buy_card)
        } else {
            binding?.rightText?.text = getString(R.string.to_cash_card)
        }
    }

    /**
     * The page order here must match the order of the tab titles from the string array, because
     * titles and fragments are paired index by index.
     */
    private fun setupFragments() {
        fragments.add(BmCanUsedFragment())
        fragments.add(BmHaveExhaustedFragment())
        fragments.add(BmExpiredFragment())
        binding?.viewPager?.setupViewPager(supportFragmentManager, fragments)
        // With three pages, a limit of two keeps every page alive from any current page, so
        // switching tabs does not rebuild the fragments.
        binding?.viewPager?.offscreenPageLimit = 2
    }

    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(
            R.string.card_wrap_title,
            "#000000"
        )
        binding?.actionBar?.showRightTitleByRes(
            R.string.explain,
            "#000000"
        )
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        // A click reports a statistics event, then opens the web view route with the card intro
        // URL and a title. Inside apply, this is the Bundle, which is why the activity is named
        // explicitly for getString.
        binding?.actionBar?.rightTitle?.setOnClickListener {
            StatisticsUtils.reportData(this, "我的-卡券包", "说明")
            Bundle().apply {
                putString("url", AppConfig.cardIntroH5Url)
                putString("title", this@CouponPackageActivity.getString(R.string.description_card_voucher))
                RouterNavigator.navigateWithBundle(this, "/webModule/WebViewActivity")
            }
        }

    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        val tabText = resources.getStringArray(R.array.str_array_my_coupon_tab)
        val adapter = CouponTabAdapter(tabText, this)
        // Adjust mode spreads the titles across the indicator's width, and the dividers between
        // titles get 15 dp of padding.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = adapter
        binding?.magicIndicator?.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(this, 15.0)
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    /**
     * Supplies one title view per string and a single line indicator. It holds the activity so it
     * can read colors and switch pages.
     */
    class CouponTabAdapter(
        private val titles: Array<String>,
        private val activity: CouponPackageActivity,
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(1.6f)
            indicator.roundRadius = 10f
            // Exact mode draws a fixed 40 dp line instead of matching the title width. The
            // accelerate and decelerate interpolators shape how the line's two ends move during a
            // swipe.
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineWidth = UIUtil.dip2px(context, 40.0).toFloat()
            indicator.setColors(ContextCompat.getColor(activity, R.color.main_color))
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView: SimplePagerTitleView = SimplePagerTitleView(context)
            titleView.text = titles[index]
            titleView.normalColor = ContextCompat.getColor(activity, R.color.gray_808080)
            titleView.selectedColor = ContextCompat.getColor(activity, R.color.main_color)
            // A tap moves the pager to this index, and the pager binding then moves the indicator
            // to match.
            titleView.setOnClickListener {
                activity.binding?.viewPager?.currentItem = index
            }
            return titleView
        }
    }
    /**
     * Points go into the user cache before the user is posted, so subscribers receive the updated
     * points.
     */
    @Subscribe
    fun setBmPeas(syvimexPeas: SyvimexPeas) {
        SystemUserCache.updatePoints(syvimexPeas.points)
        EventBus.getDefault().post(SystemUserCache.getUser())
    }
    override fun onDestroy() {
        super.onDestroy()
        // This balances the register call in initView, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
