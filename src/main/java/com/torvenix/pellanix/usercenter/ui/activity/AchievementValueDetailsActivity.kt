package com.torvenix.pellanix.usercenter.ui.activity

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityAchievementValueDetailsBinding
import com.torvenix.pellanix.usercenter.ui.fragment.AchievementValueFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 成就值明细: the user's achievement records in three tabs, all, income and expenditure (the
 * transFlag each AchievementValueFragment asks for). The leading-the-way page's details link opens
 * it. Written from its binding and its fragment.
 */
class AchievementValueDetailsActivity : BmBaseActivity<ActivityAchievementValueDetailsBinding>() {

    private val titles = listOf("全部", "收入", "支出")
    val fragments: List<Fragment> = listOf("", "income", "expenditure").map { AchievementValueFragment.newInstance(it) }

    override fun getClassName(): String = getString(R.string.usercenter_achievement_value_details)

    override fun getLayoutId(): Int = R.layout.activity_achievement_value_details

    override fun initView() {
        binding?.actionBar?.apply {
            setMiddleTitle(getString(R.string.usercenter_achievement_value_details))
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        val pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        pagerAdapter.setFragments(fragments)
        binding?.viewPager?.offscreenPageLimit = fragments.size - 1
        binding?.viewPager?.adapter = pagerAdapter
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView =
                SimplePagerTitleView(context).apply {
                    text = titles[index]
                    normalColor = Color.parseColor("#909090")
                    selectedColor = Color.parseColor("#333333")
                    setOnClickListener { binding?.viewPager?.currentItem = index }
                }

            override fun getIndicator(context: Context): IPagerIndicator = LinePagerIndicator(context)
        }
        binding?.magicIndicator?.navigator = navigator
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    override fun loadData() {
    }
}
