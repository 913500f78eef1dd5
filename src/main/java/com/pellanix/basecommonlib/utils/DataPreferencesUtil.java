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
     * Every method without a Context parameter depends on this field being set through setContext
     * first.
     */
    private static Context mContext;

    public static Map getAllErrorKey() {
        return getSharedPreferences(ERROR_LIST).getAll();
    }

    public static boolean getBoolean(Context paramContext, String paramString,
                                     boolean paramBoolean) {
        SharedPreferences localSharedPreferences = getSharedPreferences(paramContext, PREFERENCE_NAME);
        if (localSharedPreferences != null) {
            paramBoolean = localSharedPreferences.getBoolean(paramString, paramBoolean);
        } else {
            // Without a context the caller's default is ignored and false is returned.
            paramBoolean = false;
        }
        return paramBoolean;
    }

    public static boolean getBoolean(String paramString) {
        return getBoolean(paramString, false);
    }
    private static boolean getBoolean(String paramString, boolean paramBoolean) {
        SharedPreferences localSharedPreferences = getSharedPreferences(PREFERENCE_NAME);
        if (localSharedPreferences != null) {
            paramBoolean = localSharedPreferences.getBoolean(paramString, paramBoolean);
        } else {
            paramBoolean = false;
        }
        return paramBoolean;
    }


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

    public static float getFloat(String paramString) {
        return getFloat(paramString, -1.0F);
    }

    private static float getFloat(String paramString, float paramFloat) {
        // This and the other no-context getters dereference the preferences directly, so they
        // throw a NullPointerException if setContext was never called.
        return getSharedPreferences(PREFERENCE_NAME).getFloat(paramString, paramFloat);
    }

    public static int getInt(String paramString) {
        return getInt(paramString, -1);
    }

    private static int getInt(String paramString, int paramInt) {
        return getSharedPreferences(PREFERENCE_NAME).getInt(paramString, paramInt);
    }

    public static long getLong(String paramString) {
        return getLong(paramString, -1L);
    }

    private static long getLong(String paramString, long paramLong) {
        return getSharedPreferences(PREFERENCE_NAME).getLong(paramString, paramLong);
    }

    private static SharedPreferences getSharedPreferences(Context paramContext,
                                                          String paramString) {
        SharedPreferences localSharedPreferences = null;
        if (paramContext != null) {
            localSharedPreferences = paramContext.getSharedPreferences(paramString, 0);
        }
        return localSharedPreferences;
    }

    public static SharedPreferences getSharedPreferences(String paramString) {
        SharedPreferences localSharedPreferences = null;
        if (mContext != null) {
            localSharedPreferences = mContext.getSharedPreferences(paramString, 0);
        }
        return localSharedPreferences;
    }

    public static String getString(String paramString) {
        String str = "";
        try {
            // The try block catches failures such as a stored non-string value under the key, and
            // then returns an empty string.
            String temp = getString(paramString, "");
            str = temp;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return str;
    }

    public static String getString(String paramString1, String paramString2) {
        SharedPreferences localSharedPreferences = getSharedPreferences(PREFERENCE_NAME);
        if (localSharedPreferences != null) {
            paramString2 = localSharedPreferences.getString(paramString1, paramString2);
        }
        return paramString2;
    }

    public static List<String> getList(String preferenceName, String name, String prefix){
        List<String> search_history = new ArrayList<>();
        SharedPreferences sharedPreferences = getSharedPreferences(preferenceName);
        // The list is stored as a count under name plus one entry per index under prefix+i. A
        // missing entry is added as null.
        int size = sharedPreferences.getInt(name , 0);
        for(int i=0; i<size; i++){
            search_history.add(sharedPreferences.getString(prefix+i , null));
        }
        return search_history;
    }

    public static boolean putList(String preferenceName, String name, String prefix, List<String> search_history){
        SharedPreferences.Editor localEditor = getSharedPreferences(preferenceName).edit();
        // Entries beyond the new size from an earlier, longer list are not removed, but getList
        // reads only up to the stored count.
        localEditor.putInt(name, search_history.size());
        for (int i=0;i<search_history.size();i++)
        {
            localEditor.putString(prefix+i, search_history.get(i));
        }
        // The data is committed here, and safeCommit commits the same editor again; its return
        // value is the method's result.
        localEditor.commit();

        return safeCommit(localEditor);
    }

    public static boolean putBoolean(String paramString, boolean paramBoolean) {
        SharedPreferences.Editor localEditor = getSharedPreferences(PREFERENCE_NAME).edit();
        localEditor.putBoolean(paramString, paramBoolean);
        return safeCommit(localEditor);
    }

    public static boolean putErrorString(String paramString1, String paramString2) {
        SharedPreferences.Editor localEditor = getSharedPreferences(ERROR_LIST).edit();
        localEditor.putString(paramString1, paramString2);
        return safeCommit(localEditor);
    }
    public static boolean putFloat(String paramString, float paramFloat) {
        SharedPreferences.Editor localEditor = getSharedPreferences(PREFERENCE_NAME).edit();
        localEditor.putFloat(paramString, paramFloat);
        return safeCommit(localEditor);
    }

    public static boolean putInt(String paramString, int paramInt) {
        SharedPreferences.Editor localEditor = getSharedPreferences(PREFERENCE_NAME).edit();
        localEditor.putInt(paramString, paramInt);
        return safeCommit(localEditor);
    }

    public static boolean putLong(String paramString, long paramLong) {
        SharedPreferences.Editor localEditor = getSharedPreferences(PREFERENCE_NAME).edit();
        localEditor.putLong(paramString, paramLong);
        return safeCommit(localEditor);
    }

    public static boolean putRawDataString(String paramString1, String paramString2) {
        // Writes to a separate DATA_RAW file through mContext directly, so it throws if no context
        // was set.
        SharedPreferences.Editor localEditor = mContext.getSharedPreferences(DATA_RAW, 0).edit();
        localEditor.putString(paramString1, paramString2);
        return localEditor.commit();
    }

    public static boolean putString(String paramString1, String paramString2) {
        SharedPreferences.Editor localEditor = getSharedPreferences(PREFERENCE_NAME).edit();
        localEditor.putString(paramString1, paramString2);
        return safeCommit(localEditor);
    }

    public static void removeErrorKey(String paramString) {
        SharedPreferences.Editor localEditor = getSharedPreferences(ERROR_LIST).edit();
        localEditor.remove(paramString);
        safeCommit(localEditor);
    }


    public static void removeKey(String paramString) {
        SharedPreferences.Editor localEditor = getSharedPreferences(PREFERENCE_NAME).edit();
        localEditor.remove(paramString);
        safeCommit(localEditor);
    }

    /**
     * Converts a commit exception into false, so callers see a failure as a false return rather
     * than a throw.
     */
    private static boolean safeCommit(SharedPreferences.Editor paramEditor) {
        try {
            boolean result= paramEditor.commit();
            return result;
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

    public static void setContext(Context paramContext) {
        mContext = paramContext;
    }

    @Deprecated
    public static void clear() {
        // The editor returned by clear() is committed, so all stored preferences are removed.
        getSharedPreferences(PREFERENCE_NAME).edit().clear().commit();
    }

    public static String read(String path) {
        String s = "";
        byte[] buffer = null;
        try {
            FileInputStream fin = new FileInputStream(new File(path));
            // available() is treated as the file size; a single read call may fill less than the
            // buffer.
            int length = fin.available();
            buffer = new byte[length];
            fin.read(buffer);
            // An error is only logged; the caller receives an empty string.
            s = new String(buffer, "UTF-8");
            fin.close();
        } catch (Exception e) {
            Log.i("com.torvenix.bm", "读错误");
            e.printStackTrace();

        }
        return s;
    }

    public static void write(String content, String pathName) {
        try {
            // Bytes use the platform default charset while read decodes as UTF-8, so non-ASCII
            // text round-trips only where the default is UTF-8.
            byte[] bytes = content.getBytes();
            FileOutputStream fos = new FileOutputStream(pathName);
            try {
                // 将byte数组写入文件
                fos.write(bytes, 0, bytes.length);
                // 所有流类都需要关闭，否则会导致资源泄露
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            Log.i("com.torvenix.bm", "写错误");
        }
    }

}
