/*
 * Shows the search page's key panel in one of four modes set by the Bundle from newInstance.
 * History mode lists saved search keys as tags and requests recommended templates; search and
 * H5-search modes request fuzzy keyword matches. Results come back through the view model's
 * LiveData, which observe() routes to showHomeContent or showFuzzyResults. lazyInit must register
 * the load service and build the adapters before initArguments fires any request, so the callbacks
 * find them ready. Tapping a history tag or fuzzy result posts a ReplaceFragment event on EventBus
 * and saves the key to the SearchEntity table through the DAO.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.base.config.AppConfig
import app.util.ChannelUtils
import app.util.CountDownHelper
import app.util.DisplayUtils
import app.util.ImageLoader2
import app.util.JumpRouter
import app.util.RequestParams
import app.dialog.DialogFactory
import app.download.DownloadCache
import com.pellanix.greendaolib.bean.SearchEntity
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.pellanix.greendaolib.db.SearchEntityDao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBinding
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.search.FuzzySearchAdapter
import com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM
import com.torvenix.pellanix.basecommons.utils.setOnClick
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.noober.background.drawable.DrawableCreator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.abs

/**
 * 搜索关键字页面：搜索历史、模糊搜索结果与推荐内容
 */
class SearchKeyFragment : BaseObserverLazyFragment<FragmentSearchKeyBinding>(), OnItemClickListener {

    /**
     * Created in initViewModel; every request and observer goes through it, so the null-safe calls
     * skip work until it is set.
     */
    private var viewModel: SearchKeyVM? = null
    /**
     * Set in initArguments and used for history reads, inserts and deletes; any click handled
     * before that call leaves these operations as no-ops.
     */
    private var searchEntityDao: SearchEntityDao? = null
    private var fuzzyAdapter: FuzzySearchAdapter? = null
    /**
     * Read from arguments only in modeSearch and modeH5Search; stays null in the other modes.
     */
    private var keyword: String? = null
    /**
     * One of the companion mode values; stays 0 when no arguments are given, and then
     * initArguments only sets up the DAO.
     */
    private var mode = 0
    /**
     * Tracks whether the history layout c currently uses historyExpandedRows (true) or
     * historyCollapsedRows (false); the button on view f flips it.
     */
    private var isExpanded = false
    private var homeAdapter: HomeMultipleItemRvAdapter? = null
    /**
     * True while view j is shifted 40 dp along X; compared against the scroll position so the
     * animation starts only when the state changes.
     */
    private var historyExpanded = false  // 福利球是否已平移收起

    private var loadService: LoadService<*>? = null

    /**
     * Kept so a restarted countdown or onDestroy can cancel the running timer.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Both observers use this fragment as lifecycle owner, so updates stop with it.
     */
    override fun observe() {
        super.observe()
        viewModel?.getFuzzySearchList2()?.observe(this, Observer { showFuzzyResults(it) })
        viewModel?.hotSearchData?.observe(this, Observer { showHomeContent(it) })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_key
    }

    /**
     * Cancels the countdown before teardown so its callbacks no longer touch the binding.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(SearchKeyVM::class.java)
    }

    /**
     * Order matters: the load service and adapters must exist before initArguments sends requests
     * whose results use them.
     */
    override fun lazyInit() {
        onLoadOnClick()
        initView()
        initArguments()
    }

