/*
 * Adds a sign parameter computed from the request's own parameters and the access secret before
 * the request continues down the chain. GET requests get it appended to the query string, POST
 * requests with a form body get it as an extra form field, and other requests pass through
 * unchanged.
 */
package app.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.pellanix.basecommonlib.utils.SignUtils;
import app.core.net.UrlConfig;

/**
 * sign拦截器
 */
public class SignRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if ("GET".equals(request.method())) {
            HttpUrl httpUrl = request.url();
            if (httpUrl != null) {
                // Query parameters are gathered into a map, so a repeated name contributes only
                // its last value to the signature.
                Map<String, String> signParams = new HashMap<>();
                for (int i = 0; i < httpUrl.querySize(); i++) {
                    signParams.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
                }
                HttpUrl.Builder httpBuilder = httpUrl.newBuilder();
                String sign = SignUtils.getSign(signParams, UrlConfig.getValue("ACCESS_SECRET"));
                if (!TextUtils.isEmpty(sign)) {
                    // When SignUtils returns null or an empty string, no sign parameter is added.
                    httpBuilder.addEncodedQueryParameter("sign", sign);
                }
                builder.url(httpBuilder.build());
            }
        } else if ("POST".equals(request.method()) && request.body() != null && request.body() instanceof FormBody) {

            FormBody.Builder formBuilder = new FormBody.Builder();
            FormBody formBody = (FormBody) request.body();

            Map<String, String> signParams = new HashMap<>();
            // Names and values stay in their encoded form both for signing and when copied into
            // the new body, so no re-encoding changes what was signed.
            for (int i = 0; i < formBody.size(); i++) {
                if (formBody.encodedName(i) != null && formBody.encodedValue(i) != null) {
                    signParams.put(formBody.encodedName(i), formBody.encodedValue(i));
                    formBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }
            }
            String sign = SignUtils.getSign(signParams, UrlConfig.getValue("ACCESS_SECRET"));
            if (!TextUtils.isEmpty(sign)) {
                // sign is appended after the copied fields, so it ends up as the last field of the
                // rebuilt body.
                formBuilder.addEncoded("sign", sign);
            }

            FormBody tempFormBody = formBuilder.build();
            for (int i = 0; i < tempFormBody.size(); i++) {
                if (tempFormBody.encodedName(i) != null && tempFormBody.encodedValue(i) != null) {
                    signParams.put(tempFormBody.encodedName(i), tempFormBody.encodedValue(i));
                    formBuilder.addEncoded(tempFormBody.encodedName(i), tempFormBody.encodedValue(i));
                }
            }
            // The rebuilt form replaces the original body, while the headers come unchanged from
            // the original request's builder.
            builder.post(tempFormBody);
        }

        return chain.proceed(builder.build());
    }
}
