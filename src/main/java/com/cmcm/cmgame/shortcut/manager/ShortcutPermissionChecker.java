/*
 * Returns true only when the permissions reported by DeviceUtils for the app include all four
 * names in ShortcutPermissions. A missing name or an empty collection gives false.
 */
package com.cmcm.cmgame.shortcut.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.utils.DeviceUtils;

import java.util.Collection;

/**
 * 权限检测工具类
 * <p>检测快捷方式权限
 */
public class ShortcutPermissionChecker {
    /**
     * 是否有创建快捷方式权限
     */
    public static boolean hasShortcutPermission(@NonNull Context context) {
        Collection<String> gamePermissions = DeviceUtils.getAllRequestedPermissions(context);
        return gamePermissions.containsAll(ShortcutPermissions.permissions);
    }
}
