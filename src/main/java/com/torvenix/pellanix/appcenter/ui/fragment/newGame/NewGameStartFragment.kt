/*
 * Shows a paged list of newly launched games grouped under sticky date headers, and keeps each
 * row's download state live. The paging base takes its adapter and view model from createAdapter
 * and createViewModel, and the view model exists only after initViewModel. Download events from
 * the observer base arrive as untyped objects, are cast to AppInfo and go to the adapter. Progress
 * and error updates reach the adapter only for apps found in DownloadCache.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.newGame

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameStartBinding
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter
import com.torvenix.pellanix.appcenter.vm.newgame.NewGameStartVM
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.widget.StickyDecoration
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.fragments.BaseObserverPageLoadFragment

import app.download.DownloadCache

class NewGameStartFragment : BaseObserverPageLoadFragment<AppInfoEntity, FragmentNewGameStartBinding>() {

    private var columnAdapter: AppColumnListAdapter? = null
    private var viewModel: NewGameStartVM? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_game_start
    }

    override fun getRefreshLayoutId(): Int {
        return R.id.new_game_refresh_layout
    }

    override fun getRecyclerViewId(): Int {
        return R.id.new_game_recycler_view
    }

    override fun createAdapter(): BaseQuickAdapter<AppInfoEntity, BaseViewHolder>? {
        // The adapter gets no initial data, plus the "new game start" label string.
        columnAdapter =
            AppColumnListAdapter(null, getString(R.string.new_game_start))
        @Suppress("UNCHECKED_CAST")
        return columnAdapter as BaseQuickAdapter<AppInfoEntity, BaseViewHolder>?
    }

    override fun createViewModel(): BasePageLoadViewModel<AppInfoEntity>? {
        return viewModel
    }

    override fun initView() {
        baseBinding?.recyclerView?.addItemDecoration(object :
            StickyDecoration(context) {
                // Each row's header is its own date, or "" when the date is empty or the position
                // is past the data.
                override fun getStickyHeaderName(position: Int): String {
                    var name: String? = ""
                    if (columnAdapter != null && position < columnAdapter!!.data.size) {
                        if (!TextUtils.isEmpty(columnAdapter!!.data[position]?.date)) {
                            name = columnAdapter!!.data[position]?.date
                        }
                    }
                    return name?:""
                }
            })
    }

    override fun updateProgress(obj: Any?): Int {
        val downInfo = obj as AppInfo?
        if (DownloadCache.containsApp(downInfo?.appid?:0L)) {
            columnAdapter?.updateProgress(downInfo)
        }
        // The base implementation's return value is always passed through, whether or not the
        // adapter was updated.
        return super.updateProgress(obj)
    }

    override fun handleExcption(obj: Any?) {
        val downInfo = obj as AppInfo?
        if (DownloadCache.containsApp((downInfo?.appid?:0L))) columnAdapter?.refreshItem(downInfo)
    }

    override fun handleAppDelete(obj: Any?) {
        // Delete events go to the adapter without checking DownloadCache.
        val downInfo = obj as AppInfo?
        columnAdapter?.updateProgress(downInfo)
    }

    override fun initViewModel() {
        viewModel =
            getFragmentViewModel<NewGameStartVM>(NewGameStartVM::class.java)
    }

    companion object {
        private const val PAGE_SIZE = 10

        fun newInstance(): NewGameStartFragment {
            return NewGameStartFragment()
        }
    }
}
