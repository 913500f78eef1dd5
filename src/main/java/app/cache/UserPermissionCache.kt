package app.cache

import app.config3.AppConfig

/**
 * The signed-in user's forum permissions, keyed "4_1_<boardId>_<n>": the map the discover page keeps
 * in AppConfig's paramMap from bbs/get_qx_str.
 */
class UserPermissionCache {
    companion object {
        val permissions: Map<String, String>?
            get() = AppConfig.paramMap
    }
}
