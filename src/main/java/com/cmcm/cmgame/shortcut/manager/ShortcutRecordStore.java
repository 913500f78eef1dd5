/*
 * Reads and writes per-game shortcut records in a ShortcutDatabase opened with the application
 * context. recordClick saves a record for the game, stamped with the current time. getRecord
 * returns the stored record for a game; CheckShortcutStateTask treats null as no shortcut yet.
 * Both methods are annotated to run on a worker thread.
 */
package com.cmcm.cmgame.shortcut.manager;

import androidx.annotation.WorkerThread;

import com.cmcm.cmgame.gameshortcut.db.ShortcutDatabase;
import com.cmcm.cmgame.shortcut.model.ShortcutRecord;
import com.cmcm.cmgame.utils.ContextHolder;
import com.cmcm.cmgame.utils.Factory;

public class ShortcutRecordStore {
    public static final Factory<ShortcutRecordStore> factory = new ShortcutRecordFactory();
    public final ShortcutDatabase database = new ShortcutDatabase(ContextHolder.getAppContext());

    public static ShortcutRecordStore getInstance() {
        return factory.get();
    }

    @WorkerThread
    public void recordClick(String gameId) {
        ShortcutRecord record = new ShortcutRecord(gameId, System.currentTimeMillis(), 1);
        database.saveRecord(record);
    }

    @WorkerThread
    public ShortcutRecord getRecord(String gameId) {
        return database.queryByGameId(gameId);
    }
}
