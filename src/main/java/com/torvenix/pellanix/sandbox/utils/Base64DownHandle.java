/*
 * Downloads an APK over HTTP with OkHttp into the download directory, resuming from any bytes
 * already saved there, and reports progress, completion or failure through a callback while
 * closing an optional dialog. One shared instance holds the download state. downBase64 stores the
 * URL and callback, enqueues the request and writes the body to disk on OkHttp's callback thread.
 * The dialog built by getNewDialog reads that stored state to cancel or restart the same download.
 * The isDowning and isCancel flags are shared by callers, dialog listeners and the network
 * callback, and decide whether a restart is allowed and whether an error counts as a cancellation.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.sandbox.widget.Base64DownDialog;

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

import app.util.ToastUtils;
import app.util2.FileUtils;

public class Base64DownHandle {
    public OkHttpClient client;
    public long clickTime;
    public String mUrl;
    public Call call;
    public int progress;
    public boolean isDowning = false;
    public boolean isCancel = false;
    public String mod64ApkName;
    public Base64DownDialog downDialog;
    public Base64DownloadCallback mCallback;
    public static Base64DownHandle instance;
    /**
     * Created lazily on first call. Later calls return the same object and ignore their context,
     * so the file name is fixed by the first context passed in.
     */
    public static Base64DownHandle getInstance(Context context) {
        if (instance == null) {
            instance = new Base64DownHandle(context);
        }
        return instance;
    }

    public Base64DownHandle(Context context) {
        client = new OkHttpClient();
        // With a version code of 7 the file name is base64_7.apk, so a different version code
        // downloads into a separate file instead of resuming an older one.
        int onlineVersionCode = Mod64Utils.getInstance().getOnlineVersionCode(context);
        String base64_ = "base64_";
        mod64ApkName = base64_ + onlineVersionCode + ".apk";
    }

    public void cancel(){
        if (isDowning) {
            if (call != null && !call.isCanceled()) {
                // Set before cancelling so that the exception the cancelled read raises in
                // onResponse is reported through onParse instead of onFail.
                isCancel = true;
                call.cancel();
            }
            isDowning = false;
        }
    }

    /**
     * Starts an asynchronous download, and results arrive on OkHttp's callback thread. Setting
     * isDowning first makes the dialog button and cancel treat the download as active immediately.
     */
    public void downBase64(String url, final Base64DownloadCallback callback){
        isDowning = true;
        progress = 0;
        mUrl = url;
        mCallback = callback;
        try {
            String filePath = FileUtils.getDownloadDir();
            final File file = new File(filePath, mod64ApkName);
            // Creates the target file, making the parent directory first if needed. If mkdirs
            // fails, no file is created and the length read below is 0.
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (dir.exists()) {
                    file.createNewFile();
                } else {
                    if (dir.mkdirs()) {
                        file.createNewFile();
                    }
                }
            } else if (System.currentTimeMillis() - file.lastModified() > 1000 * 60 * 60 * 24) {
                // A partial file older than 24 hours (1000*60*60*24 = 86,400,000 ms) is deleted
                // and recreated empty, so the next request starts from byte 0 instead of resuming
                // old data.
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
            }
            // Bytes already on disk become the start of the Range header. For example, 1000 gives
            // bytes=1000-, and 0 requests the whole file.
            final long completedSize = file.length() > 0 ? file.length() : 0;
            Log.e("afaafafadf","completedSize:"+completedSize);
            // resume from the bytes already on disk
            Request request = new Request.Builder()
                    .url(url)
                    .header("Connection", "close")
                    .header("Accept-Encoding", "identity")
                    .header("RANGE", "bytes=" + completedSize + "-")
                    .build();

            // Kept in a field so cancel can reach the running call.
            call = client.newCall(request);

            // Reset only once the new call exists, so a cancel from an earlier run does not turn
            // this run's errors into onParse.
            isCancel = false;

            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure before any response, including one caused by cancel, goes to
                    // onParse rather than onFail.
                    if (callback != null)
                        callback.onParse();
                    isDowning = false;
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    File mapFile = new File(filePath, mod64ApkName);
                    if (response.isSuccessful()) {
                        if (response.body() == null) return;
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            // This is the size of this response body only: for a 206 reply it is
                            // the remaining bytes, and it is -1 when unknown, in which case
                            // progress is not updated.
                            long total = response.body().contentLength();
                            Log.e("afaafafadf", "total:" + total);
                            if (!mapFile.exists()) {
                                mapFile.createNewFile();
                            }
                            // Only a 206 Partial Content reply appends to the existing file. A 200
                            // reply carries the whole file, so base is 0 and the stream opens
                            // without append, overwriting the partial data.
                            long base = response.code() == 206 ? completedSize : 0L;
                            fos = new FileOutputStream(mapFile, base > 0);
                            long sum = base;

                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                if (total > 0)
                                    progress = (int) (sum * 1.0f / (base + total) * 100);
                                Log.e("afaafafadf", "all:" + (base + total));
                                if (callback != null) {
                                    callback.onProgress(sum, (base + total), progress);
                                }
                            }
                            fos.flush();
                            if (callback != null)
                                callback.onComplete(mapFile);
                            if (downDialog != null)
                                downDialog.dismiss();
                            isDowning = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                if (isCancel) {
                                    callback.onParse();
                                } else {
                                    callback.onFail(e.getMessage());
                                    if (downDialog != null) {
                                        downDialog.dismiss();
                                    }
                                }
                            }
                            // On a socket error the bytes written so far are flushed, so the next
                            // request can resume after them.
                            if (e instanceof SocketException) {
                                if (fos != null) {
                                    try {
                                        fos.flush();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            }
                            isDowning = false;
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
                    } else if (response.code() == 416 && mapFile.exists() && mapFile.length() > 0) {
                        // A 416 Range Not Satisfiable reply means the requested range starts at or
                        // past the end of the file, as when an earlier run already saved all of
                        // it. The existing non-empty file is therefore reported as complete.
                        response.close();
                        if (callback != null) {
                            callback.onComplete(mapFile);
                            if (downDialog != null)
                                downDialog.dismiss();
                            isDowning = false;
                        }
                    } else {
                        response.close();
                        if (callback != null)
                            callback.onFail("HTTP " + response.code());
                        isDowning = false;
                    }
                }
            });
        } catch (IllegalArgumentException | IOException e) {
           // Reached when Request.Builder rejects the URL or the file cannot be created. The error
           // is reported on the caller's own thread.
           if (callback != null)
                callback.onFail(e.getMessage());
            if (downDialog != null) {
                downDialog.dismiss();
            }
            isDowning = false;
        }
    }

    public Base64DownDialog getNewDialog(Context context){
        return getNewDialog(context,false,false);
    }

    /**
     * Replaces any showing dialog with a new one and wires its buttons to this instance's stored
     * URL, callback and flags, so the dialog can control a download started elsewhere.
     */
    public Base64DownDialog getNewDialog(Context context, boolean isVirtualDesk, boolean isPackParse){
        if (downDialog != null && downDialog.isShowing()) {
            downDialog.dismiss();
        }
        downDialog = Base64DownDialog.Companion.createNewDialog(context, isVirtualDesk);
        downDialog.getBase64Down().setOnClickListener(view -> {
            // Clicks within 500 ms of the last handled one are ignored. Status 2 cancels the
            // running download. Any other status restarts from the stored URL and callback,
            // resuming from the file on disk, but only when nothing is downloading.
            if (System.currentTimeMillis() - clickTime > 500) {
                if (downDialog.getStatus() == 2) {
                    cancel();
                } else {
                    if (!isDowning && !TextUtils.isEmpty(mUrl)) {
                        if (mCallback != null) {
                            downBase64(mUrl, mCallback);
                        }
                    }
                }
                clickTime = System.currentTimeMillis();
            }
        });
        downDialog.setCloseListener(view -> {
            // Closing only hides the dialog, and a running download continues with a toast shown.
            // With isPackParse set and an Activity context, the activity is finished too.
            downDialog.dismiss();
            if (isDowning) {
                ToastUtils.show(context, "已为您在后台继续下载中");
            }
            if (isPackParse && context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        return downDialog;
    }

    public boolean isDowning() {
        return isDowning;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isCancel() {
        return isCancel;
    }

    /**
     * Every callback method except onFail from a setup error runs on OkHttp's background thread.
     * onParse is called both for failures before a response and for cancelled downloads.
     */
    public interface Base64DownloadCallback{
        void onComplete(File file);
        void onProgress(long writeSize, long total, int progress);
        void onFail(String message);
        void onParse();
    }
}
