/*
 * Opens or creates the local taskinfo.db file and, on first creation, builds the task_info table
 * that BmTaskInfoDao reads and writes, with an autoincrement id and four not-null text columns.
 */
package com.torvenix.downframework.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskInfoSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "taskinfo.db";//  数据库

    public static final String DB_TABLE_NAME = "task_info";//  表名

    private static String CREATE_TABLE_SQL = "create table if not exists task_info ( _id integer primary key autoincrement, type text not null, user_id text not null, app_id text not null, launch_times text not null)";

    public static int DB_VERSION = 1;

    public TaskInfoSQLiteOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
