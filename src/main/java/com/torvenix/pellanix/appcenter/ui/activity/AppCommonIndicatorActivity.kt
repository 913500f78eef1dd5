/*
 * Shows a tabbed list screen whose tabs and pages come from one of three sources, chosen in
 * initView by the "pageCode" extra: a parcelable tab tree passed in the intent, a tag list loaded
 * through the view model, or an indicator entity loaded by page code. Each source fills the shared
 * fragments list, through addTabFragments or renderTags, and hands it to pagerAdapter. The
 * matching tab data goes to TabAdapter, and pageIndex is then selected. ViewPagerHelper keeps
 * indicator and pager in step by position. A LoadSir service wrapped around the pager shows
 * success, empty, error or timeout states and repeats the load on reload. Title text decides the
 * action bar buttons, and EventBus download events refresh the download badge.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonIndicatorBinding
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonInsicatorTwoFragment
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.config.view.callback.DebouncedClickListener
import app.download.task.AppChecks
import app.core.base.model.event.TabClickEvent
import app.core.base.model.event.DownloadStatusEvent
import app.core.base.model.event.DownloadTaskEvent
import app.core.library.data.event.EventMessage
import app.util.ChannelUtils
import app.util.DisplayUtils
import app.util.StatisticsUtils
import app.util2.DownloadStateChecker
import java.util.Random

/**
 * Registered with ARouter under this path, so other modules can open the screen by route string
 * instead of by class.
 */
@Route(path = "/appCenter/AppCommonIndicatorActivity")
class AppCommonIndicatorActivity : BmBaseActivity<ActivityCommonIndicatorBinding>() {
    private var viewModel: AppCommonIndicatorVM? = null
    private var tabAdapter: TabAdapter? = null
    private var pagerAdapter: SectionsPagerAdapter? = null
    private var commonNavigator: CommonNavigator? = null
    private var title: String? = null
    /**
     * Stays null only when there is no intent; it is copied into child fragment bundles only when
     * it is non-null.
     */
    private var isModePage: Boolean? = null
    private var loadService: LoadService<*>? = null
    /**
     * Page selected once tabs are built. It comes from the "code" extra on the parcel path, or
     * addTabFragments sets it when a leaf tab name equals selectedItem. It stays 0 otherwise.
     */
    private var pageIndex: Int = 0
    /**
     * Tab name from the "selectSelling" extra, compared against leaf tab names to pick the
     * starting page.
     */
    private var selectedItem: String? = null
    /**
     * Copied from title before fragments are built; it prefixes every child's "tab_name" and fills
     * "tdCodeName".
     */
    private var tabTitle: String? = null
    /**
     * Computed once by updateGmFlag. When true, the indicator and separator are hidden and the tab
     * named "GM助手版" is skipped.
     */
    private var isGmGame: Boolean = false

    /**
     * Shared accumulator that addTabFragments and renderTags append to, in tab order, before it is
     * handed to pagerAdapter.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Overwritten at the start of initView. Empty selects the parcel path, "tagname" the tag path,
     * and anything else the entity path; "kaifu" and "share" also change the extras given to list
     * fragments.
     */
    private var pageCode: String = "pageCode"

    private val shareKeyword = "分享"

    /**
     * randomHint picks one of these to pass to the search screen as its hint.
     */
    private val searchHints = arrayOf("僵尸", "奥特曼", "火柴人", "三国", "西游", "神奇宝贝")


    override val layoutId: Int
        get() = R.layout.activity_common_indicator


