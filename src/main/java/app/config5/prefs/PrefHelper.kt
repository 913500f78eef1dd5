package app.config5.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's key-value store (SharedPreferences), e.g. "is_exam<userId>" and "market_list". */
class PrefHelper private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("pref_helper", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    companion object {
        @Volatile
        private var instance: PrefHelper? = null

        @JvmStatic
        fun getInstance(context: Context): PrefHelper =
            instance ?: synchronized(this) { instance ?: PrefHelper(context).also { instance = it } }
    }
}
