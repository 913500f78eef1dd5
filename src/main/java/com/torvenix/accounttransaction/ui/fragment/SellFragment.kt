/*
 * Shows a pager of four sale-record lists with a tab strip that stays in step with it. lazyInit
 * loads the tab titles first and then calls initIndicator, whose adapter counts and labels the
 * tabs from those titles. Tapping a tab logs a statistics event and moves the pager.
 * ViewPagerHelper then carries pager scrolling back to the indicator.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTransactionRecordBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import app.util.StatisticsUtils
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

class SellFragment : LazyVmFragment<FragmentTransactionRecordBinding>() {

    /**
     * Set in lazyInit. While it is null, the navigator reports zero tabs.
     */
    var titles: Array<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_transaction_record
    }

    override fun lazyInit() {
        // Must be set before initIndicator runs, because the tab count and labels come from this
        // array.
        titles = resources.getStringArray(R.array.sell_fragment_titles)
        baseBinding?.headerBar?.visibility = View.GONE
        val fragments = arrayListOf<Fragment>()
        val adapter = SectionsPagerAdapter(childFragmentManager)
        // The order in which pages are added is the tab order. A tab at index i opens page i, so
        // the title array must list the titles in this same order.
        fragments.add(InSaleFragment())
        fragments.add(InAuditFragment())
        fragments.add(AlreadySoldFragment())
        fragments.add(ClosedFragment())
        initIndicator()
        adapter.setFragments(fragments)
        baseBinding?.viewPager?.run {
            // The limit equals the page count, so all four pages stay alive and switching tabs
            // does not rebuild them.
            offscreenPageLimit = fragments.size
            this.adapter = adapter
        }
    }

    private fun initIndicator() {
        val adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Returns zero tabs if the titles have not been loaded yet.
                return titles?.size ?: 0
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val titleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.textSize = 14f
                // Falls back to an empty label when titles is null.
                val title = titles?.get(index) ?: ""
                simplePagerTitleView.text = title
                simplePagerTitleView.normalColor = ContextCompat.getColor(requireContext(), R.color.color_909090)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.main_color)
                simplePagerTitleView.paint.isFakeBoldText = true
                // Logs the tab's title under a fixed event name, then switches the pager to the
                // same index.
                simplePagerTitleView.setOnClickListener {
                    StatisticsUtils.onEvent(requireContext(), "交易记录", titles?.get(index) ?: "")
                    baseBinding?.viewPager?.currentItem = index
                }
                // The plain title is wrapped in the badge view, and the badge view is what the
                // navigator displays.
                titleView.innerPagerTitleView = simplePagerTitleView
                return titleView
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                // Draws a rounded fill behind the selected tab. During a swipe, its start and end
                // edges move with different interpolators.
                val indicator = WrapPagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                // A 15dp corner radius, converted to pixels for the current screen density.
                indicator.roundRadius = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.fillColor = ContextCompat.getColor(requireContext(), R.color.main_color_33)
                return indicator
            }
        }

        val navigator = CommonNavigator(requireContext())
        navigator.adapter = adapter
        baseBinding?.magicIndicator?.run {
            setNavigator(navigator)
        }
        // The title container is configured after the navigator has been attached to the
        // indicator.
        val titleContainer = navigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(requireContext(), 15.0)

        // Sends pager scroll and selection events to the indicator, so swiping moves the
        // highlight. Tab clicks work in the other direction, through the click listener above.
        ViewPagerHelper.bind(baseBinding?.magicIndicator, baseBinding?.viewPager)
    }
}
