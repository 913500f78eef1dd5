/*
 * Builds the "my games" lists as GVSearchBean items from two sources: collected entries read from
 * a local SQLite file, and download entries copied from the in-memory AppCache map. queryList
 * opens the database through openDatabase, reads the APPNAME, _id and ICON columns of each row
 * into a bean, and closes its handles in finally. queryListDowload needs no database and maps each
 * cached AppInfo the same way. The class keeps no fields, so each call is independent.
 */
package com.torvenix.braroria.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.braroria.bean.GVSearchBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GVDbUtils {

    /**
     * Returns null when the file is missing, so callers must check for null before querying.
     */
    private SQLiteDatabase openDatabase(Context context) {
        // The path is built from the app's data directory, the parent of the cache directory, plus
        // "databases/syvimex_user.db"; this class only reads that file and never creates it.
        String databaseFilename = context.getCacheDir().getParent()+ File.separator + "databases" + File.separator + "syvimex_user.db";
        File databaseFile = new File(databaseFilename);
        // The existence check matters because openOrCreateDatabase would otherwise create an empty
        // file with no COLLECTED_ENTITY table.
        if (databaseFile.exists()){
            //通过SQLiteDatabase的openOrCreateDatabase()方法来返回一个打开指定路径中的SQLite数据库的实例
            return SQLiteDatabase.openOrCreateDatabase(databaseFilename, null);
        }
        return null;
    }

    /**
     * 我的游戏收藏
     */
    public List<GVSearchBean> queryList(Context context) {

        SQLiteDatabase db = null;
        Cursor cursor = null;
        // The list is created before the try block, so the caller always gets a non-null list:
        // empty when the file is missing, and holding only the rows read so far if any exception
        // ends the loop.
        List<GVSearchBean> dataList = new ArrayList<>();
        try {
            db = this.openDatabase(context);
            if (db != null) {
                cursor = db.rawQuery("select * from COLLECTED_ENTITY", null);
                if (cursor != null) {
                    // There is no ORDER BY, so rows come in whatever order SQLite returns them.
                    // Each row becomes one bean.
                    while (cursor.moveToNext()) {
                        GVSearchBean bean = new GVSearchBean();
                        String appname = cursor.getString(cursor.getColumnIndex("APPNAME"));
                        // The long _id becomes the game id string, e.g. 42 becomes "42".
                        String appId = String.valueOf(cursor.getLong(cursor.getColumnIndex("_id")));
                        String icon = cursor.getString(cursor.getColumnIndex("ICON"));
                        bean.setAppName(appname);
                        bean.setGameId(appId);
                        bean.setIcon(icon);
                        dataList.add(bean);
                    }
                }
            }

        } catch (Exception ignore) {

        } finally {
            // The finally block runs on success and on exception alike, so both handles are
            // released on every path.
            if (db != null)
                db.close();
            if (cursor != null)
                cursor.close();
        }
        return dataList;
    }

    /**
     * 我的游戏下载 正在下载
     */
    public List<GVSearchBean> queryListDowload(Context context) {
        Map<Long, AppInfo> cache = AppCache.getCache();
        // The map values are copied into a list so they can be read by index. The order follows
        // the map's value iteration.
        List<AppInfo> linked = new ArrayList<>(cache.values());
        int size = linked.size();
        List<GVSearchBean> downList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            GVSearchBean bean = new GVSearchBean();
            bean.setIcon(linked.get(i).getIcon());
            // The numeric appid is stored as text to match the String game id that queryList uses.
            bean.setGameId(String.valueOf(linked.get(i).getAppid()));
            bean.setAppName(linked.get(i).getAppname());
            downList.add(bean);
        }

        return downList;
    }


}
