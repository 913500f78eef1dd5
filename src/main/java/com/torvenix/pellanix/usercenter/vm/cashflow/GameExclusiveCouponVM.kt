package com.torvenix.pellanix.usercenter.vm.cashflow

import app.util.RequestParams
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponBean
import com.torvenix.pellanix.usercenter.repo.CouponRepo
import kotlinx.coroutines.flow.Flow

/**
 * The game-exclusive vouchers tab of the voucher page (CashCouponActivity): the vouchers taken on a
 * game's details page, listed by that source, a page at a time.
 */
class GameExclusiveCouponVM : BasePageLoadViewModel<CashCouponBean>() {
    private val repo by lazy { CouponRepo() }

    override suspend fun fetchPage(): Flow<List<CashCouponBean>?> {
        val params = RequestParams.buildTimeSignedParams(BaseApplication.appContext).apply {
            put("pageNum", page.toString())
            put("pageSize", "10")
        }
        return repo.voucherListBySource(params)
    }
}
