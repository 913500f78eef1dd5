/*
 * Shows a category screen whose data comes from the view model's classify request, keyed by the
 * "id" argument. The top tabs fill a vertical list and the sub tabs are built as a row of text
 * views. The chosen tab, sub tab and package size range live in fields that every selection
 * handler updates. Each handler then calls loadMore, which packs these fields into a Bundle and
 * swaps a ClassificationCommentFragment into the child container. A LoadSir wrapper covers the
 * loading, empty, error and timeout states and retries the request when tapped.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentThreeLevelClassificationBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameThreeClassifyAdapter
import com.torvenix.pellanix.appcenter.vm.ThreeClassificationVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import net.lucode.hackware.magicindicator.buildins.UIUtil
import app.appcenter.popup.ClassifyPopup
import app.util.ImageLoader
import app.util.RequestParams
import app.download.task.AppChecks
import app.model.EmptyHolderB
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the click listener for the top-tab adapter, so taps on list rows reach onItemClick.
 */
class ThreeLevelClassificationFragment : LazyVmFragment<FragmentThreeLevelClassificationBinding>(), OnItemClickListener {

    private var title: String? = null
    /**
     * Holds -1 when the fragment was created without an "id" argument, because lazyInit falls back
     * to -1.
     */
    private var categoryId: Int = 0
    private var loadService: LoadService<*>? = null
    private var adapter: GameThreeClassifyAdapter? = null
    private var viewModel: ThreeClassificationVM? = null
    private var topTabs: MutableList<BmIndicatorChildEntity>? = null
    private var subTabs: MutableList<BmIndicatorChildEntity>? = null
    /**
     * Index of the selected top tab. It can come from a tagCode match, from a list tap, or stay at
     * its default of 0.
     */
    private var tabPosition = 0
    /**
     * Index of the selected sub tab. It is kept across top-tab switches and only reset to 0 when
     * the new top tab has too few sub tabs.
     */
    private var subTabPosition = 0

