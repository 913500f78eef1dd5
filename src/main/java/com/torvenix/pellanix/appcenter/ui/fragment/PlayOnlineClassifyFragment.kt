/*
 * Shows a category browser for online-play games, where a loaded three-level tab tree plus a
 * package-size range decide which results fragment is shown below. lazyInit prepares the
 * load-state wrapper, the empty tab lists and the list adapter, then refresh observes the view
 * model's category data and onDataLoaded selects the first entry at each level. Every selection
 * path (first load, list tap, primary, order or size popup) updates the three indices and size
 * bounds, rebuilds filter and dataId from primaryTabs, and calls loadMore to swap in a fresh child
 * fragment. Opening one of the three popups dismisses the other two, and an EmptyHolderB event
 * closes all of them.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineClassifyBinding
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassifyListAdapter
import com.torvenix.pellanix.appcenter.vm.PlayOnlineVm
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.appcenter.popup.ClassifyPopup
import app.download.task.AppChecks
import app.model.EmptyHolderB
import app.util.ImageLoader

import me.jessyan.autosize.utils.AutoSizeUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements OnItemClickListener itself so the secondary-tab list set up in initAdapter reports
 * row taps to onItemClick.
 */
class PlayOnlineClassifyFragment : LazyVmFragment<FragmentPlayOnlineClassifyBinding>(), OnItemClickListener {

    var filter: String? = null
    /**
     * Built with toString() on a nullable value, so a missing tertiary entry yields the text
     * "null" rather than a null reference.
     */
    var dataId: String? = null
    /**
     * The defaults match size option 0 in onSizeSelected, so before any size choice the results
     * are not narrowed by size.
     */
    var packageSizeStart: Long = 0 // 应用大小开始区间，单位byte
    var packageSizeEnd: Long = Long.MAX_VALUE // 应用大小结束区间，单位byte
    /**
     * The three indices form a path:
     * primaryTabs[primaryIndex].subTab[secondaryIndex].subTab[tertiaryIndex], and filter and
     * dataId are reread along it after every change.
     */
    var primaryIndex = 0 // 第一次筛选条件
    var secondaryIndex = 0 // 第二次筛选条件
    var tertiaryIndex = 0 // 第三次筛选条件
    /**
     * Created once in initTabLists and afterwards only cleared and refilled by copyTabs; while
     * still null, copyTabs leaves them untouched.
     */
    var primaryTabs: MutableList<BmIndicatorChildEntity>? = null
    var secondaryTabs: MutableList<BmIndicatorChildEntity>? = null
    var tertiaryTabs: MutableList<BmIndicatorChildEntity>? = null
    /**
     * Wraps constraintLayout so it can switch between loading, empty, error, timeout and content
     * states.
     */
    var loadService: LoadService<*>? = null
    /**
     * Each popup is rebuilt by its setup method; a dismiss listener on each turns its label arrow
     * back down.
     */
    var primaryPopup: ClassifyPopup? = null
    var tertiaryPopup: ClassifyPopup? = null
    var sizePopup: ClassifyPopup? = null
    private var adapter: GameClassifyListAdapter? = null
    var viewModel: PlayOnlineVm? = null

    override fun getLayoutId() = R.layout.fragment_play_online_classify

