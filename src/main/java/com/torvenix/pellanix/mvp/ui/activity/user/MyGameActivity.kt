/*
 * Hosts the my-game screen: a ViewPager with four tabs (played, collected, shared, comments) under
 * a MagicIndicator tab strip. Its action bar has a button that opens the download manager and a
 * batch-delete button that toggles edit mode on the played or collected list. initView builds
 * titles and fragments in matching order, then wires the indicator, the pager adapter and the
 * download badge. The page-change listener keeps pageIndex and the batch-delete button's
 * visibility in step with the selected tab. EventBus registration in initView and unregistration
 * in onDestroy let three event types refresh the download badge while the screen exists.
 */
package com.torvenix.pellanix.mvp.ui.activity.user

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.config.view.callback.DebouncedClickListener
import app.core.base.config.AppConfig
import app.model.ValueHolderD
import app.model.ValueHolderE
import app.model.ValueHolderF
import app.util2.DownloadStateChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityMyGameBinding
import com.torvenix.pellanix.appcenter.ui.fragment.MyCollectFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyCommentsFragment
import com.torvenix.pellanix.appcenter.ui.fragment.MyShareFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so other modules can open it by route string.
 */
@Route(path = "/appCenter/MyGameActivity")
class MyGameActivity : BmBaseActivity<ActivityMyGameBinding>() {
    /**
     * Supplies tab count, indicator line and title views to the CommonNavigator; built in
     * initMagicIndicator.
     */
    private var indicatorAdapter: CommonNavigatorAdapter? = null
    /**
     * Tab labels; their positions define the tab positions and decide which fragment initView
     * creates at each index.
     */
    private var titles: MutableList<String>? = null
    /**
     * Pages in the same order as titles, handed to SectionsPagerAdapter.
     */
    private var fragments: MutableList<Fragment>? = null
    /**
     * Selected tab position, changed only through onPageSelected; starts at 0, the pager's first
     * page.
     */
    private var pageIndex: Int = 0
    /**
     * lateinit and assigned in initView after initActionBar has installed the click handler that
     * reads it; this works only because clicks arrive after initView returns.
     */
    private lateinit var playFragment: MyCollectFragment
    /**
     * Same fragment class as playFragment; the boolean given to newInstance is the only difference
     * between the two.
     */
    private lateinit var collectFragment: MyCollectFragment

    private fun setPageIndex(index: Int) {
        pageIndex = index
    }

    private fun closeActivity(view: View) {
        finish()
    }

