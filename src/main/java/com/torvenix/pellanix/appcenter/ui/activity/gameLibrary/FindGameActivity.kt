/*
 * Lets the user pick one tag, one category, one feature and one size range from four four-column
 * label grids, then opens the category game list with those choices. initView wires the action
 * bar, the grids and the button handlers, and requestData asks the view model for categories and
 * tag criteria; the observers in observe fill the grids and preselect the first entry of each
 * list. Each grid keeps a selected entity plus the adapter position currently highlighted, so a
 * click can redraw both the old and the new cell. Picking a category fetches a new feature list,
 * and reset restores the feature list first received.
 */
package com.torvenix.pellanix.appcenter.ui.activity.gameLibrary

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.core.base.config.AppConfig
import app.util.RequestParams
import app.util.RouterNavigator
import app.util.StatisticsUtils
import com.torvenix.pellanix.appcenter.data.event.UpdateDownloadEvent as UpdateDownloadButtonEvent
import shared.core.app.bus.event.DownloadEvent
import app.util2.DownloadStateChecker
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.gameLibrary.GameLabelEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameCategoryEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameSizeEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityFindGameBinding
import com.torvenix.pellanix.mvp.ui.activity.search.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.adapter.gameLibrary.GameLabelAdapter
import com.torvenix.pellanix.appcenter.ui.fragment.gameLibrary.FindGameMoreFragment
import com.torvenix.pellanix.appcenter.vm.CommonGameCategoryVM
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import com.torvenix.pellanix.basecommons.weight.MediaGridInset
import com.torvenix.pellanix.basecommons.utils.clickNoRepeat
import com.torvenix.pellanix.basecommons.utils.dp
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 找游戏
 */
@Route(path = "/appCenter/FindGameActivity")
class FindGameActivity : BaseObserverFragmentActivity<ActivityFindGameBinding>() {

    /**
     * Wraps the constraint layout so it can show the loading, error or timeout view or the loaded
     * content; its reload callback repeats the requests.
     */
    private var loadService: LoadService<*>? = null

    /**
     * One adapter per grid. They stay null until initRecyclerView runs, so every use goes through
     * safe calls.
     */
    private var classifyAdapter: GameLabelAdapter? = null
    private var categoryAdapter: GameLabelAdapter? = null
    private var characteristicAdapter: GameLabelAdapter? = null
    private var sizeAdapter: GameLabelAdapter? = null

    /**
     * Each selected entity pairs with an index holding the adapter position last highlighted in
     * that grid, which a later click or reset redraws to clear the old highlight.
     */
    private var selectedClassify: GameClassifyEntity? = null
    private var classifyIndex: Int = 0

    private var selectedCategory: GameCategoryEntity? = null
    private var categoryIndex: Int = 0

    private var selectedCharacteristic: GameCharacteristicEntity? = null
    private var characteristicIndex: Int = 0

    private var selectedSize: GameSizeEntity? = null
    private var sizeIndex: Int = 0

    /**
     * The feature list from the tag criteria, kept so reset can restore it after a category click
     * has swapped in another list; categoryCriteria fills it only while it is still null.
     */
    private var characteristics: List<GameCharacteristicEntity>? = null

    /**
     * Bottom sheet that lists every tag. It is rebuilt on each tag-criteria result and opened from
     * the more entry.
     */
    private var moreFragment: FindGameMoreFragment? = null

    /**
     * Must be assigned before the tag criteria arrive, because the observer passes its current
     * value into each new FindGameMoreFragment; initData assigns it during initView.
     */
    private var moreListener: FindGameMoreFragment.OnClassifySelectedListener? = null

    private var viewModel: CommonGameCategoryVM? = null

    /**
     * Read from the launch intent and used three ways: as the action bar title, as the class name
     * in statistics events, and as a value forwarded to the next screen.
     */
    private var title: String? = ""

    /**
     * Cell limit for the tag grid. Past it, the grid shows maxVisibleTags - 1 tags followed by a
     * more entry.
     */
    private var maxVisibleTags: Int = 24

    override fun getLayoutId(): Int = R.layout.activity_find_game

    /**
     * The title must be read before initActionBar shows it. initData sets moreListener, which the
     * tag-criteria observer later hands to the more fragment.
     */
    override fun initView() {
        title = intent.getStringExtra("title")
        initActionBar()
        initDownStatus()
        initRecyclerView()
        initData()
        initLoadService()
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(CommonGameCategoryVM::class.java)
    }

    private fun initLoadService() {
        // Tapping the error or timeout view shows the loading view and sends both requests again.
        loadService = LoadSir.getDefault().register(binding?.constraintLayout) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }

    override fun loadData() {
        requestData()
    }

