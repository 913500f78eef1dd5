/*
 * Despite its name, this interceptor logs nothing: it copies every request header into a map,
 * rebuilds the request with those headers and passes it on down the chain.
 */
package com.torvenix.pellanix.basecommons.network

import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Interceptor
import okhttp3.Response

class HttpLoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestHeaders = request.headers
        val requestBody = request.body
        val map = HashMap<String, String>()
        //原请求头
        val headerName = requestHeaders.size
        // When a header name appears more than once, each later value overwrites the earlier one,
        // so only the last value of that name is sent.
        for (i in 0 until headerName) {
            map[requestHeaders.name(i)] = requestHeaders.value(i)
        }
        //新请求头
        val newRequest = request.newBuilder()
            .headers(map.toHeaders())
            .build()
        // Method, URL and body are carried over unchanged by newBuilder.
        return chain.proceed(newRequest)
    }
}
