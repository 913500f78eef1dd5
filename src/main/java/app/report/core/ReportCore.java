/*
 * Singleton core that consumes queued ValuesRecords, encodes them, and routes each by its type to
 * immediate upload, encrypted socket upload or the local batch store, later re-uploading what was
 * stored. Callers enqueue records; the queue listener runs handleReport, which on first use loads
 * the format table and shares it with DataParseHandler. The state field gates the send paths:
 * CLOSED drops data, SAVE_ONLY stores it, OPEN uploads. reportCacheData, driven by activity pauses
 * and connectivity changes, uploads the urgent, encrypt and batch stores in that order through a
 * chain of callbacks.
 */
package app.report.core;

import static app.report.util.InfocLogger.logDebug;
import static app.report.util.InfocLogger.logException;
import static app.report.util.InfocLogger.logStrict;
import static app.report.util.InfocLogger.reportError;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import app.config.ReportState;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.callback.CompleteCallback;
import app.callback.UploadCallback;
import app.crypto.CryptoManager;
import app.crypto.SessionKeyManager;
import app.crypto.WrappedKey;
import app.device.info.ReportEntry;
import app.device.info.ValuesRecord;
import app.report.Analytics;
import app.report.upload.ReportUploader;
import app.report.util.CacheMap;
import app.report.util.IdGenerator;
import app.report.util.LocalFileStore;
import app.report.util.NetworkUtils;
import app.report.util.PrefsUtils;

public class ReportCore {
    public static volatile ReportCore instance;
    public boolean autoReport = true;
    public boolean uptimeEnabled = false;
    /**
     * True while an automatic cache upload started by autoReportTask is running; it blocks
     * scheduling another.
     */
    public boolean autoPosting = false;
    public volatile Context context;
    /**
     * Format table loaded from the .dat data by the first consumed record; while null, the extra
     * and service table copies are skipped.
     */
    public CacheMap<String, ReportEntry> cache;
    /**
     * Generated at construction and replaced by ActivityTracker after a long pause; handleReport
     * stamps it on every record as sessionid.
     */
    public String sessionId = IdGenerator.generate();
    public String extraTableName;
    public String serviceTableName;
    /**
     * Set only once the format table has loaded, so the wait-and-load step in handleReport repeats
     * until it succeeds.
     */
    public boolean datLoaded = false;
    public ReportState state = ReportState.OPEN;
    /**
     * Batch writes counted since the last bulk upload trigger.
     */
    public int batchCount;
    public long lastBatchTime;
    /**
     * Starts at zero, so the first eligible reportCacheData call uploads at once; later ones wait
     * 10 minutes.
     */
    public long lastUrgentCheckTime;
    public long lastActiveReportTime;
    public InputStream datStream;
    /**
     * Its listener passes each non-null record to handleReport.
     */
    public final AsyncQueue<ValuesRecord> queue;
    public BroadcastReceiver connectivityReceiver;
    /**
     * Created on the main looper by Analytics.init and used to delay autoReportTask.
     */
    public Handler handler;
    public Runnable autoReportTask;
    public long resumeTime;
    public long pauseTime;

    /**
     * Double-checked locking on a volatile field; other threads observe the instance only after
     * construction finishes.
     */
    public static ReportCore getInstance() {
        if (instance == null) {
            synchronized (ReportCore.class) {
                if (instance == null) {
                    instance = new ReportCore();
                }
            }
        }
        return instance;
    }

