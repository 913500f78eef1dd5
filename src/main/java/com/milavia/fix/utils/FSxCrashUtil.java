/*
 * Sets up CrashCatcher to record Java crashes, native crashes and ANRs under the app's external
 * "xcrash" directory, routing all three kinds to one callback. When the callback receives
 * emergency text, it writes a parsed debug.json and posts the log to the configured dump URL.
 * Otherwise it appends two extra sections to the log and writes debug.json only.
 * sendThenDeleteCrashLog later posts every stored log from a background thread, and UploadHandler
 * removes each log through CrashLogStore once its upload succeeds.
 */
package com.milavia.fix.utils;

import android.content.Context;

import com.milavia.xm.utils.FSLogcatUtils;
import com.obrilor.http.FSHttp;
import com.obrilor.http.FSHttpException;
import com.obrilor.http.FSHttpHandler;
import com.obrilor.http.FSHttpRequest;
import com.obrilor.http.FSHttpResponse;
import com.obrilor.video.config.FSConfig;
import com.obrilor.video.logger.FSLogcat;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import xcrash.TombstoneParser;

import crashlog.CrashCallback;
import crashlog.CrashCatcher;
import crashlog.CrashLogStore;

public class FSxCrashUtil {

    public static final String TAG = "FSxCrashUtil------>";
    public static void initXCrash(Context context) {
        CrashCallback crashCallback = new CrashCallback() {

            @Override
            public void onCrash(String logPath, String emergency) {

                // Null arguments are logged as "(null)", so the message can be built in every
                // case.
                FSLogcatUtils.d(TAG, "log path: " + (logPath != null ? logPath : "(null)") + ", emergency: " + (emergency != null ? emergency : "(null)"));

                // Only this branch uploads right away; logs from the other branch wait for
                // sendThenDeleteCrashLog.
                if (emergency != null) {
                    saveDebugLog(logPath, emergency);
                    uploadCrashLog(logPath, emergency);

                } else {
                    // 向崩溃日志追加扩展字段
                    CrashLogStore.appendSection(logPath, "expanded_key_1", "expanded_content");
                    // The second section carries two rows separated by a newline.
                    CrashLogStore.appendSection(logPath, "expanded_key_2",
                            "expanded_content_row_1" + "\n" + "expanded_content_row_2");
                    // Here debug.json is parsed with no emergency text.
                    saveDebugLog(logPath, null);

                }
            }
        };
        FSLogcatUtils.d(TAG, "xCrash SDK init: start");
        // The Java, native and ANR settings each pass 10 as their log count maximum and register
        // the same callback. getExternalFilesDir returning null would throw before init is
        // reached.
        CrashCatcher.init(context, new CrashCatcher.InitParameters()
                // 日志文件的版本号
                .setAppVersion("1.6.3")

                // **************************Java 崩溃**************************

                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                .setJavaDumpAllThreadsCountMax(10)
                .setJavaCallback(crashCallback)

                // **************************Native 崩溃**************************

                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(crashCallback)

                // **************************ANR**************************

                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrCallback(crashCallback)

                // 日志文件的路径，使用应用外部存储目录
                .setLogDir(context.getExternalFilesDir("xcrash").toString())
                .setLogFileMaintainDelayMs(1000));

        FSLogcatUtils.d(TAG, "xCrash SDK init: end");

    }

    public static void saveDebugLog(String logPath, String emergency) {
        // Delegates directly to writeDebugJson; the callback calls this name rather than the
        // writer itself.
        writeDebugJson(logPath, emergency);
    }

    public static void uploadCrashLog(String logPath, String emergency) {
        sendCrashLog(logPath, emergency);
    }

    /**
     * 解析崩溃日志文件，生成debug.json
     */
    public static void writeDebugJson(String logPath, String emergency) {
        FileWriter fileWriter = null;
        try {// debug.json 存放在崩溃日志目录下
            File debugFile = new File(CrashCatcher.getLogDir() + "/debug.json");
            debugFile.createNewFile();
            // Opened with append set to false, so each call overwrites debug.json and only the
            // latest parsed result remains. createNewFile above does nothing if the file already
            // exists.
            fileWriter = new FileWriter(debugFile, false);
            // A parse failure after the writer has opened leaves debug.json truncated to empty,
            // and the error is only logged.
            JSONObject json = new JSONObject(TombstoneParser.parse(logPath, emergency));
            fileWriter.write(json.toString());
        } catch (Exception e) {
            FSLogcatUtils.d(TAG, "debug failed： " + e);
        } finally {
            if (fileWriter != null) {
                try {
                    // Errors on close are swallowed, so they never escape the crash callback.
                    fileWriter.close();
                } catch (Exception e1) {
                }
            }
        }
    }

    /**
     * 上报崩溃日志
     */
    public static void sendCrashLog(String logPath, String emergency) {
        FSLogcatUtils.e(TAG, "send crash log! logPath:" + logPath);
        // The URL is read from FSConfig on every call.
        String url = FSConfig.getInstance().getString(FSConfig.ConfigID.URL_POST_DUMP_FILE);
        try {
            File file = new File(logPath);
            // The handler keeps a File for logPath. File.toString returns that path, which
            // onSuccess passes to CrashLogStore.deleteLog. Only FSHttpException is caught here.
            FSHttp.defaultHttpClient().post(url, logPath, new UploadHandler(file));
        } catch (FSHttpException e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like FSUnusual.UploadHandler, except that success deletes the log through
     * CrashLogStore using the stored path.
     */
    public static class UploadHandler extends FSHttpHandler {
        public UploadHandler(Object obj) {
            super(obj);
        }

        @Override
        public void onRetry(FSHttpRequest request, String msg) {
            FSLogcat.e(TAG, msg);
        }

        @Override
        public void onFailed(FSHttpRequest request, FSHttpResponse response) {
            try {
                FSLogcat.e(TAG, response.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(FSHttpRequest request, String error) {
            try {
                FSLogcat.e(TAG, error);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(FSHttpRequest request, FSHttpResponse response) {
            //删除文件
            CrashLogStore.deleteLog(obj.toString());
            FSLogcatUtils.e(TAG, "log upload succeed, delete file");
        }
    }

    /**
     * Posts every log that CrashLogStore reports on its own thread, so the caller is not blocked.
     * Each file is deleted only when its upload succeeds, so logs whose upload fails remain for
     * the next call.
     */
    public static void sendThenDeleteCrashLog() {
        // Each call creates a new executor that is shut down once its task completes.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                File[] files = CrashLogStore.getAllLogs();
                for (File file : files) {

                    // Emergency is null for stored logs, and deletion is left to
                    // UploadHandler.onSuccess.
                    uploadCrashLog(file.getAbsolutePath(), null);
                }
            }
        });
        executor.shutdown();
    }

}
