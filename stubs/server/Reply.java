/*
 * Part of the back-end stand-in server (see BackendServer): an answer, by default in the app's own
 * reply format {"status":1,"msg":"","content":...} (basecommonlib's DataObject, basecommons'
 * ApiResponse).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    /** Status of a success, as the app's AppConfig.SUCCESS reads it. */
    public static final int SUCCESS = 1;
    /** Status of a missing or unknown token: the app sends the user to login. */
    public static final int TOKEN_FAIL = 40100;
    /** Whole numbers of the seed are read as longs, so that they are answered as 1, not 1.0. */
    static final Gson GSON = new GsonBuilder().serializeNulls().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    final int code;
    final String type;
    final byte[] body;
    /** Headers of the reply besides its type (e.g. an OSS part's ETag). */
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    public static Reply ok(Object content) {
        return status(SUCCESS, "", content);
    }

    public static Reply fail(int status, String msg) {
        return status(status, msg, null);
    }

    public static Reply tokenFail() {
        return fail(TOKEN_FAIL, "登录已过期，请重新登录");
    }

    public static Reply status(int status, String msg, Object content) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("msg", msg);
        out.put("content", content);
        return json(out);
    }

    /** Any JSON, for the few services whose replies have another shape. */
    public static Reply json(Object value) {
        return bytes("application/json; charset=utf-8", BackendServer.utf8(GSON.toJson(value)));
    }

    public static Reply bytes(String type, byte[] body) {
        return new Reply(200, type, body);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Reply notFound(String path) {
        return new Reply(404, "application/json; charset=utf-8",
                BackendServer.utf8(GSON.toJson(Map.of("status", 404, "msg", "no route for /" + path))));
    }
}
