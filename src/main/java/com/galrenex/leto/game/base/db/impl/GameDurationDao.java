/*
 * Stores how long each game has been played in the SQLite table gameduration, which DBHelper
 * supplies, and answers totals from it. addOrUpdateGameDuration is the accumulating path:
 * queryGameDuration looks for a row that matches both gameId and gameType, then either adds to it
 * through updateGameDuration or creates it with insertGameDuration. insertGameDuration first
 * deletes every row for the gameId, so at most one row per game is kept, and the updates by gameId
 * alone depend on that. Most readers catch Throwable and fall back to 0 or false, while
 * queryGameDuration lets errors propagate.
 */
package com.galrenex.leto.game.base.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.db.DBHelper;
import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * 【执行SQL操作的类】
 */
@Keep
public class GameDurationDao {
    public static final String TAG = "GameDurationDao";
    public static final String DURATION_TABLE_NAME = "gameduration";
    public static final int GAME_TYPE_MINIGAME = 0; // leto小游戏
    public static final int GAME_TYPE_APK = 1; // apk游戏
    public static final int GAME_TYPE_CPL = 2; // 互动游戏
    public static final int GAME_TYPE_PAY = 3; // 自定义计费

    public DBHelper dbHelper; // 【声明数据库帮助类的一个实例对象,后面要通过这个对象调用getWritableDatabase】
    /**
     * Shared instance created by the first getInstance call; the Context passed to later calls is
     * ignored.
     */
    public static GameDurationDao agentDbDao = null; // 声明当前类的对象实例

