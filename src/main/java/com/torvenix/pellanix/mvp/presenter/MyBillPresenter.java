/*
 * Loads two paged lists, bills and flowing records, through MyBillModel's Retrofit calls and hands
 * each page's AtModelPageInfo to the matching view method. Both methods follow one pattern: status
 * 1 passes the content through, and any other status, a missing body or a call failure passes
 * null. mView is called with no null check in any callback, so a view must be present when a reply
 * or failure arrives.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.melvoto.mvp.bean.AtModelPageInfo;
import com.torvenix.pellanix.mvp.contract.MyBillContract;
import com.torvenix.pellanix.mvp.model.MyBillModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBillPresenter extends BasePresenter implements MyBillContract.Presenter {

    private MyBillContract.View mView;
    private MyBillContract.Model mModel;

    public MyBillPresenter(MyBillContract.View view) {
        mView = view;
        mModel = new MyBillModel();
    }

    @Override
    public void billList(Map<String, String> params) {
        // The params map goes to the model unchanged, so any paging keys must already be in it.
        mModel.billList(params).enqueue(new Callback<DataObject<AtModelPageInfo<BillBean>>>() {
            @Override
            public void onResponse(Call<DataObject<AtModelPageInfo<BillBean>>> call, Response<DataObject<AtModelPageInfo<BillBean>>> response) {
                // Only status 1 counts as success; under status 1 getContent() is forwarded even
                // when it is null, so the view can receive null on success as well as on failure.
                if (response.body() != null && response.body().getStatus() == 1) {
                    DataObject<AtModelPageInfo<BillBean>> body = response.body();
                    AtModelPageInfo<BillBean> content = body.getContent();
                    mView.getbillList(content);
                } else{
                    mView.getbillList(null);
                }
              }

            @Override
            public void onFailure(Call<DataObject<AtModelPageInfo<BillBean>>> call, Throwable t) {
                // A transport failure and a rejected status reach the view the same way, as
                // getbillList(null).
                mView.getbillList(null);
            }
        });
    }

    @Override
    public void flowingList(Map<String, String> params) {
        mModel.flowingList(params).enqueue(new Callback<DataObject<AtModelPageInfo<FlowingInfo>>>() {
            @Override
            public void onResponse(Call<DataObject<AtModelPageInfo<FlowingInfo>>> call, Response<DataObject<AtModelPageInfo<FlowingInfo>>> response) {
                // Same rule as billList: status 1 forwards getContent() unchanged, which may
                // itself be null; a missing body, for example from a non-2xx HTTP reply, gives
                // null.
                if (response.body() != null && response.body().getStatus() == 1) {
                    DataObject<AtModelPageInfo<FlowingInfo>> body = response.body();
                    AtModelPageInfo<FlowingInfo> content = body.getContent();
                    mView.flowingList(content);
                } else {
                    mView.flowingList(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<AtModelPageInfo<FlowingInfo>>> call, Throwable t) {
                // Call failures give flowingList(null), the same result as a rejected status.
                mView.flowingList(null);
            }
        });
    }
}
