package com.valretix.common.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

/**
 * The system DownloadManager with a status lookup by download id.
 */
public class DownloadManagerPro {
    private final DownloadManager mDownloadManager;

    public DownloadManagerPro(Context context) {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public long enqueue(DownloadManager.Request request) {
        return mDownloadManager.enqueue(request);
    }

    /** The DownloadManager.STATUS_* of the download, or -1 when it is not known. */
    public int getStatusById(long downloadId) {
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return -1;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : -1;
        } finally {
            cursor.close();
        }
    }
}
