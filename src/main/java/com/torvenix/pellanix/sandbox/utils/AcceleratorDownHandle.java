/*
 * Manages one shared download of the versioned file named by AcceleratorUtils, together with a
 * dialog that starts or cancels it. getNewDialog builds that dialog, whose button either cancels
 * the running call or restarts with the last url and callback. downAccelerator prepares the target
 * file in the download directory, keeps a partial file if it is under a day old, asks the server
 * to resume from its length, and streams the body to disk on OkHttp's callback thread. The flags
 * isDowning, isCancel and progress are shared between the dialog's click handlers and that
 * callback thread, and acceleratorDownloadCallback reports the outcome.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.pellanix.sandbox.dialog.AcceleratorDialog;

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

/**
 * 描述: 描述加速器的下载管理
 */
public class AcceleratorDownHandle {
    /**
     * The single shared instance, created on the first getInstance call.
     */
    public static AcceleratorDownHandle instance;
    /**
     * The most recent dialog from getNewDialog; it is dismissed when a download finishes or fails.
     */
    public AcceleratorDialog downDialog;
    public OkHttpClient client = new OkHttpClient();
    /**
     * The request in flight, kept so cancel can abort it.
     */
    public Call call;
    /**
     * Last computed whole percent; it is only updated when the server reports a positive body
     * length.
     */
    public int progress;
    /**
     * Set at the start of downAccelerator and cleared on completion, failure or cancel.
     */
    public boolean isDowning = false;
    /**
     * Lets the error path in onResponse tell an abort caused by cancel from a real failure; each
     * new call resets it to false.
     */
    public boolean isCancel = false;
    /**
     * The url and callback of the last start, reused when the dialog button restarts the download.
     */
    public String mUrl;
    /**
     * Time of the last click the dialog accepted, used for the 500ms debounce.
     */
    public long clickTime;
    public acceleratorDownloadCallback mCallback;

