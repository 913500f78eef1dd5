/*
 * Background service that turns stored task records into server reports. On creation it registers
 * with EventBus, builds its presenter and starts ScanTaskThread. Every two seconds that thread
 * looks for a record of the current user that has run long enough and posts it; sendToServer
 * receives that TaskInfo and asks the presenter to report it, and the presenter calls doTask with
 * the result. LoginInfo events open the login screen, and initReported resets device reporting
 * once per day. onDestroy stops the thread and unregisters, reversing onCreate.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.melvoto.mvp.bean.LoginInfo;
import com.pellanix.basecommonlib.utils.ActivityManager;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.mvp.contract.ScanTaskServiceContract;
import com.torvenix.pellanix.mvp.presenter.ScanTaskServicePresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity;
import com.torvenix.pellanix.util.DateUtil;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.db.TaskInfo;
import com.torvenix.downframework.utils.PreferencesUtil;

import java.util.ConcurrentModificationException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanTaskService extends Service implements ScanTaskServiceContract.View {
    /**
     * Time of the last login screen launch. Because it starts at 0, the first LoginInfo event
     * always passes the six-second check.
     */
    private long mExitTime;
    private ScanTaskServiceContract.Presenter presenter;
    private ScanTaskThread scanTaskThread;

    public ScanTaskService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        presenter = new ScanTaskServicePresenter(this);
        scanTaskThread = new ScanTaskThread();
        scanTaskThread.start();
        initReported();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // release clears canRun, and interrupt cuts a pending two-second sleep short. The loop
        // body may still run once more before the condition is checked and the thread ends.
        scanTaskThread.release();
        scanTaskThread.interrupt();
        scanTaskThread = null;
    }

    @Override
    public void doTask(DoTask doTask) {
        // Stores the counters from the server's answer in SystemUserCache.
        SystemUserCache.putUserTaskTimes(doTask.getUserTaskTimes());
        SystemUserCache.putNotReceivedRecordNum(doTask.getNotReceivedRecordNum());
        String taskCode = doTask.getTaskCode();

        switch (taskCode) {
            case "download":
                break;
            default:
                break;

        }
    }


    private class ScanTaskThread extends Thread {
        private boolean canRun = true;
        private static final int MIN_TIMES = 120 * 1000;
        private BmTaskInfoDao taskInfoDao = BmTaskInfoDao.getInstance();

        public void release() {
            canRun = false;
        }

        @Override
        public void run() {
            while (canRun) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ignored) {
                }
                List<TaskInfo> taskInfoList = taskInfoDao.listTaskInfo();
                SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
                // experienceTime is held in seconds and turned into milliseconds here for
                // comparison with launch times; for example, 30 becomes 30000.
                long experienceTime = systemUserCache.experienceTime * 1000;
                if (taskInfoList == null || taskInfoList.size() == 0) {
                    continue;
                }
                // An experienceTime of -1 pauses scanning, as does a userTaskTimes count that has
                // reached upLimit.
                if (SystemUserCache.getSystemUserCache().experienceTime == -1) {
                    continue;
                }

                if (systemUserCache.userTaskTimes >= systemUserCache.upLimit) {
                    continue;
                }
                // If the list changes during the loop, the ConcurrentModificationException ends
                // the pass, and the next pass two seconds later reads the list again.
                try {
                    for (TaskInfo taskInfo : taskInfoList) {
                        // Only records of the cached user with type 0 count. The first one
                        // launched at least experienceTime ago is posted and deleted, and break
                        // limits each pass to one record. For example, with 30000 ms and a launch
                        // 31000 ms ago, 31000 >= 30000, so that record is sent.
                        if (systemUserCache.id == taskInfo.getUserId() && taskInfo.getType() == 0) {
                            if (System.currentTimeMillis() - taskInfo.getLaunchTime() >= experienceTime) {
                                // With EventBus's default posting mode, sendToServer runs on this
                                // thread, before the record is deleted.
                                EventBus.getDefault().post(taskInfo);
                                BmTaskInfoDao.getInstance().delete(taskInfo.getAppId());
                                break;
                            }
                        }
                    }
                } catch (ConcurrentModificationException e) {
                }
            }
        }

    }



    @Subscribe
    public void sendToServer(TaskInfo taskInfo) {
        SystemUserCache systemUserCache =
                SystemUserCache.getSystemUserCache();

        // The ids are sent as decimal strings. The taskCode "download" comes back on the DoTask
        // that the presenter hands to doTask.
        presenter.doTask(systemUserCache.id + "", "download", taskInfo.getAppId() + "");
    }

    @Subscribe
    public void goLogin(LoginInfo loginInfo) {
        // LoginActivity is launched at most once per six seconds, and not while
        // activityClassIsLiveReume returns true for it. mExitTime moves only when a launch
        // happens, so skipped events don't extend the wait.
        if (System.currentTimeMillis() - mExitTime > 6 * 1000) {
            if (!ActivityManager.getInstance().activityClassIsLiveReume(LoginActivity.class)) {
                BMToast.show(this, loginInfo.msg);
                Intent intent = new Intent(this, LoginActivity.class);
                // A Service has no activity task of its own, so Android needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                mExitTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * 初始化设备上报id状态
     */
    private void initReported() {
        // Runs only when the stored reportedDate falls on a different day from now. In that case
        // the saved UserList is dropped and isReported is set to false before the device data
        // upload starts.
        if (!DateUtil.isSameDate(PreferencesUtil.getLong("reportedDate"), System.currentTimeMillis())) {
            Log.i("data_upload", "initReported: ");
            PreferencesUtil.removeKey("UserList");
            PreferencesUtil.putBoolean("isReported", false);
            //dms上报手机设备信息
            UserBaseDatas.getInstance().userBaseUpload(getApplicationContext());
        }
    }

}
