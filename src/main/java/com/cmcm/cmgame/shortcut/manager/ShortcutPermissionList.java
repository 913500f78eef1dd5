/*
 * Fixed list of four shortcut install permission names, one platform name and three launcher
 * variants, added in the instance initializer.
 */
package com.cmcm.cmgame.shortcut.manager;

import java.util.ArrayList;

public final class ShortcutPermissionList extends ArrayList<String> {
    {
        add("android.permission.INSTALL_SHORTCUT");
        add("com.android.launcher.permission.INSTALL_SHORTCUT");
        add("com.android.launcher2.permission.INSTALL_SHORTCUT");
        add("com.android.launcher3.permission.INSTALL_SHORTCUT");
    }
}
