/*
 * Shows a voucher screen with two pages, platform coupons and game-exclusive coupons, in a
 * ViewPager with a tab indicator above it. initView sets plain tab titles, builds the action bar,
 * creates both fragments with the "flag" intent extra and wires the indicator to the pager.
 * loadData picks the bottom-right text from the cached user's discountPlan and asks
 * CouponPackageVM for voucher counts. When counts arrive, the observer set up in initViewModel
 * swaps in titles that carry the counts and refreshes the navigator adapter, which reads the
 * shared titles list each time it rebuilds tabs.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.base.config.AppConfig
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.config.view.ItemState
import app.util.RequestParams
import app.util.RouterNavigator
import app.usercenter.build.BR2
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setupViewPager
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityCashCouponBinding
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.GameExclusiveCouponFragment
import com.torvenix.pellanix.usercenter.ui.fragment.cashflow.PlatformCouponFragment
import com.torvenix.pellanix.usercenter.vm.cashflow.CouponPackageVM
import net.lucode.hackware.magicindicator.ViewPagerHelper

class CashCouponActivity : BmBaseActivity<ActivityCashCouponBinding>() {

    /**
     * Assigned in initViewModel. Both the binding config and loadData read it through this
     * nullable field.
     */
    private var couponPackageVM: CouponPackageVM? = null

    /**
     * Shared with the navigator adapter: getCount and getTitleView read it on every rebuild. That
     * is why replacing the list and then calling notifyDataSetChanged is enough to relabel the
     * tabs.
     */
    private var titles = mutableListOf<String>()
    private var fragments = mutableListOf<Fragment>()

    private var flag: String? = null
    private var navigator: net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator? = null

    private val defaultTitles = listOf(AppConfig.pageIndex.toString(), AppConfig.pageIndex.toString())

    override fun getLayoutId() = R.layout.activity_cash_coupon

    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), couponPackageVM)
            .apply { putTag(BR2.viewModel, couponPackageVM) }
    }

    override fun initViewModel() {
        couponPackageVM = getActivityViewModel(CouponPackageVM::class.java)
        couponPackageVM?.vouchersCount?.observe(this) {
            Log.i("Alex.Wood", "vouchersCount?.observe")
            // A null count value is ignored, and the titles keep their current text.
            it ?: return@observe
            // Example: platformVoucherCount 3 and gameVoucherCount 0 give "<platform_coupon>(3)"
            // and "<game_exclusive_coupon>(0)". The order must stay platform first, then game, to
            // match the fragment order.
            titles = listOf(
                getString(R.string.platform_coupon) + "(${it.platformVoucherCount})",
                getString(R.string.game_exclusive_coupon) + "(${it.gameVoucherCount})"
            ).toMutableList()
            (binding?.magicIndicator?.navigator as net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator).adapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        flag = intent.getStringExtra("flag")
        // These plain titles are shown until the count request in loadData returns.
        titles = listOf(
            getString(R.string.platform_coupon), getString(R.string.game_exclusive_coupon)
        ).toMutableList()
        initActionBar()
        initFragments()
        initMagicIndicator()
    }

    /**
     * 头部
     */
    private fun initActionBar() = binding?.actionBar?.apply {
        showMiddleTitleByRes(R.string.voucher, "#000000")
        showRightTitleByRes(R.string.explain, "#000000")
        setActionBarBackgroundColor("#ffffff")
        setBackBtnResource(R.drawable.back_black)
        backBtn?.setOnClickListener {
            onBackClick()
        }
        rightTitle?.setOnClickListener {
            openDescription()
        }
    } ?: Unit

    /**
     * 单击返回
     */
    private fun onBackClick() = finish()

    /**
     * 跳转兑换说明
     */
    private fun openDescription() {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.cardIntroH5Url)
        bundle.putString("title", getString(R.string.description_card_voucher))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }

    /**
     * 初始化碎片
     */
    private fun initFragments() {
        // Fragment order must match the titles order, because a tab's index is used directly as
        // the pager's current item.
        fragments.add(PlatformCouponFragment.newInstance(flag))
        fragments.add(GameExclusiveCouponFragment.newInstance(flag))
        binding?.viewPager?.apply {
            // With only two pages, this keeps both fragments alive, so switching tabs does not
            // recreate either one.
            offscreenPageLimit = 2
            setupViewPager(supportFragmentManager, fragments)
        }
    }

    /**
     * 初始化标题磁性指示器
     */
    private fun initMagicIndicator() {
        // The navigator is kept in a field as well as set on the indicator. The count observer
        // reaches it through the indicator.
        navigator = net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this)
        navigator?.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {

            override fun getCount() = titles.size

            override fun getIndicator(context: Context): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
                val indicator = net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(1.6f))
                indicator.setColors(Color.parseColor("#0089FF"))
                indicator.setMode(2)
                indicator.setRoundRadius(10f)
                // The width and height are given as 20 and 3 and converted by `UIUtil.dip2px`
                // with the context before use.
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 20.0).toFloat())
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat())
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView {

                // The title is wrapped in a badge container, and the container is what the
                // navigator measures and lays out.
                val badgeView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context)
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(context)
                titleView.text = titles[index]
                titleView.textSize = 14f
                titleView.setNormalColor(ContextCompat.getColor(
                    this@CashCouponActivity, R.color.color_909090  //未选中字体颜色
                ))
                titleView.setSelectedColor(ContextCompat.getColor(
                    this@CashCouponActivity, R.color.black   //选中字体颜色
                ))
                titleView.paint.isFakeBoldText = true //加粗
                // Tapping a tab selects the page with the same index. The binding made in
                // initMagicIndicator then moves the indicator to match.
                titleView.setOnClickListener {
                    binding?.viewPager?.currentItem = index
                }
                badgeView.setInnerPagerTitleView(titleView)
                return badgeView
            }
        }
        // Adjust mode spreads the two tabs evenly across the indicator's width instead of letting
        // them scroll.
        navigator?.setAdjustMode(true)

        binding?.magicIndicator?.navigator = navigator
        // Links the indicator to the pager, so swipes and page selections move the line indicator
        // and the selected title colours.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    override fun loadData() {
        val user = SystemUserCache.getSystemUser()
        // A null user gives a null discountPlan, so the comparison is false and the to_cash_card
        // text is shown.
        val isDiscountPlan = user?.discountPlan == AppConfig.pageIndex
        if (isDiscountPlan) {
            binding?.rightText?.text = getString(R.string.to_buy_card)
        } else {
            binding?.rightText?.text = getString(R.string.to_cash_card)
        }

        // 计算券数量
        val params = RequestParams.buildTimeSignedParams(this)
        couponPackageVM?.loadVouchersCount(params)
    }

    override fun getClassName() = getString(R.string.voucher)


}