    /**
     * Sets the back button, title, debounced download-manager button and batch-delete button.
     */
    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.showMiddleTitle(
            getString(R.string.my_game),
            R.color.black_000000
        )
        binding?.actionBar?.backBtn?.setOnClickListener { closeActivity(it) }
        binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
        binding?.actionBar?.setRightBtn2Resource(R.drawable.icon_batch_delete)
        binding?.actionBar?.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                val intent = Intent(
                    this@MyGameActivity,
                    DownloadManagerActivity::class.java
                )
                startActivity(intent)
            }
        })

        binding?.actionBar?.rightBtn2?.throttleClick {
            // Positions other than TAB_PLAYED and TAB_COLLECT do nothing here. onPageSelected also
            // hides the button for positions above TAB_COLLECT.
            if (pageIndex == AppConfig.TAB_PLAYED) {
                playFragment.toggleEditMode()
            } else if (pageIndex == AppConfig.TAB_COLLECT) {
                collectFragment.toggleEditMode()
            }
        }
    }

    private fun initDownStatus() {
        // Refreshes the download badge on the action bar; called at the end of initView and from
        // every EventBus handler below.
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    override fun getClassName(): String {
        return getString(R.string.my_game)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_game
    }

    override fun initView() {
        // Paired with unregister in onDestroy; EventBus throws if the same instance registers
        // twice.
        EventBus.getDefault().register(this)
        initActionBar()
        titles = ArrayList()
        fragments = ArrayList()
        titles?.add(getString(R.string.played))
        titles?.add(getString(R.string.topic_bottom_collect))
        titles?.add(getString(R.string.biu_share))
        titles?.add(getString(R.string.comment))
        val adapter = SectionsPagerAdapter(supportFragmentManager)

        // Titles are read only for their index, so fragments ends up with the same length and
        // order as titles. A title added without a matching when branch would leave a tab with no
        // page.
        titles?.onEachIndexed { index, _ ->
            when(index) {
                0 -> {
                    playFragment = MyCollectFragment.newInstance(false)
                    fragments?.add(playFragment)
                }
                1 -> {
                    collectFragment = MyCollectFragment.newInstance(true)
                    fragments?.add(collectFragment)
                }
                2 -> {
                    fragments?.add(MyShareFragment())
                }
                3 -> {
                    fragments?.add(MyCommentsFragment())
                }
            }
        }

        // Runs before the pager adapter is attached; its getCount reads titles, which is already
        // filled by now.
        initMagicIndicator()
        fragments?.let { adapter.setFragments(it) }
        // With four pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs does not recreate fragment views.
        binding?.viewPager?.offscreenPageLimit = 3
        binding?.viewPager?.adapter = adapter
        initDownStatus()
    }

    private fun initMagicIndicator() {
        indicatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Null titles gives zero tabs rather than a crash.
                return if (titles == null) 0 else titles!!.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setEndInterpolator(DecelerateInterpolator(1.6f))
                indicator.setRoundRadius(10f)
                indicator.mode = 2
                // A fixed 20dp by 3dp line; dip2px converts dp to pixels, e.g. 20dp becomes 60px
                // at density 3.
                indicator.lineWidth =
                    UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight =
                    UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(this@MyGameActivity, R.color.main_color))
                return indicator
            }

            // The plain colored, bold title sits inside a BadgePagerTitleView. Tapping it sets the
            // pager to position i.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val titleView = SimplePagerTitleView(context)
                titleView.text = titles?.get(i)
                titleView.setNormalColor(ContextCompat.getColor(
                    this@MyGameActivity,
                    R.color.color_909090
                ))
                titleView.setSelectedColor(ContextCompat.getColor(
                    this@MyGameActivity, R.color.black
                ))
                titleView.paint.setFakeBoldText(true)
                titleView.setOnClickListener { binding?.viewPager?.currentItem = i }

                badgePagerTitleView.innerPagerTitleView = titleView
                return badgePagerTitleView
            }
        }

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Positions above TAB_COLLECT hide the batch-delete button and all others show it. The
            // played and collected tabs must therefore sit at or before TAB_COLLECT.
            override fun onPageSelected(position: Int) {
                setPageIndex(position)
                val paperIndex = AppConfig.TAB_COLLECT
                val rightBtn2 = binding?.actionBar?.rightBtn2
                if (position > paperIndex) {
                    if (rightBtn2 != null)
                        rightBtn2.visibility = View.GONE
                } else {
                    if (rightBtn2 != null)
                        rightBtn2.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = indicatorAdapter
        // Adjust mode spreads the titles evenly across the strip's width instead of making them
        // scroll.
        commonNavigator.isAdjustMode = true
        binding?.magicIndicator?.navigator = commonNavigator

        val linearLayout = commonNavigator.titleContainer
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Each divider between titles is inset by 15dp.
        linearLayout.dividerPadding = UIUtil.dip2px(this, 15.0)

        // Makes the indicator follow pager scrolling and selection; taps go the other way through
        // each title's click listener.
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, where Android requires view updates such as the badge to happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ValueHolderF?) {
        initDownStatus()
    }

    /**
     * These two subscribers give no thread mode, so unlike the ValueHolderF handler they run
     * on the posting thread while still touching the action bar.
     */
    @Subscribe
    fun onEvent(event: ValueHolderE?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: ValueHolderD?) {
        initDownStatus()
    }

    override fun loadData() {

    }
}
