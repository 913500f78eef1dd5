/*
 * Computes an uppercase MD5 signature over request parameters sorted by key. Entries named "sign"
 * or "key" are skipped and AppConfig.signKey is appended last: {b=2, a=1, sign=x} hashes
 * "a=1&b=2&key=" followed by signKey. A null value is written as "null".
 */
package com.torvenix.plugin.pay.utils;

import com.pellanix.basecommonlib.utils.MD5Util;

import com.torvenix.plugin.pay.config.AppConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * Title: RequestSigner.java
 * </p>
 *
 */
public class RequestSigner {
    public static final String SIGN_SALT = "labs";

    public static String signParams(HashMap<String, String> params) {
        Set<String> keysSet = params.keySet();
        List<String> keyList = new ArrayList<String>(keysSet);
        Collections.sort(keyList);
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < keyList.size(); i++) {
            if (!"sign".equals(keyList.get(i)) && !"key".equals(keyList.get(i))) {
                stringBuffer.append(keyList.get(i)).append("=").append(params.get(keyList.get(i))).append("&");
            }
        }
        return MD5Util.MD5(stringBuffer.append("key").append("=").append(AppConfig.signKey).toString())
                .toUpperCase();

    }

}
