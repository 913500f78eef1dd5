/*
 * Adds identity and signing headers to each outgoing OkHttp request. It copies the request's
 * existing headers, then adds an access id, an MD5 signature over the URL path and a Unix-second
 * timestamp, the auth token, the app version and the channel. It rebuilds the request with that
 * header set, logs it, and passes it down the chain.
 */
package com.melvoto.http;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.melvoto.AtApplication;
import com.melvoto.constant.AtConstants;
import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求时机:
 *      网络开始请求时
 */
public class ReqLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers headers = request.headers();
        // A HashMap keeps one value per name, so a header repeated in the request survives only
        // with its last value, and the headers added below overwrite same-named ones.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }

        // 暗码
        map.put("AccessId", Provider.getProperty("ACCESS_ID"));

        long time = System.currentTimeMillis() / 1000;
        // The signed string covers only the URL path, with no host or query string. For example,
        // an access id of X, path /a/b and time 1700000000 give "syvimexX:/a/b:1700000000".
        String str = "syvimex" + Provider.getProperty("ACCESS_ID") + ":" + request.url().uri().getPath()  + ":" + time;

        // Hashes the signed string once, appends the secret, then hashes again.
        String token = MD5Util.MD5(MD5Util.MD5(str) + Provider.getProperty("ACCESS_SECRET"));

        map.put("Access-Sign", token);
        map.put("Access-Timestamp", String.valueOf(time));
        String s = "";
        // A set AtConstants token takes precedence, while the cached user token is the fallback
        // and "" is used when both are missing.
        if (!TextUtils.isEmpty(AtConstants.ACCESSTOKEN)) {
            s = AtConstants.ACCESSTOKEN;
        } else {
            SystemUserCache userCache = SystemUserCache.getSystemUserCache();
            s = userCache.token == null ? "" : userCache.token;
        }

        map.put("Authorization", s);

        // If the package lookup fails, the Version header is left out and the request still goes
        // ahead.
        try {
            String packageName = BmConstants.APPLICATION.getPackageName();
            map.put("Version", BmConstants.APPLICATION.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("Channel", CheckVersionUtil.getChannel(AtApplication.context));
        // Headers.of(map) replaces the whole header set, so the original headers reach the network
        // only through the copy in map.
        Request signedRequest = chain.request().newBuilder().headers(Headers.of(map)).build();

        //输出请求信息日志
        BmLogUtils.e(String.format ("发送请求 %s on %s %n %s",
                request.url().uri() ,chain.connection(), request.headers() , request.body()));
        // The log above prints the original request's headers, not the signed ones sent here.
        return chain.proceed(signedRequest);
    }

}
