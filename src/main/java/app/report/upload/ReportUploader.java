/*
 * Sends stored report data to the configured server, either as HTTP POSTs or as raw bytes over a
 * TCP socket, and runs batch passes over directories of cached files. The server address comes
 * from Analytics.getAppKey at construction; if it is empty, neither host nor executor is set.
 * uploadBatchAsync runs uploadBatches on the pool under lock, so batch passes run one at a time. A
 * directory whose path contains "encrypt" is sent file by file through sendOverSocket; any other
 * directory is packed into gzip POSTs of at most 65536 raw bytes per round. Both transports count
 * a reply as success only when ServerResponse.parse yields result 1.
 */
package app.report.upload;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import app.report.Analytics;
import app.callback.CompleteCallback;
import app.callback.UploadCallback;
import app.report.util.InfocLogger;
import app.report.util.LocalFileStore;

public class ReportUploader {
    /**
     * Serializes uploadBatches runs started through uploadBatchAsync; the socket tasks those runs
     * queue do not take it.
     */
    public final Object lock = new Object();
    /**
     * Host part of serverUrl, read only by sendOverSocket to open the socket.
     */
    public String host;
    public String serverUrl;
    public static volatile ReportUploader instance;
    public ThreadPoolExecutor executor;

    public ReportUploader() {
        this.serverUrl = Analytics.getAppKey();
        if (TextUtils.isEmpty(this.serverUrl)) {
            InfocLogger.logStrict("请设置服务器地址");
        } else {
            // The socket takes the address's host alone, without its scheme, port or path.
            this.host = Uri.parse(this.serverUrl).getHost();
            // Because the LinkedBlockingQueue is unbounded, tasks wait behind the two core threads
            // rather than starting extra threads up to six.
            this.executor = new ThreadPoolExecutor(2, 6, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }
    }

    /**
     * Static accessor that CacheUploadTask uses to read serverUrl.
     */
    public static String getServerUrl(ReportUploader reportUploader) {
        return reportUploader.serverUrl;
    }

    public static boolean send(String url, byte[] data, UploadCallback callback) {
        return postData(url, data, callback);
    }

    /**
     * Returns true only when the reply parses with result 1. Any exception fails the upload,
     * including the IOException that getInputStream throws for an HTTP error status. Null data
     * returns false at once without touching the callback. Every other outcome reaches the
     * callback, if one is given, after the connection is disconnected.
     */
    public static boolean postData(String url, byte[] data, UploadCallback uploadCallback) {
        boolean success = false;
        if (data == null) {
            return success;
        }
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and reading each wait up to 60 seconds.
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.connect();
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
            // Lines are rejoined with CRLF because ServerResponse.parse splits on CRLF.
            String response = "";
            int i = 0;
            // Only the first five lines of the reply are read.
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                response = response + readLine + "\r\n";
                i++;
                if (i > 4) {
                    break;
                }
            }
            bufferedReader.close();
            httpURLConnection.disconnect();
            ServerResponse parse = ServerResponse.parse(response);
            // A null parse, or any result other than 1, is a failure. This includes the default 0
            // when the reply has fewer than three lines.
            if (parse == null || parse.result != 1) {
                InfocLogger.logError("result： " + response);
            } else {
                success = true;
                InfocLogger.logDebug("result： " + response);
            }
        } catch (Exception e) {
            InfocLogger.logException(e);
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        if (uploadCallback != null) {
            if (success) {
                uploadCallback.onSuccess();
            } else {
                uploadCallback.onFailure(data);
            }
        }
        return success;
    }