    override fun initView() {
        EventBus.getDefault().register(this)
        intent.extras
        // A missing extra leaves pageCode empty, which routes initView to the parcel-based branch
        // below.
        pageCode = ""
        if (intent != null) {
            pageCode = intent.getStringExtra("pageCode") ?: ""
        }

        title = intent?.getStringExtra("title")
        isModePage = intent?.getBooleanExtra("jump_ismode_page", false)
        selectedItem = intent?.getStringExtra("selectSelling")

        // Must run after title is read, because the flag compares the title text.
        updateGmFlag()

        // The navigator starts with zero tabs; updateTabs fills it once data arrives.
        commonNavigator = CommonNavigator(this)
        tabAdapter = TabAdapter()
        commonNavigator?.adapter = tabAdapter
        binding?.magicIndicator?.navigator = commonNavigator

        val container = commonNavigator?.titleContainer
        container?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // Adds padding to the middle dividers between tab titles, converted from 15dp to pixels.
        container?.dividerPadding = DisplayUtils.dpToPxValue(this, 15f)

        pagerAdapter = SectionsPagerAdapter(supportFragmentManager)
        binding?.viewPager?.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so switching nearby tabs
        // does not rebuild their fragments.
        binding?.viewPager?.offscreenPageLimit = 3
        ViewPagerHelper.bind(binding?.magicIndicator, binding?.viewPager)

        // Has to come before the load branches, because each one calls showSuccess or showCallback
        // on loadService.
        initLoadService()

        // Parcel path: the tab tree arrives ready-made in the "listarry" extra, so nothing is
        // fetched.
        if (TextUtils.isEmpty(pageCode)) {
            val listarry: BmIndicatorChildEntity? =
                intent?.getParcelableExtra("listarry") as BmIndicatorChildEntity?
            if (AppChecks.isNotEmpty(listarry)) {
                // After this, pageCode is no longer empty, so addTabFragments takes its default
                // branch, and a later reload would call loadEntity with this value.
                pageCode = "pageCode"
                binding?.magicIndicator?.visibility = View.VISIBLE
                pageIndex = intent?.getIntExtra("code", 0) ?: 0
                tabTitle = title
                // A null entity means the leaf bundles get no "code" or "filterRule" extras.
                listarry?.subTab?.let { addTabFragments(it, null) }
                loadService?.showSuccess()
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateTabs(listarry?.subTab)
                binding?.viewPager?.currentItem = pageIndex
            } else {
                // pageCode is still empty here, so a reload from this error state shows loading
                // and then returns without fetching.
                loadService?.showCallback(ErrorCallback::class.java)
            }
        } else if ("tagname" == pageCode) {
            // Tag path: the tag list for the given data id (0 if the extra is absent) is observed
            // and turned into tabs by renderTags.
            intent?.getIntExtra("manage_dataid", 0)?.let { dataId ->
                viewModel?.loadTags(this, dataId)?.observe(this, { list ->
                    list?.let { renderTags(it) }
                })
            }
        } else {
            // Entity path: the entity for this page code is observed and handed to handleEntity,
            // which also covers the failure states.
            viewModel?.loadEntity(pageCode)
                ?.observe(this, { entity ->
                    handleEntity(entity)
                })
        }

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.actionBar?.showMiddleTitle(title, R.color.black_000000)

        // Title text picks the right-hand buttons. "MOD" gets download plus search, a title
        // containing shareKeyword gets a text button to the sharing screen, and any other title
        // gets download only.
        if (title?.contains("MOD") == true) {
            binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(Intent(this@AppCommonIndicatorActivity, DownloadManagerActivity::class.java))
                }
            })
            // Shows the current download badge as soon as the download button exists; the EventBus
            // handlers keep it current afterwards.
            initDownStatus()

            binding?.actionBar?.setRightBtn2Resource(R.drawable.search_black)
            binding?.actionBar?.rightBtn2?.setOnClickListener {
                StatisticsUtils.trackEvent(
                    this@AppCommonIndicatorActivity,
                    "MOD管理器-搜索",
                    "搜索框搜索"
                )
                // Each tap draws a fresh random hint for the search screen.
                startActivity(
                    Intent(this@AppCommonIndicatorActivity, BmSearchActivity::class.java)
                        .putExtra("hintString", randomHint())
                )
            }
        } else if (title?.contains(shareKeyword) == true) {
            binding?.actionBar?.setRightTitle(getString(R.string.i_want_share))
            binding?.actionBar?.rightTitle?.setOnClickListener {
                val intent1 = Intent(this@AppCommonIndicatorActivity, SharingApplicationActivity::class.java)
                // The sharing screen is opened with "sign" set to "delete".
                intent1.putExtra("sign", "delete")
                startActivity(intent1)
                StatisticsUtils.trackEvent(
                    this@AppCommonIndicatorActivity,
                    "玩家分享",
                    getString(R.string.i_want_share)
                )
            }
        } else {
            binding?.actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    startActivity(Intent(this@AppCommonIndicatorActivity, DownloadManagerActivity::class.java))
                }
            })
            initDownStatus()
        }
    }

    override fun initViewModel() {
        viewModel = getActivityViewModel(AppCommonIndicatorVM::class.java)
    }

    /**
     * A new Random is used on each call. Because the bound is the array size, the index is always
     * valid even if hints are added or removed.
     */
    private fun randomHint(): String {
        val index = Random().nextInt(searchHints.size) // min = 0, max = 5
        return searchHints[index]
    }

    /**
     * LoadSir swaps the view pager for state views. onReload shows loading and repeats the same
     * fetch initView chose for the current pageCode.
     */
    private fun initLoadService() {
        loadService = LoadSir.getDefault().register(binding?.viewPager, object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    loadService?.showCallback(LoadingCallback::class.java)

                    // Empty pageCode means the parcel path, which has nothing to refetch, so the
                    // screen is left on the loading state.
                    if (TextUtils.isEmpty(pageCode)) return

                    if ("tagname" == pageCode) {
                        // Each reload registers a new observer on the LiveData the view model
                        // returns for this call.
                        val manage_dataid = intent.getIntExtra("manage_dataid", 0)
                        viewModel?.loadTags(this@AppCommonIndicatorActivity, manage_dataid)
                            ?.observe(this@AppCommonIndicatorActivity, {
                              it?.let { list -> renderTags(list) }
                            })
                    } else {
                        viewModel?.loadEntity(pageCode)
                            ?.observe(this@AppCommonIndicatorActivity, { response ->
                                handleEntity(response)
                            })
                    }
                }
            })
    }

    /**
     * True only when the channel is one of the two listed values and the title is exactly "GM游戏".
     * For example, that title on channel "myapp" gives true, and the same title on any other
     * channel gives false.
     */
    private fun updateGmFlag() {
        isGmGame = (TextUtils.equals("myapp", ChannelUtils.getChannel(this)) ||
                TextUtils.equals("bmmyapp", ChannelUtils.getChannel(this))) &&
                !TextUtils.isEmpty(title) &&
                TextUtils.equals("GM游戏", title)
    }

    /**
     * Left empty; all loading is started from initView.
     */
    override fun loadData() {
    }

    /**
     * Delegates the badge refresh to DownloadStateChecker, which gets the action bar to update.
     */
    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    /**
     * Kotlin string concatenation turns a null title into the text "null" before the suffix.
     */
    override fun getClassName(): String = title + "列表页"

    /**
     * This handler runs on the main thread. The two below use EventBus's default mode, so they run
     * on whichever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: EventMessage?) = initDownStatus()

    @Subscribe
    fun onEvent(msg: DownloadStatusEvent?) = initDownStatus()

    @Subscribe
    fun onEvent(msg: DownloadTaskEvent?) = initDownStatus()

    /**
     * Only tags with rule "new" or "hot" become tabs, and each tab is added together with its
     * fragment so their positions line up. For example, [new id 5, other, hot id 9] yields two
     * tabs whose fragments get manage_dataid 5 and 9.
     */
    private fun renderTags(data: List<TagListEntity>) {
        if (data.isNotEmpty()) {
            loadService?.showSuccess()
            binding?.magicIndicator?.visibility = View.VISIBLE
            binding?.separatorView?.visibility = View.VISIBLE
            val childEntityList = ArrayList<BmIndicatorChildEntity>()
            for (entity in data) {
                if ("new" == entity.rule) {
                    val childEntity = BmIndicatorChildEntity()
                    childEntity.name = "最新"
                    childEntity.dataId = entity.id
                    childEntityList.add(childEntity)

                    val bundle = Bundle()
                    bundle.putString("tdCodeName", "列表标签-" + title + "-最新")
                    bundle.putInt("manage_dataid", entity.id)
                    fragments.add(AppCommonListFragment.newInstance(bundle))
                } else if ("hot" == entity.rule) {
                    val childEntity = BmIndicatorChildEntity()
                    childEntity.name = "最热"
                    childEntity.dataId = entity.id
                    childEntityList.add(childEntity)

                    val bundle = Bundle()
                    bundle.putString("tdCodeName", "列表标签-" + title + "-最热")
                    bundle.putInt("manage_dataid", entity.id)
                    fragments.add(AppCommonListFragment.newInstance(bundle))
                }
            }
            pagerAdapter?.setFragments(fragments)
            tabAdapter?.updateTabs(childEntityList)
            binding?.viewPager?.currentItem = pageIndex
        } else {
            // With no tags, a connected network shows the empty state and no network shows the
            // timeout state.
            if (BmNetWorkUtils.isNetworkConnected()) {
                if (data.isEmpty()) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    /**
     * Returns early if LoadSir was never registered. Success requires a non-null entity with a
     * non-empty templates list.
     */
    private fun handleEntity(entity: BmIndicatorEntity?) {
        if (loadService == null) return
        if (entity != null && !AppChecks.isEmpty(entity.templates)) {
            loadService?.showSuccess()
            tabTitle = title
            if (isGmGame) {
                binding?.magicIndicator?.visibility = View.GONE
            } else {
                binding?.magicIndicator?.visibility = View.VISIBLE
            }
            // Only the first template is used. If its data has exactly one item, that item's
            // subTab entries become the tabs; otherwise each data item is a tab. Data of size 3
            // gives three tabs, while size 1 with four subTabs gives four tabs.
            if (entity.templates?.get(0)?.data == null ||
                entity.templates?.get(0)?.data?.size != 1
            ) {
                // If data is null or empty here, nothing is added, yet the success state has
                // already been shown.
                if (AppChecks.isNotEmpty(entity.templates?.get(0)?.data)) {
                    entity.templates?.get(0)?.data?.let { addTabFragments(it, entity) }
                    pagerAdapter?.setFragments(fragments)
                    tabAdapter?.updateTabs(entity.templates?.get(0)?.data)
                    binding?.viewPager?.currentItem = pageIndex
                }
            } else {
                entity.templates?.get(0)?.data?.get(0)?.subTab?.let { addTabFragments(it, entity) }
                pagerAdapter?.setFragments(fragments)
                tabAdapter?.updateTabs(entity.templates?.get(0)?.data?.get(0)?.subTab)
                binding?.viewPager?.currentItem = pageIndex
            }
        } else {
            // On failure with a network, an empty templates list shows the empty state, while a
            // null entity or null templates shows an error; without a network the timeout state is
            // shown.
            if (BmNetWorkUtils.isNetworkConnected()) {
                if (entity?.templates?.isEmpty() == true) {
                    loadService?.showCallback(EmptyCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }

    /**
     * Walks the tabs in order. A tab with its own subTab list becomes an
     * AppCommonInsicatorTwoFragment carrying those children, and a leaf becomes an
     * AppCommonListFragment configured from pageCode and the entity.
     */
    private fun addTabFragments(
        subTabList: List<BmIndicatorChildEntity?>,
        entity: BmIndicatorEntity?
    ) {
        for (j in subTabList.indices) {
            val bundle = Bundle()
            if (AppChecks.isNotEmpty(subTabList[j]?.subTab)) {
                // In GM mode the tab named "GM助手版" gets no fragment; the other tabs get the same
                // extras as in the non-GM branch.
                if (isGmGame) {
                    if (!TextUtils.isEmpty(subTabList[j]?.name) &&
                        TextUtils.equals("GM助手版", subTabList[j]?.name)
                    ) continue
                    bundle.putString("tdCodeName", tabTitle)
                    bundle.putString(
                        "tab_name",
                        tabTitle + '-' + subTabList[j]?.name
                    )
                    bundle.putString("code", subTabList[j]?.code)
                    bundle.putParcelableArrayList(
                        "jump_tab_commoninsicator",
                        subTabList[j]?.subTab as ArrayList<out Parcelable>?
                    )
                    isModePage?.let {
                        bundle.putBoolean("jump_ismode_page", it)
                    }
                    fragments.add(AppCommonInsicatorTwoFragment.newInstance(bundle))
                } else {
                    bundle.putString("tdCodeName", tabTitle)
                    bundle.putString(
                        "tab_name",
                        tabTitle + '-' + subTabList[j]?.name
                    )
                    bundle.putString("code", subTabList[j]?.code)
                    bundle.putParcelableArrayList(
                        "jump_tab_commoninsicator",
                        subTabList[j]?.subTab as ArrayList<out Parcelable>?
                    )
                    isModePage?.let {
                        bundle.putBoolean("jump_ismode_page", it)
                    }
                    fragments.add(AppCommonInsicatorTwoFragment.newInstance(bundle))
                }
            } else {
                if (isGmGame) {
                    // Set once per leaf tab; since isGmGame does not change, every leaf sets the
                    // same visibility.
                    binding?.separatorView?.visibility = View.GONE
                } else {
                    binding?.separatorView?.visibility = View.VISIBLE
                }
                // pageCode chooses the list source. "kaifu" passes targetId as a keyword, "share"
                // passes the data id and filter with the "shareapp" source, and any other code
                // passes the data id and filter only.
                if ("kaifu" == pageCode) {
                    bundle.putString("jump_common_list_keyword", subTabList[j]?.targetId)
                    bundle.putString("jump_common_ohter_list_http", "kaifu")
                } else if ("share" == pageCode) {
                    subTabList[j]?.let { bundle.putInt("manage_dataid", it.dataId) }
                    bundle.putString("jump_common_list_filter", subTabList[j]?.filter)
                    bundle.putString("jump_common_ohter_list_http", "shareapp")
                } else {
                    subTabList[j]?.let { bundle.putInt("manage_dataid", it.dataId) }
                    bundle.putString("jump_common_list_filter", subTabList[j]?.filter)
                }
                bundle.putString("tdCodeName", tabTitle)
                bundle.putString(
                    "tab_name",
                    tabTitle + '-' + subTabList[j]?.name
                )

                // An entity is only passed on the entity path. Its first template's filterRule is
                // converted with toString, so a null rule becomes the text "null".
                if (entity != null) {
                    val code = entity.templates?.get(0)?.code
                    val filterRule = entity.templates?.get(0)?.filterRule.toString()
                    bundle.putString("code", code)
                    bundle.putString("filterRule", filterRule)
                }
                // j is the position in subTabList. If several names match, the last match wins.
                if (!TextUtils.isEmpty(selectedItem) && selectedItem == subTabList[j]?.name) {
                    pageIndex = j
                }
                fragments.add(AppCommonListFragment.newInstance(bundle))
            }
        }
    }

    /**
     * Supplies the tab titles and underline to CommonNavigator from the same child entities that
     * were used to build the fragments.
     */
    inner class TabAdapter : CommonNavigatorAdapter() {
        var tabs: List<BmIndicatorChildEntity?>? = null

        fun updateTabs(list: List<BmIndicatorChildEntity?>?) {
            tabs = list
            // Count is read after tabs is assigned. Four or fewer tabs (for example, three)
            // stretch to fill the width; five or more scroll.
            commonNavigator?.isAdjustMode = count <= 4
            notifyDataSetChanged()
        }

        override fun getCount(): Int = tabs?.size ?: 0

        /**
         * Draws a rounded underline fixed at 20dp in the main color. It accelerates as it leaves
         * one tab and decelerates as it reaches the next.
         */
        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(1.6f)
            indicator.roundRadius = 10.0f
            indicator.mode = LinePagerIndicator.MODE_EXACTLY
            indicator.lineWidth = DisplayUtils.dpToPxValue(context, 20f).toFloat()
            indicator.setColors(ContextCompat.getColor(
                    this@AppCommonIndicatorActivity,
                    R.color.main_color
                )
            )
            return indicator
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            // With tabs unset, an empty title view is returned with no click handling.
            if (tabs != null) {
                titleView.text = tabs?.get(index)?.name
                titleView.textSize = 14f
                titleView.normalColor = ContextCompat.getColor(
                    this@AppCommonIndicatorActivity,
                    R.color.color_909090
                )
                titleView.selectedColor = ContextCompat.getColor(
                    this@AppCommonIndicatorActivity,
                    R.color.black
                )
                // A tap broadcasts TabClickEvent, switches the pager to this index, and records
                // the title and tab name for statistics.
                titleView.setOnClickListener {
                    EventBus.getDefault().post(TabClickEvent())
                    binding?.viewPager?.currentItem = index
                    StatisticsUtils.trackEvent(
                        this@AppCommonIndicatorActivity, "新版Tab栏目点击", title + '-' + tabs?.get(index)?.name
                    )
                }
            }
            return titleView
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the start of initView, so the event handlers stop once
        // the activity is gone.
        EventBus.getDefault().unregister(this)
    }
}
