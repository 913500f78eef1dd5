/*
 * Shows a footer of treasure items under a host BaseQuickAdapter's list and removes it again.
 * attach requests treasures by gameId in GlobalScope. A non-empty result goes through
 * attachTreasureList: after 500 ms it builds the footer if it is missing, sets it on the host
 * adapter and fills the inner list. A null or empty result removes the footer through bindAdapter.
 * The footer view and its list adapter are kept in fields and reused, and release cancels only the
 * running request job.
 */
package com.torvenix.accounttransaction.ui.widget

import app.loadmore.AdapterHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.RequestParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.torvenix.accounttransaction.bean.TakeTreasureBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.ui.rvadapter.TakeTreasureListAdapter
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.clickWithInterval
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * 描述：attach 引导Footer
 */
/**
 * @param context Context 上下文
 *
 */
class TreasureGuideAttachView(private val context: Context?) : AdapterHelper {

    /** 宝物resView */
    private var treasureFooterView: View? = null

    /** 宝物 Adapter */
    private var treasureListAdapter: TakeTreasureListAdapter? = null

    /** 请求宝物列表的任务 */
    private var attachJob: Job? = null

    /**
     * 初始化Attach View
     *
     */
    private fun initTreasureFooterView() {
        // 如果还未生成宝物footer view,则生成以下view
        if (treasureFooterView == null && context != null) {
            // Inflated with no parent, so the view gets its layout params when the host adapter
            // adds it as a footer.
            val itemAttachView = LayoutInflater.from(context).inflate(R.layout.view_attach_transaction_treasure_footer_list, null)
            treasureFooterView = itemAttachView
            itemAttachView?.let { footerView ->
                val goTreasurePage = footerView.findViewById<TextView>(R.id.tv_go_treasure_page)
                // The go-to-treasure text runs FooterClickHandler at most once per 1000 ms, which
                // navigates to the main activity and posts a sticky GoTreasurePageEvent.
                goTreasurePage.clickWithInterval(1000, FooterClickHandler)
                val list = footerView.findViewById<RecyclerView>(R.id.rv_treasure_list)
                if (treasureListAdapter == null) {
                    treasureListAdapter = TakeTreasureListAdapter()
                }
                val manager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                list.layoutManager = manager
                list.adapter = treasureListAdapter
            }
        }
    }

    override fun release() {
        attachJob?.cancel()
    }

    /** 添加宝物列表footer View */
    fun attachTreasureList(mAdapter: BaseQuickAdapter<*, *>, list: List<TakeTreasureBean>?) {
        // Posting to the host RecyclerView moves the footer work from the coroutine's background
        // thread to the view's UI thread, 500 ms later.
        mAdapter.recyclerView.postDelayed({
            refreshTreasureList(list, mAdapter)
        }, 500)
    }

    private fun refreshTreasureList(list: List<TakeTreasureBean>?, mAdapter: BaseQuickAdapter<*, *>) {
        initTreasureFooterView()
        // With a null context the footer is never built, so this does nothing and the list is
        // dropped.
        if (treasureFooterView != null && treasureListAdapter != null) {
            treasureFooterView?.let {
                mAdapter.setFooterView(it)
            }
            // The items are copied into a new mutable list before they go to the inner adapter.
            treasureListAdapter?.setNewInstance(list?.toMutableList())
        }
    }


    /**
     * 根据gameId获取宝物数据并绑定footer
     *
     */
    override fun attach(mAdapter: BaseQuickAdapter<*, *>, gameId: String) {
        // Cancelling the previous request means only the latest gameId's result goes on to the
        // footer.
        attachJob?.cancel()
        attachJob = GlobalScope.launch {
            RequestParams.buildBasicParams(context).apply {
                put("gameId", gameId)
                AccountTransactionRepo.instance.getTreasureList(this)
                    .catch {
                        // 请求异常时不做处理
                    }.collect {
                        // No treasures for this gameId, so any footer added earlier is taken off
                        // the host list.
                        if (it.isNullOrEmpty()) {
                            mAdapter.recyclerView.post {
                                bindAdapter(mAdapter)
                            }
                        } else {
                            // 有宝物数据时显示footer
                            attachTreasureList(mAdapter, it)
                        }
                    }
            }
        }
    }

    /**
     * 解绑footer
     *
     */
    override fun bindAdapter(mAdapter: BaseQuickAdapter<*, *>) {
        treasureFooterView?.let {
            mAdapter.removeFooterView(it)
        }
    }


    /** 移除指定商品编号的宝物 */
    override fun removeClosed(goodNo: String) {
        // Stops after the first match, so each call removes at most one item: with goods numbers
        // A, B, B and goodNo B, only index 1 is removed.
        runBlocking {
            treasureListAdapter?.data?.forEachIndexed { index, takeTreasureBean ->
                if (takeTreasureBean.goodsNo == goodNo) {
                    treasureListAdapter?.removeAt(index)
                    return@runBlocking
                }
            }
        }
    }

}
