/*
 * Decides what happens when a download is requested for an AppInfo, based on its appstatus and
 * state. Appstatus 2 is sent to DownloadEventHub as an install request, and appstatus 1 as a
 * toast. Otherwise startDownload either starts at once or, on a mobile network when asked to,
 * shows a dialog whose answer starts the download or resets it to state 4. startDownloadNow then
 * checks free storage, prepares ModLoadingView for second-play entries, and picks add, resume or
 * refresh on the task manager according to the state.
 */
package app.download.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.callback.BMDownloadCallBack;
import com.torvenix.downframework.manage.FileDownloadUICallback;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downloadframework.R;
import com.lidroid.xutils.exception.DbException;

import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

import app.model.ValueHolderF;
import app.floatwindow.ModLoadingView;
import app.dialog.DialogFactory;
import app.download.util.SettingsPrefs;
import app.download.DownloadCache;
import app.util2.DownloadTaskHelper;
import app.util2.FileUtils;

/**
 * 下载启动器
 */
public class DownloadStarter {

    public static  DownloadStarter instance;
    public ExecutorService executor;
    public static DownloadStarter getInstance(){
        if(instance == null){
            instance = new DownloadStarter();
        }
        return instance;
    }

    public  void startDownload(final Context context, final AppInfo appInfo, final boolean isAskNetwork){
        // Both appstatus branches set the hub's context before posting, because the hub's handler
        // uses that context when the message runs.
        if(appInfo.getAppstatus() == 2){
            DownloadEventHub.getInstance().setContext(context);
            DownloadEventHub.getInstance().postMessage(DownloadEventHub.WHAT_INSTALL_APP,appInfo);
            return;
        }

        if(appInfo.getAppstatus() == 1){
            appInfo.setToastMessage("正在安装，请稍后");
            DownloadEventHub.getInstance().setContext(context);
            DownloadEventHub.getInstance().postMessage(DownloadEventHub.WHAT_TOAST,appInfo);
            return;
        }

        // This only warns; the method goes on even when there is no network.
        if (!BmNetWorkUtils.isNetworkConnected()){
            Toast.makeText(context, "网络已断开，请检查网络", Toast.LENGTH_SHORT).show();
        }
        Log.i("LJW","down:"+appInfo.getState());
        // States 0, 1, 3 and 4 skip the mobile-network prompt. For example, state 2 on a mobile
        // network with isAskNetwork true reaches the dialog, while state 3 starts at once.
        if(appInfo.getState() == 4 || appInfo.getState() == 3 || appInfo.getState() == 0 || appInfo.getState() == 1){
            startDownloadNow(context,appInfo);
        }else if(isAskNetwork && BmNetWorkUtils.Companion.isMobileNetwork()){
            // A restarted download never asks about mobile data.
            if(appInfo.isRestartDownload()) {
                startDownloadNow(context,appInfo);
            } else if (SettingsPrefs.isDownloadIswifi(context)){
                // 已开启仅WIFI下载，询问是否关闭该开关后继续下载
                DialogFactory.showWarmPrompt(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                        (dialog, which) -> {
                                // The dialog reports the confirm button as 3 and the decline
                                // button as 2. Confirming also switches off the Wi-Fi-only setting
                                // for later downloads.
                                if (which == 3) {
                                    SettingsPrefs.setDownloadIswifi(context, false);
                                    appInfo.setIs4GDownload(true);
                                    startDownloadNow(context,appInfo);
                                } else if (which == 2) {
                                    // On decline, only states 1 and 2 are reset to 4, posted and
                                    // removed from the download cache. An entry in any other state
                                    // is left untouched.
                                    if(appInfo.getState() == 1 || appInfo.getState() == 2) {
                                        appInfo.setIs4GDownload(false);
                                        appInfo.setState(4);

                                        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                                        DownloadCache.deleteFromDatabase(appInfo);

                                    }
                                }
                        })
                        .show();
            }else{
                // 处于移动网络，询问是否使用流量继续下载
                DialogFactory.showCommonDialog(context, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                        "等待WLAN", "继续",
                        (dialog, which) -> {
                                // This dialog leaves the Wi-Fi-only setting unchanged and only
                                // marks this AppInfo as allowed to use mobile data.
                                if (which == 3) {
                                    appInfo.setIs4GDownload(true);
                                    startDownloadNow(context,appInfo);
                                } else if (which == 2) {
                                    if(appInfo.getState() == 1 || appInfo.getState() == 2) {
                                        appInfo.setIs4GDownload(false);
                                        appInfo.setState(4);

                                        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                                        DownloadCache.deleteFromDatabase(appInfo);
                                    }

                                }
                        })
                        .show();
            }
        }else{
            // Reached on Wi-Fi, when isAskNetwork is false, and also when there is no network at
            // all.
            startDownloadNow(context,appInfo);
        }
    }

