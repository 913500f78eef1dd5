/*
 * Shows a paged ranking-style list of new games with live download state. It is open, and
 * columnAdapter is public. The id given to newInstance is passed to the view model in initView,
 * and initViewModel must run first or that assignment is skipped. Download progress and error
 * events from the observer base are cast to AppInfo and go to the adapter only when DownloadCache
 * holds that app. Delete events are always forwarded.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameTopBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameTopVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment

import app.download.DownloadCache

open class NewGameTopFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameTopBinding>() {

    var columnAdapter: AppColumnListAdapter? = null
    private var dataId: String? = null
    private var viewModel: NewGameTopVM? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_top
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_top_refresh_layout
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The adapter starts without data and carries the "new game top" label string.
        columnAdapter =
            AppColumnListAdapter(null, getString(R.string.new_game_top))
        @Suppress("UNCHECKED_CAST")
        return columnAdapter as BaseQuickAdapter<AppInfoEntity, BaseViewHolder>?
    }

    override fun getRecyclerViewId(): Int {
        return R.id.new_game_top_recycler_view
    }

    /**
     * Returns null unless initViewModel has already run.
     */
    override fun createViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    override fun updateProgress(obj: Any?): Int {
        val downInfo = obj as AppInfo?
        if (DownloadCache.containsApp(downInfo?.appid?:-1L)) {
            columnAdapter?.updateProgress(downInfo)
        }
        // The base result is always returned, whether or not the adapter was updated.
        return super.updateProgress(obj)
    }

    override fun handleExcption(obj: Any?) {
        val downInfo = obj as AppInfo?
        if (DownloadCache.containsApp(downInfo?.appid?:-1L)) columnAdapter?.refreshItem(downInfo)
    }

    override fun handleAppDelete(obj: Any?) {
        // Delete events skip the DownloadCache check.
        val downInfo = obj as AppInfo?
        columnAdapter?.updateProgress(downInfo)
    }

    override fun initView() {
        if (arguments != null) {
            dataId = requireArguments().getString(DATA_ID_KEY)
            // The view model receives the id only when arguments exist and the view model has
            // already been created.
            viewModel?.dataId = dataId
        }
    }

    override fun initViewModel() {
        viewModel =
            getFragmentViewModel<NewGameTopVM>(NewGameTopVM::class.java)
    }

    companion object {
        private const val DATA_ID_KEY = "data_id"
        private const val PAGE_SIZE = 10

        /**
         * Stores dataId under DATA_ID_KEY for initView to read.
         */
        fun newInstance(dataId: String?): NewGameTopFragment {
            val fragment = NewGameTopFragment()
            val bundle = Bundle()
            bundle.putString(DATA_ID_KEY, dataId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
