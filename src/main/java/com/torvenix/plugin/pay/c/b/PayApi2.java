/*
 * Declares the three payment endpoints, relative to the Retrofit base URL, which Retrofit turns
 * into calls.
 */
package com.torvenix.plugin.pay.c.b;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface PayApi2 {

    @GET("app/pay/api/channel/listByAppId")
    Call<JokePayChannelBean> getPayChannels(@QueryMap Map<String, String> params);

    /**
     * Parameters go into a form-encoded POST body here, while the two GET calls put the same kind
     * of map into the query string.
     */
    @FormUrlEncoded
    @POST("app/pay/api/order/unifiedOrder")
    Call<JokeOrderInfoBean> createOrder(@FieldMap Map<String, String> params);

    @GET("app/pay/api/order/queryOrder")
    Call<JokePayResultBean> queryOrder(@QueryMap Map<String, String> params);
}
