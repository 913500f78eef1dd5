/*
 * Rebuilds each outgoing request with signing, authorization, app version and channel headers,
 * then reads successful responses to set or clear the shared token-failed flag in SystemUserCache.
 * The request's existing headers are copied into a map first, so any added header with the same
 * name replaces the caller's value. The signature and timestamp depend on the request path and the
 * current time, so they are computed afresh for every request.
 */
package app.net;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import app.util.ChannelUtils;
import app.core.base.config.AppConfig;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.common.util.GsonUtils;
import app.common.util.HashUtils;
import app.core.net.UrlConfig;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Headers oldHeaders = request.headers();
        // Because a map keeps one value per name, a header repeated in the original request is
        // reduced to its last value.
        Map<String, String> newHeaders = new HashMap<>();
        for (int i = 0; i < oldHeaders.size(); i++) {
            newHeaders.put(oldHeaders.name(i), oldHeaders.value(i));
        }
        newHeaders.put("AccessId", UrlConfig.getValue("ACCESS_ID"));
        long timestamp = System.currentTimeMillis() / 1000;
        // The signature is hashed in two rounds: first over a fixed prefix, the AccessId, the URL
        // path and the timestamp in seconds joined by colons, then over that result followed by
        // the secret.
        String sign = HashUtils.hash("syvimex" + UrlConfig.getValue("ACCESS_ID")+ ":" + request.url().uri().getPath() + ":" + timestamp);
        sign = HashUtils.hash(sign + UrlConfig.getValue("ACCESS_SECRET"));
        newHeaders.put("Access-Sign", sign);
        newHeaders.put("Access-Timestamp", String.valueOf(timestamp));
        String token = "";
        // A cached device id takes priority over the stored user token; with neither,
        // Authorization is sent as an empty string.
        if (TextUtils.isEmpty(AppConfig.cachedDeviceId)) {
            SystemUserCache cache = SystemUserCache.loadUserCache();
            if (cache != null && !TextUtils.isEmpty(cache.token)) {
                token = cache.token;
            }
        } else {
            token = AppConfig.cachedDeviceId;
        }
        newHeaders.put("Authorization", token);
        try {
            String pkName = AppConfig.appContext.getPackageName();
            PackageInfo packageInfo = AppConfig.appContext.getPackageManager().getPackageInfo(pkName, 0);
            newHeaders.put("Version", packageInfo.versionName);
            newHeaders.put("versionNo", String.valueOf(packageInfo.versionCode));
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        // Channel and statisticsNo are added after the version lookup, so they are still sent when
        // that lookup fails.
        newHeaders.put("Channel", ChannelUtils.getChannel(AppConfig.appContext));
        newHeaders.put("statisticsNo", ChannelUtils.getChannelType(AppConfig.appContext));
        Response response  = chain.proceed(chain.request().newBuilder().headers(Headers.of(newHeaders)).build());
        if (response!=null && response.isSuccessful()){
            ResponseBody responseBody = response.body();
            if (responseBody != null){
                // contentLength is -1 when the length is unknown, so such bodies are still
                // examined; only a declared empty body is skipped.
                if (responseBody.contentLength()!=0) {
                    // peek at a copy of the buffered body so the original stays readable
                    responseBody.source().request(Long.MAX_VALUE);
                    // The whole body is requested into the source buffer first, so the clone holds
                    // all of it while the response keeps its own copy for the caller.
                    Buffer buffer = responseBody.source().getBuffer().clone();
                    try {
                        DataObject data = GsonUtils.fromJson(buffer.readString(Charset.forName("UTF-8")), DataObject.class);
                        // A parsed status of 40100 sets the token-failed flag, any other parsed
                        // status clears it, and a body that fails to parse leaves the flag as it
                        // was.
                        if (data!=null && data.getStatus()==40100){
                            SystemUserCache.setTokenIsFail(true);
                        }else{
                            SystemUserCache.setTokenIsFail(false);
                        }
                    }catch (Exception e){

                    }
                    buffer.clear();
                    buffer.close();
                }
            }
        }

        return response;

    }
}
