/*
 * Named task that refreshes the cached state of a ShortcutPromptHandler. It looks up the stored
 * shortcut record for the handler's game and marks the shortcut as created when a record exists.
 * It then re-checks the shortcut permission against the handler's activity.
 */
package com.cmcm.cmgame.shortcut.manager;

import android.app.Activity;

import com.cmcm.cmgame.shortcut.model.ShortcutRecord;
import com.cmcm.cmgame.utils.UiTaskRunner;

/**
 * 检查快捷方式提示所需的状态
 */
public class CheckShortcutStateTask extends UiTaskRunner.NamedTask {
    public final ShortcutPromptHandler shortcut;

    public CheckShortcutStateTask(ShortcutPromptHandler shortcut, String name) {
        super(name);
        this.shortcut = shortcut;
    }

    @Override
    public void run() {
        ShortcutRecord record = ShortcutPromptHandler.queryInfo(shortcut);
        ShortcutPromptHandler.setShortcutCreated(shortcut, record != null);
        Activity activity = ShortcutPromptHandler.getActivity(shortcut);
        shortcut.permissionGranted = shortcut.hasPermission(activity);
    }
}
