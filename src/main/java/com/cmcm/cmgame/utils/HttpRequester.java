package com.cmcm.cmgame.utils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the params as JSON to the url on a background thread; the answer's text (or the
 * failure) is handed to the callback on the main thread.
 */
public final class HttpRequester {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public interface HttpCallback {
        void onResponse(String data);

        void onFailure(Throwable e);
    }

    private HttpRequester() {
    }

    public static void request(String url, Map<String, Object> params, HttpCallback callback) {
        EXECUTOR.execute(() -> {
            try {
                Request request = new Request.Builder().url(url)
                        .post(RequestBody.create(JSON, new Gson().toJson(params))).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    BackgroundRunner.post(() -> callback.onResponse(body));
                }
            } catch (IOException | RuntimeException e) {
                BackgroundRunner.post(() -> callback.onFailure(e));
            }
        });
    }
}
