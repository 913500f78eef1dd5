/*
 * Shows a ranking screen: a ViewPager of list fragments, plus an XRadioGroup holding three rows of
 * radio buttons that stay in step with the pager. When the fragment is first shown, lazyInit wires
 * the pager and radio listeners, registers the loading view, starts the indicator load for the
 * page code and subscribes to EventBus. Each load result goes to bindIndicator, which rebuilds the
 * title and fragment lists, fills the rows and hands the fragments to the pager. A
 * RefreshRankEvent hides the rows and runs the same load again, and the EventBus subscription ends
 * in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.viewpager.widget.ViewPager
import app.core.base.config.AppConfig
import app.download.task.AppChecks
import app.util.StatisticsUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.appcenter.data.event.RefreshRankEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentGameRankBinding
import com.torvenix.pellanix.appcenter.vm.AppCommonIndicatorVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.setupViewPager
import com.pellanix.basecommonlib.widget.XRadioGroup
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.common.callback.lazy.LazyCallback
import com.torvenix.pellanix.mvp.ui.fragment.base.AppCommonListFragment

class GameRankFragment : LazyVmFragment<FragmentGameRankBinding>(), LazyCallback {
    /**
     * Scoped to this fragment's own ViewModelStore, so the indicator view model lives as long as
     * the fragment does.
     */
    private val viewModelLazy = createViewModelLazy(AppCommonIndicatorVM::class, { viewModelStore }, { defaultViewModelProviderFactory })
    val indicatorViewModel: AppCommonIndicatorVM by viewModelLazy
    private val pageCode = "top"
    /**
     * Rebuilt from scratch on every bindIndicator call; index i here matches page i and the radio
     * button whose id is set to i.
     */
    var tabTitles = mutableListOf<String>()
    /**
     * Kept parallel to tabTitles, with one list fragment for each title that got a radio button.
     */
    private var fragments = mutableListOf<Fragment>()

    private var loadService: LoadService<*>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_game_rank
    }

    override fun isLazyEnabled(): Boolean {
        return true
    }

    override fun lazyInit() {
        baseBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Maps a page to its button: below fourTabs it is the same position in the pageIndex
            // row, below eightCount it is position minus fourTabs in the appMode row, otherwise
            // position minus eightCount in the mode row. For example, page fourTabs + 1 checks the
            // second button of the appMode row.
            override fun onPageSelected(position: Int) {
                when {
                    position < AppConfig.fourTabs -> {
                        ((baseBinding?.radioGroup?.getChildAt(AppConfig.pageIndex) as? LinearLayout)?.getChildAt(position) as? RadioButton)?.isChecked = true
                    }
                    position < AppConfig.eightCount -> {
                        ((baseBinding?.radioGroup?.getChildAt(AppConfig.appMode) as? LinearLayout)?.getChildAt(position - AppConfig.fourTabs) as? RadioButton)?.isChecked = true
                    }
                    else -> {
                        ((baseBinding?.radioGroup?.getChildAt(AppConfig.mode) as? LinearLayout)?.getChildAt(position - AppConfig.eightCount) as? RadioButton)?.isChecked =  true
                    }
                }
            }
        })

        baseBinding?.radioGroup?.setOnCheckedChangeListener(object : XRadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: XRadioGroup?, checkedId: Int) {
                // bindIndicator sets each button's id to its tab index, so the checked id is the
                // page to show.
                baseBinding?.viewPager?.currentItem = checkedId
                // Reports the tab switch, using the checked button's text as the tab label.
                StatisticsUtils.eventReporter.report(context,"榜单-tab切换", (group?.findViewById<View>(checkedId) as? RadioButton)?.text.toString())
            }

        })

        // Registered before the load starts, so the loading view already wraps the pager when
        // bindIndicator calls showSuccess.
        registerLoadSir()
        indicatorViewModel.loadIndicator(pageCode).observe(this) {
            bindIndicator(it)
        }
        // Registered during lazy init and removed in onDestroy, so refresh events arrive only
        // after the fragment has been shown.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides all three rows before reloading; bindIndicator makes visible again only the rows it
     * fills.
     */
    @Subscribe
    fun refreshRank(event: RefreshRankEvent) {
        (baseBinding?.radioGroup?.getChildAt(AppConfig.pageIndex) as? LinearLayout)?.visibility = View.GONE
        (baseBinding?.radioGroup?.getChildAt(AppConfig.appMode) as? LinearLayout)?.visibility = View.GONE
        (baseBinding?.radioGroup?.getChildAt(AppConfig.mode) as? LinearLayout)?.visibility = View.GONE
        indicatorViewModel.loadIndicator(pageCode).observe(this) {
            bindIndicator(it)
        }
    }

    private fun registerLoadSir() {
        // Wraps the pager in a load service; a reload click shows the loading callback and repeats
        // the indicator load.
        loadService = LoadSir.getDefault().register(baseBinding?.viewPager, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            if (TextUtils.isEmpty(pageCode)) return@OnReloadListener
            indicatorViewModel.loadIndicator(pageCode).observe(this) {
                bindIndicator(it)
            }
        })
    }


    private fun bindIndicator(entity: BmIndicatorEntity?) {
        // Success is shown even for a null entity, because the fallback titles below still give
        // the screen its tabs.
        loadService?.showSuccess()
        tabTitles.clear()
        fragments.clear()
        if (entity != null && !AppChecks.isEmpty(entity.templates)) {
            // Only the first template's data is used, and the lambda parameter shadows the outer
            // entity. Returning at index 12 or above just skips that item, so 15 entries give
            // titles for indexes 0 to 11.
            entity.templates?.get(0)?.data?.forEachIndexed { index: Int, entity: BmIndicatorChildEntity ->
                if (index <= 11) {
                    tabTitles.add(entity.name ?: "")
                } else return@forEachIndexed
            }
        } else {
            // Fallback titles for when there is no entity or no templates; the pages built for
            // them get only the default code.
            tabTitles.add("BT榜")
            tabTitles.add("BT新游榜")
            tabTitles.add("MOD榜")
            tabTitles.add("MOD新游榜")
            tabTitles.add("网游榜")
            tabTitles.add("精品单机榜")
            tabTitles.add("加速榜")
            tabTitles.add("分享存档榜")
            tabTitles.add("总榜")
        }
        // When there are no more titles than pageIndex, no buttons or fragments are set up and the
        // pager receives an empty list.
        if (tabTitles.size > AppConfig.pageIndex) {

            var pageLayout:LinearLayout? = null
            var modeLayout:LinearLayout? = null
            var appLayout:LinearLayout? = null

            tabTitles.forEachIndexed { index, s ->
                if (index > 11) return@forEachIndexed
                //按序号把标签分到三行单选按钮中
                if (index < AppConfig.fourTabs) {
                    // Each row is looked up and made visible once, on the first title that falls
                    // into it.
                    if (pageLayout == null) {
                        pageLayout = baseBinding?.radioGroup?.getChildAt(AppConfig.pageIndex) as? LinearLayout
                        pageLayout?.visibility = View.VISIBLE
                    }
                    (pageLayout?.getChildAt(index) as? RadioButton)?.apply {
                        // The id equals the tab index, so the radio group listener can use it
                        // directly as the pager position.
                        id = index
                        visibility = View.VISIBLE
                        text = s
                        // Checks the first-row button whose index equals pageIndex as the initial
                        // selection.
                        if (index == AppConfig.pageIndex) isChecked = true
                    }
                } else if (index < AppConfig.eightCount) {
                    if (appLayout == null) {
                        appLayout = baseBinding?.radioGroup?.getChildAt(AppConfig.appMode) as? LinearLayout
                        appLayout?.visibility = View.VISIBLE
                    }
                    (appLayout?.getChildAt(index - AppConfig.fourTabs) as? RadioButton)?.apply {
                        id = index
                        visibility = View.VISIBLE
                        text = s
                    }
                } else {
                    if (modeLayout == null) {
                        modeLayout = baseBinding?.radioGroup?.getChildAt(AppConfig.mode) as LinearLayout
                        modeLayout.visibility = View.VISIBLE
                    }
                    Log.w("jdoe","index:$index , ${index - AppConfig.eightCount}")
                    (modeLayout.getChildAt(index - AppConfig.eightCount) as RadioButton).apply {
                        id = index
                        visibility = View.VISIBLE
                        text = s
                    }
                }
                val bundle = Bundle()
                // List filters go into the bundle only when the first template has data; fallback
                // tabs skip this block.
                entity?.templates?.getOrNull(0)?.data?.get(index)?.also {
                    bundle.putString("pageCode", pageCode)
                    bundle.putInt("manage_dataid", it.dataId)
                    bundle.putString("jump_common_list_filter", it.filter)
                    bundle.putString("tdCodeName","榜单")
                    bundle.putString("tab_name", "榜单-$s")
                }
                // tabTop is used when there is no template code, as with the fallback titles.
                bundle.putString("code", entity?.templates?.getOrNull(0)?.code ?: "tabTop")
                fragments.add(AppCommonListFragment.getInstance(bundle))

            }

        }
        baseBinding?.viewPager?.setupViewPager(childFragmentManager, fragments)
        // Keeps every tab's page alive, so switching tabs never rebuilds a list.
        baseBinding?.viewPager?.offscreenPageLimit = tabTitles.size
    }

}
