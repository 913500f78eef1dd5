/*
 * Runs a game filter screen with pickers for category, feature, package size and sort order, a
 * vertical tag list, and a child game-list fragment that is replaced whenever the selection
 * changes. lazyInit reads the passed arguments, then asks CommonGameCategoryVM for categories and
 * tag criteria. Three LiveData observers write the results into the shared selection fields and
 * labels. Picker callbacks, tag taps and rule-chip taps update the same fields and then call
 * showGameList, which packs them into a Bundle for CommonGameListFragment. When no_route_gamelib
 * is set, the first load selects each picker entry by the passed ids instead of taking the first
 * entry.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameCategoryBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameTagAdapter
import com.torvenix.pellanix.appcenter.vm.CommonGameCategoryVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import com.torvenix.pellanix.basecommons.utils.dp
import com.torvenix.pellanix.basecommons.utils.throttleClick
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import app.appcenter.popup.ScreenPopupHelper
import app.util.ImageLoader
import app.util.RequestParams
import app.util.StatisticsUtils
import app.core.base.config.AppConfig

/**
 * 游戏筛选列表页面
 */
class CommonGameCategoryFragment : LazyVmFragment<FragmentCommonGameCategoryBinding>(), OnItemClickListener{

    /**
     * Hands the caller's bundle over as the arguments. lazyInit later reads customCategoryId,
     * featurePropertyId, tagId, filterRule, the size bounds, the size index, no_route_gamelib and
     * title from it. A null bundle leaves every field at its default.
     */
    companion object FACTORY {
        /**
         * 创建实例
         * @return CommonGameCategoryFragment
         */
        fun createInstance(bundle: Bundle?): CommonGameCategoryFragment {
            return CommonGameCategoryFragment().apply {
                arguments = bundle
            }
        }

    }

    /**
     * Fragment-scoped view model whose three LiveData streams are wired to the apply methods in
     * observe.
     */
    private val viewModel by viewModels<CommonGameCategoryVM>()

    // 游戏分类ID
    private var gameCategoryId: Int = 0

    // 游戏分类选中的位置
    private var categoryIndex = 0

    // 分类列表
    private var categories: List<GameCategoryEntity>? = null

    // 游戏特征id
    private var gameCharacteristicId: Int = 0
    // 游戏特征位置索引
    private var featureIndex = 0
    // 游戏特征列表
    private var featureProperties: List<GameCharacteristicEntity>? = null

    // 游戏包大小起
    private var packageSizeStart: Long = 0L
    // 游戏包大小终
    private var packageSizeEnd: Long = Long.MAX_VALUE
    // 游戏包大小选中位置
    private var sizeIndex = 0
    // 游戏大小列表
    private var filterSizes: List<GameSizeEntity>? = null

    // 排序规则
    private var rule: String? = null
    // 排序规则位置索引
    private var ruleIndex = 0
    // 排序规则列表
    private var rules: List<TagListEntity>? = null

    // 游戏标签id
    private var gameTagId = 0
    // 游戏标签位置索引(recyclerView)
    private var tagIndex = 0
    // 游戏标签
    private var tagAdapter: GameTagAdapter? = null
    // 加载状态
    private var loadService: LoadService<*>? = null
    // 筛选规则
    private var filterRule: Int = 0
    // 免路由游戏库
    private var noRouteGameLib = false
    // 首次加载时按传入参数定位选中项
    private var needsInitialLoad = false
    // title
    private var title: String?=null
    /**
     * Child fragment last placed in fragment_container. While it is null, showFragment adds its
     * target instead of replacing.
     */
    private var currentFragment: Fragment?=null
    // 传入的分类id
    private var customCategoryId = -1
    // 传入的游戏特征id
    private var featurePropertyId = -1