    public void startDownloadNow(Context context, AppInfo appInfo) {
        // 状态为-1时重置已下载长度
        if(appInfo.getState() == -1){

            // With the downloaded length reset, the space check below has to cover the whole game
            // size.
            appInfo.setFakeDownload(0);
        }

        // 剩余空间不足时停止任务并提示
        long freeSpace = FileUtils.getAvailableStorageBytes();
        // Example: gameSize 500 MB with fakeDownload 200 MB needs 300 MB free. With 250 MB free,
        // the task is stopped here.
        if (freeSpace < (appInfo.getGameSize()-appInfo.getFakeDownload())) {
            // A task that has a handler is refreshed through the task manager. One without a
            // handler is marked state 4, posted and deleted from the cache. Both paths show the
            // toast and return without queueing.
            if (appInfo.getTaskHandler() != null) {
                try {
                    BMDownloadService.getTaskManager(context).refreshTask(appInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else{
                appInfo.setState(4);

                EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                DownloadCache.deleteFromDatabase(appInfo);

            }
            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
            return;
        }
        //微端2次下载游戏恢复下载
        if (appInfo.getSecondPlay() == 1 && appInfo.getState() == -1 && appInfo.getAppstatus() != 2) {
            // This runs before queueing, so the second-play handling sees state -1. The view is set
            // up here (as a resumed activity's window sets it up): the download's progress reaches it
            // before any activity resumes.
            ModLoadingView.getInstance(context).setAppInfo(appInfo);
            ModLoadingView.getInstance(context).setDataView(context);
        }
        try {
            // 添加到下载队列
            BMDownloadCallBack mDownloadObserver = new BMDownloadCallBack() {
                @Override
                public void downloadComplete() {

                }
                @Override
                public void loading(int progress) {

                }
                @Override
                public void downProgress(int progress) {

                }
                @Override
                public void onStart() {

                }
            };
            final FileDownloadUICallback listener = new FileDownloadUICallback(mDownloadObserver,appInfo);
            DownloadControl downloadManager = BMDownloadService.getTaskManager(context);
            // The default branch (for example state -1, or any state not listed) adds a new task.
            // States 0 and 1 leave the manager untouched. State 2 resumes, states 3 and 4 refresh
            // with auto-rename on, and state 7 makes sure there is a save path before resuming.
            switch (appInfo.getState()) {
                default:

                    Log.i("LJW","addnew");
                    appInfo.setAutoRename(false);
                    downloadManager.addTask(appInfo, listener);

                    break;
                case 0:
                case 1:
                    break;
                case 2:
                    appInfo.setAutoRename(false);
                    downloadManager.resumeTask(appInfo,listener);
                    break;
                case 3:
                case 4:
                    appInfo.setAutoRename(true);
                    downloadManager.refreshTask(appInfo);
                    break;
                case 7:

                    if (TextUtils.isEmpty(appInfo.getApksavedpath())){
                        // With no saved path, one is built as basePath plus the file name built
                        // from app name and id, plus ".apk".
                        appInfo.setApksavedpath(FileUtils.basePath + DownloadTaskHelper.buildFileName(appInfo.getAppname(), appInfo.getId()) + ".apk");
                    }else{
                        FileUtils.ensureFile(appInfo.getApksavedpath());
                    }
                    appInfo.setAutoRename(false);
                    downloadManager.resumeTask(appInfo,listener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "下载启动失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
