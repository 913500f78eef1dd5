package core.base.common.util.permission;

import java.util.Map;

import app.cache.UserPermissionCache;

/**
 * The signed-in user's forum permissions, keyed "4_1_<forumId>_<n>" (null until they are loaded):
 * the map UserPermissionCache keeps.
 */
public class PermissionStore {
    public static final PermissionStore accessor = new PermissionStore();

    public Map<String, String> getParamMap() {
        return UserPermissionCache.Companion.getPermissions();
    }
}
