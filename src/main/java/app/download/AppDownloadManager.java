/*
 * Manages reset records (ResetAppInfo) kept in the shared xUtils database, each giving an app a
 * replacement download URL, file MD5 and signature. Records are matched to an app by historyId
 * when it is positive, otherwise by appId, and findResetInfo does this lookup for the other
 * methods. saveAllResets stores incoming records and hasUrlChanged compares an AppInfo's URL with
 * its record. applyReset rewrites the AppInfo from the record, discards its stored row and
 * downloaded file, then deletes the record so it is applied once. Database errors are printed and
 * swallowed, never thrown.
 */
package app.download;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.utils.FileUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.BmLog;

public class AppDownloadManager {

    /**
     * volatile so the double-checked lazy initialisation in getInstance publishes a fully built
     * instance to other threads.
     */
    public volatile static AppDownloadManager instance;
    public final DbUtils database = BMDownloadManager.getDb();

    public static AppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clears every stored reset record; a database failure is only printed.
     */
    public void deleteAll() {
        {
            try {
                database.deleteAll(ResetAppInfo.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否有重置URL
     */
    public boolean hasUrlChanged(@NotNull AppInfo appInfo) {
        ResetAppInfo resetInfo = findResetInfo(appInfo);
        boolean isChanged = false;
        // No change is reported when there is no record, no current URL, or state is -1;
        // applyReset sets the cached entry's state to -1, so that entry is not reported again.
        if (resetInfo != null && appInfo.getDownloadUrl() != null && appInfo.getState() != -1) {
            BmLog.logVerboseWithTag("zs", "ResetAppInfo ==== downloadUrl:" + resetInfo.getDownloadUrl() + ",speedUrl:" + resetInfo.getSpeedUrl() + ",appId:" + resetInfo.getAppId() + ",historyId:" + resetInfo.getHistoryId());
            // Sign "1" selects the speed URL as the expected one, any other sign (including null)
            // the normal download URL.
            if ("1".equals(appInfo.getSign())) {
                if (!appInfo.getDownloadUrl().equals(resetInfo.getSpeedUrl())) {
                    isChanged = true;
                }
            } else {
                if (!appInfo.getDownloadUrl().equals(resetInfo.getDownloadUrl())) {
                    isChanged = true;
                }
            }
        }
        return isChanged;
    }

    /**
     * 应用重置
     */
    public void applyReset(@NotNull AppInfo appInfo) {
        ResetAppInfo resetInfo = findResetInfo(appInfo);
        if (resetInfo != null) {
            if ("1".equals(appInfo.getSign())) {
                appInfo.setDownloadUrl(resetInfo.getSpeedUrl());
                appInfo.setFileMd5(resetInfo.getSpeedUrlMd5());
            } else {
                appInfo.setDownloadUrl(resetInfo.getDownloadUrl());
                appInfo.setFileMd5(resetInfo.getDownloadUrlMd5());
            }
            appInfo.setAppMd5(resetInfo.getSignature());
            // Progress and the fake download counter are zeroed because the old partial file is
            // deleted below.
            appInfo.setProgress(0);
            appInfo.setFakeDownload(0L);
            AppInfo cached = AppCache.getAppInfoById(appInfo.getAppid());
            if (cached != null) {
                cached.setState(-1);
                cached.setAppstatus(0);
            }
            try {
                database.delete(appInfo);
            } catch (DbException e) {
                e.printStackTrace();
            }
            FileUtil.deleteFile(appInfo.getApksavedpath());
            // Deleting the record last means a later hasUrlChanged or applyReset for the same app
            // finds nothing and does nothing.
            try {
                database.delete(resetInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除该应用对应的重置数据
     */
    public void saveReset(@NotNull AppInfo appInfo) {
        try {
            ResetAppInfo newResetInfo = findResetInfo(appInfo);
            if (newResetInfo != null) {
                database.delete(newResetInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存重置的接口数据
     */
    public void saveAllResets(@NotNull List<ResetAppInfo> resetAppInfoList) {
        for (ResetAppInfo resetAppInfo : resetAppInfoList) {
            WhereBuilder whereClause;
            // Same key rule as findResetInfo: historyId 7 matches on historyId = 7, while
            // historyId 0 falls back to appId.
            if (resetAppInfo.getHistoryId() > 0) {
                whereClause = WhereBuilder.b("historyId", "=", resetAppInfo.getHistoryId());
            } else {
                whereClause = WhereBuilder.b("appId", "=", resetAppInfo.getAppId());
            }
            try {
                ResetAppInfo appInfo = (ResetAppInfo) database.findFirst(Selector.from(ResetAppInfo.class).where(whereClause));
                if (appInfo != null) {
                    // Copying the stored row's id makes the incoming record carry the existing key
                    // into save instead of a fresh one.
                    resetAppInfo.setId(appInfo.getId());
                }
                database.save(resetAppInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查找 appInfo 对应的重置数据
     *
     * @return null 代表不存在，否则存在
     */
    public @Nullable
    ResetAppInfo findResetInfo(@NotNull AppInfo appInfo) {
        try {
            WhereBuilder whereClause;
            if (appInfo.getHistoryId() > 0) {
                whereClause = WhereBuilder.b("historyId", "=", appInfo.getHistoryId());
            } else {
                whereClause = WhereBuilder.b("appId", "=", appInfo.getAppid());
            }
            // Returns the first match; an exception also yields null, so callers cannot tell a
            // failure from a missing record.
            return (ResetAppInfo) database.findFirst(Selector.from(ResetAppInfo.class).where(whereClause));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
