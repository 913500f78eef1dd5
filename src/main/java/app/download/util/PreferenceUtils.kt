/*
 * Reads and writes typed values in one private SharedPreferences file and keeps details-page URL
 * templates per package under keys built from "pck" plus the package name. getValue and putValue
 * dispatch on the runtime type of the default or stored value. The details helpers read
 * appContext, so setContext must run first: with a null context getValue returns null and the cast
 * in getDetailsUrl throws. Every write goes through EditorCommitter, which calls apply
 * reflectively when it is found and commit otherwise.
 */
package app.download.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic

@SuppressLint("StaticFieldLeak")
object PreferenceUtils {
    const val PREFS_NAME = "share_data"

    /**
     * Held statically, which is why the StaticFieldLeak lint check is suppressed on the object.
     */
    var appContext: Context? = null

    /**
     * Returned by getDetailsUrl when nothing is stored for the package, and saved by
     * saveDetailsUrl in place of an empty template.
     */
    const val DETAILS_URL_TEMPLATE = "bm://app.details?pageCode=details&appId=null&userId=%s"

    @JvmStatic
    fun getDetailsUrl(packName: String, userId: String?): String {
        val safePackName = if (TextUtils.isEmpty(packName)) "" else packName
        return getValue(appContext, "pck$safePackName", DETAILS_URL_TEMPLATE) as String
    }

    @JvmStatic
    fun saveDetailsUrl(packName: String?, template: String?) {
        var safePackName = packName

        if (TextUtils.isEmpty(packName)) {
            safePackName = ""
        }
        var safeTemplate = template

        if (TextUtils.isEmpty(template)) {
            safeTemplate = DETAILS_URL_TEMPLATE
        }
        safeTemplate?.run {
            putValue(appContext, "pck$safePackName", this)
        }

    }

    fun setContext(context: Context?) {
        appContext = context
    }

    /**
     * Returns null when the context is null or the default's type is not one of the five handled
     * types. A stored value of a different type makes SharedPreferences throw ClassCastException.
     */
    fun getValue(context: Context?, key: String?, defaultObject: Any): Any? {
        val sp = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return when (defaultObject) {
            is String -> sp?.getString(key, defaultObject)
            is Int -> sp?.getInt(key, defaultObject)
            is Boolean -> sp?.getBoolean(key, defaultObject)
            is Float -> sp?.getFloat(key, defaultObject)
            is Long -> sp?.getLong(key, defaultObject)
            else -> null
        }
    }

    /**
     * Types other than the five handled ones are stored as their toString text, so they read back
     * only with a String default.
     */
    fun putValue(context: Context?, key: String?, obj: Any) {
        val sp = context?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        when (obj) {
            is String -> editor?.putString(key, obj)
            is Int -> editor?.putInt(key, obj)
            is Boolean -> editor?.putBoolean(key, obj)
            is Float -> editor?.putFloat(key, obj)
            is Long -> editor?.putLong(key, obj)
            else -> editor?.putString(key, obj.toString())
        }
        editor?.let {
            EditorCommitter.applyOrCommit(editor)
        }
    }

    fun clearAll(context: Context) {
        val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.clear()
        EditorCommitter.applyOrCommit(editor)
    }

    fun contains2(context: Context, key: String?): Boolean {
        val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sp.contains(key)
    }

    fun remove(context: Context, key: String?) {
        val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.remove(key)
        EditorCommitter.applyOrCommit(editor)
    }

    fun getAll2(context: Context): Map<String, *> {
        val sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return sp.all
    }

    object EditorCommitter {
        /**
         * Looked up once when the object is initialized; it stays null when Editor has no apply
         * method.
         */
        private val applyMethod = findApplyMethod()

        private fun findApplyMethod(): Method? {
            try {
                val cls = SharedPreferences.Editor::class.java
                return cls.getMethod("apply")
            } catch (ignored: NoSuchMethodException) {
            }
            return null
        }

        /**
         * apply writes asynchronously and commit writes synchronously. Any reflection error falls
         * through to commit, so the edit is still written.
         */
        fun applyOrCommit(editor: SharedPreferences.Editor) {
            if (applyMethod != null) {
                try {
                    applyMethod.invoke(editor)
                    return
                } catch (ignored: IllegalArgumentException) {
                } catch (ignored: IllegalAccessException) {
                } catch (ignored: InvocationTargetException) {
                }
            }
            editor.commit()
        }
    }
}
