/*
 * Logging contract with an on/off switch, a settable tag, formatted info messages, exception
 * reporting and section-header lines.
 */
package com.obrilor.toolkits.android.tksdk.common.logging;

import androidx.annotation.NonNull;

public interface ILogger {
    public void setEnabled(boolean enabled);

    public void setTAG(String TAG);

    public String getTAG();

    public void info(String message);

    public void info(String format, Object... args);

    public void handleException(Throwable throwable);

    public void infoStartSection(@NonNull String sectionName);

    public void infoStartSection(String format, Object ...args);
}