    /**
     * Order matters: loadService must exist before showCallback, and the tab lists and adapter
     * must exist before refresh delivers data to onDataLoaded. The isRegistered check avoids a
     * second registration, which EventBus refuses.
     */
    override fun lazyInit() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel = getFragmentViewModel(PlayOnlineVm::class.java)
        baseBinding?.rvTypeList?.layoutManager = LinearLayoutManager(context)
        initLoadSir()
        initTabLists()
        initAdapter()
        loadService?.showCallback(LoadingCallback::class.java)
        refresh()
    }



    private fun initLoadSir() {
        loadService =
            LoadSir.getDefault().register(baseBinding?.constraintLayout, object : Callback.OnReloadListener {
                // A reload shows the loading state again and repeats the same request.
                override fun onReload(v: View?) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    refresh()
                }
            })
    }

    private fun initTabLists() {
        primaryTabs = mutableListOf()
        secondaryTabs = mutableListOf()
        tertiaryTabs = mutableListOf()
    }


    /**
     * The check covers a fragment destroyed before lazyInit ever registered it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Any EmptyHolderB post closes every popup, and their dismiss listeners reset the arrows.
     */
    @Subscribe
    fun onEvent(event: EmptyHolderB?) {
        sizePopup?.dismiss()
        tertiaryPopup?.dismiss()
        primaryPopup?.dismiss()
    }

    /**
     * Observes with this fragment as lifecycle owner; every call registers another observer on the
     * returned data.
     */
    private fun refresh() {
        viewModel?.loadCategoryList("appH5gameClassify")?.observe(this) { data -> onDataLoaded(data) }
    }

    companion object {
        fun newInstance() = PlayOnlineClassifyFragment()
    }

    /**
     * Only the first template's data is used; success needs data and a non-empty templates list.
     */
    private fun onDataLoaded(data: BmIndicatorEntity?) {
        if (data != null && !AppChecks.isEmpty(data.templates)) {
            loadService?.showSuccess()
            setupSizePopup()

            // Default chain: first primary, first secondary (flag marks it highlighted) and first
            // tertiary. If the first primary has no sub-tabs, filter and dataId keep their
            // previous values.
            data.templates?.get(0)?.data?.let { templateData ->
                copyTabs(primaryTabs, templateData)
                setupPrimaryPopup()
                if (AppChecks.isNotEmpty(primaryTabs?.get(0)?.subTab)) {
                    copyTabs(secondaryTabs, primaryTabs?.get(0)?.subTab)
                    filter = secondaryTabs?.get(0)?.filter
                    secondaryTabs?.get(0)?.flag = true
                    adapter?.setNewInstance(secondaryTabs)

                    if (AppChecks.isNotEmpty(secondaryTabs?.get(0)?.subTab)) {
                        copyTabs(tertiaryTabs, secondaryTabs?.get(0)?.subTab)
                        dataId = tertiaryTabs?.get(0)?.dataId.toString()
                        setupTertiaryPopup()
                    }
                }

                // Runs even when no secondary tabs exist, so a results fragment is still shown.
                loadMore()
            }
        } else {
            // Example: network up and templates empty gives size 0 and the empty page; data or
            // templates null gives -1 and the error page; with no network the timeout page is
            // shown whatever the size.
            val size = data?.templates?.size ?: -1
            if (BmNetWorkUtils.isNetworkAvailable()) {
                if (size == 0) {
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
     * Starts without data; onDataLoaded and onPrimaryTabSelected hand it secondaryTabs.
     */
    private fun initAdapter() {
        adapter = GameClassifyListAdapter(null)
        adapter?.setOnItemClickListener(this)
        baseBinding?.rvTypeList?.adapter = adapter
    }

    /**
     * position indexes secondaryTabs; clearing every flag first keeps a single highlighted row,
     * and notifyDataSetChanged redraws all rows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        secondaryTabs?.forEach { it.flag = false }
        secondaryTabs?.get(position)?.flag = true
        secondaryIndex = position
        tertiaryIndex = 0
        adapter.notifyDataSetChanged()
        copyTabs(tertiaryTabs, secondaryTabs?.get(position)?.subTab)
        setupTertiaryPopup()
        // secondaryTabs holds the same entries as primaryTabs[primaryIndex].subTab, so this path
        // reads the tapped tab.
        filter = primaryTabs?.get(primaryIndex)?.subTab?.get(secondaryIndex)?.filter
        // tertiaryIndex is reset to 0 along with the ordering entries of the new secondary
        // tab.
        dataId = primaryTabs?.get(primaryIndex)?.subTab?.get(secondaryIndex)?.subTab?.getOrNull(tertiaryIndex)?.dataId.toString()
        loadMore()
    }

    /**
     * Every call builds a new PlayOnlineCommentFragment from the current filter, dataId and size
     * bounds, replacing the previous one.
     */
    private fun loadMore() {
        val bundle = Bundle().apply {
            putString("filter", filter)
            putString("dataId", dataId)
            putLong("packageSizeStart", packageSizeStart)
            putLong("packageSizeEnd", packageSizeEnd)
        }
        showFragment(PlayOnlineCommentFragment.newInstance(bundle))
    }

    /**
     * Returns early without a live context or primary tabs; null names are shown as empty strings.
     */
    private fun setupPrimaryPopup() {
        if (ImageLoader.isContextDestroyed(context)) return
        if (AppChecks.isEmpty(primaryTabs)) return

        primaryPopup = ClassifyPopup(context, { index, tabName ->
            onPrimaryTabSelected(index, tabName)
        }, primaryTabs.orEmpty().map { it.name ?: "" }.toMutableList()
        ).apply {
            setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
            animationStyle = R.style.pop_animation
            setOnDismissListener { resetPrimaryArrow() }
        }

        // The label starts on the first primary name, matching the default selection in
        // onDataLoaded.
        baseBinding?.tvGameType?.text = primaryTabs?.get(0)?.name

        baseBinding?.tvGameType?.setOnClickListener { view ->
            togglePrimaryPopup(view)
        }

    }

    /**
     * Resets the lower indices to 0 and rebuilds the secondary list and the order popup. Example:
     * choosing a primary with no sub-tabs leaves both lists empty, filter null and dataId "null".
     */
    private fun onPrimaryTabSelected(index: Int, tabName: String?) {
        primaryIndex = index
        secondaryIndex = 0
        tertiaryIndex = 0

        baseBinding?.tvGameType?.text = tabName

        copyTabs(secondaryTabs, primaryTabs?.get(primaryIndex)?.subTab)
        secondaryTabs?.forEach { it.flag = false }
        secondaryTabs?.getOrNull(0)?.flag = true  // 选中默认item
        adapter?.setNewInstance(secondaryTabs)

        copyTabs(tertiaryTabs, primaryTabs?.get(primaryIndex)?.subTab?.getOrNull(secondaryIndex)?.subTab)
        setupTertiaryPopup()

        filter = primaryTabs?.get(primaryIndex)?.subTab?.getOrNull(secondaryIndex)?.filter
        dataId = primaryTabs?.get(primaryIndex)?.subTab?.getOrNull(secondaryIndex)?.subTab?.getOrNull(tertiaryIndex)?.dataId.toString()
        loadMore()
    }

    /**
     * An empty tertiary list leaves the order label without text.
     */
    private fun setupTertiaryPopup() {
        val tabs = tertiaryTabs ?: return

        // Without a live context the previous popup, if any, is kept and only restyled below.
        if (!ImageLoader.isContextDestroyed(context)) {
            tertiaryPopup = ClassifyPopup(context, { index, tabName ->
                onTertiarySelected(index, tabName)
            }, tabs.map { it.name ?: "" }.toMutableList())
        }
        tertiaryPopup?.apply {
            setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
            animationStyle = R.style.pop_animation
            setOnDismissListener { resetTertiaryArrow() }
        }

        baseBinding?.tvGameOrder?.text = tertiaryTabs?.getOrNull(0)?.name

        // The listener is set again on every rebuild and then toggles whichever popup is current.
        baseBinding?.tvGameOrder?.setOnClickListener { view ->
            toggleTertiaryPopup(view)
        }
    }

    /**
     * index is a position in the popup built from tertiaryTabs in order, so it matches the sub-tab
     * index used below.
     */
    private fun onTertiarySelected(index: Int, tabName: String?) {
        tertiaryIndex = index
        baseBinding?.tvGameOrder?.text = tabName

        // Only dataId changes with the order; filter is reread along the same path.
        filter = primaryTabs?.get(primaryIndex)?.subTab?.get(secondaryIndex)?.filter
        dataId = primaryTabs?.get(primaryIndex)?.subTab?.get(secondaryIndex)?.subTab?.get(tertiaryIndex)?.dataId.toString()
        loadMore()
    }

    /**
     * The six labels are in the order the when in onSizeSelected expects: index 0 is all sizes, 5
     * is the largest range.
     */
    private fun setupSizePopup() {
        if (ImageLoader.isContextDestroyed(context)) return
        val tabs = mutableListOf(
            getString(R.string.all_size),
            getString(R.string.below_20m),
            getString(R.string.between20_50m),
            getString(R.string.between50_100m),
            getString(R.string.between100_500m),
            getString(R.string.above_500m)
        )
        sizePopup = ClassifyPopup(context, { index, tabName ->
            onSizeSelected(index, tabName)
        }, tabs).apply {
            setBackgroundDrawable(ColorDrawable(0x97000000.toInt()))
            animationStyle = R.style.pop_animation
            setOnDismissListener { resetSizeArrow() }
        }

        baseBinding?.tvApkSize?.text = tabs[0]

        baseBinding?.tvApkSize?.setOnClickListener { view ->
            toggleSizePopup(view)
        }
    }

    private fun onSizeSelected(index: Int, tabName: String?) {
        baseBinding?.tvApkSize?.text = tabName
        // Example: index 2 gives 20 * 1024 * 1024 = 20,971,520 to 52,428,800 bytes; adjacent
        // ranges share their boundary value. An unknown index keeps the old bounds but still
        // reloads.
        when (index) {
            0 -> {
                packageSizeStart = 0
                packageSizeEnd = Long.MAX_VALUE
            }

            1 -> {
                packageSizeStart = 0
                packageSizeEnd = 20L * 1024 * 1024
            }

            2 -> {
                packageSizeStart = 20L * 1024 * 1024
                packageSizeEnd = 50L * 1024 * 1024
            }

            3 -> {
                packageSizeStart = 50L * 1024 * 1024
                packageSizeEnd = 100L * 1024 * 1024
            }

            4 -> {
                packageSizeStart = 100L * 1024 * 1024
                packageSizeEnd = 500L * 1024 * 1024
            }

            5 -> {
                packageSizeStart = 500L * 1024 * 1024
                packageSizeEnd = Long.MAX_VALUE
            }

            else -> {}
        }

        // filter and dataId are unchanged here; they are reread so loadMore sends the current
        // selection with the new bounds.
        filter = primaryTabs?.get(primaryIndex)?.subTab?.getOrNull(secondaryIndex)?.filter
        dataId = primaryTabs?.get(primaryIndex)?.subTab?.getOrNull(secondaryIndex)?.subTab?.getOrNull(tertiaryIndex)?.dataId.toString()
        loadMore()
    }

    /**
     * A second tap on the label closes the open popup; opening it first closes the other two. The
     * popup height follows the list height, or 0 if the binding is gone.
     */
    private fun togglePrimaryPopup(view: View) {
        primaryPopup?.let {
            if (it.isShowing) it.dismiss()
            else {
                tertiaryPopup?.dismiss()
                sizePopup?.dismiss()
                it.showWithHeight(baseBinding?.rlScreenTools, baseBinding?.rvTypeList?.height ?: 0)
                setArrow(baseBinding?.tvGameType, true)
            }
        }
    }

    private fun resetPrimaryArrow() {
        setArrow(baseBinding?.tvGameType, false)
    }

    private fun toggleTertiaryPopup(view: View) {
        tertiaryPopup?.let {
            if (it.isShowing) it.dismiss()
            else {
                primaryPopup?.dismiss()
                sizePopup?.dismiss()
                it.showWithHeight(baseBinding?.rlScreenTools, baseBinding?.rvTypeList?.height ?: 0)
                setArrow(baseBinding?.tvGameOrder, true)
            }
        }
    }

    private fun resetTertiaryArrow() {
        setArrow(baseBinding?.tvGameOrder, false)
    }

    private fun toggleSizePopup(view: View) {
        sizePopup?.let {
            if (it.isShowing) it.dismiss()
            else {
                tertiaryPopup?.dismiss()
                primaryPopup?.dismiss()
                it.showWithHeight(baseBinding?.rlScreenTools, baseBinding?.rvTypeList?.height ?: 0)
                setArrow(baseBinding?.tvApkSize, true)
            }
        }
    }

    private fun resetSizeArrow() {
        setArrow(baseBinding?.tvApkSize, false)
    }

    /**
     * setCompoundDrawables draws with the bounds already set, so the 12 by 6 dp bounds are
     * required; the arrow goes at the end side of the label.
     */
    private fun setArrow(tv: TextView?, isUp: Boolean) {
        context?.let { ctx ->
            val drawable = if (isUp) {
                ContextCompat.getDrawable(ctx, R.drawable.task_date_top_arrow)
            } else {
                ContextCompat.getDrawable(ctx, R.drawable.task_date_bottom_arrow)
            }
            drawable?.setBounds(0, 0, AutoSizeUtils.dp2px(ctx, 12f), AutoSizeUtils.dp2px(ctx, 6f))
            tv?.setCompoundDrawables(null, null, drawable, null)
        }
    }

    private fun showFragment(fragment: Fragment) {
        // Uses childFragmentManager, so results live in this fragment's own container and follow
        // its lifecycle.
        childFragmentManager.beginTransaction()
            .apply {
                // The new fragment replaces the container content. The commit allows state loss,
                // so a change made after onSaveInstanceState is not rejected.
                replace(R.id.fragment_container, fragment).commitAllowingStateLoss()
            }
    }

    /**
     * Clears and appends in source order, keeping the same list object; a null source leaves it
     * empty. Entries are shared, not duplicated, so setting flag on a secondaryTabs entry also
     * changes that entry inside primaryTabs.
     */
    private fun copyTabs(tabs: MutableList<BmIndicatorChildEntity>?, tabDate: List<BmIndicatorChildEntity>?) {
        tabs?.clear()
        tabDate?.forEach { tabs?.add(it) }
    }

}
