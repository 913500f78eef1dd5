/*
 * Fetches banner app data for a banner id through a Retrofit call and passes the response body to
 * the view. It uses enqueue instead of RxJava, so the request runs in the background and Retrofit
 * on Android delivers the callbacks on the main thread by default.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.mvp.contract.HwBannerContract;
import com.torvenix.pellanix.mvp.model.HwBannerModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HwBannerPresenter implements HwBannerContract.Presenter  {

    private HwBannerContract.View mView;
    private HwBannerContract.Model mModel;

    public HwBannerPresenter(HwBannerContract.View view) {
        mView = view;
        mModel = new HwBannerModel();
    }


    @Override
    public void getHwBannerData(int bannerId) {
        mModel.getHwBannerData(bannerId).enqueue(new Callback<BmAppInfo>() {
            @Override
            public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {

                BmAppInfo bmAppInfo = response.body();

                if (response.body() != null && response.body().getStatus() == 1) {
                    if (bmAppInfo == null) {
                        bmAppInfo.setReqResult(false);
                        bmAppInfo.setStatus(2);
                        mView.getHwBannerData(bmAppInfo);
                    } else {
                        BmAppInfo returnBmAppInfo = response.body();
                        mView.getHwBannerData(returnBmAppInfo);
                    }
                } else {
                    // A body whose status is not 1 is passed through unchanged for the view to
                    // read; after an HTTP error body() is null, so the view may receive null.
                    mView.getHwBannerData(response.body());
                }
            }

            @Override
            public void onFailure(Call<BmAppInfo> call, Throwable t) {
                // A transport failure produces a BmAppInfo built with false and status 2, so the
                // view can tell it apart from a server answer.
                BmAppInfo returnBmAppInfo = new BmAppInfo(false);
                returnBmAppInfo.setStatus(2);
                mView.getHwBannerData(returnBmAppInfo);
            }
        });
    }

}
