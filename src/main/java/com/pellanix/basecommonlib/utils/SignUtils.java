package com.pellanix.basecommonlib.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The request signature: the parameters sorted by name as "name=value&" (sign and key left out),
 * then "key=" and the secret, hashed with MD5 in upper-case hex (MD5Util.getSign with a given
 * secret).
 */
public class SignUtils {

    public static String getSign(Map<String, String> params, String secret) {
        List<String> names = new ArrayList<>(params.keySet());
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            if ("sign".equals(name) || "key".equals(name)) {
                continue;
            }
            text.append(name).append('=').append(params.get(name)).append('&');
        }
        text.append("key=").append(secret);
        return MD5Util.md5Capital(text.toString());
    }
}
