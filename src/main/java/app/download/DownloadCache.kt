/*
 * Keeps an in-memory map from app id to AppInfo for download tasks, loading it on first access
 * from the download control obtained through BMDownloadService, and updates that map, the stored
 * tasks and the saved APK files together. setContext must be called before the first map access or
 * any delete, remove or save call, because the control is created from appContext. prepareDownload
 * sets up the shared AdManager downloader and the save directory, caches the app and flips its
 * cached state. deleteApp and removeApp both delete the stored task, reset the entry's state,
 * delete the APK file and post a sticky EventBus event, but only removeApp also drops the map
 * entry.
 */
package app.download

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import app.download.control.DownloadControl
import app.download.observer.DownloadObserver
import app.download.util.AdManager
import app.model.ValueHolderD
import app.util.BmLog
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.lidroid.xutils.exception.DbException
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * 下载缓存
 */
@SuppressLint("StaticFieldLeak")
object DownloadCache {

    @JvmField
    var downloadStatus = ConcurrentHashMap<String, Boolean>()

    /**
     * app缓存
     */
    private var appInfoMap: ConcurrentHashMap<Long, AppInfo>? = null

    /**
     * 下载工具
     */
    var downloader: AdManager?=null
    @JvmField
    var saveDir: String = Environment.getExternalStorageDirectory().absolutePath + "/bmsq/download/saveapp"

    @JvmStatic
    fun init() {
    }

    /**
     * 是否含有该app信息
     *
     * @param appId appid
     * @return 是否包含改key
     */
    @JvmStatic
    fun containsApp(appId: Long): Boolean {
        val appInfoMap = getAppInfoMap()
        // The null-safe call yields null when the map is missing, and the comparison with true
        // turns that into false.
        return appInfoMap?.containsKey(appId)==true
    }

    var appContext: Context? = null
    /**
     * 缓存app数据
     *
     * @param appInfo appInfo
     * @return AppInfo
     */
    @JvmStatic
    fun cacheAppInfo(appInfo: AppInfo?): AppInfo? {
        appInfo ?: return null
        val appInfoMap = getAppInfoMap()
        // put returns the entry previously stored under this appid, or null if there was none, not
        // the AppInfo just cached.
        return appInfoMap?.put(appInfo.appid, appInfo)
    }

    @JvmStatic
    fun deleteApp(appInfo: AppInfo?) {
        appInfo ?: return

        // Only apps already in the cache are processed; anything else returns without side
        // effects.
        if (containsApp(appInfo.appid)) {
            try {
                if (downloadService == null) {
                    // Throws NullPointerException if setContext has not been called yet.
                    downloadService = BMDownloadService.getDownloadControl(appContext!!)
                }
                downloadService?.deleteTask(appInfo)
            } catch (e: DbException) {
                e.printStackTrace()
                // A database failure aborts before any progress, state or file is touched, so the
                // cache keeps its old values.
                return
            }
            // The entry stays in the map with progress and fakeDownload reset, unlike removeApp,
            // which drops it.
            appInfo.progress = 0
            appInfo.fakeDownload = 0L

            setAppState(appInfo.appid, -1)
            appInfo.apksavedpath?.let { File(it).delete() }

            EventBus.getDefault().postSticky(ValueHolderD(appInfo))
        }
    }