    companion object {
        /**
         * Builds the argument Bundle that lazyInit reads back under the same "title", "id" and
         * "tagCode" keys.
         */
        fun newInstance(title: String?, id: Int, tagCode: String?): ThreeLevelClassificationFragment {
            val fragment = ThreeLevelClassificationFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("id", id)
            bundle.putString("tagCode", tagCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun initLoadSir() {
        // Tapping any non-success state shows the loading view again and repeats the request.
        loadService = LoadSir.getDefault().register(baseBinding?.constraintLayout
        ) { v: View? ->
            loadService?.showCallback(LoadingCallback::class.java)
            request()
        }
    }

    private fun initLists() {
        topTabs = mutableListOf()
        subTabs = mutableListOf()
    }

    private fun initAdapter() {
        adapter = GameThreeClassifyAdapter(null)
        adapter?.setOnItemClickListener(this)
        baseBinding?.rvTypeList?.adapter = adapter
    }

    /**
     * Each call builds a new child fragment from the current filter, sub tab and size range, so
     * every selection change must update those fields before calling here.
     */
    private fun loadMore() {
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("filter", filter)
        bundle.putString("dataId", dataId)
        bundle.putString("tabName", tabName)
        bundle.putLong("packageSizeStart", packageSizeStart)
        bundle.putLong("packageSizeEnd", packageSizeEnd)
        showFragment(ClassificationCommentFragment.newInstance(bundle))
    }

    private var dataId: String? = null
    private var packageSizeStart: Long = 0
    /**
     * Together with packageSizeStart this gives the byte range passed on. The default of 0 to
     * Long.MAX_VALUE matches the "all sizes" choice.
     */
    private var packageSizeEnd = Long.MAX_VALUE
    private var tabName: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_three_level_classification
    }

    /**
     * Runs the setup steps in order: the layout manager, LoadSir, lists and adapter must exist
     * before request, because onDataLoaded uses all of them.
     */
    override fun lazyInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel = getFragmentViewModel(ThreeClassificationVM::class.java)
        categoryId = arguments?.getInt("id", -1) ?: -1
        tagCode = arguments?.getString("tagCode")
        title = arguments?.getString("title")
        baseBinding?.rvTypeList?.layoutManager = LinearLayoutManager(context)
        initLoadSir()
        initLists()
        initAdapter()
        loadService?.showCallback(LoadingCallback::class.java)
        request()
    }

    /**
     * Handles a null or empty result through the run branch. A null result shows the error state,
     * an empty one shows the empty state, and either shows the timeout state when there is no
     * network.
     */
    private fun onDataLoaded(entityList: MutableList<BmIndicatorChildEntity>?) {
        entityList?.takeIf { it.isNotEmpty() }?.let {
            loadService?.showSuccess()
            // Recreates the size popup on each successful load. The label goes back to the first
            // size entry, but the stored size range is not changed.
            initFilterPopup()
            topTabs = it
            // 如果是第三级联动，隐藏上边的第二级栏目
            if (it[0].level == 3) {
                baseBinding?.rvTypeList?.visibility = View.GONE
                filter = it[0].filter
                // Marks a sub tab only if the remembered index exists. For example, with
                // subTabPosition 3 and a list of 2, nothing is marked and showSubTabs falls back
                // to the first item's dataId.
                if (it.size > subTabPosition) {
                    it[subTabPosition].isFlag = true
                }
                showSubTabs(it)
            } else {
                baseBinding?.rvTypeList?.visibility = View.VISIBLE
                // Picks the first tab whose code equals tagCode. If none match, tabPosition keeps
                // its current value.
                if (!TextUtils.isEmpty(tagCode)) {
                    for (i in it.indices) {
                        if (TextUtils.equals(tagCode, it[i].code)) {
                            tabPosition = i
                            break
                        }
                    }
                }
                it[tabPosition].isFlag = true
                adapter?.setNewInstance(it)
                // Only when the chosen top tab has sub tabs is the sub tab row rebuilt. Otherwise
                // dataId and tabName keep their earlier values.
                if (AppChecks.isNotEmpty(it[tabPosition].subTab)) {
                    subTabs = it[tabPosition].subTab?.toMutableList()
                    filter = it[tabPosition].filter
                    if ((subTabs?.size ?: 0) > subTabPosition) {
                        subTabs?.get(subTabPosition)?.isFlag = true
                    }
                    showSubTabs(subTabs)
                }
            }
            // Loads the child list right after the tabs are shown, using whatever filter, dataId
            // and size were just set.
            loadMore()
        } ?: run {
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (entityList?.isEmpty() == true) {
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
     * Adds the category id to the basic request params. Each call attaches a new observer with
     * this fragment as its lifecycle owner.
     */
    fun request() {
        viewModel?.getClassifyByParentId(RequestParams.buildBasicParams(context).apply {
            put("id", categoryId)
        })?.observe(this) {
            onDataLoaded(it?.toMutableList())
        }
    }

    /**
     * Records the child fragment last shown. Once it is set, later calls replace the container
     * instead of adding to it.
     */
    private var childFragment: Fragment? = null

    private fun showFragment(fragment: Fragment) {
        // Skips the transaction when the fragment is detached or its activity is already
        // destroyed. commitAllowingStateLoss lets the commit go through even after the state has
        // been saved.
        if (isAdded && !ImageLoader.isContextDestroyed(activity)) {
            val fm = childFragmentManager
            val ft = fm.beginTransaction()
            if (fragment.isAdded || childFragment != null) {
                ft.replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
            } else {
                ft.add(R.id.fragment_container, fragment).commitAllowingStateLoss()
            }
            childFragment = fragment
        }
    }

    fun getChildFragment(): Fragment? {
        return childFragment
    }

    fun setChildFragment(fragment: Fragment?) {
        childFragment = fragment
    }

    private var filter: String? = null
    private var filterPopup: ClassifyPopup? = null
    private fun initFilterPopup() {
        val sizeList = listOf(
            getString(R.string.all_size),
            getString(R.string.below_20m),
            getString(R.string.between20_50m),
            getString(R.string.between50_100m),
            getString(R.string.between100_500m),
            getString(R.string.above_500m)
        )
        // The popup reports the chosen index and label. The index picks a byte range. For example,
        // index 2 gives 20 × 1024 × 1024 = 20971520 up to 52428800. The list is then reloaded.
        filterPopup = ClassifyPopup(context, { i, s ->
            baseBinding?.tvApkSize?.text = s
            //                0:不限制大小
            //                1:0-20M
            //                2:20M-50M
            //                3:50M-100M
            //                4:100M-500M
            //                5:500M以上
            when (i) {
                0 -> {
                    packageSizeStart = 0
                    packageSizeEnd = Long.MAX_VALUE
                }
                1 -> {
                    packageSizeStart = 0
                    packageSizeEnd = (1024 * 1024 * 20).toLong()
                }
                2 -> {
                    packageSizeStart = (1024 * 1024 * 20).toLong()
                    packageSizeEnd = (1024 * 1024 * 50).toLong()
                }
                3 -> {
                    packageSizeStart = (1024 * 1024 * 50).toLong()
                    packageSizeEnd = (1024 * 1024 * 100).toLong()
                }
                4 -> {
                    packageSizeStart = (1024 * 1024 * 100).toLong()
                    packageSizeEnd = (1024 * 1024 * 500).toLong()
                }
                5 -> {
                    packageSizeStart = (1024 * 1024 * 500).toLong()
                    packageSizeEnd = Long.MAX_VALUE
                }
            }
            loadMore()
        }, sizeList).apply {
            // Gives the popup a translucent dark background and the pop animation. When it is
            // dismissed, the arrow points down again.
            setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
            animationStyle = R.style.pop_animation
            setOnDismissListener { resetFilterArrow() }
        }
        baseBinding?.tvApkSize?.text = sizeList[0]
        baseBinding?.tvApkSize?.setOnClickListener {
            // Tapping the size label toggles the popup. Opening it points the arrow up and sizes
            // it to the child container's height, or 0 if the container is missing.
            if (filterPopup == null) return@setOnClickListener
            if (filterPopup?.isShowing == true) {
                filterPopup?.dismiss()
            } else {
                filterPopup?.showWithHeight(baseBinding?.linearCondition,
                    baseBinding?.fragmentContainer?.height ?: 0)
                setFilterArrow(baseBinding?.tvApkSize, true)
            }
        }
    }

    private var tagCode: String? = null
    @SuppressLint("InflateParams")
    fun showSubTabs(list: MutableList<BmIndicatorChildEntity>?) {
        val context: Context = context ?: return
        list ?: return
        baseBinding?.linearGameOrder?.removeAllViews()
        // Sets defaults from the first item. The loop then overwrites them with the flagged item,
        // if there is one. A null dataId turns into the text "null" through toString.
        tabName = list[0]?.name
        dataId = list[0]?.dataId.toString()
        for (i in list.indices) {
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
            // Adds a 4dp right margin between the sub tab chips.
            params.setMargins(0, 0, UIUtil.dip2px(this.context, 4.0), 0)
            val textView = LayoutInflater.from(context).inflate(R.layout.item_classify_type,
                null) as TextView
            textView.text = list[i]?.name
            textView.layoutParams = params
            if (list[i]?.isFlag == true) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                textView.background = ContextCompat.getDrawable(context,
                    R.drawable.bm_shape_bg_color_e0f0ff_r10)
                dataId = list[i]?.dataId.toString()
                tabName = list[i]?.name
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                textView.background = ContextCompat.getDrawable(context,
                    R.drawable.bm_shape_bg_color_f8f9fb_r10)
            }
            baseBinding?.linearGameOrder?.addView(textView)
            // Stores each chip's index as its tag so the click handler can find its list item.
            baseBinding?.linearGameOrder?.getChildAt(i)?.tag = i
            textView.setOnClickListener { v: View ->
                subTabPosition = v.tag as Int
                dataId = list[subTabPosition]?.dataId.toString()
                // Takes the filter from the selected top tab. In the level-3 case, topTabs is the
                // same list the sub tabs were built from.
                filter = topTabs?.get(tabPosition)?.filter
                tabName = list[subTabPosition]?.name
                // Restyles every chip so only the tapped one looks selected. This assumes each
                // child of the row is a TextView.
                for (j in 0 until (baseBinding?.linearGameOrder?.childCount ?: 0)) {
                    val child: TextView =
                        baseBinding?.linearGameOrder?.getChildAt(j) as TextView
                    if (textView === child) {
                        child.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                        child.background = ContextCompat.getDrawable(context,
                            R.drawable.bm_shape_bg_color_e0f0ff_r10)
                    } else {
                        child.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                        child.background = ContextCompat.getDrawable(context,
                            R.drawable.bm_shape_bg_color_f8f9fb_r10)
                    }
                }
                loadMore()
            }
        }
    }

    /**
     * Unregisters from EventBus to match the registration done in lazyInit.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Closes the size popup whenever an EmptyHolderB event is posted.
     */
    @Subscribe
    fun onEvent(noNetBean: EmptyHolderB?) {
        filterPopup?.dismiss()
    }

    /**
     * Moves the selection flag to the tapped top tab and refreshes the list. Then it either
     * rebuilds the sub tabs or clears them before reloading.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        tabPosition = position
        topTabs?.forEach {
            it.isFlag = false
        }
        topTabs?.get(position)?.isFlag = true
        this.adapter?.notifyDataSetChanged()
        // Reads the filter from the adapter's data, which onDataLoaded set to the same list as
        // topTabs.
        filter = this.adapter?.data?.get(position)?.filter
        this.adapter?.data?.get(position)?.subTab?.takeIf { it.isNotEmpty() }?.let {
            it.forEach { subTab ->
                subTab.isFlag = false
            }
            // If the previous sub tab index doesn't exist under the new top tab, reset it to 0 and
            // select the first one. An empty subTab list is handled like a missing one.
            if (it.size > subTabPosition) {
                it[subTabPosition].isFlag = true
            } else {
                this.subTabPosition = 0
                it[0].isFlag = true
            }
            showSubTabs(it.toMutableList())
        } ?: run {
            // Without sub tabs, the child request gets empty strings for dataId and tabName, and
            // the sub tab row is emptied.
            dataId = ""
            tabName = ""
            baseBinding?.linearGameOrder?.removeAllViews()
        }
        // Reloads for the new top tab with the current size range, which a tab switch leaves
        // unchanged.
        loadMore()
    }

    /**
     * Shows an up or down arrow to the right of the label.
     */
    private fun setFilterArrow(view: TextView?, isTop: Boolean) {
        val context: Context = context ?: return
        val drawable = if (isTop) ContextCompat.getDrawable(context,
            R.drawable.task_date_top_arrow) else ContextCompat.getDrawable(context,
            R.drawable.task_date_bottom_arrow)
        // setCompoundDrawables uses the bounds set here, 12dp by 6dp. Without them the arrow would
        // not show.
        drawable?.setBounds(0,
            0,
            AutoSizeUtils.dp2px(activity, 12f),
            AutoSizeUtils.dp2px(activity, 6f))
        view?.setCompoundDrawables(null, null, drawable, null)
    }

    private fun resetFilterArrow() {
        setFilterArrow(baseBinding?.tvApkSize, false)
    }
}
