/*
 * Builds a text crash report (app version, OS version, vendor, model, exception message and stack
 * trace) and writes it to a time-named file under a log directory on external storage. A single
 * shared instance is obtained through getInstance. initialize must be called with a Context first,
 * because the report needs the app's own PackageInfo and is empty without it. Both initialize and
 * saveCrashLog create the log directory, and only when external storage is mounted.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashLogger {

    public static CrashLogger instance;
    /**
     * Computed once when the class loads, so these paths do not follow a later change of storage
     * directory.
     */
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().toString();
    public static final String crashDir = externalStorageRoot + "/bmExceptionCollection/";
    public static final String logDir = crashDir + "log/";

    public Context context;

    @SuppressLint("SimpleDateFormat")
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static CrashLogger getInstance() {
        if (instance == null) {
            instance = new CrashLogger();
        }
        return instance;
    }

    public void initialize(Context context) {
        this.context = context;

        if (!isExternalStorageMounted()) return;

        File logDirFile = new File(logDir);
        if (!logDirFile.exists()) {  //dir doesn't exist then create it
            logDirFile.mkdirs();
        }
    }

    public boolean isExternalStorageMounted() {
        String sdStatus = Environment.getExternalStorageState();
        return sdStatus.equals(Environment.MEDIA_MOUNTED);
    }

    public String buildCrashReport(Throwable ex) {
        StringBuilder sb = new StringBuilder();
        final PackageInfo appPackage = getAppPackageInfo();

        // Without a Context or a resolvable PackageInfo the report is an empty string, even for a
        // non-null Throwable.
        if (appPackage == null) {
            return "";
        }

        if (ex == null) {
            sb.append("no exception. Throwable is null\n");
        } else {
            sb.append("App Version：");
            sb.append(appPackage.versionName);
            sb.append("_");
            sb.append(appPackage.versionCode);
            sb.append("\n");

            sb.append("OS Version：");
            sb.append(Build.VERSION.RELEASE);
            sb.append("_");
            sb.append(Build.VERSION.SDK_INT);
            sb.append("\n");

            sb.append("Vendor: ");
            sb.append(Build.MANUFACTURER);
            sb.append("\n");

            sb.append("Model: ");
            sb.append(Build.MODEL);
            sb.append("\n");

            // 检查throwable详细信息

            final String message = ex.getLocalizedMessage();
            // Falls back from the localized message to the plain one and then to toString, so an
            // exception without a message still shows its class name.
            String msg = TextUtils.isEmpty(message) ? ex.getMessage() : message;
            if (TextUtils.isEmpty(msg)) {
                msg = ex.toString();
            }
            sb.append("Exception: ");
            sb.append(msg);
            sb.append("\n");
            final StackTraceElement[] stackTraceElements = ex.getStackTrace();
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                sb.append(stackTraceElement.toString());
                sb.append("\n");
            }
        }

        String report = sb.toString();

        return report;
    }

    public void saveCrashLog(String content) {
        try {
            Log.e("pellanix", "AppUncaughtExceptionHandler执行了一次");
            // The name is built from the current time with one-second resolution, in the form
            // Crash-yyyy-MM-dd-HH-mm-ss.log.
            String fileName = "Crash-" + dateFormat.format(new Date()) + ".log";
            if (CrashLogger.getInstance().isExternalStorageMounted()) {
                String path = CrashLogger.logDir;   //log存放的目录
                File dir = new File(path);
                if (!dir.exists()) dir.mkdirs();

                // Content is written in the platform default charset; when storage is not mounted
                // nothing is written and nothing is logged.
                FileOutputStream fos = new FileOutputStream(path + fileName);
                try {
                    fos.write(content.getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Any failure, including one from opening or writing the file, is only logged and
            // never reaches the caller.
            Log.e("pellanix", "an error occured while writing file..." + e.getMessage());
        }
    }

    public PackageInfo getAppPackageInfo() {

        PackageInfo packageInfo = null;
        if (context == null) {
            return null;
        }
        try {
            // Flags 0 requests no extra data, since only the version name and code are read.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }
}
