/*
 * Voucher lookup contract: the Presenter takes a map plus a status string, the Model's Retrofit
 * call takes only the map, and the View gets the unwrapped CardWrapBean.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;

import java.util.Map;

import retrofit2.Call;

public interface BmCanUsedContract {

    interface Model {
        Call<DataObject<CardWrapBean>> cardVoucher(Map<String, String> map);
    }

    interface View {
        void cardVoucher(CardWrapBean data);
    }

    interface Presenter {
        void cardVoucher(Map<String, String> map,String status);
    }
}
