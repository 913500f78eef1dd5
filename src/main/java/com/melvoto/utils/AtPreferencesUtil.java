/*
 * Static key-value storage over Android SharedPreferences, using a Context that setContext keeps
 * in a static field. Most getters and setters work on one module file named by PREFERENCE_NAME;
 * error entries go to ERROR_LIST, raw strings to DATA_RAW, and a few methods take an explicit
 * Context and file name. Writes go through safeCommit, which commits synchronously and reports
 * failures and exceptions as false. setContext must run before the Context-free methods: only
 * getBoolean and getString fall back to defaults without it, while the others call into the
 * returned SharedPreferences without a null check.
 */
package com.melvoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public final class AtPreferencesUtil {

    /**
     * 原始数据存储文件名
     */
    private static String DATA_RAW = "AT_DATA_RAW";

    /**
     * 错误信息存储文件名
     */
    private static String ERROR_LIST = "AT_ERROR";

    /**
     * Holds the Context given to setContext for the life of the class; null until then.
     */
    private static Context mContext;

    /**
     * 模块处理数据 to save data
     */
    private static String PREFERENCE_NAME = "AT_SYVIMEXCommon";

    /**
     * 获取boolean值 to get boolean value
     *
     * @param context
     * @param key
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        // Reads the module file through the stored Context; returns false, not defValue, when
        // setContext has not run.
        return preferences != null && preferences.getBoolean(key, defValue);
    }

    /**
     * 获取boolean值 to get boolean value
     */
    public static boolean getBoolean(String key) {
        // Missing keys read as false.
        return getBoolean(key, false);
    }

    /**
     * 获取boolean值 to get boolean value
     */
    private static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        return preferences != null && preferences.getBoolean(key, defValue);
    }

    /**
     * 获取本地存储boolean值
     */
    @SuppressWarnings("unused")
    public static boolean getBooleanSharePreference(Context context, String spName, String key) {
        // Uses the caller's Context and file name directly, independent of setContext.
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * set boolean value
     */
    @SuppressWarnings("unused")
    public static void setBooleanSharePreference(Context context, String spName, String key, boolean value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        preferences.putBoolean(key, value);
        // commit writes synchronously; its result is discarded here.
        preferences.commit();
    }

    /**
     * 获取float to get float value
     */
    public static float getFloat(String key) {
        // Missing keys read as -1, so a stored -1 looks the same as an absent key; getInt and
        // getLong follow the same rule.
        return getFloat(key, -1);
    }

    /**
     * 获取float to get float value
     */
    private static float getFloat(String key, float defValue) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        return preferences.getFloat(key, defValue);
    }

    /**
     * 获取int值 to get int value
     */
    public static int getInt(String key) {
        return getInt(key, -1);
    }

    /**
     * 获取int值 to get int value
     */
    private static int getInt(String key, int defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getInt(key, defValue);
    }

    /**
     * 获取long值 to get long value
     */
    public static long getLong(String key) {
        return getLong(key, -1L);
    }

    /**
     * 获取long值 to get long value
     */
    private static long getLong(String key, long defValue) {
        return getSharedPreferences(PREFERENCE_NAME).getLong(key, defValue);
    }

    /**
     * get a SharedPreferences
     *
     * @param context
     * @param versionName
     * @return
     */
    private static SharedPreferences getSharedPreferences(Context context, String versionName) {
        if (null != context) {
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences(versionName, 0);
        }
        return null;
    }

    /**
     * 获取shared preference to get SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(String name) {
        // Opens any named file through the stored Context; returns null before setContext.
        if (null != mContext) {
            return mContext.getSharedPreferences(name, 0);
        }
        return null;
    }

    /**
     * 以默认的key值取值并返回 get string value
     */
    public static String getString(String key) {
        // Returns null for a missing key or before setContext.
        return getString(key, null);
    }

    /**
     * 以传进来的默认值取value
     */
    public static String getString(String key, String defValue) {
        SharedPreferences preferences = getSharedPreferences(PREFERENCE_NAME);
        if (preferences == null) {
            return defValue;
        }
        return preferences.getString(key, defValue);
    }

    /**
     * 返回一个List
     */
    public static List<String> getList(String keyName, String countName, String elementName) {
        // Reads the layout putList writes: the count under countName, elements under elementName
        // plus index. For a count of 2 and elementName "tag" it reads tag0 and tag1; a missing
        // element adds null, and a missing count gives an empty list.
        List<String> listStr = new ArrayList<>();
        SharedPreferences share = getSharedPreferences(keyName);
        int listCount = share.getInt(countName, 0);
        for (int i = 0; i < listCount; ++i) {
            String str = share.getString(elementName + i, null);
            listStr.add(str);
        }
        return listStr;
    }

    /**
     * 储存list到SharedPreferences中
     */
    public static boolean putList(String keyName, String countName, String elementName, List<String> list) {
        // Stores the size under countName and each element under elementName plus its index in the
        // file named keyName. Element keys left from an earlier, longer list remain, but getList
        // stops at the stored count.
        SharedPreferences shared = getSharedPreferences(keyName);
        SharedPreferences.Editor editor = shared.edit();

        editor.putInt(countName, list.size());
        for (int i = 0; i < list.size(); ++i) {
            String str = list.get(i);
            editor.putString(elementName + i, str);
        }
        editor.commit();

        return safeCommit(editor);
    }

    /**
     * 存储boolean值到SharedPreferences中并提交 put boolean
     *
     * @param key
     * @param value
     */
    public static boolean putBoolean(String key, boolean value) {
        // Each put method returns the commit result: false on a write failure or exception.
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putBoolean(key, value);
        return safeCommit(editor);
    }

    /**
     * 存储 String
     *
     * @param key
     * @param value
     */
    public static boolean putErrorString(String key, String value) {
        // Writes to the separate ERROR_LIST file, which removeErrorKey also edits.
        SharedPreferences.Editor editor = getSharedPreferences(ERROR_LIST).edit();
        editor.putString(key, value);
        return safeCommit(editor);
    }

    /**
     * 存储float值到SharedPreferences中并提交 put float value to save
     *
     * @param key
     * @param value
     */
    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putFloat(key, value);
        return safeCommit(editor);
    }

    /**
     * 存储int值到SharedPreferences中并提交 put int value to save
     *
     * @param key
     * @param value
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putInt(key, value);
        return safeCommit(editor);
    }

    /**
     * 存储long值到SharedPreferences中并提交 put long value to save
     *
     * @param key
     * @param value
     */
    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPreferences(PREFERENCE_NAME).edit();
        editor.putLong(key, value);

        return safeCommit(editor);
    }

    /**
     * 存储String值到原始数据SharedPreferences中并提交
     *
     * @param key
     * @param value
     */
    public static boolean putRawDataString(String key, String value) {

        // Writes to DATA_RAW through mContext and commits directly instead of through safeCommit,
        // so an exception from commit reaches the caller.
        SharedPreferences preferences = mContext.getSharedPreferences(DATA_RAW, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    /**
     * 存储String值到SharedPreferences中并提交 put string value to save
     *
     * @param key
     * @param value
     */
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
        // The commit result is ignored; callers get no failure signal.
        safeCommit(editor);
    }

    /**
     * 提交修改，出现异常时返回false
     *
     * @param editor
     * @return
     */
    private static boolean safeCommit(SharedPreferences.Editor editor) {
        try {
            // commit blocks until the data is written and returns false if it failed; exceptions
            // are folded into the same false.
            return editor.commit();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 存储String值到 SharedPreferences中并提交
     *
     * @param context
     * @param spName
     * @param key
     * @param value
     */
    @SuppressWarnings("unused")
    public static void setStringSharePreference(Context context, String spName, String key, String value) {
        SharedPreferences.Editor preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit();
        preferences.putString(key, value);
        preferences.commit();
    }

    /**
     * 设置Context
     *
     * @param context
     */
    public static void setContext(Context context) {
        AtPreferencesUtil.mContext = context;
    }

    /**
     * 清空ShardPreference
     */
    @Deprecated
    public static void clear() {
        // Clears only the module file; ERROR_LIST and DATA_RAW keep their entries.
        getSharedPreferences(PREFERENCE_NAME).edit().clear().commit();
    }
}
