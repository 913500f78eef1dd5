package app.common.base.utils.helper

import android.content.Context

/**
 * Keeps small values in the app's shared preferences, under the key's text (its callers pass
 * AppConfig's int keys).
 */
object SpUtil {
    @JvmStatic
    fun put(context: Context, key: Any, value: Any?, commit: Boolean) {
        val editor = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE).edit()
            .putString(key.toString(), value?.toString())
        if (commit) editor.commit() else editor.apply()
    }
}
