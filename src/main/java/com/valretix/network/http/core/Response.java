package com.valretix.network.http.core;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP response: status code and body, read whole (as text or as a stream for downloads).
 */
public class Response {
    private final int code;
    private final byte[] body;

    public Response(int code, String body) {
        this(code, body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
    }

    public Response(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public String getBody() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public int getContentLength() {
        return body.length;
    }

    public InputStream toStream() {
        return new ByteArrayInputStream(body);
    }

    /** The body is already read whole, so there is no connection left to release. */
    public void close() {
    }
}
