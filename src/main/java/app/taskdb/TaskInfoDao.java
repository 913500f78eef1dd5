/*
 * Reads and writes task_info rows through a lazily created singleton and the SQLiteOpenHelper made
 * in init. init must run before any other method, since each one starts from
 * helper.getWritableDatabase(). Rows are addressed by app_id for update, find and delete, so every
 * row sharing an app_id is affected together.
 */
package app.taskdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.util.BmLog;

public class TaskInfoDao {

    public static TaskInfoDao instance;
    public TaskInfoDbHelper helper;
    /**
     * Shared result list reused by getAllTaskInfos, so each call clears and refills the list an
     * earlier caller may still hold.
     */
    public List<TaskInfo> taskInfos = new ArrayList<TaskInfo>();

    public static TaskInfoDao getInstance(){
        if(instance == null){
            instance = new TaskInfoDao();
        }
        return instance;
    }

    public void init(Context context) {
        helper = new TaskInfoDbHelper(context);
    }

    /**
     * Only type and launch_times are written; user_id keeps its stored value.
     */
    public void updateTaskInfo(TaskInfo taskInfo){
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("type",taskInfo.getType());
        values.put("launch_times", taskInfo.getLaunchTimes());

        db.update(TaskInfoDbHelper.TABLE_NAME ,
                values,
                "app_id = ?",
                new String[]{
                        String.valueOf(taskInfo.getAppId())
                });
    }

    public List<TaskInfo> getAllTaskInfos(){
        taskInfos.clear();
        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor cursor = db.query(TaskInfoDbHelper.TABLE_NAME,
                new String[]{
                        "type"+", "+"user_id",
                        "app_id",
                        "launch_times"
                },
                null,
                null,
                null,
                null,
                null);

        // Each row becomes a new TaskInfo; an empty table returns the cleared, empty list.
        while (cursor.moveToNext()){
            TaskInfo taskInfo = new TaskInfo();
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTimes(cursor.getLong(3));
            taskInfos.add(taskInfo);
        }
        cursor.close();
        return taskInfos;
    }

    public void closeDb(){
        // Closing affects every method, since they all share the helper's one connection;
        // getWritableDatabase reopens it on the next call.
        SQLiteDatabase db = helper.getWritableDatabase();
        if(db != null){
            db.close();
        }
    }

    public void insertTaskInfo(TaskInfo taskInfo){
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues cv = new ContentValues();
        cv.put("type", taskInfo.getType());
        cv.put("user_id", taskInfo.getUserId());
        cv.put("app_id", taskInfo.getAppId());
        cv.put("launch_times", taskInfo.getLaunchTimes());

        // insert returns the new row id, or -1 when the insert fails, for example when a null
        // value meets a not null column.
        long result = db.insert(TaskInfoDbHelper.TABLE_NAME, null, cv);
        BmLog.logMessage("BmTaskInfoDao" , "insert result = "+result);

    }

    public TaskInfo findTaskInfo(Long appId){
        SQLiteDatabase db = helper.getWritableDatabase();

        Cursor cursor = db.query(TaskInfoDbHelper.TABLE_NAME,
                new String[]{
                        "type",
                        "user_id",
                        "app_id",
                        "launch_times"
                },
                "app_id = ?",
                new String[]{
                        String.valueOf(appId)
                },
                null,
                null,
                null);

        // When no row matches, the caller gets this empty TaskInfo with null ids and type 0 rather
        // than null.
        TaskInfo taskInfo = new TaskInfo();

        // Only the first matching row is read if several share the app_id.
        if(cursor.moveToNext()){
            taskInfo.setType(cursor.getInt(0));
            taskInfo.setUserId(cursor.getLong(1));
            taskInfo.setAppId(cursor.getLong(2));
            taskInfo.setLaunchTimes(cursor.getLong(3));
        }
        cursor.close();
        return taskInfo;
    }

    /**
     * Removes every row with this app_id.
     */
    public void deleteTaskInfo(long appId){
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete(TaskInfoDbHelper.TABLE_NAME,
                "app_id = ?",
                new String[]{
                        String.valueOf(appId)
                });
    }
}
