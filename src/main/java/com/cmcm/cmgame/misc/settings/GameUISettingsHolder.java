/*
 * Process-wide holder for one GameUISettingInfo, created with its defaults when the class loads;
 * the public field can be replaced, and getSettings returns whatever it holds.
 */
package com.cmcm.cmgame.misc.settings;

import com.cmcm.cmgame.gamedata.bean.GameUISettingInfo;

public class GameUISettingsHolder {

    public static GameUISettingInfo settings;

    static {
        settings = new GameUISettingInfo();
    }

    public static GameUISettingInfo getSettings() {
        return settings;
    }

}
