/*
 * Downloads one URL to a local file on an AsyncTask worker thread, resuming from the bytes already
 * on disk with a Range header and appending to the file. onPreExecute marks the shared TaskEntity
 * as started, doInBackground runs requestCall to get an integer result code, and onPostExecute
 * turns that code into a task status and an onError or onSuccess callback. Progress is published
 * as kind, completed and total values and delivered on the main thread through onProgressUpdate.
 * The entity, Call, Response and exception message are fields written on the worker thread and
 * read again in the main-thread callbacks.
 */
package com.torvenix.pellanix.download.bean;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import app.library.base.download.callback.DownloadCallback;
import app.library.base.download.utils.DownloadManager;
import app.library.base.download.utils.IoUtils;
import app.library.base.download.utils.NetworkHelper;
import app.library.base.download.utils.SettingsUtils;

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

/**
 * Progress values are published as [kind, completed, total], and the Integer result is one of the
 * codes returned by requestCall.
 */
public class DownloadAsyncTask extends AsyncTask<Void,Long,Integer> {

    public static final int UPDATE_START = 1;
    public static final int UPDATE_LOADING = 2;
    public static final int UPDATE_FAILURE = 3;
    public static final int UPDATE_SUCCESS = 4;

    public TaskEntity mTaskEntity;
    public OkHttpClient mClient;
    public DownloadCallback mCallback;
    public Call mCall;

    public Response mResponse;
    public String mExceptionMsg;
    /**
     * Holds the SystemClock.uptimeMillis() value of the last progress report, so the read loop can
     * throttle reports to one per second.
     */
    public long lastUpdateTime;//上次刷新时间

    /**
     * Shared by every nested requestCall on this task, and each retry in the socket, unknown-host
     * and protocol error branches takes one, so the whole task gets three retries at most.
     */
    public int max_retry = 3;


    public DownloadAsyncTask(OkHttpClient client, TaskEntity entity, DownloadCallback callback) {
        mClient = client;
        this.mTaskEntity = entity;
        mCallback = callback;

    }

    @Override
    public void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after a cancel; it sets status 4, the same
        // status onPostExecute sets for result code 4.
        mTaskEntity.setTaskStatus(4);