    /**
     * Wraps constraintLayout in a LoadSir load service. Its reload callback shows the loading page
     * and repeats request. This has to run before request, because applyFeatureFilters reports
     * success and failure through loadService.
     */
    private fun initLoadSir(){
        loadService = LoadSir.getDefault().register(
            baseBinding?.constraintLayout
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_game_category
    }

    /**
     * Arguments are read first because request and every observer depend on them. Missing keys
     * leave -1 for both passed ids, 0 for the tag and filter rule, and the full 0 to
     * Long.MAX_VALUE size range.
     */
    override fun lazyInit() {
        arguments?.let {
            customCategoryId = it.getInt("customCategoryId", -1)
            featurePropertyId = it.getInt("featurePropertyId", -1)
            gameTagId = it.getInt("tagId", 0)
            filterRule = it.getInt("filterRule", 0)
            packageSizeStart = it.getLong(AppConfig.packageSizeStartKey, 0L)
            packageSizeEnd = it.getLong(AppConfig.packageSizeEndKey, Long.MAX_VALUE)
            sizeIndex = it.getInt(AppConfig.gameSizeIndexKey, 0)
            noRouteGameLib = it.getBoolean("no_route_gamelib")
            title = it.getString("title")
        }

        // needsInitialLoad is set only here. So the observers' match-by-passed-id branches run
        // only in no-route mode, and only until applyFeatureFilters clears the flag.
        if (noRouteGameLib) {
            needsInitialLoad = true
        }
        // The click handlers, the tag list and the load service are set up before request, so the
        // first results find their views and loadService ready.
        initCategoryClicks()
        initTagList()
        initLoadSir()
        request()
    }

    /**
     * Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed, so
     * the apply methods only touch a live binding.
     */
    override fun observe() {
        viewModel.apply {
            gameCategories.observe(viewLifecycleOwner) { applyCategories(it) }
            gameTagCriteria.observe(viewLifecycleOwner) { applyFeatureFilters(it) }
            categoryCriteria.observe(viewLifecycleOwner) { applyCriteria(it) }
        }
    }

    /**
     * The adapter starts empty. applyFeatureFilters fills it with setList, and taps come back to
     * this fragment through onItemClick.
     */
    private fun initTagList() {
        baseBinding?.rvTypeList?.apply {
            layoutManager = LinearLayoutManager(context)
            tagAdapter = GameTagAdapter(null)
            tagAdapter?.setOnItemClickListener(this@CommonGameCategoryFragment)
            adapter = tagAdapter
        }
    }

    /**
     * All four headers open their popup anchored to linearFilterCriteria, each with its own arrow
     * icon and current index.
     */
    private fun initCategoryClicks() {
        baseBinding?.linearGameCategory?.throttleClick {
            showCategoryScreen()
        }
        baseBinding?.linearEightCharacteristics?.throttleClick {
            showFeatureScreen()
        }
        baseBinding?.linearGameSize?.throttleClick {
            showSizeScreen()
        }
        baseBinding?.linearSort?.throttleClick {
            showRuleScreen()
        }
    }

    /**
     * Chooses which requests to send based on noRouteGameLib and the passed customCategoryId.
     */
    private fun request(){
        val common = RequestParams.buildBasicParams(context)
        if (noRouteGameLib) {
                // The tags are read against the categories, so applyCategories asks for them once
                // the categories are in.
                viewModel.customCategory(common)
        } else {
            // A passed category fixes the category: tags are fetched for it alone, the category
            // picker and the horizontal rule row are hidden, and sorting falls back to the
            // linearSort dropdown.
            if (customCategoryId >= 0) {
                common["customCategoryId"] = customCategoryId
                viewModel.gameTagList(common)
                baseBinding?.linearGameCategory?.visibility = View.GONE
                baseBinding?.horizontalScrollView?.visibility = View.GONE
                baseBinding?.linearSort?.visibility = View.VISIBLE
            } else {
                // With no category passed, the category list and the unfiltered tag criteria are
                // both requested. Each result arrives through its own observer.
                viewModel.customCategory(common)
                viewModel.gameTagList(common)
            }
        }
    }

    /**
     * Packs the current selection into a bundle and swaps in a list fragment built from it. A
     * passed id that is still >= 0 wins over the picked one: with customCategoryId 12 and
     * gameCategoryId 3, the list receives 12. applyCriteria resets both passed ids to -1, and
     * after that the picked ids go through.
     */
    private fun showGameList() {
        val bundle = Bundle().apply {
            putInt(AppConfig.gameTagIdValue, gameTagId)
            putInt(AppConfig.customCategoryIdValue, if (customCategoryId < 0) gameCategoryId else customCategoryId)
            putInt(AppConfig.featurePropertyValue, if (featurePropertyId < 0) gameCharacteristicId else featurePropertyId)
            putString(AppConfig.ruleKey, rule)
            putLong(AppConfig.packageSizeStartKey,packageSizeStart)
            putLong(AppConfig.packageSizeEndKey,packageSizeEnd)
            putInt("filterRule",filterRule)
            putString("title",title)
        }
        showFragment(CommonGameListFragment.newInstance(bundle))
            // Logs picked and passed ids side by side, since either one may be the value that was
            // sent.
            Log.i(
                "Sam.Reed",
                "gameTagId = $gameTagId ##gameCategoryId = $gameCategoryId  ##gameCharacteristicId = $gameCharacteristicId" +
                        "##rule = ${rule}##packageSizeStart = $packageSizeStart##packageSizeEnd = $packageSizeEnd " +
                        "##customCategoryId=${customCategoryId}" +
                        " ##featurePropertyId=$featurePropertyId"
            )
    }

    /**
     * 显示分类
     */
    private fun showCategoryScreen() {
        // The category callback does not refresh the list itself. It requests tag criteria for the
        // picked category through gameTagListByCategory. As in every picker, index 0 is drawn in
        // color_323232 and any other index in main_color.
        ScreenPopupHelper.instance.showGameScreen(context, baseBinding?.linearFilterCriteria, baseBinding?.ivGameCategory, categories,
            categoryIndex, { index: Int, screenCategoryEntity: GameCategoryEntity ->
                    categoryIndex = index
                    baseBinding?.tvGameCategory?.text = screenCategoryEntity.name
                    context?.let {
                        baseBinding?.tvGameCategory?.setTextColor(ContextCompat.getColor(
                            it,
                            if (categoryIndex == 0) R.color.color_323232 else R.color.main_color
                        ))
                    }
                    // The event name joins title with a fixed suffix. A null title puts the text
                    // null into it, following Kotlin string templates.
                    StatisticsUtils.trackClick(context, "${title}-分类", screenCategoryEntity.name)
                    // The id is looked up in the view model's current category list at
                    // categoryIndex. If that value is null, gameCategoryId keeps its previous
                    // value and the request below uses it.
                    viewModel.gameCategories.value?.let {
                        this@CommonGameCategoryFragment.gameCategoryId =
                            it[categoryIndex].id
                    }
                    val common = RequestParams.buildBasicParams(context)
                    common["customCategoryId"] = gameCategoryId
                    viewModel.gameTagListByCategory(common)
            })
    }

    /**
     * 显示特征
     */
    private fun showFeatureScreen() {
        // Unlike the category picker, a feature pick refreshes the list right away. While
        // featurePropertyId is still >= 0, showGameList sends that id instead of
        // gameCharacteristicId.
        ScreenPopupHelper.instance.showGameScreen(
            context,
            baseBinding?.linearFilterCriteria,
            baseBinding?.ivEightCharacteristics,
            featureProperties,
            featureIndex,
            { index: Int, screenCategoryEntity: GameCharacteristicEntity ->
                    featureIndex = index
                    baseBinding?.tvEightCharacteristics?.text = screenCategoryEntity.name
                    context?.let {
                        baseBinding?.tvEightCharacteristics?.setTextColor(ContextCompat.getColor(
                            it,
                            if (featureIndex == 0) R.color.color_323232 else R.color.main_color
                        ))
                    }
                    StatisticsUtils.trackClick(context, "${title}-特色", screenCategoryEntity.name)
                    // Same index lookup as the category picker, against the feature list shown in
                    // the picker.
                    featureProperties?.let {
                        gameCharacteristicId = it[featureIndex].id
                    }
                    showGameList()
            })
    }

    /**
     * 显示大小
     */
    private fun showSizeScreen() {
        // Both bounds are copied from the picked entry, so the list is filtered by exactly that
        // entry's minSize to maxSize range.
        ScreenPopupHelper.instance.showGameScreen(context, baseBinding?.linearFilterCriteria, baseBinding?.ivGameSize, this.filterSizes,
            sizeIndex, { index: Int, screenCategoryEntity: GameSizeEntity ->
                    sizeIndex = index
                    baseBinding?.tvGameSize?.text = screenCategoryEntity.name
                    context?.let {
                        baseBinding?.tvGameSize?.setTextColor(ContextCompat.getColor(
                            it,
                            if (sizeIndex == 0) R.color.color_323232 else R.color.main_color
                        ))
                    }
                    StatisticsUtils.trackClick(context, "${title}-容量", screenCategoryEntity.name)
                    packageSizeStart = screenCategoryEntity.minSize
                    packageSizeEnd = screenCategoryEntity.maxSize
                    showGameList()
            })
    }

    /**
     * 显示规则
     */
    private fun showRuleScreen(){
        // Besides the dropdown label, the chip row in linearGameRule is restyled so that the chip
        // at ruleIndex is highlighted. This keeps the dropdown and the chips showing the same
        // rule.
        ScreenPopupHelper.instance.showGameScreen(context, baseBinding?.linearFilterCriteria, baseBinding?.ivSort, rules,
            ruleIndex, { index: Int, screenCategoryEntity: TagListEntity ->
                    ruleIndex = index
                    baseBinding?.tvSort?.text = screenCategoryEntity.name
                    context?.let {
                        baseBinding?.tvSort?.setTextColor(ContextCompat.getColor(
                            it,
                            if (ruleIndex == 0) R.color.color_323232 else R.color.main_color
                        ))                        }
                    StatisticsUtils.trackClick(context, "${title}-排序", screenCategoryEntity.name)
                    rule = screenCategoryEntity.rule
                    baseBinding?.linearGameRule?.let {
                        for (child in 0 until it.childCount) {
                            // The cast and the index match rely on renderRules having filled
                            // linearGameRule only with AppCompatTextView chips, in the same order
                            // as rules.
                            val textView = baseBinding?.linearGameRule?.getChildAt(child) as AppCompatTextView
                            if (ruleIndex == child) {
                                textView.setTextColor(ContextCompat.getColor(
                                    requireContext(),
                                    R.color.main_color
                                ))
                                textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bm_shape_bg_color_ecf6ff_r12)
                            } else {
                                textView.setTextColor(ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_505050
                                ))
                                textView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bm_shape_bg_color_f8f9fb_r12)
                            }
                        }
                    }
                    showGameList()
            })
    }

    /**
     * 标签点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Moves the single selected flag to the tapped tag and refreshes only the old row and the
        // new row, not the whole list.
        StatisticsUtils.trackClick(context, "${title}-标签", tagAdapter?.data?.get(position)?.name)
        // gameTagId 0 is also what the criteria observers treat as "select the first tag".
        gameTagId = tagAdapter?.data?.get(position)?.id ?: 0
        tagAdapter?.data?.forEach {
            it.flag = false
        }
        tagAdapter?.data?.get(position)?.flag = true
        tagAdapter?.notifyItemChanged(position)
        // tagIndex still holds the previous position here. Overwriting it before this call would
        // refresh the new row twice and leave the old highlight drawn.
        tagAdapter?.notifyItemChanged(tagIndex)
        tagIndex = position
        // An empty rules list clears rule and hides both sort views, so the list is requested
        // without a sort rule.
        if (tagAdapter?.data?.get(position)?.rules?.isEmpty() == true){
            rule = ""
            rules = null
            baseBinding?.horizontalScrollView?.visibility = View.GONE
            baseBinding?.linearSort?.visibility = View.GONE
        }else {
            rules = tagAdapter?.data?.get(position)?.rules
            tagAdapter?.data?.get(position)?.rules?.let { tagRules ->
                tagRules.forEach {
                    it.flag = false
                }
                // The current ruleIndex is kept when the new tag has enough rules. ruleIndex 2
                // stays when there are 3 rules, but with 2 rules the check 2 > 2 fails, so it
                // resets to 0 and the label turns neutral.
                if (tagRules.size > ruleIndex) {
                    tagRules[ruleIndex].flag = true
                    baseBinding?.tvSort?.text = tagRules[ruleIndex].name
                    baseBinding?.tvSort?.let { view ->
                        context?.let {
                            view.setTextColor(ContextCompat.getColor(
                                it,
                                if (ruleIndex == 0) R.color.color_323232 else R.color.main_color
                            ))
                        }
                    }
                }else {
                    ruleIndex = 0
                    tagRules[ruleIndex].flag = true
                    baseBinding?.tvSort?.text = tagRules[ruleIndex].name
                    baseBinding?.tvSort?.let { view ->
                        context?.let {
                            view.setTextColor(ContextCompat.getColor(
                                it,
                                R.color.color_323232
                            ))
                        }
                    }
                }
                // renderRules rebuilds the chips and copies the flagged rule into rule, so
                // showGameList below uses the new tag's rule.
                renderRules(tagRules)
            }
        }

        showGameList()
    }

    /**
     * Exposes the tracked child. Setting it to null makes the next showFragment add instead of
     * replace, unless the target is already added.
     */
    fun getCurrentFragment(): Fragment? {
        return currentFragment
    }

    /**
     * Only stores the reference; no fragment transaction is run.
     */
    fun setCurrentFragment(currentFragment: Fragment?){
        this.currentFragment = currentFragment
    }

    /**
     * 显示内嵌的Fragment
     * @param targetFragment Fragment
     */
    private fun showFragment(targetFragment: Fragment) {
        // Skips the swap when this fragment is detached or when ImageLoader reports the activity
        // destroyed, since childFragmentManager needs an attached host.
        if (this.isAdded && !ImageLoader.isContextDestroyed(activity)) {
            val ft = childFragmentManager.beginTransaction()
            // The first child is added and every later one replaces the container's content.
            // commitAllowingStateLoss lets the swap go through even after the host saved its
            // state, at the cost of losing it if that state is restored.
            if (!targetFragment.isAdded && null == currentFragment) {
                ft.add(R.id.fragment_container, targetFragment).commitAllowingStateLoss()
            } else {
                ft.replace(R.id.fragment_container, targetFragment).commitAllowingStateLoss()
            }
            // Recorded after every swap, so only the very first call can take the add branch.
            currentFragment = targetFragment
        }
    }

    /**
     * 渲染排布
     */
    @SuppressLint("InflateParams")
    private fun renderRules(list: List<TagListEntity>?) {
        // Rebuilds the rule chips from list. Every flagged entry is highlighted, and the last
        // flagged entry also becomes rule. Nothing happens while the fragment has no context.
        context?.let { context ->
            if (list.isNullOrEmpty()){
                rule = ""
                rules = null
                baseBinding?.horizontalScrollView?.visibility = View.GONE
                baseBinding?.linearSort?.visibility = View.GONE
            }else {
                // The chip row is used only when both the category list and the feature list are
                // present. If either is missing, the compact linearSort dropdown takes its place.
                // For example, loaded categories with a null featureProperties show the dropdown.
                if (categories.isNullOrEmpty() || featureProperties.isNullOrEmpty()) {
                    baseBinding?.horizontalScrollView?.visibility = View.GONE
                    baseBinding?.linearSort?.visibility = View.VISIBLE
                } else {
                    baseBinding?.horizontalScrollView?.visibility = View.VISIBLE
                    baseBinding?.linearSort?.visibility = View.GONE
                }
                // Old chips are removed first so that child order always matches list order.
                // showRuleScreen and onRuleClick rely on this when they walk the children by
                // index.
                baseBinding?.linearGameRule?.removeAllViews()
                list.forEachIndexed { index, tagListEntity ->
                    val lp: LinearLayout.LayoutParams = LinearLayoutCompat.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, 0, 8.dp, 0)
                    // Inflated without a parent, so the layout's own root params are not applied.
                    // The explicit lp supplies the wrap-content size and the 8dp gap.
                    val textView = LayoutInflater.from(context)
                        .inflate(R.layout.item_rule_type, null) as AppCompatTextView
                    textView.text = tagListEntity.name
                    // The stored index is how onRuleClick recovers ruleIndex from the tapped view.
                    textView.tag = index
                    textView.layoutParams = lp
                    if (tagListEntity.flag) {
                        textView.setTextColor(ContextCompat.getColor(
                            context,
                            R.color.main_color
                        ))
                        textView.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_ecf6ff_r12)
                        rule = tagListEntity.rule
                    }else {
                        textView.setTextColor(ContextCompat.getColor(
                            context,
                            R.color.color_505050
                        ))
                        textView.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r12)
                    }
                    baseBinding?.linearGameRule?.addView(textView)
                    textView.setOnClickListener {
                        // Each listener captures its own entry, so a tap applies that entry's rule
                        // even if rules is later replaced.
                        onRuleClick(tagListEntity, context, it)
                    }
                }
            }
        }
    }

    /**
     * 规则点击
     */
    private fun onRuleClick(tagListEntity: TagListEntity, context: Context,view: View){
        // ruleIndex comes from the tag set in renderRules, which keeps it aligned with the child
        // positions walked below.
        ruleIndex = view.tag as Int
        rule = tagListEntity.rule

        baseBinding?.linearGameRule?.let {
            for (child in 0 until it.childCount) {
                val textView = baseBinding?.linearGameRule?.getChildAt(child) as AppCompatTextView
                if (ruleIndex == child) {
                    textView.setTextColor(ContextCompat.getColor(
                        context,
                        R.color.main_color
                    ))
                    textView.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_ecf6ff_r12)
                } else {
                    textView.setTextColor(ContextCompat.getColor(
                        context,
                        R.color.color_505050
                    ))
                    textView.background = ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_f8f9fb_r12)
                }
            }
        }
        showGameList()
    }

    /**
     * 游戏分类
     */
    private fun applyCategories(f: List<GameCategoryEntity>?){
        // In no-route mode, the tag request is sent here, before the empty check. Tags are
        // therefore fetched even when no categories come back, and they are fetched again on any
        // further emission while needsInitialLoad is still true.
        if (noRouteGameLib && needsInitialLoad) {
            viewModel.gameTagList(RequestParams.buildBasicParams(context).also { it["customCategoryId"] = customCategoryId })
        }
        // A null or empty result clears categories and hides the picker. This also makes
        // renderRules fall back to the dropdown.
        if (f.isNullOrEmpty()) {
            categories = null
            baseBinding?.linearGameCategory?.visibility = View.GONE
            return
        }
        categories = f
        // On the first no-route load, the category whose id equals the passed customCategoryId is
        // selected. With no match, categoryIndex and gameCategoryId keep their previous values.
        if (noRouteGameLib && needsInitialLoad) {
            for ((index, gameCategoryEntity) in f.withIndex()) {
                if (gameCategoryEntity.id == customCategoryId) {
                    gameCategoryId = gameCategoryEntity.id
                    categoryIndex = index
                    baseBinding?.tvGameCategory?.text = gameCategoryEntity.name
                    baseBinding?.tvGameCategory?.let { view ->
                        context?.let {
                            view.setTextColor(ContextCompat.getColor(
                                it,
                                if (categoryIndex == 0) R.color.color_323232 else R.color.main_color
                            ))
                        }
                    }
                    break
                }
            }
        }
        baseBinding?.linearGameCategory?.visibility = View.VISIBLE
    }

    /**
     * 游戏分类 各种数据
     */
    private fun applyCriteria(entity: FilterCriteriaCollectionEntity?) {
        // Clearing customCategoryId means every later showGameList sends the picked gameCategoryId
        // instead of the passed one.
        customCategoryId = -1
        // The feature list is replaced even when the entity carries none, so a null entity leaves
        // featureProperties null.
        featureProperties = entity?.featureProperties
        // A still-pending featurePropertyId selects its feature once. It is reset to -1 right
        // after, so later results never apply it again.
        for ((index, gameCharacteristicEntity) in featureProperties.orEmpty().withIndex()) {
            if (gameCharacteristicEntity.id == featurePropertyId) {
                featureIndex = index
                gameCharacteristicId = gameCharacteristicEntity.id
                baseBinding?.tvEightCharacteristics?.text = gameCharacteristicEntity.name
                baseBinding?.tvEightCharacteristics?.let { view ->
                    context?.let {
                        view.setTextColor(ContextCompat.getColor(
                            it,
                            if (featureIndex == 0) R.color.color_323232 else R.color.main_color
                        ))
                    }
                }
                break
            }
        }
        featurePropertyId = -1
        entity?.gameTags?.forEach {
            it.flag = false
        }
        // The first tag whose id equals gameTagId is selected. gameTagId 0 selects the first tag,
        // because the loop breaks at index 0. For tags with ids [5, 9] and gameTagId 9, tagIndex
        // becomes 1. With gameTagId 7 nothing matches, and the fallback below takes tag 5 and
        // adopts its id.
        var hasChanged = false
        for ((gi, gameClassifyEntity) in entity?.gameTags.orEmpty().withIndex()) {
            if (gameTagId == gameClassifyEntity.id || gameTagId == 0) {
                gameClassifyEntity.flag = true
                tagIndex = gi
                // A selected tag with rules resets the sort to its first rule, dropping any rule
                // picked under the previous tag.
                if (gameClassifyEntity.rules?.isNotEmpty() == true){
                    ruleIndex = 0
                    rules = gameClassifyEntity.rules
                    rule = gameClassifyEntity.rules?.get(0)?.rule
                    baseBinding?.tvSort?.text = gameClassifyEntity.rules?.get(0)?.name
                    baseBinding?.tvSort?.let { p->
                        context?.let {
                            p.setTextColor(ContextCompat.getColor(
                                it,
                                R.color.color_323232
                            ))
                        }
                    }
                    gameClassifyEntity.rules?.get(0)?.flag = true
                    renderRules(gameClassifyEntity.rules)
                }
                hasChanged = true
                break
            }
        }
        if (!hasChanged && entity != null) {
            //走到这里说明选中的游戏标签不在这个列表,默认选中第一个标签，预先组装rules
            entity.gameTags?.firstOrNull()?.let {
                gameTagId = it.id
                it.flag = true
                tagIndex = 0
                ruleIndex = 0
                rules = it.rules
                rule = it.rules?.firstOrNull()?.rule
                baseBinding?.tvSort?.text = it.rules?.firstOrNull()?.name
                context?.let { p->
                    baseBinding?.tvSort?.setTextColor(ContextCompat.getColor(
                        p,
                        R.color.color_323232
                    ))
                }
                it.rules?.firstOrNull()?.flag = true
                renderRules(it.rules)
            }
        }
        // Runs for every result, including a null entity, so the list follows each new criteria
        // result.
        showGameList()
    }

    /**
     * 游戏标签各种数据
     */
    private fun applyFeatureFilters(entity: FilterCriteriaCollectionEntity?){
        // A null entity counts as a failed load. Anything else shows the content and then fills
        // the feature, size and tag pickers in that order.
        if (entity != null) {
            loadService?.showSuccess()
            var categoryRequested = false
            // A passed featurePropertyId above 0 outside no-route mode locks the feature. Its
            // picker and the chip row are hidden, linearSort is shown, and showGameList keeps
            // sending the passed id. A value of 0 does not trigger this branch.
            if ((featurePropertyId > 0) && !noRouteGameLib) {
                baseBinding?.linearEightCharacteristics?.visibility = View.GONE
                baseBinding?.horizontalScrollView?.visibility = View.GONE
                baseBinding?.linearSort?.visibility = View.VISIBLE
            } else {
                val featureProperties = entity.featureProperties
                // No features means no feature filter: gameCharacteristicId becomes 0 and the
                // picker is hidden.
                if (featureProperties.isNullOrEmpty()) {
                    gameCharacteristicId = 0
                    baseBinding?.linearEightCharacteristics?.visibility = View.GONE
                } else {
                    this.featureProperties = featureProperties
                    if (noRouteGameLib && needsInitialLoad) {
                        for ((index, gameCharacteristicEntity) in featureProperties.withIndex()) {
                            if (gameCharacteristicEntity.id == featurePropertyId) {
                                featureIndex = index
                                gameCharacteristicId = gameCharacteristicEntity.id
                                baseBinding?.tvEightCharacteristics?.text = gameCharacteristicEntity.name
                                context?.let {
                                    baseBinding?.tvEightCharacteristics?.setTextColor(ContextCompat.getColor(
                                        it,
                                        if (featureIndex == 0) R.color.color_323232 else R.color.main_color
                                    ))
                                }
                                // When customCategoryId is 0, the matched feature's own
                                // customCategoryId chooses the category. A feature with
                                // customCategoryId 4 and categories with ids [1, 4] gives
                                // categoryIndex 1 and gameCategoryId 4. Tag criteria are then
                                // requested for that category, and categoryRequested holds back
                                // the list refresh at the end of this method.
                                if (!categories.isNullOrEmpty()&& customCategoryId == 0){
                                    for ((nindex, nentity) in categories.orEmpty().withIndex()) {
                                        if (nentity.id == gameCharacteristicEntity.customCategoryId) {
                                            gameCategoryId = nentity.id
                                            categoryIndex = nindex
                                            baseBinding?.tvGameCategory?.text = nentity.name
                                            context?.let { ctt->
                                                baseBinding?.tvGameCategory?.setTextColor(ContextCompat.getColor(
                                                    ctt,
                                                    if (categoryIndex == 0) R.color.color_323232 else R.color.main_color
                                                ))
                                            }
                                            val common: MutableMap<String, Any> =
                                                RequestParams.buildBasicParams(context)
                                            common["customCategoryId"] = gameCategoryId
                                            viewModel.gameTagListByCategory(common)
                                            categoryRequested = true
                                            break
                                        }
                                    }
                                }
                                break
                            }
                        }
                    } else {
                        // Outside the first no-route load, the first feature is selected on every
                        // result, replacing any earlier feature pick.
                        featureIndex = 0
                        gameCharacteristicId = featureProperties[0].id
                        baseBinding?.tvEightCharacteristics?.text = featureProperties[0].name
                        context?.let {
                            baseBinding?.tvEightCharacteristics?.setTextColor(ContextCompat.getColor(
                                it,
                                R.color.color_323232
                            ))
                        }
                    }
                    baseBinding?.linearEightCharacteristics?.visibility = View.VISIBLE
                }
            }
            val filterSizes = entity.filterSizes
            // No size options means the full 0 to Long.MAX_VALUE range and a hidden picker.
            if (filterSizes.isNullOrEmpty()) {
                packageSizeStart = 0L
                packageSizeEnd = Long.MAX_VALUE
                baseBinding?.linearGameSize?.visibility = View.GONE
            } else {
                this.filterSizes = filterSizes
                // An entry is selected only when both of its bounds equal the passed ones. With no
                // exact match, sizeIndex keeps the value read from gameSizeIndexKey, and the
                // passed bounds stay in effect.
                if (noRouteGameLib && needsInitialLoad) {
                    for ((index, gameSizeEntity) in filterSizes.withIndex()) {
                        if (gameSizeEntity.minSize == packageSizeStart && gameSizeEntity.maxSize == packageSizeEnd) {
                            sizeIndex = index
                            baseBinding?.tvGameSize?.text = gameSizeEntity.name
                            context?.let {
                                baseBinding?.tvGameSize?.setTextColor(ContextCompat.getColor(
                                    it,
                                    if (sizeIndex == 0) R.color.color_323232 else R.color.main_color
                                ))
                            }
                            break
                        }
                    }
                } else {
                    // Otherwise the first size entry becomes the default, and its bounds replace
                    // any earlier ones.
                    sizeIndex = 0
                    packageSizeStart = filterSizes[0].minSize
                    packageSizeEnd = filterSizes[0].maxSize
                    baseBinding?.tvGameSize?.text = filterSizes[0].name
                    context?.let {
                        baseBinding?.tvGameSize?.setTextColor(ContextCompat.getColor(
                            it,
                            R.color.color_323232
                        ))
                    }
                }
                baseBinding?.linearGameSize?.visibility = View.VISIBLE
            }
            val gameTags = entity.gameTags
            // When the tag list is hidden, gameTagId, rule and rules keep their earlier values.
            if (gameTags.isNullOrEmpty()) {
                baseBinding?.rvTypeList?.visibility = View.GONE
            } else {
                // Tag selection follows the same rules as in applyCriteria: match gameTagId, let 0
                // select the first tag, otherwise fall back to the first tag and adopt its id.
                gameTags.forEach {
                    it.flag = false
                }
                var hasChanged = false
                for ((gi, gameClassifyEntity) in gameTags.withIndex()) {
                    if (gameTagId == gameClassifyEntity.id || gameTagId == 0) {
                        gameClassifyEntity.flag = true
                        tagIndex = gi
                        if (gameClassifyEntity.rules?.isNotEmpty() == true){
                            ruleIndex = 0
                            rules = gameClassifyEntity.rules
                            rule = gameClassifyEntity.rules?.get(0)?.rule
                            baseBinding?.tvSort?.text = gameClassifyEntity.rules?.get(0)?.name
                            context?.let {
                                baseBinding?.tvSort?.setTextColor(ContextCompat.getColor(
                                    it,
                                    R.color.color_323232
                                ))
                            }
                            gameClassifyEntity.rules?.get(0)?.flag = true
                            renderRules(gameClassifyEntity.rules)
                        }
                        hasChanged = true
                        break
                    }
                }
                if (!hasChanged) {
                    //走到这里说明选中的游戏标签不在这个列表
                    gameTags[0].let {
                        gameTagId = it.id
                        it.flag = true
                        tagIndex = 0
                        ruleIndex = 0
                        rules = it.rules
                        rule = it.rules?.firstOrNull()?.rule
                        baseBinding?.tvSort?.text = it.rules?.firstOrNull()?.name
                        context?.let { p->
                            baseBinding?.tvSort?.setTextColor(ContextCompat.getColor(
                                p,
                                R.color.color_323232
                            ))
                        }
                        it.rules?.firstOrNull()?.flag = true
                        renderRules(it.rules)
                    }
                }
                // The adapter receives the list only after the flags are set, so the selected row
                // is drawn highlighted. Scrolling to tagIndex keeps a selected tag far down the
                // list in view.
                tagAdapter?.setList(entity.gameTags)
                baseBinding?.rvTypeList?.scrollToPosition(tagIndex)
                baseBinding?.rvTypeList?.visibility = View.VISIBLE
            }
            // Clearing the flag ends initial positioning. Later results take first-entry defaults,
            // and applyCategories no longer sends its tag request.
            needsInitialLoad = false
            // Skipped only when noRouteGameLib is set, customCategoryId is 0 and tags were
            // requested again above for the matched feature's category. Every other successful
            // load shows the list here.
            if (!noRouteGameLib || customCategoryId != 0 || !categoryRequested){
                showGameList()
            }
        } else {
            // With no content, the page shown depends only on whether BmNetWorkUtils reports a
            // network at this moment: the error page when one is available, the timeout page
            // otherwise.
            if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(ErrorCallback::class.java)
            } else {
                loadService?.showCallback(TimeoutCallback::class.java)
            }
        }
    }
}
