/*
 * Decides when to offer a shortcut for one game inside an activity and shows the offer dialog.
 * startCheck records the time and queues CheckShortcutStateTask, which fills permissionGranted and
 * shortcutCreated from the record store and the permission check. shouldShowPrompt then requires
 * that the check has started, permission is granted, no record exists, the configured interval has
 * passed, and a valid, unclicked config exists, which it keeps in pendingInfo. showPendingInfo
 * shows that config and queues RecordShortcutTask so later checks find a record.
 */
package com.cmcm.cmgame.shortcut.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.cmcm.cmgame.gameshortcut.dialog.ShortcutDialog;
import com.cmcm.cmgame.gameshortcut.bean.GameShortcut;
import com.cmcm.cmgame.shortcut.model.ShortcutRecord;
import com.cmcm.cmgame.utils.UiTaskRunner;

/**
 * 快捷方式的真正处理类
 */
public class ShortcutPromptHandler {
    public Activity activity;
    public ShortcutDialog dialog;
    public String gameId;

    /**
     * Both flags stay false until CheckShortcutStateTask has run, so shouldShowPrompt returns
     * false before then.
     */
    public boolean permissionGranted;
    public boolean shortcutCreated;
    /**
     * Zero until startCheck runs, and the point from which the interval wait is measured.
     */
    public long lastCheckTime;
    /**
     * Set by shouldShowPrompt and shown by showPendingInfo.
     */
    public GameShortcut pendingInfo;

    public ShortcutPromptHandler(@NonNull Activity ctx, @NonNull String gameId) {
        activity = ctx;
        this.gameId = gameId;
    }

    /**
     * These static accessors let the task classes read and set this handler's state.
     */
    public static ShortcutRecord queryInfo(ShortcutPromptHandler handler) {
        return handler.queryRecord();
    }

    public static String getGameId(ShortcutPromptHandler handler) {
        return handler.gameId;
    }

    public static Activity getActivity(ShortcutPromptHandler handler) {
        return handler.activity;
    }

    private void scheduleNotify() {
        UiTaskRunner.execute(new RecordShortcutTask(this, "GameShortcutNotifyHandler"));
    }

    private long getConfigInterval() {
        return ShortcutConfigCache.getInstance().getConfigTime();
    }

    private GameShortcut loadShortcutInfo() {
        return ShortcutConfigCache.getInstance().getShortcutInfo(gameId);
    }

    public void startCheck() {
        lastCheckTime = System.currentTimeMillis();
        UiTaskRunner.execute(new CheckShortcutStateTask(this, "GameShortcutNotifyHandler"));
    }

    public static boolean setShortcutCreated(ShortcutPromptHandler shortcut, boolean shortcutCreated) {
        shortcut.shortcutCreated = shortcutCreated;
        return shortcutCreated;
    }

    /**
     * 判断获取的快捷方式是否有效
     *
     * @param info GameShortcut
     * @return true,有效
     */
    private boolean isValidInfo(GameShortcut info) {
        return info != null && info.isValid();
    }

    /**
     * One dialog per handler, created on first show and reused afterwards.
     */
    private void showDialog(GameShortcut shortcut) {
        if (dialog == null) {
            dialog = new ShortcutDialog(activity);
        }
        dialog.showFor(shortcut);
    }

    public boolean hasPermission(Context context) {
        // A null context counts as no permission.
        if (context == null) {
            return false;
        }

        return ShortcutPermissionChecker.hasShortcutPermission(context);
    }

    public void showPendingInfo() {
        if (pendingInfo == null) {
            return;
        }
        showDialog(pendingInfo);
        // Marking the shortcut as created at once stops shouldShowPrompt from offering it again
        // before the record is saved.
        shortcutCreated = true;
        scheduleNotify();
    }

    public boolean shouldShowPrompt() {
        if (lastCheckTime <= 0) {
            return false;
        }
        if (!permissionGranted) {
            return false;
        }

        if (shortcutCreated) {
            return false;
        }

        long interval = getConfigInterval();
        // Elapsed time must strictly exceed the interval: with 30000 ms configured, a call exactly
        // 30000 ms after startCheck still returns false.
        if (System.currentTimeMillis() - lastCheckTime <= interval) {
            return false;
        }

        // pendingInfo is replaced here even when the checks below then return false.
        pendingInfo = loadShortcutInfo();
        if (!isValidInfo(pendingInfo)) {
            return false;
        }
        return !isShortcutExists(pendingInfo);
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Looks only at the click store, which GameShortcutCreator writes to before it tries to create
     * anything.
     */
    public boolean isShortcutExists(GameShortcut shortcut) {
        ShortcutClickStore shortcutCheckCache = new ShortcutClickStore();
        return shortcutCheckCache.isClicked(shortcut.getGameId());
    }

    /**
     * Reads the database, so it is only called from CheckShortcutStateTask.
     */
    @WorkerThread
    private ShortcutRecord queryRecord() {
        return ShortcutRecordStore.getInstance().getRecord(gameId);
    }
}