    public static AcceleratorDownHandle getInstance() {
        if (instance == null) {
            instance = new AcceleratorDownHandle();
        }
        return instance;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public boolean isDowning() {
        return isDowning;
    }

    /**
     * isCancel is set before call.cancel, so the read error that the abort causes is reported as
     * onParse rather than onFail.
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

    /** The file of the served version, as AcceleratorUtils looks for it (the version can change while the handle lives). */
    public String getAcceleratorSo() {
        // For example, version code 12 gives "accelerator_12.apk", so each version downloads into
        // its own file.
        return "accelerator_" + AcceleratorUtils.getInstance().getNewVersionCode() + ".apk";
    }

    public AcceleratorDialog getNewDialog(Context context) {
        // Only one dialog is kept; a visible earlier one is dismissed before the new one replaces
        // it.
        if (downDialog != null && downDialog.isShowing())
            downDialog.dismiss();
        downDialog = AcceleratorDialog.createNewDialog(context);
        downDialog.getBase64Down().setOnClickListener(view -> {
            // Clicks within 500ms of the last accepted one are dropped, and clickTime only
            // advances on accepted clicks.
            if ((System.currentTimeMillis() - clickTime) > 500) {
                // If the dialog reports status 2, the click cancels; otherwise it restarts only
                // when idle and a url and callback are stored.
                if (downDialog.getStatus() == 2) {
                    cancel();
                } else {
                    if (!isDowning && !TextUtils.isEmpty(mUrl) && mCallback != null) {
                        downAccelerator(mUrl, mCallback);
                    }
                }
                clickTime = System.currentTimeMillis();
            }
        });
        // Closing only hides the dialog; the download keeps running, and a toast says so.
        downDialog.setCloseListener(view -> {
            downDialog.dismiss();
            if (isDowning) {
                ToastUtils.show(context, "已为您在后台继续下载中");
            }
        });

        return downDialog;
    }

    /**
     * 描述: 下载方法
     */
    public void downAccelerator(String url, AcceleratorDownHandle.acceleratorDownloadCallback callback) {
        // State is set before any I/O, so a second click during setup already sees isDowning.
        isDowning = true;
        progress = 0;
        mUrl = url;
        mCallback = callback;
        try {
            String filePath = FileUtils.getDownloadDir();
            File saveFile = new File(filePath, getAcceleratorSo());
            //设置文件不存在或者文件存在时间超出1天，都需要重新下载
            if (!saveFile.exists()) {
                File fileDir = saveFile.getParentFile();
                if (fileDir.exists() || fileDir.mkdirs()) {
                    saveFile.createNewFile();
                }
            } else {
                // 1000*60*60*24 = 86,400,000 ms; a file older than that is replaced by an empty
                // one so the download restarts at byte 0.
                if ((System.currentTimeMillis() - saveFile.lastModified()) > 1000 * 60 * 60 * 24) {
                    if (saveFile.exists())
                        saveFile.delete();
                    saveFile.createNewFile();
                }
            }


            // A recent partial file becomes the resume point; for example 1000 bytes on disk sends
            // "bytes=1000-".
            long completedSize = 0;
            if (saveFile.length() > 0) {
                completedSize = saveFile.length();
            }
            // Identity encoding keeps the received bytes equal to the bytes written, so the file
            // length can serve as the next resume offset.
            Request request = new Request.Builder().url(url).header("Connection", "close")
                    .header("Accept-Encoding", "identity")
                    .header("RANGE", "bytes=" + completedSize + "-").build();
            call = client.newCall(request);
            isCancel = false;
            long finalCompletedSize = completedSize;
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is reported through onParse, the same method used for a
                    // cancel, and the dialog is left open here.
                    if (callback != null) {
                        callback.onParse();
                    }
                    isDowning = false;
                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    byte[] buf = new byte[2048];
                    int len;
                    long current = finalCompletedSize;
                    try {
                        // The name is recomputed from the current version inside the callback.
                        File saveFile = new File(filePath, getAcceleratorSo());
                        if (response.isSuccessful()) {
                            if (response.body() == null) return;
                            is = response.body().byteStream();
                            long total = response.body().contentLength();
                            // Only 206 means the server honoured the range; on 200 the body is the
                            // whole file, so the offset is 0 and the stream truncates the file
                            // instead of appending.
                            long offset = response.code() == 206 ? finalCompletedSize : 0;
                            current = offset;

                            if (!saveFile.exists()) {
                                saveFile.createNewFile();
                            }
                            fos = new FileOutputStream(saveFile, offset > 0);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                current += len;
                                // contentLength covers only the remaining bytes, so the base is
                                // offset+total; resuming at 1000 with a 3000-byte body, after 2000
                                // bytes current is 3000 and progress 3000/4000 = 75. If the length
                                // is unknown (-1), progress stays unchanged but onProgress still
                                // fires.
                                float percent = current * 1.0f / (offset + total) * 100.0f;
                                if (total > 0)
                                    progress = (int) percent;
                                if (callback != null) {
                                    callback.onProgress(current, offset + total, progress);
                                }

                            }
                            fos.flush();
                            if (callback != null) {
                                callback.onComplete(saveFile);
                            }
                            //下载完成，取消下载对话框显示
                            if (downDialog != null) {
                                downDialog.dismiss();
                            }
                            isDowning = false;
                        } else {
                            response.close();
                            // A 416 for a range starting at the file's length means nothing is
                            // left to fetch, so a non-empty file counts as complete.
                            if (response.code() == 416 && saveFile.exists() && saveFile.length() > 0) {
                                if (callback != null) {
                                    callback.onComplete(saveFile);
                                    //下载完成，取消下载对话框显示
                                    if (downDialog != null) {
                                        downDialog.dismiss();
                                    }
                                    isDowning = false;
                                }
                            } else {
                                if (callback != null) {
                                    callback.onFail("HTTP " + response.code());
                                }
                                if (downDialog != null) {
                                    downDialog.dismiss();
                                }
                                isDowning = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            // cancel makes the read throw; that case reports onParse and leaves
                            // the dialog open.
                            if (isCancel) {
                                callback.onParse();
                            } else {
                                callback.onFail(e.getMessage());

                                //下载失败，取消下载对话框显示
                                if (downDialog != null) {
                                    downDialog.dismiss();
                                }
                            }
                        }
                        // On a dropped socket the written bytes are flushed to disk, so the next
                        // request can resume from them.
                        if (e instanceof SocketException && fos != null) {
                            try {
                                fos.flush();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                        isDowning = false;
                    } finally {
                        // Closing runs on every path, including the early return for a null body.
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } catch (IllegalArgumentException | IOException e) {
            // Errors raised before the request is queued, such as a malformed url from
            // Request.Builder or a file that cannot be created, are reported at once on the
            // caller's thread.
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
            if (downDialog != null) {
                downDialog.dismiss();
            }
            isDowning = false;
        }
    }


    /**
     * onProgress receives bytes so far, expected total and percent; onParse covers network failure
     * and cancel; onComplete receives the saved file; onFail receives a message. Apart from setup
     * errors, calls arrive on OkHttp's background callback thread.
     */
    public interface acceleratorDownloadCallback {
        void onProgress(long current, long total, int progress);

        void onParse();

        void onComplete(File file);

        void onFail(String errorMsg);
    }

}