    /**
     * Shows view j only while AppConfig.cachedApkPath is non-empty, loading that image into g and
     * counting down on l.
     */
    private fun addNewbieExpireWelfareBall() {
        if (!TextUtils.isEmpty(AppConfig.cachedApkPath)) {
            getBaseBinding()?.j?.visibility = View.VISIBLE
            ImageLoader2.loadImage(
                context,
                AppConfig.cachedApkPath,
                getBaseBinding()?.g
            )
            countDownTimer?.cancel()
            // The duration is the absolute gap between the two config values, so their order does
            // not matter: 5000 and 2000 give 3000, as do 2000 and 5000.
            countDownTimer = CountDownHelper.createTimer(
                abs(AppConfig.cachedLongId - AppConfig.currentTimestamp),
                object : CountDownHelper.CountDownListener {
                    override fun onTick2(
                        remaining: String?,
                        leftSTime: Long
                    ) {
                        getBaseBinding()?.l?.setText(remaining)
                    }

                    // Clearing cachedApkPath means the next call takes the else branch and keeps j
                    // hidden.
                    override fun onFinish() {
                        getBaseBinding()?.j?.visibility = View.GONE
                        AppConfig.cachedApkPath = ""
                    }
                }
            )
            countDownTimer?.start()
        } else {
            getBaseBinding()?.j?.visibility = View.GONE
        }

        // The click handler on g is set in both branches; it jumps only when
        // AppConfig.cachedChannel is non-null.
        getBaseBinding()?.g?.run {
            setOnClick {
                AppConfig.cachedChannel?.let {
                    JumpRouter.jump(activity, it, null)
                }
            }
        }
    }

    /**
     * Returns without a request if the fragment has no activity, since the base params and version
     * code need a context.
     */
    private fun requestFuzzySearch() {
        val context = activity ?: return
        val params = RequestParams.ParamsBuilder.buildBasicStringParams(context).apply {
            put("keyword", keyword ?: "")
            put("pageNum", "1")
            put("versionNo", ChannelUtils.getVersionCode(context).toString())
            // Only H5-search mode adds the terminal field; modeSearch sends the same params
            // without it.
            if (mode == modeH5Search) put("terminal", "h5")
        }
        viewModel?.getFuzzySearchList(params)
    }

    /**
     * 获取所有的搜索历史，并且按时间排序，去重
     */
    private fun loadSearchHistory(): List<SearchEntity> {
        // Sorts with SearchTimeComparator, then keeps the first entity for each key, so earlier
        // duplicates win: keys [a, b, a] after sorting give [a, b].
        val searchEntities: MutableList<SearchEntity>? = searchEntityDao?.loadAll()
        // An empty or missing table gives an empty list, never null.
        return if (!searchEntities.isNullOrEmpty()) {
            if (searchEntities.size > 1) {
                searchEntities.sortWith(SearchTimeComparator())
            }
            val set: HashSet<String?> = HashSet<String?>()
            val newSearchs: MutableList<SearchEntity> = ArrayList()
            for (item in searchEntities) {
                if (set.add(item.key)) {
                    newSearchs.add(item)
                }

            }
            newSearchs.toList()
        } else ArrayList()
    }

    /**
     * 显示远程接口返回的推荐内容
     */
    private fun showHomeContent(bean: DataHomeContentBean?) {
        // Any response, even an empty one, ends the loading state.
        loadService?.showSuccess()

        val templateList = bean?.templates
        // A null bean or an empty template list hides view e instead of showing an empty list.
        if (bean == null || templateList.isNullOrEmpty()) {
            getBaseBinding()?.e?.visibility = View.GONE
        } else {
            showHomeTemplates(templateList)
            getBaseBinding()?.e?.visibility = View.VISIBLE
        }
    }

    private fun showHomeTemplates(templates: List<BmHomeNewTemplates>) {
        // Skipped when the fragment is detached, because the template conversion needs a context.
        context?.run {
            val homeData: MutableList<HomeMultipleTypeModel<*>> =
                HomeMultipleTypeModel.transformTemplatesDatas(this, templates)
            homeAdapter?.setNewInstance(homeData)
        }
    }


    /**
     * 显示远程接口返回的 搜索关键字 信息
     */
    private fun showFuzzyResults(list: List<FuzzySearchInfo>?) {
        // A null list only clears the loading state and leaves the adapter's current items in
        // place.
        loadService?.showSuccess()
        list?.let {
            // The keyword is applied to the adapter before the new list is set; the inner it is
            // the keyword, the outer one the result list.
            keyword?.let {
                fuzzyAdapter?.applySearchKey(it)
            }
            fuzzyAdapter?.setNewInstance(it)
        }
    }

