/*
 * Rebuilds the headers of every outgoing request with an access id, a timestamp, a signature and
 * an authorization token before passing the request on. The signature ties the request path to the
 * current second, so each call is signed afresh.
 */
package com.torvenix.plugin.pay.c.c;

import android.text.TextUtils;

import com.torvenix.plugin.pay.JokePlugin;
import com.torvenix.plugin.pay.config.AppConfig;
import com.pellanix.basecommonlib.utils.MD5Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;

/**
 * 描述: 为请求添加签名与鉴权请求头
 */
public final class HeaderSignInterceptor implements Interceptor {

    public static final int RESULT_CODE_EXPIRED = 40100;

    public static long lastRequestTime = 0;
    public static String fallbackToken = "";

    /**
     * Returns true when Content-Encoding names a coding other than identity; for example, gzip
     * gives true and a missing header gives false.
     */
    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();
        Headers headers = original.headers();
        // A map keeps one value per name, so a repeated header keeps only its last value.
        Map<String, String> headerMaps = new HashMap<>();

        for (int i = 0; i < headers.size(); i++) {
            headerMaps.put(headers.name(i), headers.value(i));
        }

        headerMaps.put("AccessId", AppConfig.appId);
        long time = System.currentTimeMillis() / 1000;
        // The inner MD5 covers the prefix, the app id, the URL path without its query and the time
        // in seconds. The outer MD5 covers that digest followed by the app secret.
        String sign = MD5Util.MD5(MD5Util.MD5("samplebrand" + AppConfig.appId + ":" + original.url().uri().getPath() + ":" + time) + AppConfig.appSecret);
        headerMaps.put("Access-Sign", sign);
        headerMaps.put("Access-Timestamp", String.valueOf(time));
        // The plugin's token is used when it is non-empty; otherwise fallbackToken is sent.
        headerMaps.put("Authorization", !TextUtils.isEmpty(JokePlugin.getToken()) ? JokePlugin.getToken() : fallbackToken);


        Headers appendHeaders = Headers.of(headerMaps);

        // headers() replaces all of the request's headers with the rebuilt set.
        return chain.proceed(chain.request().newBuilder().headers(appendHeaders).build());
    }

    /**
     * Any protocol other than HTTP/1.0, HTTP/2 included, is named HTTP/1.1.
     */
    public static String protocolName(Protocol protocol) {
        return protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1";
    }

    public static boolean hasBody(Response response) {
        if (response.request().method().equals("HEAD")) {
            return false;
        } else {
            int responseCode = response.code();
            if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                return true;
            } else {
                return Long.parseLong(response.header("Content-Length", "-1")) == -1L && !"chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
            }
        }
    }
}
