/*
 * Named task that saves a record for the handler's game in ShortcutRecordStore, stamped with the
 * current time. Once it is saved, CheckShortcutStateTask marks that game's shortcut as created.
 */
package com.cmcm.cmgame.shortcut.manager;

import com.cmcm.cmgame.utils.UiTaskRunner;

public class RecordShortcutTask extends UiTaskRunner.NamedTask {
    public final ShortcutPromptHandler shortcut;

    public RecordShortcutTask(ShortcutPromptHandler shortcut, String name) {
        super(name);
        this.shortcut = shortcut;
    }

    @Override
    public void run() {
        ShortcutRecordStore.getInstance().recordClick(ShortcutPromptHandler.getGameId(shortcut));
    }
}
