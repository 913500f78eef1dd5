package com.torvenix.forum.utils;

import android.content.Context;

import java.util.Map;

import app.util.RequestParams;

/**
 * The parameters every forum request starts from: the device, the user's token, the platform and
 * the channel.
 */
public class RequestHelperUtils {

    public static Map<String, String> getRequestMap(Context context) {
        return RequestParams.Companion.buildLoginParams(context);
    }
}
