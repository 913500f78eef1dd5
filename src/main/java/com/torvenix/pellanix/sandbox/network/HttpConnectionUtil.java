/*
 * Sends a signed GET request and returns the response body as one string. Each request carries an
 * access id, a timestamp in seconds, a two-step digest signature built from the caller's sign
 * value, and the cached device id. The body is only read for status 200; any other status yields
 * an empty string. An exception yields a readable error message from HttpErrorUtils in place of a
 * body, so callers receive text in every case.
 */
package com.torvenix.pellanix.sandbox.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.base.config.AppConfig;
import app.common.base.utils.helper.SignUtils;
import app.core.net.UrlConfig;

/**
 * Http请求帮助类
 */
public class HttpConnectionUtil {
    public String getRequset(String urlString, String sign) {
    StringBuilder result = new StringBuilder();
    HttpURLConnection connection = null;
    BufferedReader reader = null;
    try {
        URL url = new URL(urlString);

        connection = (HttpURLConnection) url.openConnection();
        connection.addRequestProperty("AccessId", UrlConfig.getValue("ACCESS_ID"));
        long timestamp = System.currentTimeMillis() / 1000L;
        // The signature is digested twice: first over a fixed prefix, the access id, the caller's
        // sign and the timestamp joined by colons, then over that digest followed by the access
        // secret.
        String sg = SignUtils.digest("syvimex" + UrlConfig.getValue("ACCESS_ID") + ":" + sign + ":" + timestamp);
        String key = sg + UrlConfig.getValue("ACCESS_SECRET");
        sg = SignUtils.digest(key);
        connection.addRequestProperty("Access-Sign", sg);
        connection.addRequestProperty("Access-Timestamp", String.valueOf(timestamp));
        String deviceId = AppConfig.cachedDeviceId;

        // Sends an empty header when no device id is cached rather than omitting it.
        connection.addRequestProperty("Authorization", deviceId == null ? "" : deviceId);

        connection.setRequestMethod("GET");
        //设置连接超时时间和读取超时时间
        connection.setConnectTimeout(2000);
        connection.setReadTimeout(2000);
        // This first getResponseCode call sends the request; the second one below reuses the
        // stored status.
        Log.i("运行", connection.getResponseCode() + "code");
        if (connection.getResponseCode() == 200) {
            InputStream in = connection.getInputStream();
            // Line breaks are dropped when lines are appended, so a multi-line body comes back as
            // one line.
            reader = new BufferedReader(new InputStreamReader(in));
            String line;
            //循环读取流
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
            System.out.println(result);
        }


    } catch (Exception e) {
        e.printStackTrace();
        // The finally block still closes the reader and disconnects before this message is
        // returned.
        return HttpErrorUtils.handleResponseError(e);
    } finally {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (connection != null) {
            //销毁连接
            connection.disconnect();
        }
    }
    return result.toString();
}

}
