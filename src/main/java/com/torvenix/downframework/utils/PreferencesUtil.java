/*
 * Static helpers over three private SharedPreferences files: a general key-value file, an
 * error-list file and a raw-data file. Methods without a Context parameter go through the static
 * mContext, so setContext must be called first. Among those readers, only getBoolean and getString
 * fall back to a default when mContext is unset; the rest throw NullPointerException. Most writes
 * go through safeCommit, which commits synchronously and turns exceptions into false. getList and
 * putList store a list as a length key plus one indexed key per element.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SharedPreference工具类
 * 包含成员: Context, 通用SharedPreferences(PREFERENCE_NAME="SYVIMEXCommon"), 错误列表SharedPreferences(ERROR_LIST="ERROR"), 原文件SharedPreferences(DATA_RAW="DATA_RAW")
 */
@SuppressWarnings("rawtypes")
public final class PreferencesUtil {
	//保存APP的SharedPreferences name
	private static String PREFERENCE_NAME = "SYVIMEXCommon";
	/**
	 * Error-list file, used by getAllErrorKey, putErrorString and removeErrorKey.
	 */
	private static String ERROR_LIST = "ERROR";
	/**
	 * Raw-data file, used only by putRawDataString.
	 */
	private static String DATA_RAW = "DATA_RAW";

	public static final String PREF_AD_URL = "ad_url";

	/**
	 * Shared by every method without a Context parameter; it stays null until setContext runs.
	 */
	private static Context mContext;


	/**
	 * Returns every entry of the error file as a map from key to stored value; setContext must
	 * have been called.
	 */
	public static Map getAllErrorKey(){
		SharedPreferences sharedPreferences = getSharedPreferences(ERROR_LIST);
		return sharedPreferences.getAll();
	}

	/**
	 * This reads from the PREFERENCE_NAME file through the given context and returns false when
	 * it is null, whatever defaultVal is.
	 */
	public static boolean getBoolean(Context context, String key,
									 boolean defaultVal) {
		SharedPreferences sharedPreferences = getSharedPreferences(context, PREFERENCE_NAME);
		return sharedPreferences != null ? sharedPreferences.getBoolean(key, defaultVal) : false;
	}

	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	/**
	 * 获取Boolean Preference
	 */
	private static boolean getBoolean(String key, boolean defaultVal) {
		SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
		// Returns false, ignoring defaultVal, when setContext has not been called.
		return (sharedPreferences != null) ? sharedPreferences.getBoolean(key, defaultVal)
				: false;
	}

	/**
	 * Returns a boolean SharedPreference value.
	 *
	 * @param context
	 * @param name
	 *            the preference file name.
	 * @param key
	 *            the key name that holds the boolean value.
	 * @return <code>true</code> or <code>false</code>
	 */
	public static boolean getBooleanSharePreference(Context context,
												   String name, String key) {
		// Mode 0 is Context.MODE_PRIVATE, and an absent key reads as false; this uses the given
		// context, not mContext.
		SharedPreferences sharePreferences = context.getSharedPreferences(name,
				0);
		return sharePreferences.getBoolean(key, false);
	}

	public static void setBooleanSharePreference(Context context, String name,
												 String key, boolean data) {
		SharedPreferences sharePreferences = context.getSharedPreferences(name,
				0);
		SharedPreferences.Editor editor = sharePreferences.edit();
		editor.putBoolean(key, data);
		editor.commit();
	}

	public static float getFloat(String key) {
		// -1 is returned for an absent key, so a stored -1 cannot be told apart from no value;
		// getInt and getLong use the same default.
		return getFloat(key, -1);
	}

	private static float getFloat(String key, float defaultVal) {
		SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
		return sharedPreferences.getFloat(key, defaultVal);
	}

	public static int getInt(String key) {
		return getInt(key, -1);
	}

	private static int getInt(String key, int defaultVal) {
		// No null check here, unlike getString, so calling this before setContext throws
		// NullPointerException.
		SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
		return sharedPreferences.getInt(key, defaultVal);
	}

	public static long getLong(String key) {
		return getLong(key, -1);
	}

	private static long getLong(String key, long defaultVal) {
		SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
		return sharedPreferences.getLong(key, defaultVal);
	}

	private static SharedPreferences getSharedPreferences(Context context, String name) {
		// A null context yields null, which getBoolean(Context, ...) turns into false.
		return context != null ? context.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
	}

	/**
	 * 获取名为name的SharedPreferences
	 */
	public static SharedPreferences getSharedPreferences(String name) {
		// Returns null until setContext has been called; callers that chain edit() or a getter on
		// the result depend on that call.
		return mContext != null ? mContext.getSharedPreferences(name, Context.MODE_PRIVATE) : null;
	}

	public static String getString(String key) {
		return getString(key, null);
	}

	public static String getString(String key, String defaultVal) {
		SharedPreferences sharedPreferences = getSharedPreferences(PREFERENCE_NAME);
		// Falls back to defaultVal both when mContext is unset and when the key is missing.
		return (sharedPreferences == null) ? defaultVal : sharedPreferences
				.getString(key, defaultVal);
	}