    /**
     * Double-checked; instance is volatile.
     */
    public static ReportUploader getInstance() {
        // serverUrl is read once, when the instance is built, so a later change to the app key
        // does not reach this instance.
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Queues one socket exchange on the executor and returns at once. The request bytes are
     * written as they are, with no framing, to port 6508 of host. The outcome reaches callback on
     * the pool thread, and onFailure receives the same data array.
     */
    public final void sendOverSocket(final byte[] data, final UploadCallback callback) {
        this.executor.execute(new Runnable() {

            @Override
            public final void run() {
                OutputStream outputStream = null;
                InputStream inputStream = null;
                boolean result = false;
                Socket socket = null;
                try {
                    socket = new Socket(host, 6508);
                    // The 60-second timeout bounds each read; the connect done by the Socket
                    // constructor is not covered by it.
                    socket.setSoTimeout(60000);
                    outputStream = socket.getOutputStream();
                    outputStream.write(data);
                    outputStream.flush();
                    inputStream = socket.getInputStream();
                    // The reply starts with one byte holding the length of the text that follows.
                    byte[] buffer = new byte[1];
                    // The text is read until dst is full.
                    inputStream.read(buffer);
                    // Masking with 255 maps the signed byte to 0..255, e.g. byte -56 gives a
                    // length of 200. If the stream ends before that byte arrives, buffer[0] stays
                    // 0, the reply is empty, parse returns null and the send fails.
                    byte[] dst = new byte[(buffer[0] & 255)];
                    // readFully throws EOFException if fewer bytes arrive than announced, and the
                    // catch turns that into failure.
                    new DataInputStream(inputStream).readFully(dst);
                    String reply = new String(dst, Charset.forName("UTF-8"));
                    InfocLogger.logDebug("result： " + reply);
                    ServerResponse response = ServerResponse.parse(reply);
                    if (response != null) {
                        if (response.result == 1) {
                            result = true;
                        }
                    }
                } catch (Exception e) {
                    InfocLogger.logException(e);
                } finally {
                    // Errors while closing are only logged; they do not change result.
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception e2) {
                        InfocLogger.logException(e2);
                    }
                }
                if (callback != null) {
                    if (result) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(data);
                    }
                }
            }
        });
    }

    /**
     * Runs uploadBatches on the executor while holding lock, so overlapping requests run one after
     * another on pool threads.
     */
    public final void uploadBatchAsync(File dir, CompleteCallback callback) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (lock) {
                    uploadBatches(ReportUploader.this, dir, callback);
                }
            }
        });
    }

    /**
     * An interrupt is logged and swallowed, so the wait just ends early and the caller carries on.
     */
    public static void sleepQuietly(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            InfocLogger.logException(e);
        }
    }

    /**
     * Runs rounds over the files in the given directory. The loop ends when the listing is null or
     * empty, after the single pass an encrypt directory gets, when nothing could be batched, or
     * when a round reaches the end of the listing. Each of these exits calls callback.onComplete
     * if a callback is given.
     */
    public static void uploadBatches(ReportUploader reportUploader, File file, final CompleteCallback callback) {
        int i;
        boolean uploaded;
        while (true) {
            InfocLogger.logDebug("batch report");
            File[] listFiles = file.listFiles();
            if (listFiles == null) {
                break;
            }
            int length = listFiles.length;
            if (length == 0) {
                break;
            }
            // The test covers the whole absolute path, so a parent folder whose name contains
            // "encrypt" also selects socket mode.
            boolean contains = file.getAbsolutePath().contains("encrypt");
            int dayLimit = Analytics.getDayLimit();
            int expireDays = Analytics.getExpireDays();
            ArrayList<File> pendingFiles = new ArrayList<>();
            // One 65536-byte buffer per round; remaining tracks the space still free in it.
            ByteBuffer buffer = ByteBuffer.allocate(65536);
            // i counts the entries visited this round, including one that ends the round early.
            // Example: with 10 files where the fourth does not fit, i is 4 and length - i is 6, so
            // another round follows.
            i = 0;
            int remaining = 65536;
            int totalSize = 0;
            for (File entry : listFiles) {
                i++;
                // remaining reaches 0 only when the files fill the buffer exactly; a file larger
                // than the space left is handled further down.
                if (remaining <= 0) {
                    InfocLogger.logDebug("数据已经达到32K，不再追加");
                    break;
                }
                // Entries that are not regular files are skipped. Files that
                // LocalFileStore.isUploadDue flags, given the day limit, expiry days and file
                // count, are deleted instead of sent.
                if (!entry.isFile()) {
                    InfocLogger.logDebug("!ich.isFile()");
                } else if (LocalFileStore.isUploadDue(entry, dayLimit, expireDays, length)) {
                    InfocLogger.logDebug(" 文件已过期: " + entry.getName() + "   ,delete :" + entry.delete());
                } else {
                    byte[] fileData = null;
                    try {
                        fileData = LocalFileStore.readFileBytes(entry);
                    } catch (IOException e) {
                        InfocLogger.logException(e);
                    }
                    if (fileData != null) {
                        if (fileData.length != 0) {
                            if (contains) {
                                // Each file in socket mode is sent on its own through the pool,
                                // and FileDeleteCallback deletes it or bumps its retry count. The
                                // one-second pause spaces out the sends.
                                reportUploader.sendOverSocket(fileData, new FileDeleteCallback(reportUploader, entry));
                                sleepQuietly(1000);
                            } else {
                                // Example: with 65536 bytes free, a 40000-byte file leaves 25536.
                                // A following 30000-byte file does not fit and ends the round
                                // because the batch is already non-empty.
                                int available = remaining;
                                if (fileData.length > available) {
                                    InfocLogger.logDebug("数据已经达到32K，不再追加");
                                    // A file that does not fit ends the round once something is
                                    // batched; it and later files wait for the next round.
                                    if (pendingFiles.isEmpty()) {
                                        continue;
                                    }
                                    break;
                                }
                                remaining = available - fileData.length;
                                buffer.put(fileData);
                                totalSize += fileData.length;
                                pendingFiles.add(entry);
                            }
                        } else {
                            InfocLogger.logDebug(entry.getName() + "文件数据为空");
                        }
                    } else {
                        InfocLogger.logDebug(entry.getName() + "文件数据为空");
                    }
                }
            }
            ((Buffer) buffer).rewind();
            // Socket mode ends after one pass. After a 2-second pause, onComplete fires without
            // waiting for the queued sends' callbacks.
            if (contains) {
                sleepQuietly(2000);
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
            if (totalSize == 0) {
                InfocLogger.logDebug("批量上报数据为空，无需上报");
                if (callback != null) {
                    callback.onComplete();
                    return;
                }
                return;
            }
            // Thanks to the rewind above, get copies from the start of the buffer, and only the
            // totalSize bytes actually filled are taken.
            byte[] payload = new byte[totalSize];
            buffer.get(payload);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                // The batch is the plain concatenation of the file contents, with no separators
                // added, gzipped before posting.
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gZIPOutputStream.write(payload);
                gZIPOutputStream.close();
                byte[] compressed = byteArrayOutputStream.toByteArray();
                if (compressed == null) {
                    InfocLogger.logDebug("获取数据为null");
                    uploaded = false;
                } else {
                    InfocLogger.logDebug("批量上报数据条数：" + pendingFiles.size() + "  原始数据大小：" + totalSize + "  压缩后数据大小：" + compressed.length);
                    // A null callback means postData notifies no one; the outcome is handled below
                    // by deleting or bumping every file in the batch.
                    uploaded = ReportUploader.postData(reportUploader.serverUrl + "/bulk/v2/", compressed, null);
                }
                if (uploaded) {
                    InfocLogger.logDebug("批量上报成功");
                    Iterator<File> it = pendingFiles.iterator();
                    while (it.hasNext()) {
                        File next = it.next();
                        // A failed delete is only logged; the file stays and is listed again in
                        // the next round.
                        if (!next.delete()) {
                            InfocLogger.logDebug("删除数据失败" + next.getName());
                        }
                    }
                } else {
                    InfocLogger.logDebug("批量上报失败");
                    Iterator<File> it2 = pendingFiles.iterator();
                    while (it2.hasNext()) {
                        LocalFileStore.bumpRetryCount(it2.next());
                    }
                }
                byteArrayOutputStream.close();
            } catch (IOException e2) {
                InfocLogger.logException(e2);
            }
            // Waits a second before deciding whether another round is needed.
            sleepQuietly(1000);
            // Files not reached because the batch was full are sent in another round.
            if (length - i > 0) {
                InfocLogger.logDebug("Recursive");
            } else if (callback != null) {
                callback.onComplete();
                return;
            } else {
                return;
            }
        }
        // Reached when listFiles returns null, as for a path that is not a readable directory, or
        // an empty array.
        InfocLogger.logDebug("data empty");
        if (callback != null) {
            callback.onComplete();
        }
    }
}
