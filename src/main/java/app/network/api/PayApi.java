/*
 * Retrofit suspend endpoints for payment: create an order, query its result, and list payment
 * channels. createPayOrder and getPayChannels decode their bodies directly into SdkPayOrderBean
 * and JokePayChannelBean, while queryPayOrder is wrapped in ApiResponse, so callers read the
 * result from different shapes.
 */
package app.network.api;

import com.torvenix.pellanix.basecommons.bean.PayResultBean;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface PayApi {
    
    @FormUrlEncoded
    @POST("taurus/api/bmb/pay/order/v3")
    Object createPayOrder(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<SdkPayOrderBean> continuation);

    /**
     * orderNo is URL-encoded into one query parameter, and the call sends no request body.
     */
    @GET("taurus/api/sdk/queryOrder")
    Object queryPayOrder(@Query("orderNo") @NotNull String orderNo, @NotNull Continuation<ApiResponse<PayResultBean>> continuation);

    @GET("taurus/api/paychannel/list")
    Object getPayChannels(@QueryMap @NotNull Map<String, String> params, @NotNull Continuation<JokePayChannelBean> continuation);
}
