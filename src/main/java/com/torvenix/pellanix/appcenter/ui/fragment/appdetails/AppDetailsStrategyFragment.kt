/*
 * Shows a paged strategy list for one app on top of a page-loading base fragment, which calls the
 * adapter, layout, view model and view id hooks here. getInstance puts the app id in the
 * arguments, and lazyInit copies it into the shared view model before the base setup runs. Tapping
 * an item opens the web view screen through ARouter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppDetailsStrategyAdapter
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailsStrategyVM
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.torvenix.pellanix.basecommons.utils.withArguments
import com.torvenix.pellanix.forum.vm.FootprintVm
import app.core.base.config.AppConfig

/*
* 攻略
* */
class AppDetailsStrategyFragment : BasePageLoadFragment<StrategyListInfo, FragmentAppDetailsCommentBinding>(),
    OnItemClickListener {
    /**
     * Scoped to the activity, so fragments of the same activity share this instance and the app id
     * written into it.
     */
    private val viewModel: AppDetailsStrategyVM by activityViewModels()
    private var appId: Int = 0
    private var adapter10: AppDetailsStrategyAdapter? = null

    override fun createAdapter(): BaseQuickAdapter<StrategyListInfo, BaseViewHolder>? {
        adapter10 = AppDetailsStrategyAdapter(null)
        // preLoadNumber asks the load-more module for the next page when that many items remain
        // before the list's end.
        adapter10?.loadMoreModule?.preLoadNumber = AppConfig.sixCount
        adapter10?.setOnItemClickListener(this)
        return adapter10
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_details_strategy
    }

    override fun createViewModel(): AppDetailsStrategyVM {
        return viewModel
    }

    override fun getRecyclerViewId(): Int {
        return R.id.recycler_view
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.refreshLayout
    }

    override fun lazyInit() {
        val arguments = arguments
        // A missing bundle gives 0, and a bundle without the key gives AppConfig.pageIndex.
        appId = arguments?.getInt("appId", AppConfig.pageIndex) ?: 0
        // Set before super.lazyInit so the view model already holds the id during the base class's
        // setup.
        createViewModel().appId = appId
        super.lazyInit()
        setRefreshEnabled(false)
        FootprintVm().loadFootprint(2)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val bundle = Bundle()
        bundle.putString("topicId", "")
        ARouter.getInstance().build("/webModule/WebViewActivity").with(bundle).navigation()
    }

    companion object {
        fun getInstance(appId: Int): AppDetailsStrategyFragment {
            return AppDetailsStrategyFragment().withArguments {
                it.putInt("appId", appId)
            }
        }
    }
}