	/**
	 * 获取List
	 *
	 * @param preferenceName
	 * @param listStatusKey
	 * @param elementKeyPrefix
	 * @return
	 */
	public static List<String> getList(String preferenceName, String listStatusKey, String elementKeyPrefix) {
		List<String> value = new ArrayList<String>();
		SharedPreferences sharedPreferences = getSharedPreferences(preferenceName);
		// Length saved by putList, or 0 when absent, which gives an empty list. Elements come from
		// elementKeyPrefix plus index: prefix "item" with length 2 reads "item0" and "item1", and
		// a missing element key adds null.
		int listLen = sharedPreferences.getInt(listStatusKey, 0);
		for (int i = 0; i < listLen; i++) {
			value.add(sharedPreferences.getString(elementKeyPrefix + i, null));
		}
		return value;
	}

	/**
	 * 保存List: 长度存于listStatusKey, 每个元素存于elementKeyPrefix加下标
	 *
	 * @param preferenceName
	 * @param listStatusKey
	 * @param elementKeyPrefix
	 * @param value
	 * @return
	 */
	public static boolean putList(String preferenceName, String listStatusKey, String elementKeyPrefix, List<String> value) {
		SharedPreferences sharedPreferences = getSharedPreferences(preferenceName);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Writes the new length and indices 0 to size-1. Keys left from a longer earlier list stay
		// in the file, but getList never reads past the stored length: after saving 3 and then 2
		// elements, prefix+2 remains but is ignored.
		editor.putInt(listStatusKey, value.size());
		for (int i = 0; i < value.size(); i++) {
			editor.putString(elementKeyPrefix + i, value.get(i));
		}
		editor.commit();
		return safeCommit(editor);
	}

	/**
	 * 写入Boolean Preference
	 */
	public static boolean putBoolean(String key, boolean value) {
		// edit() runs on the result of getSharedPreferences, so mContext must be set; safeCommit
		// guards only the commit. The same holds for the other put and remove methods below.
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(
				PREFERENCE_NAME).edit();
		sharedPreferences.putBoolean(key, value);
		return safeCommit(sharedPreferences);
	}

	/**
	 * 写入错误列表
	 */
	public static boolean putErrorString(String key, String value) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(
				ERROR_LIST).edit();
		sharedPreferences.putString(key, value);
		return safeCommit(sharedPreferences);
	}

	public static boolean putFloat(String key, float value) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(PREFERENCE_NAME).edit();
		sharedPreferences.putFloat(key, value);
		return safeCommit(sharedPreferences);
	}

	public static boolean putInt(String key, int value) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(PREFERENCE_NAME).edit();
		sharedPreferences.putInt(key, value);
		return safeCommit(sharedPreferences);
	}

	public static boolean putLong(String key, long value) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(PREFERENCE_NAME).edit();
		sharedPreferences.putLong(key, value);
		return safeCommit(sharedPreferences);
	}

	/**
	 * 写入RawData
	 */
	public static boolean putRawDataString(String key, String value) {
		// Uses mContext directly and commits without safeCommit, so an exception from commit
		// reaches the caller.
		SharedPreferences sharedPreferences = mContext.getSharedPreferences(DATA_RAW,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		return editor.commit();
	}

	public static boolean putString(String key, String value) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(
				PREFERENCE_NAME).edit();
		sharedPreferences.putString(key, value);
		return safeCommit(sharedPreferences);
	}

	/**
	 * 移除错误列表
	 */
	public static void removeErrorKey(String key) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(
				ERROR_LIST).edit();
		sharedPreferences.remove(key);
		safeCommit(sharedPreferences);
	}

	/**
	 * 移除Key
	 */
	public static void removeKey(String key) {
		SharedPreferences.Editor sharedPreferences = getSharedPreferences(
				PREFERENCE_NAME).edit();
		sharedPreferences.remove(key);
		safeCommit(sharedPreferences);
	}

	/**
	 * commit writes synchronously and reports success; any exception thrown during it becomes
	 * false instead of propagating.
	 */
	private static boolean safeCommit(SharedPreferences.Editor sharedPreferences) {
		try {
			return sharedPreferences.commit();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Save a string value to a Preference
	 *
	 * @param context
	 * @param name
	 *            the preference file name.
	 * @param key
	 *            the key name that holds the constant value.
	 * @param data
	 */
	public static void setStringSharePreference(Context context, String name,
												String key, String data) {
		// Mode 0 is MODE_PRIVATE; the commit result is ignored.
		SharedPreferences sharePreferences = context.getSharedPreferences(name,
				0);
		SharedPreferences.Editor editor = sharePreferences.edit();
		editor.putString(key, data);
		editor.commit();
	}

	public static void setContext(Context context) {
		// Must run before any method that relies on mContext; the stored Context is used by all
		// later calls until it is replaced.
		mContext = context;
	}


	/**
	 * Clears the PREFERENCE_NAME file and commits it.
	 */
	@Deprecated
	public static void clear() {
		// Throws NullPointerException if setContext has not been called; removes every key in the
		// general file and leaves the error and raw-data files untouched.
		SharedPreferences sp =   PreferencesUtil.getSharedPreferences(PREFERENCE_NAME);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear().commit();

	}
}
