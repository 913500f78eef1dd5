package com.torvenix.pellanix.mvp.ui.activity.rebate

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.init2.JumpHelper

import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.basecommonlib.BmConstants
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.pellanix.mvp.ui.fragment.rebate.RebateApplyRecordFragment
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

/**
 * 返利申请: the recharges a user can apply a rebate for, and the applications made (record tab). The
 * "indicator_index" extra picks the tab (1 opens the records).
 */
@Route(path = "/userCenter/RebateActivity")
class RebateActivity : BmBaseActivity<ActivityRebateBinding>() {

    // 角标
    private val badgeCounts = mutableListOf("0", "0")

    private val fragments = mutableListOf<Fragment>()

    private var titles: List<String> = ArrayList()

    private var commonNavigator: CommonNavigator? = null

    /** The hint bar above the tabs. */
    val tvHint: TextView?
        get() = binding?.helpText

    override fun getClassName(): String = getString(R.string.bm_rebate_page)

    override fun getLayoutId(): Int = R.layout.activity_rebate

    override fun initView() {
        titles = listOf(getString(R.string.can_apply_for_rebate), getString(R.string.application_record))
        fragments.add(RebateApplyFragment.newInstance())
        fragments.add(RebateApplyRecordFragment.newInstance())
        val pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(fragments)
        binding?.viewPager?.offscreenPageLimit = 1
        binding?.viewPager?.adapter = pagerAdapter
        initMagicIndicator()
        initActionBar()
        binding?.viewPager?.currentItem = intent.getIntExtra("indicator_index", 0)
    }

    override fun loadData() {
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            showMiddleTitleWithColor(getString(R.string.bm_rebate_page), "#000000")
            setActionBarBackgroundColor("#ffffff")
            setRightTitle(getString(R.string.rebate_guide))
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
            rightTitle?.setOnClickListener {
                JumpHelper.openWebUrl(this@RebateActivity, BmConstants.GUIDE_REBATES_URL, 1, getString(R.string.rebate_guide))
            }
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                if (!TextUtils.isEmpty(badgeCounts[index]) && !TextUtils.equals("0", badgeCounts[index])) {
                    val badgeTextView = LayoutInflater.from(context)
                        .inflate(R.layout.simple_count_badge_rectangle_layout, null) as TextView
                    badgeTextView.text = badgeCounts[index]
                    badgePagerTitleView.badgeView = badgeTextView
                    badgePagerTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 4.0))
                    badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 1.0))
                    badgePagerTitleView.isAutoCancelBadge = false
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(Color.parseColor("#0089FF"))
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }
        commonNavigator?.isAdjustMode = true
        binding?.tabIndicator?.navigator = commonNavigator
        ViewPagerHelper.bind(binding?.tabIndicator, binding?.viewPager)
    }

    /** The count of rebates the user can apply for, shown on the first tab; 0 hides it. */
    fun setRemindCount(count: Int) {
        badgeCounts[0] = count.toString()
        commonNavigator?.notifyDataSetChanged()
    }
}
