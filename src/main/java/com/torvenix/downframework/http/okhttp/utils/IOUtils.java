package com.torvenix.downframework.http.okhttp.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {
    /** Closes a stream that may be null, ignoring the error of closing. */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
