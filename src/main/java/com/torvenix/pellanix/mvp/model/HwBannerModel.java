/*
 * Supplies banner data for a channel by returning the home-layout API's homepage-data Call, which
 * the caller must run.
 */
package com.torvenix.pellanix.mvp.model;

import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.HwBannerContract;

import retrofit2.Call;

public class HwBannerModel implements HwBannerContract.Model {
    @Override
    public Call<BmAppInfo> getHwBannerData(int channel) {
        return HomeLayoutApiModule.getInstance().getHomepageData(channel);
    }

}
