/*
 * Factory that builds a new ShortcutRecordStore, each opening its own ShortcutDatabase.
 */
package com.cmcm.cmgame.shortcut.manager;

import com.cmcm.cmgame.utils.Factory;

public final class ShortcutRecordFactory extends Factory<ShortcutRecordStore> {
    @Override
    public ShortcutRecordStore create() {
        return new ShortcutRecordStore();
    }
}