    // 单例，保证数据库在内存中只存在一份，有利于读写
    public GameDurationDao(Context context) {
        // The constructor is public, so callers can bypass getInstance and get a separate instance
        // with its own DBHelper.
        this.dbHelper = new DBHelper(context, null); // 数据库帮助类的初始化
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * instances.
     */
    public static synchronized GameDurationDao getInstance(Context context) { // 获得当前类的实例对象
        if (agentDbDao == null) {
            agentDbDao = new GameDurationDao(context); // 创建实例对象
        }
        return agentDbDao; // 返回实例对象
    }

    /**
     * 更新游戏时长
     * @param gameId 游戏id
     * @param currentDuration 游戏时长
     */
    public void addGameDuration(String gameId, long currentDuration) {
        // Overwrites gameDuration with the given value instead of adding to it, and touches every
        // row for gameId whatever its type; there is no exception handling here, unlike
        // updateGameDuration.
        SQLiteDatabase db = dbHelper.getWritableDatabase(); // 以读写方式打开数据库对象
        ContentValues cv = new ContentValues(); // 实例化内容键值对对象
        cv.put("gameDuration", currentDuration);
        db.update(DURATION_TABLE_NAME, cv, "gameId=?",
                new String[] { gameId });
    }

    /**
     * Returns the game's new total. The lookup needs gameId and type to match, so a game stored
     * under another type counts as absent: with "g" stored as type 0 at 120, a call with type 1
     * and 30 deletes that row, inserts 30 as type 1 and returns 30.
     */
    public long addOrUpdateGameDuration(String gameId, long duration, int gameplaymode) {
        Long stored = queryGameDuration(gameId, String.valueOf(gameplaymode));
        if (stored != null) { // 若游戏(当前游戏类型)记录已存在更新游戏时长
            // The update goes by gameId alone. That works because insertGameDuration keeps at most one
            // row per gameId. For example, 120 stored plus 30 gives 150, which is written and
            // returned.
            long jc = stored;
            jc += duration;
            LetoTrace.d(TAG, String.format("save game = %s, duration= %d, type= %d", gameId, jc, gameplaymode));
            updateGameDuration(gameId, jc);
            return jc;
        }else { // 若游戏记录不存在则插入记录
            LetoTrace.d(TAG, String.format("new game = %s, duration= %d, type= %d", gameId, duration, gameplaymode));
            // Any error inside insertGameDuration is swallowed, yet duration is still returned as
            // if it had been stored.
            insertGameDuration(gameId, duration, gameplaymode);
            return duration;
        }
    }

    /**
     * Returns null when no row matches, which lets the caller tell a missing record from a stored
     * 0; the type goes in as a string to bind to the placeholder, and only the first matching row
     * is read.
     */
    private Long queryGameDuration(String gameId, String gameplaymode) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from " + DURATION_TABLE_NAME + " where gameId=? and gameType=?", new String[]{gameId, gameplaymode});
        try {
            if (cursor.moveToNext()) {
                return cursor.getLong(cursor.getColumnIndex("gameDuration"));
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 删除所有游戏时长table
     */
    public void deleteDurationDb() {
        try {
            // A null where clause removes every row; the returned count is only logged.
            int delete = dbHelper.getWritableDatabase().delete(DURATION_TABLE_NAME, null, null);
            LetoTrace.e(TAG, "删除" + " count=" + delete);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清除指定游戏时长
     * @param gameId 游戏id
     */
    public void deleteGameDuration(String gameId) {
        try {
            // Removes the rows of every type for this gameId.
            int delete = dbHelper.getWritableDatabase().delete(DURATION_TABLE_NAME, "gameId=?", new String[]{gameId});
            LetoTrace.e(TAG, "删除" + gameId + " count=" + delete);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查询全部游戏的总时长，出错时返回0
     */
    public long getAllGameDuration() {
        long result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase(); // 获取数据库DB
            if(db.isOpen()){
                String sql = "select * from " + DURATION_TABLE_NAME; // 查询语句
                Cursor cursor = db.rawQuery(sql, null);
                while (cursor.moveToNext()) { // moveToNext()判断下一个是否为null
                    long gameDuration = cursor.getLong(cursor
                            .getColumnIndex("gameDuration"));
                    result += gameDuration;
                }
                cursor.close(); // cursor返回结果后消除所占资源
            }
            db.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Resets to 0 even when some rows had already been summed before the failure.
            result = 0;
        }
        return result;
    }

    /**
     * 查询游戏时长记录的条数，出错时返回0
     */
    public long getCount() {
        long result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // count(gameId) skips rows whose gameId is null.
            String sql = "select count(gameId) from " + DURATION_TABLE_NAME;
            Cursor cursor = db.rawQuery(sql, null);

            // 指向第一行
            cursor.moveToFirst();
            Long obj = cursor.getLong(0);
            result = obj;

            cursor.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            result = 0;
        }

        return result;
    }

    /**
     * 查询指定游戏的时长，出错时返回0
     *
     * @param gameId 游戏id
     */
    public long getGameDuration(String gameId) {
        long result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if(db.isOpen()){
                // Matches any type and reads only the first row; a missing game and a stored 0
                // both give 0.
                Cursor cursor = db.rawQuery("select * from " + DURATION_TABLE_NAME + " where gameId =?", new String[]{gameId});

                if (cursor.moveToNext()) {
                    result = cursor.getLong(cursor.getColumnIndex("gameDuration"));
                }
                cursor.close();
            }
            db.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            result = 0;
        }

        return result;
    }

    /**
     * 查询指定游戏类型的总时长，出错时返回0
     *
     * @param gameplaymode 游戏类型
     */
    public long getGameDurationByType(int gameplaymode) {
        long result = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            if(db.isOpen()){
                // Adds up every row of the type, e.g. two type-1 rows of 30 and 45 give 75.
                Cursor cursor = db.rawQuery("select * from " + DURATION_TABLE_NAME + " where gameType =?", new String[]{String.valueOf(gameplaymode)});

                while (cursor.moveToNext()) {
                    long gameDuration = cursor.getLong(cursor.getColumnIndex("gameDuration"));
                    result += gameDuration;
                }
                cursor.close();
            }
            db.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
            result = 0;
        }

        return result;
    }


    /**
     * 判断是否存有游戏时长记录
     * @param gameId 游戏id
     */
    public boolean hasGameRecord(String gameId){
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase(); // 获取数据库DB
            if(db.isOpen()){
                Cursor cursor = db.rawQuery("select * from " + DURATION_TABLE_NAME + " where gameId=?",new String[]{gameId});
                // True as soon as one row exists for the gameId, whatever its type.
                result = cursor.moveToNext();
                cursor.close(); // cursor返回结果后消除所占资源
            }
            db.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


        return result;
    }

    /**
     * 判断是否存有游戏时长记录
     * @param gameId 游戏id
     * @param gameplaymode 当前游戏类型
     */
    public boolean hasGameRecord(String gameId, String gameplaymode){
        // A query error leaves this false.
        boolean result = false;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase(); // 获取数据库DB
            if(db.isOpen()){
                String sql = "select * from " + DURATION_TABLE_NAME + " where gameId=? and gameType=?";
                // Logs only the SQL text, not the bound gameId and type.
                LetoTrace.d("rawQuery: " + sql);
                Cursor cursor = db.rawQuery(sql,new String[]{gameId, gameplaymode});
                result = cursor.moveToNext();
                cursor.close(); // cursor返回结果后消除所占资源
            }
            db.close();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 插入游戏时长记录（先删除该游戏的旧记录）
     * @param gameId 游戏id
     * @param currentDuration 当前游戏已累计时长
     * @param gameplaymode 当前游戏类型
     */
    public void insertGameDuration(String gameId, long currentDuration, int gameplaymode) {
        // Clearing the game's rows first keeps one row per gameId; if the insert then fails, the
        // exception is swallowed and the game is left with no row.
        deleteGameDuration(gameId);
        SQLiteDatabase db = dbHelper.getWritableDatabase(); // 以读写方式打开数据库对象
        try {
            if (db.isOpen()) {
                db.execSQL("insert into " + DURATION_TABLE_NAME + "(gameId,gameType,gameDuration,userId) values(?,?,?,?)",
                        new Object[]{gameId, gameplaymode, currentDuration, ""});
            }
            db.close();
        } catch (Exception e) {
            // 忽略执行SQL语句时的异常
        }
       
    }

    /**
     * 更新游戏时长
     * @param gameId 游戏id
     * @param currentDuration 游戏时长
     */
    public void updateGameDuration(String gameId, long currentDuration) {
        // Writes the value to every row with this gameId; if none exists nothing changes and
        // nothing is reported.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("gameDuration", currentDuration);
        try {
            db.update(DURATION_TABLE_NAME, values,
                    "gameId=?", new String[] { gameId });
        } catch (Exception e) {
            // 执行SQL语句发生异常时打印异常
            e.printStackTrace();
        }
       
    }
}
