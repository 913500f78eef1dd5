/*
 * Static entry point that configures the reporting pipeline and hands records to it. init copies
 * the app key, common field values and channel id into the DataParseHandler singleton, gives the
 * ReportCore singleton the application context, registers the connectivity and locale receiver
 * once, and installs an ActivityTracker. report wraps a table name and values in a ValuesRecord
 * and puts it on ReportCore's queue, where the consumer encodes and routes it. Most other members
 * are plain setters and getters over static fields that ReportCore and ActivityTracker read.
 */
package app.report;

import static app.report.util.InfocLogger.logDebug;
import static app.report.util.InfocLogger.logException;

import android.app.Application;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.os.Handler;

import app.config.ReportState;
import app.config.UploadType;

import java.io.InputStream;

import app.report.core.ActivityTracker;
import app.report.core.DataParseHandler;
import app.report.core.ReportCore;
import app.device.info.DeviceInfo;
import app.device.info.ValuesRecord;
import app.report.util.IdGenerator;
import app.report.util.InfocLogger;
import app.report.util.PrefsUtils;

public class Analytics {
    /**
     * Read by ActivityTracker before it queues a page record and by ReportCore before it sends
     * service-activity data; report() itself does not check it. init turns it off when given a
     * null DeviceInfo.
     */
    public static boolean enabled = true;
    public static String appKey;
    public static boolean debug;
    public static boolean initialized;
    public static UploadType uploadType = UploadType.All;
    public static String version = "3.0.4";

    public static int dayLimit = 7;
    public static int expireDays = 30;
    /**
     * Left unchanged when init receives a null DeviceInfo.
     */
    public static DeviceInfo callback;

    /**
     * CLOSED makes report() and the ReportCore send paths drop data, SAVE_ONLY keeps urgent and
     * encrypted records in local storage, and only OPEN lets stored batches upload.
     */
    public static ReportState getReportState() {
        return ReportCore.getInstance().state;
    }

    //获取SDK版本
    public static String getVersion() {
        return version;
    }

    public static void setAppKey(String appKey) {
        Analytics.appKey = appKey;
    }

    public static void setEnabled(boolean enabled) {
        Analytics.enabled = enabled;
    }

    /**
     * Switches the logger's output, unlike setDebug, which only sets the flag returned by isDebug.
     */
    public static void setLogEnabled(boolean debug) {
        InfocLogger.debug = debug;
    }

    public static void setDebug(boolean debug) {
        Analytics.debug = debug;
    }

    /**
     * The queue consumer waits for the context set here, about 4.2 s at most, before it loads the
     * format data, so init should run before records are consumed.
     */
    public static void init(Application application, String appKey, ContentValues fieldValue,
                            int channelId, DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            enabled = false;
        } else {
            callback = deviceInfo;
        }
        DataParseHandler parseHandler = DataParseHandler.getInstance();
        parseHandler.appKey = appKey;
        parseHandler.commonValues = fieldValue;
        parseHandler.channelId = channelId;
        parseHandler.initialized = true;
        initialized = true;
        ReportCore reportCore = ReportCore.getInstance();
        reportCore.context = application.getBaseContext();
        PrefsUtils.init(application.getBaseContext());
        // The handler doubles as a once-only guard: a second init call finds it set and skips
        // registering the receiver again.
        if (reportCore.context != null && reportCore.handler == null && reportCore.autoReport) {
            reportCore.handler = new Handler(reportCore.context.getMainLooper());
            try {
                logDebug("initAutoPoster");
                IntentFilter filter = new IntentFilter();
                // One receiver serves both filters and tells the broadcasts apart by their action
                // string.
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                reportCore.context.registerReceiver(reportCore.connectivityReceiver, filter);
                IntentFilter localeFilter = new IntentFilter();
                localeFilter.addAction("android.intent.action.LOCALE_CHANGED");
                reportCore.context.registerReceiver(reportCore.connectivityReceiver, localeFilter);
            } catch (Exception e) {
                logException(e);
            }
        }
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * urgent selects record type 4, which is sent at once or kept in the urgent store when
     * offline; otherwise type 1 is written to the batch store and uploaded in bulk. The state is
     * checked here and again when the record is consumed.
     */
    public static void report(String tableName, ContentValues key_value, boolean urgent) {
        ReportCore reportCore = ReportCore.getInstance();
        if (reportCore.state == ReportState.CLOSED) {
            logDebug("上报被关闭");
            return;
        }
        logDebug("上报数据：tableName:" + tableName);
        ValuesRecord record = new ValuesRecord();
        if (urgent) {
            record.count = 4;
        } else {
            record.count = 1;
        }

        record.values = key_value;
        record.key = tableName;
        reportCore.enqueue(record);
    }

    @Deprecated
    public static void reportEncoded(String tableName, String hexKeyValue, boolean urgent) {
        ContentValues values = IdGenerator.decode(hexKeyValue);
        report(tableName, values, urgent);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static UploadType getUploadType() {
        return uploadType;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static int getDayLimit() {
        return dayLimit;
    }

    public static int getExpireDays() {
        return expireDays;
    }

    public static DeviceInfo getCallback() {
        return callback;
    }

    /**
     * Merges into the map given to init as fieldValue; keys already present are overwritten, and a
     * null argument is ignored.
     */
    public static void addCommonValues(ContentValues values) {
        if (values == null) {
            return;
        }
        DataParseHandler parseHandler = DataParseHandler.getInstance();
        parseHandler.commonValues.putAll(values);
    }

    /**
     * The stream is read by the first consumed record and then closed and cleared, so it must be
     * set before the first record is processed.
     */
    public static void setDatStream(InputStream inputStream) {
        logDebug("setDatFileInputStream被调用");
        ReportCore.getInstance().datStream = inputStream;
    }
}
