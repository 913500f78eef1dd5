/*
 * Scheduled task named "reloadcloudcfg" that asks the config store to reload, which reads the
 * cached file only when the store is empty.
 */
package com.cmcm.cmgame.cloudconfig;

import com.cmcm.cmgame.cloudconfig.store.CloudConfigStore;
import com.cmcm.cmgame.utils.TaskScheduler;

public final class ReloadCloudConfigTask implements TaskScheduler.Task {
    @Override
    public void run() {
        CloudConfigStore.getInstance().reload();
    }

    @Override
    public String getName() {
        return "reloadcloudcfg";
    }
}
