/*
 * Builds lists of GVSearchBean entries from two independent sources. Each entry holds a name, an
 * id turned into a string and an icon. One source is the COLLECTED_ENTITY table in a SQLite file
 * under the app's databases folder; the other is the AppInfo values held by DownloadCache. Neither
 * loader keeps state between calls, and each call returns a new list that is empty when its source
 * has nothing.
 */
package app.braroria.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.braroria.bean.GVSearchBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.download.DownloadCache;

public class GameListLoader {
    /**
     * Opens the database only if its file already exists and returns null otherwise, so no empty
     * database is created here. The path is the parent of the cache directory, then databases,
     * then the file name.
     */
    private SQLiteDatabase openUserDatabase(Context ctx) {
        SQLiteDatabase sysUser = null;
        final String dbname = "syvimex_user.db";
        String dbFilePath = ctx.getCacheDir().getParent() + File.separator + "databases" + File.separator + dbname;

        File dbFile = new File(dbFilePath);
        if (dbFile.exists()) {
            sysUser = SQLiteDatabase.openOrCreateDatabase(dbFilePath, null);
        }
        return sysUser;
    }

    /**
     * Reads every row into a bean, turning the numeric _id into text, so row id 42 becomes "42". A
     * missing database gives an empty list, and any exception returns the rows added so far.
     */
    @SuppressLint("Range")
    public List<GVSearchBean> loadCollectedGames(Context ctx) {
        List<GVSearchBean> gvEntities = new ArrayList<>();
        SQLiteDatabase userDB = null;
        Cursor collectCursor = null;
        try {
            userDB = openUserDatabase(ctx);
            if (userDB != null) {
                collectCursor = userDB.rawQuery("select * from COLLECTED_ENTITY", null);
                if (collectCursor != null) {
                    while (collectCursor.moveToNext()) {
                        GVSearchBean gvSearchBean = new GVSearchBean();
                        gvSearchBean.setAppName(collectCursor.getString(collectCursor.getColumnIndex("APPNAME")));
                        gvSearchBean.setGameId(String.valueOf(collectCursor.getLong(collectCursor.getColumnIndex("_id"))));
                        gvSearchBean.setIcon(collectCursor.getString(collectCursor.getColumnIndex("ICON")));
                        gvEntities.add(gvSearchBean);
                    }
                }
            }
        } catch (Exception e) {
            return gvEntities;
        } finally {
            // The finally block closes the database and the cursor on every path, including the
            // early return from the catch block.
            if (userDB != null) userDB.close();
            if (collectCursor != null) collectCursor.close();
        }

        return gvEntities;
    }

    public List<GVSearchBean> loadDownloadedGames(Context context) {
        // The download cache's values are copied into a list before the loop.
        Map<Long, AppInfo> gameInfoMap = DownloadCache.getAppInfoMap();
        List<AppInfo> gameInfoList = new ArrayList<>(gameInfoMap.values());

        int size = gameInfoList.size();
        List<GVSearchBean> gvEntities = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            GVSearchBean gvSearchBean = new GVSearchBean();
            gvSearchBean.setIcon(gameInfoList.get(i).getIcon());
            gvSearchBean.setGameId(String.valueOf(gameInfoList.get(i).getAppid()));
            gvSearchBean.setAppName(gameInfoList.get(i).getAppname());
            gvEntities.add(gvSearchBean);
        }
        return gvEntities;
    }

}
