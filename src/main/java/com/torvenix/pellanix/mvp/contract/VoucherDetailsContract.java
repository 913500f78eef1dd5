/*
 * Contract for one voucher's details: the presenter passes string parameters to the model, whose
 * Retrofit Call result the view receives as a CashCouponDetailsBean.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean;

import java.util.Map;

import retrofit2.Call;

public interface VoucherDetailsContract {


    interface View  {
        void voucherDetails(CashCouponDetailsBean data);
    }

    interface Presenter {
        void voucherDetails(Map<String,String> params);
    }

    interface Model {
        Call<DataObject<CashCouponDetailsBean>> voucherDetails(Map<String,String> params);
    }
}
