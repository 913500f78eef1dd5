/*
 * Shows a paged list of the current user's bills, filtered by a date range, and opens a detail
 * screen for the tapped bill. initView wires up the list, pull-to-refresh, load-more and the date
 * popup, and loadData starts the first fetch. Every fetch goes through loadBills, which signs a
 * query of page number, page size 10 and date range and sends the view model's result to
 * showBills. That covers the first load, refresh, retry, next page and a date change from
 * EventBus. The EventBus registration in initView is paired with unregistering in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.BillBean
import com.torvenix.pellanix.appcenter.databinding.ActivityMybillBinding
import com.torvenix.pellanix.appcenter.ui.adapter.MyBillAdapter
import com.torvenix.pellanix.appcenter.vm.MyBillVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.bean.DateBean
import com.melvoto.mvp.bean.AtModelPageInfo as ModelPageInfo
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.basecommonres.view.ErrorCallback
import com.torvenix.basecommonres.view.LoadingCallback
import com.torvenix.basecommonres.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.loadmore.CustomLoadMoreView
import app.util.RequestParams
import app.util.RouterNavigator
import app.common.util.LoadSirHelper
import com.pellanix.basecommonlib.utils.SystemUserCache
import ui.datepicker.DatePickerPopup

/**
 * 我的 -- 我的账单
 */
