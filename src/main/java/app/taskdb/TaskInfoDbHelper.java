/*
 * Opens taskinfo.db and creates the task_info table the first time the database file is made.
 */
package app.taskdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskInfoDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "taskinfo.db";

    public static int DB_VERSION = 1;
    public static final String TABLE_NAME = "task_info";

    /**
     * Every column is declared text, so the numbers TaskInfoDao writes are stored as text and
     * converted back by the cursor's getInt and getLong.
     */
    public static String CREATE_TABLE_SQL = "create table if not exists "+TABLE_NAME
            +" ( _id integer primary key autoincrement, "
            +"type text not null, "

            +"user_id text not null, "
            +"app_id text not null, "

            +"launch_times text not null)";

    public TaskInfoDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Left empty, so raising DB_VERSION keeps the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
