/*
 * Turns a request exception into a short user-facing message, falling back to a generic text
 * followed by the exception's message.
 */
package com.fennonor.http.plugin;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public class HttpErrorUtils {
    public static String handleResponseError(Throwable e){
        String errorText = "未知错误" + e.getMessage();
        // Order matters: both exceptions tested first are IOException subclasses, so the general
        // IOException branch must come after them.
        if (e instanceof UnknownHostException){
            errorText = "网络不可用";
        }else if (e instanceof SocketTimeoutException){
            errorText = "请求网络超时";
        }else if (e instanceof IOException){
            errorText = "数据读取错误";
        }else if(e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException
                || e instanceof JsonIOException){
            errorText = "数据解析错误";
        }
        return errorText;
    }
}