    /**
     * Both requests use the same basic params. Their results come back through the LiveData
     * observed in observe, not as return values.
     */
    private fun requestData() {
        val params = RequestParams.buildBasicParams(this)
        viewModel?.customCategory(params)
        viewModel?.gameTagList(params)
    }

    override fun observe() {
        viewModel?.gameCategories?.observe(this, Observer {
            val labelEntityList = mutableListOf<GameLabelEntity>()
            if (it != null) {
                it.forEach { entity ->
                    labelEntityList.add(GameLabelEntity(entity))
                }
            }
            if (it != null) {
                // The first category becomes the default selection, so the list is expected to
                // hold at least one entry.
                selectedCategory = it[0]
                categoryAdapter?.selectedId = selectedCategory?.id.toString()
                categoryAdapter?.setList(labelEntityList)
            }
        })

        // A null result means the request failed. With network available the error view is shown,
        // otherwise the timeout view. A non-null result shows the content and refills each section
        // whose list is present.
        viewModel?.gameTagCriteria?.observe(this, Observer {
            if (it == null) {
                if (BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(TimeoutCallback::class.java)
                }
            } else {
                loadService?.showSuccess()

                val gameTags = it.gameTags
                if (gameTags != null) {
                    val labelEntityList = mutableListOf<GameLabelEntity>()
                    gameTags.forEach { entity ->
                        labelEntityList.add(GameLabelEntity(entity))
                    }
                    // A new more fragment is built on every result so that it lists the full tag
                    // list, not the trimmed one.
                    moreFragment = FindGameMoreFragment(gameTags.toMutableList(), moreListener)
                    selectedClassify = labelEntityList[0].classify
                    classifyAdapter?.selectedId = selectedClassify?.id?.toString() ?: ""
                    // 标签过多时只显示前面一部分，末尾放“更多”入口
                    if (labelEntityList.size > maxVisibleTags) {
                        // Example: with 30 tags and maxVisibleTags 24, the first 23 tags stay and
                        // the more entry with id -2 fills the 24th cell. With exactly 24 tags, all
                        // of them are shown and no more entry is added.
                        val subList = labelEntityList.subList(0, maxVisibleTags - 1)
                        val classify = GameClassifyEntity()
                        classify.id = -2
                        classify.name = "更多"
                        subList.add(GameLabelEntity(classify))
                        classifyAdapter?.setList(subList)
                    } else {
                        classifyAdapter?.setList(labelEntityList)
                    }
                }
                val featureProperties = it.featureProperties
                if (featureProperties != null) {
                    characteristics = featureProperties
                    val labelEntityList = mutableListOf<GameLabelEntity>()
                    featureProperties.forEach { f ->
                        labelEntityList.add(GameLabelEntity(f))
                    }
                    selectedCharacteristic = labelEntityList[0].characteristic
                    characteristicAdapter?.selectedId = selectedCharacteristic?.id.toString()
                    characteristicAdapter?.setList(labelEntityList)
                }
                val filterSizes = it.filterSizes
                if (filterSizes != null) {
                    val labelEntityList = mutableListOf<GameLabelEntity>()
                    filterSizes.forEach { s ->
                        labelEntityList.add(GameLabelEntity(s))
                    }
                    selectedSize = labelEntityList[0].size
                    // Size cells are matched by name rather than id, so clicks and reset also set
                    // the name here.
                    sizeAdapter?.selectedId = selectedSize?.name ?: ""
                    sizeAdapter?.setList(labelEntityList)
                }
            }
        })

        // Answers a category click. It replaces the feature grid with that category's features and
        // selects the first one; the click has already reset characteristicIndex to 0.
        viewModel?.categoryCriteria?.observe(this, Observer {
            if (it != null) {
                val featureProperties = it.featureProperties
                if (featureProperties != null) {
                    // Keeps the first feature list received, whichever request delivered it, as
                    // the one reset restores.
                    if (characteristics == null) characteristics = featureProperties
                    val labelEntityList = mutableListOf<GameLabelEntity>()
                    featureProperties.forEach { f ->
                        labelEntityList.add(GameLabelEntity(f))
                    }
                    selectedCharacteristic = labelEntityList[0].characteristic
                    characteristicAdapter?.selectedId = selectedCharacteristic?.id.toString()
                    characteristicAdapter?.setList(labelEntityList)
                }
            }
        })
    }

    override fun getClassName(): String? = title

    /**
     * After the base class handles the exception, the download badge is refreshed again.
     */
    override fun handleExcption(obj: Any?) {
        super.handleExcption(obj)
        initDownStatus()
    }

