/*
 * Replaces each request's headers with a rebuilt set that keeps the incoming headers and adds
 * AccessId, Access-Sign, Access-Timestamp, imei, Authorization, Version and Channel. The sign is
 * derived from the URL path and a timestamp in seconds, and the same timestamp is sent alongside
 * it.
 */
package com.pellanix.basecommonlib.interceptor;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellanix.basecommonlib.BmConstants;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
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
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        Headers headers= request.headers();

        Map<String, String> map = new HashMap<>();

        // Headers go through a HashMap, so a name that appears more than once keeps only its last
        // value, and an incoming header with one of the names set below is overwritten.
        for (int i = 0; i < headers.size(); i++) {
            map.put(headers.name(i), headers.value(i));
        }

        map.put("AccessId", Provider.getProperty("ACCESS_ID"));

        // Milliseconds are cut to whole seconds, e.g. 1234999 ms gives 1234.
        long timestamp = System.currentTimeMillis() / 1000;

        // Access-Sign is MD5(MD5("syvimex" + id + ":" + path + ":" + timestamp) + secret). Only the
        // path is hashed, not the query.
        map.put("Access-Sign", MD5Util.MD5(MD5Util.MD5("syvimex" + Provider.getProperty("ACCESS_ID") + ":" + request.url().uri().getPath() + ":" + timestamp) + Provider.getProperty("ACCESS_SECRET")));
        map.put("Access-Timestamp", String.valueOf(timestamp));
        String token;
        // A non-empty ACCESSTOKEN wins; otherwise the cached user token is used, and a null one
        // becomes an empty Authorization value.
        if (TextUtils.isEmpty(BmConstants.ACCESSTOKEN)) {
            SystemUserCache sysUserCache = SystemUserCache.getSystemUserCache();
            token = sysUserCache.token;
            if (sysUserCache.token == null) {
                token = "";
            }

        } else {
            token = BmConstants.ACCESSTOKEN;
        }

        map.put("imei", SystemUtil.getIMEI(BmConstants.APPLICATION));
        map.put("Authorization", token);
        // If the package lookup fails, the Version header is left out and the request still goes
        // on.
        try {
            String packageName = BmConstants.APPLICATION.getPackageName();
            String version = BmConstants.APPLICATION.getPackageManager().getPackageInfo(packageName, 0).versionName;
            map.put("Version", version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        map.put("Channel", CheckVersionUtil.getChannel(BmConstants.APPLICATION));
        // Headers.of replaces the whole header set, which is why the original headers were copied
        // into the map first.
        return chain.proceed(chain.request().newBuilder().headers(Headers.of(map)).build());
    }
}
