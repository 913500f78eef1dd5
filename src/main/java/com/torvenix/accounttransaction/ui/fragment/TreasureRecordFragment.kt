/*
 * Lists account treasure-hunt records in a paged list and opens a detail screen for a tapped
 * record. The base page-load fragment receives the layout, refresh and list ids, the view model
 * and the adapter from the overrides here. createAdapter attaches the item click handler.
 * onItemClick passes the record's goodsNo to the detail activity. Page tracking starts in initView
 * and ends in onDestroyView.
 */
package com.torvenix.accounttransaction.ui.fragment

import accounttransaction.model.TreasureCodeState
import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.TreasureRecordBean
import com.torvenix.accounttransaction.ui.activity.TakeTreasureDetailActivity
import com.torvenix.accounttransaction.ui.rvadapter.TreasureRecordAdapter
import com.torvenix.accounttransaction.viewModel.TreasureRecordViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTreasureRecordListBinding
import com.torvenix.pellanix.basecommons.base.fragment.BasePageLoadFragment
import com.tendcloud.tenddata.TalkingDataSDK
import org.greenrobot.eventbus.EventBus

/**
 * 小号抢宝记录
 */
class TreasureRecordFragment : BasePageLoadFragment<TreasureRecordBean, FragmentTreasureRecordListBinding>() {

    override fun getLayoutId() = R.layout.fragment_treasure_record_list
    /**
     * Scoped to this fragment and created lazily on first access, which happens when the base
     * class calls createViewModel.
     */
    private val viewModel: TreasureRecordViewModel by viewModels()
    override fun getRefreshLayoutId(): Int = R.id.srl_treasure_record
    override fun getRecyclerViewId(): Int = R.id.rv_treasure_record
    /**
     * A single adapter per fragment, so onItemClick can look up the tapped row by position.
     */
    private val recordAdapter = TreasureRecordAdapter()

    override fun createViewModel(): TreasureRecordViewModel {
        return viewModel
    }

    override fun createAdapter(): BaseQuickAdapter<TreasureRecordBean, BaseViewHolder>? {
        recordAdapter.setOnItemClickListener(::onItemClick)
        return recordAdapter
    }

    private fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val id = recordAdapter.getItem(position).goodsNo
        // Records without a goodsNo are ignored; otherwise goodsNo is sent under the "id" extra.
        id?.let {
            val intent = Intent(requireContext(), TakeTreasureDetailActivity::class.java)
            intent.putExtra("id", it)
            startActivity(intent)
        }
    }

    override fun initView() {
        // onPageEnd in onDestroyView uses the same page name, so the two strings must stay
        // identical for the begin and end calls to match.
        TalkingDataSDK.onPageBegin(context, "我的交易-小号夺宝")
        super.initView()
        // 通知夺宝码状态更新
        EventBus.getDefault().post(TreasureCodeState(2))
    }

    override fun onDestroyView() {
        TalkingDataSDK.onPageEnd(context, "我的交易-小号夺宝")
        super.onDestroyView()
    }
}
