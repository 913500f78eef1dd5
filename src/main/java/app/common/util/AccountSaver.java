/*
 * Keeps one login record (username, password, channel, statistical, token, landingTime, expires)
 * in encrypted form, mainly as row _id 1 of a SQLite table. setContext must be called first: it
 * stores the shared static Context and opens the database via openDatabase. The database goes to
 * the external ACCOUNT_DIR when write-storage permission is granted, or under the app's files dir
 * otherwise. When the database path fails, reads and writes fall back to a SharedPreferences file
 * named ACCOUNT_PREFS_NAME. With permission that file is redirected by reflection into
 * ACCOUNT_DIR; without it, it stays in the normal preferences location.
 */
package app.common.util;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.forum.bean.SimpleUserLocalRecord;

import java.io.File;
import java.lang.reflect.Field;

import pub.devrel.easypermissions.EasyPermissions;

public class AccountSaver {


    /**
     * Shared by every static method here and null until setContext runs; openDatabase and the
     * preference paths dereference it, so calls made before setContext fail or fall through their
     * catch blocks.
     */
    public static Context context;

    /**
     * The context is assigned before initDatabase runs because openDatabase reads it to check
     * permission and to find the files dir.
     */
    public static void setContext(Context context) {
        AccountSaver.context = context;
        initDatabase();
    }

    /**
     * 是否尚未设置 Context
     */
    public static boolean isContextNull() {
        return context == null;
    }

    /**
     * Evaluated once at class load; if external storage is not mounted then, the fixed
     * "/mnt/sdcard" path is used for the life of the process.
     */
    public static final String SD_ROOT_DIR = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ?
            Environment.getExternalStorageDirectory().getAbsolutePath() :
            "/mnt/sdcard";

    public static final String ACCOUNT_PREFS_NAME = "account_save";

    public static final String USER_TABLE = "user";

    /**
     * Used both as the database directory and as the redirected preferences directory, so the two
     * permission-granted stores sit side by side.
     */
    public static final String ACCOUNT_DIR = SD_ROOT_DIR + File.separator + "bmsq" + File.separator + "accountSave";

    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static SQLiteDatabase database;

