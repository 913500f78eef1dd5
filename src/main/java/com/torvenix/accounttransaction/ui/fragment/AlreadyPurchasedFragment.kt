/*
 * Shows a paged, pull-to-refresh list of InAuditBean records for already-purchased items and opens
 * TransactionDetailsActivity for a tapped record. The base page-load fragment drives loading
 * through the refresh layout id, the recycler view id and the adapter returned by createAdapter.
 * The fragment-scoped view model is bound to the layout under BR.viewModel. lazyInit attaches a
 * LoadSir load service to the refresh layout; its reload action shows the loading view and
 * refreshes.
 */
package com.torvenix.accounttransaction.ui.fragment

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.torvenix.accounttransaction.common.BR
import app.config.view.ItemState
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.melvoto.mvp.view.activity.TransactionDetailsActivity
import com.torvenix.accounttransaction.ui.rvadapter.AlreadyPurchasedAdapter
import com.torvenix.accounttransaction.viewModel.AlreadyPurchasedViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadyPurchasedBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir

class AlreadyPurchasedFragment : BasePageLoadFragment<InAuditBean, FragmentAlreadyPurchasedBinding>(), OnItemClickListener {

    /**
     * Kept as a field so onItemClick can read rows from the same adapter that createAdapter handed
     * to the base class.
     */
    private var purchasedAdapter: AlreadyPurchasedAdapter? = null

    private val viewModel by viewModels<AlreadyPurchasedViewModel>()

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        purchasedAdapter = AlreadyPurchasedAdapter()
        purchasedAdapter?.setOnItemClickListener(this)
        return purchasedAdapter
    }

    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), createViewModel()).apply { putTag(BR.viewModel, this@AlreadyPurchasedFragment.createViewModel()) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem is null-checked, so a position without a row starts nothing.
        val item = purchasedAdapter?.getItem(position)
        if (item != null) {
            // Passes status "1", the order number and transactionIn true; AlreadySoldFragment
            // opens the same activity with status "4".
            startActivity(
                Intent(baseActivity, TransactionDetailsActivity::class.java)
                    .putExtra("status", "1")
                    .putExtra("orderNo", item.orderNo)
                    .putExtra("transactionIn", true)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_already_purchased
    }

    override fun createViewModel(): AlreadyPurchasedViewModel {
        return viewModel
    }

    override fun lazyInit() {
        setLoadService(LoadSir.getDefault().register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                showLoadingView()
                refresh()
            }
        }))
        super.lazyInit()
    }
}
