/*
 * Hosts two child fragments in one container and switches between them with two text tabs.
 * lazyInit reuses children already held by the child FragmentManager under their tags, or creates
 * new ones. It then shows the online-games child first and wires the tab clicks. Each click
 * restyles both tabs, calls showFragment and reports a statistics event. showFragment adds a child
 * only once, then hides both children and shows the chosen one in a single transaction.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.util.ImageLoader
import app.util.StatisticsUtils
import app.common.callback.lazy.LazyCallback
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.databinding.FragmentNewTourBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.utils.setThrottledClickListener

/**
 * 新游新品  fragment
 */
class HomeNewTourFragment : LazyVmFragment<FragmentNewTourBinding>(), LazyCallback {

    internal var onlineGamesFragment: NewOnlineGamesFragment? = null
    internal var singleProductFragment: SingleNewProductFragment? = null

    companion object {
        /**
         * Companion fields belong to the class, so every instance of this fragment sees the same
         * lists.
         */
        var onlineTemplates: List<BmHomeNewTemplates>? = null

        var singleTemplates: List<BmHomeNewTemplates>? = null
    }

    override fun getLayoutId(): Int {
        return  R.layout.fragment_new_tour
    }

    override fun lazyInit() {
        // Looking up by tag first means a child the manager already holds is reused rather than
        // created again.
        onlineGamesFragment = childFragmentManager.findFragmentByTag("newOnlineGames") as? NewOnlineGamesFragment
            ?: NewOnlineGamesFragment()
        singleProductFragment = childFragmentManager.findFragmentByTag("singleNewProduct") as? SingleNewProductFragment
            ?: SingleNewProductFragment()
        // 首次进入显示「网游新品」
        showFragment(onlineGamesFragment, "newOnlineGames")
        // 设置 tab 的点击事件
        setupTabClicks()
    }

    private fun setupTabClicks() {
        // 网游新品 tab 点击事件
        context?.let { context ->
            baseBinding?.tvNewOnlineGames?.setThrottledClickListener{
                // The selected tab gets black text and the white rounded background. The other tab
                // turns grey and loses its background.
                baseBinding?.tvNewOnlineGames?.setTextColor(ContextCompat.getColor(context, R.color.black))
                baseBinding?.tvSingleNewProduct?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                baseBinding?.tvNewOnlineGames?.background =
                    ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvSingleNewProduct?.background = null
                showFragment(onlineGamesFragment, "newOnlineGames")

                StatisticsUtils.eventReporter.report(context, "新游页-tab切换", "BT网游新品")
            }


            // 单机新品 tab 点击事件
            baseBinding?.tvSingleNewProduct?.setThrottledClickListener{
                baseBinding?.tvSingleNewProduct?.setTextColor(ContextCompat.getColor(context, R.color.black))
                baseBinding?.tvNewOnlineGames?.setTextColor(ContextCompat.getColor(context, R.color.color_909090))
                baseBinding?.tvSingleNewProduct?.background =
                    ContextCompat.getDrawable(context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvNewOnlineGames?.background = null
                showFragment(singleProductFragment, "singleNewProduct")

                StatisticsUtils.eventReporter.report(context, "新游页-tab切换", "单机新品")
            }
        }

    }

    internal fun showFragment(fragment: Fragment? , tag:String) {
        // Returns without a transaction if this fragment is not added, its context is destroyed,
        // or no child was given.
        if (!isAdded || ImageLoader.isContextDestroyed(context) || fragment == null) return
        val fragmentTransaction = childFragmentManager.beginTransaction()
        // 动态添加或显示 Fragment
        if (!fragment.isAdded && childFragmentManager.findFragmentByTag(tag) == null) {
            // A child is added only when neither the instance nor any fragment under its tag is in
            // the manager, so repeated clicks never add it twice.
            fragmentTransaction.add(R.id.fragment_container, fragment, tag)
        }
        // 隐藏其他 Fragment
        hideOtherFragments(fragmentTransaction)
        // Both children were just hidden, so showing the target in the same transaction leaves
        // only it visible.
        fragmentTransaction.show(fragment)
        // commitAllowingStateLoss lets the switch proceed even after state has been saved. The
        // change may then be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun hideOtherFragments(fragmentTransaction: FragmentTransaction) {
        onlineGamesFragment?.let { fragmentTransaction.hide(it) }
        singleProductFragment?.let { fragmentTransaction.hide(it) }
    }

    /**
     * Returning true opts this fragment into the base class's lazy mode.
     */
    override fun isLazyEnabled(): Boolean {
        return true;
    }

}
