/*
 * Shows a tabbed game ranking screen whose tab names and per-tab list arguments come from the
 * indicator data that AppCommonIndicatorVM loads for the page code in the launch intent.
 * populateTabs turns that data into up to twelve tabs spread over three button rows inside
 * radioGroup and one AppCommonListFragment per tab in the ViewPager. The two sides stay in step
 * because each button's view id is set to its page index: a checked button selects that page, and
 * a selected page checks its button. EventBus events redraw the download badge or, for
 * RefreshRankEvent, reload the tabs, so registration in initView must be matched by unregistering
 * in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.event.RefreshRankEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityGameRankBinding
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.setupViewPager
import com.torvenix.pellanix.basecommons.utils.setOnDebounceClick
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.util.StatisticsUtils
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.download.util.CommonUtils
import app.model.ValueHolderD
import app.model.ValueHolderE
import app.common.util.StatusBarUtil
import app.model.ValueHolderF
import app.util2.DownloadStateChecker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description：游戏榜单页面
 */
@Route(path = "/appCenter/GameRankActivity")
class GameRankActivity : BmBaseActivity<ActivityGameRankBinding>() {


    /**
     * Overwritten in initView from the intent, defaulting to "top"; it is the key for loading
     * indicators and is passed to every tab fragment.
     */
    var pageCode = "pageCode"
    var viewModel: AppCommonIndicatorVM? = null

    /**
     * Rebuilt together with fragments on every populateTabs call, so index i of each list
     * describes the same tab.
     */
    var tabNames = mutableListOf<String>()
    var fragments = mutableListOf<Fragment>()
    /**
     * Page to open after tabs are built; applied only when it is above 0 and below the tab count.
     */
    var currentIndex: Int = 0


    override fun getClassName(): String = getString(R.string.bm_game_rank)

    override fun getLayoutId(): Int = R.layout.activity_game_rank


    private var loadService: LoadService<*>? = null

