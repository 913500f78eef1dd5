/*
 * Starts a download through the Android DownloadManager as soon as it is constructed, then listens
 * for the system's download-complete broadcast to report the result. The constructor enqueues the
 * request, keeps its id and registers a receiver. Each broadcast triggers checkStatus, which looks
 * up that id and passes true or false to the listener. The receiver stays registered on the given
 * Context until the owner calls unregisterReceiver. cacelDownload removes the queued download by
 * its id.
 */
package com.torvenix.downframework.http.okhttp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;

import java.io.File;

public class SystemDownloadUtils {

    private Context mContext;

    /**
     * 系统下载器
     */
    private DownloadManager downloadManager;

    /**
     * 下载的ID
     */
    private long downloadId;

    /**
     * 广播接受者，用于监听下载的各个状态
     */
    private BroadcastReceiver receiver;

    private OnClickResultlistener<Boolean> onClickResultlistener;


    private String name;

    private String pathstr;

    public SystemDownloadUtils(Context context, String url, String path, OnClickResultlistener<Boolean> onClickResultlistener) {
        mContext = context;

        //开启下载
        downloadAPK(url, path);

        name = path;

        this.onClickResultlistener = onClickResultlistener;
    }

    /**
     * 下载apk
     */
    private void downloadAPK(String url, String path) {

        //创建下载任务
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);//漫游网络是否可以下载

        //在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

        request.setTitle("云存档文件");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);

        //设置下载的路径
        File file = new File(path);
        // path is turned into a file URI, so it must be a filesystem path the DownloadManager can
        // write to; pathstr keeps its absolute form.
        request.setDestinationUri(Uri.fromFile(file));
        pathstr = file.getAbsolutePath();

        //获取DownloadManager
        if (downloadManager == null)
            downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //将下载请求加入下载队列，加入下载队列后會给該任务返回一个long型的id，通过該id可以取消任務，重启任務等等
        if (downloadManager != null)
            downloadId = downloadManager.enqueue(request);
        //注册广播接收者，监听下载状态
        receiver = new DownloadBroadcastReceiver();
        // The receiver is registered right after the request is enqueued, so it is in place when
        // the completion broadcast for this id arrives.
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


    }

    /**
     * 取消下载
     */
    public void cacelDownload() {

        if (null != downloadManager)
            downloadManager.remove(downloadId);

    }

    /**
     * 广播监听下载的各个状态
     */
    private class DownloadBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // ACTION_DOWNLOAD_COMPLETE fires for any finished download, so checkStatus filters by
            // the stored id rather than relying on the intent.
            checkStatus();
        }
    }

    /**
     * 检查下载状态
     */
    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // A null cursor is reported as failure.
        if (cursor == null) {
            if (null != onClickResultlistener) {
                onClickResultlistener.onResult(false);
            }
            return;
        }

        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Paused, pending and running report nothing and wait for a later broadcast. Success
            // reports true, and failure reports false and shows a toast. Each branch closes the
            // cursor.
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                case DownloadManager.STATUS_PENDING:
                case DownloadManager.STATUS_RUNNING:
                    cursor.close();
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:

                    if (null != onClickResultlistener) {
                        onClickResultlistener.onResult(true);
                    }

                    cursor.close();
                    break;
                case DownloadManager.STATUS_FAILED:

                    if (null != onClickResultlistener) {
                        onClickResultlistener.onResult(false);
                    }

                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                    cursor.close();
                    break;
            }
        } else {
            // An empty cursor, meaning no entry with this id, reports nothing.
            cursor.close();
        }
    }


    /**
     * 注销广播接收者
     */
    public void unregisterReceiver() {
        if (mContext != null && receiver != null) {
            mContext.unregisterReceiver(receiver);
            // Cleared so a second call does not unregister twice.
            receiver = null;
        }
    }
}
