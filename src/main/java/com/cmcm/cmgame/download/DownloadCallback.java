/*
 * OkHttp callback that streams a download response to a file and reports to an optional
 * DownloadListener. A transport failure or a non-200 reply goes to onError. Otherwise the body is
 * copied in 4 KB chunks into dir/fileName, and a progress percentage is sent only when it changes.
 * At end of stream it sends the total bytes plus the read and write milliseconds collected by
 * IoTimer. HttpDownloader supplies the target directory through ensureDirectory.
 */
package com.cmcm.cmgame.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp数据请求回调
 */
public class DownloadCallback implements Callback {
    public final HttpDownloader downloader;
    public final HttpDownloader.DownloadListener listener;
    public final String dir;
    public final String fileName;

    public DownloadCallback(HttpDownloader downloader, HttpDownloader.DownloadListener listener, String dir, String fileName) {
        this.downloader = downloader;
        this.listener = listener;
        this.dir = dir;
        this.fileName = fileName;
    }

    // ------ ↓↓↓ <========= okhttp 回调接口相关 =========> ↓↓↓ ------

    /**
     * okhttp 请求失败回调方法（onFailure）
     * @param call 请求
     * @param e 异常
     */
    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            // -1 in the length slot marks a failure before any response arrived.
            listener.onError(e, -1, "onFailure => ERROR:" + e.getMessage());
        }
    }

    /**
     * okhttp 请求成功回调方法（onResponse）
     * @param call 请求
     * @param response 响应
     * @throws IOException 创建目录失败时抛出
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any code other than 200, including other 2xx codes, is handled as an error: the response
        // is closed and 0 is reported as the length.
        if (response.code() != 200) {
            Log.e("gamesdk_DownloadUtil", "onResponse: code= " + response.code());
            response.close();
            if (listener != null) {
                listener.onError(new Exception(response.message()), 0, "onResponse => CODE:" + response.code());
            }
            return;
        }

        // The directory is prepared before the file is opened; an IOException here leaves
        // onResponse directly, outside the try below.
        final String outPath = HttpDownloader.ensureDirectory(downloader, dir);
        final File outFile = new File(outPath, fileName);
        long total = 0;

        // try-with-resources closes both streams whether the copy succeeds or throws.
        try (InputStream is = response.body().byteStream();
                 FileOutputStream fos = new FileOutputStream(outFile)) {
            byte[] buf = new byte[4 * 1024];// 4k 缓冲区
            int lastProgress = -1;
            long len = 0;
            long contentLen = response.body().contentLength();
            IoTimer timer = new IoTimer();

            int c;
            do {
                timer.startRead();
                c = is.read(buf);
                timer.endRead();
                // At end of stream the output is flushed, then success is reported with the byte
                // count and the timer totals as strings.
                if (c == -1) {
                    fos.flush();
                    if (listener != null) {
                        listener.onSuccess(outFile, total, String.valueOf(timer.getReadTime()), String.valueOf(timer.getWriteTime()));
                    }
                    break;
                }
                timer.startWrite();
                fos.write(buf, 0, c);
                timer.endWrite();

                len += c;
                total += c;

                // For example, 2048 of 8192 bytes gives 25; an unknown length (-1) is never
                // reported because of the contentLen check below.
                int progress = (int) (100f * len / contentLen);
                if (listener != null && contentLen > 0 && lastProgress != progress) {
                    lastProgress = progress;
                    listener.onProgress(lastProgress);
                }
            } while (true);
        } catch (Exception e) {
            // Failures while opening, reading or writing report the number of bytes already
            // written.
            if (listener != null) {
                listener.onError(e, total, "onResponse => ERROR:" + e.getMessage());
            }
        }
    }
}
