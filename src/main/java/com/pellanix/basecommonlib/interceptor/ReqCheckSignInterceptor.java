/*
 * Adds a sign parameter to outgoing GET and form-encoded POST requests, computed by SignUtils from
 * the request's own parameters and the ACCESS_SECRET property. For GET the sign goes into the
 * query string; for a FormBody POST the body is rebuilt with the same fields plus sign. Any other
 * method or body type is forwarded with its content untouched.
 */
package com.pellanix.basecommonlib.interceptor;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.SignUtils;
import com.torvenix.resource.Provider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ReqCheckSignInterceptor implements Interceptor {
    @Override  public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        Request.Builder builder=request.newBuilder();
        Map<String, String> paramsMap = new HashMap<>();
        //如果是GET请求，获取URL中的参数，并以键值对方式存入Map中
        if("GET".equals(request.method())) {
            HttpUrl url=request.url();
            if ( url != null) {
                // Query values are read decoded, so the sign covers decoded values while the new
                // parameter is added already encoded.
                for (int i = 0; i < url.querySize(); i++) {
                    // A name repeated in the query keeps only its last value in the map, so only
                    // that value is signed.
                    paramsMap.put(url.queryParameterName(i), url.queryParameterValue(i));
                }
                HttpUrl.Builder b= url.newBuilder();
                String sign = SignUtils.getSign(paramsMap, Provider.getProperty("ACCESS_SECRET"));
                // An empty or null sign leaves the URL as it was, with no sign parameter.
                if (!TextUtils.isEmpty(sign)) {
                    b.addEncodedQueryParameter("sign", sign);
                }
                builder.url(b.build());
            }
        }
        //如果是POST请求，获取FormBody中的参数，并以键值对方式存入Map中
        else if("POST".equals(request.method())) {
            if (request.body() != null && request.body() instanceof FormBody) {
                FormBody.Builder b = new FormBody.Builder();
                //把原来的body携带值取出，存入sign参数，然后新生成的body重新赋值。
                FormBody formBody = (FormBody) request.body();
                for (int i = 0; i < formBody.size(); i++) {
                    // Form fields are copied in encoded form, so here the sign covers encoded
                    // values, unlike the GET branch.
                    if (formBody.encodedName(i) == null || formBody.encodedValue(i) == null) continue;
                    paramsMap.put(formBody.encodedName(i), formBody.encodedValue(i));
                    b.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }

                String sign = SignUtils.getSign(paramsMap, Provider.getProperty("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    b.addEncoded("sign", sign);
                }
                FormBody build = b.build();

                for (int i = 0; i < build.size(); i++) {
                    if (build.encodedName(i) == null || build.encodedValue(i) == null) continue;
                    paramsMap.put(build.encodedName(i), build.encodedValue(i));
                    b.addEncoded(build.encodedName(i), build.encodedValue(i));
                }
                // Only the body is replaced; the builder came from the original request, so its
                // headers are kept.
                builder.post(build);
            }
        }
        return chain.proceed(builder.build());
    }}
