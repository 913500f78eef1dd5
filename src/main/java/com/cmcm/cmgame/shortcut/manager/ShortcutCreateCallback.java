/*
 * Receives ShortcutManager results for shortcuts tracked by ShortcutCreateMonitor. A creation
 * event is acted on only while its tag is still in the monitor's pending set, and removing the tag
 * makes a repeat event for it do nothing. An accepted event shows a success toast and reports the
 * game. A failed request sends the user to the permission settings screen with a hint.
 */
package com.cmcm.cmgame.shortcut.manager;

import android.content.Context;
import android.widget.Toast;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.utils.ContextHolder;
import com.cmcm.shortcut.core.ShortcutCallbackAdapter;
import com.cmcm.shortcut.core.ShortcutManager;

/**
 * 快捷方式回调的实现
 */
public class ShortcutCreateCallback extends ShortcutCallbackAdapter {
    public final ShortcutCreateMonitor history;

    public ShortcutCreateCallback(ShortcutCreateMonitor history) {
        this.history = history;
    }

    @Override
    public void onCreated(String tag, String gameId, String shortcutId) {
        if (!ShortcutCreateMonitor.getPendingGameIds(history).remove(tag)) {
            return;
        }

        // The application context is used because no activity is held here.
        Context app = ContextHolder.getAppContext();
        Toast.makeText(app, R.string.cmgame_sdk_create_game_shortcut_create_success_tips, Toast.LENGTH_SHORT).show();

        ShortcutCreateMonitor.reportGameClick(history, gameId);
    }

    @Override
    public void onRequestResult(boolean success) {
        if (success) {
            return;
        }

        Context app = ContextHolder.getAppContext();
        ShortcutManager.getInstance().openPermissionSetting(app);
        Toast.makeText(app, R.string.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG).show();
    }
}
