package com.cmcm.cmgame.utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts the SDK's JSON requests to the game server; the answer's text (or the failure) goes to
 * the callback on the main thread.
 */
public final class HttpUtils {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpCallback {
        void onResponse(String response);

        void onError(Throwable error);
    }

    private HttpUtils() {
    }

    /** Headers that carry the SHA-256 of the exact body text, so the server can check the body. */
    public static Headers buildHeaders(String body) {
        return new Headers.Builder().add("X-Body-Sign", sha256(body)).build();
    }

    public static void post(String url, Headers headers, RequestBody body, HttpCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).headers(headers).post(body).build();
        } catch (IllegalArgumentException e) {
            BackgroundRunner.post(() -> callback.onError(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BackgroundRunner.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                BackgroundRunner.post(() -> callback.onResponse(text));
            }
        });
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
