/*
 * Shows a new-games screen with three fragment pages in a ViewPager: first releases, a top list,
 * and appointments. A MagicIndicator tab strip sits above the pager. The intent supplies a rank id
 * and a subscription id, which go to the top-list and appointment fragments, and a "tab" extra,
 * which chooses the starting page. The action bar has a right button that opens
 * DownloadManagerActivity. The button's badge is refreshed through DownloadStateChecker at startup
 * and whenever one of three EventBus events arrives. Registration happens at the start of initView
 * and is undone in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import app.model.ValueHolderD
import app.model.ValueHolderE
import com.torvenix.pellanix.mvp.ui.interfaces.NoDoubleClickListener
import shared.core.app.bus.event.DownloadEvent
import app.util2.DownloadStateChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameBinding
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameAppointmentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameStartFragment
import com.torvenix.pellanix.appcenter.ui.fragment.newGame.NewGameTopFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/NewGameActivity")
class NewGameActivity : BmBaseActivity<ActivityNewGameBinding>() {

    /**
     * The list order (first release, top list, appointment) must match titles and the "tab" extra
     * mapping in initView.
     */
    private var fragments: MutableList<Fragment>? = null

    private var navigator: CommonNavigator? = null

    /**
     * itemTitles : 新游首发，新游top榜，新游预约
     */
    private val titles = listOf(*tabTitles)

    /**
     * Read from the intent before initFragments runs, and may be null when the extra is absent.
     */
    private var rankDateId: String? = null

    private var subscriptionDataId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_new_game
    }


    override fun initView() {
        // Registers first, so the three onEvent handlers can refresh the download badge from this
        // point until onDestroy.
        EventBus.getDefault().register(this)

        binding?.actionBar?.showMiddleTitle(getString(R.string.new_game), R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener(::onBackClicked)
        binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
        // Opens the download manager with an explicit intent that targets DownloadManagerActivity.
        binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intent = Intent()
                intent.setClass(this@NewGameActivity, DownloadManagerActivity::class.java)
                startActivity(intent)
            }

        })
        // The ids must be read before initFragments, because the top-list and appointment
        // fragments are created with them.
        if (intent != null) {
            rankDateId = intent.getStringExtra("rankDateId")
            subscriptionDataId = intent.getStringExtra("subscriptionDataId")
        }

        initDownStatus()
        initFragments()
        initMagicIndicator()
        //1 首发 ，2 top榜 ，3 预约
        if (intent != null) {
            if ("1" == intent.getStringExtra("tab")) {
                binding?.viewPager?.currentItem = 0
            } else if ("2" == intent.getStringExtra("tab")) {
                binding?.viewPager?.currentItem = 1
            } else if ("3" == intent.getStringExtra("tab")) {
                binding?.viewPager?.currentItem = 2
            }
        }
    }

    override fun loadData() {

    }
    private fun initDownStatus() {
        // Hands the action bar to DownloadStateChecker. Every event handler below calls this same
        // method.
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    private fun initFragments() {
        fragments = ArrayList()
        fragments?.add(NewGameStartFragment.newInstance())
        fragments?.add(NewGameTopFragment.newInstance(rankDateId))
        fragments?.add(NewGameAppointmentFragment.newInstance(subscriptionDataId))

        val mSectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager)

        fragments?.let { mSectionsPagerAdapter.setFragments(it) }
        // With three pages, a limit of 2 keeps all fragments alive even from the first or last
        // page.
        binding?.viewPager?.offscreenPageLimit = 2
        binding?.viewPager?.adapter = mSectionsPagerAdapter

    }

    private fun initMagicIndicator() {
        // Looks the indicator up by id rather than through binding.
        val magicIndicator = findViewById<MagicIndicator>(R.id.magic_indicator_new_game)
        navigator = CommonNavigator(this)
        navigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(1.6f)
                    this.setColors(Color.parseColor("#0089FF"))
                    this.setMode(LinePagerIndicator.MODE_EXACTLY)
                    this.roundRadius = 10f
                    this.lineWidth = UIUtil.dip2px(context, 20.toDouble()).toFloat()
                    this.lineHeight = UIUtil.dip2px(context, 3.toDouble()).toFloat()
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return SimplePagerTitleView(context).apply {
                    text = titles[index]
                    textSize = 14f
                    // Unlike MyGiftActivity, these title colours are parsed literals, not colour
                    // resources.
                    normalColor = Color.parseColor("#909090")
                    selectedColor = Color.parseColor("#000000")
                    setOnClickListener { onIndicatorClicked(index, it) }
                }
            }
        }

        // Spreads the three tabs evenly across the strip's width.
        navigator?.isAdjustMode = true

        magicIndicator.apply {
            setNavigator(this@NewGameActivity.navigator)
            // Keeps the underline and the selected title in step with pager swipes.
            ViewPagerHelper.bind(this, binding?.viewPager)
        }
    }

    private fun onIndicatorClicked(index: Int, it: View) {
        binding?.viewPager?.currentItem = index
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    override fun getClassName(): String {
        return getString(R.string.new_game)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * The three handlers only trigger a badge refresh and ignore their event argument. Only the
     * DownloadEvent handler is forced onto the main thread.
     */
    @Subscribe
    fun onEvent(event: ValueHolderD?) {
        initDownStatus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: ValueHolderE?) {
        initDownStatus()
    }

    companion object {

        /**
         * Hardcoded tab labels that titles copies. Their order defines tab indices 0 to 2.
         */
        val tabTitles = arrayOf("新游首发", "新游top榜", "新游预约")
    }
}
