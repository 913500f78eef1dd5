/*
 * Fetches coupon details with one enqueued Retrofit call and always hands the view a
 * CashCouponDetailsBean. On success that is the server's bean marked with setRequestSuccess(true);
 * on any failure it is a new bean built with false. The view therefore checks one object for the
 * outcome.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.usercenter.bean.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.mvp.contract.VoucherDetailsContract;
import com.torvenix.pellanix.mvp.model.VoucherDetailsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoucherDetailsPresenter extends BasePresenter implements VoucherDetailsContract.Presenter {

    private VoucherDetailsContract.View mView;
    private VoucherDetailsContract.Model mModel;

    public VoucherDetailsPresenter(VoucherDetailsContract.View view) {
        this.mView = view;
        this.mModel = new VoucherDetailsModel();
    }

    @Override
    public void voucherDetails(Map<String, String> params) {
        mModel.voucherDetails(params).enqueue(new Callback<DataObject<CashCouponDetailsBean>>() {
            @Override
            public void onResponse(Call<DataObject<CashCouponDetailsBean>> call, Response<DataObject<CashCouponDetailsBean>> response) {
                // Success needs a body, non-null content and status 1; missing any of these gives
                // the failure bean.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    CashCouponDetailsBean vipPricilege = response.body().getContent();
                    vipPricilege.setRequestSuccess(true);
                    mView.voucherDetails(vipPricilege);
                } else {
                    mView.voucherDetails(new CashCouponDetailsBean(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CashCouponDetailsBean>> call, Throwable t) {
                // A transport failure gives the same failure bean as a bad status.
                mView.voucherDetails(new CashCouponDetailsBean(false));
            }
        });
    }
}
