/*
 * Shows a paged, refreshable list of games for one set of filters passed in fragment arguments.
 * The base page-load fragment calls initViewModel to get CommonGameListVM, then takes the view
 * model and adapter from createViewModel and createAdapter. lazyInit puts the request parameters
 * on the view model before the base lazy init runs. Download callbacks carrying an AppInfo update
 * that app's row in the adapter.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import app.core.base.config.AppConfig
import app.download.DownloadCache
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonGameListBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CommonGameListAdapter
import com.torvenix.pellanix.appcenter.vm.CommonGameListVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment

class CommonGameListFragment :
    BaseObserverPageLoadFragment<AppInfoEntity, FragmentCommonGameListBinding>() {

    var viewModel: CommonGameListVM? = null

    var listAdapter: CommonGameListAdapter? = null


    companion object {
        /**
         * The bundle becomes the arguments as-is. With a null bundle, createAdapter uses its
         * defaults and buildRequestParams sends only the basic params.
         */
        fun newInstance(bundle: Bundle?): CommonGameListFragment {
            val fragment = CommonGameListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getRefreshLayoutId() = R.id.refreshLayout

    override fun getRecyclerViewId() = R.id.recycler_view

    override fun getLayoutId() = R.layout.fragment_common_game_list

    override fun initViewModel() {
        viewModel = getFragmentViewModel(CommonGameListVM::class.java)
    }

    override fun createViewModel(): BasePageLoadViewModel<AppInfoEntity>? = viewModel

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        val filterRule = arguments?.getString(AppConfig.ruleKey, "hot")
        val minSize = arguments?.getLong(AppConfig.packageSizeStartKey, 0)
        val maxSize = arguments?.getLong(AppConfig.packageSizeEndKey, 0)
        // Only for the "hot" rule without package size bounds
        val needExclusiveTag =
            filterRule != null && filterRule.contains("hot") && (minSize != null && minSize == 0L) && ((maxSize != null && maxSize == Long.MAX_VALUE) || (maxSize != null && maxSize == 0L))
        listAdapter = CommonGameListAdapter(
            null, arguments?.getInt(AppConfig.customCategoryIdValue) ?: 0,
            arguments?.getString("title") ?: ""
        )
        if (needExclusiveTag) listAdapter?.tagOrderEnabled = true
        return listAdapter
    }

    /**
     * Only apps held in DownloadCache reach the adapter, and a null AppInfo is checked as id 0.
     * The base implementation runs in every case and supplies the return value.
     */
    override fun updateProgress(obj: Any?): Int {
        val appInfo = obj as AppInfo?
        if (DownloadCache.containsApp(appInfo?.appid ?: 0L)) {
            listAdapter?.updateProgress(appInfo)
        }
        return super.updateProgress(obj)
    }

    override fun handleExcption(obj: Any?) {
        val appInfo = obj as AppInfo?
        if (DownloadCache.containsApp(appInfo?.appid ?: 0L)) {
            listAdapter?.notifyItemByAppInfo(appInfo)
        }
    }

    override fun handleAppDelete(obj: Any?) {
        listAdapter?.updateProgress(obj as AppInfo?)
    }

    override fun lazyInit() {
        // toMutableMap gives the view model its own copy of the map, assigned before the base lazy
        // init runs.
        viewModel?.params = buildRequestParams().toMutableMap()
        super.lazyInit()
    }

    private fun buildRequestParams(): Map<String, Any> {
        val map = RequestParams.buildBasicParams(context)
        arguments?.let {
            map["gameTagId"] = it.getInt(AppConfig.gameTagIdValue)
            map["customCategoryId"] = it.getInt(AppConfig.customCategoryIdValue)
            map["featurePropertyId"] = it.getInt(AppConfig.featurePropertyValue)
            map["rule"] = it.getString(AppConfig.ruleKey, "hot")
            map["packageSizeStart"] = it.getLong(AppConfig.packageSizeStartKey, 0)
            // The end size defaults to Long.MAX_VALUE here but to 0 in createAdapter.
            // needExclusiveTag treats both values as no upper bound.
            map["packageSizeEnd"] = it.getLong(AppConfig.packageSizeEndKey, Long.MAX_VALUE)
            map["filterRule"] = it.getInt("filterRule", 0)
        }

        return map
    }
}