    override fun initView() {
        initDownStatus()
        pageCode = intent?.getStringExtra("pageCode") ?: "top"
        // The index arrives as a string extra and is parsed, falling back to 0 when it cannot be
        // read.
        currentIndex = CommonUtils.parseIntOrDefault(intent?.getStringExtra("currentIndex"), 0)

        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Maps a page position onto its row and button: positions below fourTabs use the
                // row at pageIndex; positions below eightCount use the row at appMode, shifted by
                // fourTabs; the rest use the row at mode, shifted by eightCount, so page
                // eightCount + 1 checks the second button of that last row.
                if (position < AppConfig.fourTabs) {
                    val rb = (binding?.radioGroup?.getChildAt(AppConfig.pageIndex) as? LinearLayout)?.getChildAt(position) as? RadioButton
                    rb?.isChecked = true
                } else if (position < AppConfig.eightCount) {
                    val rb = (binding?.radioGroup?.getChildAt(AppConfig.appMode) as? LinearLayout)?.getChildAt(
                        position - AppConfig.fourTabs
                    ) as? RadioButton
                    rb?.isChecked = true
                } else {
                    val rb = (binding?.radioGroup?.getChildAt(AppConfig.mode) as? LinearLayout)?.getChildAt(
                        position - AppConfig.eightCount
                    ) as? RadioButton
                    rb?.isChecked = true

                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding?.radioGroup?.setOnCheckedChangeListener { _, checkedId ->
            binding?.viewPager?.setCurrentItem(checkedId)
            // The button text is sent as the event label; a missing button turns into the string
            // "null" through toString on null.
            StatisticsUtils.reportEvent(this, "榜单-tab切换", (findViewById<View>(checkedId) as? RadioButton)?.text.toString())
        }

        binding?.linearSearch?.setOnDebounceClick { startActivity(Intent(this, BmSearchActivity::class.java)) }
        binding?.downloadImage?.setOnDebounceClick { startActivity(Intent(this, DownloadManagerActivity::class.java)) }
        binding?.backButton?.setOnDebounceClick { finish() }

        // Must run before the first load below, because populateTabs calls showSuccess on
        // loadService.
        initLoadSir()

        // Each call observes a newly returned result with the activity as owner, and every
        // delivery rebuilds all tabs.
        viewModel?.loadIndicator(pageCode)?.observe(this) { indicatorEntity ->
            populateTabs(indicatorEntity)
        }

        EventBus.getDefault().register(this)
    }

    private fun initLoadSir() {
        // Wraps the ViewPager in LoadSir; the lambda is the reload action, which shows the loading
        // view and requests the indicators again unless pageCode is empty.
        loadService = LoadSir.getDefault().register(binding?.viewPager) {
            loadService?.showCallback(LoadingCallback::class.java)
            if (TextUtils.isEmpty(pageCode)) {
                return@register
            }
            viewModel?.loadIndicator(pageCode)?.observe(this) { indicatorEntity ->
                populateTabs(indicatorEntity)
            }
        }
    }


    private fun initDownStatus() {
        // Redraws the red-dot download badge on downloadRedPointImage from the current download
        // state.
        DownloadStateChecker.INSTANCE.updateDownloadBadge(null, null, binding?.downloadRedPointImage)
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(AppCommonIndicatorVM::class.java)
    }

    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; the other subscribers here use EventBus's default mode and run
     * on the posting thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(downloadStatusEvent: ValueHolderF?) {
        initDownStatus()
    }

    /**
     * Hides the rows at pageIndex and appMode before reloading; populateTabs shows them again only
     * if the new data still has tabs for them.
     */
    @Subscribe
    fun refreshRank(refreshRankEvent: RefreshRankEvent) {
        (binding?.radioGroup?.getChildAt(AppConfig.pageIndex) as? LinearLayout)?.visibility = View.GONE
        (binding?.radioGroup?.getChildAt(AppConfig.appMode) as? LinearLayout)?.visibility = View.GONE
        viewModel?.loadIndicator(pageCode)?.observe(this) { indicatorEntity ->
            populateTabs(indicatorEntity)
        }
    }

    override fun setStatusColor() {
        // Transparent status bar with dark icons from API 23 up; older versions get a translucent
        // status bar instead.
        if (Build.VERSION.SDK_INT > 22) {
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT, Color.TRANSPARENT)
            StatusBarUtil.setLightMode(this, true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    @Subscribe
    public fun onEvent(event: ValueHolderE?) {
        initDownStatus()
    }

    @Subscribe
    public fun onEvent(event: ValueHolderD?) {
        initDownStatus()
    }

    private fun populateTabs(indicatorEntity: BmIndicatorEntity?) {
        // Clears the loading view first, so both the fallback and the loaded data end up on
        // screen.
        loadService?.showSuccess()
        tabNames.clear()
        fragments.clear()
        // Without usable templates, eight fixed tab names are used; those tabs get fragments whose
        // arguments hold only the code "tabTop".
        if (indicatorEntity == null || AppChecks.EntityChecker.isEmpty(indicatorEntity.templates)) {
            tabNames.addAll(listOf("BT榜", "BT新游榜", "MOD榜", "MOD新游榜", "网游榜", "精品单机榜", "加速榜", "分享存档榜"))
        } else {
            // Only the first template is read, and at most twelve entries (indices 0 to 11); a
            // null name becomes an empty tab label.
            indicatorEntity.templates?.get(0)?.data?.forEachIndexed { index, rankEntity ->

                if (index <= 11) tabNames.add(rankEntity.name ?: "")
            }
        }

        // 加载数据之后都是根据tab的数量来
        if (tabNames.size > AppConfig.pageIndex) {
            // Each row is looked up and made visible only when the first tab that belongs to it
            // appears, so rows with no tabs keep their current visibility.
            var linearLayoutMain: LinearLayout? = null
            var linearLayoutSecondary: LinearLayout? = null
            var linearLayoutThree: LinearLayout? = null
            for ((i, it) in tabNames.withIndex()) {
                if (i > 11) break
                if (i < AppConfig.fourTabs) {
                    if (linearLayoutMain == null) {
                        linearLayoutMain = binding?.radioGroup?.getChildAt(AppConfig.pageIndex) as? LinearLayout
                        linearLayoutMain?.visibility = View.VISIBLE
                    }
                    (linearLayoutMain?.getChildAt(i) as? RadioButton)?.apply {
                        // The view id doubles as the page index that the checked-change listener
                        // passes to setCurrentItem.
                        id = i
                        visibility = View.VISIBLE
                        text = it
                        // Only a button in the first row can be checked here, the one whose index
                        // equals AppConfig.pageIndex.
                        if (i == AppConfig.pageIndex) isChecked = true
                    }

                } else if (i < AppConfig.eightCount) {
                    if (linearLayoutThree == null) {
                        linearLayoutThree = binding?.radioGroup?.getChildAt(AppConfig.appMode) as? LinearLayout
                        linearLayoutThree?.visibility = View.VISIBLE
                    }
                    (linearLayoutThree?.getChildAt(
                        i - AppConfig.fourTabs) as? RadioButton
                            )?.apply {
                        id = i
                        visibility = View.VISIBLE
                        text = it
                    }

                } else {
                    if (linearLayoutSecondary == null) {
                        linearLayoutSecondary = binding?.radioGroup?.getChildAt(AppConfig.mode) as? LinearLayout
                        linearLayoutSecondary?.visibility =
                            View.VISIBLE
                    }
                    (linearLayoutSecondary?.getChildAt(
                        i - AppConfig.eightCount
                    ) as? RadioButton)?.apply {
                        id = i
                        visibility = View.VISIBLE
                        text = it

                    }
                }

                val bundle = Bundle()
                // Inside run, it still means the tab name from the loop, so tab_name becomes "榜单-"
                // followed by that name; data.get(i) lines up with tabNames because both come from
                // the same list.
                indicatorEntity?.templates?.firstOrNull()?.data?.get(i)?.run {
                    bundle.putString("pageCode", pageCode)
                    bundle.putInt("manage_dataid", dataId)
                    bundle.putString("jump_common_list_filter", filter)
                    bundle.putString("tdCodeName", "榜单")
                    bundle.putString("tab_name", "榜单-$it")
                }
                // Falls back to "tabTop" unless the first template has a non-null code.
                var code = "tabTop"
                indicatorEntity?.templates?.firstOrNull()?.code?.also {
                    code = it
                }
                bundle.putString("code", code)
                fragments.add(AppCommonListFragment.getInstance(bundle))
            }
        }



        binding?.viewPager?.setupViewPager(
            supportFragmentManager,
            fragments
        )

        // Keeps every tab's fragment alive instead of recreating pages as the user swipes.
        binding?.viewPager?.offscreenPageLimit = tabNames.size

        // Index 0 is the ViewPager default, so only a later page that exists needs selecting.
        if (currentIndex > 0 && currentIndex < tabNames.size) {
            binding?.viewPager?.setCurrentItem(currentIndex)
            findViewById<View>(currentIndex) as? RadioButton
        }
    }

}