    /**
     * 根据关键字初始化数据并显示
     */
    private fun initArguments() {

        // The DAO is fetched first so the history code below can use it.
        searchEntityDao = SyvimexDBManager.getInstance().getDaoSession().searchEntityDao
        arguments?.run {
            // Bundle.getInt returns 0 for a missing key, which matches no mode constant.
            mode = this.getInt(h5GameSearchKey)
            if (mode == modeSearch || mode == modeH5Search) {
                keyword = this.getString(searchKeyArg)
            }
        }

        // Suggest and search modes hide i and e and show d; suggest mode sends no request of its
        // own.
        if (mode == modeSuggest || mode == modeSearch) {
            getBaseBinding()?.i?.visibility = View.GONE
            getBaseBinding()?.e?.visibility = View.GONE // 隐藏推荐内容
            getBaseBinding()?.d?.visibility = View.VISIBLE
        }

        // History mode fires the template request and builds the tags in the same pass; the
        // templates arrive later through showHomeContent.
        if (mode == modeHistory) {
            val bodyParams = RequestParams.ParamsBuilder.buildBasicStringParams(context).apply {
                put("pageNum", "1")
            }
            viewModel?.requestTemplates("newsearch", bodyParams)

            //搜索历史部分
            val searchEntities = loadSearchHistory()
            if (searchEntities.isNotEmpty()) {
                // Old tags are removed before the list is rebuilt, and the collapsed row limit is
                // set before the tags are added.
                getBaseBinding()?.c?.removeAllViews()
                getBaseBinding()?.c?.setMaxRows(AppConfig.historyCollapsedRows)
                //判断是否要隐藏展开折叠按钮
                for (searchEntity in searchEntities) {
                    // Each tag is inserted at index 0, so the list appears reversed: entities [x,
                    // y, z] end up shown as z, y, x.
                    addTextView(searchEntity)
                }
                // Handler() posts to the current thread's looper; the row count is read 500 ms
                // after the tags are added, not at once.
                Handler().postDelayed({ updateMoreButton() }, 500)
            } else {
                getBaseBinding()?.i?.visibility = View.GONE
            }
        } else if (mode == modeSearch || mode == modeH5Search) {
            requestFuzzySearch()
        }
    }

    /**
     * Shows f when c's rowsCount exceeds historyCollapsedRows: with a limit of 2, three rows show
     * it and two hide it.
     */
    private fun updateMoreButton() {
        //行数超过折叠行数时, 才显示更多按钮
        if ((getBaseBinding()?.c?.rowsCount ?: 0) > AppConfig.historyCollapsedRows) {
            getBaseBinding()?.f?.visibility = View.VISIBLE
        } else {
            getBaseBinding()?.f?.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        initRecyclerViews()
        addNewbieExpireWelfareBall()

        context?.run {
            // The clear-all dialog deletes every history row and hides i only when the click
            // reports index 3.
            getBaseBinding()?.m?.setOnClickListener {
                DialogFactory
                    .buildInfoDialog(this,
                        getString(R.string.warm_prompt),
                        getString(R.string.clear_history),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(
                                dialog: BmCommonDialog?,
                                index: Int
                            ) {
                                if (index == 3) {
                                    searchEntityDao?.deleteAll()
                                    getBaseBinding()?.i?.setVisibility(View.GONE)
                                }
                            }
                        }
                    )
                    .show()
            }

            // Each tap switches c between the collapsed and expanded row limits and swaps f's icon
            // to match.
            getBaseBinding()?.f
                ?.setOnClick {
                    if (isExpanded) {
                        getBaseBinding()?.c?.setMaxRows(AppConfig.historyCollapsedRows)
                        getBaseBinding()?.f
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_search_history_expand
                                )
                            )

                        isExpanded = false
                    } else {
                        getBaseBinding()?.c?.setMaxRows(AppConfig.historyExpandedRows)
                        getBaseBinding()?.f
                            ?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_search_history_retract
                                )
                            )

