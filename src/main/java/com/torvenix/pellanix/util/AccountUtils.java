/*
 * Stores one saved account record (username, password, channel, statistical, token, landingTime,
 * expires), passing each value through AESUtils before writing and after reading. A SQLite table
 * is the main store. Whenever the database cannot be opened, or a query, insert or update throws,
 * the same data goes to a SharedPreferences file named account_save instead. Both stores pick
 * their location by whether WRITE_EXTERNAL_STORAGE is granted: a fixed folder on external storage
 * when it is, and the app's private storage when it is not. attachContext must run first, because
 * every method without a Context argument reads the static context.
 */
package com.torvenix.pellanix.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.AESUtils;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;

import java.io.File;
import java.lang.reflect.Field;

import pub.devrel.easypermissions.EasyPermissions;

public class AccountUtils {

    /**
     * Opened lazily by init, query or the write methods. It stays null when opening fails, which
     * sends reads and writes to the SharedPreferences fallback.
     */
    private static SQLiteDatabase database;
    private static final String DB_TABLE_NAME = "user";
    private static final String FILE_NAME = "account_save";
    /**
     * Set by attachContext. Every method that takes no Context reads it, including the fallbacks
     * they call.
     */
    private static Context sApplicationContext;

    public static void attachContext(Context context) {
        sApplicationContext = context;
    }

    public static boolean AttachedContextIsNull() {
        return sApplicationContext == null;
    }

    /**
     * 初始化SQLite
     */
    public static void init(){
        try {
            // Opens the database for the current permission state. Any failure here, including the
            // table creation, is swallowed, so later calls reopen the database lazily or fall back
            // to SharedPreferences.
            database = provideSQLiteDatabase(sApplicationContext);
            database.execSQL("create table if not exists " + DB_TABLE_NAME + " ( " +
                    "_id integer primary key autoincrement, " +
                    "username text not null, " +
                    "password text not null, " +
                    "channel text not null," +
                    "statistical text not null," +
                    "token text not null," +
                    "landingTime text not null," +
                    "expires text not null)");
            // CREATE TABLE IF NOT EXISTS leaves an existing table unchanged, so each column is
            // checked here and added when an existing table lacks it.
            checkColumnExists(database, "username");
            checkColumnExists(database, "password");
            checkColumnExists(database, "channel");
            checkColumnExists(database, "statistical");
            checkColumnExists(database, "token");
            checkColumnExists(database, "landingTime");
            checkColumnExists(database, "expires");
        } catch (Throwable throwable) {
            // The error is only printed; init never reports failure to its caller.
            throwable.printStackTrace();

        }
    }

    /**
     * Returns whether the column existed before this call. A missing column is added as a plain
     * text column, so false means the column was just added or the ALTER failed. Errors from the
     * probe or the ALTER are ignored.
     */
    private static boolean checkColumnExists(SQLiteDatabase db, String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            //只查询表结构，不取数据
            cursor = db.rawQuery("SELECT * FROM " + DB_TABLE_NAME + " LIMIT 0", null);
            // getColumnIndex returns -1 when the result set has no column with that name.
            result = cursor != null && cursor.getColumnIndex(columnName) != -1;
            if (!result) {
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", DB_TABLE_NAME, columnName, "text"));
            }
        } catch (Throwable e) {
            //查询或添加列失败时忽略
        } finally {
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Logs the result from before the ALTER, so a column that was just added still prints
        // false.
        Log.e("checkColumnExists", "columnName  " + columnName + ":" + result);
        return result;
    }

    /**
     * 查询数据库
     */
    public static SimpleUserLocalRecord query() {
        // Reads only the row with _id 1. If the database cannot be opened, the cursor is null, or
        // any read throws, the record comes from query(Context) instead.
        SimpleUserLocalRecord user = new SimpleUserLocalRecord();
        if (database == null) database = provideSQLiteDatabase(sApplicationContext);
        if (null == database) {
            return query(sApplicationContext);
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + DB_TABLE_NAME + " where _id=1", null);
            if (cursor != null) {
                // On an empty table moveToFirst returns false, so the getString below throws. The
                // catch then turns this into a read from SharedPreferences.
                cursor.moveToFirst();
                user.setUsername(AESUtils.decode(cursor.getString(cursor.getColumnIndex("username"))));
                user.setPassword(AESUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
                user.setChannel(AESUtils.decode(cursor.getString(cursor.getColumnIndex("channel"))));
                // The later columns are looked up before they are read. A table where adding them
                // failed still yields username, password and channel.
                if(cursor.getColumnIndex("statistical")!=-1) {
                    user.setStatistical(AESUtils.decode(cursor.getString(cursor.getColumnIndex("statistical"))));
                }
                if(cursor.getColumnIndex("token")!=-1) {
                    user.setToken(AESUtils.decode(cursor.getString(cursor.getColumnIndex("token"))));
                }
                if(cursor.getColumnIndex("landingTime")!=-1) {
                    user.setLandingTime(AESUtils.decode(cursor.getString(cursor.getColumnIndex("landingTime"))));
                }
                if(cursor.getColumnIndex("expires")!=-1) {
                    user.setExpires(AESUtils.decode(cursor.getString(cursor.getColumnIndex("expires"))));
                }
            } else {
                user = query(sApplicationContext);
            }
        } catch (Exception ignored) {
            user = query(sApplicationContext);
        } finally {
            if (cursor != null) cursor.close();
        }
        return user;
    }

