/*
 * Static helpers over one private SharedPreferences file named by FILE_NAME, storing and reading
 * values whose type is chosen by the runtime class of the value or default passed in. put, remove
 * and clear write through SharedPreferencesCompat, which uses the editor's apply when reflection
 * finds it and commit otherwise. putJumpUrl and getJumpUrl key their entries as "pck" plus an app
 * id and use the context stored by setContext. setContext must therefore run before them, or
 * getSharedPreferences is called on a null reference.
 */
package com.torvenix.braroria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {
    /**
     * Fallback jump URL; it still holds a %s placeholder, and neither method here formats it.
     */
    public final static String appDetails = "bm://app.details?pageCode=details&appId=" + null +
            "&userId=%s";
    private static Context mContext;
    public final static String FILE_NAME = "share_data";
    public static void setContext(Context context){
        mContext = context;
    }

    public static void putJumpUrl(String appId, String jumpUrl) {
        // An empty or null appId becomes "", so all such calls share the single key "pck".
        if(TextUtils.isEmpty(appId)){
            appId = "";
        }
        if(TextUtils.isEmpty(jumpUrl)){
            // An empty URL stores appDetails instead, so a later read gives the same text whether
            // or not a URL was supplied.
            jumpUrl = appDetails;
        }
        SPUtils.put(mContext, "pck" + appId, jumpUrl);
    }

    public static String getJumpUrl(String appId, String jumpUrl) {
        if(TextUtils.isEmpty(appId)){
            appId = "";
        }
        // The jumpUrl argument is ignored; a missing entry returns appDetails.
        return (String) SPUtils.get(mContext, "pck" + appId, appDetails);
    }

    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // The value's runtime class picks the typed setter, and anything else is stored as its
        // toString() text. A null object reaches toString() and throws NullPointerException.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // The default's class decides which typed getter reads the key; for example, get(ctx, "n",
        // 0) uses getInt and returns an Integer. A default of another type, or null, returns null
        // without reading. A stored value of a different type makes the SharedPreferences getter
        // throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }


    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class is first used; null means the editor exposes no
         * public apply method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void apply(SharedPreferences.Editor editor) {
            // apply writes to disk asynchronously. If it is missing or its reflective call throws,
            // control falls through to the synchronous commit, so each write is attempted one way
            // or the other.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

}
