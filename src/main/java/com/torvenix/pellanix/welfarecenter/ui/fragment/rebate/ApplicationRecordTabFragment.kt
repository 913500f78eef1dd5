/*
 * Shows two record pages, RebateApplyRecordOldFragment then RebateApplyRecordFragment, in a
 * ViewPager under a MagicIndicator tab bar titled from the apply_fragment_titles string array. All
 * setup happens in lazyInit. It fills the fragments list and the pager, then builds the navigator,
 * picks the starting page from the "index" argument and binds indicator and pager so swipes and
 * tab clicks stay in step. Positions in the fragments list match pager pages and tab indices, and
 * onActivityResult relies on that to pick which child receives a result.
 */
package com.torvenix.pellanix.welfarecenter.ui.fragment.rebate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentApplicationRecordTabBinding
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter

import app.shared.core.common.util.LogUtils
import app.shared.core.common.util.StatisticsUtils
import app.shared.core.config.AppConstants

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * @描述 申请页
 */
class ApplicationRecordTabFragment : LazyVmFragment<FragmentApplicationRecordTabBinding>() {

    /**
     * List order is page order: 0 is the old-records page and 1 is the current one, and
     * onActivityResult indexes this list by pager position.
     */
    val fragments: MutableList<Fragment> = mutableListOf()
    var titles: Array<String>? = null
    /**
     * Only setCurrentIndex writes this, and nothing in this class reads it back.
     */
    private var currentIndex = 0

    override fun getLayoutId(): Int = R.layout.fragment_application_record_tab

    override fun lazyInit() {
        titles = resources.getStringArray(R.array.apply_fragment_titles)
        val sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        fragments.add(RebateApplyRecordOldFragment())
        fragments.add(RebateApplyRecordFragment())

        sectionsPagerAdapter.setFragments(fragments)
        baseBinding?.viewPager?.apply {
            // A limit of 1 keeps one page on each side alive, so with two pages both children stay
            // created.
            offscreenPageLimit = 1
            adapter = sectionsPagerAdapter
        }
        // Runs after titles is set because the navigator adapter reads titles for its count and
        // labels; with titles still null it would show no tabs. It runs after the pager has its
        // adapter too, since a pager without one ignores the starting page it sets.
        initIndicator()
    }

    private fun initIndicator() {
        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {
            // The tab count comes from the titles array, not from the fragments list.
            override fun getCount(): Int {
                return titles?.size ?: 0
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.roundRadius = 0f
                // In exact mode the lineWidth and lineHeight are used as given, so a 92dp by 32dp
                // square-cornered main_color block sits behind the selected title, which is drawn
                // in color_ffffff.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.lineWidth = UIUtil.dip2px(context, 92.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 32.0).toFloat()
                indicator.setColors(ContextCompat.getColor(requireContext(), R.color.main_color))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.textSize = 14f
                // The index is always below getCount, so it lies within titles.
                simplePagerTitleView.text = titles?.get(index) ?: ""
                simplePagerTitleView.normalColor = ContextCompat.getColor(requireContext(), R.color.color_505050)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(requireContext(), R.color.color_ffffff)
                // Logs a statistics event tagged with the tab title, then switches page; the
                // ViewPagerHelper binding passes the page change back to the indicator.
                simplePagerTitleView.setOnClickListener {
                    StatisticsUtils.Companion.onEvent(requireContext(), "申请记录", titles?.get(index) ?: "")
                    baseBinding?.viewPager?.currentItem = index
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }
        }
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = commonNavigatorAdapter
        // Adjust mode spreads the titles evenly across the bar's width instead of letting it
        // scroll.
        commonNavigator.isAdjustMode = true
        baseBinding?.magicIndicator?.navigator = commonNavigator
        val titleContainer: LinearLayout = commonNavigator.titleContainer
        // Dividers go only between titles, inset by 15dp.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerPadding = UIUtil.dip2px(requireContext(), 15.0)

        // Bundle.getInt returns 0 for an absent key, so DEFAULT_INDEX applies only when there is
        // no arguments bundle at all; newInstance always sets one.
        baseBinding?.viewPager?.currentItem = this.arguments?.getInt("index") ?: AppConstants.DEFAULT_INDEX
        LogUtils.Companion.log("index=${this.arguments?.getInt("index")}")
        ViewPagerHelper.bind(baseBinding?.magicIndicator, baseBinding?.viewPager)
    }

    /**
     * If baseBinding is null, the index is stored and the pager is left as it is.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex = index
        baseBinding?.viewPager?.currentItem = currentIndex
    }

    companion object {
        const val REQUEST_CODE_FIRST = 3003
        const val REQUEST_CODE_SECOND = 3004

        /**
         * Stores the starting page under "index" for initIndicator to read; for example,
         * newInstance(1) opens on RebateApplyRecordFragment.
         */
        fun newInstance(index: Int) = ApplicationRecordTabFragment().apply {
            arguments = Bundle().apply {
                putInt("index", index)
            }
        }
    }

    /**
     * Only the child on screen receives the result: while page 1 is showing,
     * RebateApplyRecordFragment gets it and page 0's fragment does not.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val currentItem = baseBinding?.viewPager?.currentItem
        currentItem?.let {
            fragments[it].onActivityResult(requestCode, resultCode, data)
        }
    }
}
