/*
 * Fetches voucher details by passing a String-valued map to SyvimexCashFlowModule and returning a
 * Retrofit Call. That Call sends nothing until the caller executes or enqueues it, and it can run
 * once.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.http.SyvimexCashFlowModule;
import com.torvenix.pellanix.mvp.contract.VoucherDetailsContract;

import java.util.Map;

import retrofit2.Call;

/**
 * 网络模块
 */

public class VoucherDetailsModel implements VoucherDetailsContract.Model {
    /**
     * 代金券详情
     */
    @Override
    public Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String, String> params) {
        return SyvimexCashFlowModule.getInstance().voucherDetails(params);
    }
}
