/*
 * Creates a launcher shortcut for a game through the ShortcutManager library, or opens its
 * permission settings screen when creation isn't supported. Each call first adds the game id to
 * the pending set in ShortcutCreateMonitor. It also marks the game as clicked in
 * ShortcutClickStore, which makes ShortcutPromptHandler stop offering it. Only after that are
 * support and the icon checked, and a shortcut built from the game's title and delegate intent is
 * requested.
 */
package com.cmcm.cmgame.shortcut.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.common.log.GameLog;
import com.cmcm.cmgame.gameshortcut.activity.GameShortcutDelegateActivity;
import com.cmcm.cmgame.gameshortcut.bean.GameShortcut;
import com.cmcm.shortcut.core.ShortcutInfo;
import com.cmcm.shortcut.core.ShortcutManager;

import s.b.a.a.f_2;

/**
 * 创建游戏快捷方式的具体实现者。对用户提示的是跳转到系统设置的快捷方式修改的界面
 */
public class GameShortcutCreator {
    /**
     * 创建游戏快捷方式
     *
     * @param activity  创建快捷方式的上下文
     * @param shortcut  快捷方式数据
     * @param iconDrawable 游戏icon
     */
    public void createShortcut(@NonNull Context activity,
                               @NonNull GameShortcut shortcut,
                               Drawable iconDrawable) {
        // Both records are made before the checks, so the game counts as clicked even when support
        // is missing or the icon is null.
        ShortcutCreateMonitor.getInstance().addPendingGame(shortcut.getGameId());
        new ShortcutClickStore().markClicked(shortcut.getGameId());
        if (!isSupported(activity)) {
            openShortcutSettings(activity);
            Toast.makeText(activity, R.string.cmgame_sdk_create_game_shortcut_open_setting_tips, Toast.LENGTH_LONG).show();
            return;
        }

        // Without an icon nothing is requested, and the user sees the no-network message instead.
        if (iconDrawable == null) {
            Toast.makeText(activity, R.string.cmgame_sdk_fail_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(activity, shortcut.getGameId());
        builder
                .setIcon(iconDrawable)
                .setIntent(GameShortcutDelegateActivity.createIntent(activity, shortcut))
                .setUpdateIfExist(true)
                .setShortLabel(shortcut.getTitle())
                .setLongLabel(shortcut.getTitle());

        ShortcutInfo shortcutInfo = builder.build();
        // Failures are only logged, so the caller gets no error and the game stays marked as
        // pending and clicked.
        try {
            ShortcutManager.getInstance().createShortcut(activity, shortcutInfo);
        } catch (Exception e) {
            GameLog.error("GameShortcutCreateInvoker", "创建快捷方式异常", e);
        }
    }

    /**
     * 是否支持创建游戏快捷方式
     **/
    public boolean isSupported(Context context) {
        // Any result other than -1 counts as supported.
        return -1 != f_2.a(context);
    }

    /**
     * 打开系统设置快捷入口
     */
    public void openShortcutSettings(Context context) {
        ShortcutManager.getInstance().openPermissionSetting(context);
    }
}