        if (mCallback != null){
            mCallback.onCancel();
        }
    }

    @Override
    public void onPreExecute() {
        // The wifiToMobile flag set here is read by requestCall's network check before any request
        // is sent.
        if (NetworkHelper.INSTANCE.isNetworkUnavailable()){
            //不是wifi环境，标识为wifi转化为3g等
             mTaskEntity.setWifiToMobile(true);
        }

        mTaskEntity.setTaskStatus(0);

        mCallback.onStart();
    }

    /**
     * The returned path ends with a slash because requestCall joins it to the file name with no
     * separator; a failed mkdirs is not logged, and the path is still returned.
     */
    public static String getDefaultFilePath(){
        String absolutePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/okhttp/download/";
        File file = new File(absolutePath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.d("DownloadTask", "create file dir success");
            }
        }
        return absolutePath;
    }

    /**
     * A null or empty URL falls back to the current time in milliseconds, and a URL with no slash
     * yields the whole string, since lastIndexOf returns -1 and substring starts at 0.
     */
    public static String getFileNameFromUrl(String url){
        // e.g. tp://192.168.2.4/app/Test.apk
        if (!TextUtils.isEmpty(url)) { // url不为空时，取url最后一段作为文件名
            return url.substring(url.lastIndexOf("/") + 1); // Test.apk
        }
        return System.currentTimeMillis()+"";
    }

    @Override
    public Integer doInBackground(Void... voids) {
        return requestCall();
    }

    /**
     * Resolves the target file, sends a ranged request from the current file length, appends the
     * body and returns a code; some IO errors retry by calling itself, and paths that leave the
     * try without returning get their code from comparing file length with total size.
     */
    private int requestCall(){
        Request request;
        File file;
        BufferedInputStream inputStream = null ;
        BufferedOutputStream bos = null ;
        FileOutputStream fileOutput = null;
        String contentType = null;
        long completedSize ;
        String contentTypeHeaders = null;
        // With no network, the request only goes ahead when the entity was flagged wifiToMobile
        // and the wifi-only setting is off; otherwise code 4 is returned, which onPostExecute
        // handles under case 4.
        if (NetworkHelper.INSTANCE.isNetworkUnavailable()){

            if (mTaskEntity.isWifiToMobile() && !SettingsUtils.isWifiOnly()){

            }else {
                return UPDATE_SUCCESS;
            }
        }

        String fileName = TextUtils.isEmpty(mTaskEntity.getFileName()) ?
                getFileNameFromUrl(mTaskEntity.getUrl()) :mTaskEntity.getFileName();
        String filePath = TextUtils.isEmpty(mTaskEntity.getFilePath()) ?
                getDefaultFilePath():mTaskEntity.getFilePath();


        // The resolved name and path are written back so nested retries and later runs reuse the
        // same file.
        mTaskEntity.setFileName(fileName);
        mTaskEntity.setFilePath(filePath);

        try {
            // The path and name are concatenated directly, so a caller-supplied file path needs
            // its own trailing separator.
            file = new File(filePath + fileName);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile.exists() || parentFile.mkdirs()) {
                    //创建文件
                    file.createNewFile();
                }
            }
            long downloadLength ;
            // The resume offset is the current file length, so 1200 bytes on disk give the header
            // "bytes=1200-".
            if (file.length() <= 0){
                downloadLength = 0;
            }else{
                downloadLength = file.length();
            }

            try {
                // Identity encoding keeps the body length equal to the bytes written to disk;
                // OkHttp's builder throws IllegalArgumentException for a malformed URL, which
                // becomes code 301.
                request = new Request.Builder()
                        .url(mTaskEntity.getUrl().trim())
                        .header("Connection", "close")
                        .header("Accept-Encoding", "identity")
                        .header("RANGE", "bytes=" + downloadLength + "-")
                        .header("Referer", "app.referer.example")
                        .tag(mTaskEntity)
                        .build();
            } catch (IllegalArgumentException e) {
                mTaskEntity.setTaskStatus(3);
                mExceptionMsg = e.toString();
                return 301;
            }

            // Opened in append mode, so new bytes land after the downloadLength bytes already in
            // the file.
            fileOutput = new FileOutputStream(file,true);

            mCall = mClient.newCall(request);

            lastUpdateTime = SystemClock.uptimeMillis();

            // The call blocks on this worker thread, and network failures surface as the
            // IOExceptions handled below.
            mResponse = mCall.execute();

            if (mResponse.isSuccessful()) {
                // For example, a 200 reply after 1200 local bytes carries the whole file, so the
                // file is reopened truncated and the count restarts at 0; appending would leave
                // the old partial bytes in front.
                if (downloadLength > 0 && mResponse.code() != 206) {
                    //服务端未按范围返回，从头写入
                    fileOutput.close();
                    fileOutput = new FileOutputStream(file, false);
                    downloadLength = 0;
                }
                ResponseBody body = mResponse.body();
                if (body != null) {
                    // The download is refused with 305 only when neither the body's media type nor
                    // the raw Content-Type header is an accepted type.
                    if (body.contentType() == null){
                        contentType = null;
                    }else {
                        contentType = body.contentType().toString();
                    }
                    contentTypeHeaders = mResponse.header("Content-Type");
                    if (!isSupportContentType(contentType) &&
                            !isSupportContentType(contentTypeHeaders)){
                        return 305;
                    }

                    completedSize = downloadLength;
                    // Total is the bytes already on disk plus what the server will send: 1200
                    // local plus a body length of 800 gives 2000. A body length of -1 (unknown)
                    // leaves the total at -1 until the whole body has been read.
                    mTaskEntity.setTotalSize(body.contentLength() < 0 ? -1 : completedSize + body.contentLength());

                    inputStream = new BufferedInputStream(body.byteStream());

                    bos = new BufferedOutputStream(fileOutput);
                    // A total of 0 comes from nothing on disk and a zero-length body, and is
                    // reported as 302.
                    if (mTaskEntity.getTotalSize() == 0){
                        //服务端未返回这个文件大小
                        return 302;
                    }else if (mTaskEntity.getTotalSize() > 0 && file.length() == mTaskEntity.getTotalSize()){
                        //本地和服务器上文件大小一致
                        publishProgress(2L,file.length(),mTaskEntity.getTotalSize());
                        // For example, with 2000 bytes on disk and a range reply with an empty
                        // body, the total is 2000, so 5 is returned without reading; the finally
                        // block still closes everything.
                        return 5;
                    }else if (mTaskEntity.getTotalSize() > 0 && downloadLength != mTaskEntity.getTotalSize()){
                        // Sends one report of the starting offset before the first read, so the
                        // listener sees resumed progress at once.
                        publishProgress(2L,downloadLength,mTaskEntity.getTotalSize());
                    }

                    int len ;
                    byte[] buffer = new byte[4096];
                    while ((len = inputStream.read(buffer)) != -1){
                        bos.write(buffer, 0, len);
                        completedSize = completedSize + len;
                        // The entity's completed size is updated on every chunk, while listeners
                        // get it only through the throttled reports.
                        mTaskEntity.setCompletedSize(completedSize);

                        long curTime = SystemClock.uptimeMillis();
                        long diffTime = curTime - lastUpdateTime;
                        // Reports go out at most once per 1000 ms here and skip the moment
                        // completed equals total; the final report comes from the file check after
                        // the finally block.
                        if (diffTime >= 1000L) {
                            lastUpdateTime = curTime;

                            if (mTaskEntity.getTotalSize() > 0 && completedSize != mTaskEntity.getTotalSize()){
                                publishProgress(2L,completedSize,mTaskEntity.getTotalSize());
                            }
                        }

                        // Cancelling removes the entity from DownloadManager and stops reading;
                        // the bytes written so far are flushed and kept, so a later run resumes
                        // from them.
                        if (isCancelled()   ){
                            DownloadManager.getInstance().remove(mTaskEntity);
                            break;
                        }
                    }

                    // With an unknown length, the total becomes the byte count only after a full
                    // read, so the file check below can return 5.
                    if (body.contentLength() < 0 && !isCancelled()) {
                        mTaskEntity.setTotalSize(completedSize);
                    }

                    bos.flush();

                } else {
                    return 303;
                }
            }else{
                // 416 means the requested range start lies past the server's file, and it is
                // reported as 308; every other failed status becomes 302.
                int responseCode = mResponse.code();
                if (responseCode == 416){
                    //在成功或者失败的时候最后都会调用关闭流的方法
                    return 308;
                }else{
                    return 302;
                }

            }

        }catch (FileNotFoundException e){
            // Caught before IOException because it is a subclass; it comes from opening the output
            // file.
            mExceptionMsg = e.toString();
            return 304;
        }catch (IOException e){
            mExceptionMsg = e.toString();
            if (e instanceof SocketTimeoutException){
                return 309;
            }else if (e instanceof SocketException){

                // Flushing first puts the buffered bytes into the file, so the retry's Range
                // offset, taken from file.length(), matches what is really on disk.
                if (bos != null) {
                    try {
                        bos.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                // 2秒后重新请求
                if (max_retry > 0) {
                    max_retry--;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // A retry is skipped when the task was cancelled, set to status 4, or the
                    // network is down.
                    if (mTaskEntity.getTaskStatus() != 4 && !isCancelled()
                            && !NetworkHelper.INSTANCE.isNetworkUnavailable()) {
                        // The retry runs on the same thread and shares max_retry, so there are at
                        // most three nested attempts in total; its result is returned, and 310 is
                        // returned only when no retry runs.
                        return requestCall();//重新开启请求
                    }
                }

                return 310;
            }else if (e instanceof UnknownHostException){

                // Flushed for the same reason as in the socket branch, so the retry resumes from
                // the true file length.
                if (bos != null) {
                    try {
                        bos.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                /**
                 * 2秒后重新请求
                 */
                if (max_retry > 0) {
                    max_retry--;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    if (mTaskEntity.getTaskStatus() != 4 && !isCancelled()
                            && !NetworkHelper.INSTANCE.isNetworkUnavailable()) {
                        // Same retry rule as for socket errors, sharing the one retry budget; the
                        // retry's result is returned, and 311 only when no retry runs.
                        return requestCall();//重新开启请求
                    }
                }

                return 311;

            }else if (e instanceof ProtocolException){
                // 重新请求后，按本地文件大小判断结果
                if (bos != null && max_retry > 0) {
                    // After a protocol error the request is repeated while the shared retry
                    // budget lasts, and then execution falls through to the file-size check below
                    // instead of returning a code.
                    max_retry--;
                    try {
                        bos.flush();
                        // The nested call's own code is ignored; its finally closes its own
                        // streams before this call's finally closes these.
                        requestCall();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }else {
                // Any other IOException ends the download with code 306 and its message.
                return 306;
            }
        }finally {
            // Runs on every exit, including the early returns inside the try; flushing before
            // closing makes the file length checked below include every byte received.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            IoUtils.closeAll(inputStream);
            IoUtils.closeAll(bos);
            IoUtils.closeAll(fileOutput);
            if (mResponse != null && mResponse.body() != null) {
                mResponse.body().close();
            }
        }

        // 根据本地文件与总大小判断下载结果
        file = new File(filePath + fileName);
        // With a total of 2000: a length of 2000 gives 5, 1500 gives 4, which onPostExecute
        // reports through onError, and 2100 gives 308.
        if (file.exists()){
            publishProgress(2L,file.length(),mTaskEntity.getTotalSize());
            if (file.length() > mTaskEntity.getTotalSize()){
                return 308;
            }
            if (file.length() < mTaskEntity.getTotalSize()){
                return 4;
            }
            return 5;
        }
        // A missing file is reported with the same code 4 as an incomplete one.
        return 4;
    }

    /**
     * Matching is exact string equality, so a type carrying parameters, such as a charset suffix,
     * does not match.
     */
    private boolean isSupportContentType(String contentType) {
        return ("application/vnd.android.package-archive").equals(contentType)
                || ("application/octet-stream").equals(contentType)
                || ("application/x-zip-compressed").equals(contentType)
                || ("applicationvnd.android.package-archive").equals(contentType)
                || ("multipart/form-data").equals(contentType);
    }


    @Override
    public void onPostExecute(Integer status) {
        // Runs on the main thread; every error code sets status 3 and passes the same code to
        // onError, while 4 and 5 set statuses of their own.
        switch (status){
            case 311:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 311, new Exception(mExceptionMsg));
                break;
            case 304:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 304, new Exception(mExceptionMsg));
                break;
            case 308:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 308, new Exception(mExceptionMsg));
                break;
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                // No message is stored for this code, so a fixed text is used.
                mCallback.onError(mCall, UPDATE_FAILURE, new Exception("unKnow error"));
                break;
            case 301:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 301, new Exception(mExceptionMsg));
                break;
            case 309:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 309, new Exception(mExceptionMsg));
                break;
            case 310:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 310, new Exception(mExceptionMsg));
                break;
            case 303:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 303, new Exception("response body is null"));
                break;
            case 305:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 305, new Exception("contentType error"));
                break;
            case 302:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 302, new Exception("response not successful"));
                break;
            case 306:
                mTaskEntity.setTaskStatus(3);
                mCallback.onError(mCall, 306, new Exception(mExceptionMsg));
                break;
            case 4:
                mTaskEntity.setTaskStatus(4);
                // Covers the no-network start, an incomplete file and a missing file, so
                // mExceptionMsg may be null here.
                mCallback.onError(mCall, 4, new Exception(mExceptionMsg));
                break;
            case 5:
                mTaskEntity.setTaskStatus(5);
                // The response body was already closed in requestCall's finally block, so the
                // callback gets the response object after its stream is done.
                mCallback.onSuccess(mResponse);

                break;

        }

    }

    @Override
    public void onProgressUpdate(Long... values) {
        long completedSize;
        long total;
        // values[0] selects the kind; each publishProgress in this class sends kind 2 with
        // completed and total.
        switch (values[0].intValue()) {
            case UPDATE_LOADING:
                if (values.length != 3) {
                    return;
                }
                mTaskEntity.setTaskStatus(2);

                completedSize = values[1];
                total = values[2];
                Log.i("DownloadAsyncTask", "process: " + completedSize + " / " + total + ".." + Thread.currentThread().getName());
                mCallback.onProgress(completedSize, total);
                break;
            case UPDATE_FAILURE:
                mTaskEntity.setTaskStatus(3);
                // A failure reported through progress reaches the callback as code 307.
                mCallback.onError(mCall, 307, new Exception("loading error"));
                break;
            case 9:
                // Kind 9 is passed to onStatus unchanged, without touching the entity's status.
                mCallback.onStatus(9);
                break;


        }
    }

}
