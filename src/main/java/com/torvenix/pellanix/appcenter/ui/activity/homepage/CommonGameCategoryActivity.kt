/*
 * Hosts a game-category screen whose content is either one list fragment built from intent filters
 * or a set of tabs fetched from the server. initView registers with EventBus and parses the
 * extras, and it attaches LoadSir to the pager only when a page code is present. loadData then
 * either installs a single CommonGameCategoryFragment or requests the tabs for that page code. Tab
 * results pass through onTabListLoaded, which shows an empty, error or timeout state, or calls
 * setupTabs to build one fragment per tag and bind a MagicIndicator to the pager. Download events
 * refresh the action bar's download badge, and onDestroy unregisters and resets
 * AppConfig.isInitialized.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import shared.core.app.bus.event.DownloadEvent as DownloadStatusEvent
import shared.platform.base.download.event.DownloadStatusChangeEvent as DownloadTaskEvent
import app.core.base.event.bus.TabSwitchEvent
import app.util.ChannelUtils
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.common.core.bus.event.EventMessage
import app.util2.DownloadStateChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonGameCategoryBinding
import com.torvenix.pellanix.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.CommonGameCategoryFragment
import com.torvenix.pellanix.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ZeroYuanZoneFragment
import com.torvenix.pellanix.appcenter.vm.ThreeClassificationVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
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

/**
 * 游戏分类 - 游戏库(二级分类)
 */