    /**
     * Creates the table if absent, then adds any missing column one at a time, so a table created
     * earlier with fewer columns ends up with the full set. Any failure, including a null database
     * from openDatabase, is printed and swallowed, leaving database possibly null; loadAccount,
     * saveAccount and the insert/update methods reopen it lazily.
     */
    public static void initDatabase() {
        try {
            database = openDatabase(context);
            // The {tableName} placeholder is replaced with USER_TABLE on the next line; every data
            // column is declared not null.
            String sql = "create table if not exists {tableName} ( _id integer primary key autoincrement, username text not null, password text not null, channel text not null,statistical text not null,token text not null,landingTime text not null,expires text not null)";
            sql = sql.replace("{tableName}", USER_TABLE);
            database.execSQL(sql);
            ensureColumnExists(database, "username");
            ensureColumnExists(database, "password");
            ensureColumnExists(database, "channel");
            ensureColumnExists(database, "statistical");
            ensureColumnExists(database, "token");
            ensureColumnExists(database, "landingTime");
            ensureColumnExists(database, "expires");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Probes the schema with a LIMIT 0 query, which yields column names without rows, and adds the
     * column as text when it is missing. The return value says whether the column existed before
     * the call, so false means it was just added or the probe failed; errors are swallowed.
     */
    public static boolean ensureColumnExists(SQLiteDatabase db, String columnName) {
        Cursor cursor = null;
        boolean isExist = false;
        try {
            cursor = db.rawQuery("SELECT * FROM " + USER_TABLE + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                isExist = true;
            }
            if (!isExist) {
                db.execSQL(String.format("ALTER TABLE %s ADD %s %s", USER_TABLE, columnName, "text"));
            }
        } catch (Throwable th) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // Logged at error level on every call, whether or not the column existed.
        Log.e("checkColumnExists", "columnName  " + columnName + ":" + isExist);
        return isExist;
    }

    /**
     * Chooses the location by permission: with WRITE_EXTERNAL_STORAGE the file is
     * ACCOUNT_DIR/bmuser_share.db, otherwise filesDir/bmsq/accountSave/bmuser_share.db. The two
     * are separate files, so a change in permission switches which one is read. Any failure
     * returns null, which callers treat as the signal to use preferences.
     */
    public static SQLiteDatabase openDatabase(Context context) {
        try {
            SQLiteDatabase database = null;
            if (EasyPermissions.hasPermissions(context, STORAGE_PERMISSIONS)) {
                File dir = new File(ACCOUNT_DIR);
                // The mkdirs result is not checked; if the directory can't be made,
                // openOrCreateDatabase throws and the method returns null.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(ACCOUNT_DIR + File.separator + "bmuser_share.db", null);

            } else {
                String localdir = context.getFilesDir() + File.separator + "bmsq" + File.separator + "accountSave";
                File dir = new File(localdir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(localdir + File.separator + "bmuser_share.db", null);

            }

            return database;
        } catch (Throwable t) {

        }
        return null;
    }

    /**
     * 加载上次登录的账号
     *
     * @return
     */
    public static SimpleUserLocalRecord loadAccount() {
        SimpleUserLocalRecord simpleUserLocalRecord = new SimpleUserLocalRecord();

        // Reopened here in case initDatabase failed or ran before the permission was granted.
        if (database == null) {
            database = openDatabase(context);
        }
        if (database == null) {
            return loadAccountWithPermission(context);
        }

        Cursor cursor = null;
        // 查询_id为1的用户信息
        try {
            // Only row _id 1 is read, so the table acts as a single-account store.
            cursor = database.rawQuery("select * from user where _id=1", null);
            if (cursor != null) {
                // The moveToFirst result is ignored; on an empty table the getString calls throw,
                // and the catch below falls back to the preference store.
                cursor.moveToFirst();
                simpleUserLocalRecord.setUsername(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("username"))));
                simpleUserLocalRecord.setPassword(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("password"))));
                simpleUserLocalRecord.setChannel(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("channel"))));
                // These four columns are looked up before reading, while username, password and
                // channel are read unconditionally.
                if (cursor.getColumnIndex("statistical") != -1) {
                    simpleUserLocalRecord.setStatistical(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("statistical"))));
                }
                if (cursor.getColumnIndex("token") != -1) {
                    simpleUserLocalRecord.setToken(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("token"))));
                }
                if (cursor.getColumnIndex("landingTime") != -1) {
                    simpleUserLocalRecord.setLandingTime(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("landingTime"))));
                }
                if (cursor.getColumnIndex("expires") != -1) {
                    simpleUserLocalRecord.setExpires(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("expires"))));
                }
            } else {
                return loadAccountWithPermission(context);
            }
            return simpleUserLocalRecord;
        } catch (Exception e) {
            // Any exception here, such as an empty cursor or a decrypt failure, is answered from
            // preferences instead of surfacing.
            return loadAccountWithPermission(context);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 根据存储权限加载账号
     *
     * @param context
     * @return
     */
    public static SimpleUserLocalRecord loadAccountWithPermission(Context context) {
        // Uses the same permission test as saveAccountWithPermission, so a read finds the store
        // that a write made under the same permission state.
        if (EasyPermissions.hasPermissions(context, STORAGE_PERMISSIONS)) {
            return loadAccountFromFile(context);
        } else {
            return loadAccountFromPrefs(context);
        }
    }

    /**
     * 从系统规定路径加载账号信息
     *
     * @param context
     * @return
     */
    public static SimpleUserLocalRecord loadAccountFromPrefs(Context context) {
        // Missing keys default to the empty string, except channel, which defaults to "default";
        // every value then passes through AccountCrypto.decrypt.
        SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_APPEND);
        String username = sharedPreferences.getString("username", "");
        String password = sharedPreferences.getString("password", "");
        String channel = sharedPreferences.getString("channel", "default");
        String statistical = sharedPreferences.getString("statistical", "");
        String token = sharedPreferences.getString("token", "");
        String landingTime = sharedPreferences.getString("landingTime", "");
        String expires = sharedPreferences.getString("expires", "");
        return new SimpleUserLocalRecord(AccountCrypto.decrypt(username), AccountCrypto.decrypt(password), AccountCrypto.decrypt(channel), AccountCrypto.decrypt(statistical),
                AccountCrypto.decrypt(token), AccountCrypto.decrypt(landingTime), AccountCrypto.decrypt(expires));
    }

    /**
     * 从公共路径加载账号信息
     *
     * @return
     */

    public static SimpleUserLocalRecord loadAccountFromFile(Context context) {
        // Temporarily replaces the private mPreferencesDir of the context's base object with
        // ACCOUNT_DIR, so getSharedPreferences resolves the file there. This relies on the
        // platform's internal field names and on context being a ContextWrapper; any reflection
        // failure yields an empty record.
        try {
            // 利用反射取出 ContextWrapper 中的 mBase
            Field mBase = ContextWrapper.class.getDeclaredField("mBase");
            mBase.setAccessible(true);
            // 获取到mBase变量
            // ContextImpl类中，进行自定义路径
            Object obj = mBase.get(context);

            Field mPreferencesDir = obj.getClass().getDeclaredField("mPreferencesDir");
            mPreferencesDir.setAccessible(true);

            File dir = new File(ACCOUNT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The previous directory is kept so the finally block can put it back, letting the
            // app's other preference files resolve normally afterwards.
            File oldDir = (File) mPreferencesDir.get(obj);
            mPreferencesDir.set(obj, dir);
            // 获取SharedPreferences
            SharedPreferences sharedPreferences;
            try {
                // The preferences object is taken while the field is swapped; reads below use this
                // object, so restoring the directory does not move them.
                sharedPreferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_APPEND);
            } finally {
                mPreferencesDir.set(obj, oldDir);
            }
            // 获取sp的参数
            String username = sharedPreferences.getString("username", "");
            String password = sharedPreferences.getString("password", "");
            String channel = sharedPreferences.getString("channel", "default");
            String statistical = sharedPreferences.getString("statistical", "");
            String token = sharedPreferences.getString("token", "");
            String landingTime = sharedPreferences.getString("landingTime", "");
            String expires = sharedPreferences.getString("expires", "");
            return new SimpleUserLocalRecord(AccountCrypto.decrypt(username), AccountCrypto.decrypt(password), AccountCrypto.decrypt(channel), AccountCrypto.decrypt(statistical),
                    AccountCrypto.decrypt(token), AccountCrypto.decrypt(landingTime), AccountCrypto.decrypt(expires));

        } catch (Exception e) {
            return new SimpleUserLocalRecord();
        }
    }

    /**
     * 保存账号
     *
     * @param username
     * @param password
     * @param channel
     * @param statistical
     */
    public static void saveAccount(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // Chooses between insertAccount and updateAccount using the username in
        // simpleUserLocalRecord, which is filled only when row 1 is read successfully. Example:
        // with an empty table the query returns an empty cursor, getString throws, and the catch
        // branch inserts, giving the new row _id 1.
        SimpleUserLocalRecord simpleUserLocalRecord = new SimpleUserLocalRecord();
        if (database == null) {
            database = openDatabase(context);
        }


        if (database == null) {
            if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                updateAccount(username, password, channel, statistical, token, landingTime, expires);
            } else {
                insertAccount(username, password, channel, statistical, token, landingTime, expires);
            }

        } else {

            // 查询_id为1的用户信息
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from user where _id=1", null);
                if (cursor == null) {
                    if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                        updateAccount(username, password, channel, statistical, token, landingTime, expires);
                    } else {
                        insertAccount(username, password, channel, statistical, token, landingTime, expires);
                    }

                } else {
                    cursor.moveToFirst();
                    simpleUserLocalRecord.setUsername(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("username"))));
                    // The stored password is decoded only when the new password is non-empty; the
                    // record is used below only for its username.
                    simpleUserLocalRecord.setPassword(TextUtils.isEmpty(password) ? "" : AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("password"))));
                    simpleUserLocalRecord.setChannel(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("channel"))));
                    if (cursor.getColumnIndex("statistical") != -1) {
                        simpleUserLocalRecord.setStatistical(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("statistical"))));
                    }
                    if (cursor.getColumnIndex("token") != -1) {
                        simpleUserLocalRecord.setToken(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("token"))));
                    }
                    if (cursor.getColumnIndex("landingTime") != -1) {
                        simpleUserLocalRecord.setLandingTime(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("landingTime"))));
                    }
                    if (cursor.getColumnIndex("expires") != -1) {
                        simpleUserLocalRecord.setExpires(AccountCrypto.decrypt(cursor.getString(cursor.getColumnIndex("expires"))));
                    }
                    // An empty stored username means row 1 holds no account, so a new row is
                    // inserted; otherwise row 1 is overwritten.
                    if (TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                        insertAccount(username, password, channel, statistical, token, landingTime, expires);
                    } else {
                        // 避免空密码
                        if (TextUtils.isEmpty(password)) {
                            password = "";
                        }
                        updateAccount(username, password, channel, statistical, token, landingTime, expires);
                    }

                }
            } catch (Exception e) {
                if (!TextUtils.isEmpty(simpleUserLocalRecord.getUsername())) {
                    updateAccount(username, password, channel, statistical, token, landingTime, expires);
                } else {
                    insertAccount(username, password, channel, statistical, token, landingTime, expires);
                }

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Encrypts every field and inserts a row only when username is non-empty; an empty username
     * writes nothing and raises nothing. Any Throwable, such as a null database after the reopen,
     * routes the data to the preference store.
     */
    public static void insertAccount(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        try {

            ContentValues values = new ContentValues();
            // 开始组装第一条数据
            values.put("username", AccountCrypto.encrypt(username));
            // A null encryption result for the password is stored as an empty string, since the
            // column is declared not null.
            values.put("password", AccountCrypto.encrypt(password) == null ? "" : AccountCrypto.encrypt(password));
            values.put("channel", AccountCrypto.encrypt(channel));
            values.put("statistical", AccountCrypto.encrypt(statistical));
            values.put("token", AccountCrypto.encrypt(token));
            values.put("landingTime", AccountCrypto.encrypt(landingTime));
            values.put("expires", AccountCrypto.encrypt(expires));
            if (database == null) {
                database = openDatabase(context);
            }

            // 避免空用户名
            if (!TextUtils.isEmpty(username)) {
                // 插入第一条数据
                database.insert(USER_TABLE, null, values);
            }

        } catch (Throwable t) {
            saveAccountWithPermission(context, username, password, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 根据存储权限保存账号
     *
     * @param context
     * @param username
     * @param password
     * @param channel
     */
    public static void saveAccountWithPermission(Context context, String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // Mirrors loadAccountWithPermission: the permission-granted write goes to ACCOUNT_DIR
        // through the reflection swap, otherwise to the app's normal preferences.
        if (EasyPermissions.hasPermissions(context, STORAGE_PERMISSIONS)) {
            saveAccountToFile(context, username, password, channel, statistical, token, landingTime, expires);
        } else {
            saveAccountToPrefs(context, username, password, channel, statistical, token, landingTime, expires);
        }
    }

    /**
     * 保存账号到公共路径
     *
     * @param context
     * @param username
     * @param password
     * @param channel
     */
    public static void saveAccountToFile(Context context, String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // Uses the same mPreferencesDir swap as loadAccountFromFile to write the file inside
        // ACCOUNT_DIR; the commit is synchronous.
        try {
            // 利用反射取出 ContextWrapper 中的 mBase
            Field mBase = ContextWrapper.class.getDeclaredField("mBase");
            mBase.setAccessible(true);

            // 获取到mBase变量
            // ContextImpl类中，进行自定义路径
            Object obj = mBase.get(context);

            Field mPreferencesDir = obj.getClass().getDeclaredField("mPreferencesDir");
            mPreferencesDir.setAccessible(true);

            File dir = new File(ACCOUNT_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File oldDir = (File) mPreferencesDir.get(obj);
            mPreferencesDir.set(obj, dir);

            // 获取SharedPreferences
            SharedPreferences sharedPreferences;
            try {
                sharedPreferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_APPEND);
            } finally {
                mPreferencesDir.set(obj, oldDir);
            }
            // 获取Editor
            SharedPreferences.Editor edit = sharedPreferences.edit();

            edit.putString("username", AccountCrypto.encrypt(username));
            edit.putString("password", AccountCrypto.encrypt(password));
            edit.putString("channel", AccountCrypto.encrypt(channel));
            edit.putString("statistical", AccountCrypto.encrypt(statistical));
            edit.putString("token", AccountCrypto.encrypt(token));
            edit.putString("landingTime", AccountCrypto.encrypt(landingTime));
            edit.putString("expires", AccountCrypto.encrypt(expires));
            // 提交修改
            edit.commit();

        } catch (Exception e) {
            // Failures, including reflection errors, are only logged, so the caller cannot tell
            // that nothing was saved.
            Log.e("SharedPreferencesUtil", "XML配置文件保存操作异常" + e.getMessage());
        }
    }

    /**
     * 保存账号到系统规定路径
     *
     * @param context
     * @param username
     * @param password
     * @param channel
     */
    public static void saveAccountToPrefs(Context context, String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        // 获取SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences(ACCOUNT_PREFS_NAME, Context.MODE_APPEND);
        // 获取Editor
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("username", AccountCrypto.encrypt(username));
        edit.putString("password", AccountCrypto.encrypt(password));
        edit.putString("channel", AccountCrypto.encrypt(channel));
        edit.putString("statistical", AccountCrypto.encrypt(statistical));
        edit.putString("token", AccountCrypto.encrypt(token));
        edit.putString("landingTime", AccountCrypto.encrypt(landingTime));
        edit.putString("expires", AccountCrypto.encrypt(expires));
        // 提交修改
        edit.commit();

    }

    /**
     * Overwrites every column of row _id 1 with newly encrypted values; any Throwable during the
     * write sends the data to the preference store.
     */
    public static void updateAccount(String username, String password, String channel, String statistical, String token, String landingTime, String expires) {
        try {
            ContentValues values = new ContentValues();
            // 开始组装第一条数据
            values.put("username", AccountCrypto.encrypt(username));
            values.put("password", AccountCrypto.encrypt(password) == null ? "" : AccountCrypto.encrypt(password));
            values.put("channel", AccountCrypto.encrypt(channel));
            values.put("statistical", AccountCrypto.encrypt(statistical));
            values.put("token", AccountCrypto.encrypt(token));
            values.put("landingTime", AccountCrypto.encrypt(landingTime));
            values.put("expires", AccountCrypto.encrypt(expires));
            if (database == null) {
                database = openDatabase(context);
            }
            // 更新操作，将_id为1的用户数据更新
            database.update(USER_TABLE, values, "_id = ?", new String[]{String.valueOf(1)});

        } catch (Throwable t) {
            saveAccountWithPermission(context, username, password, channel, statistical, token, landingTime, expires);
        }
    }


}
