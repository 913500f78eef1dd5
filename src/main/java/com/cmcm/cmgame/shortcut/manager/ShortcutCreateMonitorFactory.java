/*
 * Factory that builds a new ShortcutCreateMonitor each time create is called.
 */
package com.cmcm.cmgame.shortcut.manager;

import com.cmcm.cmgame.utils.Factory;

public final class ShortcutCreateMonitorFactory extends Factory<ShortcutCreateMonitor> {
    @Override
    public ShortcutCreateMonitor create() {
        return new ShortcutCreateMonitor();
    }
}
