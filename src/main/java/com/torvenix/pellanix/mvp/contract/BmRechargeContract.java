/*
 * Recharge contract: the Model fetches NewYearBean and a DataObject-wrapped order through Retrofit
 * Calls and the pay channel switch through a Flowable, and the View receives each unwrapped
 * result.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.NewYearBean;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.PayAisleInfoBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public interface BmRechargeContract {

    interface Model{

        Call<NewYearBean> newYear();

        Call<DataObject<OrderBean>> orderNo(Map<String, String> map);

        /**
         * Takes a HashMap rather than any Map and returns PayAisleInfoBean without a DataObject
         * wrapper.
         */
        Flowable<PayAisleInfoBean> getPayChannelSwitch(HashMap<String, String> map);
    }

    interface View{

        void newYearBean(NewYearBean data);

        void orderNoBean(OrderBean data);

        void getPayChannelSwitch(PayAisleInfoBean data);

    }

    interface Presenter{

        void newYear();

        void orderNo(Map<String, String> map);

        void getPayChannelSwitch(HashMap<String, String> map);
    }

}
