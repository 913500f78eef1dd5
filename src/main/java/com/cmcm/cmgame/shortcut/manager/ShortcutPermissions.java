/*
 * Exposes the shortcut install permission list as a shared interface constant.
 */
package com.cmcm.cmgame.shortcut.manager;

import java.util.List;

/**
 * 创建快捷方式所需的权限
 */
public interface ShortcutPermissions {
    List<String> permissions = new ShortcutPermissionList();
}
