/*
 * Downloads a URL to a file with one OkHttp client per instance (10 s connect timeout, 20 s read
 * timeout). download builds a request and enqueues it, so the transfer runs asynchronously.
 * Results reach the DownloadListener through DownloadCallback, which calls back into
 * ensureDirectory to prepare the target folder before writing.
 */
package com.cmcm.cmgame.download;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 文件下载器
 */
public class HttpDownloader {

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public HttpDownloader() {
        client.retryOnConnectionFailure();
    }


    // ***** ↓↓↓ <=============== 自定义回调接口 ===============> ↓↓↓ *****

    public interface DownloadListener {
        /**
         * contentLen here carries the bytes written; readTime and writeTime are milliseconds given
         * as text.
         */
        void onSuccess(File outFile, long contentLen, String readTime, String writeTime);
        /**
         * progress is a whole percentage from 0 to 100, sent only when it changes.
         */
        void onProgress(int progress);
        /**
         * contentLen is -1 on a transport failure, 0 on a non-200 response, and otherwise the
         * bytes written so far.
         */
        void onError(Exception e, long contentLen, String msg);
    }

    // ***** ↓↓↓ <=============== 下载文件
    // 参数一 url（下载资源链接地址，使用流程）- HttpDownloader -> DownloadCallback -> DownloadListener
    // 下载保存路径dir、文件名字filename
    // 参数四 下载监听：监听请求结果(成功、失败)、进度
    // ***** <=============== 下载文件 =============== 》↓↓↓ *****

    /**
     * 下载文件
     * @param url 下载地址
     * @param dir 保存目录
     * @param fileName 文件名
     * @param listener 下载监听
     */
    public void download(String url, String dir, String fileName, DownloadListener listener) {
        // 添加请求头headers - Connection/Accept-Encoding
        Request request = new Request.Builder()
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Accept-Encoding", "identity")
                .url(url)
                .build();

        // 创建请求对象Call
        Call call = client.newCall(request);

        // 提交请求
        // 封装请求结果数据、请求进度、请求成功失败的回调接口DownloadListener
        call.enqueue(new DownloadCallback(this, listener, dir, fileName));
    }

    /**
     * 创建目录
     * @param dir 目录路径
     * @return java.lang.String
     */
    public static String ensureDirectory(HttpDownloader httpDownloader, String dir) throws IOException {
        // Static bridge so that DownloadCallback can reach the private createDirectory.
        return httpDownloader.createDirectory(dir);
    }

    /**
     * 创建dir路径上的目录
     * @param dir 目录路径
     * @return java.lang.String
     */
    private String createDirectory(String dir) throws IOException {
        File fileDir = new File(dir);
        // A path that already exists is returned unchanged.
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                fileDir.createNewFile();
            }
        }
        return fileDir.getAbsolutePath();
    }
}
