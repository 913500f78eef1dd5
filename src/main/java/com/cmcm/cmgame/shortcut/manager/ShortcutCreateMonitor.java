/*
 * Tracks which games have a shortcut request in flight and reports each confirmed creation.
 * addPendingGame registers the shared ShortcutCreateCallback with ShortcutManager and adds the id
 * to pendingGameIds. The callback removes ids as creations are confirmed and calls back into
 * reportClick. The static helpers give the callback access to this state.
 */
package com.cmcm.cmgame.shortcut.manager;

import com.cmcm.cmgame.report.GameShortcutReport;
import com.cmcm.cmgame.utils.Factory;
import com.cmcm.shortcut.core.ShortcutCallback;
import com.cmcm.shortcut.core.ShortcutManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 记录正在创建的游戏快捷方式，并注册创建结果回调
 */
public class ShortcutCreateMonitor {
    /**
     * getInstance hands out whatever this factory returns.
     */
    public static final Factory<ShortcutCreateMonitor> factory = new ShortcutCreateMonitorFactory();
    public Set<String> pendingGameIds = new HashSet<>();
    public ShortcutCallback callback = new ShortcutCreateCallback(this);

    public ShortcutCreateMonitor() {
    }

    public static Set<String> getPendingGameIds(ShortcutCreateMonitor monitor) {
        return monitor.pendingGameIds;
    }

    public static void reportGameClick(ShortcutCreateMonitor monitor, String gameId) {
        monitor.reportClick(gameId);
    }

    public static ShortcutCreateMonitor getInstance() {
        return factory.get();
    }

    /**
     * Registers the callback on every call; the set ignores a game id that is already pending.
     */
    public void addPendingGame(String gameId) {
        registerCallback();
        pendingGameIds.add(gameId);
    }

    private void registerCallback() {
        ShortcutManager.getInstance().addCallback(callback);
    }

    private void reportClick(String gameId) {
        // 上报快捷方式创建成功
        new GameShortcutReport()
                .setGameId(gameId)
                .setAction(26)
                .report();
    }

}
