/*
 * Shows cash coupons in a refreshable, paged list and opens a coupon's detail screen on tap. The
 * overrides give the page-load base class its refresh layout and list ids, the AllCashCouponVM
 * instance and a CashCouponAdapter. The "flag" string extra is stored on the view model and also
 * forwarded to VoucherDetailsActivity. The action bar's right title opens the card-voucher
 * explanation page in the web module.
 */
package com.torvenix.pellanix.usercenter.ui.activity.cashflow

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.core.base.config.AppConfig
import app.util.RouterNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.CashCouponAdapter
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCashCouponBinding
import com.torvenix.pellanix.usercenter.vm.cashflow.AllCashCouponVM

class AllCashCouponActivity : BasePageLoadActivity<CashCouponBean?, ActivityAllCashCouponBinding>(), OnItemClickListener {


    /**
     * Set by createAdapter and null until it runs.
     */
    private var adapter: CashCouponAdapter? = null
    private val voucherViewModel: AllCashCouponVM by viewModels()

    override fun getRefreshLayoutId(): Int = R.id.refreshLayout

    override fun getRecyclerViewId(): Int = R.id.recyclerView

    override fun getLayoutId(): Int {
        return R.layout.activity_all_cash_coupon
    }

    override fun getClassName(): String {
        return getString(R.string.voucher)
    }

    override fun initView() {
        initActionBar()
        // The flag goes onto the view model before super.initView, so it is already set when the
        // base setup runs; a missing extra leaves it null.
        voucherViewModel.flag = intent.getStringExtra("flag")
        super.initView()
    }

    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.voucher, "#000000")
        binding?.actionBar?.showRightTitleByRes(R.string.explain, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { view: View -> onBackClick(view) }
        binding?.actionBar?.rightTitle?.setOnClickListener { view: View -> onExplainClick(view) }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onExplainClick(view: View?) {
        val bundle = Bundle()
        bundle.putString("url", AppConfig.cardIntroH5Url)
        bundle.putString("title", getString(R.string.description_card_voucher))
        RouterNavigator.navigateWithBundle(bundle, "/webModule/WebViewActivity")
    }

    override fun getViewModel(): AllCashCouponVM {
        return voucherViewModel
    }

    override fun createAdapter(): BaseQuickAdapter<CashCouponBean?, BaseViewHolder>? {
        // Starts with a null data list and the current app mode configuration, and this activity
        // is its item-click listener.
        adapter = CashCouponAdapter(null, AppConfig.appModeConfigure)
        adapter?.setOnItemClickListener(this)
        return adapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is read from the adapter passed in. id and relationId are sent as strings, and
        // this screen's own flag extra is passed through unchanged.
        val item = adapter.data[position] as CashCouponBean
        val intent =
            Intent(this, VoucherDetailsActivity::class.java).putExtra(
                "id",
                item.id.toString()
            ).putExtra("flag", getIntent().getStringExtra("flag")).putExtra(
                "relationId",
                item.relationId.toString()
            )
        startActivity(intent)
    }
}
