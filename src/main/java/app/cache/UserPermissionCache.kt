package app.cache

/**
 * The signed-in user's forum permissions, keyed "4_1_<boardId>_<n>" (null until they are loaded).
 */
class UserPermissionCache {
    companion object {
        var permissions: Map<String, String>? = null
    }
}
