/*
 * Shows a tabbed list screen whose tabs come from a server call keyed by the "code" intent extra,
 * with a LoadSir wrapper around the pager for the loading, empty, error and timeout states.
 * initView reads the intent extras, sets up the action bar and shows the loading state; loadData
 * then calls loadTags. loadTags observes the view model's result and hands a non-empty tag list to
 * populateFragments. populateFragments fills tabNames and builds one fragment per tag, then wires
 * the MagicIndicator strip to the ViewPager. The activity is registered on EventBus from initView
 * until onDestroy so that download events refresh the action bar's badge.
 */
package com.torvenix.pellanix.appcenter.ui.activity.homepage

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityThreeLevelClassificationBinding
import com.torvenix.pellanix.appcenter.ui.fragment.ClassificationCommentFragment
import com.torvenix.pellanix.appcenter.ui.fragment.FreeGiftOneYuanFragment
import com.torvenix.pellanix.appcenter.ui.fragment.ThreeLevelClassificationFragment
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
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.core.base.config.AppConfig
import app.download.util.CommonUtils
import app.model.EmptyHolderB
import app.model.ValueHolderD
import app.model.ValueHolderE
import com.pellanix.basecommonlib.utils.CheckVersionUtil
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import app.util2.DownloadStateChecker
import shared.core.app.bus.event.DownloadEvent
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/ThreeLevelClassificationActivity")
class ThreeLevelClassificationActivity :
    BmBaseActivity<ActivityThreeLevelClassificationBinding>() {

    /**
     * Stays null until initView runs, so loadTags does nothing if it is called before then.
     */
    var viewModel: ThreeClassificationVM? = null

    var title: String? = null
    /**
     * Fallback tab-set code, used when the intent has no "code" extra.
     */
    var code: String = "multi-tab-mod"

    /**
     * Passed only to ThreeLevelClassificationFragment pages and never read anywhere else here.
     */
    var tagCode: String? = null

    /**
     * The id of the tab to open first, matched against each tag's id in populateFragments.
     */
    var targetId: Int = 0

    private var loadService: LoadService<*>? = null

    /**
     * Stays 0 when no tag matches targetId, and it is not reset between loads, so a retry keeps
     * the index found earlier.
     */
    private var selectedIndex = 0

    /**
     * Shared by populateFragments and the navigator adapter, which reads it lazily. It is cleared
     * and refilled on each load so that index i is the title of fragment i.
     */
    private val tabNames = ArrayList<String>()

    override fun getClassName(): String {
        // A null title gives the literal text "null" through Kotlin string templates, e.g.
        // "null列表页".
        return "${title}列表页"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_three_level_classification
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        viewModel = getActivityViewModel(ThreeClassificationVM::class.java)

        title = intent.getStringExtra("title")
        code = intent?.getStringExtra("code") ?: "multi-tab-mod"
        // The id extra arrives as a string and is parsed to an Int, with 0 passed as the fallback.
        targetId =
            CommonUtils.parseIntOrDefault(intent.getStringExtra("id"), 0)
        tagCode = intent.getStringExtra("tagCode")
        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener(this@ThreeLevelClassificationActivity::onBackClick)
            showMiddleTitle(title, R.color.black_000000)
            setRightBtnImage(R.drawable.ic_download_black, true)
            rightBtn?.setOnClickListener(this@ThreeLevelClassificationActivity::onDownloadClick)
            setRightBtn2Resource(R.drawable.search_black)
            rightBtn2?.setOnClickListener(this@ThreeLevelClassificationActivity::onSearchClick)
        }
        initDownStatus()
        initLoadSir()
        // The loading state is shown before loadData starts the request, so the pager is never
        // shown empty.
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun loadData() {
        loadTags()
    }

    private fun initLoadSir() {
        // Wraps the ViewPager. The lambda runs when the user taps a state page to reload: it shows
        // loading again and repeats the request.
        loadService = LoadSir.getDefault().register(
            binding?.viewPager
        ) { _ ->
            loadService?.showCallback(LoadingCallback::class.java)
            loadTags()
        }
    }

    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 收到事件后刷新下载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadEvent?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(valueHolderD: ValueHolderD?) {
        initDownStatus()
    }

    @Subscribe
    fun onEvent(event: ValueHolderE?) {
        initDownStatus()
    }

    private fun loadTags() {
        val map = RequestParams.buildBasicParams(this)
        // Request params are the basic set plus the tab-set code and this app's version code.
        map["code"] = code
        map["appVersion"] = CheckVersionUtil.getVersionCode(this).toString()
        viewModel?.getTabByCode(map)?.observe(this) { tagEntities ->
            if (tagEntities.isNullOrEmpty()) {
                if (BmNetWorkUtils.isNetworkConnected()) {
                    // When online, an empty list shows the empty page and a null result shows the
                    // error page. When offline, both show the timeout page.
                    if (tagEntities?.size == 0) {
                        loadService?.showCallback(EmptyCallback::class.java)
                    } else {
                        loadService?.showCallback(ErrorCallback::class.java)
                    }
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            } else {
                loadService?.showSuccess()
                // The indicator and divider are only made visible when the tag count exceeds
                // AppConfig.appMode; otherwise they keep whatever visibility the layout gives
                // them.
                if (tagEntities.size > AppConfig.appMode) {
                    binding?.magicIndicator?.visibility = View.VISIBLE
                    binding?.viewSplit?.visibility = View.VISIBLE
                }
                populateFragments(tagEntities)
            }
        }
    }

    private fun populateFragments(tagEntities: List<TagListEntity>) {
        val fragments = mutableListOf<Fragment>()
        tabNames.clear()
        for (tag in tagEntities) {
            // A null name becomes an empty title rather than being skipped, so tab and fragment
            // indices stay aligned.
            var tagName = tag.name ?: ""
            tabNames.add(tagName)
            // The loop does not stop on a match, so if several tags share targetId the last one
            // wins. A targetId of 0 selects a tag whose id is 0.
            if (targetId == tag.id) {
                selectedIndex = tagEntities.indexOf(tag)
            }
            // Tags are routed by specialCode first. The two zero-one codes share one fragment
            // type, and the free-gift and one-gift codes share another, each fragment receiving
            // its own code.
            if (TextUtils.equals(tag.specialCode, "zero-one-region") ||
                TextUtils.equals(tag.specialCode, "zero-one-region-vip-free")
            ) {
                fragments.add(ZeroYuanZoneFragment.newInstance(tag.specialCode, title))
            } else if (TextUtils.equals(tag.specialCode, "free-gift-region")) {
                fragments.add(
                    FreeGiftOneYuanFragment.newInstance(
                        tag.dataId, "free-gift-region"
                    )
                )
            } else if (TextUtils.equals(tag.specialCode, "one-gift-region")) {
                fragments.add(
                    FreeGiftOneYuanFragment.newInstance(
                        tag.dataId, "one-gift-region"
                    )
                )
            } else {
                // A tag with no special code and a positive dataId gets a data-driven list with a
                // package size range of 0 to Long.MAX_VALUE. Any other tag gets a fragment keyed
                // by its tag id.
                if (tag.dataId > 0) {
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("dataId", tag.dataId.toString())
                    bundle.putLong(
                        "packageSizeStart",
                        0L
                    )
                    bundle.putLong(
                        "packageSizeEnd",
                        Long.MAX_VALUE
                    )
                    fragments.add(ClassificationCommentFragment.newInstance(bundle))
                } else {
                    fragments.add(
                        ThreeLevelClassificationFragment.newInstance(
                            title, tag.id, tagCode
                        )
                    )
                }
            }
        }
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.setFragments(fragments)
        // Keeps every page alive once created; e.g. 4 tabs gives a limit of 3. With one tab this
        // is 0, which ViewPager raises to its minimum of 1.
        binding?.viewPager?.offscreenPageLimit = tabNames.size - 1
        binding?.viewPager?.adapter = adapter

        // Built after the adapter is set, because the navigator's count and the bind below read
        // the freshly filled tabNames.
        initMagicIndicator()
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                return SimplePagerTitleView(
                    context
                ).apply {
                    text = tabNames[index]
                    textSize = 14f
                    normalColor = Color.parseColor("#909090")
                    selectedColor = Color.parseColor("#000000")
                    // Each title view captures its own index, so a tap always targets the matching
                    // page.
                    setOnClickListener {
                        onTabClick(this@ThreeLevelClassificationActivity, index, it)
                    }
                }
            }

            /**
             * tab点击处理
             */
            private fun onTabClick(
                activity: ThreeLevelClassificationActivity,
                index: Int,
                it: View?
            ) {
                // Switches the page, posts an EmptyHolderB on the bus, and reports the click with
                // the screen title and the tab name.
                activity.binding?.viewPager?.setCurrentItem(index)
                EventBus.getDefault().post(EmptyHolderB())
                // 专区入口点击统计
                StatisticsUtils.reportClick(
                    activity,
                    activity.title ?: "",
                    activity.tabNames[index]
                )
            }

            override fun getIndicator(
                context: Context
            ): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(1.6f)
                    setColors(Color.parseColor("#0089FF"))
                    mode = LinePagerIndicator.MODE_EXACTLY
                    roundRadius = 10f
                    // The line is a fixed 20dp wide and 3dp high, because MODE_EXACTLY uses
                    // lineWidth instead of the title width.
                    lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                    lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                }
            }
        }

        // In adjust mode, fewer than five titles share the full width evenly. Five or more keep
        // their natural widths and the strip scrolls.
        if (tabNames.size < 5) {
            commonNavigator.isAdjustMode = true
        }
        binding?.magicIndicator?.navigator = commonNavigator

        // Keeps the indicator in step with swipes on the pager as well as with taps.
        ViewPagerHelper.bind(
            binding?.magicIndicator,
            binding?.viewPager
        )
        // Applied after bind so the indicator moves to the preselected tab with the pager.
        binding?.viewPager?.setCurrentItem(selectedIndex)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Opens the download manager through the router.
     */
    private fun onDownloadClick(it: View?) {
        RouterNavigator.navigate("/downloadFramework/DownloadManagerActivity")
    }

    private fun onSearchClick(it: View?) {
        // The search click is reported before navigating to the search screen.
        StatisticsUtils.reportClick(
            this,
            getString(R.string.mod_search),
            getString(R.string.search_block)
        )
        RouterNavigator.navigate("/appCenter/BmSearchActivity")
    }
}
