/*
 * Update callback that flags the shortcut config cache on any cloud config update, whatever the
 * group or success. The cache then reloads all configs on its next read.
 */
package com.cmcm.cmgame.shortcut.manager;

import com.cmcm.cmgame.cloudconfig.base.UpdateCallback;

/**
 * 配置有刷新时 更新缓存标识
 */
public class ShortcutConfigUpdateListener implements UpdateCallback {
    public final ShortcutConfigCache config;

    public ShortcutConfigUpdateListener(
            ShortcutConfigCache configCache) {
        config = configCache;
    }

    @Override
    public boolean onUpdate(int group, boolean success) {
        ShortcutConfigCache.setNeedRefresh(config, true);
        return false;
    }
}