    /**
     * Chooses insert or update by whether row 1 holds a non-empty stored username. For example, on
     * an empty table moveToFirst fails and getString throws, so user stays blank and the catch
     * calls insert. With a stored name, update rewrites row 1 with all seven new values.
     */
    public static void insertOrUpdate(String username, String password, String channel, String statistical,String token,String landingTime,String expires) {
        SimpleUserLocalRecord user = new SimpleUserLocalRecord();
        if (database == null) database = provideSQLiteDatabase(sApplicationContext);
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from " + DB_TABLE_NAME + " where _id=1", null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    user.setUsername(AESUtils.decode(cursor.getString(cursor.getColumnIndex("username"))));
                    // When the new password is empty, the stored one is not decoded and an empty
                    // string is kept for the decision that follows.
                    user.setPassword(TextUtils.isEmpty(password) ? "" : AESUtils.decode(cursor.getString(cursor.getColumnIndex("password"))));
                    user.setChannel(AESUtils.decode(cursor.getString(cursor.getColumnIndex("channel"))));
                    if(cursor.getColumnIndex("statistical")!=-1) {
                        user.setStatistical(AESUtils.decode(cursor.getString(cursor.getColumnIndex("statistical"))));
                    }
                    if(cursor.getColumnIndex("token")!=-1) {
                        user.setToken(AESUtils.decode(cursor.getString(cursor.getColumnIndex("token"))));
                    }
                    if(cursor.getColumnIndex("landingTime")!=-1) {
                        user.setLandingTime(AESUtils.decode(cursor.getString(cursor.getColumnIndex("landingTime"))));
                    }
                    if(cursor.getColumnIndex("expires")!=-1) {
                        user.setExpires(AESUtils.decode(cursor.getString(cursor.getColumnIndex("expires"))));
                    }
                    // An empty password argument is passed to update as an empty string. A blank
                    // stored username leads to a fresh insert.
                    if (TextUtils.isEmpty(user.getUsername())) insert(username, password, channel, statistical,token,landingTime,expires);
                    else update(username, TextUtils.isEmpty(password) ? "" : password, channel, statistical,token,landingTime,expires);
                } else {
                    // With no cursor, user is still blank at this point, so this branch inserts.
                    if (!TextUtils.isEmpty(user.getUsername())) update(username, password, channel, statistical,token,landingTime,expires);
                    else insert(username, password, channel, statistical,token,landingTime,expires);
                }
            } catch (Exception ignored) {
                // An empty table or a failed read lands here with user still blank, which makes
                // this path an insert.
                if (!TextUtils.isEmpty(user.getUsername())) update(username, password, channel, statistical,token,landingTime,expires);
                else insert(username, password, channel, statistical,token,landingTime,expires);
            } finally {
                if (cursor != null) cursor.close();
            }
        } else {
            // The database could not be opened and user is blank, so insert runs. For a non-empty
            // username, insert's own failure then sends the values to SharedPreferences.
            if (!TextUtils.isEmpty(user.getUsername())) update(username, password, channel, statistical,token,landingTime,expires);
            else insert(username, password, channel, statistical,token,landingTime,expires);
        }
    }

    /**
     * Adds a row. Autoincrement gives the first row of a never-filled table _id 1, the row that
     * query and update use. An empty username writes nothing. Any throwable, including from a null
     * database, moves the values to SharedPreferences.
     */
    private static void insert(String username, String password, String channel, String statistical,String token,String landingTime,String expires) {
        try {
            ContentValues values = new ContentValues();
            values.put("username", AESUtils.encode(username));
            // A null result from encoding the password is stored as an empty string, because the
            // password column is declared NOT NULL.
            values.put("password", AESUtils.encode(password) == null ? "" : AESUtils.encode(password));
            values.put("channel", AESUtils.encode(channel));
            values.put("statistical", AESUtils.encode(statistical));
            values.put("token", AESUtils.encode(token));
            values.put("landingTime", AESUtils.encode(landingTime));
            values.put("expires", AESUtils.encode(expires));
            if (database == null) database = provideSQLiteDatabase(sApplicationContext);
            if (!TextUtils.isEmpty(username)) database.insert(DB_TABLE_NAME, null, values);
        } catch (Throwable ignored) {
            insertOrUpdate(sApplicationContext, username, password, channel, statistical,token,landingTime,expires);
        }
    }

    /**
     * Overwrites all seven columns of row 1. If no such row exists, nothing changes and no error
     * is raised. Failures fall back to SharedPreferences as in insert.
     */
    private static void update(String username, String password, String channel, String statistical,String token,String landingTime,String expires) {
        try {
            ContentValues values = new ContentValues();
            values.put("username", AESUtils.encode(username));
            values.put("password", AESUtils.encode(password) == null ? "" : AESUtils.encode(password));
            values.put("channel", AESUtils.encode(channel));
            values.put("statistical", AESUtils.encode(statistical));
            values.put("token", AESUtils.encode(token));
            values.put("landingTime", AESUtils.encode(landingTime));
            values.put("expires", AESUtils.encode(expires));
            if (database == null) database = provideSQLiteDatabase(sApplicationContext);
            database.update(DB_TABLE_NAME, values, "_id = ?", new String[]{String.valueOf(1)});
        } catch (Throwable ignored) {
            insertOrUpdate(sApplicationContext, username, password, channel, statistical,token,landingTime,expires);
        }
    }

    /**
     *数据存储目录
     */
    private static final String SAVE_ROOT_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";
    /**
     * Fixed folder under the external storage root, shared by the external SQLite file and the
     * relocated SharedPreferences. The root was taken when the class loaded, using /mnt/sdcard
     * when storage was not mounted.
     */
    private static final String SAVE_CURRENT_PATH = SAVE_ROOT_PATH + File.separator +"bmsq"+ File.separator + "accountSave";
    /**
     * This single permission decides between external and private storage in every path.
     */
    private static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * With the permission, opens bmuser_share.db in SAVE_CURRENT_PATH. Without it, opens a file of
     * the same name in the same relative folder under the app's files dir. These are two separate
     * databases, so a record saved in one permission state is not read in the other. Any error
     * returns null.
     */
    private static SQLiteDatabase provideSQLiteDatabase(Context context) {
        try {
            if (EasyPermissions.hasPermissions(context, perms)) {//有存储权限
                File path = new File(SAVE_CURRENT_PATH);
                if (!path.exists()) {
                    path.mkdirs();
                }
                return SQLiteDatabase.openOrCreateDatabase(SAVE_CURRENT_PATH + File.separator + "bmuser_share.db", null);
            } else {
                String path = context.getFilesDir() + File.separator + "bmsq" + File.separator + "accountSave";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return SQLiteDatabase.openOrCreateDatabase(path + File.separator + "bmuser_share.db", null);
            }
        } catch (Throwable throwable) {
            return null;
        }
    }
    /**
     * 兼容SQLite异常时以及没有存储权限时，使用系统级别的sharedPreferences作为替代
     */
    public static SimpleUserLocalRecord query(Context context) {
        // Picks the storage side with the same permission check as provideSQLiteDatabase.
        if (EasyPermissions.hasPermissions(context, perms)) {
            return readIfHasPermission(context);
        } else {
            return readNoPermission(context);
        }
    }

    public static void insertOrUpdate(Context context, String username, String password, String channel, String statistical,String token,String landingTime,String expires) {
        // Writes go to the location that query(Context) reads while the permission state stays the
        // same.
        if (EasyPermissions.hasPermissions(context, perms)) {
            writeIfHasPermission(context, username, password, channel, statistical,token,landingTime,expires);
        } else {
            writeNoPermission(context, username, password, channel, statistical,token,landingTime,expires);
        }
    }

    private static void writeIfHasPermission(Context context, String username, String password, String channel, String statistical,String token, String landingTime,String expires) {
        try {
            // Reaches the base context behind the wrapper and swaps its mPreferencesDir field.
            // getSharedPreferences then resolves account_save inside SAVE_CURRENT_PATH instead of
            // the app's usual preferences folder.
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            Object obj = field.get(context);
            field = obj.getClass().getDeclaredField("mPreferencesDir");
            field.setAccessible(true);
            File path = new File(SAVE_CURRENT_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            File oldPath = (File) field.get(obj);
            field.set(obj, path);
            SharedPreferences sharedPreferences;
            try {
                sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
            } finally {
                // The original directory is restored in finally, so later preference lookups by
                // the app use their normal folder even if getSharedPreferences throws.
                field.set(obj, oldPath);
            }
            Editor editor = sharedPreferences.edit();
            editor.putString("username", AESUtils.encode(username));
            editor.putString("password", AESUtils.encode(password));
            editor.putString("channel", AESUtils.encode(channel));
            editor.putString("statistical", AESUtils.encode(statistical));
            editor.putString("token", AESUtils.encode(token));
            editor.putString("landingTime", AESUtils.encode(landingTime));
            editor.putString("expires", AESUtils.encode(expires));
            // commit writes before returning. Errors from the reflection or the write are only
            // logged, so the caller cannot tell that the save failed.
            editor.commit();
        } catch (Exception e) {
            Log.e("SharedPreferencesUtil", "XML配置文件保存操作异常" + e.getMessage());
        }
    }

    private static SimpleUserLocalRecord readIfHasPermission(Context context) {
        try {
            // Makes the same directory swap as writeIfHasPermission, so it reads the file that
            // method wrote.
            Field field = ContextWrapper.class.getDeclaredField("mBase");
            field.setAccessible(true);
            Object obj = field.get(context);
            field = obj.getClass().getDeclaredField("mPreferencesDir");
            field.setAccessible(true);
            File path = new File(SAVE_CURRENT_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            File oldPath = (File) field.get(obj);
            field.set(obj, path);
            SharedPreferences sharedPreferences;
            try {
                sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
            } finally {
                field.set(obj, oldPath);
            }
            String username = sharedPreferences.getString("username", "");
            String password = sharedPreferences.getString("password", "");
            // A missing channel key defaults to the plain text default, which is still passed
            // through AESUtils.decode like the stored values.
            String channel = sharedPreferences.getString("channel", "default");
            String statistical = sharedPreferences.getString("statistical", "");
            String token = sharedPreferences.getString("token", "");
            String landingTime = sharedPreferences.getString("landingTime", "");
            String expires = sharedPreferences.getString("expires", "");
            SimpleUserLocalRecord user = new SimpleUserLocalRecord(AESUtils.decode(username), AESUtils.decode(password), AESUtils.decode(channel), AESUtils.decode(statistical),AESUtils.decode(token),AESUtils.decode(landingTime),AESUtils.decode(expires));
            return user;
        } catch (Exception e) {
            // Any failure, including the reflection lookups, yields an empty record.
            return new SimpleUserLocalRecord();
        }
    }

    private static void writeNoPermission(Context context, String username, String password, String channel, String statistical,String token, String landingTime,String expires) {
        // Uses the app's normal account_save preferences file. Unlike the external variant there
        // is no catch, so exceptions reach the caller.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        Editor editor = sharedPreferences.edit();
        editor.putString("username", AESUtils.encode(username));
        editor.putString("password", AESUtils.encode(password));
        editor.putString("channel", AESUtils.encode(channel));
        editor.putString("statistical", AESUtils.encode(statistical));
        editor.putString("token", AESUtils.encode(token));
        editor.putString("landingTime", AESUtils.encode(landingTime));
        editor.putString("expires", AESUtils.encode(expires));
        editor.commit();
    }

    private static SimpleUserLocalRecord readNoPermission(Context context) {
        // Reads the file written by writeNoPermission, with the same defaults as
        // readIfHasPermission.
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        String username = sharedPreferences.getString("username", "");
        String password = sharedPreferences.getString("password", "");
        String channel = sharedPreferences.getString("channel", "default");
        String statistical = sharedPreferences.getString("statistical", "");
        String token = sharedPreferences.getString("token", "");
        String landingTime = sharedPreferences.getString("landingTime", "");
        String expires = sharedPreferences.getString("expires", "");
        SimpleUserLocalRecord user = new SimpleUserLocalRecord(AESUtils.decode(username), AESUtils.decode(password), AESUtils.decode(channel), AESUtils.decode(statistical),AESUtils.decode(token),AESUtils.decode(landingTime),AESUtils.decode(expires));
        return user;
    }

}
