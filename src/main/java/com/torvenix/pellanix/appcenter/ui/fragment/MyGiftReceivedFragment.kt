package com.torvenix.pellanix.appcenter.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ReceiveEvent
import com.torvenix.pellanix.appcenter.data.bean.gift.CollectionRecordsInfo
import com.torvenix.pellanix.appcenter.databinding.FragmentRebateGiftCodeBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyGiftReceivedAdapter
import com.torvenix.pellanix.appcenter.vm.MyGiftVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import org.greenrobot.eventbus.EventBus

/**
 * 已领取: the codes the user received, an app a row (MyGiftReceivedAdapter), ten apps a page; the total
 * goes to the tab's badge (ReceiveEvent 1). Written from MyGiftActivity, MyGiftVM.userCdkList and the
 * can-receive tab beside it; its list is the rebate tab's refresh layout and list.
 */
class MyGiftReceivedFragment : LazyVmFragment<FragmentRebateGiftCodeBinding>(), OnRefreshListener, OnItemChildClickListener {

    private var viewModel: MyGiftVM? = null
    private var adapter: MyGiftReceivedAdapter? = null
    private var pageNum = 1

    companion object {
        fun newInstance(): MyGiftReceivedFragment = MyGiftReceivedFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_rebate_gift_code

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MyGiftVM::class.java)
    }

    override fun lazyInit() {
        val recyclerView = baseBinding?.recyclerView ?: return
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MyGiftReceivedAdapter(null).apply {
            addChildClickViewIds(R.id.tv_view_all_gift)
            setOnItemChildClickListener(this@MyGiftReceivedFragment)
            loadMoreModule?.setOnLoadMoreListener {
                pageNum++
                request()
            }
        }
        recyclerView.adapter = adapter
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        refresh()
    }

    /** 查看7天前礼包 / 点击收起: a row shows or hides its older codes. */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as CollectionRecordsInfo
        if (view.id == R.id.tv_view_all_gift) {
            item.isShowExpand = !item.isShowExpand
            adapter.notifyItemChanged(position)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    fun refresh() {
        pageNum = 1
        request()
    }

    private fun request() {
        val map = RequestParams.buildBasicParams(context)
        map["pageNum"] = pageNum
        map["pageSize"] = 10
        val first = pageNum == 1
        viewModel?.userCdkList(map)?.observe(this) { info ->
            baseBinding?.refreshLayout?.finishRefresh(info != null)
            val list = info?.appInfoCdkList.orEmpty()
            when {
                info == null && first -> showEmpty(R.layout.view_default_page_load_failure)
                info == null -> {
                    pageNum--
                    adapter?.loadMoreModule?.loadMoreFail()
                }
                first -> {
                    adapter?.setList(list)
                    EventBus.getDefault().post(ReceiveEvent(1, info.total))
                    if (list.isEmpty()) showEmpty(R.layout.view_default_page_no_data)
                }
                else -> adapter?.addData(list)
            }
            if (info != null) {
                if (list.size < 10) adapter?.loadMoreModule?.loadMoreEnd(first) else adapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    private fun showEmpty(layout: Int) {
        val recyclerView = baseBinding?.recyclerView ?: return
        adapter?.setEmptyView(LayoutInflater.from(recyclerView.context).inflate(layout, recyclerView.parent as ViewGroup, false))
    }
}
