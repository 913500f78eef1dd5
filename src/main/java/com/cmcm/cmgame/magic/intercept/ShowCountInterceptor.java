/*
 * Blocks a popup once the stored show count for its popups id reaches the item's frequency.
 */
package com.cmcm.cmgame.magic.intercept;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.magic.helper.DialogKeys;
import com.cmcm.cmgame.magic.intercept.data.DialogData;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.PreferencesUtils;

public class ShowCountInterceptor implements DialogInterceptor {

    @Override
    public boolean intercept(DialogData dialogData) {
        PopItemBean popItem = dialogData.getPopItem();
        String popupsId = popItem.getPopups_id();
        int maxShowCount = popItem.getFrequency();
        int showCount = PreferencesUtils.getInt(DialogKeys.getShowCountKey(popupsId), 0);
        // A missing count reads as 0. Frequency 3 allows counts 0 to 2 and blocks at 3, and a
        // frequency of 0 or less blocks every time.
        if (showCount >= maxShowCount) {
            Logger.info("IMagicDialogIntercept", "dialog showCount: " + showCount);
            return true;
        }
        return false;
    }

}
