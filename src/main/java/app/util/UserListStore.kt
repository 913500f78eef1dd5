package app.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.SimpleUser

/**
 * The accounts signed in on this device (name and password), newest first, offered again on the
 * login screen. One entry per user name.
 */
object UserListStore {
    private const val PREFS = "user_list_store"
    private const val KEY = "users"
    private val gson = Gson()

    private fun prefs() = BaseApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    val users: MutableList<SimpleUser>
        get() = getUserList()

    @JvmStatic
    fun getUserList(): MutableList<SimpleUser> {
        val json = prefs().getString(KEY, null) ?: return ArrayList()
        return gson.fromJson<MutableList<SimpleUser>>(json, object : TypeToken<MutableList<SimpleUser>>() {}.type)
            ?: ArrayList()
    }

    @JvmStatic
    fun getAllUsers(): MutableList<SimpleUser> = getUserList()

    private fun write(list: List<SimpleUser>) {
        prefs().edit().putString(KEY, gson.toJson(list)).apply()
    }

    /** Puts the user first, replacing an earlier entry of the same name. */
    @JvmStatic
    fun saveUser(user: SimpleUser?) {
        if (user == null || user.username.isNullOrEmpty()) return
        val list = getUserList()
        list.removeAll { it.username == user.username }
        user.timeSort = System.currentTimeMillis().toString()
        list.add(0, user)
        write(list)
    }

    @JvmStatic
    fun saveSimpleUser(user: SimpleUser?) = saveUser(user)

    @JvmStatic
    fun save(username: String?, password: String?, timeSort: String?) = saveUser(SimpleUser(username, password))

    @JvmStatic
    fun removeUser(username: String?) {
        val list = getUserList()
        if (list.removeAll { it.username == username }) write(list)
    }
}
