package com.valretix.network.http.builder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers, in the order added.
 */
public class Headers {
    final Map<String, String> values;

    Headers(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> toMap() {
        return new LinkedHashMap<>(values);
    }

    public static class Builder {
        private final Map<String, String> values = new LinkedHashMap<>();

        /** A header value can't hold line breaks, so the ones a Base64 encoder ends with are cut. */
        public Builder addHeader(String name, String value) {
            values.put(name, value == null ? "" : value.trim());
            return this;
        }

        public Headers build() {
            return new Headers(values);
        }
    }
}
