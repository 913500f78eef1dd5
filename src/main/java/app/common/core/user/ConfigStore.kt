package app.common.core.user

import app.config3.AppConfig

/**
 * What the login screen resets when a user signs in: the forum permissions of the last user and
 * the my tab's loaded flags; and the extras the set-account-password screen reads.
 */
object ConfigStore {
    /** The signed-in user's forum permissions, from the permission presenter: kept in AppConfig's paramMap, where the forum reads them. */
    @JvmStatic
    var userPermissions: Map<String, String>?
        get() = AppConfig.paramMap
        set(value) {
            AppConfig.paramMap = value?.let { HashMap(it) }
        }

    @JvmStatic
    var taskInfoLoaded = false

    @JvmStatic
    var vipInfoLoaded = false

    @JvmStatic
    var assetsInfoLoaded = false

    @JvmStatic
    var userInfoLoaded = false

    /** SetAccountPwActivity's extras (OLDACCOUNT_FLAG, OLDPASSWORD_FLAG). */
    const val KEY_ACCOUNT = "oldaccount"
    const val KEY_PASSWORD = "oldPassword"
}
