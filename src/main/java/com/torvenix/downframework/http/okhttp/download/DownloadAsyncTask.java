/*
 * Downloads one TaskEntity's URL into a local file on an AsyncTask, resuming from the bytes
 * already on disk with a Range header. requestCall runs on the background thread: it opens the
 * file in append mode, streams the body into it, publishes progress at most once a second and
 * turns every outcome into an integer code. doInBackground passes known codes through, and
 * onPostExecute maps the code to a task status and a Callback call on the UI thread. The
 * TaskEntity is shared state: its status, file name, path, total and completed sizes are written
 * here. onPreExecute must run first, because it records whether the task began on mobile data,
 * which requestCall then checks.
 */
package com.torvenix.downframework.http.okhttp.download;

import com.torvenix.pellanix.download.bean.TaskEntity;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.downframework.http.okhttp.OkHttpUtils;
import com.torvenix.downframework.http.okhttp.callback.Callback;
import com.torvenix.downframework.http.okhttp.utils.IOUtils;
import com.torvenix.downframework.constants.Constants.DownloadStatus;
import com.torvenix.downframework.utils.BmSetting;
import com.torvenix.downframework.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadAsyncTask extends AsyncTask<Void, Long, Integer> {

    /**
     * Result codes and progress kinds: UPDATE_LOADING is the first value passed to
     * publishProgress; 3 and 4 are returned by requestCall or doInBackground, and 5 (written as a
     * literal) means the file is complete.
     */
    private static final int UPDATE_START = 1;
    private static final int UPDATE_LOADING = 2;
    private static final int UPDATE_FAILURE = 3;
    private static final int UPDATE_SUCCESS = 4;


    protected OkHttpClient mClient;
    protected TaskEntity mTaskEntity;
    protected Callback mCallback;

    /**
     * Kept after the request so onPostExecute and onProgressUpdate can pass the call and response
     * to the Callback.
     */
    private Call mCall;
    private Response mResponse;
    /**
     * Text of the last caught exception; it stays null when no exception occurred, so some failure
     * callbacks get an Exception with a null message.
     */
    private String mExceptionMsg;

    int max_retry = 3;//重试次数
    public DownloadAsyncTask(OkHttpClient client, TaskEntity taskEntity, Callback callback) {
        mClient = client;
        mTaskEntity = taskEntity;
        this.mCallback = callback;
    }

    /**
     * Runs on the background thread and returns a result code: 5 when the file on disk matches the
     * total size, UPDATE_SUCCESS (4) when it stops short or the network rule blocks it, and a
     * DownloadStatus failure code otherwise. After a normal read, or a protocol error, the code is
     * taken from the size check at the end.
     */
    private int requestCall() {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        FileOutputStream fos = null;

        BmLogUtils.i("LJW", "requestCall():" + Thread.currentThread().getName() + " *** " + mTaskEntity.getTaskStatus() + mTaskEntity.getUrl());
        // On mobile data the download is skipped without a request unless the task was marked
        // wifiToMobile by onPreExecute and the wifi-only setting is off; the returned
        // UPDATE_SUCCESS becomes status 4 in onPostExecute.
        if (BmNetWorkUtils.isMobileData() && (mTaskEntity.isWifiToMobile() == false || BmSetting.getIsOnlyWifiDown())) {
            return UPDATE_SUCCESS;
        }
        String fileName = null;
        String filePath = null;

        if (TextUtils.isEmpty(mTaskEntity.getFileName())) {
            fileName = FileUtil.getFileNameFromUrl(mTaskEntity.getUrl());
        } else {
            fileName = mTaskEntity.getFileName();
        }
        if (TextUtils.isEmpty(mTaskEntity.getFilePath())) {
            filePath = FileUtil.getDefaultFilePath();
        } else {
            filePath = mTaskEntity.getFilePath();
        }
        // The resolved name and path are written back to the entity, so later runs and other
        // readers see the same target file.
        mTaskEntity.setFileName(fileName);
        mTaskEntity.setFilePath(filePath);

        // The path is joined by plain concatenation, so filePath has to end with a separator for
        // the file to land inside that directory.
        File targetFile = new File(filePath + fileName);

        try {
            if (!targetFile.exists()) {
                File targetParentFile = targetFile.getParentFile();
                // If the parent cannot be created, no file is made; the FileOutputStream below
                // then throws FileNotFoundException, which is caught further down.
                if (targetParentFile.exists() || targetParentFile.mkdirs()) {
                    targetFile.createNewFile();
                }
            }

            // The resume offset is the current file length; for example, a 1000-byte partial file
            // sends "bytes=1000-" and a new file sends "bytes=0-".
            long doneSize = (targetFile.length() <= 0) ? 0 : targetFile.length();

            Request request;

            try {
                request = new Request.Builder()
                        .url(mTaskEntity.getUrl().trim())
                        .header("Connection", "close")
                        .header("Accept-Encoding", "identity")
                        .header("RANGE", "bytes=" + doneSize + "-")
                        .header("Referer", "app.market.example")
                        .tag(mTaskEntity)
                        .build();
            } catch (IllegalArgumentException e) {
                // A malformed URL ends the task here with status 3, before any file stream is
                // opened.
                mTaskEntity.setTaskStatus(3);
                mExceptionMsg = e.toString();
                return DownloadStatus.FAILURE_ILLEGAL_ARGUMENT_EXCEPTION;
            }
            // Append mode makes new bytes follow the part already on disk.
            fos = new FileOutputStream(targetFile, true);
            mCall = mClient.newCall(request);
            // The throttle clock starts before the request, so the first progress update from the
            // loop comes at least one second after the call began.
            lastUpdateTime = SystemClock.uptimeMillis();
            mResponse = mCall.execute();

            if (mResponse.isSuccessful()) {
                ResponseBody body = mResponse.body();
                if (body != null) {
                    String contentType1 = body.contentType() == null ? null : body.contentType().toString();
                    String contentType2 = mResponse.header("Content-Type");
                    // Both the parsed body type and the raw header are tested, and either one
                    // matching is enough.
                    if (isSupportContentType(contentType1) || isSupportContentType(contentType2)) {
                        // A server that ignores Range answers 200 with the whole file, which
                        // replaces what is on disk.
                        if (doneSize > 0 && mResponse.code() != 206) {
                            // Truncating through the append stream's channel empties the file, so
                            // writing restarts at byte 0 in the same stream.
                            fos.getChannel().truncate(0);
                            doneSize = 0;
                        }
                        // contentLength is -1 when unknown; TotalSize stays -1 until the body has
                        // been read.
                        long acceptsize = body.contentLength();
                        long TotalSize = acceptsize < 0 ? -1 : acceptsize + doneSize;
                        mTaskEntity.setTotalSize(TotalSize);

                        is = new BufferedInputStream(body.byteStream());
                        os = new BufferedOutputStream(fos);
                        Log.e("LJW", "requestCall -- start : targetFile.length:" + targetFile.length());
                        Log.e("LJW", "requestCall -- start : mTaskEntity.getTotalSize()" + mTaskEntity.getTotalSize());
                        // A total of 0 only happens when the server reports an empty body and
                        // nothing was on disk, which is treated as an unsuccessful response.
                        if (mTaskEntity.getTotalSize() == 0) {
                            return DownloadStatus.FAILURE_RESPONSE_NOT_SUCCESSFUL;
                        } else if (mTaskEntity.getTotalSize() > 0 && targetFile.length() == mTaskEntity.getTotalSize()) {
                            publishProgress(2L, targetFile.length(), mTaskEntity.getTotalSize());
                            Log.e("LJW", "文件已经存在，且大小等于服务器返回的大小--不在执行IO读写，直接返回Success");
                            return 5;
                        } else if (mTaskEntity.getTotalSize() > 0 && doneSize != mTaskEntity.getTotalSize()) {
                            publishProgress(2L, doneSize, mTaskEntity.getTotalSize());
                        }

                        // The body is copied in chunks of up to 4096 bytes, and the completed size
                        // is updated after every chunk.
                        byte[] bytes = new byte[4096];
                        int readLen = 0;
                        while ((readLen = is.read(bytes)) != -1) {
                            os.write(bytes, 0, readLen);
                            doneSize += readLen;
                            mTaskEntity.setCompletedSize(doneSize);

                            long now = SystemClock.uptimeMillis();
                            // progress is published at most once per second
                            if (now - lastUpdateTime >= 1000) {
                                lastUpdateTime = now;
                                // An update is skipped when doneSize equals the total; the final
                                // size is published after the loop by the check at the end.
                                if (mTaskEntity.getTotalSize() > 0 && doneSize != mTaskEntity.getTotalSize()) {
                                    publishProgress(2L, doneSize, mTaskEntity.getTotalSize());
                                }
                            }

                            // On cancel the HTTP call is cancelled through its tag, the loop
                            // stops, and the bytes read so far stay in the file for a later
                            // resume.
                            if (isCancelled()) {
                                OkHttpUtils.getInstance().cancelTag(mTaskEntity);
                                break;
                            }
                        }
                        os.flush();
                        // With an unknown length, the total becomes the number of bytes written,
                        // so the size check below returns 5 for a finished read; if nothing was
                        // read, the total stays -1.
                        if (acceptsize < 0 && doneSize > 0 && !isCancelled()) {
                            mTaskEntity.setTotalSize(doneSize);
                        }
                    }else{
                        // A body of an unsupported type is closed unread and the file stays as it
                        // was.
                        body.close();
                        return DownloadStatus.FAILURE_CONTENT_TYPE_ERROR;
                    }
                } else {
                    return DownloadStatus.FAILURE_RESPONSE_BODY_IS_NULL;
                }
            } else {
                int responseCode = mResponse.code();
                mResponse.close();
                // Code 416 means the requested Range start lies beyond the server's file, for
                // example when the local file is larger than the remote one.
                if (responseCode == 416) {
                    return DownloadStatus.FAILURE_CODE_416;
                } else {
                    return DownloadStatus.FAILURE_RESPONSE_NOT_SUCCESSFUL;
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("LJW", "vvv: " + e.toString());
            mExceptionMsg = e.toString();
            return DownloadStatus.FAILURE_FILE_NOT_FOUND_EXCEPTION;
        } catch (IOException e) {
            Log.e("LJW", "vvv: " + e.toString());
            mExceptionMsg = e.toString();
            // A timeout fails at once, without a retry.
            if (e instanceof SocketTimeoutException) {
                return DownloadStatus.FAILURE_SOCKET_TIME_OUT_EXCEPTION;
            } else if (e instanceof SocketException) {
                Log.e("LJW", "vvv: " + e.toString());
                // Buffered bytes are flushed first, because a retry takes its Range offset from
                // the file length on disk.
                if (os != null) {
                    try {
                        os.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // max_retry is a field shared by recursive calls, so retries total at most 3 per
                // task. If the retry runs, its own result is returned; otherwise this call returns 310.
                if (max_retry > 0) {
                    max_retry--;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // A retry runs only while the task is not cancelled (status 4) and the device
                    // is off mobile data; otherwise the exception code is returned.
                    if (mTaskEntity.getTaskStatus() != 4 && !BmNetWorkUtils.isMobileData()) {
                        return requestCall();
                    }
                }
                return DownloadStatus.FAILURE_SOCKET_EXCEPTION;
            } else if (e instanceof UnknownHostException) {
                Log.e("LJW", "vvv: " + e.toString());
                if (os != null) {
                    try {
                        os.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                if (max_retry > 0) {
                    max_retry--;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (mTaskEntity.getTaskStatus() != 4 && !BmNetWorkUtils.isMobileData()) {
                        return requestCall();
                    }
                }
                return DownloadStatus.FAILURE_UNKNOWN_HOST_EXCEPTION;
            } else if (e instanceof ProtocolException) {
                Log.e("LJW", "vvv:" + e.toString());
                if (os != null) {
                    try {
                        os.flush();
                        // A protocol error retries while max_retry lasts, then falls through to the
                        // size check below.
                        if (max_retry > 0) {
                            max_retry--;
                            requestCall();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // A protocol error before the output stream was opened has nothing to keep, so
                    // it fails as an I/O error.
                    return DownloadStatus.FAILURE_IO_EXCEPTION;
                }
            } else {
                return DownloadStatus.FAILURE_IO_EXCEPTION;
            }
        } finally {
            // Runs for every return above as well, including after a recursive retry has returned,
            // so each call closes its own streams.
            IOUtils.close(is);
            IOUtils.close(os);
            IOUtils.close(fos);
        }

        // the result is decided by the size of the file on disk
        if (targetFile.exists()) {
            Log.e("LJW", "requestCall -- end :" + targetFile.length() + ".." + Thread.currentThread().getName());
            Log.e("LJW", "requestCall -- end tartFile.length:" + targetFile.length() + ".." + Thread.currentThread().getName());
            Log.e("LJW", "requestCall -- end mTaskEntity.getTotalSize:" + mTaskEntity.getTotalSize() + ".." + Thread.currentThread().getName());
            publishProgress(2L, targetFile.length(), mTaskEntity.getTotalSize());
            if (targetFile.length() > mTaskEntity.getTotalSize()) {
                return DownloadStatus.FAILURE_CODE_416;
            }
            if (targetFile.length() < mTaskEntity.getTotalSize()) {
                return UPDATE_SUCCESS;
            }
            return 5;
        }
        // Reached only when the target file no longer exists.
        return UPDATE_SUCCESS;
    }

    /**
     * Runs on the UI thread before doInBackground; marking a task that starts on mobile data as
     * wifiToMobile is what allows the check in requestCall to continue it on mobile data.
     */
    @Override
    protected void onPreExecute() {
        Log.i("LJW", "onPreExecute");
        if (BmNetWorkUtils.isMobileData()) {
            mTaskEntity.setWifiToMobile(true);
        }
        mTaskEntity.setTaskStatus(0);
        mCallback.onStart();
    }

    /**
     * Codes that are not listed in any of the three switches are collapsed to UPDATE_FAILURE, so
     * onPostExecute only receives codes it has a case for.
     */
    @Override
    protected Integer doInBackground(Void... params) {
        Log.i("LJW", "doInBackground");

        int code = requestCall();
        switch (code) {
            case UPDATE_FAILURE:

                return UPDATE_FAILURE;
            case UPDATE_SUCCESS:

                return UPDATE_SUCCESS;
            case 5:

                return 5;
        }
        switch (code) {
            case DownloadStatus.FAILURE_ILLEGAL_ARGUMENT_EXCEPTION:
                return DownloadStatus.FAILURE_ILLEGAL_ARGUMENT_EXCEPTION;
            case DownloadStatus.FAILURE_RESPONSE_NOT_SUCCESSFUL:
                return DownloadStatus.FAILURE_RESPONSE_NOT_SUCCESSFUL;
            case DownloadStatus.FAILURE_RESPONSE_BODY_IS_NULL:
                return DownloadStatus.FAILURE_RESPONSE_BODY_IS_NULL;
            case DownloadStatus.FAILURE_FILE_NOT_FOUND_EXCEPTION:
                return DownloadStatus.FAILURE_FILE_NOT_FOUND_EXCEPTION;
            case DownloadStatus.FAILURE_CONTENT_TYPE_ERROR:
                return DownloadStatus.FAILURE_CONTENT_TYPE_ERROR;
            case DownloadStatus.FAILURE_IO_EXCEPTION:
                return DownloadStatus.FAILURE_IO_EXCEPTION;
        }
        switch (code) {
            case DownloadStatus.FAILURE_CODE_416:
                return DownloadStatus.FAILURE_CODE_416;
            case DownloadStatus.FAILURE_SOCKET_TIME_OUT_EXCEPTION:
                return DownloadStatus.FAILURE_SOCKET_TIME_OUT_EXCEPTION;
            case DownloadStatus.FAILURE_SOCKET_EXCEPTION:
                return DownloadStatus.FAILURE_SOCKET_EXCEPTION;
            case DownloadStatus.FAILURE_UNKNOWN_HOST_EXCEPTION:
                return DownloadStatus.FAILURE_UNKNOWN_HOST_EXCEPTION;
        }
        return UPDATE_FAILURE;
    }

    /**
     * Uses exact string equality, so a null type or a type carrying parameters such as a charset
     * does not match.
     */
    private boolean isSupportContentType(String contentType) {
        return "application/vnd.android.package-archive".equals(contentType)
                || "application/octet-stream".equals(contentType)
                || "application/x-zip-compressed".equals(contentType)
                || "applicationvnd.android.package-archive".equals(contentType);
    }

    /**
     * Uptime in milliseconds of the last progress update; it is only used to keep updates at least
     * one second apart.
     */
    private long lastUpdateTime;

    /**
     * Runs on the UI thread only when the task was not cancelled. Every failure code sets status 3
     * and calls onFailure with that code; UPDATE_SUCCESS sets status 4 and also calls onFailure
     * with code 4; 5 sets status 5 and passes the raw OkHttp Response to onResponse.
     */
    @Override
    protected void onPostExecute(Integer integer) {

        switch (integer) {
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, 3, new Exception("unKnow error"));
                break;
            case UPDATE_SUCCESS:
                mTaskEntity.setTaskStatus(4);
                mCallback.onFailure(mCall, 4, new Exception(mExceptionMsg));
                break;
            case 5:
                mTaskEntity.setTaskStatus(5);
                mCallback.onResponse(mResponse);
                break;
            case DownloadStatus.FAILURE_ILLEGAL_ARGUMENT_EXCEPTION:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_ILLEGAL_ARGUMENT_EXCEPTION, new Exception(mExceptionMsg));
                break;
            case DownloadStatus.FAILURE_RESPONSE_NOT_SUCCESSFUL:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_RESPONSE_NOT_SUCCESSFUL, new Exception("response not successful"));
                break;
            case DownloadStatus.FAILURE_RESPONSE_BODY_IS_NULL:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_RESPONSE_BODY_IS_NULL, new Exception("response body is null"));
                break;
            case DownloadStatus.FAILURE_FILE_NOT_FOUND_EXCEPTION:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_FILE_NOT_FOUND_EXCEPTION, new Exception(mExceptionMsg));
                break;
            case DownloadStatus.FAILURE_CONTENT_TYPE_ERROR:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_CONTENT_TYPE_ERROR, new Exception("contentType error"));
                break;
            case DownloadStatus.FAILURE_IO_EXCEPTION:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_IO_EXCEPTION, new Exception(mExceptionMsg));
                break;
            case DownloadStatus.FAILURE_CODE_416:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_CODE_416, new Exception(mExceptionMsg));
                break;
            case DownloadStatus.FAILURE_SOCKET_TIME_OUT_EXCEPTION:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_SOCKET_TIME_OUT_EXCEPTION, new Exception(mExceptionMsg));
                break;
            case DownloadStatus.FAILURE_SOCKET_EXCEPTION:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_SOCKET_EXCEPTION, new Exception(mExceptionMsg));
                break;
            case DownloadStatus.FAILURE_UNKNOWN_HOST_EXCEPTION:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_UNKNOWN_HOST_EXCEPTION, new Exception(mExceptionMsg));
                break;
        }
    }

    /**
     * values[0] selects the kind of update; a loading update needs exactly three values, the
     * current and total size after the kind, and any other length is ignored.
     */
    @Override
    protected void onProgressUpdate(Long... values) {
        switch (values[0].intValue()) {
            case UPDATE_LOADING:
                if (values.length != 3) {
                    break;
                } else {
                    mTaskEntity.setTaskStatus(2);
                    Log.i("DownloadAsyncTask", "process: " + values[1] + " / " + values[2] + ".." + Thread.currentThread().getName());
                    mCallback.onLoading(values[1], values[2]);
                    break;
                }
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                mCallback.onFailure(mCall, DownloadStatus.FAILURE_LOADING, new Exception("loading error"));
                break;
        }
    }

    /**
     * AsyncTask calls this instead of onPostExecute after cancel, so a cancelled task ends with
     * status 4 and onCancelled, not a result callback.
     */
    @Override
    protected void onCancelled() {
        mTaskEntity.setTaskStatus(4);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }

}
