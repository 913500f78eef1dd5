/*
 * Shows a second-level tab bar over a container holding one AppCommonListFragment per entity. The
 * entities are read from the arguments in onCreate, and only one child is visible at a time,
 * switched through hide and show transactions. lazyInit builds the children and tab titles, sets
 * up the size popup and shows the first child. Tapping a tab switches the child, pushes the
 * current minSize and maxSize range into it and records a statistics event. Picking a popup option
 * updates that shared range and applies it to the child at selectedIndex. The popup is closed on
 * tab taps, on PopupDismissEvent and when the fragment becomes invisible.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.download.task.AppChecks
import app.base.common.event.model.PopupDismissEvent
import app.appcenter.popup.AppSizePopup
import app.util.DisplayUtils
import app.util.StatisticsUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonIndicatorBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 应用中心- 通用二级指示器页面
 */
class AppCommonInsicatorTwoFragment: LazyVmFragment<FragmentCommonIndicatorBinding?>() {


    companion object {
        /**
         * The bundle is stored as given. It should carry the entity list under
         * jump_tab_commoninsicator, plus tab_name, tdCodeName, code and jump_ismode_page, which
         * are copied into each child's bundle.
         */
        fun newInstance(bundle: Bundle?) = AppCommonInsicatorTwoFragment().apply {
            arguments = bundle
        }
    }



    /**
     * This is null or empty when the arguments have no entity list; then no tabs are built and no
     * child is shown.
     */
    private var entities:ArrayList<BmIndicatorChildEntity>? = null
    private var fragments: MutableList<Fragment>? = null
    /**
     * switchFragment compares against this to skip redundant transactions and to know which child
     * to hide.
     */
    private var currentFragment: Fragment? = null
    private var pagerAdapter: SectionsPagerAdapter? = null

    private var popup: AppSizePopup? = null

