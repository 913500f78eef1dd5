/*
 * Downloads one file through the system DownloadManager and reports the result through a
 * ResultCallback. The constructor enqueues the request at once and registers a receiver for
 * download-complete broadcasts. When one arrives, checkStatus looks up this task's id and reports
 * true on success or false on failure. The caller owns cleanup: unregisterReceiver removes the
 * receiver, and cancel removes the download.
 */
package app.download2;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import app.download.callback.ResultCallback;

public class DownloadTask {
    public Context context;
    public DownloadManager downloadManager;
    public long downloadId;
    public String absolutePath;
    public BroadcastReceiver receiver;
    public ResultCallback<Boolean> callback;
    public String destPath;

    public DownloadTask(Context context, String url, String destPath,ResultCallback<Boolean> callback) {
        this.context = context;
        // The download is enqueued and the receiver registered before destPath and callback are
        // assigned.
        startDownload(url, destPath);
        this.destPath = destPath;
        this.callback=callback;
    }
    /**
     * An inner class, so each receiver holds its own task. It does not read the broadcast's
     * download id; checkStatus instead queries by this task's stored id.
     */
    public class CompletionReceiver extends BroadcastReceiver {

        public CompletionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            onDownloadComplete(DownloadTask.this);
        }
    }

    public static void onDownloadComplete(DownloadTask task) {
        task.checkStatus();
    }
    private void checkStatus()
    {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(new long[]{this.downloadId});
        Cursor cursor = this.downloadManager.query(query);
        if (cursor == null) {
            if(this.callback!=null){
                this.callback.onResult(false);
            }
        } else {
            if (cursor.moveToFirst()) {
                // 8 and 16 are DownloadManager's successful and failed status values. Pending,
                // running or paused downloads trigger no callback.
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                switch (status) {
                    case 8:
                        if(this.callback!=null){
                            this.callback.onResult(true);
                        }
                        cursor.close();
                        break;
                    case 16:
                        if(this.callback!=null){
                            this.callback.onResult(false);
                        }
                        Toast.makeText(this.context, "下载失败", Toast.LENGTH_SHORT).show();
                        cursor.close();
                }
            }
            // Closes the cursor on paths where the switch did not already close it.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }
    public void unregisterReceiver() {
        if (this.context != null && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }

    }
    private void startDownload(String url, String path) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        // 0 is the visible-while-running setting, so the system notification disappears once the
        // download ends.
        request.setNotificationVisibility(0);
        request.setTitle("云存档文件");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);
        File file = new File(path);
        request.setDestinationUri(Uri.fromFile(file));
        this.absolutePath = file.getAbsolutePath();
        if (this.downloadManager == null) {
            // "download" is the DownloadManager system service name.
            this.downloadManager = (DownloadManager)this.context.getSystemService("download");
        }

        if (this.downloadManager != null) {
            // downloadId stays 0 when no DownloadManager is available.
            this.downloadId = this.downloadManager.enqueue(request);
        }

        this.receiver = new CompletionReceiver();
        // Registered on the caller's context, which must later call unregisterReceiver to release
        // it.
        this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));

    }
    public void cancel(){
        if(this.downloadManager!=null){
            // DownloadManager.remove cancels the download and deletes any partly downloaded file.
            downloadManager.remove(this.downloadId);
        }
    }
}