    /**
     * 准备下载应用
     *
     * @param appInfo appInfo
     * @return AppInfo
     */
    @JvmStatic
    fun prepareDownload(appInfo: AppInfo?): AppInfo? {
        if (appInfo == null) AppInfo()
        // The downloader is created once; if creation throws a RuntimeException it stays null and
        // the next call tries again.
        if (downloader == null) {
            val d = File(saveDir)
            if (!d.exists()) d.mkdirs()
            try {
                downloader = AdManager.PrefHelper.create(d)
                // Both branches record the package name against the app id as a string, so the
                // mapping is refreshed on every call.
                if (!TextUtils.isEmpty(appInfo?.apppackagename) && appInfo != null) {
                    val packageName = appInfo.apppackagename
                    if (packageName != null) {
                        downloader?.putPackageId(packageName, appInfo.appid.toString())
                    }
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

        } else {
            if (!TextUtils.isEmpty(appInfo?.apppackagename) && appInfo != null) {
                val packageName = appInfo.apppackagename
                if (packageName != null) {
                    downloader?.putPackageId(packageName, appInfo.appid.toString())
                }
            }
        }

        // An app whose appstatus is 2 is returned as passed in, without being cached or having its
        // state changed.
        if (appInfo != null && appInfo.appstatus == 2) {
            return appInfo
        }

        var currAppInfo: AppInfo? = null

        if (appInfo != null && !containsApp(appInfo.appid)) {
            cacheAppInfo(appInfo)
        }

        if (appInfo != null) {
            // Reads back the cached instance, which may differ from the argument when that appid
            // was already cached.
            currAppInfo = getAppInfo(appInfo.appid)
        }
        if (currAppInfo == null) currAppInfo = AppInfo()

        // Toggle the cached task state
        if (currAppInfo.state == 2) {
            currAppInfo.state = 4
        } else if (currAppInfo.state == 4 || currAppInfo.state == 3) {
            currAppInfo.state = 2
        }
        return currAppInfo
    }

    /**
     * 从数据库中删除数据
     *
     * @param appInfo AppInfo
     */
    @JvmStatic
    fun deleteFromDatabase(appInfo: AppInfo?) {
        val db = DownloadControl.getDbManager()
        try {
            // A DbException is printed and swallowed, so callers cannot tell whether the row was
            // removed.
            db.delete(appInfo)
        } catch (e: DbException) {
            e.printStackTrace()
        }

    }

    fun setContext(context: Context?) {
        appContext=context
    }

    var downloadService: DownloadControl? = null
    /**
     * 获取缓存app
     *
     * @param appId appid
     * @return AppInfo
     */
    @JvmStatic
    fun getAppInfo(appId: Long): AppInfo? {

        val appInfoMap = getAppInfoMap() ?: return null
        return appInfoMap[appId]
    }

    /**
     * 删除app
     *
     * @param appInfo AppInfo
     */
    @JvmStatic
    fun removeApp(appInfo: AppInfo?) {
        appInfo ?: return
        if (containsApp(appInfo.appid)) {
            val time = System.currentTimeMillis()
            try {
                if (downloadService == null) {
                    downloadService = BMDownloadService.getDownloadControl(appContext!!)
                }
                downloadService?.deleteTask(appInfo)
            } catch (e: DbException) {
                BmLog.logMessage("", "" + e)
                e.printStackTrace()
                return
            }

            // The state is reset while the entry is still in the map, because setAppState only
            // updates cached entries.
            setAppState(appInfo.appid, -1)
            getAppInfoMap()?.remove(appInfo.appid)
            appInfo.apksavedpath?.let { File(it).delete() }

            EventBus.getDefault().postSticky(ValueHolderD(appInfo))
            val end = System.currentTimeMillis()
        }
    }
    /**
     * Does nothing if appId is not cached; otherwise sets the given state and always resets
     * appstatus to 0.
     */
    fun setAppState(appId: Long, state: Int) {
        val appInfo = getAppInfo(appId)
        appInfo?.state = state
        val appInfo2 = getAppInfo(appId)
        appInfo2?.appstatus = 0
    }


    /**
     * 获取app缓存
     *
     * @return Map
     */
    @JvmStatic
    fun getAppInfoMap() : MutableMap<Long, AppInfo>?{
        //缓存为空时重新获取
        if (appInfoMap == null) {
            // The map is assigned before loading, so if appContext is null at this point it stays
            // empty and later calls never reload the stored tasks.
            appInfoMap = ConcurrentHashMap()
            if (downloadService == null) {
                downloadService = appContext?.let { BMDownloadService.getDownloadControl(it) }
            }
            val taskList: List<AppInfo>? = when(downloadService) {
                null->null
                else->downloadService?.getAllTasks()
            }

            if (taskList != null && !taskList.isEmpty()) {
                for (appInfo in taskList) {
                    appInfoMap?.put(appInfo.appid, appInfo)
                }
            }
        }

        return appInfoMap
    }

    fun saveAppInfo(appInfo: AppInfo):AppInfo {
        try {
            if (downloadService == null) {
                downloadService = BMDownloadService.getDownloadControl(appContext!!)
            }
            // Saves with an observer whose callbacks are all empty, so progress and completion are
            // not reported; the same AppInfo is returned.
            downloadService?.saveTask(appInfo, DownloadCallbackAdapter())

        } catch (e: DbException) {
            e.printStackTrace()
        }
        return appInfo
    }
    class DownloadCallbackAdapter : DownloadObserver {

        override fun onStart() {

        }

        override fun onProgress(progress: Int) {

        }

        override fun onError(errorCode: Int) {

        }

        override fun onComplete() {

        }

    }
}
