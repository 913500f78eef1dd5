/*
 * Builds the OkHttp client used for the payment calls, with ten-second timeouts, a JSON body
 * logger for debug builds and the signing interceptor.
 */
package com.torvenix.plugin.pay.c.c;

import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.help.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @desc: 网络请求工厂
 *
 */
public class HttpClientFactory {
    //超时时长 默认10秒
    public static final int READ_TIMEOUT = 10;
    public static final int WRITE_TIMEOUT = 10;
    public static final int CONNECT_TIMEOUT = 10;

    public static OkHttpClient buildClient() {

        HttpLoggingInterceptor log = new HttpLoggingInterceptor((msg) -> {
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Only lines opening with { or [ are logged, which keeps JSON bodies and drops header
            // and status lines.
            String firstString = msg.substring(0, 1);

            if ("{".equals(firstString) || "[".equals(firstString)) {
                Log.i("janus_test", "发送请求 收到响应: "+ msg);
            }
        });
        // BODY logs full bodies, and only in debug builds.
        log.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //签名请求头拦截器
        HeaderSignInterceptor interceptor = new HeaderSignInterceptor();

        // Application interceptors run in the order they are added, so the logger sees each
        // request before the signing headers are put on.
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(log)
                .addInterceptor(interceptor)
                .build();
    }
}
