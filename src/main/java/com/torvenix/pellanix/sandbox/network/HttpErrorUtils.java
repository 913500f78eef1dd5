/*
 * Turns a request or parsing failure into a short user-facing message.
 */
package com.torvenix.pellanix.sandbox.network;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class HttpErrorUtils {
    public static String handleResponseError(Throwable t) {
        // Used when no case matches; a null message gives the text followed by "null".
        String errorMsg = "未知错误" + t.getMessage();
        // The host-lookup and timeout cases are tested before IOException because both are
        // IOException subclasses and would otherwise get the generic read error.
        if (t instanceof UnknownHostException) {
            errorMsg = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = "请求网络超时";
        } else if (t instanceof IOException) {
            errorMsg = "数据读取错误";
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            errorMsg = "数据解析错误";
        }

        return errorMsg;
    }


}
