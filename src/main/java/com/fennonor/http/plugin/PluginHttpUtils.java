package com.fennonor.http.plugin;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.Utils;

/**
 * 调用网络请求的工具类
 */

public class PluginHttpUtils {
    public static String getModList(String urlPath,String path){
        String response = null;
        try {
            HttpConnectionUtil httpUtil = new HttpConnectionUtil();
            // urlPath must not already carry a query string, since the base parameters start with
            // a question mark.
            String finalPath = urlPath + getBaseParams();
            response = httpUtil.getRequest(finalPath,path);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Null only if an exception escapes before getRequest returns; otherwise the body, error
        // text or empty string from getRequest.
        return response;
    }


    private static String getBaseParams() {
        return "?" + "platformId=" + 1 + "&" + "productId=" + 4 + "&" + "statisticsNo=" + CheckVersionUtil.getTjId(Utils.getApp()) + "&" + "terminal=" + "android";
    }

}
