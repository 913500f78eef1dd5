package com.torvenix.pellanix.appcenter.ui.activity

import android.view.View
import app.util.RequestParams
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityOneYuanBoughtBinding
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanBoughtVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

/**
 * The one-yuan gift bag just bought (FreeGiftOneYuanFragment opens it after a purchase, with the
 * order number "bmbOrderNo"): the game, the gift's name, content, code and closing date; a failed
 * lookup shows the fail layout instead.
 */
class OneYuanBoughtActivity : BmBaseActivity<ActivityOneYuanBoughtBinding>() {

    private var viewModel: OneYuanBoughtVM? = null

    override fun getLayoutId(): Int = R.layout.activity_one_yuan_bought

    override fun getClassName(): String = "1元购买成功页"

    override fun initView() {
        viewModel = getActivityViewModel(OneYuanBoughtVM::class.java)
        binding?.actionBar?.run {
            setBackBtnResource(R.drawable.back_black)
            backBtn?.setOnClickListener { finish() }
        }
        viewModel?.giftBagLiveData?.observe(this) { bag ->
            binding?.failLayout?.root?.visibility = View.GONE
            binding?.llParent?.visibility = View.VISIBLE
            binding?.appInfoItem?.bind(bag?.appInfo)
            binding?.vipGiftItem?.run {
                tvGiftName.text = bag?.name
                tvGiftContent.text = bag?.introduction
                tvGiftCode.text = bag?.cdk
                tvGiftClosingDate.text = bag?.validEndTimeStr
            }
            binding?.tvUseHint?.text = bag?.remark
        }
        viewModel?.errorCodeLiveData?.observe(this) {
            binding?.llParent?.visibility = View.GONE
            binding?.failLayout?.root?.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        val params = RequestParams.buildBasicParams(this)
        params["bmbOrderNo"] = intent.getStringExtra("bmbOrderNo") ?: ""
        viewModel?.getOneYuanGiftBag(params)
    }
}
