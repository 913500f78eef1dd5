/*
 * Shows a paged list of the user's published shares, loaded from SandboxCloudVM with a type
 * argument of 1, with pull-to-refresh and paging through the adapter's load-more footer. lazyInit
 * sets up the LoadSir state container, the list and the listeners, then asks for the first page.
 * Every response, whether from the first load, a retry, a refresh or load-more, goes through
 * getListMyShare. That method closes the refresh and footer, posts the total count for tab 0, then
 * picks a full-screen state or a footer state by pageNum. pageNum and fail are shared by the
 * load-more listener and getListMyShare, so a page that failed is asked for again rather than
 * skipped.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.CustomLoadMoreView
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MyFilePublishedAdapter
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishedBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

/**
 * @description 已发布
 */
class FilePublishedFragment: LazyVmFragment<FragmentFilePublishedBinding>(), OnRefreshListener {

    /**
     * Set in initViewModel; while it is null, requestData does nothing.
     */
    private var mSandboxCloudVM: SandboxCloudVM? = null
    private var mAdapter=MyFilePublishedAdapter(mutableListOf())
    /**
     * Page numbers start at 1, and page 1 decides whether results drive the full-screen LoadSir
     * state or only the footer.
     */
    private var pageNum = 1
    /**
     * True after a null response, so the next load-more asks for the same pageNum again instead of
     * moving on.
     */
    private var fail = false
    private var loadService: LoadService<*>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_file_published
    }

    override fun lazyInit() {
        //注册界面加载完成、加载失败、加载超时的点击事件
        onLoadOnClick()
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        baseBinding?.recyclerView?.layoutManager = linearLayoutManager
        baseBinding?.recyclerView?.adapter = mAdapter
        //首次进来 展示正在加载中 转圈出现
        loadService?.showCallback(LoadingCallback::class.java)
        // SmartRefresh's own load-more is turned off, so paging comes only from the adapter's
        // loadMoreModule.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        // Example: page 2 returns null, so fail is true and the next scroll asks for page 2 again;
        // after it succeeds, fail is false and the next scroll asks for page 3.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            if (!fail) {
                pageNum++
            }
            requestData()
        }
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        requestData()
    }

    override fun initViewModel() {
        mSandboxCloudVM = getFragmentViewModel(SandboxCloudVM::class.java)
    }


    private fun onLoadOnClick(){
        // loadService stays null until this runs, so lazyInit calls this before showing the
        // loading state; tapping the retry state reloads the current pageNum.
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }
    private fun requestData(){
        // Each call gets a LiveData from the view model and adds a new observer tied to this
        // fragment; the second argument is 1 here and 0 in the publishing tab.
        val listMyShare = mSandboxCloudVM?.getListMyShare(pageNum,1)
        listMyShare?.observe(this){
            getListMyShare(it)
        }
    }

    fun getListMyShare(listMyShare: FilePublishedBean?) {
        //首先将刷新组件隐藏，因为所有的请求都先会经过这里
        baseBinding?.refreshLayout?.finishRefresh()
        //数据请求结束后无论最后怎么样都要去掉尾部加载更多，不需要就隐藏loadMore
        mAdapter.loadMoreModule.loadMoreComplete()
        //列表总数
        listMyShare?.let {file->
            EventBus.getDefault().post(CloudFileCountEvent(0, file.archiveNum))
        }

        // A null response counts as a failure. On the first page it shows timeout when there is no
        // network and error otherwise; on a later page only the footer fails and loaded items
        // stay.
        if (listMyShare == null) {
            fail = true
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(TimeoutCallback::class.java)
                } else {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }else{
                //数据请求失败之后无论最后怎么样都要显示请求失败，并且隐藏loadMore
                mAdapter.loadMoreModule.loadMoreFail()
            }
        } else {
            fail = false
            // The first page replaces the adapter contents, so a refresh drops all earlier pages.
            if (pageNum == 1) {
                if (listMyShare.cloudArchiveShareVos==null|| listMyShare.cloudArchiveShareVos.isEmpty()){
                    LoadSirHelper.showEmptyCallback(loadService,"暂无数据",R.drawable.no_data_page)
                }else{
                    loadService?.showSuccess()
                    mAdapter.setNewInstance(listMyShare.cloudArchiveShareVos)
                }
            } else {
                // An empty later page adds nothing; the size check below then ends paging.
                if (listMyShare.cloudArchiveShareVos==null|| listMyShare.cloudArchiveShareVos.isEmpty()) {

                }else{
                    mAdapter.addData(listMyShare.cloudArchiveShareVos)
                }
            }
        }
        //若果第一页的数据小于10，后续的也小于10，那完成后就会有问题，为了解决这以问题
        if (listMyShare!=null&&(listMyShare.cloudArchiveShareVos==null||listMyShare.cloudArchiveShareVos.size<10)){
            if (mAdapter.data.size<6){
                mAdapter.loadMoreModule.loadMoreEnd(true)//加载完成，不显示加载更多
            }else{
                mAdapter.loadMoreModule.loadMoreEnd(false)//加载完成，显示没有更多数据
            }
        }
    }

    /**
     * Only resets paging; fail is left as it was, and the page-1 result replaces the list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum=1
        requestData()
    }
}
