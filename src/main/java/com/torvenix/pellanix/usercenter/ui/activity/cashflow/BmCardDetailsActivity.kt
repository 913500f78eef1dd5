package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import androidx.lifecycle.ViewModelProvider
import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityCardDetailsBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.BmCardDetailsVM

/**
 * One Syvimex-coin card of the coupon package (opened from its row with the card's "relationId"):
 * face value, balance, scope, purchase time, source, rebate, instructions and introduction.
 */
class BmCardDetailsActivity : BmBaseActivity<ActivityCardDetailsBinding>() {
    private val viewModel by lazy { ViewModelProvider(this).get(BmCardDetailsVM::class.java) }

    override fun getLayoutId() = R.layout.activity_card_details
    override fun getClassName(): String = getString(R.string.card_details)

    override fun initView() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.card_details, "#000000")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    override fun loadData() {
        val params = RequestParams.buildTimeSignedParams(this)
        params["relationId"] = intent.getStringExtra("relationId") ?: ""
        viewModel.cardDetails(params)
    }

    override fun observe() {
        viewModel.cardDetailsLiveData.observe(this) { card ->
            card ?: return@observe
            binding?.apply {
                bmcardTotal.text = "¥" + (card.faceValueStr ?: "")
                bmcardBalance.text = "¥" + (card.balanceStr ?: "")
                bmcardVipgarde.text = card.vipName ?: ""
                bmcardUsagetype.text = card.suitScopeStr ?: ""
                bmcardTime.text = card.purchaseTime ?: ""
                voucherSource.text = card.sourceGroupName ?: ""
                bmcardGreamtype.text = card.rebateStr ?: ""
                bmcardExplain.text = card.instructions ?: ""
                bmcardIntroduce.text = card.introduce ?: ""
            }
        }
    }
}
