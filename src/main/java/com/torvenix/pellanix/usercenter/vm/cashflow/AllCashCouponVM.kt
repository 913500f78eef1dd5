/*
 * Supplies one page of cash coupons to the paging base class by building time-signed request
 * parameters and returning the repository's voucher flow.
 */
package com.torvenix.pellanix.usercenter.vm.cashflow

import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import kotlinx.coroutines.flow.Flow
import com.torvenix.pellanix.usercenter.repo.MineRepo
import app.util.RequestParams

class AllCashCouponVM : BasePageLoadViewModel<CashCouponBean?>() {
    var flag: String? = null
    val repo: MineRepo by lazy { MineRepo() }
    override suspend fun fetchPage(): Flow<List<CashCouponBean?>?> {
        val params = RequestParams.buildTimeSignedParams(BaseApplication.appContext).apply {
            // Page size is fixed at ten, and flag is read on each fetch, so changing it affects
            // only pages fetched afterwards.
            put("pageNum", page.toString())
            put("pageSize", "10")
            put("flag",flag.toString())
        }
        return repo.getVoucherList(params)
    }
}
