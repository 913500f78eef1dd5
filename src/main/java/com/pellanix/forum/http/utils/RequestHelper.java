package com.pellanix.forum.http.utils;

import com.torvenix.forum.utils.RequestHelperUtils;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import java.util.Map;

/**
 * The forum's request parameters for calls that get no Context: those of the application.
 */
public class RequestHelper {

    public static Map<String, String> getRequsetMap() {
        return RequestHelperUtils.getRequestMap(BaseApplication.getInstance());
    }
}