    public ReportCore() {
        // Connectivity changes schedule autoReportTask 20 s later unless an automatic upload is
        // already running; locale changes refresh the common fields.
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    if (ReportCore.this.handler != null && !ReportCore.this.autoPosting) {
                        ReportCore.this.handler.postDelayed(ReportCore.this.autoReportTask, 20000L);
                    }
                } else if (action.equals("android.intent.action.LOCALE_CHANGED")) {
                    logDebug("本地环境发生变化");
                    DataParseHandler.getInstance().fillCommon();
                }

            }
        };
        // autoPosting is set before reportCacheData and cleared only by its completion callback,
        // so broadcasts that arrive during an upload do not start another.
        this.autoReportTask = new Runnable() {
            public final void run() {
                if (!ReportCore.this.autoPosting) {
                    long startTime = System.currentTimeMillis();
                    logDebug("自动线程缓存上报检查:" + startTime);
                    ReportCore.this.autoPosting = true;
                    ReportCore.this.reportCacheData(new CompleteCallback() {
                        @Override
                        public void onComplete() {
                            logDebug("完成自动上报");
                            ReportCore.this.autoPosting = false;
                        }
                    });
                    long endTime = System.currentTimeMillis();
                    logDebug("自动线程缓存上报检查所用时间:" + (endTime - startTime));
                }
            }
        };
        // Both stamps start at construction, so a first resume within 30 s keeps the session id
        // made at construction.
        this.resumeTime = System.currentTimeMillis();
        this.pauseTime = System.currentTimeMillis();
        AsyncQueue.Builder<ValuesRecord> builder = new AsyncQueue.Builder<>();
        builder.listener = new AsyncQueue.Listener() {
            @Override
            public final void accept(Object item) {
                ValuesRecord record = (ValuesRecord) item;
                if (record != null) {
                    handleReport(ReportCore.this, record);
                }
            }
        };
        this.queue = new AsyncQueue<>(builder);
    }

    /**
     * Static accessor used by the nested callbacks.
     */
    public static Context getContext(ReportCore reportCore) {
        return reportCore.context;
    }

    /**
     * Only hands off; encoding and state checks happen later in handleReport, so the state at
     * consume time decides the route.
     */
    public final void enqueue(ValuesRecord record) {
        this.queue.enqueue(record);
    }

    /**
     * Sends one encoded record at once. Without network, or in SAVE_ONLY, the bytes go to the
     * urgent store instead, as do the bytes handed back by a failed upload; reportCacheData
     * uploads that store later.
     */
    private void reportUrgent(final String tableName, byte[] encodedData) {
        if (this.state == ReportState.CLOSED) {
            logDebug("上报被关闭");
            return;
        }
        // A null encoding is logged and dropped; nothing is stored or sent.
        if (encodedData == null) {
            logStrict(tableName + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.context) || this.state == ReportState.SAVE_ONLY) {
                LocalFileStore.writeRecord(this.context, "urgent", tableName, encodedData);
                return;
            }
            ReportUploader uploader = ReportUploader.getInstance();
            UploadCallback callback = new UploadCallback() {
                // chained callback, not set here
                UploadCallback delegate;

                @Override
                public void onSuccess() {
                    logDebug("上报数据成功：" + tableName);
                    UploadCallback next = delegate;
                    if (next != null) {
                        next.onSuccess();
                    }
                }

                @Override
                public void onFailure(byte[] data) {
                    logDebug("上报失败：" + tableName);
                    UploadCallback next = delegate;
                    if (next != null) {
                        next.onFailure(data);
                    }
                    // Stores the bytes handed to onFailure, so a failed upload is retried by a
                    // later cache run.
                    LocalFileStore.writeRecord(ReportCore.getContext(ReportCore.this), "urgent", tableName, data);
                }
            };

            // Runs on the uploader's executor, off the consumer thread; the callback decides
            // whether the bytes end up stored.
            uploader.executor.execute(new ReportUploader.CacheUploadTask(uploader, encodedData, callback));
        }
    }

    /**
     * Consumes one queued record. On first use it loads the format table, then adds sessionid (and
     * uptime2 when uptimeEnabled) and routes by record.count: 1, 6 and 7 go to the batch store, 2,
     * 3, 4 and 8 are sent urgently, 5 is encrypted; 0 and any other value send nothing.
     */
    public static void handleReport(ReportCore reportCore, ValuesRecord record) {
        if (!reportCore.datLoaded) {
            // Waits for init to set the context; the break is checked after each 200 ms sleep, so
            // waitTime 20 allows at most 21 sleeps, about 4.2 s, before giving up.
            int waitTime = 20;
            while (reportCore.context == null) {
                try {
                    Thread.sleep(200);
                    if (waitTime <= 0) {
                        break;
                    }
                    --waitTime;
                } catch (InterruptedException ex) {
                    logException(ex);
                    break;
                }
            }
            if (reportCore.context != null) {
                reportCore.cache = (new FormatLoader(reportCore.context, reportCore.datStream)).table;
                logDebug("加载.dat文件");
                // After loading, the stream is closed and cleared, and the same table is shared
                // with DataParseHandler before fillCommon refreshes the common fields.
                if (reportCore.datStream != null) {
                    try {
                        reportCore.datStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    reportCore.datStream = null;
                }
                DataParseHandler parseHandler = DataParseHandler.getInstance();
                parseHandler.cache = reportCore.cache;
                parseHandler.fillCommon();
                // Not reached when the context stays null, so the next record retries the wait and
                // load.
                reportCore.datLoaded = true;
            } else {
                reportError("KInfocClient loadDat error, context is null");
            }
        }

        logDebug("消费了：" + record.key);
        String tableName = record.key;
        ContentValues values = record.values;
        // Type 3 records queued by reportCacheData carry no values, so a fresh map is made.
        if (values == null) {
            values = new ContentValues();
        }

        values.put("sessionid", reportCore.sessionId);
        if (reportCore.uptimeEnabled) {
            // Seconds, not milliseconds.
            values.put("uptime2", System.currentTimeMillis() / 1000L);
        }

        DataParseHandler parseHandler = DataParseHandler.getInstance();
        byte[] encodePoint;
        switch (record.count) {
            case 0:
                logStrict("数据类型错误");
                break;
            case 1:
                encodePoint = parseHandler.encodePoint(tableName, values);
                reportCore.cacheBatch(tableName, encodePoint);
                break;
            case 2:
                // Types 2 and 3 always carry uptime2, added here when the flag above did not.
                if (!reportCore.uptimeEnabled) {
                    values.put("uptime2", System.currentTimeMillis() / 1000L);
                }

                // The table copy is sent only when a table name is set and the format table has
                // loaded.
                if (!TextUtils.isEmpty(reportCore.extraTableName) && reportCore.cache != null) {
                    encodePoint = parseHandler.encodePoint(reportCore.extraTableName, values);
                    reportCore.reportUrgent(reportCore.extraTableName, encodePoint);
                }

                // extra is put after the table copy is encoded, so only the event 84 encoding
                // includes it.
                values.put("extra", "0");
                byte[] encodeEvent = parseHandler.encodeEvent(84, values);
                reportCore.reportUrgent("84", encodeEvent);
                break;
            case 3:
                if (!reportCore.uptimeEnabled) {
                    values.put("uptime2", System.currentTimeMillis() / 1000L);
                }

                // Returns before either copy is sent; uptime2 is already on the map by then.
                if (!Analytics.isEnabled()) {
                    logDebug("分析功能被关闭，不自动上报服务活跃");
                    return;
                }

                if (!TextUtils.isEmpty(reportCore.serviceTableName) && reportCore.cache != null) {
                    encodePoint = parseHandler.encodePoint(reportCore.serviceTableName, values);
                    reportCore.reportUrgent(reportCore.serviceTableName, encodePoint);
                }

                values.put("extra", "0");
                encodePoint = parseHandler.encodeEvent(83, values);
                reportCore.reportUrgent("83", encodePoint);
                break;
            case 4:
                encodePoint = parseHandler.encodePoint(tableName, values);
                reportCore.reportUrgent(tableName, encodePoint);
                break;
            case 5:
                encodePoint = parseHandler.encodePoint(tableName, values);
                // Type 5 takes the encrypted socket route rather than reportUrgent.
                reportCore.reportEncryptData(tableName, encodePoint);
                break;
            case 6:
                encodePoint = parseHandler.encodeEvent(85, values);
                reportCore.cacheBatch(tableName, encodePoint);
                break;
            case 7:
                encodePoint = parseHandler.encodeEvent(86, values);
                reportCore.cacheBatch(tableName, encodePoint);
                break;
            case 8:
                byte[] encodeEvent1 = parseHandler.encodeEvent(87, values);
                // The event 87 bytes are labelled with the record's own key in logs and in the
                // urgent store.
                reportCore.reportUrgent(tableName, encodeEvent1);
        }

    }

    /**
     * Encrypts the encoded record under AES-GCM with the session key and packs wrapped key, IV and
     * ciphertext behind an 8-byte header. Any exception, including a stored CryptoManager init
     * error, is reported and leaves result null, so nothing is sent or stored. Without network or
     * in SAVE_ONLY the packet goes to the encrypt store; otherwise it is sent over the socket and
     * stored on failure.
     */
    private void reportEncryptData(final String tableName, byte[] raw) {
        if (this.state == ReportState.CLOSED) {
            logDebug("上报被关闭");
        } else {
            byte[] result = null;
            try {
                CryptoManager manager = CryptoManager.Holder.getInstance();
                if (manager.initError != null) {
                    throw manager.initError;
                }

                byte[] iv;
                byte[] encrypted;
                WrappedKey wrapped = manager.keyManager.getSessionKey();
                SecretKey key = wrapped.key;
                byte[] ciphertext = wrapped.encryptedKey;

                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // From API 21 a random 12-byte IV and a 128-bit tag are passed in; older releases
                // let the provider make the IV, read back with getIV after encryption. Mode 1 is
                // Cipher.ENCRYPT_MODE.
                if (Build.VERSION.SDK_INT > 20) {
                    iv = new byte[12];
                    manager.random.nextBytes(iv);
                    cipher.init(1, key, new GCMParameterSpec(128, iv));
                    encrypted = cipher.doFinal(raw);
                } else {
                    cipher.init(1, key);
                    encrypted = cipher.doFinal(raw);
                    iv = cipher.getIV();
                }

                // 8-byte header followed by wrapped key, iv and ciphertext
                int payloadLen = ciphertext.length + iv.length + encrypted.length;
                byte[] payload = new byte[payloadLen + 8];
                payload[0] = 1;
                SessionKeyManager.getVersion();
                payload[1] = 1;
                // Lengths are stored little-endian in two bytes: a 256-byte wrapped key, 12-byte
                // IV and 116-byte ciphertext give key bytes 0x00, 0x01 and payloadLen 384 =
                // 0x0180, so bytes 6 and 7 are 0x80 and 0x01 and the array is 392 bytes.
                payload[2] = (byte) (ciphertext.length & 255);
                payload[3] = (byte) (ciphertext.length >> 8 & 255);
                payload[4] = (byte) iv.length;
                payload[5] = 16;
                payload[6] = (byte) (payloadLen & 255);
                payload[7] = (byte) (payloadLen >> 8 & 255);
                // Offsets follow the header: key at 8, IV at 8 plus the key length, ciphertext
                // right after the IV.
                System.arraycopy(ciphertext, 0, payload, 8, ciphertext.length);
                System.arraycopy(iv, 0, payload, 8 + ciphertext.length, iv.length);
                System.arraycopy(encrypted, 0, payload, 8 + ciphertext.length + iv.length, encrypted.length);
                result = payload;
            } catch (Exception ex) {
                String errorMsg = ex.getMessage();
                reportError("reportEncryptData:加密数据失败，tableName：" + tableName + "errorMsg:" + errorMsg);
                logException(ex);
            }

            if (result != null) {
                if (!NetworkUtils.isNetworkAvailable(this.context) || this.state == ReportState.SAVE_ONLY) {
                    LocalFileStore.writeRecord(this.context, "encrypt", tableName, result);
                    return;
                }
                ReportUploader.getInstance().sendOverSocket(result, new EncryptedReportCallback(this, tableName));
            }
        }
    }

    /**
     * Every non-CLOSED call writes the bytes to the batch store first, so the data persists
     * whether or not an upload follows.
     */
    private void cacheBatch(String tableName, byte[] data) {
        if (this.state == ReportState.CLOSED) {
            logDebug("上报被关闭");
        } else {
            LocalFileStore.writeRecord(this.context, "batch", tableName, data);
            if (this.state == ReportState.OPEN && this.autoReport) {
                long currentTimeMillis = System.currentTimeMillis();
                // lastBatchTime starts at 0, so the first write triggers an upload; the check runs
                // before the increment, so later uploads fire on every 50th write, or sooner once
                // 10 minutes have passed.
                if (this.batchCount >= 50 || currentTimeMillis - this.lastBatchTime > 600000L) {
                    this.uploadBatch((CompleteCallback) null);
                    // Counter and timer reset even when uploadBatch skips for lack of Wi-Fi, so
                    // those files wait for the next trigger.
                    this.batchCount = 0;
                    this.lastBatchTime = currentTimeMillis;
                }
                ++this.batchCount;
            }
        }
    }

    /**
     * Static bridge that lets CacheFlushDoneCallback reach the private uploadBatch.
     */
    public static void flushCache(ReportCore reportCore, CompleteCallback callback) {
        reportCore.uploadBatch(callback);
    }

    /**
     * Uploads the batch store only on Wi-Fi; otherwise a non-null callback completes at once with
     * nothing sent.
     */
    private void uploadBatch(CompleteCallback callback) {
        boolean wifiConnected = NetworkUtils.isWifiConnected(this.context);
        if (wifiConnected) {
            String uploadDir = LocalFileStore.getUploadDir(this.context, "batch");
            ReportUploader.getInstance().uploadBatchAsync(uploadDir, callback);
        } else {
            if (callback != null) {
                callback.onComplete();
            }

        }
    }

    /**
     * The callback must be non-null: every branch either calls onComplete directly or hands it
     * down the upload chain.
     */
    public final void reportCacheData(CompleteCallback callback) {
        long currentTimeMillis;
        if (this.context == null) {
            logStrict("reportCacheData error , context is null ");
            callback.onComplete();
        } else {
            if (this.autoReport && this.state != ReportState.CLOSED) {
                currentTimeMillis = System.currentTimeMillis();
                long sreportSeconds;
                // At most once per 6 hours (21 600 000 ms), checked in memory and against the
                // stored timestamp so it holds across restarts, a type 3 service-activity record
                // is queued.
                if (currentTimeMillis - this.lastActiveReportTime > 21600000L) {
                    sreportSeconds = PrefsUtils.getLong("sactive_report_time");
                    // A stored -1 completes early without updating lastActiveReportTime, so the
                    // check repeats on the next call.
                    if (sreportSeconds == -1L) {
                        callback.onComplete();
                        return;
                    }

                    if (currentTimeMillis - sreportSeconds > 21600000L) {
                        PrefsUtils.putLong("sactive_report_time", currentTimeMillis);
                        ValuesRecord record = new ValuesRecord();
                        record.count = 3;
                        this.enqueue(record);
                        logDebug("产生服务活跃数据");
                    }

                    this.lastActiveReportTime = currentTimeMillis;
                }

                // Uploads only in OPEN state, with network, and more than 10 minutes after the
                // last check: the urgent store first, then encrypt, then batch through flushCache,
                // after which the caller's callback runs.
                if (this.state == ReportState.OPEN && currentTimeMillis - this.lastUrgentCheckTime > 600000L && NetworkUtils.isNetworkAvailable(this.context)) {
                    logDebug("符合缓存上报条件");
                    this.lastUrgentCheckTime = currentTimeMillis;
                    ReportUploader uploader = ReportUploader.getInstance();
                    uploader.uploadBatchAsync(LocalFileStore.getUploadDir(this.context, "urgent"), new ReportCore.CacheFlushCallback(this, uploader, callback));
                } else {
                    logDebug("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
                    callback.onComplete();
                }
            } else {
                logDebug("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
                callback.onComplete();
            }
        }
    }

    /**
     * Second link of the chain: once the urgent upload completes, it uploads the encrypt store and
     * hands on to CacheFlushDoneCallback.
     */
    public static final class CacheFlushCallback implements CompleteCallback {
        private final ReportCore reportCore;
        private final ReportUploader uploader;
        private final CompleteCallback callback;

        public CacheFlushCallback(ReportCore reportCore, ReportUploader uploader, CompleteCallback callback) {
            super();
            this.reportCore = reportCore;
            this.uploader = uploader;
            this.callback = callback;
        }

        @Override
        public void onComplete() {
            this.uploader.uploadBatchAsync(LocalFileStore.getUploadDir(ReportCore.getContext(this.reportCore), "encrypt"), new ReportCore.CacheFlushDoneCallback(this));
        }
    }

    /**
     * Last link: runs the Wi-Fi-only batch upload, which completes the original callback.
     */
    public static final class CacheFlushDoneCallback implements CompleteCallback {

        private final ReportCore.CacheFlushCallback parent;

        public CacheFlushDoneCallback(ReportCore.CacheFlushCallback parent) {
            this.parent = parent;
        }

        @Override
        public void onComplete() {
            ReportCore.flushCache(this.parent.reportCore, this.parent.callback);
        }
    }

    /**
     * Completion sink for callers that ignore the result, such as activity pauses.
     */
    public static final class NoopReportCallback implements CompleteCallback {
        private final ReportCore reportCore;

        NoopReportCallback(ReportCore reportCore) {
            super();
            this.reportCore = reportCore;
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * On failure the returned packet goes to the encrypt store, which CacheFlushCallback uploads
     * on a later cache run.
     */
    public static final class EncryptedReportCallback implements UploadCallback {
        private final ReportCore reportCore;
        private final String tableName;

        public EncryptedReportCallback(ReportCore reportCore, String tableName) {
            super();
            this.reportCore = reportCore;
            this.tableName = tableName;
        }

        @Override
        public void onSuccess() {
            logDebug("上报加密数据成功：" + this.tableName);
        }

        @Override
        public void onFailure(byte[] data) {
            LocalFileStore.writeRecord(ReportCore.getContext(this.reportCore), "encrypt", this.tableName, data);
            logDebug("上报加密数据失败：" + this.tableName);
        }
    }
}
