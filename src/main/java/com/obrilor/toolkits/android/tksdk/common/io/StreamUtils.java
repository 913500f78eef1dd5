/*
 * Stream helpers: copyStream moves bytes through a 1024-byte buffer, and readDataFromStream uses
 * it to collect a whole stream into memory. The safe close methods log IOExceptions instead of
 * throwing, so they can run in finally blocks without hiding an earlier exception.
 */
package com.obrilor.toolkits.android.tksdk.common.io;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrilor.toolkits.android.tksdk.common.logging.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    /**
     * Neither stream is closed here; copying runs until read returns -1, and zero-length reads
     * write nothing.
     */
    public static void copyStream(@NonNull InputStream inputStream, @NonNull OutputStream outputStream) throws IOException {
        int bufferSize = 1024;

        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while((len = inputStream.read(buffer, 0, buffer.length)) != -1) {
            if (len == 0) {
                continue;
            }

            outputStream.write(buffer, 0, len);
        }
    }

    @NonNull
    public static byte[] readDataFromStream(@NonNull InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();

            copyStream(inputStream, byteArrayOutputStream);

            return byteArrayOutputStream.toByteArray();
        } finally {
            safeClose(byteArrayOutputStream);
        }
    }

    public static void safeClose(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            LogUtils.logError(e);
        }
    }

    /**
     * A failed flush is logged and closing is still attempted.
     */
    public static void safeFlushAndCloseOutputStream(@Nullable OutputStream outputStream) {
        if (outputStream == null) {
            return;
        }
        try {
            outputStream.flush();
        } catch (IOException e) {
            LogUtils.logError(e);
        }
        safeClose(outputStream);
    }
}
