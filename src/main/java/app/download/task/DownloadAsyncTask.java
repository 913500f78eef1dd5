/*
 * Downloads one file over OkHttp on a background thread, appending to any partial file on disk and
 * asking the server for only the missing bytes with a Range header, so an interrupted download
 * resumes where it stopped. doInBackground runs download(), which returns an int result code.
 * onPostExecute then runs on the main thread and maps that code to a status on the TaskEntity and
 * to one DownloadCallback call: onSuccess for 5 and onFailure with the code otherwise. Progress
 * travels through publishProgress as Long arrays whose first element picks the branch in
 * onProgressUpdate. The background and main-thread methods share state through the taskEntity,
 * call, response and errorMessage fields.
 */
package app.download.task;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.download.callback.DownloadCallback;
import com.torvenix.downframework.http.okhttp.utils.IOUtils;
import app.download.util.DownloadManager;
import app.download.util.SettingsPrefs;

public class DownloadAsyncTask extends AsyncTask<Void, Long, Integer> {

    /**
     * Status values written into the TaskEntity; STATE_PROGRESS is also the first element of every
     * progress array download() publishes, and STATE_CANCELLED and STATE_ERROR double as result
     * codes 4 and 3 from download().
     */
    public static final int STATE_STARTED = 1;
    public static final int STATE_PROGRESS = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CANCELLED = 4;

    public TaskEntity taskEntity;
    public OkHttpClient client;
    public DownloadCallback callback;
    /**
     * Set inside download() on the background thread and read later by onPostExecute; it is still
     * null when download() returns before the request is created, for example with code 301 or an
     * early code 4, so onFailure can receive a null call.
     */
    public Call call;
    public Response response;
    /**
     * Uptime in milliseconds of the last progress report; the read loop compares against it to
     * publish at most about once per second.
     */
    public long startTime;
    /**
     * Text of the exception caught in download(), used as the message for several failure codes;
     * it stays null when no exception was caught, as for 308 from an HTTP 416 or for code 4.
     */
    public String errorMessage;
    /**
     * 下载失败重试次数
     */
    public int retryCount = 3;

    /**
     * The callback is used without a null check everywhere except onCancelled, so a non-null
     * callback is needed.
     */
    public DownloadAsyncTask(OkHttpClient client, TaskEntity TaskEntity, DownloadCallback callback) {
        this.client = client;
        this.taskEntity = TaskEntity;
        this.callback = callback;
    }

    /**
     * Codes that have a case in onPostExecute pass through unchanged; any other value is reported
     * as 3, the unknown-error case.
     */
    @Override
    public Integer doInBackground(Void... params) {
        int download = download();
        switch (download) {
            case 301:
                return 301;
            case 302:
                return 302;
            case 303:
                return 303;
            case 304:
                return 304;
            case 305:
                return 305;
            case 306:
                return 306;
            case 308:
                return 308;
            case 309:
                return 309;
            case 310:
                return 310;
            case 311:
                return 311;
            case 5:
                return 5;
            case 4:
                return 4;
            default:
                return 3;
        }
    }

