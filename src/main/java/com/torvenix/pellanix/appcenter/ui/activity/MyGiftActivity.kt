/*
 * Shows a gift screen with three pages: gifts that can be received, gifts already received, and
 * rebate packages. Each page is a fragment in a ViewPager, and a MagicIndicator tab strip sits
 * above it. initView fills titles, registers the activity on EventBus, builds the pager, and only
 * then builds the tab strip, because the navigator adapter reads titles. ReceiveEvent posts write
 * a count into receiveCounts and rebuild the tab views, so a tab shows a numeric badge whenever
 * its count is neither empty nor "0". The EventBus registration is removed in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.databinding.MyGiftActivityBinding
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftCanReceiveFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftRebateFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyGiftReceivedFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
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

@Route(path = "/appCenter/MyGiftActivity")
class MyGiftActivity : BmBaseActivity<MyGiftActivityBinding>() {
    /**
     * Stays null until initView runs, and getCount reports 0 tabs while it is null. Its order must
     * match the fragment order in initFragments and the slots of receiveCounts.
     */
    private var titles: List<String>? = null
    /**
     * Kept as a field so that getReceiveCount can call notifyDataSetChanged, which makes
     * getTitleView run again for every tab.
     */
    private var navigator: CommonNavigator? = null
    // 每个标签页的角标数量，"0" 表示不显示角标
    private val receiveCounts = mutableListOf("0", "0", "0")

    override fun getClassName(): String {
        return getString(R.string.my_gift)
    }

    override fun getLayoutId(): Int {
        return R.layout.my_gift_activity
    }

    /**
     * The event's index must be 0, 1 or 2, or the list write throws. For example, index 1 with
     * total 4 stores "4" in slot 1, and the rebuild then draws a "4" badge on the second tab.
     */
    @Subscribe
    fun getReceiveCount(receiveCount: ReceiveEvent) {
        this.receiveCounts[receiveCount.index] = receiveCount.total.toString()

        navigator?.notifyDataSetChanged()
    }

    override fun initView() {
        // Must be assigned before initMagicIndicator, because the adapter's getCount and
        // getTitleView read these strings.
        titles = listOf(
            getString(R.string.can_receive),
            getString(R.string.been_received),
            getString(R.string.rebate_package)
        )

        initActionBar()
        initFragments()
        initMagicIndicator()
    }

    override fun loadData() {

    }

    private fun initActionBar() {
        // Registration happens here, so ReceiveEvent posts can arrive as soon as initActionBar
        // runs. onDestroy holds the matching unregister.
        EventBus.getDefault().register(this)
        binding?.actionBar?.apply {
            showMiddleTitleByRes(R.string.my_gift, "#000000")
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener(::onBackClicked)
        }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun initFragments() {
        val fragments = mutableListOf<Fragment>()
        fragments.add(MyGiftCanReceiveFragment.newInstance())
        fragments.add(MyGiftReceivedFragment.newInstance())
        fragments.add(MyGiftRebateFragment.newInstance())

        val giftViewPagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        giftViewPagerAdapter.setFragments(fragments)
        // A limit of 3 is higher than the two neighbours any page can have, so all three fragments
        // stay created whichever tab is shown.
        binding?.giftViewPager?.offscreenPageLimit = 3
        binding?.giftViewPager?.adapter = giftViewPagerAdapter
    }

    private fun initMagicIndicator() {
        navigator = CommonNavigator(this)
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(1.6f)
                    this.setColors(Color.parseColor("#0089FF"))
                    // MODE_EXACTLY draws the underline at the fixed lineWidth of 20dp instead of
                    // the tab or text width.
                    this.setMode(LinePagerIndicator.MODE_EXACTLY)
                    this.roundRadius = 10f
                    this.lineWidth = UIUtil.dip2px(context, 20.toDouble()).toFloat()
                    this.lineHeight = UIUtil.dip2px(context, 3.toDouble()).toFloat()
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The plain title is wrapped in a badge container so that a count bubble can be
                // attached next to it.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val titleView = SimplePagerTitleView(context).apply {
                    text = titles?.get(index)
                    textSize = 14f
                    normalColor = ContextCompat.getColor(context, R.color.color_909090)
                    selectedColor = ContextCompat.getColor(context, R.color.color_323232)
                    setOnClickListener { onIndicatorClicked(index, it) }
                }
                badgePagerTitleView.setInnerPagerTitleView(titleView)
                // When the count is empty or "0", the title is returned without any badge. A count
                // of "12" skips this branch and inflates the bubble below.
                if (TextUtils.isEmpty(receiveCounts[index]) || TextUtils.equals(
                        "0",
                        receiveCounts[index]
                    )
                ) {
                    return badgePagerTitleView
                }
                val ellipse = LayoutInflater.from(context)
                    .inflate(R.layout.elliptical_bubble_layout, null) as TextView
                ellipse.text = receiveCounts[index]
                ellipse.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                badgePagerTitleView.setBadgeView(ellipse)
                // The bubble's left edge is placed 1dp past the text's right edge. The y rule
                // lifts it 5dp above the text's top.
                badgePagerTitleView.xBadgeRule =
                    BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 1.toDouble()))
                badgePagerTitleView.yBadgeRule =
                    BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, (-5).toDouble()))
                // Turned off so the badge stays visible when its tab is selected; only a new count
                // of "0" removes it.
                badgePagerTitleView.setAutoCancelBadge(false)
                return badgePagerTitleView
            }
        }

        // Adjust mode splits the strip's width evenly across the three tabs instead of letting
        // them scroll.
        navigator?.isAdjustMode = true

        binding?.magicIndicator?.setNavigator(navigator)
        // Links the strip to the pager so that swipes move the underline and update the selected
        // title colours.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.giftViewPager)
    }

    private fun onIndicatorClicked(index: Int, it: View) {
        binding?.giftViewPager?.currentItem = index
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initActionBar, so a destroyed activity no longer
        // receives ReceiveEvent.
        EventBus.getDefault().unregister(this)
    }

}