                        isExpanded = true
                    }
                }
        }
    }

    /**
     * Builds both lists before any data arrives; the fuzzy adapter reports item clicks to this
     * fragment's onItemClick.
     */
    private fun initRecyclerViews() {
        //推荐内容
        getBaseBinding()?.e?.run {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false

            // Home adapter starts with no data; showHomeTemplates fills it later.
            homeAdapter = HomeMultipleItemRvAdapter(1100, null)

            adapter = homeAdapter
        }

        //模糊搜索
        getBaseBinding()?.d?.run {
            layoutManager = LinearLayoutManager(activity)
            fuzzyAdapter = FuzzySearchAdapter()
            adapter = fuzzyAdapter
            fuzzyAdapter?.setOnItemClickListener(this@SearchKeyFragment)
        }

        // Only the vertical offset is used; it drives the j translation below.
        getBaseBinding()?.h?.setScrollViewListener { scrollView, x, y, oldX, oldY ->
            updateHistoryAnimation(y)
        }
    }

    /**
     * 页面滚动时，通过平移动画收起或展开福利球布局
     */
    private fun updateHistoryAnimation(currentY: Int) {
        // Any offset above 0 counts as scrolled; returning to exactly 0 reverses the shift.
        val shouldExpand = currentY > 0
        if (historyExpanded != shouldExpand) {
            getBaseBinding()?.j?.run {
                historyExpanded = shouldExpand
                // Shifts j from 0 to 40 dp when scrolled and back from 40 dp to 0 at the top, over
                // 200 ms; with no activity both ends are 0, so nothing moves.
                val animator =
                    if (shouldExpand) ObjectAnimator.ofFloat(
                        this,
                        "translationX",
                        0f,
                        activity?.run {
                            DisplayUtils.dpToPxFloat(this, 40f)
                        } ?: 0f
                    )
                    else ObjectAnimator.ofFloat(
                        this, "translationX", activity?.run {
                            DisplayUtils.dpToPxFloat(this, 40f)
                        } ?: 0f, 0f
                    )

                animator.duration = 200
                animator.start()
            }
        }
    }

    /**
     * Builds one rounded, single-line tag for a history entry and wires its click and long-click
     * handlers.
     */
    private fun addTextView(entity: SearchEntity) {
        context?.run {
            val textView = TextView(this)
            val background = DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(this, 15.0).toFloat())
                .setSolidColor(Color.parseColor("#F9F9F9"))
                .build()
            textView.background = background

            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                UIUtil.dip2px(this, 30.0).toInt()
            )
            layoutParams.leftMargin = 0
            layoutParams.bottomMargin = 0
            layoutParams.topMargin = UIUtil.dip2px(this, 12.0).toInt()
            layoutParams.rightMargin = UIUtil.dip2px(this, 8.0).toInt()
            textView.layoutParams = layoutParams

            // 设置单行模式
            textView.setSingleLine()
            textView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.dp12),
                0,
                resources.getDimensionPixelOffset(R.dimen.dp12),
                0
            )
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textView.text = entity.key
            textView.gravity = Gravity.CENTER
            textView.setTextColor(ContextCompat.getColor(this, R.color.color_505050))
            textView.setOnClick {
                // Acts only when hosted by BmSearchActivity: posts the key with value 4, hides the
                // soft keyboard, then stamps the current time on the entity and saves it again.
                if (activity is BmSearchActivity) {
                    EventBus.getDefault().post(ReplaceFragment(true, entity.key, 4))
                    //隐藏键盘
                    if (activity != null) {
                        val inputMethodManager = activity
                            ?.getSystemService(Context.INPUT_METHOD_SERVICE)
                            as InputMethodManager?
                        //强制隐藏键盘
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(
                                activity?.window?.decorView?.windowToken, 0
                            )
                        }
                    }
                    entity.searchTime = System.currentTimeMillis()
                    searchEntityDao?.insertOrReplace(entity)
                }
            }
            // Long press asks before deleting this one entry; returning true consumes the event so
            // no click follows.
            textView.setOnLongClickListener {
                DialogFactory
                    .buildInfoDialog(
                        this,
                        getString(R.string.warm_prompt),
                        getString(R.string.clear_individual_records),
                        getString(R.string.cancel),
                        getString(R.string.confirm),
                        object : BmCommonDialog.ViewClickListener {
                            override fun onViewClick(
                                dialog: BmCommonDialog?,
                                index: Int
                            ) {
                                if (index == 3) {
                                    // History is loaded before the delete, so its size still
                                    // counts this entry; when it equals historyMinCount the whole
                                    // section i is hidden, otherwise only this tag is removed.
                                    val searchEntities = loadSearchHistory()
                                    searchEntityDao?.delete(entity)
                                    if (searchEntities.size == AppConfig.historyMinCount) {
                                        getBaseBinding()?.i?.setVisibility(View.GONE)
                                    } else {
                                        getBaseBinding()?.c?.removeView(textView)
                                    }
                                }
                            }
                        }
                    ).show()
                return@setOnLongClickListener true
            }
            //新标签插入到最前面
            getBaseBinding()?.c?.addView(textView, 0)
        }
    }

    /**
     * Handles taps on fuzzy results only inside BmSearchActivity: posts the name with value 1,
     * then saves a non-empty name as a history key.
     */
    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = fuzzyAdapter?.getItem(position)
        item?.run {
            if (activity is BmSearchActivity) {
                // The event is posted before the insert, so it goes out even when the insert
                // throws and the SQLiteException is dropped.
                EventBus.getDefault().post(ReplaceFragment(true, item.name ?: "", 1))
                if (!TextUtils.isEmpty(item.name)) {
                    try {
                        val entity = SearchEntity()
                        entity.key = item.name
                        searchEntityDao?.insertOrReplace(entity)
                    } catch (e: SQLiteException) {
                    }
                }
            }
        }
    }

    /**
     * Passes the AppInfo to the home adapter without the DownloadCache check the two handlers
     * below make.
     */
    override fun handleAppDelete(message: Any?) {
        (message as AppInfo?)?.run {
            homeAdapter?.updateProgress(this)
        }
    }

    /**
     * Refreshes the home list item only for apps whose appid is in DownloadCache.
     */
    override fun handleExcption(message: Any?) {
        (message as AppInfo?)?.run {
            if (DownloadCache.contains(this.appid)) {
                homeAdapter?.refreshAppInfo(this)
            }
        }
    }

    /**
     * Updates progress only for apps in DownloadCache and always returns 0.
     */
    override fun updateProgress(message: Any?): Int {
        (message as AppInfo?)?.run {
            if (DownloadCache.contains(this.appid)) {
                homeAdapter?.updateProgress(this)
            }
        }
        return 0
    }


    /**
     * Registers view h with LoadSir; a reload shows LoadingCallback and repeats the history-mode
     * template request, whose result reaches showHomeContent.
     */
    private fun onLoadOnClick() {
        loadService = LoadSir.getDefault().register(
            getBaseBinding()?.h,
            object : Callback.OnReloadListener {
                override fun onReload(v: View?) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    val bodyParams = RequestParams.ParamsBuilder.buildBasicStringParams(context).apply {
                        put("pageNum", "1")
                    }
                    viewModel?.requestTemplates("newsearch", bodyParams)

                }
            }
        )
    }

    /**
     * Values stored under h5GameSearchKey and matched in initArguments.
     */
    companion object {
        var modeHistory = 1
        var modeSearch = 2
        var modeSuggest = 3
        var modeH5Search = 4

        private const val h5GameSearchKey = "isH5GameSearch"
        private const val searchKeyArg = "search_key"

        /**
         * Stores the keyword for every mode, though initArguments reads it only in modeSearch and
         * modeH5Search.
         */
        fun newInstance(mode: Int, keyword: String?): SearchKeyFragment {
            val bundle = Bundle()
            bundle.putInt(h5GameSearchKey, mode)
            bundle.putString(searchKeyArg, keyword)
            val fragment = SearchKeyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
