/*
 * Lists already-sold InAuditBean records in a paged, refreshable list and opens
 * TransactionDetailsActivity when a row is tapped. It uses the same setup as the purchased list.
 * The base page-load fragment uses the ids and adapter given here, and the fragment-scoped
 * AlreadySoldViewModel is bound under BR.viewModel. lazyInit wraps the refresh layout in a LoadSir
 * service before the base initialisation runs.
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
import com.torvenix.accounttransaction.ui.rvadapter.AlreadySoldAdapter
import com.torvenix.accounttransaction.viewModel.AlreadySoldViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadySoldBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadSir

/**
 * @Description:     已售出 fragment 页面
 */
class AlreadySoldFragment : BasePageLoadFragment<InAuditBean, FragmentAlreadySoldBinding>(), OnItemClickListener {

    private var soldAdapter: AlreadySoldAdapter? = null

    /**
     * Created lazily by the viewModels delegate and scoped to this fragment, so createViewModel
     * and the binding tag both receive the same instance.
     */
    private val viewModel by viewModels<AlreadySoldViewModel>()

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun createAdapter(): BaseQuickAdapter<InAuditBean, BaseViewHolder>? {
        soldAdapter = AlreadySoldAdapter()
        soldAdapter?.setOnItemClickListener(this)
        return soldAdapter
    }

    override fun getDataBindingConfig(): ItemState {
        return ItemState(getLayoutId(), createViewModel()).apply { putTag(BR.viewModel, this@AlreadySoldFragment.createViewModel()) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = soldAdapter?.getItem(position)
        if (item != null) {
            // Uses activity rather than baseActivity as the context and sends status "4" with the
            // order number; a position without a row starts nothing.
            startActivity(
                Intent(activity, TransactionDetailsActivity::class.java)
                    .putExtra("orderNo", item.orderNo)
                    .putExtra("status", "4")
                    .putExtra("transactionIn", true)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_already_sold
    }

    override fun createViewModel(): AlreadySoldViewModel {
        return viewModel
    }

    override fun lazyInit() {
        // A retry from the load service first switches to the loading view, then calls refresh to
        // request the list again.
        setLoadService(LoadSir.getDefault().register(baseBinding?.refreshLayout, object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                showLoadingView()
                refresh()
            }
        }))
        super.lazyInit()
    }

}
