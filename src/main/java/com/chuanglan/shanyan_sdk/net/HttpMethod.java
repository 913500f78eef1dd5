/*
 * Names the two request modes a caller can choose: GET and POST.
 */
package com.chuanglan.shanyan_sdk.net;

/**
 * 请求模式
 */
public enum HttpMethod {
    GET,
    POST;

    private HttpMethod() {
    }
}
