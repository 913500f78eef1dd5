/*
 * Shows a paged list of account transactions in a RecyclerView, fed by the LiveData streams of
 * AccountTransactionListViewModel, with LoadSir screens for loading, empty, error and timeout
 * states and a treasure guide view that attaches extra rows to the adapter. lazyInit builds the
 * adapter, the LoadSir wrapper and the row-click routing, then registers the fragment with
 * EventBus; observe connects each view-model stream to list updates or to status flags on
 * BmTransactionFragment. Search events, selecting tab 0, login events and the reload button all
 * lead to refresh, while scrolling calls loadMore. The EventBus registration made in initView is
 * removed in onDestroyView.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenix.accounttransaction.ui.activity.CommodityDetailsActivity
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AtHomeAdapter
import com.torvenix.accounttransaction.ui.widget.TreasureGuideAttachView
import com.torvenix.accounttransaction.viewModel.AccountTransactionListViewModel
import com.torvenix.accounttransaction.viewModel.BmTransactionViewModel
import com.torvenix.accounttransaction.viewModel.TreasureGuideViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTransactionListBinding
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.bean.AtHomeBean
import com.torvenix.pellanix.basecommons.eventbus.transaction.TreasureCloseEvent
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import accounttransaction.model.NamedItem
import app.config.view.ItemState
import app.core.base.databinding.BR
import app.loadmore.CustomLoadMoreView
import com.pellanix.basecommonlib.utils.SystemUserCache
import app.common.util.LoadSirHelper
import app.core.base.ui.event.LoginFlagEvent

/**
 *  小号交易列表
 */
class SmallAccountTransactionListFragment: LazyVmFragment<FragmentSmallTransactionListBinding>(){

    /**
     * Created in initView, so it stays null until lazyInit runs; observers that fire before that
     * skip every adapter call.
     */
    private var adapter: AtHomeAdapter? = null

    /**
     * Registered only once around the RecyclerView, so a later initView call reuses the same
     * wrapper.
     */
    private var loadService: LoadService<*>? = null

    //是否已经刷新过
    private var needsRefresh: Boolean = false

    /**
     * Created at the end of initView; it attaches treasure items to the adapter and waits on a
     * goods number when a TreasureCloseEvent arrives.
     */
    private var treasureGuideView: TreasureGuideAttachView? = null

    private var accountViewModel: AccountTransactionListViewModel? = null

    /**
     * Passed to AtHomeAdapter as its first list; a first-page load replaces the adapter's list
     * through setNewInstance, so later rows may not live here.
     */
    private var dataList: MutableList<AtHomeBean> = ArrayList()

    /**
     * Scoped to the host activity, so selectedTab reflects a tab choice made outside this
     * fragment.
     */
    private val bmTransactionViewModel: BmTransactionViewModel by activityViewModels()

    private val treasureGuideViewModel: TreasureGuideViewModel by viewModels()




    override fun getLayoutId(): Int {
        return R.layout.fragment_small_transaction_list
    }

    override fun initViewModel() {
        accountViewModel = getFragmentViewModel(AccountTransactionListViewModel::class.java)
    }

    override fun getDataBindingConfig(): ItemState {
        val config = ItemState(layoutId, accountViewModel)
        config.addBindingParam(BR.viewModel, accountViewModel)
        return config
    }