@Route(path = "/appCenter/CommonGameCategoryActivity")
class CommonGameCategoryActivity :
    BmBaseActivity<ActivityCommonGameCategoryBinding>() {
    private var viewModel: ThreeClassificationVM? = null

    /**
     * Default title, used when the intent carries no title; it also feeds getClassName and the
     * click tracking.
     */
    private var title: String = "游戏分类"
    private var pageCode: String? = ""
    /**
     * The category, tag and feature ids fall back to -1; setupTabs adds a leading category tab
     * only when customCategoryId is 0 or above.
     */
    private var customCategoryId: Int = -1
    private var tagId: Int = -1
    private var featurePropertyId: Int = -1
    private var noRouteGamelib = false
    private var filterRule = 0
    /**
     * setupTabs appends to tabTitles and fragments in the same order, one title and one fragment
     * per tab.
     */
    private val tabTitles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()

    //游戏安装到私有目录
    private var installToSandbox = false

    /**
     * Created only when a page code is present, so in single-page mode every ?. call on it does
     * nothing.
     */
    private var loadService: LoadService<*>? = null
    /**
     * The size range and the size filter index are forwarded only through getFragment; tab pages
     * built from tags use their own fixed range from 0 to Long.MAX_VALUE.
     */
    private var packageSizeStart = 0L
    private var packageSizeEnd = 0L
    private var extraFilterType = 0

    /**
     * The page name is the title plus a list-page suffix, so the default title yields 游戏分类列表页.
     */
    override fun getClassName(): String {
        return title + "列表页"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_game_category
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy; the three onEvent handlers receive events
        // only between those two calls.
        EventBus.getDefault().register(this)
        installToSandbox = intent.getBooleanExtra("installToSandbox", false)
        // The global flag is set only for sandbox installs, but onDestroy clears it whichever way
        // the screen was launched.
        if (installToSandbox) {
            AppConfig.isInitialized = true
        }
        title = intent.getStringExtra("title") ?: "游戏分类"
        pageCode = intent.getStringExtra("pageCode").orEmpty()
        // Ids arrive as string extras and are parsed with -1 as the fallback, so an extra of "12"
        // gives 12.
        customCategoryId =
            CommonUtils.parseIntOrDefault(intent.getStringExtra("customCategoryId"), -1)
        noRouteGamelib = intent.getBooleanExtra("no_route_gamelib", false)
        tagId = CommonUtils.parseIntOrDefault(intent.getStringExtra("tagId"), -1)
        featurePropertyId =
            CommonUtils.parseIntOrDefault(intent.getStringExtra("featurePropertyId"), -1)

        filterRule =
            CommonUtils.parseIntOrDefault(intent.getStringExtra("filterRule"), 0)

        // These extra names are AppConfig key constants, the same keys getFragment uses to forward
        // the values.
        packageSizeStart =
            CommonUtils.parseLongOrDefault(intent.getStringExtra(AppConfig.packageSizeStartKey), 0L)
        packageSizeEnd =
            CommonUtils.parseLongOrDefault(intent.getStringExtra(AppConfig.packageSizeEndKey), 0L)
        extraFilterType =
            CommonUtils.parseIntOrDefault(intent.getStringExtra(AppConfig.gameSizeIndexKey), 0)


        Log.i(
            "Dev.Sample",
            "pageCode = " + pageCode + " ##customCategoryId = " + customCategoryId + " ##featurePropertyId = " + featurePropertyId
        )

        initActionBar()
        initDownStatus()
        // LoadSir wraps the pager only in tab mode, because only that mode makes a remote request
        // that can need loading or error views.
        if (!TextUtils.isEmpty(pageCode))
            initLoadSir()
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(ThreeClassificationVM::class.java)
    }

    private fun loadTabData() {
        val params = RequestParams.buildBasicParams(this).apply {
            put("code", pageCode ?: "")
            put("appVersion", ChannelUtils.getVersionCode(this@CommonGameCategoryActivity))
        }
        // Observed with this activity as the lifecycle owner; each result is routed to
        // onTabListLoaded.
        viewModel?.getTabByCode(params)?.observe(
            this@CommonGameCategoryActivity,
            { data -> onTabListLoaded(data) })
    }

    override fun loadData() {
        //页面code空 表示没有二级分类。只有一个页面
        if (TextUtils.isEmpty(pageCode)) {
            // Both lists are cleared first, so a repeated loadData does not stack a second
            // single-page fragment.
            if (fragments.isNotEmpty())
                fragments.clear()

            if (tabTitles.isNotEmpty())
                tabTitles.clear()

            // The tab strip is hidden because this mode shows exactly one page.
            binding?.magicIndicatorDetails?.visibility = View.GONE
            fragments.add(getFragment())
            val fragmentAdapter =
                SectionsPagerAdapter(supportFragmentManager)
            fragmentAdapter.setFragments(fragments)
            binding?.viewPager?.adapter = fragmentAdapter
        } else {
            loadTabData()
        }
    }

    /**
     * Packs every filter derived from the intent into the fragment arguments; the size keys reuse
     * the AppConfig constants, and the other keys are literal strings.
     */
    private fun getFragment(): CommonGameCategoryFragment {
        val bundle = Bundle().apply {
            putString("title", title)
            putInt("customCategoryId", customCategoryId)
            putInt("featurePropertyId", featurePropertyId)
            putBoolean("no_route_gamelib", noRouteGamelib)
            putInt("tagId", tagId)
            putInt("filterRule", filterRule)
            putLong(AppConfig.packageSizeStartKey, packageSizeStart)
            putLong(AppConfig.packageSizeEndKey, packageSizeEnd)
            putInt(AppConfig.gameSizeIndexKey, extraFilterType)
        }
        return CommonGameCategoryFragment.createInstance(bundle)
    }

    private fun initActionBar() {
        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { onBackClick(it) }
            showMiddleTitle(title, R.color.black_000000)

            // The download and search buttons open their screens through RouterNavigator paths.
            setRightBtnImage(R.drawable.ic_download_black, true)
            rightBtn?.setOnClickListener { onDownloadClick(it) }

            setRightBtn2Resource(R.drawable.search_black)
            rightBtn2?.setOnClickListener { onSearchClick(it) }
        }
    }

    private fun initDownStatus() {
        // Recomputes the badge on the action bar; it runs once at startup and again from every
        // subscribed event.
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Resets the global flag even when this launch never set it.
        AppConfig.isInitialized = false
    }

    /**
     * Delivered on the main thread; the two handlers below use EventBus's default mode, so they
     * run on whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage?) {
        initDownStatus()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * 搜索点击
     */
    private fun onSearchClick(view: View) {
        // 搜索按钮 点击埋点
        StatisticsUtils.trackClick(this, title, getString(R.string.search_block))
        // Records the search click with this page's title before navigating.
        RouterNavigator.navigate("/appCenter/BmSearchActivity")
    }

    @Subscribe
    fun onEvent(event: DownloadStatusEvent?) {
        initDownStatus()
    }

    /**
     * 下载按钮点击
     */
    private fun onDownloadClick(view: View) {
        RouterNavigator.navigate("/downloadFramework/DownloadManagerActivity")
    }

    @Subscribe
    fun onEvent(event: DownloadTaskEvent?) {
        initDownStatus()
    }

    private fun initLoadSir() {
        // The lambda is LoadSir's reload listener: tapping a state view shows the loading view and
        // requests the tabs again.
        loadService = LoadSir.getDefault().register(binding?.viewPager) {
            loadService?.showCallback(LoadingCallback::class.java)
            loadTabData()
        }
    }

    private fun onTabListLoaded(data: List<TagListEntity>?) {
        // 更新列表状态
        if (data == null || data.isEmpty()) {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (data?.size == 0) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        } else {
            loadService?.showSuccess()
            // The tab strip is made visible only when the tab count exceeds AppConfig.appMode;
            // otherwise it keeps the visibility set in the layout.
            if (data.size > AppConfig.appMode)
                binding?.magicIndicatorDetails?.visibility = View.VISIBLE

            setupTabs(data)
        }
    }

    private fun setupTabs(data: List<TagListEntity>) {
        tabTitles.clear()
        // A leading tab for the intent's own category is added only when the title is non-empty
        // and customCategoryId is not negative; with customCategoryId -1 only the server tabs
        // appear.
        if (title.isNotEmpty() && customCategoryId >= 0) {

            tabTitles.add(title)

            fragments.add(getFragment())
        }
        for (tag in data) {
            // A tag without a name still gets a tab, titled with a colon, so titles stay in step
            // with fragments.
            tabTitles.add(tag.name ?: ":")
            // Both zero-one-region codes map to ZeroYuanZoneFragment, and the matched code is
            // passed through unchanged.
            if (TextUtils.equals(
                    tag.specialCode,
                    "zero-one-region"
                ) || TextUtils.equals(tag.specialCode, "zero-one-region-vip-free")
            ) {
                fragments.add(
                    ZeroYuanZoneFragment.newInstance(
                        tag.specialCode,
                        title
                    )
                )
            } else if (TextUtils.equals(tag.specialCode, "free-gift-region")) {
                // The free-gift and one-gift codes share FreeGiftOneYuanFragment and differ only
                // in the region code string passed with the tag's dataId.
                fragments.add(
                    FreeGiftOneYuanFragment.newInstance(
                        tag.dataId,
                        "free-gift-region"
                    )
                )
            } else if (TextUtils.equals(tag.specialCode, "one-gift-region")) {
                fragments.add(
                    FreeGiftOneYuanFragment.newInstance(
                        tag.dataId,
                        "one-gift-region"
                    )
                )
            } else {
                // Any other code falls back to a classification list keyed by the tag's dataId as
                // a string, with an open size range from 0 to Long.MAX_VALUE.
                val bundle = Bundle().apply {
                    putString("title", title)
                    putString("dataId", tag.dataId.toString())
                    putLong("packageSizeStart", 0L)
                    putLong("packageSizeEnd", Long.MAX_VALUE)
                }

                fragments.add(ClassificationCommentFragment.newInstance(bundle))
            }
        }
        val fragmentAdapter =
            SectionsPagerAdapter(supportFragmentManager)
        fragmentAdapter.setFragments(fragments)

        // Setting the limit to one less than the tab count keeps every tab's fragment alive off
        // screen; 4 tabs give a limit of 3.
        binding?.viewPager?.offscreenPageLimit = tabTitles.size - 1
        binding?.viewPager?.adapter = fragmentAdapter
        // The navigator is built after the adapter is set, so its count matches the titles just
        // added.
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView =
                    SimplePagerTitleView(context)
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#909090")
                simplePagerTitleView.selectedColor = Color.parseColor("#000000")
                // Tapping a title switches the pager, posts a TabSwitchEvent and records a click
                // under that tab's title.
                simplePagerTitleView.setOnClickListener {
                    binding?.viewPager?.currentItem = index
                    EventBus.getDefault().post(TabSwitchEvent())
                    StatisticsUtils.trackClick(this@CommonGameCategoryActivity, title, tabTitles[index])
                }

                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator =
                    LinePagerIndicator(context)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(Color.parseColor("#0089FF"))
                indicator.mode =
                    LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = 10f
                indicator.lineWidth =
                    UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight =
                    UIUtil.dip2px(context, 3.0).toFloat()
                return indicator
            }
        }
        // With fewer than AppConfig.fiveCount tabs, adjust mode divides the width among the titles
        // instead of letting them scroll.
        if (tabTitles.size < AppConfig.fiveCount) {
            commonNavigator.isAdjustMode = true
        }
        binding?.magicIndicatorDetails?.navigator = commonNavigator
        // Binding lets the pager's scrolling and page selection drive the indicator's position.
        ViewPagerHelper.bind(binding?.magicIndicatorDetails, binding?.viewPager)
    }

}
