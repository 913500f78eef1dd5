package com.torvenix.accounttransaction.ui.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.view.ItemState
import app.mvvm.ClickListener
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.accounttransaction.common.BR
import com.torvenix.accounttransaction.ui.rvadapter.ImageBannerAdapter
import com.torvenix.accounttransaction.ui.rvadapter.TreasureUserRecordAdapter
import com.torvenix.accounttransaction.viewModel.TreasureDetailViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

/**
 * 小号夺宝详情: one treasure (extra "id", its goods number) as the server has it; the button
 * joins it with one treasure code once the server says the user may buy.
 */
@Route(path = "/transaction/TakeTreasureDetailActivity")
class TakeTreasureDetailActivity : BmBaseActivity<ActivityTakeTreasureDetailLayoutBinding>() {

    private val viewModel: TreasureDetailViewModel by viewModels()

    private val userRecordAdapter = TreasureUserRecordAdapter()

    private val bannerAdapter = ImageBannerAdapter()

    private val handler = ClickListener { view ->
        if (view === binding?.submitButton) {
            viewModel.readyToBuyTreasure()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_take_treasure_detail_layout

    override fun getClassName(): String = "小号夺宝详情"

    override fun getDataBindingConfig(): ItemState =
        ItemState(0, viewModel).putTag(BR.viewModel, viewModel).putTag(BR.handler, handler)

    override fun initView() {
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
        binding?.refreshLayout?.setOnRefreshListener { viewModel.getTreasureDetail() }
        binding?.recyclerView?.apply {
            layoutManager =
                LinearLayoutManager(this@TakeTreasureDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = bannerAdapter
        }
        binding?.detailRecyclerView?.apply {
            layoutManager = LinearLayoutManager(this@TakeTreasureDetailActivity)
            adapter = userRecordAdapter
        }
    }

    override fun loadData() {
        viewModel.setTreasureId(intent.getStringExtra("id"))
        viewModel.getTreasureDetail()
    }

    override fun observe() {
        viewModel.treasureDetailData.observe(this) { detail ->
            binding?.refreshLayout?.finishRefresh()
            if (detail != null) {
                binding?.actionBar?.setMiddleTitle(detail.tradeTitle)
                bannerAdapter.setList(detail.goodsScreenshotsList)
                userRecordAdapter.setList(detail.userTreasureRecordList)
            }
        }
        viewModel.treasureBuy.observe(this) { ready ->
            if (ready != null) {
                viewModel.buyTreasure(1)
            }
        }
        viewModel.buyResult.observe(this) { result ->
            if (!result.isNullOrEmpty()) {
                ToastUtils.show(this, result)
            }
            viewModel.getTreasureDetail()
        }
        viewModel.buyError.observe(this) { error ->
            ToastUtils.show(this, error)
        }
    }
}
