/*
 * Declares the roles for transaction details: the user's balance data, recharge confirmation and
 * paged usage records. Two Model calls are Retrofit Calls keyed by String-valued maps, and one is
 * a Flowable keyed by an Object-valued map.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseRecordsBean;
import com.melvoto.mvp.bean.AtModelPageInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

public interface TransactionDetailsContract {
    interface Model{

        /**
         * The map holds String values, unlike rechargeSucceed, so callers must pass parameters
         * already as strings.
         */
        Call<DataObject<SwitchMineBean>> myMine(Map<String, String> path);

        Flowable<DataObject<BmRechargeBean>> rechargeSucceed(Map<String, Object> map);

        /**
         * Usage records come paged inside AtModelPageInfo, and the View receives that page object
         * as is.
         */
        Call<DataObject<AtModelPageInfo<UseRecordsBean>>> userecords(Map<String, String> path);

    }
    interface View{

        void myMine(SwitchMineBean switchMineBean);

        void rechargeSucceed(BmRechargeBean bmRechargeBean);

        void userecords(AtModelPageInfo<UseRecordsBean> useRecordsBeanModelPageInfo);
    }

    interface Presenter{

        void myMine(Map<String, String> path);

        void rechargeSucceed(Map<String, Object> map);

        void userecords(Map<String, String> path);
    }
}
