/*
 * Logging and self-reporting for the reporting code, controlled by the static debug flag. With
 * debug on, messages go to Logcat under "infoc_log", and logStrict throws once Analytics is
 * initialized so that format errors surface at once. With debug off, reportError turns messages
 * into error records with key "85" on the ReportCore queue. It skips a message equal to the last
 * one (ignoring case), stops after the counter passes 10, and sends nothing while reporting is
 * CLOSED. logException sends a stack trace through that same reportError path.
 */
package app.report.util;

import android.content.ContentValues;
import android.util.Log;

import app.device.info.ValuesRecord;
import app.report.Analytics;
import app.report.core.ReportCore;
import app.report.state.ReportState;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class InfocLogger {
    public static boolean debug = false;
    /**
     * Last message queued, compared case-insensitively so an error repeated back to back is queued
     * only once.
     */
    public static String lastErrorMessage = "";
    // 上报错误次数
    public static int errorReportCount = 0;

    public static void logDebug(String message) {
        if (debug) {
            Log.d("infoc_log", message);
        }
    }

    public static void logError(String message) {
        if (debug) {
            Log.e("infoc_log",
                    message + "   PID:" + android.os.Process.myPid() + " TID:" + android.os.Process.myTid());
        }
    }

    public static void logStrict(String message) {
        if (debug) {
            // Outside debug this method does nothing. In debug, after initialization it throws,
            // and only before then does it log.
            if (Analytics.isInitialized()) {
                throw new RuntimeException(message);
            }
            Log.e("infoc_log", message);
        }
    }

    public static void reportError(String message) {
        if (debug) {
            Log.e("infoc_log", message);
        } else if (Analytics.getReportState() != ReportState.CLOSED && errorReportCount <= 10 && !message.equalsIgnoreCase(lastErrorMessage)) {
            lastErrorMessage = message;
            ContentValues values = new ContentValues();
            values.put("err_code", 0);
            values.put("msg", message);
            ValuesRecord record = new ValuesRecord();
            // The record is built by hand with count 6, key "85" and the err_code/msg values, then
            // handed to the shared ReportCore queue.
            record.count = 6;
            record.key = "85";
            record.values = values;
            ReportCore.getInstance().enqueue(record);
            errorReportCount++;
        }
    }

    public static void logException(Exception exception) {

        StringWriter strWriter = new java.io.StringWriter();
        PrintWriter printWriter = new java.io.PrintWriter(strWriter);
        // The original trace is printed as is, so the throw location is kept in the report.
        exception.printStackTrace(printWriter);
        reportError(strWriter.toString());
        printWriter.close();
        try {
            strWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
