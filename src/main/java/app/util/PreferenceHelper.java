/*
 * Wraps SharedPreferences access through the application context held in appContext. Most getters
 * and setters target the preferences file named by EMPTY, the error methods use ERROR_PREF_NAME,
 * saveStringSync uses PREF_FILE_NAME, and the InFile/From methods take an explicit context and
 * file. Most writes end in commitEditor, which commits synchronously and turns a missing editor or
 * a thrown exception into false. String lists are stored as a count under one key plus one string
 * per index. Two helpers read and write whole files as UTF-8 text.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SharedPreferences的帮助类
 */
@SuppressLint("StaticFieldLeak")
public final class PreferenceHelper {

    /**
     * Singleton through which the static methods reach the instance helpers.
     */
    @NotNull
    public static final PreferenceHelper INSTANCE = new PreferenceHelper();

    /**
     * File name used only by saveStringSync.
     */
    @NotNull
    public static final String PREF_FILE_NAME = "DATA_RAW";
    /**
     * Separate preferences file holding entries written by putErrorString and removed by
     * removeError.
     */
    @NotNull
    public static final String ERROR_PREF_NAME = "ERROR";
    /**
     * Serves both as the name of the default preferences file and as the default string value.
     */
    @NotNull
    public static final String EMPTY = "";

    @NotNull
    public static final String AD_URL_KEY = "ad_url";

    @NotNull
    public static final String ID_KEY = "id_key";

    @NotNull
    public static final String ANDROID_ID_KEY = "androidId";

    @NotNull
    public static final String MAC_KEY = "mac";


    /**
     * Captured once when the class is initialised, so BaseApplication must already provide its
     * context before this class is first touched.
     */
    @NotNull
    public static Context appContext = BaseApplication.Companion.getAppContext();


