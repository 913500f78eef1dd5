package com.torvenix.pellanix.usercenter.vm.cashflow

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.repo.PlatformCouponRepo
import kotlinx.coroutines.flow.Flow

/** The platform vouchers tab of the voucher page (CashCouponActivity): the user's vouchers, a page at a time. */
class PlatformCouponVM : BasePageLoadViewModel<CashCouponBean>() {
    private val repo by lazy { PlatformCouponRepo() }

    override suspend fun fetchPage(): Flow<List<CashCouponBean>?> {
        val params = RequestParams.buildTimeSignedParams(BaseApplication.appContext).apply {
            put("pageNum", page.toString())
            put("pageSize", "10")
        }
        return repo.loadVoucherList(params)
    }
}
