package com.torvenix.accounttransaction.ui.activity

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.torvenix.accounttransaction.bean.TradingRedDotBean
import com.torvenix.accounttransaction.ui.fragment.AlreadyPurchasedFragment
import com.torvenix.accounttransaction.ui.fragment.FollowListFragment
import com.torvenix.accounttransaction.ui.fragment.SellFragment
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityMyTranscationLayoutBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.showBadgeCount
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * desc  : 我的交易页面
 */
class BmMyTransactionActivity : BmBaseActivity<ActivityMyTranscationLayoutBinding>() {

    /**
     * The page order here must match the tab titles in str_array_my_transaction_tab and the
     * indices used for unreadCounts and the follow jump.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var commonNavigator: CommonNavigator? = null

    // 各标签页的未读数
    private val unreadCounts = IntArray(3)

    private var pagerAdapter: SectionsPagerAdapter? = null

    /**
     * Call only once: each call appends three more fragments to the same list.
     */
    private fun setupViewPager() {
        fragments.add(AlreadyPurchasedFragment())
        fragments.add(SellFragment())
        fragments.add(FollowListFragment())
        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        binding?.viewPager?.adapter = pagerAdapter
        pagerAdapter?.setFragments(fragments)
    }

    private fun initActionBar() {
        binding?.actionBar?.apply {
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(className)
        }?.backBtn?.setOnClickListener { finish() }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        val titleArray = resources.getStringArray(R.array.str_array_my_transaction_tab)
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titleArray.size

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val commonPagerTitleView = BadgePagerTitleView(context)

                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(this@BmMyTransactionActivity, R.color.color_909090)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@BmMyTransactionActivity, R.color.black_000000)
                simplePagerTitleView.text = titleArray[index]
                simplePagerTitleView.textSize = 14f
                commonPagerTitleView.setInnerPagerTitleView(simplePagerTitleView)

                commonPagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = index }

                // load custom badge layout
                val badgeView = layoutInflater.inflate(R.layout.bubble_layout, null)
                // The cast assumes bubble_layout's root view is a TextView; any other root throws
                // here.
                commonPagerTitleView.setBadgeView(badgeView as TextView)

                commonPagerTitleView.setXBadgeRule(BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, -1.0)))
                commonPagerTitleView.setYBadgeRule(BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, -5.0)))
                // The badge stays after its tab is selected; only a new count from the event
                // changes it.
                commonPagerTitleView.setAutoCancelBadge(false)

                // Reads unreadCounts when the title view is built, so a new count only shows after
                // the navigator rebuilds its titles.
                showBadgeCount(commonPagerTitleView.badgeView, unreadCounts[index])

                return commonPagerTitleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setStartInterpolator(AccelerateInterpolator())
                linePagerIndicator.setEndInterpolator(DecelerateInterpolator(1.6f))
                linePagerIndicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                linePagerIndicator.setColors(ContextCompat.getColor(this@BmMyTransactionActivity, R.color.main_color))
                linePagerIndicator.roundRadius = 2f
                // Mode 2 is used together with lineWidth; the 20dp width only takes effect in that
                // mode.
                linePagerIndicator.mode = 2
                return linePagerIndicator
            }
        }
        binding?.tabIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(binding?.tabIndicator, binding?.viewPager)

    }

    override fun getClassName(): String = getString(R.string.my_transaction)

    override fun getLayoutId(): Int {
     return R.layout.activity_my_transcation_layout
    }

    /**
     * The view pager must have its adapter before initMagicIndicator binds the indicator to it,
     * and both must exist before currentItem is set below.
     */
    override fun initView() {
        setupViewPager()
        initMagicIndicator()
        initActionBar()
        // Registering delivers any sticky TradingRedDotBean at once, and onDestroy unregisters it
        // again.
        EventBus.getDefault().register(this)

        // A missing extra or null intent counts as false, so the first tab stays selected.
        val follow: Boolean = intent?.getBooleanExtra("follow", false) == true
        if (follow) {
            // Index 2 is FollowListFragment in the order set by setupViewPager.
            binding?.viewPager?.currentItem = 2
        }
    }

    override fun loadData() {
    }

    override fun observe() {
        super.observe()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a count posted before this page opened still arrives when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onTransactionRedPoint(event: TradingRedDotBean) {
        // Only the sell tab at index 1 gets a count; the other tabs stay at 0.
        unreadCounts[1] = event.myTradingUnReadNum
        // Rebuilds the title views, so getTitleView runs again and the new count shows in the
        // badge.
        commonNavigator?.notifyDataSetChanged()
    }


}
