/*
 * Keeps the in-memory list of download tasks, backed by a local database, and forwards start and
 * stop requests to a bound FileDownloadService. The constructor stores the context, builds the
 * shared DbManager and binds the service asynchronously. It then loads every AppInfo row, keeps
 * only the highest row id per app id, and moves tasks in states 0, 1 and 2 to state 4. Until
 * onServiceConnected sets serviceBinder, start and stop calls are skipped, but database writes and
 * sticky AppInfoEvent posts on EventBus still happen.
 */
package app.download.control;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.service.FileDownloadService;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import app.build.DbManager;
import app.build.db.Selector;
import app.build.log.LogUtils;
import app.download.DownloadCache;
import app.download.callback.DownloadCallback;
import app.callback5.AppInfoEvent;
import app.util2.DownloadTaskHelper;
import app.util2.FileUtils;

public class DownloadRepository {
    /**
     * Null until the service connects, so every use checks it first.
     */
    public FileDownloadService.DownloadBinder serviceBinder;

    /**
     * Static and shared by all instances; createDbManager builds it only while it is still null.
     */
    public static DbManager dbManager = null;
    /**
     * Changed by addTask and removeTask. findByAppId scans it in order, so the first entry with a
     * given app id wins.
     */
    public List<AppInfo> appList;
    public static Context appContext;
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (FileDownloadService.DownloadBinder) service;
        }
    };

    public DownloadRepository(Context context) {
        appContext = context;

        dbManager = createDbManager();

        Intent service = new Intent(context, FileDownloadService.class);
        // Binding is asynchronous, so the binder is still null when the constructor returns; a
        // download requested straight away is saved but not started.
        context.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        try {
            List<AppInfo> tempList = dbManager.findAll(Selector.from(AppInfo.class));
            // 先去处理重复的数据
            ConcurrentHashMap<Long, AppInfo> oldMap = new ConcurrentHashMap<Long, AppInfo>();
            ConcurrentHashMap<Long, AppInfo> newMap = new ConcurrentHashMap<Long, AppInfo>();
            if (tempList != null && tempList.size() != 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    // Example: rows (id 3, appid 10) then (id 7, appid 10). The first is stored;
                    // the second has the larger id, so the map keeps id 7 and row 3 is deleted
                    // from the database.
                    if (oldMap.containsKey(tempList.get(i).getAppid())) {// 重复数据直接删除id小的那条
                        AppInfo kept = oldMap.get(tempList.get(i).getAppid());
                        if (tempList.get(i).getId() > kept.getId()) {
                            oldMap.put(tempList.get(i).getAppid(), tempList.get(i));
                            dbManager.delete(kept);
                        } else {
                            dbManager.delete(tempList.get(i));
                        }
                    } else {// 非重复数据放进去重后的集合
                        oldMap.put(tempList.get(i).getAppid(), tempList.get(i));
                    }
                }
                // 下面就是把重复的数据从库中删掉
                if (newMap.size() != 0) {
                    List<AppInfo> washList = new ArrayList<AppInfo>(newMap.values());
                    for (int i = 0; i < washList.size(); i++) {
                        // 取出已经存在的同appid元素
                        AppInfo someApp = oldMap.get(washList.get(i).getAppid());
                        if (someApp != null) {
                            if (washList.get(i).getId() > someApp.getId()) {// 删除id小的重复数据
                                AppInfo temp = washList.get(i);
                                oldMap.put(temp.getAppid(), temp);
                                dbManager.delete(someApp);
                            } else {
                                dbManager.delete(washList.get(i));
                            }
                        }
                    }
                }
                // Assigned only when rows were found; with no rows the list stays null here and is
                // replaced by an empty list just below.
                appList = new ArrayList<AppInfo>(oldMap.values());
            }
        } catch (DbException e) {
            LogUtils.error(e.getMessage(), e);
        }
        if (appList == null)
            appList = new ArrayList<>();

        // State 4 is the same value pauseDownload sets. The change is made in memory only;
        // database rows keep their old state until a later update writes them.
        for (AppInfo _appInfo : appList) {
            if (_appInfo.getState() == 2 || _appInfo.getState() == 0
                    || _appInfo.getState() == 1) {
                _appInfo.setState(4);
            }
        }
    }

    /**
     * Database version 5. On an upgrade the listener reads all AppInfo rows, drops the AppInfo and
     * ResetAppInfo tables and saves the AppInfo rows back; ResetAppInfo rows are not restored.
     */
    private static DbManager createDbManager() {
        if (dbManager == null) {
            DbManager.DaoConfig daoConfig = new DbManager.DaoConfig(BaseApplication.baseApplication);
            daoConfig.setDbVersion(5);
            daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {

                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                            try {
                                if (newVersion > oldVersion) {
                                    // 插入之前先把以前的数据查出来，然后删除表，再重新插入

                                    List<AppInfo> tempList = db.findAll(AppInfo.class);
                                    db.dropTable(AppInfo.class);
                                    db.dropTable(ResetAppInfo.class);
                                    db.saveAll(tempList);
                                }
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });
            dbManager = DbManager.getDb(daoConfig);
            dbManager.init();
            dbManager = DbManager.getDb(daoConfig);
        }
        return dbManager;
    }

    public void resumeDownload(AppInfo appInfo, DownloadCallback callback) throws DbException {
        Log.i("DownloadFramework", "resumeDownload");
        // Same file-name scheme as addTask under FileUtils.basePath, so a resume writes to the
        // file the first download began.
        final String destination = DownloadTaskHelper.buildFileName(appInfo.getAppname(), appInfo.getAppid()) + ".apk";
        if (serviceBinder != null)
            serviceBinder.getService().startDownload(appInfo, FileUtils.basePath, destination);
        // The row is updated and the event posted even when no binder is connected.
        dbManager.update(appInfo);
        EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
    }

    /**
     * Returns the first entry with this app id, or null when none matches.
     */
    public AppInfo findByAppId(long appid) {
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getAppid() == appid) {
                return appList.get(i);
            }
        }
        return null;
    }

    public List<AppInfo> getAppList() {
        return appList;
    }

    /**
     * Removes every entry with the app id: each is stopped, loses its task handler and has its row
     * deleted. A failed delete is only printed, so the in-memory removal stands. The iterator's
     * remove avoids a ConcurrentModificationException during the loop.
     */
    public void removeTask(AppInfo appInfo) throws DbException {
        for (Iterator<AppInfo> iterator = appList.iterator(); iterator.hasNext(); ) {
            AppInfo curInfo = iterator.next();
            if (curInfo.getAppid() == appInfo.getAppid()) {
                if (serviceBinder != null)
                    serviceBinder.getService().stopDownload(curInfo);
                curInfo.setTaskHandler(null);
                iterator.remove();
                try {
                    dbManager.delete(curInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < appList.size(); i++)
            Log.i("DownloadList", appList.get(i).getAppname() + "--->" + appList.get(i).getAppid());
    }

    /**
     * Stops only entries that have a task handler, then saves the whole list. Task states are left
     * unchanged, unlike pauseDownload.
     */
    public void pauseAll() throws DbException {
        for (AppInfo appInfo : appList) {
            if (appInfo.getTaskHandler() != null) {
                if (serviceBinder != null)
                    serviceBinder.getService().stopDownload(appInfo);
            }
        }
        dbManager.update(appList);
    }

    /**
     * Sets state 4 even if no service is bound, so the stored state can read paused while nothing
     * was stopped.
     */
    public void pauseDownload(AppInfo appInfo) throws DbException {
        if (serviceBinder != null)
            serviceBinder.getService().stopDownload(appInfo);
        appInfo.setState(4);
        EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
        dbManager.update(appInfo);
    }

    /**
     * The first loop returns the argument unchanged for a known app id when neither object has the
     * reset-URL flag and the package is installed or already in DownloadCache.downloadStatus. A
     * known app id otherwise restarts only when its task entity is null or has a status other than
     * 0, 1 or 2. A new task is saved and started, and if the save fails it is taken back out of
     * the list and the DbException is rethrown.
     */
    public AppInfo addTask(AppInfo appInfo, DownloadCallback callback) throws DbException {
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getAppid() == appInfo.getAppid()) {
                if (!appInfo.isResetUrl() && !appList.get(i).isResetUrl()){
                    if (isPackageInstalled(appContext,appInfo.getApppackagename()) || DownloadCache.downloadStatus.containsKey(appInfo.getApppackagename()))
                    {
                        return appInfo;
                    }
                }
            }
        }
        //目标文件名
        final String destination = DownloadTaskHelper.buildFileName(appInfo.getAppname(), appInfo.getAppid()) + ".apk";

        // The trimmed URL is written back only for a new task; known tasks keep the URL they
        // arrived with.
        String url = appInfo.getDownloadUrl().trim();
        for (int i = 0; i < appList.size(); i++) {
            if (appInfo.getAppid() == appList.get(i).getAppid()) {
                AppInfo existing = appList.get(i);
                if (existing.getTaskEntity() == null || (existing.getTaskEntity().getStatus() != 2 && existing.getTaskEntity().getStatus() != 1 && existing.getTaskEntity().getStatus() != 0)) {
                    //任务状态不是0、1、2时，重新开始下载
                    FileUtils.deleteFiles(appInfo.getApksavedpath());
                    if (serviceBinder != null)
                        serviceBinder.getService().startDownload(appInfo, FileUtils.basePath, destination);
                    EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
                }
                return appInfo;
            }
        }
        FileUtils.deleteFiles(appInfo.getApksavedpath());
        appList.add(appInfo);
        try {
            appInfo.setDownloadUrl(url);
            dbManager.save(appInfo);
        } catch (DbException e) {
            LogUtils.error(e.getMessage(), e);
            appList.remove(appInfo);
            throw e;
        }
        if (serviceBinder != null)
            serviceBinder.getService().startDownload(appInfo, FileUtils.basePath, destination);
        EventBus.getDefault().postSticky(new AppInfoEvent(appInfo));
        return appInfo;
    }

    /**
     * PackageManager throws NameNotFoundException for a package that is not installed, which
     * leaves packageInfo null and returns false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

}
