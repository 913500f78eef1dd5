/*
 * Builds the request JSON
 * {"pos":{"0":{"sub_position_id":subPosId}},"req":{"atid","puin","str_source_from","mini_pro_cats"}}.
 * It returns null when any input is empty or when building throws.
 */
package com.tencent.qqmini.union.ad.proxyImpl;

import android.text.TextUtils;

import org.json.JSONObject;

public class AdUtil {

    public static JSONObject formatAdParam(String appid, String subPosId, String sourceFrom, String category) {

        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(subPosId)
                || TextUtils.isEmpty(sourceFrom) || TextUtils.isEmpty(category)) {
            return null;
        }

        try {
            JSONObject reqParam = new JSONObject();
            JSONObject posObject = new JSONObject();
            JSONObject subPosObject = new JSONObject();
            subPosObject.put("sub_position_id", subPosId);
            posObject.put("0", subPosObject);

            // appid是数字时按int传输，否则按string传输
            int appId = -1;
            // Integer.valueOf throws for text like "abc" or for values beyond int range such as
            // "99999999999", leaving -1 so both ids are sent as the original string. Input "12345"
            // is sent as the number 12345.
            try {
                appId = Integer.valueOf(appid);
            } catch (Exception ignore) {

            }

            JSONObject reqObject = new JSONObject();
            if (appId != -1) {
                reqObject.put("atid", appId);
                reqObject.put("puin", appId);
            } else {
                reqObject.put("atid", appid);
                reqObject.put("puin", appid);
            }

            reqObject.put("str_source_from", sourceFrom);
            reqObject.put("mini_pro_cats", category);
            reqParam.put("pos", posObject);
            reqParam.put("req", reqObject);

            return reqParam;

        } catch (Exception e) {
            return null;
        }
    }
}
