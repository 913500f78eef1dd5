package app.config5.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** The app's key-value store (SharedPreferences), e.g. "is_exam<userId>" and "market_list". */
class PrefHelper private constructor(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("pref_helper", Context.MODE_PRIVATE)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** Stores a Serializable value as Base64 of its Java serialization. */
    fun putObject(key: String, value: Serializable) {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(value) }
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }

    /** The value putObject stored; a plain string stored under the key comes back as that string. */
    fun getObject(key: String): Any? {
        val text = getString(key)
        if (text.isNullOrEmpty()) return text
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
        } catch (e: Exception) {
            text
        }
    }

    companion object {
        @Volatile
        private var instance: PrefHelper? = null

        @JvmStatic
        fun getInstance(context: Context): PrefHelper =
            instance ?: synchronized(this) { instance ?: PrefHelper(context).also { instance = it } }
    }
}
