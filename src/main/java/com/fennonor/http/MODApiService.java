/*
 * Declares two relative GET paths that Retrofit resolves against the base URL configured in
 * MODApiModule.
 */
package com.fennonor.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 获取网络请求接口
 */
public interface MODApiService {

    @GET("api/layout/pages/noRoot")
    Call<BaseJsonEntity> getHomeBannerAndModData();


    @GET("api/layout/pages/modPeacock")
    Call<DataObject<AdvContentData>> advOpen();
}