@Route(path = "/appCenter/MyBillActivity")
class MyBillActivity :
    BmBaseActivity<ActivityMybillBinding>(),
    OnRefreshListener,
    OnItemClickListener {

    private var loadService: LoadService<*>? = null

    /**
     * Set by showBills after each response; while true, loadNextPage asks for the same page again
     * instead of skipping past the failed one.
     */
    private var loadFailed = false

    private var viewModel: MyBillVM? = null
    private var adapter: MyBillAdapter? = null
    /**
     * Both dates are sent as they are in every request until selectTime replaces them.
     */
    private var startDate: String? = ""
    private var endDate: String? = ""
    /**
     * Starts at 1; page 1 replaces the whole screen content, and any higher page is appended to
     * the adapter.
     */
    private var pageNum: Int = 1

    override fun getClassName(): String {
        return getString(R.string.my_bill)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mybill
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        initActionBar()
        adapter = MyBillAdapter(null)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = adapter
        // Must run before the next line, because loadService stays null until it is registered and
        // the safe call would then do nothing.
        onLoadOnClick()
        loadService?.showCallback(LoadingCallback::class.java)
        // Paging is handled only by the adapter's loadMoreModule, so the refresh layout does
        // pull-to-refresh only.
        binding?.refreshLayout?.setEnableLoadMore(false)
        binding?.refreshLayout?.setOnRefreshListener(this)
        adapter?.setOnItemClickListener(this)
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter?.loadMoreModule?.loadMoreView = CustomLoadMoreView()
        // Nothing here reads the picker's result; selectTime is the only place shown that changes
        // the date range.
        binding?.dateSelectionLayout?.setOnClickListener(View.OnClickListener { view ->
            val popup = DatePickerPopup(
                this@MyBillActivity,
                binding?.billSelectTime
            )
            popup.setTimeText(getString(R.string.screen_data))
            popup.show()
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(MyBillVM::class.java)
    }

    override fun loadData() {
        loadBills()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Copies the fields of the BillBean at position into string extras for the details route;
     * payProcess goes through toString, so a null value arrives as the text "null".
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        bundle.putString("transname", (this.adapter?.data?.get(position) as BillBean?)?.transName)
        bundle.putString("createtime", (this.adapter?.data?.get(position) as BillBean?)?.createTime)
        bundle.putString("orderno", (this.adapter?.data?.get(position) as BillBean?)?.orderNo)
        bundle.putString(
            "transamountstr",
            (this.adapter?.data?.get(position) as BillBean?)?.transAmountStr
        )
        bundle.putString("bmbamountstr", (this.adapter?.data?.get(position) as BillBean?)?.bmbAmountStr)
        bundle.putString(
            "bmbcardamountstr",
            (this.adapter?.data?.get(position) as BillBean?)?.bmbCardAmountStr
        )
        bundle.putString(
            "voucheramountstr",
            (this.adapter?.data?.get(position) as BillBean?)?.voucherAmountStr
        )
        bundle.putString("combination", (this.adapter?.data?.get(position) as BillBean?)?.combination)
        bundle.putString(
            "payprocess",
            (this.adapter?.data?.get(position) as BillBean?)?.payProcess.toString()
        )
        RouterNavigator.navigateWithBundle(bundle, "/appCenter/BillDetailsActivity")
    }

    /**
     * Resetting to page 1 makes showBills replace the list instead of appending.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        loadBills()
    }

    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.my_bill, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    private fun onLoadOnClick() {
        // Wraps refreshLayout in the load-state views; a tap on an error or timeout view shows
        // loading and refetches with the current pageNum.
        loadService = LoadSir.getDefault()
            .register(binding?.refreshLayout, Callback.OnReloadListener { view ->
                loadService?.showCallback(LoadingCallback::class.java)
                loadBills()
            })
    }

    private fun loadNextPage() {
        // Example: page 2 fails, so loadFailed is true and pageNum stays 2, and the next load-more
        // requests page 2 again.
        if (!loadFailed) {
            pageNum++
        }
        loadBills()
    }

    /**
     * Runs on the main thread because it triggers a request whose result updates the adapter; a
     * new range always restarts at page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectTime(dateBean: DateBean) {
        startDate = dateBean.starttime
        endDate = dateBean.endtime
        pageNum = 1
        loadBills()
    }

    private fun loadBills() {
        var userBean = SystemUserCache.accessor.currentUser()
        // With no cached user no request is made, so any loading view already shown stays up.
        if (userBean != null) {
            var signParams: Map<String, String> =
                RequestParams.buildSignedParamsWithContext(
                    this@MyBillActivity,
                    userBean,
                    "pageNum=$pageNum",
                    "pageSize=10",
                    "startDate=$startDate",
                    "endDate=$endDate"
                )
            // Observed with this activity as lifecycle owner, so LiveData delivers results only
            // while the screen is started and drops the observer when it is destroyed.
            viewModel?.getBillList(signParams)?.observe(this, Observer { showBills(it) }
            )
        }
    }


    private fun showBills(body: ModelPageInfo<BillBean>?) {
        // Both the refresh and the load-more indicators are stopped before the result is checked,
        // so neither spins after success or failure.
        binding?.refreshLayout?.finishRefresh()
        adapter?.loadMoreModule?.loadMoreComplete()
        if (body?.content == null) {
            // 请求失败
            loadFailed = true
            // On page 1 the whole area shows a timeout view (no network) or an error view; on
            // later pages the loaded rows stay and only the load-more footer shows failure.
            if (pageNum == 1) {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(
                        TimeoutCallback::class.java
                    )
                } else {
                    loadService?.showCallback(
                        ErrorCallback::class.java
                    )
                }
            } else {
                adapter?.loadMoreModule?.loadMoreFail()
            }
        } else {
            loadFailed = false
            if (pageNum == 1) {
                if (body.content!!.size == 0) {
                    // An empty first page shows the empty-state view with the no_bill text and
                    // image.
                    LoadSirHelper.showEmptyCallback(
                        loadService,
                        getString(R.string.no_bill),
                        R.drawable.no_data_page
                    )
                } else {
                    loadService?.showSuccess()
                    adapter?.setList(body.content)
                }
            } else {
                if (body.content!!.size == 0) {
                } else {
                    adapter?.addData(body.content!!)
                }
            }
        }
        // A page shorter than 10 means no more pages. Example: page 1 returns 4 rows, the adapter
        // holds 4 (<6), so loadMoreEnd(true) hides the end footer. Page 2 returns 3 after 10 rows,
        // giving 13 rows, so loadMoreEnd(false) keeps it visible.
        if (body?.content != null) {
            if (body.content!!.size < 10) {
                if ((adapter?.data?.size ?: 0) < 6) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(false)
                }
            } else if (body.content!!.size == 10) {
                // A full page of 10 means more may follow, so the next page is requested once
                // scrolling comes within 6 items of the end.
                adapter?.loadMoreModule?.preLoadNumber = 6
            }
        }

    }
}