    /**
     * The commit result is discarded, so callers cannot tell whether the removal was persisted.
     */
    public final void removeError(@Nullable String name) {
        SharedPreferences preferences = getPreferences(ERROR_PREF_NAME);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.remove(name);
        }
        commitEditor(editor);
    }

    /**
     * Returns false when no preferences are available or the commit fails.
     */
    public final boolean putErrorString(@Nullable String name, String value) {
        SharedPreferences preferences = getPreferences(ERROR_PREF_NAME);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putString(name, value);
        }
        return commitEditor(editor);
    }

    /**
     * Opens the named file with the caller's context and commits synchronously; the commit result
     * is dropped.
     */
    public final void putStringInFile(@NotNull Context context, String file, String name, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putString(name, value);
        editor.commit();
    }

    @JvmStatic
    public static final void putBooleanInFile(@NotNull Context context, String file, String name, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /**
     * A missing key reads as false.
     */
    @JvmStatic
    public static final boolean readBooleanFrom(@NotNull Context context, String file, String name) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences settings = context.getSharedPreferences(file, Context.MODE_PRIVATE);

        return settings.getBoolean(name, false);
    }

    @JvmStatic
    public static final SharedPreferences getPreferencesFrom(Context context, String file) {
        // Returns null for a null context instead of throwing.
        return context == null ? null : context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /**
     * 保存boolean值在sp
     */
    @JvmStatic
    public static final boolean putBoolean(@Nullable String name, boolean value) {
        // Goes through INSTANCE because the helpers are instance methods.
        SharedPreferences sp = INSTANCE.getPreferences(EMPTY);

        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor != null) {
            editor.putBoolean(name, value);
        }
        return INSTANCE.commitEditor(editor);
    }


    /**
     * 读取sp中的boolean值
     */
    @JvmStatic
    public static final boolean getBoolean2(@Nullable String name) {
        // A null name is looked up as the EMPTY key; a missing key or unavailable preferences both
        // give false.
        return INSTANCE.getBooleanValue(name == null ? EMPTY : name, false);
    }

    public static boolean getBoolean(@Nullable String name) {
        return getBoolean2(name);
    }

    /**
     * Overwrites the file with the UTF-8 bytes of value. Any exception, including one from a null
     * path, is swallowed, so a failure leaves no trace.
     */
    public final void writeStringToFile(@NotNull String value, @Nullable String path) {
        Intrinsics.checkNotNullParameter(value, "value");
        try {
            byte[] bytes = value.getBytes
                    (Charsets.UTF_8);
            FileOutputStream stream = new FileOutputStream(path);
            stream.write(bytes, 0, bytes.length);
            stream.flush();
            stream.close();
        } catch (Exception e) {
        }
    }

    /**
     * 读取sp中的boolean值
     */
    public static boolean getBooleanPref(@Nullable Context context, @Nullable String name, boolean defaultValue) {
        // Reads the default file; defaultValue is returned for a missing key, but false when no
        // preferences are available.
        SharedPreferences pref = INSTANCE.getPreferences(EMPTY);
        return pref != null && pref.getBoolean(name, defaultValue);
    }

    @JvmStatic
    @NotNull
    public static final String getString(@Nullable String name) {
        // Returns EMPTY for a missing key, a null result or any exception, such as
        // ClassCastException when the key holds a non-string value.
        String retVal = EMPTY;
        try {
            retVal = INSTANCE.getStringValue(name, EMPTY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retVal == null ? EMPTY : retVal;
    }

    /**
     * 保存String值在sp
     */
    public final boolean putString(@Nullable String name, @Nullable String value) {
        // Returns false when no preferences are available or the commit fails.
        SharedPreferences preferences = getPreferences(EMPTY);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putString(name, value);
        }
        return commitEditor(editor);
    }

    /**
     * 获取sp中的Integer值
     */
    @JvmStatic
    @Nullable
    public static final Integer getInteger(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "paramString");
        // Missing keys give -1; null is returned only when no preferences are available.
        return INSTANCE.getIntValue(name, -1);
    }

    public final boolean putInt(@Nullable String name, int value) {
        SharedPreferences preferences = getPreferences(EMPTY);
        SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
        if (editor != null) {
            editor.putInt(name, value);
        }
        return commitEditor(editor);
    }

    /**
     * 获取sp中的Long值
     */
    @JvmStatic
    @Nullable
    public static final Long getLong(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "paramString");
        // Missing keys give -1L; null only when no preferences are available.
        return getLongValue(name, -1L);
    }

    public final boolean putLong(@Nullable String name, long value) {
        SharedPreferences sharedPreferences = getPreferences(EMPTY);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putLong(name, value);
        }
        return commitEditor(editor);
    }

    /**
     * 获取Float值在sp
     */
    @Nullable
    public final Float getFloat(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "paramString");
        // Missing keys give -1.0f; null only when no preferences are available.
        return getFloatValue(name, -1.0f);
    }

    /**
     * 保存Float值在sp
     */
    public final boolean putFloat(@Nullable String name, float value) {
        SharedPreferences sharedPreferences = getPreferences(EMPTY);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putFloat(name, value);
        }
        return commitEditor(editor);
    }

    /**
     * 读取一个字符串列表
     */
    @JvmStatic
    @NotNull
    public static final List<String> readStringList(@Nullable String fileName, @Nullable String key, @NotNull String paramName) {
        // Reads the count stored under key, then each string under paramName plus its index. For
        // example, paramName "item" with a count of 3 reads item0, item1 and item2. Absent entries
        // are added as null, and a missing count yields an empty list.
        Intrinsics.checkNotNullParameter(paramName, "paramName");
        List<String> list = new ArrayList<>();
        SharedPreferences sharedPreferences = INSTANCE.getPreferences(fileName);
        int count = sharedPreferences == null ? 0 : sharedPreferences.getInt(key, 0);

        for (int i = 0; i < count; ++i) {
            String strTmp = null;
            if (sharedPreferences != null) {
                strTmp = sharedPreferences.getString(Intrinsics.stringPlus(paramName, Integer.valueOf(i)), null);
            }
            list.add(strTmp);
        }
        return list;
    }


    /**
     * 从默认sp中删除指定的key
     *
     * @param path 要删除的key
     */
    @JvmStatic
    public static final void remove(@Nullable String path) {
        // The commit result is discarded.
        SharedPreferences sharedPreferences = INSTANCE.getPreferences(EMPTY);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.remove(path);
        }
        INSTANCE.commitEditor(editor);
    }

    /**
     * @deprecated 不建议使用
     */
    @kotlin.Deprecated(message = "")
    public final void clearAll() {
        SharedPreferences sharedPreferences = getPreferences(EMPTY);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                editor.clear();
            }
        }
    }

    /**
     * 保存一个String列表值在sp
     */
    public final boolean putStringList(@Nullable String fileName, @Nullable String key, @NotNull String paramName,
                                       @NotNull List<String> list) {
        // Writes list.size() under key and each element under paramName plus its index, the layout
        // readStringList expects. Entries left from a longer earlier list keep their keys, but
        // readStringList stops at the stored count and does not return them.
        Intrinsics.checkNotNullParameter(paramName, "paramName");
        Intrinsics.checkNotNullParameter(list, "list");
        SharedPreferences sharedPreferences = getPreferences(fileName);
        SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
        if (editor != null) {
            editor.putInt(key, list.size());
        }
        int count = list.size();
        for (int i = 0; i < count; ++i) {
            if (editor != null) {
                editor.putString(Intrinsics.stringPlus(paramName, Integer.valueOf(i)), list.get(i));
            }
        }
        if (editor != null) {
            // apply() queues the write asynchronously; the same editor is then committed by
            // commitEditor, whose result is what the caller receives.
            editor.apply();
        }
        return commitEditor(editor);
    }

    /**
     * Writes to PREF_FILE_NAME and commits directly, so unlike commitEditor an exception from
     * commit propagates to the caller. Returns false when appContext yields no preferences.
     */
    public final boolean saveStringSync(@Nullable String key, @Nullable String value) {
        SharedPreferences sharedPreferences = null;
        if (appContext != null) {
            sharedPreferences = appContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor;
        if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
        } else {
            editor = null;
        }
        if (editor != null) {
            editor.putString(key, value);
        }
        return editor != null ? editor.commit() : false;
    }

    @NotNull
    public final String readFileToString(@Nullable String path) {
        // Sizes the buffer from available() and decodes it as UTF-8. Any exception, such as a
        // missing file or a null path, is printed and leaves the result "".
        FileInputStream fis = null;
        String result = "";
        try {
            File file = new File(path);
            fis = new FileInputStream(file);

            int length = fis.available();
            byte[] buffer = new byte[length];
            fis.read(buffer);
            result = new String(buffer, Charsets.UTF_8);
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Central commit path: a null editor, meaning preferences were unavailable, gives false, and
     * so does any exception thrown by commit().
     */
    private final boolean commitEditor(SharedPreferences.Editor editor) {
        boolean commit;
        try {
            commit = editor == null ? false : editor.commit();
        } catch (Exception e) {
            commit = false;
        }
        return commit;
    }

    @Nullable
    public final SharedPreferences getPreferences(@Nullable String name) {
        // Returns null only when appContext is null; each distinct name selects a separate
        // preferences file.
        if (null != appContext && null != appContext) {
            return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        } else {
            return null;
        }
    }

    /**
     * Returns null rather than defaultValue when no preferences are available; the long and float
     * helpers below follow the same rule.
     */
    private final Integer getIntValue(String name, int defaultValue) {
        SharedPreferences preferences = getPreferences(EMPTY);
        return preferences == null ? null : preferences.getInt(name, defaultValue);
    }

    private final boolean getBooleanValue(String name, boolean defaultValue) {
        SharedPreferences pref = getPreferences(EMPTY);
        return pref != null && pref.getBoolean(name, defaultValue);
    }

    @JvmStatic
    public static final Long getLongValue(String name, long defaultValue) {
        SharedPreferences preferences = INSTANCE.getPreferences(EMPTY);
        return preferences == null ? null : preferences.getLong(name, defaultValue);
    }

    private final Float getFloatValue(String name, float defaultValue) {
        SharedPreferences preferences = getPreferences(EMPTY);
        return preferences == null ? null : preferences.getFloat(name, defaultValue);
    }

    @Nullable
    public final String getStringValue(@Nullable String name, @Nullable String defaultValue) {
        SharedPreferences sharedPreferences = getPreferences(EMPTY);
        return sharedPreferences == null ? defaultValue : sharedPreferences.getString(name, defaultValue);
    }


}
