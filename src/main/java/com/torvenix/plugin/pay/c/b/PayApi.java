/*
 * Sends the three payment calls through one shared Retrofit client and hands each outcome to an
 * HttpCallback. The static block builds the client and the PayApi2 proxy once, when the class is
 * first used. Each static method enqueues its call asynchronously, turns a non-null body into
 * onSuccess and turns everything else into onError.
 */
package com.torvenix.plugin.pay.c.b;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.plugin.pay.config.AppConfig;
import com.torvenix.plugin.pay.c.HttpCallback;
import com.torvenix.plugin.pay.c.c.HttpClientFactory;
import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

import java.util.HashMap;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * @desc: 网络请求工厂
 *
 */
public class PayApi {
    public static PayApi2 payApi;
    public static Retrofit retrofit;

    static {
        // The base URL is read only here, so a later change to AppConfig.apiUrl does not reach
        // this client. ScalarsConverterFactory is listed first and takes plain string and
        // primitive bodies, while the bean types fall through to Gson.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.apiUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClientFactory.buildClient())
                // the callbacks drive the pay screens: on the main thread, as Retrofit does on a device
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        payApi = retrofit.create(PayApi2.class);
    }

    public static void getPayChannels(HashMap<String, String> map, final HttpCallback<JokePayChannelBean> callback){
        payApi.getPayChannels(map).enqueue(new Callback<JokePayChannelBean>() {
            @Override
            public void onFailure(Call<JokePayChannelBean> call, Throwable t) {
                // Called on a transport or conversion failure; the message may be null, for
                // example when the exception carries none.
                callback.onError(t.getMessage());
            }

            @Override
            public void onResponse(Call<JokePayChannelBean> call, Response<JokePayChannelBean> response) {
                // Retrofit gives a null body for non-2xx responses, so an HTTP error status also
                // ends in onError, here with an empty message and without the status code.
                JokePayChannelBean o = response.body();
                if (o != null){
                    callback.onSuccess(o);
                }else {
                    callback.onError("");
                }
            }
        });
    }

    /**
     * Uses the same success and error handling as getPayChannels, for the order-creation call.
     */
    public static void createOrder(HashMap<String, String> map, final HttpCallback<JokeOrderInfoBean> callback){
        payApi.createOrder(map).enqueue(new Callback<JokeOrderInfoBean>() {
            @Override
            public void onFailure(Call<JokeOrderInfoBean> call, Throwable t) {
                callback.onError(t.getMessage());
            }

            @Override
            public void onResponse(Call<JokeOrderInfoBean> call, Response<JokeOrderInfoBean> response) {
                JokeOrderInfoBean o = response.body();
                if (o != null){
                    callback.onSuccess(o);
                }else {
                    callback.onError("");
                }
            }
        });
    }

    /**
     * Uses the same handling again, for querying an order's result.
     */
    public static void queryOrder(HashMap<String, String> map, final HttpCallback<JokePayResultBean> callback){
        payApi.queryOrder(map).enqueue(new Callback<JokePayResultBean>() {
            @Override
            public void onFailure(Call<JokePayResultBean> call, Throwable t) {
                callback.onError(t.getMessage());
            }

            @Override
            public void onResponse(Call<JokePayResultBean> call, Response<JokePayResultBean> response) {
                JokePayResultBean o = response.body();
                if (o != null){
                    callback.onSuccess(o);
                }else {
                    callback.onError("");
                }
            }
        });
    }
}
