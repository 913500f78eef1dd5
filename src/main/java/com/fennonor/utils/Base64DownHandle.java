/*
 * Downloads one APK into the default file directory over OkHttp, resuming a partial file with an
 * HTTP Range header and starting over when the stored file is more than 24 hours old. A single
 * shared instance from getInstance holds the download state (isDowning, isCancel, progress, the
 * active Call) and the last url and callback, so a dialog built later by getNewDialog can restart
 * or cancel that same download. downBase64 prepares the file on the calling thread, then the
 * enqueued response callback streams the body into it and reports progress, completion or failure
 * through Base64DownloadCallback. cancel sets isCancel before cancelling the call, so the stream
 * error that follows is reported as onParse rather than onFail.
 */
package com.fennonor.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.pellanix.mvp.ui.dialog.Base64DownDialog;
import com.torvenix.downframework.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Base64DownHandle {
    /**
     * Built once in the constructor, so every download from the shared instance uses the same file
     * name.
     */
    private String mod64ApkName;

    private boolean isDowning = false;//是否正在下载mod64
    private boolean isCancel = false;
    private OkHttpClient client;
    private int progress;
    private Call call;
    private static Base64DownHandle instance;
    private Base64DownloadCallback mCallback;
    private String mUrl;
    private Base64DownDialog downDialog;
    /**
     * Time of the last accepted click on the download button, used for the 500 ms debounce.
     */
    private long clickTime;

    private Base64DownHandle(Context context){
        client = new OkHttpClient();
        mod64ApkName = "base64_" + Mod64Utils.getOnlineVersionCode(context)  + ".apk";
    }

    public int getProgress() {
        return progress;
    }

    public Base64DownDialog getNewDialog(Context context) {
        return getNewDialog(context, false, false);
    }

    /**
     * Any dialog still showing is dismissed and replaced, so the completion and failure paths in
     * downBase64 dismiss only the newest dialog.
     */
    public Base64DownDialog getNewDialog(Context context, boolean isSingle, boolean isFinishWhenClose) {
        if (downDialog != null && downDialog.isShowing()) {
            downDialog.dismiss();
        }
        downDialog = Base64DownDialog.createNewDialog(context, isSingle);
        downDialog.getBase64Down().setOnClickListener(view -> {
            // 500毫秒内的重复点击忽略
            if (System.currentTimeMillis() - clickTime > 500) {
                // Status 2 cancels; any other status restarts with the stored url and callback,
                // which exist only after an earlier downBase64 call.
                if (downDialog.getStatus() == 2) {
                    cancel();
                } else {
                    // 是否正在下载mod64(isDowning)
                    // 判断mode64的地址是否为空(TextUtils)
                    // 提供下载成功或失败后的回调接口(Base64DownloadCallback) 然后判断是否为空
                    if (!isDowning && !TextUtils.isEmpty(mUrl) && mCallback != null) {
                        downBase64(mUrl, mCallback);
                    }
                }

                // Updated only for accepted clicks, so clicks at 0, 300 and 600 ms run the first
                // and third, since 600 - 0 > 500.
                clickTime = System.currentTimeMillis();
            }
        });

        downDialog.setCloseListener(view -> {
            downDialog.dismiss();
            // Closing the dialog does not cancel the call; the toast tells the user the download
            // goes on.
            if (isDowning) {
                BMToast.show(context, "已为您在后台继续下载中");
            }

            if (isFinishWhenClose && context instanceof Activity) {
                ((Activity) context).finish();
            }
        });

        return downDialog;
    }
    //单例模式，获取当前下载类对象和获取手机上对应版本的mode64文件名
    public static Base64DownHandle getInstance(Context context){
        if(instance == null){
            instance = new Base64DownHandle(context);
        }
        return instance;
    }

    /**
     * isDowning is set before any work, and each exit path below clears it again except an empty
     * response body.
     */
    public void downBase64(String url, Base64DownloadCallback callback) {
        //当前正在下载中
        isDowning = true;
        progress = 0;

        //将url和callback赋值给mUrl和mCallback
        mUrl = url;
        mCallback = callback;
        try {
            String filePath = FileUtil.getDefaultFilePath();
            // 用于存储mode64的文件
            File file = new File(filePath, mod64ApkName);
            if (!file.exists()) {
                File dir = file.getParentFile();
                //创建文件夹
                if (dir.exists()||dir.mkdirs()){
                    file.createNewFile();
                }
            } else {
                // 如果有文件，并且文件已经存在期超过24小时那么就重新下载文件
                // 拿到当前系统的时间，然后看当前系统是否与文件创建的时间差超过24了小时，
                // 如果超过，则先重新建立文件然后再下载
                if (System.currentTimeMillis() - file.lastModified() > 86400_000L) { // 24小时强制刷新一次
                    if (file.exists()) {
                        file.delete();
                    }
                    file.createNewFile();
                }
            }
            //拿到当前文件的长度
            long completedSize = 0L;
            // The existing length is the resume point: with 1,000,000 bytes on disk the header
            // becomes "bytes=1000000-".
            if (file.length() > 0) {
                completedSize = file.length();
            }
            Log.e("afaafafadf", "completedSize:" + completedSize);

            // Asking for identity encoding keeps OkHttp from requesting gzip, so the range offset
            // and the body length count raw file bytes.
            Request request = new Request.Builder().url(url).header("Connection", "close").header("Accept-Encoding", "identity").header("RANGE", "bytes=" + completedSize + "-").build();
            call = client.newCall(request);
            // Reset for each new call so a cancel of an earlier download is not reported for this
            // one.
            isCancel = false;
            final long finalCompletedSize = completedSize;
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures and cancels before a response both arrive here and are
                    // reported as onParse; the dialog is left open.
                    if(callback != null){
                        callback.onParse();
                    }
                    isDowning = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    File localFile = new File(filePath, mod64ApkName);
                    if (response.isSuccessful()) {
                        if (response.body() == null) {
                            return;
                        }

                        InputStream inputStream = null;
                        FileOutputStream fileOutputStream = null;

                        try {
                            byte[] buf = new byte[2048];
                            int len;
                            inputStream = response.body().byteStream();
                            // For a 206 this is the length of the remaining part only, and -1 when
                            // the server sends no length.
                            long total = response.body().contentLength();
                            Log.e("afaafafadf", "total:" + total);

                            if (!localFile.exists()) {
                                localFile.createNewFile();
                            }

                            // Only 206 means the server honoured the range; a 200 carries the
                            // whole file, so base is 0 and the stream is opened without append,
                            // truncating the old bytes.
                            long base = response.code() == 206 ? finalCompletedSize : 0L;
                            long sum = base;
                            fileOutputStream = new FileOutputStream(localFile, base > 0);
                            while ((len = inputStream.read(buf)) != -1) {
                                fileOutputStream.write(buf, 0, len);
                                sum += len;
                                if (total > 0)
                                    progress = (int) ((sum * 1.0f / (base + total)) * 100);
                                Log.e("afaafafadf", "all:" + (base + total));
                                if(callback != null){
                                    callback.onProgress(sum, base + total, progress);
                                }
                            }

                            fileOutputStream.flush();

                            if (callback != null) {
                                callback.onComplete(localFile);
                            }
                            if (downDialog != null) {
                                downDialog.dismiss();
                            }
                            isDowning = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // isCancel tells a user cancel apart from any other stream error.
                                if (isCancel) {
                                    // 取消的话提供一个解析的接口
                                    callback.onParse();
                                } else {
                                    callback.onFail(e.getMessage());
                                    if (downDialog != null) {
                                        downDialog.dismiss();
                                    }
                                }
                            }
                            if (e instanceof SocketException) {
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.flush();
                                    } catch (IOException ioException) {
                                        ioException.printStackTrace();
                                    }
                                }
                            }
                            isDowning = false;
                        } finally {
                            try {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // A non-2xx response is closed here because its body is not read.
                        response.close();
                        // 416 means the requested start is at or past the end of the resource, so
                        // a non-empty local file is taken as already complete.
                        if (response.code() == 416 &&localFile.exists() && localFile.length() > 0) {
                            if(callback != null){
                                callback.onComplete(localFile);
                                if (downDialog != null) {
                                    downDialog.dismiss();
                                }
                                isDowning = false;
                            }

                        } else {
                            if (callback != null) {
                                callback.onFail("HTTP " + response.code());
                            }
                            isDowning = false;
                        }
                    }

                }
            });
        } catch (IllegalArgumentException | IOException e) {
            // Reached on the calling thread when creating the file fails or Request.Builder
            // rejects a malformed url.
            BmLogUtils.eTag("非法请求参数" + e.getMessage());
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            if (downDialog != null) {
                downDialog.dismiss();
            }
            isDowning = false;
        }
    }

    public boolean isDowning() {
        return isDowning;
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * Acts only while a download runs; isDowning is cleared at once so the dialog button can start
     * a new download.
     */
    public void cancel() {
        if (isDowning) {
            if (call != null && !call.isCanceled()) {
                isCancel = true;
                call.cancel();
            }
            isDowning = false;
        }
    }

    /**
     * onProgress receives the bytes written and base plus response length; onParse is used both
     * for cancels and for connection failures.
     */
    public interface Base64DownloadCallback {
        void onComplete(File file);
        void onFail(String errorStr);
        void onProgress(long current, long total, int progress);
        void onParse();
    }
}
