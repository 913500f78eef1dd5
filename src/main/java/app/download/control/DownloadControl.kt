package app.download.control

import android.content.Context
import app.download.observer.DownloadObserver
import app.model.ValueHolderF
import com.lidroid.xutils.DbUtils
import com.lidroid.xutils.exception.DbException
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.http.okhttp.callback.Callback
import com.torvenix.downframework.manage.BMDownloadManager
import com.torvenix.downframework.service.BMDownloadService
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The app.download side's handle on the download engine ([BMDownloadManager], kept by
 * [BMDownloadService]): saves, lists and deletes tasks, and tells each task's [DownloadObserver]
 * of the engine's progress events (state 2 downloading, 5 done, 3 failed), and the app.download side's screens too
 * (as [ValueHolderF], the progress event they follow).
 */
class DownloadControl(private val manager: BMDownloadManager) {

    private val observers = ConcurrentHashMap<Long, DownloadObserver>()

    init {
        EventBus.getDefault().register(this)
    }

    /** Starts (or restarts) the task of [appInfo]; [observer] hears of its course. */
    @Throws(DbException::class)
    fun saveTask(appInfo: AppInfo, observer: DownloadObserver?): AppInfo {
        if (observer != null) observers[appInfo.appid] = observer
        observer?.onStart()
        return manager.addNewDownloadForGameOkhttp(appInfo, null)
    }

    /** Queues [appInfo] as a new task (the starter's name); the engine reports its course by events. */
    @Throws(DbException::class)
    fun addTask(appInfo: AppInfo, callback: Callback<*>?): AppInfo = manager.addNewDownloadForGameOkhttp(appInfo, callback)

    /** Continues the paused task of [appInfo] into its file. */
    @Throws(DbException::class)
    fun resumeTask(appInfo: AppInfo, callback: Callback<*>?) = manager.resumeDownloadOkhttp(appInfo, callback)

    /** Starts the failed or paused task of [appInfo] again. */
    @Throws(DbException::class)
    fun refreshTask(appInfo: AppInfo) = manager.resumeDownloadOkhttp(appInfo, null)

    /** Stops the task of [appInfo] and removes it from the list and the database. */
    @Throws(DbException::class)
    fun deleteTask(appInfo: AppInfo) {
        observers.remove(appInfo.appid)
        manager.removeDownloadOkhttp(appInfo)
    }

    /** All tasks the engine knows (restored from the database at start); the engine's own list. */
    fun getAllTasks(): MutableList<AppInfo> = manager.downloadInfoList

    fun getDownloadList(): MutableList<AppInfo> = manager.downloadInfoList

    fun getAppList(): MutableList<AppInfo> = manager.downloadInfoList

    @Subscribe
    fun onProgressEvent(event: NotifyProgressEvent) {
        val appInfo = event.`object` as? AppInfo ?: return
        EventBus.getDefault().postSticky(ValueHolderF(appInfo)) // the app.download side's screens follow this one
        val observer = observers[appInfo.appid] ?: return
        when (appInfo.state) {
            2 -> observer.onProgress(appInfo.progress)
            5 -> {
                observers.remove(appInfo.appid)
                observer.onComplete()
            }
            3 -> {
                observers.remove(appInfo.appid)
                observer.onError(appInfo.state)
            }
        }
    }

    companion object {
        /** The download database (the engine's). */
        @JvmStatic
        fun getDbManager(): DbUtils = BMDownloadManager.getDb()

        @Volatile
        private var instance: DownloadControl? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context): DownloadControl {
            val manager = BMDownloadService.getDownloadManager(context)
            val current = instance
            if (current != null && current.manager === manager) return current
            current?.let { EventBus.getDefault().unregister(it) }
            return DownloadControl(manager).also { instance = it }
        }
    }
}
