/*
 * Loads two paged lists, bills and cash-flow entries, each through a Retrofit Call yielding a
 * DataObject around an AtModelPageInfo page. The parameter maps are String to String rather than
 * String to Object, so numeric values such as page numbers must be passed as strings.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;

import java.util.Map;

import retrofit2.Call;

public interface MyBillContract {
    public interface View {

        void getbillList(AtModelPageInfo<BillBean> rechargeGiftEntityDataObject);


        void flowingList(AtModelPageInfo<FlowingInfo> flowingInfoDataObject);
    }

    public interface Model {

        Call<DataObject<AtModelPageInfo<BillBean>>> billList(Map<String, String> params);


        Call<DataObject<AtModelPageInfo<FlowingInfo>>> flowingList(Map<String, String> parms);
    }

    public interface Presenter {

        void billList(Map<String, String> parms);

        void flowingList(Map<String, String> parms);
    }
}
