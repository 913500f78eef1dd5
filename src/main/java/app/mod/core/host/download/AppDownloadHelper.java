package app.mod.core.host.download;

import android.content.Context;

import com.lidroid.xutils.exception.DbException;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

/**
 * Starts a mod app's download from the host's floating loading window, through the download
 * service's manager.
 */
public class AppDownloadHelper {

    public static final AppDownloadHelper instance = new AppDownloadHelper();

    /**
     * Starts the download of appInfo, or continues it when it is listed already; with restart the
     * saved file and progress are dropped first, so it begins again from zero.
     */
    public void start(Context context, AppInfo appInfo, boolean restart) {
        if (restart) {
            AppCache.restartDownloadInfo(appInfo);
        }
        try {
            BMDownloadService.getDownloadManager(context).addNewDownloadForGameOkhttp(appInfo, null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
