/*
 * Hosts three swipeable rebate pages under a tab strip whose titles can carry count badges, plus a
 * guide link in the action bar. initView sets the titles, binds the fragments to the view pager,
 * builds the navigator from those titles, then configures the action bar. The navigator adapter
 * reads titles and badgeCounts by the same index, so both lists must keep three entries that match
 * the fragment order. A new intent can jump to a page and forward a sub-tab index to the record
 * page, and updateBadge rebuilds the tab titles to show a new count.
 */
package com.torvenix.pellanix.mvp.ui.activity.rebate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.shared.base.common.BmConstants
import app.shared.base.common.ext.asInt
import app.shared.base.view.web.WebPageNavigator

import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.bindFragments
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateBinding
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.ApplicationRecordTabFragment
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyFragment
import com.torvenix.pellanix.welfarecenter.ui.fragment.rebate.RebateApplyOldFragment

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

@Route(path = "/userCenter/RebateOldActivity")
class RebateOldActivity : BmBaseActivity<ActivityRebateBinding>() {


    // 角标
    private var badgeCounts = mutableListOf(
        BmConstants.DEFAULT_COUNT.toString(),
        BmConstants.DEFAULT_COUNT.toString(),
        BmConstants.DEFAULT_COUNT.toString()
    )

    /**
     * The order is fixed because onNewIntent casts the entry at index 2 to
     * ApplicationRecordTabFragment, so that page has to stay third.
     */
    private val fragments by lazy { mutableListOf<Fragment>() }

    private var commonNavigator: CommonNavigator? = null

    override fun getClassName(): String {
        return getString(R.string.bm_rebate_page)
    }

    override fun getLayoutId(): Int {
       return  R.layout.activity_rebate
    }

    /**
     * titles must be filled before initMagicIndicator, since the adapter's getCount and
     * getTitleView read it.
     */
    override fun initView() {
        titles = listOf(
            getString(R.string.can_apply_for_rebate),
            getString(R.string.applicable_activities),
            getString(R.string.application_record)
        ).toMutableList()
        initFragments()
        initMagicIndicator()
        initActionBar()
    }

    override fun loadData() {

    }

    private fun initActionBar(){
        binding?.actionBar?.run {
            setMiddleTitle(getString(R.string.bm_rebate_page), "#000000")
            setActionBarBackgroundColor("#ffffff")
            setRightTitle(getString(R.string.rebate_guide))
            /*设置返回按钮对应的图片*/
            setBackBtnResource(R.drawable.back_black)
            /*得到返回按钮*/
            backBtn?.setOnClickListener(View.OnClickListener {
                finish()
            })
            rightTitle?.setOnClickListener {
                WebPageNavigator.openWebPage(
                    this@RebateOldActivity,
                    BmConstants.GUIDE_REBATES_URL,
                    1,
                    getString(R.string.rebate_guide)
                )
            }
        }
    }

    private fun initFragments() {
        fragments.add(RebateApplyOldFragment())
        fragments.add(RebateApplyFragment())
        // The record page gets its starting sub-tab from the "currentItem" extra, with 0 passed as
        // the asInt fallback.
        fragments.add(
            ApplicationRecordTabFragment.newInstance(
                intent.extras?.getString("currentItem")
                    .asInt(0)
            )
        )
        binding?.let {
            // A limit of 2 with three pages keeps every page alive from any position, so switching
            // tabs does not recreate fragments.
            it.viewPager.offscreenPageLimit = 2
            it.viewPager.bindFragments(supportFragmentManager, fragments)
        }
    }

    private fun initMagicIndicator() {
        commonNavigator = CommonNavigator(this)
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            // Wraps a color-fading title in a badge container. A badge is attached only when the
            // count for this index is neither empty nor "0", so "3" shows a badge and "0" shows
            // none.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)

                //设置文本
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                simplePagerTitleView.setOnClickListener { binding?.viewPager?.currentItem = index }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                //设置角标
                if (!TextUtils.isEmpty(badgeCounts[index]) && !TextUtils.equals("0", badgeCounts[index])) {
                    val badgeTextView = LayoutInflater.from(context)
                        .inflate(R.layout.simple_count_badge_rectangle_layout, null) as TextView
                    badgeTextView.text = badgeCounts[index]
                    badgePagerTitleView.badgeView = badgeTextView
                    // The badge sits 4dp past the right edge of the text and 1dp from its top,
                    // using the content bounds the title reports.
                    badgePagerTitleView.xBadgeRule =
                        BadgeRule(
                            BadgeAnchor.CONTENT_RIGHT,
                            UIUtil.dip2px(context, 4.0)
                        )
                    badgePagerTitleView.yBadgeRule =
                        BadgeRule(
                            BadgeAnchor.CONTENT_TOP,
                            UIUtil.dip2px(context, 1.0)
                        )
                    // Keeps the badge visible after its tab is selected; it changes only through
                    // updateBadge.
                    badgePagerTitleView.isAutoCancelBadge = false
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(Color.parseColor("#0089FF"))
                // MODE_EXACTLY makes the line use lineWidth, a fixed 20dp, rather than the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }

        commonNavigator?.run {
            // Adjust mode spreads the three titles across the full width instead of letting them
            // scroll.
            isAdjustMode = true
        }

        binding?.let {
            it.magicIndicator.navigator = commonNavigator
        }
        // Forwards the view pager's scroll and selection events to the indicator, so the titles
        // and the line follow swipes.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }
    /**
     * Starts empty and is replaced in initView; getCount reads it each time the navigator
     * rebuilds.
     */
    private var titles: List<String> = ArrayList()
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // "indicatorIndex" picks the top page, falling back to 0, and "currentItem" goes to
            // the record page's inner tabs. The as? cast skips that step if the third page is
            // another type.
            binding?.viewPager?.currentItem = intent.extras?.getString("indicatorIndex")
                .asInt(0)
            val applicationRecordTabFragment = fragments[2] as? ApplicationRecordTabFragment
            applicationRecordTabFragment?.setCurrentIndex(
                intent.extras?.getString("currentItem")
                    .asInt(0)
            )
        }
    }

    /**
     * pos must be 0 to 2, or the list assignment throws. notifyDataSetChanged makes the adapter
     * build fresh title views, so a count of 0 removes the badge.
     */
    fun updateBadge(pos: Int, i: Int) {
        badgeCounts[pos] = i.toString()
        commonNavigator?.notifyDataSetChanged()
    }

}
