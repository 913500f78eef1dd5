/*
 * Stores per-app task records (type, user id, app id, launch times) in the SQLite table set up by
 * TaskInfoSQLiteOpenHelper and maps rows to TaskInfo objects. One process-wide instance comes from
 * getInstance. init must be called with a Context before any other method, because every operation
 * opens the database through the helper that init creates. query, update and delete find rows by
 * app_id, while insert adds a row without checking whether one already exists.
 */
package com.torvenix.downframework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pellanix.basecommonlib.utils.BmLogUtils;

import java.util.ArrayList;
import java.util.List;

public class BmTaskInfoDao {
    private static BmTaskInfoDao taskInfoDao;
    /**
     * Every listTaskInfo call reuses this list, clearing and refilling it, so a list returned
     * earlier changes on the next call.
     */
    List<TaskInfo> taskInfos = new ArrayList<>();
    private TaskInfoSQLiteOpenHelper taskInfoSQLiteOpenHelper;

    private BmTaskInfoDao() {
    }

    public static BmTaskInfoDao getInstance() {
        if (null == taskInfoDao) {
            taskInfoDao = new BmTaskInfoDao();
        }
        return taskInfoDao;
    }

    public void init(Context context) {
        this.taskInfoSQLiteOpenHelper = new TaskInfoSQLiteOpenHelper(context);
    }

    public List<TaskInfo> listTaskInfo() {
        taskInfos.clear();
        SQLiteDatabase sqLiteDatabase = this.taskInfoSQLiteOpenHelper.getWritableDatabase();
        // The column strings join into one select list, so cursor indexes 0 to 3 map to type,
        // user_id, app_id and launch_times in that order.
        String[] columns = {"type, user_id", "app_id", "launch_times"};

        Cursor cursor = sqLiteDatabase.query(
                TaskInfoSQLiteOpenHelper.DB_TABLE_NAME, columns, null,
                null, null, null, null);


        while (cursor.moveToNext()) {

            TaskInfo taskInfo = new TaskInfo();
            // The table declares these columns as text, so SQLite stores the numbers as text and
            // getInt and getLong convert them back.
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTime(cursor.getLong(3));
            taskInfos.add(taskInfo);
        }

        cursor.close();


        return taskInfos;
    }

    /**
     * 添加数据
     */
    public void insert(TaskInfo taskInfo) {
        SQLiteDatabase sqLiteDatabase = this.taskInfoSQLiteOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", taskInfo.getType());
        contentValues.put("user_id", taskInfo.getUserId());
        contentValues.put("app_id", taskInfo.getAppId());
        contentValues.put("launch_times", taskInfo.getLaunchTime());
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed; the result is
        // only logged here.
        long result = sqLiteDatabase.insert(TaskInfoSQLiteOpenHelper.DB_TABLE_NAME, null, contentValues);
        BmLogUtils.d("BmTaskInfoDao", "insert result = " + result);
    }

    /**
     * 修改
     */
    public void update(TaskInfo taskInfo) {
        SQLiteDatabase sqLiteDatabase = this.taskInfoSQLiteOpenHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", taskInfo.getType());
        contentValues.put("launch_times", taskInfo.getLaunchTime());

        // Only type and launch_times are rewritten, in every row whose app_id matches; user_id and
        // app_id stay as stored.
        sqLiteDatabase.update(TaskInfoSQLiteOpenHelper.DB_TABLE_NAME, contentValues, "app_id = ?", new String[]{String.valueOf(taskInfo.getAppId())});
    }

    public TaskInfo query(Long appId) {
        SQLiteDatabase sqLiteDatabase = this.taskInfoSQLiteOpenHelper.getWritableDatabase();
        String[] columns = new String[]{
                "type", "user_id", "app_id", "launch_times"
        };

        Cursor cursor = sqLiteDatabase.query(TaskInfoSQLiteOpenHelper.DB_TABLE_NAME,
                columns,
                "app_id = ?",
                new String[]{String.valueOf(appId)},
                null, null, null);

        // When no row matches, the caller gets this TaskInfo with no setters applied rather than
        // null; only the first matching row is read.
        TaskInfo taskInfo = new TaskInfo();
        if (cursor.moveToNext()) {
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTime(cursor.getLong(3));

        }
        cursor.close();

        return taskInfo;
    }

    public void delete(long appId) {
        this.taskInfoSQLiteOpenHelper.getWritableDatabase().delete(
                TaskInfoSQLiteOpenHelper.DB_TABLE_NAME, "app_id = ?", new String[]{String.valueOf(appId ) });
    }

    public void release() {
        // getWritableDatabase may open the database only for it to be closed here.
        SQLiteDatabase sqLiteDatabase = this.taskInfoSQLiteOpenHelper.getWritableDatabase();

        if (sqLiteDatabase != null)
            sqLiteDatabase.close();
    }



}