    /**
     * Each error code sets STATE_ERROR and calls onFailure with that same code, 5 sets status 5
     * and passes the response to onSuccess, and 4 marks the task cancelled; messages come from
     * errorMessage where an exception was caught and from fixed text otherwise.
     */
    @Override
    public void onPostExecute(Integer integer) {
        switch (integer) {
            case 301:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 301, new Exception(errorMessage));
                break;
            case 302:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 302, new Exception("response not successful"));
                break;
            case 303:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 303, new Exception("response body is null"));
                break;
            case 304:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 304, new Exception(errorMessage));
                break;
            case 305:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 305, new Exception("contentType error"));
                break;
            case 306:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 306, new Exception(errorMessage));
                break;
            case 308:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 308, new Exception(errorMessage));
                break;
            case 309:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 309, new Exception(errorMessage));
                break;
            case 310:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 310, new Exception(errorMessage));
                break;
            case 311:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 311, new Exception(errorMessage));
                break;
            case 5:
                taskEntity.setStatus(5);
                callback.onSuccess(response);
                break;
            case STATE_CANCELLED:
                taskEntity.setStatus(STATE_CANCELLED);
                callback.onFailure(call, 4, new Exception(errorMessage));
                break;
            case STATE_ERROR:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 3, new Exception("unKnow error"));
                break;
            default:
                break;
        }
    }

    /**
     * values[0] selects the branch: 2 carries completed and total bytes in values[1] and
     * values[2], 3 reports failure code 307, and 9 forwards a status change; download() publishes
     * branch 2.
     */
    @Override
    public void onProgressUpdate(Long... values) {
        switch (values[0].intValue()) {
            case STATE_PROGRESS:
                // Guards against arrays without both counts before values[1] and values[2] are
                // read.
                if (values.length != 3) return;
                taskEntity.setStatus(STATE_PROGRESS);
                Log.i("DownloadAsyncTask", "process: " + values[1] + " / " + values[2] + ".." + Thread.currentThread().getName());
                callback.onProgress(values[1], values[2]);
                break;
            case STATE_ERROR:
                taskEntity.setStatus(STATE_ERROR);
                callback.onFailure(call, 307, new Exception("loading error"));
                break;
            case 9:
                callback.onStatusChanged(9);
                break;
        }
    }

    /**
     * Runs on the main thread before download(); on a mobile network it sets the paused flag,
     * which download() reads together with the Wi-Fi setting to decide whether to continue.
     */
    @Override
    public void onPreExecute() {
        if (BmNetWorkUtils.Companion.isMobileNetwork()) {
            taskEntity.setPaused(true);
        }
        taskEntity.setStatus(0);
        callback.onStart();
    }

    /**
     * AsyncTask calls this instead of onPostExecute once the task is cancelled, so a cancelled
     * task reports through onCancel and not onFailure.
     */
    @Override
    public void onCancelled() {
        taskEntity.setStatus(STATE_CANCELLED);
        if (callback != null) callback.onCancel();
    }

    /**
     * 文件下载
     */
    private int download() {
        // Returns 5 when the file on disk matches the total size and 4 when it is shorter; code 4
        // also covers a start refused on a mobile network. Specific failures return their own 30x
        // or 31x code, and a retry returns whatever its nested call returns.
        String fileName;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        // 判断网络
        if (BmNetWorkUtils.Companion.isMobileNetwork()) {
            //判断是否开启wifi自动下载
            if (!taskEntity.isPaused() || SettingsPrefs.isDownloadIswifi()) {
                // Continues on a mobile network only when the entity is paused and the Wi-Fi-only
                // setting is off; otherwise the task ends with code 4 before any file or request
                // is touched.
                return STATE_CANCELLED;
            }
        }
        // A missing name falls back to the last URL segment and a missing directory to the default
        // one; both are written back to the entity so that retries and callers see the resolved
        // values.
        if (TextUtils.isEmpty(taskEntity.getFileName())) {
            fileName = fileNameFromUrl(taskEntity.getUrl());
        } else {
            fileName = taskEntity.getFileName();
        }
        String filePath;
        if (TextUtils.isEmpty(taskEntity.getFilePath())) {
            filePath = defaultDownloadDir();
        } else {
            filePath = taskEntity.getFilePath();
        }
        taskEntity.setFileName(fileName);
        taskEntity.setFilePath(filePath);
        try {

            long downloadLength = 0;//记录已经下载的文件长度
            // Path and name are joined without a separator, so a directory path must end with '/',
            // as defaultDownloadDir's does.
            File file = new File(filePath + fileName);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                // If the parent cannot be created the file stays missing, and the FileOutputStream
                // below then throws FileNotFoundException, giving code 304.
                if (parentFile.exists() || parentFile.mkdirs()) file.createNewFile();
            }

            // Resume offset: for example, 1,500,000 bytes already on disk produce the header
            // 'bytes=1500000-'.
            if (file.length() <= 0) {
                downloadLength = 0;
            } else {
                downloadLength = file.length();
            }

            Request.Builder builder;
            try {
                // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse,
                // ending with code 301 before any network call; identity encoding keeps the
                // reported body length equal to the bytes written to disk.
                builder = new Request.Builder()
                        .url(taskEntity.getUrl().trim())
                        .header("Connection", "close")
                        .header("Accept-Encoding", "identity")
                        .header("RANGE", "bytes=" + downloadLength + "-")
                        .header("Referer", "app.downloads.example")
                        .tag(taskEntity);
            } catch (IllegalArgumentException e) {
                taskEntity.setStatus(STATE_ERROR);
                errorMessage = e.toString();
                return 301;
            }
            Request request = builder.build();
            fos = new FileOutputStream(file, true);//保持断点续传
            call = client.newCall(request);

            startTime = SystemClock.uptimeMillis();
            // Blocks this background thread until response headers arrive; network failures
            // surface as IOExceptions handled in the catch blocks below.
            this.response = call.execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    String contentType = body.contentType() == null ? null : body.contentType().toString();
                    String headtype = response.header("Content-Type");
                    InputStream is;
                    // Either the parsed body media type or the raw Content-Type header must be on
                    // the accepted list; otherwise the body is closed and 305 is returned with
                    // nothing written.
                    if (isApkContentType(contentType) || isApkContentType(headtype)) {
                        // A server that ignores Range answers 200 with the whole file, so the
                        // partial file is truncated and counting restarts at 0; only a 206 lets
                        // the new bytes follow the existing ones.
                        if (downloadLength > 0 && response.code() != 206) {
                            fos.getChannel().truncate(0);
                            downloadLength = 0;
                        }
                        // The total is the remaining body length plus what is already on disk. If
                        // the server gives no length, contentLength is -1 and the total stays -1
                        // until the whole body has been read.
                        taskEntity.setTotalSize(body.contentLength() < 0 ? -1 : body.contentLength() + downloadLength);
                        is = body.byteStream();
                    } else {
                        body.close();
                        return 305;
                    }
                    bis = new BufferedInputStream(is);
                    bos = new BufferedOutputStream(fos);
                    // The total is 0 only when the server reports an empty body and nothing is
                    // kept on disk, since otherwise it is -1 or a positive sum.
                    if (taskEntity.getTotalSize() == 0) {
                        // 未知文件大小
                        return 302;
                    }
                    // Example: 2,000,000 bytes on disk and a 206 reporting 0 remaining give a
                    // total of 2,000,000, so full progress is reported and 5 returned without
                    // reading.
                    if (taskEntity.getTotalSize() > 0 && file.length() == taskEntity.getTotalSize()) {
                        publishProgress(2L, file.length(), taskEntity.getTotalSize());
                        return 5;
                    }
                    // Reports the resume offset once so progress shows the existing bytes before
                    // the first one-second report.
                    if (taskEntity.getTotalSize() > 0 && downloadLength != taskEntity.getTotalSize()) {
                        publishProgress(2L, downloadLength, taskEntity.getTotalSize());
                    }
                    byte[] buffer = new byte[1024 * 4];
                    int length;
                    // Reads in 4 KB chunks and updates the completed size after each one; timed
                    // reports are skipped while the total is unknown (-1) or already reached.
                    while ((length = bis.read(buffer)) != -1) {
                        bos.write(buffer, 0, length);
                        downloadLength += length;
                        taskEntity.setCompletedSize(downloadLength);
                        long currentTime = SystemClock.uptimeMillis();
                        if (currentTime - startTime >= 1000) {
                            startTime = currentTime;
                            if (taskEntity.getTotalSize() > 0 && downloadLength != taskEntity.getTotalSize()) {
                                publishProgress(2L, downloadLength, taskEntity.getTotalSize());
                            }
                        }
                        // Cancellation is checked after every chunk; on cancel the manager cancels
                        // by this entity, the same tag set on the request, and the partial file is
                        // kept for a later resume.
                        boolean canInterrupt = isCancelled();
                        if (canInterrupt) {
                            DownloadManager.obtainDefault().cancelByTag(taskEntity);
                            break;
                        }
                    }
                    bos.flush();
                    // With no declared length the total becomes known only now, as the offset plus
                    // the bytes received in this run.
                    if (body.contentLength() < 0 && !isCancelled()) {
                        taskEntity.setTotalSize(downloadLength);
                    }
                } else {
                    return 303;
                }
            } else {
                // An HTTP 416, which a server sends when the Range start is not satisfiable, gives
                // 308; every other unsuccessful status gives 302.
                response.close();
                switch (response.code()) {
                    case 416:
                        return 308;
                    default:
                        return 302;
                }
            }
        } catch (FileNotFoundException e) {
            errorMessage = e.toString();
            return 304;
        } catch (IOException e) {
            errorMessage = e.toString();
            // Timeouts give 309 without a retry.
            if (e instanceof SocketTimeoutException) {
                return 309;
            } else if (e instanceof SocketException || e instanceof UnknownHostException) {
                // Pushes buffered bytes to the file before a retry, because the nested attempt
                // runs before this call's finally block and takes its Range offset from
                // file.length().
                if (bos != null) {
                    try {
                        bos.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                // 网络异常时等待后重试
                if (retryCount > 0) {
                    retryCount--;
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // If the retry runs, its own result is returned; otherwise this call returns
                    // 310 or 311.
                    if (taskEntity.getStatus() != STATE_CANCELLED && !BmNetWorkUtils.Companion.isMobileNetwork()) {
                        return download();
                    }
                }
                // Reached when retries are used up or a retry was skipped: 310 for
                // SocketException, 311 for UnknownHostException.
                return e instanceof SocketException ? 310 : 311;
            } else if (e instanceof ProtocolException) {
                // With streams open, a ProtocolException flushes, may retry, and then falls
                // through to the length check after finally; without open streams it gives 306.
                if (bos != null) {
                    try {
                        bos.flush();
                        if (retryCount > 0) {
                            retryCount--;
                            download();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    return 306;
                }
            } else {
                // Any other IOException gives 306.
                return 306;
            }
        } finally {
            // Runs on every return above, including early ones, and flushes before closing so that
            // buffered bytes reach the file.
            if (bos != null) {
                try {
                    bos.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            IOUtils.close(bis);
            IOUtils.close(bos);
            IOUtils.close(fos);
        }
        // 根据本地文件长度判断下载结果
        File downloadedFile = new File(filePath + fileName);
        if (downloadedFile.exists()) {
            publishProgress(2L, downloadedFile.length(), taskEntity.getTotalSize());
            if (downloadedFile.length() > taskEntity.getTotalSize()) {
                return 308;
            }
            if (downloadedFile.length() < taskEntity.getTotalSize()) {
                return STATE_CANCELLED;
            }
            return 5;
        }
        // No file after the transfer gives 4.
        return STATE_CANCELLED;
    }

    /***
     * 从下载连接中解析出文件名
     */
    public static String fileNameFromUrl(String url) {
        // Takes everything after the last '/', including any query, so '.../files/game.apk?v=2'
        // gives 'game.apk?v=2'; a URL without '/' is returned whole, and a null or empty URL gives
        // the current time in milliseconds.
        if (!TextUtils.isEmpty(url))
            return url.substring(url.lastIndexOf("/") + 1);
        else return "" + System.currentTimeMillis();
    }

    /***
     * 获取默认下载目录
     */
    public static String defaultDownloadDir() {
        // The path ends with '/', which download() relies on when it appends the file name;
        // failure to create the directory is not reported, and only success is logged.
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/okhttp/download/";
        File file = new File(dir);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            if (mkdirs) Log.d("DownloadTask", "create file dir success");
        }
        return dir;
    }

    /**
     * Exact, case-sensitive comparison with a fixed list, so null or a value with parameters such
     * as '; charset=' never matches.
     */
    private boolean isApkContentType(String contentType) {
        return
                /*Legal file types*/
                "application/vnd.android.package-archive".equals(contentType)
                        || "application/octet-stream".equals(contentType)
                        || "application/x-zip-compressed".equals(contentType)
                        || "applicationvnd.android.package-archive".equals(contentType)
                        || "multipart/form-data".equals(contentType);
    }
}
