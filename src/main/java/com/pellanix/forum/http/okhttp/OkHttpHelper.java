package com.pellanix.forum.http.okhttp;

import java.util.concurrent.TimeUnit;

import app.config3.AppConfig;
import app.net.HeaderInterceptor;
import app.net.SignRequestInterceptor;
import okhttp3.OkHttpClient;

/**
 * The HTTP client the forum's Retrofit services share: the app's headers and request signature,
 * with the app's timeout.
 */
public class OkHttpHelper {
    private static OkHttpClient syvimexClient;

    public static synchronized OkHttpClient getSyvimexClient() {
        if (syvimexClient == null) {
            syvimexClient = new OkHttpClient.Builder()
                    .readTimeout(AppConfig.Companion.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .connectTimeout(AppConfig.Companion.getTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new SignRequestInterceptor())
                    .build();
        }
        return syvimexClient;
    }
}
