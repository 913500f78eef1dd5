/*
 * Tells the generic Factory how to build a MagicDialogManager; each create call returns a new
 * manager whose two maps start empty.
 */
package com.cmcm.cmgame.popup;

import com.cmcm.cmgame.utils.Factory;

/**
 * 控制 MagicDialogManager 单例
 */
public final class MagicDialogFactory extends Factory<MagicDialogManager> {
    @Override
    public MagicDialogManager create() {
        return new MagicDialogManager();
    }
}
