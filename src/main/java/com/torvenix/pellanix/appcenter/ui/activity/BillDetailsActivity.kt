/*
 * Shows one bill's details from string extras in the starting intent. Title, creation time, order
 * number and amount are prefixed with their string resources. The payment rows are filled by
 * payment method: loadData reads payprocess and combination and splits combination into
 * combinationCodes. It then calls showFirstPayment, and also showSecondPayment when there are two
 * or more codes; both index into that array. initView only sets up the action bar, whose back
 * button finishes the activity.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBilldetailsBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity

@Route(path = "/appCenter/BillDetailsActivity")
class BillDetailsActivity : BmBaseActivity<ActivityBilldetailsBinding>() {
     /**
      * Holds the pieces of the comma-separated combination extra. It stays null when payprocess is
      * "3" or when combination is null or empty, and only loadData writes it.
      */
     var combinationCodes: Array<String>? = null//支付明细列表

    override fun getLayoutId(): Int {
        return R.layout.activity_billdetails
    }

    override fun loadData() {
        // Each header field shows an empty string when its extra is missing or empty. Otherwise
        // the label string is prepended, so orderno "A1" becomes the order_number text followed by
        // A1.
        binding?.titleText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transname"))) "" else intent.getStringExtra("transname")
        binding?.createTimeText?.text = if (TextUtils.isEmpty(intent.getStringExtra("createtime"))) "" else getString(R.string.creat_time) + intent.getStringExtra("createtime")
        binding?.numberText?.text = if (TextUtils.isEmpty(intent.getStringExtra("orderno"))) "" else getString(R.string.order_number) + intent.getStringExtra("orderno")
        binding?.moneyText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) "" else getString(R.string.order_money) + intent.getStringExtra("transamountstr")
        val combination = intent.getStringExtra("combination")
        val payprocess = intent.getStringExtra("payprocess")
        // When payprocess is "3", the first row shows the string_rmb label and the whole
        // transamountstr with a leading minus. The combination extra is ignored in this case, and
        // the second row is hidden.
        if (TextUtils.equals("3", payprocess)) {
            binding?.status1Text?.text = getString(R.string.string_rmb)
            binding?.couponText?.text = if (TextUtils.isEmpty(intent.getStringExtra("transamountstr"))) "" else "-" + intent.getStringExtra("transamountstr")
            binding?.view?.visibility = View.GONE
            binding?.modeLayout?.visibility = View.GONE
        } else {
            // When combination is null or empty, no payment row is filled. The visibility of view
            // and modeLayout is then left as the layout sets it.
            if (combination != null && !combination.isEmpty()) {
                //将combination进行拆分 combination(使用那几种方式支付)
                combinationCodes = combination.split(",".toRegex()).toTypedArray()
                // For "1,3" the split gives two codes, so the first row takes code 1, the second
                // row takes code 3, and both rows are shown. A single code hides the second row.
                if (combinationCodes!!.size == 1) { //单选
                    showFirstPayment()
                    binding?.view?.visibility = View.GONE
                    binding?.modeLayout?.visibility = View.GONE
                } else {
                    showFirstPayment()
                    showSecondPayment()
                    binding?.view?.visibility = View.VISIBLE
                    binding?.modeLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Fills the first row from code 0. A code other than "1", "2" or "3" leaves the row's text
     * unchanged. Amounts get a leading minus, or are shown empty when the matching extra is
     * missing.
     */
    private fun showFirstPayment() {
        if (combinationCodes?.get(0) == "1") {
            binding?.status1Text?.text = getString(R.string.string_bmb)
            binding?.couponText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr"))) "" else "-" + intent.getStringExtra("bmbamountstr")
        } else if (combinationCodes?.get(0) == "2") {
            binding?.status1Text?.text = getString(R.string.bmb_card)
            binding?.couponText?.text = if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr"))) "" else "-" + intent.getStringExtra("bmbcardamountstr")
        } else if (combinationCodes?.get(0) == "3") {//现金券
            binding?.status1Text?.text = getString(R.string.cash_coupon)//现金券
            binding?.couponText?.text = if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr"))) "" else "-" + intent.getStringExtra("voucheramountstr")
        }
    }

    /**
     * Uses the same mapping as showFirstPayment for the second row but reads index 1. So
     * combinationCodes must already hold at least two entries, or the lookup throws.
     */
    fun showSecondPayment() {
        if (combinationCodes?.get(1) == "1") {
            binding?.status2Text?.setText(getString(R.string.string_bmb))
            binding?.bmBeanText?.setText(if (TextUtils.isEmpty(intent.getStringExtra("bmbamountstr"))) "" else "-" + intent.getStringExtra("bmbamountstr"))
        } else if (combinationCodes?.get(1) == "2") {
            binding?.status2Text?.setText(getString(R.string.bmb_card))
            binding?.bmBeanText?.setText(if (TextUtils.isEmpty(intent.getStringExtra("bmbcardamountstr"))) "" else "-" + intent.getStringExtra("bmbcardamountstr"))
        } else if (combinationCodes?.get(1) == "3") {//现金券
            binding?.status2Text?.setText(getString(R.string.cash_coupon))//现金券
            binding?.bmBeanText?.setText(if (TextUtils.isEmpty(intent.getStringExtra("voucheramountstr"))) "" else "-" + intent.getStringExtra("voucheramountstr"))
        }
    }

    override fun initView() {
        initActionBar()
    }

    override fun getClassName(): String {
        return getString(R.string.bill_details)
    }

    // 初始化ActionBar
    private fun initActionBar() {
        binding?.actionBar?.showMiddleTitleByRes(R.string.bill_details, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { onBackClick(it) }
    }

    /**
     * 返回按钮
     */
    fun onBackClick(view: View) {
        finish()
    }
}