    /**
     * 选中的tab
     */
    private var selectedIndex = 0
    // 筛选字段所需全局变量
    private var minSize = 0L
    /**
     * Together with minSize, this is the byte range applied to every child on tab switch. The
     * default of 0 to Long.MAX_VALUE applies no size limit.
     */
    private var maxSize = Long.MAX_VALUE
    private var tabName: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_indicator
    }

    override fun lazyInit() {


        initIndicator()

        initPopup()



        baseBinding?.tvApkSize?.setOnClickListener {
            showApkSizeFilter(it)
        }



        // Only the first child is added here. Each other child is added to the container the first
        // time its tab is tapped.
        if (AppChecks.isNotEmpty(entities)) {
            //默认选择第一项
            fragments?.let { switchFragment(it[0]) }
        }
    }



    private fun initIndicator() {
        fragments = ArrayList()
        entities?.let { entityList ->
            for (index in entityList.indices) {
                val bundle = Bundle()
                tabName = arguments?.getString("tab_name")
                bundle.putString("tdCodeName", arguments?.getString("tdCodeName"))
                // Each child's name joins the parent tab name and the entity name; for example,
                // "Games" and "Puzzle" give "Games-Puzzle".
                bundle.putString("tab_name", arguments?.getString("tab_name") + "-" + entities?.get(index)?.name)
                bundle.putString("code", arguments?.getString("code"))
                entities?.get(index)?.let { bundle.putInt("manage_dataid", it.dataId) }
                val filter: String? = entities?.get(index)?.filter
                bundle.putString("jump_common_list_filter", filter)
                arguments?.let { bundle.putBoolean("jump_ismode_page", it.getBoolean("jump_ismode_page")) }
                val fragment = AppCommonListFragment.newInstance(bundle)
                fragments?.add(fragment)
            }
            // The tab bar is made visible only when an entity list exists.
            baseBinding?.magicIndicator?.visibility = View.VISIBLE
        }

        pagerAdapter = SectionsPagerAdapter(childFragmentManager).apply {
            fragments?.let { setFragments(it) }
        }

        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The tab count matches entities, which is also the size of fragments, so title
                // index i maps to child i.
                return if (entities == null) 0 else entities?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = entities?.get(index)?.name
                simplePagerTitleView.textSize = 14f
                activity?.let {
                    simplePagerTitleView.normalColor = ContextCompat.getColor(it, R.color.color_909090)
                    simplePagerTitleView.selectedColor = ContextCompat.getColor(it, R.color.main_color)
                }
                simplePagerTitleView.setOnClickListener {
                    // Popup selections use this index to choose which child receives the new
                    // range.
                    selectedIndex = index

                    //切换fragment
                    fragments?.get(index)?.let {
                        // Every child is created as an AppCommonListFragment, which makes the cast
                        // safe here. The child gets the current range so a filter picked on
                        // another tab also applies to this one.
                        switchFragment(it)

                        (it as AppCommonListFragment).setSizeFilter(minSize, maxSize)
                    }

                    // No pager drives the indicator, so the helper is told directly which tab
                    // became selected.
                    helper?.handlePageSelected(index)

                    StatisticsUtils.trackEvent(context,"新版Tab栏目点击",tabName+"-"+entities?.get(index)?.name)
                    // The popup is closed so it does not stay open over the new child.
                    popup?.takeIf { it.isShowing }?.dismiss()
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 10f
                indicator.setMode(2)
                indicator.lineWidth = DisplayUtils.dpToPxValue(context, 0f).toFloat()
                indicator.setColors(activity?.let { ContextCompat.getColor(it, R.color.color_dfdfdf) })
                return indicator
            }
        }
        val navigator: CommonNavigator = CommonNavigator(activity)
        navigator.adapter = navigatorAdapter
        baseBinding?.magicIndicator?.let {
            it.navigator = navigator
            // helper exists only when the binding does; otherwise the helper?.handlePageSelected
            // call in the tab listener is skipped.
            helper = FragmentContainerHelper(it)
        }

    }

    private fun switchFragment(fragment: Fragment) {
        // Tapping the tab that is already shown commits no transaction.
        if (fragment == currentFragment) {
            return
        }
        val transaction = childFragmentManager
            .beginTransaction()
        //没添加进去的时候先添加进去
        if (!fragment.isAdded) {
            if (currentFragment == null) {
                // The first child is simply added, since there is nothing to hide.
                transaction.add(R.id.framelayout, fragment).commitAllowingStateLoss()
            } else {
                currentFragment?.let { transaction.hide(it).add(R.id.framelayout, fragment).commitAllowingStateLoss() }
            }
        } else {
            // Already-added children are hidden and shown rather than replaced, so their views and
            // state are kept. commitAllowingStateLoss avoids an exception when this runs after the
            // state is saved.
            currentFragment?.let { transaction.hide(it).show(fragment).commitAllowingStateLoss() }
        }
        currentFragment = fragment
    }

    /**
     * 弹出安装包大小筛选框
     */
    private fun showApkSizeFilter(view: View) {
        if (popup?.isShowing == true) {
            popup?.dismiss()
        } else {
            // The popup opens anchored to viewTypeSplit, with the container's current height. That
            // height is 0 if the container has not been laid out yet.
            baseBinding?.frameLayout?.height?.let { popup?.showWithHeight(baseBinding?.viewTypeSplit, it) }
        }
    }

    private fun initPopup() {
        popup = AppSizePopup(context) { position, item ->
            /**
             * 处理筛选样式
             */
            baseBinding?.tvApkSize?.setText(item)
            // The range fields change only when children exist and the selected one is an
            // AppCommonListFragment; otherwise only the label text is updated.
            if (fragments != null && (fragments?.size ?: 0) > 0) {
                val fragment = fragments?.get(selectedIndex)
                if (fragment is AppCommonListFragment) {
                    // Each position is a band in MB. For example, position 2 gives 20*1024*1024 =
                    // 20,971,520 up to 52,428,800 bytes. Any other position keeps the previous
                    // range but still reapplies it.
                    when (position) {
                        0 -> {
                            minSize = 0L
                            maxSize = Long.MAX_VALUE
                        }

                        1 -> {
                            minSize = 0 * 1024L * 1024L
                            maxSize = 20 * 1024L * 1024L
                        }

                        2 -> {
                            minSize = 20 * 1024L * 1024L
                            maxSize = 50 * 1024L * 1024L
                        }

                        3 -> {
                            minSize = 50 * 1024L * 1024L
                            maxSize = 100 * 1024L * 1024L
                        }

                        4 -> {
                            minSize = 100 * 1024L * 1024L
                            maxSize = 500 * 1024L * 1024L
                        }

                        5 -> {
                            minSize = 500 * 1024L * 1024L
                            maxSize = Long.MAX_VALUE
                        }

                        else -> {}
                    }
                    fragment.setSizeFilter(minSize, maxSize)
                }
            }
        }

        val dw = ColorDrawable(-0x69000000)
        popup?.setBackgroundDrawable(dw)
        popup?.animationStyle = R.style.pop_animation
    }

    private var navigatorAdapter: CommonNavigatorAdapter? = null
    private var helper: FragmentContainerHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // entities must be set here, before lazyInit reads it to build the tabs.
        if (arguments != null)    entities = arguments?.getParcelableArrayList("jump_tab_commoninsicator")
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate so the bus keeps no reference to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: PopupDismissEvent?) {
        // Any PopupDismissEvent posted on the default bus closes the size popup.
        if (popup != null) popup!!.dismiss()
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When this page is hidden inside a parent pager, an open popup is closed so it does not
        // stay over another page.
        if (!isVisibleToUser) {
            if (popup != null && popup!!.isShowing) {
                popup?.dismiss()
            }
        }
    }
}
