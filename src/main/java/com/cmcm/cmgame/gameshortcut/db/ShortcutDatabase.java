/*
 * Keeps one SQLite table of prompt records keyed by game id, so prompt history survives restarts.
 * saveRecord upserts a PromptInfo and queryByGameId reads it back. Both calls get the database
 * from the helper and close it in finally, so no connection stays open between calls. Both also
 * log and swallow any exception: a failed save is lost without notice and a failed query returns
 * null.
 */
package com.cmcm.cmgame.gameshortcut.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gameshortcut.bean.PromptInfo;

/**
 * 游戏捷径弹窗的本地记录表，用于记录游戏下的捷径弹窗情况
 */
public class ShortcutDatabase extends SQLiteOpenHelper {
    /**
     * Records live in this file; renaming it starts a new empty database and leaves earlier
     * records behind in the old file.
     */
    private static final String DATABASE_NAME = "cmgame_shortcut_guide.db";
    private static final int VERSION = 1;
    private static final String TABLE_NAME = "prompt_info";
    private static final String TABLE_COLUMN_GAME_ID = "gameId";
    private static final String TABLE_COLUMN_LAST_TIME = "lastTime";
    private static final String TABLE_COLUMN_COUNT = "count";

    public ShortcutDatabase(@Nullable Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    // 插入新的项或者替换旧的项
    public void saveRecord(@NonNull PromptInfo info) {
        SQLiteDatabase database = getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(TABLE_COLUMN_GAME_ID, info.getGameId());
            values.put(TABLE_COLUMN_LAST_TIME, info.getLastTime());
            values.put(TABLE_COLUMN_COUNT, info.getCount());
            // replace depends on gameId being the primary key: a row with the same id is removed
            // and the new one inserted, so saving id "42" twice leaves one row holding the latest
            // count and lastTime.
            database.replace(TABLE_NAME, null, values);
        } catch (Exception e) {
            GameLog.warn("GameShortcutSQLite", "insert异常：" + e);
        } finally {
            // Closing happens in finally, so the database is closed even when replace throws.
            if (database != null) {
                database.close();
            }
        }
    }

    public PromptInfo queryByGameId(String gameId) {
        SQLiteDatabase database = null;
        Cursor cursor = null;
        PromptInfo info = null;
        try {
            database = getReadableDatabase();
            String[] columns = new String[] {TABLE_COLUMN_GAME_ID, TABLE_COLUMN_LAST_TIME, TABLE_COLUMN_COUNT};
            // The id is bound as a selection argument rather than spliced into the SQL text.
            cursor = database.query(TABLE_NAME, columns, "gameId=?", new String[] {gameId}, null, null, null);
            // Only the first row is read, and the primary key allows at most one; when nothing
            // matches, info stays null and null is returned.
            if (cursor.moveToFirst()) {
                info = new PromptInfo();
                // Columns are looked up by name, so the order of the columns array does not matter
                // here.
                info.setGameId(cursor.getString(cursor.getColumnIndex(TABLE_COLUMN_GAME_ID)));
                info.setLastTime(cursor.getLong(cursor.getColumnIndex(TABLE_COLUMN_LAST_TIME)));
                info.setCount(cursor.getInt(cursor.getColumnIndex(TABLE_COLUMN_COUNT)));
            }
        } catch (Exception e) {
            GameLog.error("GameShortcutSQLite", "queryWithGameId 异常", e);
        } finally {
            // The cursor is closed before the database that produced it.
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return info;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // lastTime is declared TIMESTAMP but saveRecord puts a long, which SQLite keeps as an
        // integer, so the stored value is exactly the number the caller set.
        db.execSQL("CREATE TABLE IF NOT EXISTS prompt_info" +
                "(gameId VARCHAR(64) PRIMARY KEY, lastTime TIMESTAMP, count INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
