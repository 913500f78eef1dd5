/*
 * Turns download-engine callbacks for one AppInfo into state codes on that AppInfo and sticky
 * EventBus posts, mostly ValueHolderF, so subscribers can read the latest state. The optional
 * DownloadObserver gets progress as a percent. Progress sets state 2, finish sets 4, success sets
 * 5, and failure sets 3, 4 or 5 depending on the error code and whether the saved APK's length
 * matches the task's total size. On success, CloseServiceNotice is posted only when the manager
 * has a non-empty task list in which no task outside appstatus 2 is in state 0, 1 or 2.
 */
package app.download.control;

import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.CloseServiceNotice;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;
import com.torvenix.downframework.service.BMDownloadService;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import app.model.ValueHolderE;
import app.model.ValueHolderF;
import app.download.callback.DownloadCallback;
import app.download.task.TaskEntity;
import app.core.download.event.model.DownloadTaskEvent;
import app.download.observer.DownloadObserver;

public class ServiceTaskListener extends DownloadCallback {
    public DownloadObserver listener;
    public AppInfo appInfo;
    public Service service;

    public ServiceTaskListener(DownloadObserver listener, AppInfo appInfo) {
        this.listener = listener;
        this.appInfo = appInfo;
    }

    @Override
    public void onStatusChanged(int status) {

        // Only status 9 is acted on; every other status is ignored.
        if(status == 9){
            appInfo.setState(9);
            EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
        }
    }

    @Override
    public void onFinish() {
        appInfo.setState(4);
        // The delete event is posted, not sticky, only after a successful delete. ValueHolderE is
        // posted every time.
        if(appInfo.isDelSucceed()){
            EventBus.getDefault().post(new DeletTaskResumDownloadEvent(appInfo));
        }
        EventBus.getDefault().postSticky(new ValueHolderE(appInfo));
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            // A cancel is reported to the observer through onStart.
            listener.onStart();
        }
        TaskEntity taskEntity = appInfo.getTaskEntity();
        appInfo.setState(taskEntity.getStatus());
        // The current time in milliseconds, as text, goes into gameId before the sticky
        // DownloadTaskEvent.
        appInfo.setGameId(System.currentTimeMillis()+"");
        EventBus.getDefault().postSticky(new DownloadTaskEvent(appInfo));
    }


    @Override
    public void onProgress(long downloadSize, long totalSize) {
        // Example: 50 of 200 bytes gives 5000 / 200 = 25 percent. Both observer calls need
        // totalSize above 0 so nothing is divided by zero; the first also needs a non-negative
        // downloadSize.
        if (listener != null && downloadSize >= 0 && totalSize > 0) {
            listener.onProgress((int) (downloadSize * 100 / totalSize));
        }
        // Every tick sets state 2 and makes a sticky post, whether or not an observer is attached.
        appInfo.setState(2);
        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
        if (listener != null && totalSize > 0) {
            listener.onProgressUpdate((int) (downloadSize * 100 / totalSize));
        }
    }

    @Override
    public void onFailure(Call call, int code, Exception e) {
        // For codes other than 308, 304 and 302, the state defaults to 4, and a complete file on
        // disk can raise it to 5. Example: a 1000-byte APK with a task total of 1000 becomes state
        // 5 with progress 100; at 999 bytes it stays 4 and is posted at the end.
        if(code != 308 && code != 304 && code != 302){
            appInfo.setState(4);
            // 本地文件已完整时直接标记为下载完成
            if(appInfo.getProgress() != 100){
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File updateFile = new File(appInfo.getApksavedpath());

                    if (updateFile.exists() && updateFile.length() > 0 && updateFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                        appInfo.setState(5);
                        appInfo.setProgress(100);
                        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                        return;
                    }
                }
            }else if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                File updateFile = new File(appInfo.getApksavedpath());
                if (updateFile.exists() && updateFile.length() > 0 && updateFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                    if(appInfo.getState() != 5) {
                        appInfo.setState(5);
                        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                    }
                    return;
                }
            }

        }else{
            // For 308 below 100 percent: a complete file gives state 5, and a non-empty file
            // shorter than a known total gives state 4. Anything else, such as an empty file, a
            // longer file or a total of 0, deletes the file and falls through to state 3.
            if(appInfo.getProgress() != 100 && code == 308) {
                if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    File updateFile = new File(appInfo.getApksavedpath());
                    if (updateFile.exists()) {
                        if (updateFile.length() > 0 && updateFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                            appInfo.setState(5);
                            appInfo.setProgress(100);
                            EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                            return;
                        }else if(updateFile.length() > 0 && appInfo.getTaskEntity().getTotalSize() !=0 && updateFile.length() < appInfo.getTaskEntity().getTotalSize()){
                            appInfo.setState(4);
                            EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                            return;
                        }else {
                            updateFile.delete();
                        }
                    }
                }
            }else if (!TextUtils.isEmpty(appInfo.getApksavedpath()) && code == 308) {
                File updateFile = new File(appInfo.getApksavedpath());
                if (updateFile.exists()) {

                    if (updateFile.length() > 0 && updateFile.length() == appInfo.getTaskEntity().getTotalSize()) {
                        if(appInfo.getState() != 5) {
                            appInfo.setState(5);
                            EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                        }
                        return;
                    }else if (updateFile.length() > 0 && appInfo.getTaskEntity().getTotalSize() !=0 && updateFile.length() < appInfo.getTaskEntity().getTotalSize()){
                        appInfo.setState(4);
                        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
                        return;
                    }else {
                        updateFile.delete();
                    }
                }
            }
            // Codes 304 and 302, and any 308 case not settled above, end in state 3.
            appInfo.setState(3);
        }
        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
    }

    @Override
    public void onSuccess(Object result) {
        appInfo.setState(5);

        appInfo.setGameName(System.currentTimeMillis()+"");
        // 没有其他进行中的任务时关闭服务通知
        Context context = DownloadTaskManager.appContext;
        if(context != null ) {
            DownloadTaskManager downloadManager = BMDownloadService.getTaskManager(context);
            if(downloadManager != null) {
                List<AppInfo> l = downloadManager.getAllTasks();
                if (l != null && l.size() != 0){
                    boolean isShow = false;
                    for (int i = 0; i < l.size();i++){
                        AppInfo nextInfo = l.get(i);
                        // A task counts as still active only if its appstatus is not 2 and its
                        // state is 0, 1 or 2. For example, state 2 with appstatus 0 keeps the
                        // notice from being posted, but state 2 with appstatus 2 does not.
                        if(nextInfo.getAppstatus() != 2
                                && (nextInfo.getState() == 0 ||
                                nextInfo.getState() == 2 ||
                                nextInfo.getState() == 1)){
                            isShow = true;
                            break;
                        }
                    }
                    if(!isShow){
                        EventBus.getDefault().postSticky(new CloseServiceNotice());
                    }
                }
            }
        }
        // Both sticky posts happen whatever was decided about CloseServiceNotice.
        EventBus.getDefault().postSticky(new ValueHolderF(appInfo));
        EventBus.getDefault().postSticky(new DownloadTaskEvent(appInfo));
    }

}
