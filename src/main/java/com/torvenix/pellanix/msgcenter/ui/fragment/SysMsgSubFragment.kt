package com.torvenix.pellanix.msgcenter.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadmore.CustomLoadMoreView
import app.util.JumpRouter
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.EmptyCallback
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.msgcenter.bean.UserMessageEntity
import com.torvenix.pellanix.msgcenter.ui.rvadapter.BmSysSubMessageAdapter
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageSysSublistBinding
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import kotlin.jvm.JvmStatic

/**
 * 系统消息子列表
 */
class SysMsgSubFragment :LazyVmFragment<FragmentMessageSysSublistBinding>() {
    /**
     * Raw string read from the "type" argument; it is converted to an Int for the view model in
     * lazyInit.
     */
    var type: String? = null
    var targetId: String? = null
    var loadService: LoadService<*>? = null
    var adapter = BmSysSubMessageAdapter()
    val viewModel: UserMessageViewModel by viewModels()
    override fun getLayoutId(): Int {
        return R.layout.fragment_message_sys_sublist
    }
    override fun lazyInit() {
        baseBinding?.recyclerView?.let {
            // The load-state overlay wraps the recycler view, so Retry shows the loading state
            // again and restarts from the first page.
            loadService = LoadSir.getDefault().register(it, object : Callback.OnReloadListener {
                override fun onReload(v: View) {
                    loadService?.showCallback(LoadingCallback::class.java)
                    viewModel.refresh()
                }
            })
        }
        // Marks the view model as loading a targeted list before the first refresh is issued.
        viewModel.targeted = true
        if(arguments != null){
            type = requireArguments().getString("type")
            targetId = requireArguments().getString("targetId")
            // A missing "type" becomes -1; a non-numeric value makes toInt throw
            // NumberFormatException.
            viewModel.type = type?.toInt() ?: -1
            viewModel.targetId = targetId
        }
        // The adapter is rebuilt here, so listeners and load-more settings apply only to this
        // instance and not to the one made at construction.
        adapter = BmSysSubMessageAdapter()
        adapter.let { adapter ->
            adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
            adapter.loadMoreModule.setOnLoadMoreListener {
                viewModel.loadMore()
            }
            adapter.loadMoreModule.isEnableLoadMore = true
            adapter.setOnItemClickListener { quickAdapter, _, position ->
                val data: UserMessageEntity? =
                    quickAdapter.data[position] as UserMessageEntity?
                if (data != null) {
                    val bundle = Bundle()
                    bundle.putString("title", data.title)
                    JumpRouter.openJumpUrl(context,data.jumpRule, bundle)
                }
            }
            baseBinding?.recyclerView?.let {
                it.layoutManager = LinearLayoutManager(context)
                it.adapter = adapter
            }
        }

        // The first load runs only after the adapter is attached, so the observers in observe find
        // a ready list.
        viewModel.refresh()
    }
    private fun scrollToBottom() {
        (baseBinding?.recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(adapter.headerLayoutCount + adapter.data.size - 1,0)
    }

    companion object {
        @JvmStatic
        fun newInstance(type: String, targetId: String): SysMsgSubFragment {
            return SysMsgSubFragment().apply {
                val data = Bundle()
                data.putString("type", type)
                data.putString("targetId", targetId)
                arguments = data
            }
        }
    }

    override fun observe() {
        viewModel.listData.observe(this) { list ->
            loadService?.showSuccess()
            // Page 1 replaces the whole list; later pages append and ignore empty results, so the
            // current rows are kept.
            if (viewModel.page == 1) {
                adapter.setList(list)
            } else {
                if (!list.isNullOrEmpty()) {
                    adapter.addData(list)
                }
            }
            // A first page with fewer than 10 rows is taken as the end of the list; a null list
            // counts as 0 rows.
            if (viewModel.page == 1 && (list?.size ?: 0) < 10) {
                adapter.loadMoreModule.loadMoreEnd(viewModel.page == 1)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.loadMoreEmpty.observe(this) {
            adapter.loadMoreModule.loadMoreComplete()
            adapter.loadMoreModule.isEnableLoadMore = false
            // Load-more is disabled before loadMoreEnd, so scrolling further cannot trigger
            // another request.
            adapter.loadMoreModule.loadMoreEnd(viewModel.page == 1)
        }
        viewModel.loadMoreError.observe(this) {
            adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.refreshEmpty.observe(this) {
            loadService?.showCallback(EmptyCallback::class.java)
        }
        viewModel.errorMsg2.observe(this){
            // With no network the timeout state is shown; otherwise the generic error state is
            // shown.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }
}