    override fun observe() {
        // The page number picks replace or append: on page 1 the list is replaced, and on any
        // other page the rows are appended.
        accountViewModel?.listData?.observe(this) { data ->
            this.updateListView(accountViewModel?.page == 1, data)
        }
        accountViewModel?.loadMoreEmpty?.observe(this) {
            adapter?.loadMoreModule?.loadMoreEnd()
        }
        accountViewModel?.loadMoreError?.observe(this) {
            adapter?.loadMoreModule?.loadMoreFail()
        }
        // An empty first page still counts as a successful request with no data, and the
        // placeholder text depends on whether transactionType is "sale".
        accountViewModel?.refreshEmpty?.observe(this) {
            BmTransactionFragment.setHasData(false)
            BmTransactionFragment.setRequestSuccess(true)
            if (accountViewModel?.transactionType == "sale") {
                LoadSirHelper.showEmptyCallback(loadService, "抱歉,暂无相关出售数据", 0)
            } else {
                LoadSirHelper.showEmptyCallback(loadService, "抱歉,暂无相关成交数据", 0)
            }
        }
        // On failure, ErrorCallback is shown when the network is available and TimeoutCallback
        // when it is not.
        accountViewModel?.errorMsg2?.observe(this) {
            BmTransactionFragment.setHasData(false)
            BmTransactionFragment.setRequestSuccess(false)
            loadService?.showCallback(
                if (BmNetWorkUtils.isNetworkAvailable()
                ) ErrorCallback::class.java else TimeoutCallback::class.java
            )
        }
        accountViewModel?.sortDialogEvent?.observe(this) { sort: Int ->
            showSortDialog(sort)
        }
        // Only tab index 0 triggers a refresh; null or any other index is ignored.
        bmTransactionViewModel.selectedTab.observe(this) { integer: Int? ->
            if (integer != null && integer == 0) {
                refresh()
            }
        }
        // Returns early when the adapter is not yet built. A non-empty treasure list shows the
        // content and attaches the items; an empty list shows the placeholder only when the
        // adapter has no rows, so existing rows stay visible.
        treasureGuideViewModel.takeTreasureList.observe(this) { treasureList ->
            val adapter = this.adapter ?: return@observe
            if (!treasureList.isEmpty()) {
                loadService?.showSuccess()
                treasureGuideView?.attachTreasureList(adapter, treasureList)
            } else {
                val count = if (adapter.data == null) {
                    0
                } else {
                    adapter.data.size
                }
                if (count <= 0) {
                    if (accountViewModel?.transactionType == "sale") {
                        LoadSirHelper.showEmptyCallback(loadService, "抱歉,暂无相关出售数据", 0)
                    } else {
                        LoadSirHelper.showEmptyCallback(loadService, "抱歉,暂无相关成交数据", 0)
                    }
                }
            }
        }
    }

    override fun lazyInit() {
        initView()
    }

    /**
     * The isRegistered check covers the case where initView never ran and the fragment was never
     * registered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Ignored while the view model is null; otherwise it stores the search name, id and flag
     * before refresh, so the reload sees the new search.
     */
    @Subscribe
    fun onEvent(searchBus: NamedItem) {
        val accountViewModel = accountViewModel
        if (accountViewModel != null) {
            accountViewModel.searchName.setValue(searchBus.itemName)
            accountViewModel.updateSearchId(searchBus.itemId)
            accountViewModel.isSearch.setValue(true)
            refresh()
        }
    }

    /**
     * A null or empty goodNo is ignored, because TextUtils.isEmpty treats both as empty.
     */
    @Subscribe
    @Throws(InterruptedException::class)
    fun onTreasureClose(event: TreasureCloseEvent) {
        if (!TextUtils.isEmpty(event.goodNo)) {
            treasureGuideView?.waitFor(event.goodNo)
        }
    }

    /**
     * The chosen type goes to updateSort, and the dialog is shown on the child fragment manager
     * under the tag "sortFragment".
     */
    private fun showSortDialog(sort: Int) {
        val fragment = SortDialogFragment.newInstance(sort)
        fragment.setOnItemClickListener { type ->
            accountViewModel?.updateSort(type)
        }
        fragment.show(childFragmentManager, "sortFragment")
    }

    /**
     * Setting needsRefresh lets later LoginFlagEvents trigger reloads. Disabling load-more stops a
     * scroll during the reload from calling loadMore.
     */
    fun refresh() {
        needsRefresh = true
        adapter?.loadMoreModule?.isEnableLoadMore = false
        accountViewModel?.refresh()
    }


