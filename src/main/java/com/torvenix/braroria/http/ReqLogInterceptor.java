/*
 * Rebuilds each outgoing request's headers to add app identity and a signature, then logs the
 * request and passes the rebuilt one down the chain. The signature is the MD5 of the MD5 of a
 * fixed prefix, the access id, the URL path and a seconds timestamp joined with colons, with the
 * access secret appended before the outer hash. The same timestamp goes out in Access-Timestamp.
 */
package com.torvenix.braroria.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqLogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Headers headers = originalRequest.headers();
        // A HashMap keeps one value per name, so a header sent twice reaches the server with only
        // one of its values.
        Map<String, String> headersMap = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            headersMap.put(headers.name(i), headers.value(i));
        }
        headersMap.put("AccessId", Provider.getProperty("ACCESS_ID"));
        // Seconds, truncated: 5999 ms gives 5. Only the path enters the signature, so the query
        // string is not signed.
        long currentTime = System.currentTimeMillis() / 1000;
        String signStr = "syvimex" + Provider.getProperty("ACCESS_ID") + ":" +
                originalRequest.url().uri().getPath() + ":" + currentTime;
        String authorization = MD5Util.MD5(MD5Util.MD5(signStr) + Provider.getProperty("ACCESS_SECRET"));
        headersMap.put("Access-Sign", authorization);
        headersMap.put("Access-Timestamp", String.valueOf(currentTime));
        String token = "";
        // A non-empty global token wins; otherwise the cached user token is used, else
        // Authorization is sent empty.
        if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            if (systemUserCache.token != null) {
                token = systemUserCache.token;
            }
        } else {
            token = BmConstants.ACCESSTOKEN;
        }
        headersMap.put("Authorization", token);
        try {
            PackageManager pm = BmConstants.APPLICATION.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(BmConstants.APPLICATION.getPackageName(), 0);
            headersMap.put("Version", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the Version header is left out.
            e.printStackTrace();
        }
        headersMap.put("Channel", CheckVersionUtil.getChannel(BraroRiaApplication.applicationContext));
        // Headers.of rejects null names or values, so every value put above must be non-null.
        Headers newHeaders = Headers.of(headersMap);
        // This replaces the original headers rather than adding to them, which is why they were
        // copied into the map first.
        Request.Builder builder = chain.request().newBuilder().headers(newHeaders);
        Request request = builder.build();
        BmLogUtils.e(String.format("发送请求 %s on %s %n %s",
                originalRequest.url().uri(), chain.connection(), originalRequest.headers(), originalRequest.body()));
        return chain.proceed(request);
    }
}
