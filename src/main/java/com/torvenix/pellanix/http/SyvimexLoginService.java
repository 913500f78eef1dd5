/*
 * Declares the two login-host endpoints as Retrofit methods returning DataObject-wrapped results.
 */
package com.torvenix.pellanix.http;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.greendaolib.bean.LoginResultEntity;
import com.pellanix.greendaolib.bean.BmUserToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 巴门族登录服务(登录、刷新token)
 * */
public interface SyvimexLoginService {

    /**
     * FormUrlEncoded puts username and password in the POST body, while statisticsNo and
     * deviceCode travel in the query string.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<DataObject<LoginResultEntity>> login(@Field("username") String username, @Field("password") String password,
                                              @Query("statisticsNo") String statisticsNo,@Query("deviceCode") String deviceCode);
    /**
     * Refresh sends only the statistics id as a query value.
     */
    @GET("auth/refresh")
    Call<DataObject<BmUserToken>> refreshToken(@Query("statisticsNo") String statisticsNo);
    
}
