/*
 * Turns activity lifecycle events into session tracking and page-view records on the ReportCore
 * singleton. A resume stamps the resume time and starts a new session id after a long pause; a
 * pause stamps the pause time, queues a type 7 record holding both stamps and the activity name,
 * then asks ReportCore to upload cached data.
 */
package app.report.core;

import static app.report.util.InfocLogger.logDebug;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Bundle;

import app.report.Analytics;
import app.device.info.ValuesRecord;
import app.report.util.IdGenerator;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public long lastPauseTime;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        logDebug(" onActivityResumed name:" + activity.getLocalClassName());
        ReportCore reportCore = ReportCore.getInstance();
        logDebug("======== onResume name:" + activity.getLocalClassName());
        reportCore.resumeTime = System.currentTimeMillis();
        // a pause longer than 30 s starts a new session
        if (reportCore.resumeTime - reportCore.pauseTime > 30000L) {
            // For example, paused at 100 000 ms and resumed at 131 000 ms gives a 31 000 ms gap,
            // above 30 000, so a new id is generated.
            reportCore.sessionId = IdGenerator.generate();
            logDebug("setSessionid:" + reportCore.sessionId);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        logDebug(" onActivityPaused name:" + activity.getLocalClassName());
        lastPauseTime = System.currentTimeMillis();
        ReportCore reportCore = ReportCore.getInstance();
        String activityName = activity.getLocalClassName();
        logDebug("======== onPause name:" + activityName);
        // Stamped before the record is built, so pause_time and the next resume's gap check use
        // the same value.
        reportCore.pauseTime = System.currentTimeMillis();
        if (Analytics.isEnabled()) {
            ContentValues values = new ContentValues();
            values.put("resume_time", reportCore.resumeTime);
            values.put("pause_time", reportCore.pauseTime);
            values.put("activity_name", activityName);
            ValuesRecord record = new ValuesRecord();
            // Type 7 is encoded with event code 86 and written to the batch store.
            record.count = 7;
            record.values = values;
            record.key = "86";
            ReportCore.getInstance().enqueue(record);
        }

        logDebug("onPause 事件尝试检查缓存数据:" + activityName);
        // Runs even when analytics is disabled; the no-op callback discards the completion.
        reportCore.reportCacheData(new ReportCore.NoopReportCallback(reportCore));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
