/*
 * Declares roles for fetching banner data by an int crack value; the Model returns a Retrofit Call
 * of BmAppInfo with no DataObject wrapper.
 */
package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.home.BmAppInfo;

import retrofit2.Call;

public interface HwBannerContract {

    interface Model {

        Call<BmAppInfo> getHwBannerData(int crack);

    }

    interface View {
        void getHwBannerData(BmAppInfo bmAppInfo);
    }

    interface Presenter {
        void getHwBannerData(int crack);
    }

}
