/*
 * Shows a paged list of the user's shares still being published, loaded from SandboxCloudVM with a
 * type argument of 0, with pull-to-refresh and footer paging. lazyInit registers LoadSir on the
 * refresh layout, attaches the list, adds the listeners and asks for page 1. Each response goes to
 * getListMyShare, which ends the refresh and footer, posts the total count for tab 1, then shows a
 * full-screen state for page 1 or a footer state for later pages. The load-more listener and the
 * response handler share pageNum and fail, so a failed page is asked for again.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.BmLog
import app.loadmore.CustomLoadMoreView
import app.common.util.LoadSirHelper
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.adapter.MyFilePublishingAdapter
import com.torvenix.pellanix.sandbox.bean.FilePublishedBean
import com.torvenix.pellanix.sandbox.bean.event.CloudFileCountEvent
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishingBinding
import com.torvenix.pellanix.sandbox.vm.SandboxCloudVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus

/**
 * @description 发布中
 */
class FilePublishingFragment: LazyVmFragment<FragmentFilePublishingBinding>(), OnRefreshListener {

    /**
     * Assigned in initViewModel; until then requestData is a no-op.
     */
    private var mSandboxCloudVM: SandboxCloudVM? = null
    private var mAdapter=MyFilePublishingAdapter(mutableListOf())
    /**
     * Starts at 1; only page 1 results change the full-screen LoadSir state.
     */
    private var pageNum = 1
    /**
     * Records that the last response was null, so load-more retries the same page instead of
     * moving on.
     */
    private var fail = false
    /**
     * Created in onLoadOnClick; showCallback calls made before that do nothing.
     */
    private var loadService: LoadService<*>? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_file_publishing
    }

    override fun initViewModel() {
        mSandboxCloudVM = getFragmentViewModel(SandboxCloudVM::class.java)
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
        // The refresh layout's own load-more is off, so the adapter's loadMoreModule is the only
        // pager.
        baseBinding?.refreshLayout?.setEnableLoadMore(false)
        baseBinding?.refreshLayout?.setOnRefreshListener(this)
        // Example: page 3 fails, so pageNum stays 3 and the next scroll asks for page 3 again;
        // after a success the next scroll asks for page 4.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            if (!fail) {
                pageNum++
            }
            requestData()
        }
        mAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        requestData()
    }

    private fun onLoadOnClick(){
        loadService = LoadSir.getDefault().register(baseBinding?.refreshLayout
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        }
    }
    private fun requestData(){
        BmLog.logFatal("dev","FilePublishingFragment:::::${0}")
        // Passes 0 where the published tab passes 1; each call adds one more observer owned by
        // this fragment.
        val listMyShare = mSandboxCloudVM?.getListMyShare(pageNum,0)
        listMyShare?.observe(this){
            BmLog.logFatal("dev","FilePublishingFragment:::::")
            getListMyShare(it)
        }
    }

    /**
     * Single handler for all responses; it must end the refresh and the footer first so neither
     * spinner is left running after an error.
     */
    private fun getListMyShare(listMyShare: FilePublishedBean?) {
        //首先将刷新组件隐藏，因为所有的请求都先会经过这里
        baseBinding?.refreshLayout?.finishRefresh()
        //数据请求结束后无论最后怎么样都要去掉尾部加载更多，不需要就隐藏loadMore
        mAdapter.loadMoreModule.loadMoreComplete()
        //列表总数
        listMyShare?.let {file->
            EventBus.getDefault().post(CloudFileCountEvent(1, file.archiveNum))
        }

        // On a null first page it shows the timeout state when the network is down and the error
        // state otherwise; on a later page it only marks the footer failed.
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
            // A page-1 result replaces the adapter data, which is how refresh clears older pages.
            if (pageNum == 1) {
                if (listMyShare.cloudArchiveShareVos==null|| listMyShare.cloudArchiveShareVos.isEmpty()){
                    LoadSirHelper.showEmptyCallback(loadService,"暂无数据",R.drawable.no_data_page)
                }else{
                    loadService?.showSuccess()
                    mAdapter.setNewInstance(listMyShare.cloudArchiveShareVos)
                }
            } else {
                // An empty later page is ignored here; the size check below closes paging.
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
     * Goes back to page 1, whose result replaces the whole list; fail is not reset here.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum=1
        requestData()
    }
}