    /**
     * If the binding has no list, no adapter is built, but the treasure view is still created and
     * the EventBus registration still happens.
     */
    private fun initView() {
        val recyclerView = baseBinding?.transactionList
        if (recyclerView != null) {
            adapter = AtHomeAdapter(dataList)
            recyclerView.layoutManager = LinearLayoutManager(baseActivity)
            //设置固定大小
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            if (loadService == null) {
                // A reload tap on an empty or error screen shows the loading screen first, then
                // calls refresh.
                loadService = LoadSir.getDefault().register(recyclerView, object : Callback.OnReloadListener {
                    public override fun onReload(v: View?) {
                        loadService?.showCallback(LoadingCallback::class.java)
                        refresh()
                    }
                })
            }

            adapter?.apply {
                loadMoreModule.setOnLoadMoreListener {
                    accountViewModel?.loadMore()
                }
                loadMoreModule.loadMoreView = CustomLoadMoreView()

                // Routing depends on the current user: as seller, an entry with no clinchTime
                // opens details with status "2", otherwise with status "4" and the orderNo; as
                // buyer, it opens with status "1"; for anyone else it opens
                // CommodityDetailsActivity with goodsId and is_clinch. Example: row userId 5,
                // current user 5, empty clinchTime gives status "2".
                setOnItemClickListener { _, _, position ->
                    val dataDTO: AtHomeBean = getItem(position)
                    val userId: Long = dataDTO.userId
                    // When the user cache instance is null, both comparisons are false and the
                    // click opens CommodityDetailsActivity.
                    if (userId == SystemUserCache.getInstance()?.userId) { // 出售
                        val intent = Intent(baseContext, TransactionDetailsActivity::class.java)
                        intent.putExtra("id", dataDTO.id.toString())
                        if (TextUtils.isEmpty(dataDTO.clinchTime)) {
                            intent.putExtra("status", "2")
                        } else {
                            intent.putExtra("orderNo", dataDTO.orderNo)
                            intent.putExtra("status", "4")
                        }
                        intent.putExtra("transactionIn", true)
                        startActivity(intent)
                    } else if (dataDTO.buyUserId == SystemUserCache.getInstance()?.userId) { //购买
                        val intent = Intent(baseContext, TransactionDetailsActivity::class.java)
                        intent.putExtra("id", dataDTO.id.toString())
                        intent.putExtra("orderNo", dataDTO.orderNo)
                        intent.putExtra("status", "1")
                        intent.putExtra("transactionIn", true)
                        startActivity(intent)
                    } else { //其他人
                        val intent =
                            Intent(baseContext, CommodityDetailsActivity::class.java)
                        intent.putExtra("game_id", dataDTO.gameId)
                        intent.putExtra("id", dataDTO.goodsId.toString())
                        intent.putExtra("is_clinch", !TextUtils.isEmpty(dataDTO.clinchTime))
                        startActivity(intent)
                    }
                }
            }
        }
        treasureGuideView = TreasureGuideAttachView(context)
        EventBus.getDefault().register(this)
    }

    /**
     * Does nothing until refresh has run once. A true flag always reloads; otherwise the list
     * reloads only while the view model is still on page 1, so a list already paged further is
     * left as it is.
     */
    @Subscribe
    fun updateData(event: LoginFlagEvent?) {
        if (needsRefresh) {
            if (event != null && event.flag) {
                refresh()
            } else {
                if (accountViewModel?.page == 1) {
                    refresh()
                }
            }
        }
    }

    /**
     * The status flags on BmTransactionFragment are set before the adapter null check, so they
     * change even when no adapter exists.
     */
    private fun updateListView(isCleanList: Boolean, dataList: List<AtHomeBean>?) {
        BmTransactionFragment.setRequestSuccess(true)
        BmTransactionFragment.setHasData(true)
        if (adapter == null) return
        if (isCleanList) {
            loadService?.showSuccess()
            adapter?.setNewInstance(dataList as MutableList<AtHomeBean>?)
        } else if (dataList != null && !dataList.isEmpty()) {
            adapter?.addData(dataList)
        }
        val size = dataList?.size?: 0
        // A first page with fewer than 10 rows ends load-more, passing true, which hides the end
        // footer. Example: 7 rows on page 1 give loadMoreEnd(true); 7 rows on page 2 give
        // loadMoreComplete, and a later empty page ends through loadMoreEmpty.
        if (isCleanList && size < 10) {
            adapter?.run {
                loadMoreModule.loadMoreEnd(isCleanList)
            }
        } else {
            adapter?.run {
                loadMoreModule.loadMoreComplete()
            }
        }
    }
}
