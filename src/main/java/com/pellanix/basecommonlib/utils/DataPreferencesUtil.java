/*
 * Reads and writes key-value settings in Android SharedPreferences, plus two whole-file text
 * helpers. Most accessors open stores through a context held in a static field, so setContext must
 * run before them. The default store is the file named by PREFERENCE_NAME, with separate files for
 * error entries and raw data, while the Context-taking variants open a given store directly. Most
 * writes go through safeCommit, which commits synchronously and reports any exception as false.
 * getList and putList store a list as a count under one key plus one string per index under
 * prefix+index.
 */
package com.pellanix.basecommonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DataPreferencesUtil {
    private static String PREFERENCE_NAME = "SYVIMEXCommon";
    public static String IDKEY = "id_key";
    public static final String PREF_AD_URL = "ad_url";
    private static String ERROR_LIST = "ERROR";
    private static String DATA_RAW = "DATA_RAW";
    /**
     * Set only by setContext and used by every method without a Context parameter; while it is
     * null, getSharedPreferences(String) returns null.
     */
    private static Context mContext;

    public static Map getAllErrorKey() {
        return getSharedPreferences(ERROR_LIST).getAll();
    }

    /**
     * With a null context no store can be opened, and false is returned whatever defValue was.
     */
    public static boolean getBoolean(Context context, String key,
                                     boolean defValue) {
        SharedPreferences preferences = getSharedPreferences(context, PREFERENCE_NAME);
        if (preferences != null) {
            defValue = preferences.getBoolean(key, defValue);
        } else {
            defValue = false;
        }
        return defValue;
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
    /**
     * Falls back to false, not defValue, when setContext has not been called.
     */
    private static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        if (preferences != null) {
            defValue = preferences.getBoolean(key, defValue);
        } else {
            defValue = false;
        }
        return defValue;
    }


    /**
     * Opens whatever named file the caller gives, and the key defaults to false when absent.
     */
    public static boolean getBooleanSharePreference(Context context, String name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                name, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    public static void setBooleanSharePreference(Context context, String name, String key, boolean pValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, pValue);
        editor.commit();
    }

    /**
     * -1 is the missing-key value for the float, int and long getters. These getters use the store
     * without a null check, so they need setContext first. Reading a key stored with another type
     * throws ClassCastException from SharedPreferences.
     */
    public static float getFloat(String key) {
        return getFloat(key, -1.0F);
    }

    private static float getFloat(String key, float defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getFloat(key, defValue);
    }

    public static int getInt(String key) {
        return getInt(key, -1);
    }

    private static int getInt(String key, int defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getInt(key, defValue);
    }

    public static long getLong(String key) {
        return getLong(key, -1L);
    }

    private static long getLong(String key, long defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getLong(key, defValue);
    }

    private static SharedPreferences getSharedPreferences(Context context,
                                                          String name) {
        SharedPreferences preferences = null;
        if (context != null) {
            preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static SharedPreferences getSharedPreferences(String name) {
        SharedPreferences preferences = null;
        if (mContext != null) {
            preferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Any exception from the lookup, such as ClassCastException when the key holds a non-string,
     * is caught, and "" is returned.
     */
    public static String getString(String key) {
        String str = "";
        try {
            str = getString(key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns defValue unchanged when no context has been set.
     */
    public static String getString(String key, String defValue) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        if (preferences != null) {
            defValue = preferences.getString(key, defValue);
        }
        return defValue;
    }

    /**
     * Reads the count stored under name, 0 if absent, then the strings at prefix+0 through
     * prefix+(count-1); a missing index key adds null. For example, count 2 with prefix "h" reads
     * keys "h0" and "h1".
     */
    public static List<String> getList(String preferenceName, String name, String prefix){
        List<String> search_history = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(preferenceName);
        int size = sharedPreferences.getInt(name , 0);
        for(int i=0; i<size; i++){
            search_history.add(sharedPreferences.getString(prefix+i , null));
        }
        return search_history;
    }

    /**
     * Entries past the new size, left from an earlier longer list, stay in the file. getList stops
     * at the stored count, so it never returns them.
     */
    public static boolean putList(String preferenceName, String name, String prefix, List<String> search_history){
        SharedPreferences.Editor editor = getSharedPreferences(preferenceName).edit();
        editor.putInt(name, search_history.size());
        for (int i=0;i<search_history.size();i++)
        {
            editor.putString(prefix+i, search_history.get(i));
        }
        editor.commit();

        return safeCommit(editor);
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }

    /**
     * Error entries live in their own file, so getAllErrorKey returns only these.
     */
    public static boolean putErrorString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }
    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putLong(key, value);
        return safeCommit(editor);
    }

    /**
     * Unlike the other writers, it opens the raw-data file through mContext directly and calls
     * commit without safeCommit, so exceptions reach the caller.
     */
    public static boolean putRawDataString(String key, String value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(DATA_RAW, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    public static void removeErrorKey(String key) {
        SharedPreferences.Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.remove(key);
        safeCommit(editor);
    }


    public static void removeKey(String key) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.remove(key);
        safeCommit(editor);
    }

    /**
     * commit writes to disk before returning and reports success. A thrown exception is turned
     * into false, the same as a failed write.
     */
    private static boolean safeCommit(SharedPreferences.Editor editor) {
        try {
            return editor.commit();
        }
        catch (Exception e) {
        }
        return false;
    }

    public static void setStringSharePreference(Context context, String name, String key, String pValue) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, pValue);
        editor.commit();
    }

    /**
     * The stored context is what every method without a Context parameter uses until it is
     * replaced.
     */
    public static void setContext(Context context) {
        mContext = context;
    }

    @Deprecated
    public static void clear() {
        // The editor returned by clear() is committed, so all stored preferences are removed.
        getSharedPreferences(PREFERENCE_NAME).edit().clear().commit();
    }

    /**
     * Sizes the buffer from available(), reads into it and decodes it as UTF-8. On a missing or
     * unreadable file it logs and returns the empty string.
     */
    public static String read(String path) {
        String s = "";
        byte[] buffer = null;
        try {
            FileInputStream fin = new FileInputStream(new File(path));
            int length = fin.available();
            buffer = new byte[length];
            fin.read(buffer);
            s = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            Log.i("com.torvenix.bm", "读错误");
            e.printStackTrace();

        }
        return s;
    }

    /**
     * Creates or truncates the file at pathName. The content is encoded with the platform default
     * charset, which on Android is UTF-8, matching read. Failures are only logged.
     */
    public static void write(String content, String pathName) {
        try {
            byte[] bytes = content.getBytes();
            FileOutputStream fos = new FileOutputStream(pathName);
            try {
                // 将byte数组写入文件
                fos.write(bytes, 0, bytes.length);
                // 所有流类都需要关闭，否则会导致资源泄露
                fos.flush();
            } finally {
                // Runs even when write or flush throws, so the stream is closed before the outer
                // catch logs the error.
                fos.close();
            }
        } catch (Exception e) {
            Log.i("com.torvenix.bm", "写错误");
        }
    }

}
