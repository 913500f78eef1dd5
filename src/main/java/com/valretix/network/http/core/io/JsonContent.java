package com.valretix.network.http.core.io;

/**
 * A JSON request body.
 */
public class JsonContent {
    public final String json;

    public JsonContent(String json) {
        this.json = json;
    }

    public String getContentType() {
        return "application/json; charset=utf-8";
    }
}
