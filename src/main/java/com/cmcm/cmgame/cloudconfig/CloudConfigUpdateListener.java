/*
 * Update callback that stores the current time as the last refresh time when a request with a
 * positive type succeeds. It always returns true.
 */
package com.cmcm.cmgame.cloudconfig;

import com.cmcm.cmgame.cloudconfig.base.UpdateCallback;
import com.cmcm.cmgame.utils.PreferencesUtils;

public final class CloudConfigUpdateListener implements UpdateCallback {
    @Override
    public boolean onUpdate(int reqType, boolean success) {
        if (reqType > 0 && success) {
            PreferencesUtils.putLong(CloudConfigManager.getCacheKey(),
                    System.currentTimeMillis());
        }

        return true;
    }
}
