package com.valretix.network.http.builder;

import com.valretix.network.http.core.Response;
import com.valretix.network.http.core.call.Callback;
import com.valretix.network.http.core.connection.Connection;
import com.valretix.network.http.core.io.JsonContent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An HTTP request; send runs it on the SDK's network thread and answers the callback there.
 */
public class Request {
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor();
    final String url;
    final Connection.Method method;
    final Headers headers;
    final JsonContent content;

    Request(Builder builder) {
        url = builder.url;
        method = builder.method;
        headers = builder.headers;
        content = builder.content;
    }

    public void send(final Callback callback) {
        NETWORK.execute(new Runnable() {
            @Override
            public void run() {
                Response response;
                try {
                    response = execute();
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    return;
                }
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    public Response execute() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod(method.name());
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.values.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (content != null && method == Connection.Method.POST) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", content.getContentType());
                OutputStream out = connection.getOutputStream();
                out.write(content.json.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new Response(code, body.toByteArray());
        } finally {
            connection.disconnect();
        }
    }

    public static class Builder {
        String url;
        Connection.Method method = Connection.Method.GET;
        Headers headers;
        JsonContent content;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(Connection.Method method) {
            this.method = method;
            return this;
        }

        public Builder headers(Headers.Builder headers) {
            this.headers = headers.build();
            return this;
        }

        public Builder content(JsonContent content) {
            this.content = content;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
