/*
 * Screen that shows player archives as six category pages in a swipeable pager with a tab
 * indicator, under an action bar whose download button opens the download manager. initView
 * registers with EventBus, wraps the content in a LoadSir loading state, and launches a
 * main-thread coroutine. That coroutine waits five seconds on the IO dispatcher, then builds the
 * pages and tabs and switches to the success state. Three EventBus handlers refresh the download
 * badge, and onDestroy cancels the coroutine and unregisters from the bus, so the setup in
 * initView and the cleanup there must stay paired.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBinding
import com.torvenix.pellanix.sandbox.ui.fragment.PlayerArchiveClassifyFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.UIUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.config.view.callback.DebouncedClickListener
import app.model.ValueHolderD
import app.model.ValueHolderE
import app.util2.DownloadStateChecker
import app.model.ValueHolderF

class NewPlayerArchiveActivity : BmBaseActivity<PlayerArchiveActivityBinding>() {

    /**
     * Loading-state wrapper around the content view, null until initView registers it.
     */
    private var loadSir: LoadService<*>? = null

    /**
     * Handle of the delayed setup coroutine, kept so onDestroy can cancel it.
     */
    private var initJob: Job? = null

    companion object {
        /**
         * Tab titles, in the same order as the pages built in initFragments: six titles and six
         * pages, so title i selects page i.
         */
        @JvmField
        val CHANNELS = arrayOf(
            "全部", "角色扮演", "动作", "经营养成", "策略", "休闲"
        )
    }

    /**
     * List form of CHANNELS that the navigator adapter reads for its count and its titles.
     */
    private val mTitleList = CHANNELS.toList()

    override fun getClassName(): String {
        return getString(R.string.bm_player_archive_page)
    }

    override fun getLayoutId(): Int {
        return R.layout.player_archive_activity
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // The lambda runs on reload from a callback view and only puts the loading state back; the
        // content stays loading until the coroutine calls showSuccess.
        loadSir =
            LoadSir.getDefault().register(binding?.content) { v -> loadSir?.showCallback(LoadingCallback::class.java) }

        initActionBar()
        // The wait runs inside withContext on IO, so the main thread is not blocked. Afterwards
        // the pager is filled before the indicator is bound to it, all on Main.
        initJob = GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                delay(5000)
            }
            initFragments()
            initMagicIndicator()
            loadSir?.showSuccess()
        }
    }

    override fun loadData() {

    }

    private fun initActionBar() {
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.setMiddleTitle(getString(R.string.bm_player_archive_page))
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
        binding?.actionBar?.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                startActivity(Intent(this@NewPlayerArchiveActivity, DownloadManagerActivity::class.java))
            }
        })
    }

    override fun onDestroy() {
        // Cancelling before super keeps a still-pending setup from building fragments on a
        // destroyed activity.
        initJob?.cancel()
        super.onDestroy()
        // Drops this instance from EventBus, so no further badge updates reach it.
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode given, so this runs on the posting thread while the status (ValueHolderF) handler
     * is forced to the main thread.
     */
    @Subscribe
    fun onEvent(d: ValueHolderD?) {
        initDownStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(d: ValueHolderF?) {
        initDownStatus()
    }

    /**
     * Shared by all three event handlers: passes the action bar to DownloadStateChecker to redraw
     * the download badge, or passes null when there is no binding.
     */
    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    /**
     * Uses the default posting thread, like the ValueHolderD handler.
     */
    @Subscribe
    fun onEvent(m: ValueHolderE?) {
        initDownStatus()
    }

    private fun initFragments() {
        // Six pages to match the six titles; only the first is created with the extra true flag.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(PlayerArchiveClassifyFragment.newInstance(1, true))
        fragments.add(PlayerArchiveClassifyFragment.newInstance(2))
        fragments.add(PlayerArchiveClassifyFragment.newInstance(3))
        fragments.add(PlayerArchiveClassifyFragment.newInstance(3))
        fragments.add(PlayerArchiveClassifyFragment.newInstance(3))
        fragments.add(PlayerArchiveClassifyFragment.newInstance(3))
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        // Keeps two pages on each side of the current one alive instead of ViewPager's default of
        // one.
        binding?.vpPlayer?.offscreenPageLimit = 2
        binding?.vpPlayer?.adapter = adapter
    }

    private fun initMagicIndicator() {
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicIndicator)
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitleList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(Color.parseColor("#0089FF"))
                indicator.mode = 2
                indicator.roundRadius = 10f
                // Sizes are given in dp and converted to pixels: the line is 20 dp wide and 3 dp
                // tall, with a corner radius of 10.
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = mTitleList[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                // Tapping a title moves the pager to the page with the same index.
                simplePagerTitleView.setOnClickListener { binding?.vpPlayer?.currentItem = index }
                return simplePagerTitleView
            }
        }
        // With six titles this check fails, so tabs keep their own width and scroll instead of
        // sharing the bar evenly; adjust mode applies only with four or fewer titles.
        if (CHANNELS.size < 5) {
            commonNavigator.setAdjustMode(true)
        }
        magicIndicator.navigator = commonNavigator
        // Links the indicator to the pager's scroll events, so swiping moves the line and changes
        // the selected title.
        ViewPagerHelper.bind(magicIndicator, binding?.vpPlayer)
    }
}
