/*
 * Builds the query string for a module list request and sends it through HttpConnectionUtil with
 * the caller's sign value. Fixed platform, product and terminal values are always sent, and the
 * channel type comes from the running app. Package name, app name and type are only added when
 * non-empty or non-zero.
 */
package com.torvenix.pellanix.sandbox.network;

import android.net.Uri;
import android.text.TextUtils;

import app.util.ChannelUtils;
import app.common.util.ApplicationHolder;

public class PluginHttpUtils {

    /**
     * Passes empty names and type 0 so no optional parameters are added, e.g. url +
     * "?platformId=1&productId=4&statisticsNo=<channel>&terminal=android".
     */
    public static String getModList(String url, String sign) {
        return getModList(url, sign, "", "", 0);
    }

    public static String getModList(String url, String sign, String packageName, String appName, int type) {
        HttpConnectionUtil getRequest = new HttpConnectionUtil();
        StringBuffer httpArgs = null;
        String result = null;
        try {
            // The query starts with "?", so url must not already contain a query string.
            httpArgs = new StringBuffer();
            // Names are URL encoded before they are appended, so & or spaces cannot change
            // the query.
            httpArgs.append("?");
            httpArgs.append("platformId=").append(1).append("&");                             /** 平台id*/
            httpArgs.append("productId=").append(4).append("&");               /** 产品id*/
            httpArgs.append("statisticsNo=").append(ChannelUtils.getChannelType(ApplicationHolder.getApp())).append("&");
            httpArgs.append("terminal=").append("android");
            if (!TextUtils.isEmpty(packageName)) {
                // For example, a package name "a b" is appended as "&packageName=a%20b".
                httpArgs.append("&").append("packageName=").append(Uri.encode(packageName));
            }
            if (!TextUtils.isEmpty(appName)) {
                httpArgs.append("&").append("appName=").append(Uri.encode(appName));
            }
            if (type != 0) {
                httpArgs.append("&").append("type=").append(type);
            }
            // Returns null only when building the query throws; request failures come back as the
            // error text from getRequset.
            result = getRequest.getRequset(url + httpArgs.toString(), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
