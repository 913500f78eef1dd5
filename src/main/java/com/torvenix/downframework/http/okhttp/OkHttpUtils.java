/*
 * Wraps a shared OkHttpClient in a lazily created singleton and offers several download paths.
 * download builds or reuses an AppInfo's TaskEntity and hands it, with the shared client and a
 * Callback, to a TaskHandler that starts the transfer. cancelTag stops calls on the shared client
 * by request tag. The two downApk methods instead send a single GET on a new, separate
 * OkHttpClient and stream the body to a file in the external storage root, reporting through
 * DownloadCallback from OkHttp's background threads.
 */
package com.torvenix.downframework.http.okhttp;

import android.os.Environment;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.downframework.http.okhttp.download.TaskHandler;
import com.torvenix.downframework.http.okhttp.utils.Platform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpUtils
 * 下载
 */
public class OkHttpUtils {

    public static final long DEFAULT_MILLISECONDS = 10_000L;     //默认的超时时间

    private static volatile OkHttpUtils mInstance;

    private Platform mPlatform;                 //平台
    private OkHttpClient mOkHttpClient;         //okHttpClient 实例

    /**
     * A null argument yields a default client that retries on connection failure and uses
     * 60-second connect, read and write timeouts; a given client is used as is.
     */
    public OkHttpUtils(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            //初始化OkHttpClient
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

        } else {
            mOkHttpClient = okHttpClient;
        }

        mPlatform = Platform.get();
    }

    /**
     * Double-checked locking on the volatile field creates a single instance. The client argument
     * only matters on the very first call; later calls return the existing instance and ignore it.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    /**
     * Passes null, so if this runs before initClient the singleton is fixed to the default client.
     */
    public static OkHttpUtils getInstance() {
        return initClient(null);
    }


    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Comes from the Platform detected at construction; the downApk methods do not use it, so
     * their callbacks stay on OkHttp's threads.
     */
    public Executor getDelivery() {
        return mPlatform.defaultCallbackExecutor();
    }


    /**
     * 下载文件
     */
    public TaskHandler download(AppInfo downloadInfo, String target, String destFileDir, Callback callback) {
        // 构造任务实体
        TaskEntity taskEntity = downloadInfo.getTaskEntity();
        // An entity already attached to the AppInfo is reused and its fields overwritten, so
        // repeated downloads of one AppInfo share one TaskEntity.
        if (taskEntity == null) {
            taskEntity = new TaskEntity();
        }
        taskEntity.setUrl(downloadInfo.getDownloadUrl());
        // target becomes the entity's file path and destFileDir its file name, exactly as passed.
        taskEntity.setFilePath(target);
        taskEntity.setFileName(destFileDir);
        taskEntity.setTaskStatus(downloadInfo.getState());

        // Stored back on the AppInfo so a later call finds this same entity.
        downloadInfo.setTaskEntity(taskEntity);

        TaskHandler handler = new TaskHandler(getOkHttpClient(), taskEntity, callback);
        handler.download();
        return handler;
    }

    /**
     * 取消网络请求
     *
     * @param tag 请求标记
     */
    public void cancelTag(Object tag) {

        // Both the waiting queue and the running set are scanned, because a call with the tag may
        // be in either. tag must not be null, since equals is called on it.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 下载结果
     */
    public interface DownloadCallback {

        void onFail(String error);

        void onProgress(long loadedByte, long total, int progress);

        void onComplete(File file);
    }

    /**
     * 下载
     *
     * @param url      apk地址
     * @param callback DownloadCallback
     */
    public void downApk(String url, final DownloadCallback callback) {
        try {
            Request request = new Request.Builder().url(url).build();
            // A fresh client per call, so the shared client's timeouts do not apply and cancelTag
            // cannot reach this call.
            Call call = new OkHttpClient().newCall(request);
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    if (callback != null) {
                        callback.onFail(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // With no body the method returns without calling the callback.
                    if (response.body() == null) return;

                    int len;
                    long total;
                    long loadedBytes = 0L;
                    File output;
                    FileOutputStream fos = null;
                    InputStream is = null;
                    byte[] buff = new byte[2048];

                    try {
                        is = response.body().byteStream();
                        total = response.body().contentLength();
                        // If createFile returns null, the FileOutputStream constructor throws, the
                        // catch below reports onFail, and nothing is written.
                        output = createFile();
                        fos = new FileOutputStream(output);

                        while ((len = is.read(buff)) != -1) {
                            fos.write(buff, 0, len);
                            loadedBytes += len;

                            // Float math keeps the ratio from truncating to 0; for example 512000
                            // of 1024000 bytes gives 0.5 * 100 = 50. When the length is unknown,
                            // contentLength returns -1 and the value comes out negative.
                            int progress = (int) (1.0f * loadedBytes / total * 100);
                            if (callback != null) {
                                callback.onProgress(loadedBytes, total, progress);
                            }
                        }

                        fos.flush();

                        if (callback != null) {
                            callback.onComplete(output);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        if (callback != null) {
                            callback.onFail(e.getMessage());
                        }
                    } finally {
                        // Closing runs whether the copy finished or failed; a close error is only
                        // printed.
                        try {
                            if (is != null) {
                                is.close();
                            }

                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // Request.Builder.url throws IllegalArgumentException for a malformed URL, and that
            // case is reported here through onFail.
            BmLogUtils.eTag("非法请求参数" + e.getMessage());
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
        }
    }

    /**
     * Streams the body the same way as the other downApk, but into the given file name. It returns
     * the Call so the caller can cancel it, or null for a malformed URL. The callback is used
     * without null checks, so it must not be null, and a failure inside the copy reports an empty
     * message.
     */
    public Call downApk(final String FileName, String url, final DownloadCallback callback) {
        try {
            Request request = new Request.Builder().url(url).build();
            Call call = new OkHttpClient().newCall(request);
            call.enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFail(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.body() == null) return;

                    int len;
                    long total;
                    File output;
                    long loadedBytes = 0L;
                    FileOutputStream fos = null;
                    InputStream is = null;
                    byte[] buff = new byte[2048];

                    try {
                        is = response.body().byteStream();
                        total = response.body().contentLength();
                        output = createFile(FileName);
                        fos = new FileOutputStream(output);

                        while ((len = is.read(buff)) != -1) {
                            fos.write(buff, 0, len);
                            loadedBytes += len;

                            int progress = (int) (1.0f * loadedBytes / total * 100);
                            callback.onProgress(loadedBytes, total, progress);
                        }

                        fos.flush();
                        callback.onComplete(output);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail("");
                    } finally {
                        try {
                            if (is != null) {
                                is.close();
                            }

                            if (fos != null) {
                                fos.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            });

            return call;
        } catch (IllegalArgumentException e) {
            BmLogUtils.eTag("非法请求参数" + e.getMessage());
            return null;
        }
    }

    /**
     * Always targets bm.apk in the external storage root and deletes any existing file first, so
     * the download starts from zero bytes; returns null if the file cannot be created.
     */
    private File createFile() {
        String filePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filePath, "bm.apk");
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Works like createFile() but with the caller's name, so two downloads given the same name
     * overwrite each other.
     */
    private File createFile(String Filename) {
        String filePath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(filePath, Filename);
        if (file.exists()) {
            file.delete();
        }
        try {
            file.createNewFile();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
