/*
 * Sends info lines to android.util.Log under the current tag, but only while enabled, which starts
 * off. Each line is prefixed with the process and thread ids, e.g. "<p1234|t5>: msg". The
 * formatted, exception and section methods all end in info(String).
 */
package com.obrilor.toolkits.android.tksdk.common.logging;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleLogger implements ILogger {
    public AtomicBoolean _enabled = new AtomicBoolean(false);
    public String _tag = "TK-ENGINE-COMMON";
    public final SimpleDateFormat _dataFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.getDefault());

    @Override
    public void setEnabled(boolean enabled) {
        _enabled.set(enabled);
    }

    @Override
    public void setTAG(String TAG) {
        // A null or empty tag is ignored and the previous one is kept.
        if (TextUtils.isEmpty(TAG)) {
            return;
        }

        this._tag = TAG;
    }

    @Override
    public String getTAG() {
        return _tag;
    }

    @Override
    public void info(String message) {
        // Empty messages are dropped before the enabled check.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (!_enabled.get()) {
            return;
        }

        int pid = android.os.Process.myPid();
        long tid = Thread.currentThread().getId();

        Log.i(_tag, String.format("<p%d|t%d>: %s", pid, tid, message));
    }

    @Override
    public void info(String format, Object ...args) {
        info(String.format(format, args));
    }

    @Override
    public void handleException(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        // Falls back from the localized message to the plain message and then to toString, so an
        // exception with no message is still reported when logging is enabled.
        String errorMessage = throwable.getLocalizedMessage();
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = throwable.getMessage();
        }

        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = throwable.toString();
        }

        info(errorMessage);
    }

    @Override
    public void infoStartSection(@NonNull String sectionName) {
        // Section headers are ordinary info lines marked with a leading arrow.
        info(String.format("---------------->%s", sectionName));
    }

    @Override
    public void infoStartSection(String format, Object ...args) {
        infoStartSection(String.format(format, args));
    }
}