    /**
     * The right button opens the download manager, the second right button opens search, and back
     * closes this screen.
     */
    private fun initActionBar() {
        val actionBar = binding?.actionBar
        actionBar?.showMiddleTitleByRes(R.string.activity, "#000000")
        actionBar?.setMiddleTitle(title)
        actionBar?.setRightBtnImage(R.drawable.ic_download_black, true)
        actionBar?.setRightBtn2Resource(R.drawable.ic_search_black)
        actionBar?.setActionBarBackgroundColor("#ffffff")
        actionBar?.setBackBtnResource(R.drawable.back_black)
        actionBar?.backBtn?.clickNoRepeat {
            finish()
        }
        actionBar?.rightBtn2?.clickNoRepeat {
            startActivity(Intent(this, BmSearchActivity::class.java))
        }
        actionBar?.rightBtn?.clickNoRepeat {
            val intent = Intent(this, DownloadManagerActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Called at start, after exceptions and on each download event, so the badge follows the
     * current download state.
     */
    private fun initDownStatus() {
        DownloadStateChecker.updateDownloadBadge(binding?.actionBar)
    }

    /**
     * All four grids share one setup: four columns, the same inset, and a click handler. The
     * handler stores the selected entity, sets the adapter's selectedId, redraws the new and the
     * previously highlighted positions, then records the new index.
     */
    private fun initRecyclerView() {
        binding?.classifyRecycler?.let {
            it.setLayoutManager(GridLayoutManager(it.context, 4))
            classifyAdapter = GameLabelAdapter(null)
            it.addItemDecoration(MediaGridInset(4, 6.dp, 8.dp, false))
            it.adapter = classifyAdapter

            classifyAdapter?.setOnItemClickListener { _, _, position ->
                val label = classifyAdapter?.getItem(position)
                val classify = label?.classify
                // id 为 -2 的是“更多”入口
                if (classify != null && classify.id == -2) {
                    // The more entry is never selected itself. The fragment opens with the current
                    // tag, and its choice comes back through moreListener.
                    moreFragment?.showWithClassify(supportFragmentManager, "", selectedClassify)
                } else {
                    selectedClassify = classify
                    classifyAdapter?.selectedId = selectedClassify?.id.toString()
                    // Both notifies are needed: the clicked cell gains the highlight and the cell
                    // at classifyIndex loses it.
                    classifyAdapter?.notifyItemChanged(position)
                    classifyAdapter?.notifyItemChanged(classifyIndex)
                    classifyIndex = position
                }
            }
        }
        binding?.categoryRecycler?.let {
            it.setLayoutManager(GridLayoutManager(it.context, 4))
            categoryAdapter = GameLabelAdapter(null)
            it.addItemDecoration(MediaGridInset(4, 6.dp, 8.dp, false))
            it.adapter = categoryAdapter

            categoryAdapter?.setOnItemClickListener { _, _, position ->
                val label = categoryAdapter?.getItem(position)
                val category = label?.category
                selectedCategory = category
                categoryAdapter?.selectedId = selectedCategory?.id.toString()
                categoryAdapter?.notifyItemChanged(position)
                categoryAdapter?.notifyItemChanged(categoryIndex)
                categoryIndex = position
                // A null category sends customCategoryId 0. The result arrives in
                // categoryCriteria, which replaces the feature grid.
                val params = RequestParams.buildBasicParams(it.context)
                params["customCategoryId"] = category?.id ?: 0
                viewModel?.gameTagListByCategory(params)
                // The feature list is about to be replaced and its first entry selected, so the
                // old index no longer applies.
                characteristicIndex = 0
            }
        }
        binding?.characteristicRecycler?.let {
            it.setLayoutManager(GridLayoutManager(it.context, 4))
            characteristicAdapter = GameLabelAdapter(null)
            it.addItemDecoration(MediaGridInset(4, 6.dp, 8.dp, false))
            it.adapter = characteristicAdapter

            characteristicAdapter?.setOnItemClickListener { _, _, position ->
                val label = characteristicAdapter?.getItem(position)
                val characteristic = label?.characteristic
                selectedCharacteristic = characteristic
                characteristicAdapter?.selectedId = selectedCharacteristic?.id.toString()
                characteristicAdapter?.notifyItemChanged(position)
                characteristicAdapter?.notifyItemChanged(characteristicIndex)
                characteristicIndex = position
            }
        }
        binding?.sizeRecycler?.let {
            it.setLayoutManager(GridLayoutManager(it.context, 4))
            sizeAdapter = GameLabelAdapter(null)
            it.addItemDecoration(MediaGridInset(4, 6.dp, 8.dp, false))
            it.adapter = sizeAdapter

            sizeAdapter?.setOnItemClickListener { _, _, position ->
                val label = sizeAdapter?.getItem(position)
                val size = label?.size
                selectedSize = size
                sizeAdapter?.selectedId = selectedSize?.name ?: ""
                sizeAdapter?.notifyItemChanged(position)
                sizeAdapter?.notifyItemChanged(sizeIndex)
                sizeIndex = position
            }
        }
    }

    fun initData() {
        // Reset moves every grid back to its first entry. Tag, category and size redraw their old
        // and new positions, while the features are rebuilt from the stored list, since a category
        // click may have replaced them.
        binding?.resetText?.clickNoRepeat {
            StatisticsUtils.trackEvent(this, "${getClassName()}-重置")
            var tmpLabel = classifyAdapter?.getItem(0)
            var tmpClassify = tmpLabel?.classify
            classifyAdapter?.selectedId = tmpClassify?.id?.toString() ?: ""
            selectedClassify = tmpClassify
            classifyAdapter?.notifyItemChanged(classifyIndex)
            classifyAdapter?.notifyItemChanged(0)
            classifyIndex = 0

            tmpLabel  = categoryAdapter?.getItem(0)
            val tmpCategory = tmpLabel?.category
            categoryAdapter?.selectedId = tmpCategory?.id?.toString() ?: ""
            selectedCategory = tmpCategory
            categoryAdapter?.notifyItemChanged(categoryIndex)
            categoryAdapter?.notifyItemChanged(0)
            categoryIndex = 0

            // Skipped when no feature list has arrived yet, which leaves the feature grid
            // untouched.
            if (characteristics != null) {
                val tmpCharacteristic = characteristics!![0]
                characteristicAdapter?.selectedId = tmpCharacteristic.id.toString()
                selectedCharacteristic = tmpCharacteristic
                val labelList = mutableListOf<GameLabelEntity>()
                characteristics!!.forEach { f ->
                    labelList.add(GameLabelEntity(f))
                }
                characteristicAdapter?.setList(labelList)
                characteristicIndex = 0
            }

            tmpLabel = sizeAdapter?.getItem(0)
            val tmpSize = tmpLabel?.size
            // Size selection is keyed by name, as in the observer and the size click handler.
            sizeAdapter?.selectedId = tmpSize?.name.toString()
            selectedSize = tmpSize
            sizeAdapter?.notifyItemChanged(sizeIndex)
            sizeAdapter?.notifyItemChanged(0)
            sizeIndex = 0

        }

        // Passes each selection as a string, plus the size range bounds and the position of the
        // chosen size cell, to the category game list screen.
        binding?.findText?.clickNoRepeat {
            StatisticsUtils.trackEvent(this, "${getClassName()}-找游戏")
            val bundle = Bundle().apply {
                putString("tagId", selectedClassify?.id.toString())
                putBoolean("no_route_gamelib", true)
                putString("customCategoryId", selectedCategory?.id.toString())
                putString("featurePropertyId", selectedCharacteristic?.id.toString())
                putString(AppConfig.packageSizeStartKey, selectedSize?.minSize.toString())
                putString(AppConfig.packageSizeEndKey, selectedSize?.maxSize.toString())
                putString(AppConfig.gameSizeIndexKey, sizeIndex.toString())
                putString("title", title)
            }
            RouterNavigator.navigateWithBundle(
                bundle,
                "/appCenter/CommonGameCategoryActivity"
            )
        }

        // The more fragment calls this with the tag's position in the full tag list, which can be
        // larger than any grid position.
        moreListener = object : FindGameMoreFragment.OnClassifySelectedListener {
            override fun onClassifySelected(position: Int, classifyEntity: GameClassifyEntity) {
                selectedClassify = classifyEntity
                classifyAdapter?.selectedId = selectedClassify?.id.toString()
                classifyAdapter?.notifyItemChanged(classifyIndex)
                // 选中的是未显示的标签时，替换“更多”前面的最后一个标签
                if (position >= maxVisibleTags - 2) {
                    // Example with maxVisibleTags 24: positions 0 to 21 match their grid cell and
                    // only redraw it. A pick at position 27 replaces cell 22, the last tag before
                    // the more entry at 23, and highlights it there. Position 22 itself also takes
                    // this branch.
                    classifyAdapter?.data?.removeAt(maxVisibleTags - 2)
                    classifyAdapter?.data
                        ?.add(maxVisibleTags - 2, GameLabelEntity(classifyEntity))
                    classifyAdapter?.notifyItemChanged(maxVisibleTags - 2)
                    classifyIndex = maxVisibleTags - 2
                } else {
                    classifyAdapter?.notifyItemChanged(position)
                    classifyIndex = position
                }
            }
        }
    }

    /**
     * Download events are handled on the main thread because the handler updates the badge view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadEvent?) {
        initDownStatus()
    }

    /**
     * No thread mode is given, so EventBus runs this handler on the thread that posted the event.
     */
    @Subscribe
    fun onEvent(event: UpdateDownloadButtonEvent) {
        initDownStatus()
    }

}
